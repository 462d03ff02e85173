package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/*
 * <p>Java class for CopepodedevstageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CopepodedevstageType", propOrder = {
        "count"
})

public class CopepodedevstageType {

    // required=true makes count mandatory in the schema, unlike the optional elements in the other
    // types. The field still accepts null, and nothing here checks it.
    @XmlElement(required = true)
    protected BigInteger count;
    // This is an attribute, so it is kept out of propOrder, which lists only count.
    @XmlAttribute(name = "copepodedevstage", required = true)
    protected String copepodedevstage;

    /*
     * Gets the value of the count property.
     * 
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getCount() {
        return count;
    }

    /*
     * Sets the value of the count property.
     * 
     * @param value allowed object is {@link BigInteger }
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /*
     * Gets the value of the copepodedevstage property.
     * 
     * @return possible object is {@link String }
     */
    public String getCopepodedevstage() {
        return copepodedevstage;
    }

    /*
     * Sets the value of the copepodedevstage property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setCopepodedevstage(String value) {
        this.copepodedevstage = value;
    }

}
