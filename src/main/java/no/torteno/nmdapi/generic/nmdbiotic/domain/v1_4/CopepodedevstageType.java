package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CopepodedevstageType complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CopepodedevstageType", propOrder = {
    "count"
})
@XmlRootElement(name="copepodedevstage")
public class CopepodedevstageType {

    // required = true makes count mandatory in a generated schema only. Without schema validation
    // it can still be null, and a null count is simply left out when marshalling.
    @XmlElement(required = true)
    protected BigInteger count;
    // The attribute shares its name with the root element without clashing. It is not checked at
    // runtime and can be null if missing.
    @XmlAttribute(name = "copepodedevstage", required = true)
    protected String copepodedevstage;

    /**
     * Gets the value of the count property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Gets the value of the copepodedevstage property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCopepodedevstage() {
        return copepodedevstage;
    }

    /**
     * Sets the value of the copepodedevstage property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCopepodedevstage(String value) {
        this.copepodedevstage = value;
    }

}
