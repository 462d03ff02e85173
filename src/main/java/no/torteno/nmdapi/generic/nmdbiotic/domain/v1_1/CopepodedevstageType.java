package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CopepodedevstageType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * 
 * &lt;complexType name="CopepodedevstageType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="count" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="copepodedevstage" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CopepodedevstageType", propOrder = {
    "count"
})
public class CopepodedevstageType {

    // count is the only element of this type. required is not checked on marshal without a schema,
    // so a null count is left out rather than rejected.
    @XmlElement(required = true)
    protected BigInteger count;
    // The attribute name repeats the type name. In XML it appears as copepodedevstage="..." on the
    // element, and its value is kept as text, not parsed.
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
        // null is accepted here even though count is required, and the element then vanishes from
        // the output.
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
