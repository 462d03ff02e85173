package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CopepodedevstageType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CopepodedevstageType", propOrder = {
        "count"
})
public class CopepodedevstageType {

    // required = true only affects a generated schema. In Java, count can still be null, and it is
    // then left out of the output, so readers should not assume it is set.
    @XmlElement(required = true)
    protected BigInteger count;
    // copepodedevstage is a free string attribute with no value check here. A null value omits it.
    @XmlAttribute(name = "copepodedevstage", required = true)
    protected String copepodedevstage;

    /**
     * Gets the value of the count property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Gets the value of the copepodedevstage property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getCopepodedevstage() {
        return copepodedevstage;
    }

    /**
     * Sets the value of the copepodedevstage property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setCopepodedevstage(String value) {
        this.copepodedevstage = value;
    }

}
