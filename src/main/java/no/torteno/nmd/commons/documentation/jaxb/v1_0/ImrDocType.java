package no.torteno.nmd.commons.documentation.jaxb.v1_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ImrDocType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ImrDocType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.torteno.no/formats/nmddocumentation/v1_0}description" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.torteno.no/formats/nmddocumentation/v1_0}name" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.torteno.no/formats/nmddocumentation/v1_0}referenceTable" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImrDocType", propOrder = {
    "description",
    "name",
    "referenceTable"
})
public class ImrDocType {

    // Created on first get, not at construction. Element order on output follows propOrder:
    // description, name, then referenceTable.
    protected List<StringWithLanguageAttribute> description;
    protected List<StringWithLanguageAttribute> name;
    // Optional in the schema (minOccurs 0), so it may stay null.
    protected ReferenceTableType referenceTable;

    /**
     * Gets the value of the description property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the description property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescription().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StringWithLanguageAttribute }
     *
     *
     */
    public List<StringWithLanguageAttribute> getDescription() {
        // The getter never returns null. A document without description elements still yields an
        // empty list, and changes to it go straight into this object.
        if (description == null) {
            description = new ArrayList<StringWithLanguageAttribute>();
        }
        return this.description;
    }

    /**
     * Gets the value of the name property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the name property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getName().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StringWithLanguageAttribute }
     *
     *
     */
    public List<StringWithLanguageAttribute> getName() {
        // The same lazy creation as for description; repeated calls return the same list.
        if (name == null) {
            name = new ArrayList<StringWithLanguageAttribute>();
        }
        return this.name;
    }

    /**
     * Gets the value of the referenceTable property.
     *
     * @return
     *     possible object is
     *     {@link ReferenceTableType }
     *
     */
    public ReferenceTableType getReferenceTable() {
        // Null when the document had no referenceTable element.
        return referenceTable;
    }

    /**
     * Sets the value of the referenceTable property.
     *
     * @param value
     *     allowed object is
     *     {@link ReferenceTableType }
     *
     */
    public void setReferenceTable(ReferenceTableType value) {
        // Passing null removes the element from marshalled output.
        this.referenceTable = value;
    }

}
