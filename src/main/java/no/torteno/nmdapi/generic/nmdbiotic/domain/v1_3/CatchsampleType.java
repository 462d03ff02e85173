package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_3;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/*
 * <p>Java class for CatchsampleType complex type.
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

    // Fields use FIELD access, so JAXB bypasses the setters on unmarshal. The 23 element fields
    // must match the 23 propOrder entries one for one. The four attribute fields below are kept
    // out of that list.
    protected StringDescriptionType sampletype;
    protected StringDescriptionType group;
    protected StringDescriptionType conservation;
    protected StringDescriptionType producttype;
    // BigDecimal keeps the scale from the XML text. "1.50" and "1.5" are unequal under equals but
    // equal under compareTo, so weights and volumes should be compared with compareTo.
    protected BigDecimal weight;
    protected BigDecimal volume;
    // count is a whole number with no fixed range. Null means the element was absent, which is
    // different from zero.
    protected BigInteger count;
    protected StringDescriptionType abundancecategory;
    protected StringDescriptionType sampleproducttype;
    protected StringDescriptionType lengthmeasurement;
    protected BigDecimal lengthsampleweight;
    protected BigDecimal lengthsamplevolume;
    protected BigInteger lengthsamplecount;
    protected BigInteger specimensamplecount;
    // raisingfactor is stored exactly as given. Nothing here derives it from weight, count or the
    // length sample values, or checks it against them.
    protected BigDecimal raisingfactor;
    protected StringDescriptionType agingstructure;
    protected StringDescriptionType parasite;
    protected StringDescriptionType stomach;
    protected StringDescriptionType genetics;
    protected StringDescriptionType foreignobject;
    // comment is plain text with no length limit or trimming applied here.
    protected String comment;
    // These list fields may be null until the getter or JAXB fills them, so other code should read
    // them through getIndividual and getPrey.
    protected List<IndividualType> individual;
    protected List<PreyType> prey;
    // species and samplenumber are marked required in the schema, but the fields still start null
    // and nothing here rejects null. noname and aphia are optional attributes.
    @XmlAttribute(name = "species", required = true)
    protected String species;
    @XmlAttribute(name = "samplenumber", required = true)
    protected BigInteger samplenumber;
    @XmlAttribute(name = "noname")
    protected String noname;
    @XmlAttribute(name = "aphia")
    protected String aphia;

    /*
     * Gets the value of the sampletype property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getSampletype() {
        return sampletype;
    }

    /*
     * Sets the value of the sampletype property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setSampletype(StringDescriptionType value) {
        this.sampletype = value;
    }

    /*
     * Gets the value of the group property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getGroup() {
        return group;
    }

    /*
     * Sets the value of the group property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setGroup(StringDescriptionType value) {
        this.group = value;
    }

    /*
     * Gets the value of the conservation property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getConservation() {
        return conservation;
    }

    /*
     * Sets the value of the conservation property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setConservation(StringDescriptionType value) {
        this.conservation = value;
    }

    /*
     * Gets the value of the producttype property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getProducttype() {
        return producttype;
    }

    /*
     * Sets the value of the producttype property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setProducttype(StringDescriptionType value) {
        this.producttype = value;
    }

    /*
     * Gets the value of the weight property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getWeight() {
        return weight;
    }

    /*
     * Sets the value of the weight property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    /*
     * Gets the value of the volume property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getVolume() {
        return volume;
    }

    /*
     * Sets the value of the volume property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setVolume(BigDecimal value) {
        this.volume = value;
    }

    /*
     * Gets the value of the count property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getCount() {
        return count;
    }

    /*
     * Sets the value of the count property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /*
     * Gets the value of the abundancecategory property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getAbundancecategory() {
        return abundancecategory;
    }

    /*
     * Sets the value of the abundancecategory property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setAbundancecategory(StringDescriptionType value) {
        this.abundancecategory = value;
    }

    /*
     * Gets the value of the sampleproducttype property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getSampleproducttype() {
        return sampleproducttype;
    }

    /*
     * Sets the value of the sampleproducttype property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setSampleproducttype(StringDescriptionType value) {
        this.sampleproducttype = value;
    }

    /*
     * Gets the value of the lengthmeasurement property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getLengthmeasurement() {
        return lengthmeasurement;
    }

    /*
     * Sets the value of the lengthmeasurement property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setLengthmeasurement(StringDescriptionType value) {
        this.lengthmeasurement = value;
    }

    /*
     * Gets the value of the lengthsampleweight property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getLengthsampleweight() {
        return lengthsampleweight;
    }

    /*
     * Sets the value of the lengthsampleweight property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setLengthsampleweight(BigDecimal value) {
        this.lengthsampleweight = value;
    }

    /*
     * Gets the value of the lengthsamplevolume property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getLengthsamplevolume() {
        return lengthsamplevolume;
    }

    /*
     * Sets the value of the lengthsamplevolume property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setLengthsamplevolume(BigDecimal value) {
        this.lengthsamplevolume = value;
    }

    /*
     * Gets the value of the lengthsamplecount property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getLengthsamplecount() {
        return lengthsamplecount;
    }

    /*
     * Sets the value of the lengthsamplecount property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setLengthsamplecount(BigInteger value) {
        this.lengthsamplecount = value;
    }

    /*
     * Gets the value of the specimensamplecount property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSpecimensamplecount() {
        return specimensamplecount;
    }

    /*
     * Sets the value of the specimensamplecount property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSpecimensamplecount(BigInteger value) {
        this.specimensamplecount = value;
    }

    /*
     * Gets the value of the raisingfactor property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getRaisingfactor() {
        return raisingfactor;
    }

    /*
     * Sets the value of the raisingfactor property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setRaisingfactor(BigDecimal value) {
        this.raisingfactor = value;
    }

    /*
     * Gets the value of the agingstructure property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getAgingstructure() {
        return agingstructure;
    }

    /*
     * Sets the value of the agingstructure property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setAgingstructure(StringDescriptionType value) {
        this.agingstructure = value;
    }

    /*
     * Gets the value of the parasite property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getParasite() {
        return parasite;
    }

    /*
     * Sets the value of the parasite property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setParasite(StringDescriptionType value) {
        this.parasite = value;
    }

    /*
     * Gets the value of the stomach property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getStomach() {
        return stomach;
    }

    /*
     * Sets the value of the stomach property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setStomach(StringDescriptionType value) {
        this.stomach = value;
    }

    /*
     * Gets the value of the genetics property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getGenetics() {
        return genetics;
    }

    /*
     * Sets the value of the genetics property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setGenetics(StringDescriptionType value) {
        this.genetics = value;
    }

    /*
     * Gets the value of the foreignobject property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getForeignobject() {
        return foreignobject;
    }

    /*
     * Sets the value of the foreignobject property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setForeignobject(StringDescriptionType value) {
        this.foreignobject = value;
    }

    /*
     * Gets the value of the comment property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getComment() {
        return comment;
    }

    /*
     * Sets the value of the comment property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setComment(String value) {
        this.comment = value;
    }
    /*
     * Gets the value of the individual property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a set method
     * for the individual property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIndividual().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IndividualType }
     *
     *
     */

    public List<IndividualType> getIndividual() {
        // Creates the list on first access, so this getter never returns null. A sample with no
        // individuals yields an empty list. Even a read-only call changes the field from null to
        // an empty list.
        if (individual == null) {
            individual = new ArrayList<IndividualType>();
        }
        // This returns the live list, not a copy. There is no setter, so to replace the contents
        // call clear and then addAll. An empty list marshals to no individual elements, the same
        // as null.
        return this.individual;
    }

    /*
     * Gets the value of the prey property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a set method
     * for the prey property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrey().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PreyType }
     *
     *
     */
    public List<PreyType> getPrey() {
        // Same lazy creation as getIndividual: the result is never null, and the first call
        // allocates the list.
        if (prey == null) {
            prey = new ArrayList<PreyType>();
        }
        // This returns the live list; changes to it are part of this object and appear on the next
        // marshal.
        return this.prey;
    }

    /*
     * Gets the value of the species property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSpecies() {
        return species;
    }

    /*
     * Sets the value of the species property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSpecies(String value) {
        // The species string is stored unchecked. Null makes the attribute disappear on marshal
        // even though the schema requires it.
        this.species = value;
    }

    /*
     * Gets the value of the samplenumber property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSamplenumber() {
        return samplenumber;
    }

    /*
     * Sets the value of the samplenumber property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSamplenumber(BigInteger value) {
        // samplenumber has no fixed range and is not checked for uniqueness among samples here.
        this.samplenumber = value;
    }

    /*
     * Gets the value of the noname property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNoname() {
        return noname;
    }

    /*
     * Sets the value of the noname property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNoname(String value) {
        this.noname = value;
    }

    /*
     * Gets the value of the aphia property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAphia() {
        return aphia;
    }

    /*
     * Sets the value of the aphia property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAphia(String value) {
        this.aphia = value;
    }

}
