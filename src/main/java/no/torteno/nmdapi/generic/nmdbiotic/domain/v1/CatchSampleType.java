package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds catch sample information, ie information for one species in the catch
 * for one sample.
 *
 *
 * <p>
 * Java class for CatchSampleType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="CatchSampleType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sampletype" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="group" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="conservation" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="producttype" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="weight" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="volume" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="count" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="sampleproducttype" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="lengthmeasurement" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="lengthsampleweight" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="lengthsamplevolume" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="lengthsamplecount" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="specimensamplecount" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="raisingfactor" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="agingstructure" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="parasite" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="stomach" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="genetics" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="foreignobject" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="individual" type="IndividualType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="prey" type="PreyType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="samplenumber" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="species" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="noname" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="aphia" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CatchSampleType", propOrder = {
    "sampletype",
    "group",
    "conservation",
    "producttype",
    "weight",
    "volume",
    "count",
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
public class CatchSampleType {

    // Elements are written in propOrder order, with the individual and prey lists last. The class
    // has no root element annotation, so it is marshalled only as a child of another type. Null
    // fields are omitted.
    protected StringDescriptionType sampletype;
    protected StringDescriptionType group;
    protected StringDescriptionType conservation;
    protected StringDescriptionType producttype;
    // weight and volume keep the scale they were given. BigDecimal equals treats 2.5 and 2.50 as
    // different, while compareTo returns 0, so compare them with compareTo.
    protected BigDecimal weight;
    protected BigDecimal volume;
    // count is stored as given and is not derived from the individual list. For example, a count
    // of 120 with 25 individuals is accepted.
    protected BigInteger count;
    protected StringDescriptionType sampleproducttype;
    protected StringDescriptionType lengthmeasurement;
    // The length-sample values mirror weight, volume and count for the subsample. Nothing checks
    // that the subsample is no larger than the totals above.
    protected BigDecimal lengthsampleweight;
    protected BigDecimal lengthsamplevolume;
    protected BigInteger lengthsamplecount;
    // specimensamplecount is independent of individual.size(). The two can differ without any
    // error here.
    protected BigInteger specimensamplecount;
    // The raising factor is stored as given. It is not computed from the weights or counts here,
    // and zero or negative values are accepted.
    protected BigDecimal raisingfactor;
    protected StringDescriptionType agingstructure;
    protected StringDescriptionType parasite;
    protected StringDescriptionType stomach;
    protected StringDescriptionType genetics;
    protected StringDescriptionType foreignobject;
    // Free text. A null leaves the element out, and an empty string writes an empty comment
    // element.
    protected String comment;
    // Both lists start null and are created by their getters or by the unmarshaller. Each entry
    // becomes a repeated individual or prey element, in list order, after comment.
    protected List<IndividualType> individual;
    protected List<PreyType> prey;
    // The four attributes are required only by the schema. The setters accept null, and a null
    // attribute is not written. aphia and samplenumber are unbounded BigIntegers with no range
    // check.
    @XmlAttribute(name = "samplenumber", required = true)
    protected BigInteger samplenumber;
    @XmlAttribute(name = "species", required = true)
    protected String species;
    @XmlAttribute(name = "noname", required = true)
    protected String noname;
    @XmlAttribute(name = "aphia", required = true)
    protected BigInteger aphia;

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
        return weight;
    }

    /**
     * Sets the value of the weight property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setWeight(BigDecimal value) {
        // The value is kept with its scale as given. No rounding or normalisation happens, so
        // 12.500 marshals as 12.500.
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
        // Accepts any BigDecimal, including zero. Code that divides by this value must handle that
        // case itself.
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
     *    getIndividual().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IndividualType }
     *
     *
     * @return
     */
    public List<IndividualType> getIndividual() {
        // getIndividual never returns null. The returned list is the stored one, so additions show
        // up in the marshalled output.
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
     *    getPrey().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PreyType }
     *
     *
     * @return
     */
    public List<PreyType> getPrey() {
        // getPrey never returns null. Prey entries are written after all individual entries,
        // whatever order they were added in.
        if (prey == null) {
            prey = new ArrayList<>();
        }
        return this.prey;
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
        this.samplenumber = value;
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
        this.species = value;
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
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getAphia() {
        return aphia;
    }

    /**
     * Sets the value of the aphia property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setAphia(BigInteger value) {
        this.aphia = value;
    }

}
