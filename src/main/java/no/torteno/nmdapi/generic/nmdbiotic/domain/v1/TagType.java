package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Java class for TagType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TagType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tagtype" type="{http://www.torteno.no/formats/nmdbiotic/v1}StringDescriptionType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="tagno" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
public class TagType {
    // tagtype is a nested element whose content is defined by StringDescriptionType. required is
    // not enforced unless a schema is set, so a null tagtype is just omitted.
    @XmlElement(required = true)
    protected StringDescriptionType tagtype;
    // tagno is held as a String, so values such as "007" keep their leading zeros and are never
    // parsed as numbers.
    @XmlAttribute(name = "tagno", required = true)
    protected String tagno;

    /**
     * 
     * @return
     *     The tagtype of this tag object.
     */
    public StringDescriptionType getTagtype() {
        return tagtype;
    }

    /**
     * 
     * @param value
     *     The tagtype of this tag object.
     */
    public void setTagtype(StringDescriptionType value) {
        this.tagtype = value;
    }

    /**
     * 
     * @return
     *     The tagno of this tag object.
     */
    public String getTagno() {
        return tagno;
    }

    /**
     * 
     * @param value
     *     The tagno of this tag object.
     */
    public void setTagno(String value) {
        this.tagno = value;
    }
    
}
