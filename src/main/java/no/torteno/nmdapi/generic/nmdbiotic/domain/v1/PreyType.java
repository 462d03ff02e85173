package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PreyType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreyType", propOrder = {
    "digestion",
    "totalcount",
    "weightresolution",
    "totalweight",
    "interval",
    "devstage",
    "lengthmeasurement",
    "copepodedevstage",
    "preylength"
})
public class PreyType {
    // With field access, JAXB reads and writes these fields directly and skips the setters. Every
    // name in propOrder must match a field here. Output element order follows propOrder, not the
    // order of these declarations.
    protected StringDescriptionType digestion;
    protected BigInteger totalcount;
    protected BigInteger weightresolution;
    // totalweight is text rather than a number, so the package-level BigDecimal adapter never
    // touches it and the value is kept exactly as written.
    protected String totalweight;
    protected StringDescriptionType interval;
    protected StringDescriptionType devstage;
    protected StringDescriptionType lengthmeasurement;
    // This list stays null until its getter or the unmarshaller creates it. Code that reads the
    // field directly must handle null.
    protected List<CopepodedevstageType> copepodedevstage;
    protected List<PreylengthType> preylength;
    // JAXB uses required for schema generation only. Without a schema set on the marshaller, a
    // null fishno is not rejected and the attribute is simply left out.
    @XmlAttribute(name = "fishno", required = true)
    protected BigInteger fishno;
    @XmlAttribute(name = "species", required = true)
    protected BigInteger species;
    @XmlAttribute(name = "partno", required = true)
    protected BigInteger partno;
    // noname is an optional attribute. A null value leaves it out of the output, and its absence
    // on input leaves the field null.
    @XmlAttribute(name = "noname")
    protected String noname;

    /**
     * 
     * @return
     *     The digestion property value
     */
    public StringDescriptionType getDigestion() {
        return digestion;
    }

    /**
     * 
     * @param value
     *     The digestion property value
     */
    public void setDigestion(StringDescriptionType value) {
        this.digestion = value;
    }

    public BigInteger getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(BigInteger value) {
        this.totalcount = value;
    }

    public BigInteger getWeightresolution() {
        return weightresolution;
    }

    public void setWeightresolution(BigInteger value) {
        this.weightresolution = value;
    }

    public String getTotalweight() {
        return totalweight;
    }

    public void setTotalweight(String value) {
        this.totalweight = value;
    }

    public StringDescriptionType getInterval() {
        return interval;
    }

    public void setInterval(StringDescriptionType value) {
        this.interval = value;
    }

    public StringDescriptionType getDevstage() {
        return devstage;
    }

    public void setDevstage(StringDescriptionType value) {
        this.devstage = value;
    }

    /**
     * 
     * @return
     *     The lengthmeasurement property value
     */
    public StringDescriptionType getLengthmeasurement() {
        return lengthmeasurement;
    }

    /**
     * 
     * @param value
     *     The lengthmeasurement property value
     */
    public void setLengthmeasurement(StringDescriptionType value) {
        this.lengthmeasurement = value;
    }

    /**
     * Gets the value of the copepodedevstage property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the copepodedevstage property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCopepodedevstage().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CopepodedevstageType }
     *
     *
     * @return list of copepodedevstage objects
     */
    public List<CopepodedevstageType> getCopepodedevstage() {
        // Creating the list on first access means this getter never returns null. Callers add to
        // the returned list directly, and an empty list writes no copepodedevstage elements.
        if (copepodedevstage == null) {
            copepodedevstage = new ArrayList<>();
        }
        return this.copepodedevstage;
    }

    /**
     * Gets the value of the preylength property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the preylength property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getPreylength().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PreylengthType }
     *
     *
     * @return list of preylength objects
     */
    public List<PreylengthType> getPreylength() {
        // The list is created on first access, as for copepodedevstage. An empty list writes no
        // preylength elements.
        if (preylength == null) {
            preylength = new ArrayList<>();
        }
        return this.preylength;
    }

    /**
     * Gets the value of the fishno property.
     *
     */
    public BigInteger getFishno() {
        return fishno;
    }

    /**
     * Sets the value of the fishno property.
     *
     */
    public void setFishno(BigInteger value) {
        this.fishno = value;
    }

    /**
     * Gets the value of the species property.
     *
     */
    public BigInteger getSpecies() {
        return species;
    }

    /**
     * Sets the value of the species property.
     *
     */
    public void setSpecies(BigInteger value) {
        this.species = value;
    }

    /**
     * Gets the value of the partno property.
     *
     */
    public BigInteger getPartno() {
        return partno;
    }

    /**
     * Sets the value of the partno property.
     *
     */
    public void setPartno(BigInteger value) {
        this.partno = value;
    }

    /**
     * Gets the value of the noname property.
     *
     */
    public String getNoname() {
        return noname;
    }

    /**
     * Sets the value of the noname property.
     *
     */
    public void setNoname(String value) {
        this.noname = value;
    }
}
