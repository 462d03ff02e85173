package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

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

    // tagtype is the only element, and tagno is an attribute of the tag element. The required flag
    // is not enforced when marshalling, so a null tagno leaves the attribute out.
    protected StringDescriptionType tagtype;
    @XmlAttribute(name = "tagno", required = true)
    protected BigInteger tagno;

    /**
     * Henter verdien til tagtype-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getTagtype() {
        return tagtype;
    }

    /**
     * Setter verdien til tagtype-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setTagtype(StringDescriptionType value) {
        this.tagtype = value;
    }

    /**
     * Henter verdien til tagno-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getTagno() {
        return tagno;
    }

    /**
     * Setter verdien til tagno-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setTagno(BigInteger value) {
        this.tagno = value;
    }

}
