package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CatchsampleType complex type.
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
@XmlRootElement(name = "catchsample")
public class CatchsampleType {

    // Access is FIELD, so each field name is its element name and must match an entry in
    // propOrder. The attributes species, samplenumber, noname and aphia are the only fields kept
    // out of it. A mismatch makes JAXB reject the class when the context is built. On output the
    // scalar elements come first, then every individual, then every prey, following propOrder.
    protected StringDescriptionType sampletype;
    protected StringDescriptionType group;
    protected StringDescriptionType conservation;
    protected StringDescriptionType producttype;
    // weight and volume keep the decimal scale of the text. "12.50" unmarshals with scale 2 and is
    // written back as "12.50". equals treats 12.5 and 12.50 as different values, while compareTo
    // treats them as equal.
    protected BigDecimal weight;
    protected BigDecimal volume;
    protected BigInteger count;
    protected StringDescriptionType abundancecategory;
    protected StringDescriptionType sampleproducttype;
    protected StringDescriptionType lengthmeasurement;
    protected BigDecimal lengthsampleweight;
    protected BigDecimal lengthsamplevolume;
    protected BigInteger lengthsamplecount;
    protected BigInteger specimensamplecount;
    // raisingfactor is stored exactly as given. Nothing here derives it from weight, count or the
    // length-sample fields, or keeps it consistent with them.
    protected BigDecimal raisingfactor;
    protected StringDescriptionType agingstructure;
    protected StringDescriptionType parasite;
    protected StringDescriptionType stomach;
    protected StringDescriptionType genetics;
    protected StringDescriptionType foreignobject;
    // comment is written as a single plain text element. Null leaves it out entirely.
    protected String comment;
    // individual and prey have no setters. JAXB fills them through the field while unmarshalling,
    // adding one entry per repeated element in document order. They stay null until that happens
    // or until their getter is first called.
    protected List<IndividualType> individual;
    protected List<PreyType> prey;
    // species is required only in a generated schema. Without schema validation a missing
    // attribute leaves this null, and a null value is omitted when marshalling. The text is not
    // checked in any way.
    @XmlAttribute(name = "species", required = true)
    protected String species;
    // Nothing here checks that samplenumber is unique among samples or that it is positive.
    @XmlAttribute(name = "samplenumber", required = true)
    protected BigInteger samplenumber;
    // noname and aphia are optional attributes. They are null when absent and are left out of the
    // output when null.
    @XmlAttribute(name = "noname")
    protected String noname;
    @XmlAttribute(name = "aphia")
    protected String aphia;

    /**
     * Gets the value of the sampletype property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getSampletype() {
        return sampletype;
    }

    /**
     * Sets the value of the sampletype property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setSampletype(StringDescriptionType value) {
        // Setters keep the passed reference rather than a copy. Later changes to a passed
        // StringDescriptionType therefore show up in this sample.
        this.sampletype = value;
    }

    /**
     * Gets the value of the group property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setGroup(StringDescriptionType value) {
        this.group = value;
    }

    /**
     * Gets the value of the conservation property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getConservation() {
        return conservation;
    }

    /**
     * Sets the value of the conservation property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setConservation(StringDescriptionType value) {
        this.conservation = value;
    }

    /**
     * Gets the value of the producttype property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getProducttype() {
        return producttype;
    }

    /**
     * Sets the value of the producttype property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setProducttype(StringDescriptionType value) {
        this.producttype = value;
    }

    /**
     * Gets the value of the weight property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getWeight() {
        return weight;
    }

    /**
     * Sets the value of the weight property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    /**
     * Gets the value of the volume property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setVolume(BigDecimal value) {
        this.volume = value;
    }

    /**
     * Gets the value of the count property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Gets the value of the abundancecategory property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getAbundancecategory() {
        return abundancecategory;
    }

    /**
     * Sets the value of the abundancecategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setAbundancecategory(StringDescriptionType value) {
        this.abundancecategory = value;
    }

    /**
     * Gets the value of the sampleproducttype property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getSampleproducttype() {
        return sampleproducttype;
    }

    /**
     * Sets the value of the sampleproducttype property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setSampleproducttype(StringDescriptionType value) {
        this.sampleproducttype = value;
    }

    /**
     * Gets the value of the lengthmeasurement property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getLengthmeasurement() {
        return lengthmeasurement;
    }

    /**
     * Sets the value of the lengthmeasurement property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setLengthmeasurement(StringDescriptionType value) {
        this.lengthmeasurement = value;
    }

    /**
     * Gets the value of the lengthsampleweight property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getLengthsampleweight() {
        return lengthsampleweight;
    }

    /**
     * Sets the value of the lengthsampleweight property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setLengthsampleweight(BigDecimal value) {
        this.lengthsampleweight = value;
    }

    /**
     * Gets the value of the lengthsamplevolume property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getLengthsamplevolume() {
        return lengthsamplevolume;
    }

    /**
     * Sets the value of the lengthsamplevolume property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setLengthsamplevolume(BigDecimal value) {
        this.lengthsamplevolume = value;
    }

    /**
     * Gets the value of the lengthsamplecount property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getLengthsamplecount() {
        return lengthsamplecount;
    }

    /**
     * Sets the value of the lengthsamplecount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setLengthsamplecount(BigInteger value) {
        this.lengthsamplecount = value;
    }

    /**
     * Gets the value of the specimensamplecount property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSpecimensamplecount() {
        return specimensamplecount;
    }

    /**
     * Sets the value of the specimensamplecount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSpecimensamplecount(BigInteger value) {
        this.specimensamplecount = value;
    }

    /**
     * Gets the value of the raisingfactor property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getRaisingfactor() {
        return raisingfactor;
    }

    /**
     * Sets the value of the raisingfactor property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setRaisingfactor(BigDecimal value) {
        this.raisingfactor = value;
    }

    /**
     * Gets the value of the agingstructure property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getAgingstructure() {
        return agingstructure;
    }

    /**
     * Sets the value of the agingstructure property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setAgingstructure(StringDescriptionType value) {
        this.agingstructure = value;
    }

    /**
     * Gets the value of the parasite property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getParasite() {
        return parasite;
    }

    /**
     * Sets the value of the parasite property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setParasite(StringDescriptionType value) {
        this.parasite = value;
    }

    /**
     * Gets the value of the stomach property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getStomach() {
        return stomach;
    }

    /**
     * Sets the value of the stomach property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setStomach(StringDescriptionType value) {
        this.stomach = value;
    }

    /**
     * Gets the value of the genetics property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getGenetics() {
        return genetics;
    }

    /**
     * Sets the value of the genetics property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setGenetics(StringDescriptionType value) {
        this.genetics = value;
    }

    /**
     * Gets the value of the foreignobject property.
     * 
     * @return
     *     possible object is
     *     {@link StringDescriptionType }
     *     
     */
    public StringDescriptionType getForeignobject() {
        return foreignobject;
    }

    /**
     * Sets the value of the foreignobject property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringDescriptionType }
     *     
     */
    public void setForeignobject(StringDescriptionType value) {
        this.foreignobject = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the individual property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the individual property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIndividual().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IndividualType }
     * 
     * 
     */
    public List<IndividualType> getIndividual() {
        // The list is created on first access, so this getter never returns null. Calling it on a
        // sample with no individuals leaves an empty list, and an empty list marshals to no
        // elements. For that reason an absent list and an empty one cannot be told apart in the
        // output.
        if (individual == null) {
            individual = new ArrayList<IndividualType>();
        }
        // This returns the stored list itself, not a copy. Adding, removing or reordering through
        // it changes what is marshalled and the order it is written in.
        return this.individual;
    }

    /**
     * Gets the value of the prey property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the prey property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrey().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PreyType }
     * 
     * 
     */
    public List<PreyType> getPrey() {
        // The same lazy creation applies here: this never returns null, and an empty list writes
        // no prey elements.
        if (prey == null) {
            prey = new ArrayList<PreyType>();
        }
        return this.prey;
    }

    /**
     * Gets the value of the species property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecies() {
        return species;
    }

    /**
     * Sets the value of the species property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecies(String value) {
        // Passing null removes the species attribute from the output even though it is declared
        // required.
        this.species = value;
    }

    /**
     * Gets the value of the samplenumber property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSamplenumber() {
        return samplenumber;
    }

    /**
     * Sets the value of the samplenumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSamplenumber(BigInteger value) {
        this.samplenumber = value;
    }

    /**
     * Gets the value of the noname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNoname() {
        return noname;
    }

    /**
     * Sets the value of the noname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNoname(String value) {
        this.noname = value;
    }

    /**
     * Gets the value of the aphia property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAphia() {
        return aphia;
    }

    /**
     * Sets the value of the aphia property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAphia(String value) {
        this.aphia = value;
    }

}
