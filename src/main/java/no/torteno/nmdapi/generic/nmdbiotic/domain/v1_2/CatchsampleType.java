package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CatchsampleType complex type.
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

    // Each field binds to a child element with the same name, because access is by field. Renaming
    // a field renames the XML element, and propOrder must be updated in step or JAXB will not
    // build a context. Output order follows propOrder, so individual elements always come before
    // prey elements, whatever order they are added in.
    protected StringDescriptionType sampletype;
    protected StringDescriptionType group;
    protected StringDescriptionType conservation;
    protected StringDescriptionType producttype;
    // weight, volume, lengthsampleweight, lengthsamplevolume and raisingfactor are BigDecimal and
    // keep the scale of the XML text. A value read as "1.50" is not equal under equals to one read
    // as "1.5", though compareTo returns 0. Use compareTo when comparing these values.
    protected BigDecimal weight;
    protected BigDecimal volume;
    // count, lengthsamplecount and specimensamplecount are stored as given. Nothing ties them to
    // the size of the individual list. For example, specimensamplecount 25 with three
    // IndividualType entries is kept unchanged.
    protected BigInteger count;
    protected StringDescriptionType abundancecategory;
    protected StringDescriptionType sampleproducttype;
    protected StringDescriptionType lengthmeasurement;
    protected BigDecimal lengthsampleweight;
    protected BigDecimal lengthsamplevolume;
    protected BigInteger lengthsamplecount;
    protected BigInteger specimensamplecount;
    // raisingfactor is never derived here from weight, lengthsampleweight or any count. It holds
    // only what was read or set.
    protected BigDecimal raisingfactor;
    protected StringDescriptionType agingstructure;
    protected StringDescriptionType parasite;
    protected StringDescriptionType stomach;
    protected StringDescriptionType genetics;
    protected StringDescriptionType foreignobject;
    // A null comment omits the element. An empty string still produces an empty comment element,
    // so the two marshal differently.
    protected String comment;
    // Each list item becomes its own repeated sibling element, written in list order. Both lists
    // stay null until their getter is called or the unmarshaller fills them. A null list and an
    // empty list both marshal as no elements at all.
    protected List<IndividualType> individual;
    protected List<PreyType> prey;
    // species and samplenumber are marked required, but that flag only affects a generated schema.
    // Without schema validation, a missing value is read as null and a null value is not written.
    @XmlAttribute(name = "species", required = true)
    protected String species;
    @XmlAttribute(name = "samplenumber", required = true)
    protected BigInteger samplenumber;
    // noname and aphia are optional free-text attributes. No format is checked here, and a null
    // value leaves the attribute out.
    @XmlAttribute(name = "noname")
    protected String noname;
    @XmlAttribute(name = "aphia")
    protected String aphia;

    /**
     * Gets the value of the sampletype property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getSampletype() {
        return sampletype;
    }

    /**
     * Sets the value of the sampletype property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setSampletype(StringDescriptionType value) {
        this.sampletype = value;
    }

    /**
     * Gets the value of the group property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setGroup(StringDescriptionType value) {
        this.group = value;
    }

    /**
     * Gets the value of the conservation property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getConservation() {
        return conservation;
    }

    /**
     * Sets the value of the conservation property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setConservation(StringDescriptionType value) {
        this.conservation = value;
    }

    /**
     * Gets the value of the producttype property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getProducttype() {
        return producttype;
    }

    /**
     * Sets the value of the producttype property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setProducttype(StringDescriptionType value) {
        this.producttype = value;
    }

    /**
     * Gets the value of the weight property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getWeight() {
        return weight;
    }

    /**
     * Sets the value of the weight property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    /**
     * Gets the value of the volume property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setVolume(BigDecimal value) {
        this.volume = value;
    }

    /**
     * Gets the value of the count property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Gets the value of the abundancecategory property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getAbundancecategory() {
        return abundancecategory;
    }

    /**
     * Sets the value of the abundancecategory property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setAbundancecategory(StringDescriptionType value) {
        this.abundancecategory = value;
    }

    /**
     * Gets the value of the sampleproducttype property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getSampleproducttype() {
        return sampleproducttype;
    }

    /**
     * Sets the value of the sampleproducttype property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setSampleproducttype(StringDescriptionType value) {
        this.sampleproducttype = value;
    }

    /**
     * Gets the value of the lengthmeasurement property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getLengthmeasurement() {
        return lengthmeasurement;
    }

    /**
     * Sets the value of the lengthmeasurement property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setLengthmeasurement(StringDescriptionType value) {
        this.lengthmeasurement = value;
    }

    /**
     * Gets the value of the lengthsampleweight property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getLengthsampleweight() {
        return lengthsampleweight;
    }

    /**
     * Sets the value of the lengthsampleweight property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setLengthsampleweight(BigDecimal value) {
        this.lengthsampleweight = value;
    }

    /**
     * Gets the value of the lengthsamplevolume property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getLengthsamplevolume() {
        return lengthsamplevolume;
    }

    /**
     * Sets the value of the lengthsamplevolume property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setLengthsamplevolume(BigDecimal value) {
        this.lengthsamplevolume = value;
    }

    /**
     * Gets the value of the lengthsamplecount property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getLengthsamplecount() {
        return lengthsamplecount;
    }

    /**
     * Sets the value of the lengthsamplecount property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setLengthsamplecount(BigInteger value) {
        this.lengthsamplecount = value;
    }

    /**
     * Gets the value of the specimensamplecount property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getSpecimensamplecount() {
        return specimensamplecount;
    }

    /**
     * Sets the value of the specimensamplecount property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setSpecimensamplecount(BigInteger value) {
        this.specimensamplecount = value;
    }

    /**
     * Gets the value of the raisingfactor property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getRaisingfactor() {
        return raisingfactor;
    }

    /**
     * Sets the value of the raisingfactor property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setRaisingfactor(BigDecimal value) {
        this.raisingfactor = value;
    }

    /**
     * Gets the value of the agingstructure property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getAgingstructure() {
        return agingstructure;
    }

    /**
     * Sets the value of the agingstructure property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setAgingstructure(StringDescriptionType value) {
        this.agingstructure = value;
    }

    /**
     * Gets the value of the parasite property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getParasite() {
        return parasite;
    }

    /**
     * Sets the value of the parasite property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setParasite(StringDescriptionType value) {
        this.parasite = value;
    }

    /**
     * Gets the value of the stomach property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getStomach() {
        return stomach;
    }

    /**
     * Sets the value of the stomach property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setStomach(StringDescriptionType value) {
        this.stomach = value;
    }

    /**
     * Gets the value of the genetics property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getGenetics() {
        return genetics;
    }

    /**
     * Sets the value of the genetics property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setGenetics(StringDescriptionType value) {
        this.genetics = value;
    }

    /**
     * Gets the value of the foreignobject property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getForeignobject() {
        return foreignobject;
    }

    /**
     * Sets the value of the foreignobject property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setForeignobject(StringDescriptionType value) {
        this.foreignobject = value;
    }

    /**
     * Gets the value of the comment property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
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
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getIndividual().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link IndividualType }
     *
     *
     */
    public List<IndividualType> getIndividual() {
        // Creating the list on first access means this getter never returns null, so callers can
        // add to it directly.
        if (individual == null) {
            individual = new ArrayList<>();
        }
        // This returns the live list, not a copy. Any change made through it is part of this
        // object and of the next marshal. With no setter, replace the contents by calling clear
        // and then addAll on this list.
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
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPrey().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link PreyType }
     *
     *
     */
    public List<PreyType> getPrey() {
        // Created on first access like individual, so this getter never returns null either.
        if (prey == null) {
            prey = new ArrayList<>();
        }
        // This returns the live list. Items added here are written as prey elements after all
        // individual elements.
        return this.prey;
    }

    /**
     * Gets the value of the species property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getSpecies() {
        return species;
    }

    /**
     * Sets the value of the species property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setSpecies(String value) {
        this.species = value;
    }

    /**
     * Gets the value of the samplenumber property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getSamplenumber() {
        return samplenumber;
    }

    /**
     * Sets the value of the samplenumber property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setSamplenumber(BigInteger value) {
        this.samplenumber = value;
    }

    /**
     * Gets the value of the noname property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getNoname() {
        return noname;
    }

    /**
     * Sets the value of the noname property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setNoname(String value) {
        this.noname = value;
    }

    /**
     * Gets the value of the aphia property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getAphia() {
        return aphia;
    }

    /**
     * Sets the value of the aphia property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setAphia(String value) {
        this.aphia = value;
    }

}
