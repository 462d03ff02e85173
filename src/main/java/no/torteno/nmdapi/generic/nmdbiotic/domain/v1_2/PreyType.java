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

    // Field-bound. The nine elements follow propOrder, and fishno, partno and species are
    // attributes, so they are left out of it. The digestion element here is a separate field from
    // the one in IndividualType, and the two are not linked.
    protected StringDescriptionType digestion;
    // totalcount is a whole number and totalweight a decimal. Nothing in this class checks that
    // they agree with the preylength counts below.
    protected BigInteger totalcount;
    protected StringDescriptionType weightresolution;
    protected BigDecimal totalweight;
    protected StringDescriptionType interval;
    protected StringDescriptionType devstage;
    protected StringDescriptionType lengthmeasurement;
    // Both lists are written as repeated preylength and copepodedevstage elements without a
    // wrapper. All preylength entries are written before any copepodedevstage entry, whatever
    // order they were added in. Null and empty lists produce no elements.
    protected List<PreylengthType> preylength;
    protected List<CopepodedevstageType> copepodedevstage;
    // fishno, partno and species are declared required but are not checked when marshalling; a
    // null value leaves that attribute out. fishno and partno are BigInteger and pass through the
    // package's BigInteger adapter, while species is kept as the string given.
    @XmlAttribute(name = "fishno", required = true)
    protected BigInteger fishno;
    @XmlAttribute(name = "partno", required = true)
    protected BigInteger partno;
    @XmlAttribute(name = "species", required = true)
    protected String species;

    /**
     * Henter verdien til digestion-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getDigestion() {
        return digestion;
    }

    /**
     * Setter verdien til digestion-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setDigestion(StringDescriptionType value) {
        this.digestion = value;
    }

    /**
     * Henter verdien til totalcount-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getTotalcount() {
        return totalcount;
    }

    /**
     * Setter verdien til totalcount-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setTotalcount(BigInteger value) {
        this.totalcount = value;
    }

    /**
     * Henter verdien til weightresolution-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getWeightresolution() {
        return weightresolution;
    }

    /**
     * Setter verdien til weightresolution-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setWeightresolution(StringDescriptionType value) {
        this.weightresolution = value;
    }

    /**
     * Henter verdien til totalweight-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getTotalweight() {
        return totalweight;
    }

    /**
     * Setter verdien til totalweight-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setTotalweight(BigDecimal value) {
        this.totalweight = value;
    }

    /**
     * Henter verdien til interval-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getInterval() {
        return interval;
    }

    /**
     * Setter verdien til interval-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setInterval(StringDescriptionType value) {
        this.interval = value;
    }

    /**
     * Henter verdien til devstage-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getDevstage() {
        return devstage;
    }

    /**
     * Setter verdien til devstage-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setDevstage(StringDescriptionType value) {
        this.devstage = value;
    }

    /**
     * Henter verdien til lengthmeasurement-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getLengthmeasurement() {
        return lengthmeasurement;
    }

    /**
     * Setter verdien til lengthmeasurement-egenskapen.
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
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the preylength property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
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
     */
    public List<PreylengthType> getPreylength() {
        // Lazily created live list. Reading it on a fresh object leaves an empty list, which still
        // writes no elements.
        if (preylength == null) {
            preylength = new ArrayList<>();
        }
        return this.preylength;
    }

    /**
     * Gets the value of the copepodedevstage property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the copepodedevstage property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getCopepodedevstage().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CopepodedevstageType }
     *
     *
     */
    public List<CopepodedevstageType> getCopepodedevstage() {
        // Same lazy, live behaviour as getPreylength.
        if (copepodedevstage == null) {
            copepodedevstage = new ArrayList<>();
        }
        return this.copepodedevstage;
    }

    /**
     * Henter verdien til fishno-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getFishno() {
        return fishno;
    }

    /**
     * Setter verdien til fishno-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setFishno(BigInteger value) {
        this.fishno = value;
    }

    /**
     * Henter verdien til partno-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getPartno() {
        return partno;
    }

    /**
     * Setter verdien til partno-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setPartno(BigInteger value) {
        this.partno = value;
    }

    /**
     * Henter verdien til species-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSpecies() {
        return species;
    }

    /**
     * Setter verdien til species-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSpecies(String value) {
        this.species = value;
    }

}
