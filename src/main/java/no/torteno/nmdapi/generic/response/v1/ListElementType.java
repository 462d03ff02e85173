package no.torteno.nmdapi.generic.response.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for listElementType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="listElementType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="element" type="resultElementType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listElementType", propOrder = {"element"})
@XmlRootElement(name = "list")
public class ListElementType implements Serializable {

    // Fixed at 1. A field change that breaks older serialized forms needs a new value here.
    private static final long serialVersionUID = 1L;
    // Stays null until getElement is first called or unmarshalling fills it. With FIELD access
    // JAXB reads and writes this field directly, not through the getter.
    protected List<ResultElementType> element;

    /**
     * Gets the value of the element property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the element property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getElement().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResultElementType }
     *
     *
     */
    public List<ResultElementType> getElement() {
        // Created on demand so callers never get null, even on a new object. An empty list writes
        // no element children, which minOccurs 0 permits.
        if (element == null) {
            element = new ArrayList<>();
        }
        return this.element;
    }

}
