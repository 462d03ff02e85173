package no.torteno.nmd.commons.documentation.jaxb.v1_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ImrAppType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ImrAppType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.torteno.no/formats/nmddocumentation/v1_0}imrDoc"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImrAppType", propOrder = {
    "key"
})
public class ImrAppType {

    // Typed as Object but bound as the imrDoc element, so it holds an ImrDocType.
    @XmlElement(name = "imrDoc", required = true, type = ImrDocType.class)
    protected Object key;

    /**
     * Gets the value of the key property.
     *
     * @return
     *     possible object is
     *     {@link Object }
     *
     */
    public Object getKey() {
        // Null when the element was absent or never set.
        return key;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value
     *     allowed object is
     *     {@link Object }
     *
     */
    public void setKey(Object value) {
        this.key = value;
    }

}
