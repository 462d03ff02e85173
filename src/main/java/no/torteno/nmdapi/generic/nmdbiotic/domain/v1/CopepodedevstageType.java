package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Has copepodedevstage (D310) and count for a distkey (plankton distributionid)
 * value.
 *
 * <p>
 * Java class for CopepodedevstageType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="CopepodedevstageType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="count" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *       &lt;/sequence>
 *       &lt;attribute name="copepodedevstage" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CopepodedevstageType", propOrder = {
    "count"
})
public class CopepodedevstageType {

    // count is required because the schema element has no minOccurs. The setter still accepts
    // null, and a null count is marshalled without the element, which schema validation would then
    // reject.
    @XmlElement(required = true)
    protected BigInteger count;
    // The stage is kept as a plain string attribute. Nothing here checks it against a code list or
    // for duplicates among sibling entries.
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
        // BigInteger imposes no bound, so zero and negative counts are accepted as given.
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
