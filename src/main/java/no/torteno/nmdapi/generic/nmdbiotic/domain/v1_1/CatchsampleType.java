package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_1;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Java class for CatchsampleType complex type.
 * <p>
 * Class for contain catchsample data.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * 
 * &lt;complexType name="CatchsampleType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="sampletype" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="group" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="conservation" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="producttype" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="weight" type="{http://www.w3.org/2001/XMLSchema}decimal"/&gt;
 *         &lt;element name="volume" type="{http://www.w3.org/2001/XMLSchema}decimal"/&gt;
 *         &lt;element name="count" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="abundancecategory" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="sampleproducttype" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="lengthmeasurement" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="lengthsampleweight" type="{http://www.w3.org/2001/XMLSchema}decimal"/&gt;
 *         &lt;element name="lengthsamplevolume" type="{http://www.w3.org/2001/XMLSchema}decimal"/&gt;
 *         &lt;element name="lengthsamplecount" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="specimensamplecount" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="raisingfactor" type="{http://www.w3.org/2001/XMLSchema}decimal"/&gt;
 *         &lt;element name="agingstructure" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="parasite" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="stomach" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="genetics" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="foreignobject" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element ref="{http://www.torteno.no/formats/nmdbiotic/v1_1}individual" maxOccurs="unbounded"/&gt;
 *         &lt;element ref="{http://www.torteno.no/formats/nmdbiotic/v1_1}prey" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="species" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="samplenumber" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *       &lt;attribute name="noname" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="aphia" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CatchsampleType", propOrder = {
    "sampletype",
    "group",
    "conservation",
    "producttype",
    "weight",
    "volume",
    "count",
    "abundancecategory",
    "sampleproducttype",
    "lengthmeasurement",
    "lengthsampleweight",
    "lengthsamplevolume",
    "lengthsamplecount",
    "specimensamplecount",
    "raisingfactor",
    "agingstructure",
    "parasite",
    "stomach",
    "genetics",
    "foreignobject",
    "comment",
    "individual",
    "prey"
})
public class CatchsampleType {

    // With field access, JAXB binds these fields directly. Each propOrder name must match a field
    // exactly, or JAXB fails to build its context. XML element order follows propOrder, with
    // individual and prey last.
    protected StringDescriptionType sampletype;
    // The field name group doubles as the element name, so renaming it changes the XML.
    protected StringDescriptionType group;
    protected StringDescriptionType conservation;
    protected StringDescriptionType producttype;
    // BigDecimal keeps the scale it was parsed with. "1.50" and "1.5" are unequal under equals but
    // equal under compareTo, so comparisons of weight or volume should use compareTo.
    protected BigDecimal weight;
    protected BigDecimal volume;
    // count, lengthsamplecount and specimensamplecount are stored independently. Nothing here
    // checks that one is at most another.
    protected BigInteger count;
    protected StringDescriptionType abundancecategory;
    protected StringDescriptionType sampleproducttype;
    protected StringDescriptionType lengthmeasurement;
    // The lengthsample values are separate from weight, volume and count. Setting one does not
    // update the other set.
    protected BigDecimal lengthsampleweight;
    protected BigDecimal lengthsamplevolume;
    protected BigInteger lengthsamplecount;
    protected BigInteger specimensamplecount;
    // raisingfactor is stored as given. This class never derives it from the weights or counts and
    // never rejects zero or negative values.
    protected BigDecimal raisingfactor;
    protected StringDescriptionType agingstructure;
    protected StringDescriptionType parasite;
    protected StringDescriptionType stomach;
    protected StringDescriptionType genetics;
    protected StringDescriptionType foreignobject;
    // comment is free text held as a String, with no length or content rule here.
    protected String comment;
    // Both lists stay null until their getters or the unmarshaller create them, so direct field
    // reads must handle null. Each list item becomes one repeated element.
    protected List<IndividualType> individual;
    protected List<PreyType> prey;
    // species is a String in this type, so its value is kept as text and never converted to a
    // number.
    @XmlAttribute(name = "species", required = true)
    protected String species;
    // samplenumber is required only in the schema sense. Without a schema on the marshaller, a
    // null value is dropped, not rejected.
    @XmlAttribute(name = "samplenumber", required = true)
    protected BigInteger samplenumber;
    // noname and aphia are optional attributes. A null value leaves each out of the output.
    @XmlAttribute(name = "noname")
    protected String noname;
    @XmlAttribute(name = "aphia")
    protected String aphia;

    /**
     * Gets the value of the sampletype property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getSampletype() {
        return sampletype;
    }

    /**
     * Sets the value of the sampletype property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setSampletype(StringDescriptionType value) {
        this.sampletype = value;
    }

    /**
     * Gets the value of the group property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setGroup(StringDescriptionType value) {
        this.group = value;
    }

    /**
     * Gets the value of the conservation property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getConservation() {
        return conservation;
    }

    /**
     * Sets the value of the conservation property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setConservation(StringDescriptionType value) {
        this.conservation = value;
    }

    /**
     * Gets the value of the producttype property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getProducttype() {
        return producttype;
    }

    /**
     * Sets the value of the producttype property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setProducttype(StringDescriptionType value) {
        this.producttype = value;
    }

    /**
     * Gets the value of the weight property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getWeight() {
        // The returned value keeps its parsed scale. Use compareTo rather than equals when testing
        // for a particular weight.
        return weight;
    }

    /**
     * Sets the value of the weight property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    /**
     * Gets the value of the volume property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setVolume(BigDecimal value) {
        this.volume = value;
    }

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
        this.count = value;
    }

    /**
     * Gets the value of the abundancecategory property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getAbundancecategory() {
        return abundancecategory;
    }

    /**
     * Sets the value of the abundancecategory property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setAbundancecategory(StringDescriptionType value) {
        this.abundancecategory = value;
    }

    /**
     * Gets the value of the sampleproducttype property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getSampleproducttype() {
        return sampleproducttype;
    }

    /**
     * Sets the value of the sampleproducttype property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setSampleproducttype(StringDescriptionType value) {
        this.sampleproducttype = value;
    }

    /**
     * Gets the value of the lengthmeasurement property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getLengthmeasurement() {
        return lengthmeasurement;
    }

    /**
     * Sets the value of the lengthmeasurement property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setLengthmeasurement(StringDescriptionType value) {
        this.lengthmeasurement = value;
    }

    /**
     * Gets the value of the lengthsampleweight property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getLengthsampleweight() {
        return lengthsampleweight;
    }

    /**
     * Sets the value of the lengthsampleweight property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setLengthsampleweight(BigDecimal value) {
        this.lengthsampleweight = value;
    }

    /**
     * Gets the value of the lengthsamplevolume property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getLengthsamplevolume() {
        return lengthsamplevolume;
    }

    /**
     * Sets the value of the lengthsamplevolume property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setLengthsamplevolume(BigDecimal value) {
        this.lengthsamplevolume = value;
    }

    /**
     * Gets the value of the lengthsamplecount property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getLengthsamplecount() {
        return lengthsamplecount;
    }

    /**
     * Sets the value of the lengthsamplecount property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setLengthsamplecount(BigInteger value) {
        this.lengthsamplecount = value;
    }

    /**
     * Gets the value of the specimensamplecount property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSpecimensamplecount() {
        return specimensamplecount;
    }

    /**
     * Sets the value of the specimensamplecount property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSpecimensamplecount(BigInteger value) {
        this.specimensamplecount = value;
    }

    /**
     * Gets the value of the raisingfactor property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getRaisingfactor() {
        return raisingfactor;
    }

    /**
     * Sets the value of the raisingfactor property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setRaisingfactor(BigDecimal value) {
        // No check is made here, so zero, negative or null values are all stored as given.
        this.raisingfactor = value;
    }

    /**
     * Gets the value of the agingstructure property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getAgingstructure() {
        return agingstructure;
    }

    /**
     * Sets the value of the agingstructure property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setAgingstructure(StringDescriptionType value) {
        this.agingstructure = value;
    }

    /**
     * Gets the value of the parasite property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getParasite() {
        return parasite;
    }

    /**
     * Sets the value of the parasite property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setParasite(StringDescriptionType value) {
        this.parasite = value;
    }

    /**
     * Gets the value of the stomach property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getStomach() {
        return stomach;
    }

    /**
     * Sets the value of the stomach property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setStomach(StringDescriptionType value) {
        this.stomach = value;
    }

    /**
     * Gets the value of the genetics property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getGenetics() {
        return genetics;
    }

    /**
     * Sets the value of the genetics property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setGenetics(StringDescriptionType value) {
        this.genetics = value;
    }

    /**
     * Gets the value of the foreignobject property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getForeignobject() {
        return foreignobject;
    }

    /**
     * Sets the value of the foreignobject property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setForeignobject(StringDescriptionType value) {
        this.foreignobject = value;
    }

    /**
     * Gets the value of the comment property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the individual property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the individual property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getIndividual().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IndividualType }
     *
     *
     * @return list of individual objects
     */
    public List<IndividualType> getIndividual() {
        // Creating the list on first access means this getter never returns null. An empty list
        // writes no individual elements.
        if (individual == null) {
            individual = new ArrayList<>();
        }
        return this.individual;
    }

    /**
     * Gets the value of the prey property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the prey property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getPrey().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PreyType }
     *
     *
     * @return list of prey objects
     */
    public List<PreyType> getPrey() {
        // The list is created on first access, as for individual. An empty list writes no prey
        // elements.
        if (prey == null) {
            prey = new ArrayList<>();
        }
        return this.prey;
    }

    /**
     * Gets the value of the species property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSpecies() {
        return species;
    }

    /**
     * Sets the value of the species property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSpecies(String value) {
        // species is required, yet null is accepted here. The attribute is then simply left out of
        // the output.
        this.species = value;
    }

    /**
     * Gets the value of the samplenumber property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSamplenumber() {
        return samplenumber;
    }

    /**
     * Sets the value of the samplenumber property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSamplenumber(BigInteger value) {
        // null is accepted even though samplenumber is a required attribute, and it then
        // disappears from the marshalled output.
        this.samplenumber = value;
    }

    /**
     * Gets the value of the noname property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNoname() {
        return noname;
    }

    /**
     * Sets the value of the noname property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNoname(String value) {
        this.noname = value;
    }

    /**
     * Gets the value of the aphia property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAphia() {
        return aphia;
    }

    /**
     * Sets the value of the aphia property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAphia(String value) {
        this.aphia = value;
    }

}
