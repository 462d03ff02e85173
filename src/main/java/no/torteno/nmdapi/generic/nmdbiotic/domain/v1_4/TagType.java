package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TagType complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * <pre>
 * &lt;complexType name="TagType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="tagtype" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="tagno" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TagType", propOrder = {
        "tagtype"
})
@XmlRootElement(name = "tag")
public class TagType {

    // Optional coded element; when null it is left out of the XML.
    protected StringDescriptionType tagtype;
    // The schema type is int but the field is BigInteger, converted through the package
    // BigIntegerAdapter; required is not checked when the value is set.
    @XmlAttribute(name = "tagno", required = true)
    protected BigInteger tagno;

    /**
     * Gets the value of the tagtype property.
     *
     * @return possible object is
     * {@link StringDescriptionType }
     */
    public StringDescriptionType getTagtype() {
        return tagtype;
    }

    /**
     * Sets the value of the tagtype property.
     *
     * @param value allowed object is
     *              {@link StringDescriptionType }
     */
    public void setTagtype(StringDescriptionType value) {
        this.tagtype = value;
    }

    /**
     * Gets the value of the tagno property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getTagno() {
        return tagno;
    }

    /**
     * Sets the value of the tagno property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setTagno(BigInteger value) {
        this.tagno = value;
    }

}
