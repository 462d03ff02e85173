package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TagType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TagType", propOrder = {
    "tagtype"
})
public class TagType {

    // tagtype is an optional nested element, and only tagno is required; tagno is a BigInteger, so
    // large tag numbers do not overflow.
    protected StringDescriptionType tagtype;
    @XmlAttribute(name = "tagno", required = true)
    protected BigInteger tagno;

    /**
     * Gets the value of the tagtype property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getTagtype() {
        return tagtype;
    }

    /**
     * Sets the value of the tagtype property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setTagtype(StringDescriptionType value) {
        this.tagtype = value;
    }

    /**
     * Gets the value of the tagno property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getTagno() {
        return tagno;
    }

    /**
     * Sets the value of the tagno property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setTagno(BigInteger value) {
        this.tagno = value;
    }

}
