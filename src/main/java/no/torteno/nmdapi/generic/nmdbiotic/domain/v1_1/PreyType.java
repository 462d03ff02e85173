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
    "preylength",
    "copepodedevstage"
})
public class PreyType {

    // Coded values such as digestion use StringDescriptionType rather than String, so each one is
    // a nested element and not plain text.
    protected StringDescriptionType digestion;
    // totalcount is a BigInteger and totalweight is a BigDecimal, so neither can overflow or lose
    // precision; their text form comes from the adapters that package-info registers.
    protected BigInteger totalcount;
    protected StringDescriptionType weightresolution;
    protected BigDecimal totalweight;
    protected StringDescriptionType interval;
    protected StringDescriptionType devstage;
    protected StringDescriptionType lengthmeasurement;
    // There are no setters for preylength or copepodedevstage; both lists are created lazily and
    // filled through their getters.
    protected List<PreylengthType> preylength;
    protected List<CopepodedevstageType> copepodedevstage;
    // fishno, partno and species are the required attributes; fishno and partno are BigIntegers,
    // so they have no size limit.
    @XmlAttribute(name = "fishno", required = true)
    protected BigInteger fishno;
    @XmlAttribute(name = "partno", required = true)
    protected BigInteger partno;
    @XmlAttribute(name = "species", required = true)
    protected String species;

    /**
     * Gets the value of the digestion property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getDigestion() {
        return digestion;
    }

    /**
     * Sets the value of the digestion property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setDigestion(StringDescriptionType value) {
        this.digestion = value;
    }

    /**
     * Gets the value of the totalcount property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getTotalcount() {
        return totalcount;
    }

    /**
     * Sets the value of the totalcount property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setTotalcount(BigInteger value) {
        this.totalcount = value;
    }

    /**
     * Gets the value of the weightresolution property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getWeightresolution() {
        return weightresolution;
    }

    /**
     * Sets the value of the weightresolution property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setWeightresolution(StringDescriptionType value) {
        this.weightresolution = value;
    }

    /**
     * Gets the value of the totalweight property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getTotalweight() {
        return totalweight;
    }

    /**
     * Sets the value of the totalweight property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setTotalweight(BigDecimal value) {
        this.totalweight = value;
    }

    /**
     * Gets the value of the interval property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getInterval() {
        return interval;
    }

    /**
     * Sets the value of the interval property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setInterval(StringDescriptionType value) {
        this.interval = value;
    }

    /**
     * Gets the value of the devstage property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getDevstage() {
        return devstage;
    }

    /**
     * Sets the value of the devstage property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setDevstage(StringDescriptionType value) {
        this.devstage = value;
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
     * Gets the value of the preylength property.
     *
     * @return possible object is {@link List<PreylengthType> }
     *
     */
    public List<PreylengthType> getPreylength() {
        // This creates the list lazily, so the getter never returns null and always returns the
        // same list for this instance.
        if (preylength == null) {
            preylength = new ArrayList<PreylengthType>();
        }
        return this.preylength;
    }

    /**
     * Gets the value of the copepodedevstage property.
     *
     * @return possible object is {@link List<CopepodedevstageType> }
     *
     */
    public List<CopepodedevstageType> getCopepodedevstage() {
        // Same lazy creation as preylength.
        if (copepodedevstage == null) {
            copepodedevstage = new ArrayList<CopepodedevstageType>();
        }
        return this.copepodedevstage;
    }

    /**
     * Gets the value of the fishno property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getFishno() {
        return fishno;
    }

    /**
     * Sets the value of the fishno property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setFishno(BigInteger value) {
        this.fishno = value;
    }

    /**
     * Gets the value of the partno property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getPartno() {
        return partno;
    }

    /**
     * Sets the value of the partno property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setPartno(BigInteger value) {
        this.partno = value;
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

}
