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
 * <p>
 * Java class for PreyType complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * <pre>
 * &lt;complexType name="PreyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="digestion" minOccurs="0"/>
 *         &lt;element name="totalcount" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" minOccurs="0"/>
 *         &lt;element ref="weightresolution" minOccurs="0"/>
 *         &lt;element name="totalweight" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element ref="interval" minOccurs="0"/>
 *         &lt;element ref="devstage" minOccurs="0"/>
 *         &lt;element ref="lengthmeasurement" minOccurs="0"/>
 *         &lt;element ref="preylength" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="copepodedevstage" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="fishno" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="partno" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="species" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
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
@XmlRootElement(name = "prey")
public class PreyType {

    // Field order must match propOrder and the schema sequence for marshalling to produce valid
    // XML; fields of type StringDescriptionType are the coded elements named by ref in the schema.
    protected StringDescriptionType digestion;
    // Schema type is nonNegativeInteger, but BigInteger here also accepts negative values; nothing
    // in this class checks the sign.
    protected BigInteger totalcount;
    protected StringDescriptionType weightresolution;
    // BigDecimal keeps the decimal exactly as written, for example 12.50 keeps its scale of 2 on a
    // round trip.
    protected BigDecimal totalweight;
    protected StringDescriptionType interval;
    protected StringDescriptionType devstage;
    protected StringDescriptionType lengthmeasurement;
    // Both lists stay null until their getters are first called and are then emitted in list
    // order.
    protected List<PreylengthType> preylength;
    protected List<CopepodedevstageType> copepodedevstage;
    // Marked required, but the class does not enforce it; a null fishno is simply left out.
    @XmlAttribute(name = "fishno", required = true)
    protected BigInteger fishno;
    @XmlAttribute(name = "partno", required = true)
    protected BigInteger partno;
    @XmlAttribute(name = "species", required = true)
    protected String species;

    /**
     * Gets the value of the digestion property.
     *
     * @return possible object is
     * {@link StringDescriptionType }
     */
    public StringDescriptionType getDigestion() {
        return digestion;
    }

    /**
     * Sets the value of the digestion property.
     *
     * @param value allowed object is
     *              {@link StringDescriptionType }
     */
    public void setDigestion(StringDescriptionType value) {
        this.digestion = value;
    }

    /**
     * Gets the value of the totalcount property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getTotalcount() {
        return totalcount;
    }

    /**
     * Sets the value of the totalcount property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setTotalcount(BigInteger value) {
        this.totalcount = value;
    }

    /**
     * Gets the value of the weightresolution property.
     *
     * @return possible object is
     * {@link StringDescriptionType }
     */
    public StringDescriptionType getWeightresolution() {
        return weightresolution;
    }

    /**
     * Sets the value of the weightresolution property.
     *
     * @param value allowed object is
     *              {@link StringDescriptionType }
     */
    public void setWeightresolution(StringDescriptionType value) {
        this.weightresolution = value;
    }

    /**
     * Gets the value of the totalweight property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getTotalweight() {
        return totalweight;
    }

    /**
     * Sets the value of the totalweight property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setTotalweight(BigDecimal value) {
        this.totalweight = value;
    }

    /**
     * Gets the value of the interval property.
     *
     * @return possible object is
     * {@link StringDescriptionType }
     */
    public StringDescriptionType getInterval() {
        return interval;
    }

    /**
     * Sets the value of the interval property.
     *
     * @param value allowed object is
     *              {@link StringDescriptionType }
     */
    public void setInterval(StringDescriptionType value) {
        this.interval = value;
    }

    /**
     * Gets the value of the devstage property.
     *
     * @return possible object is
     * {@link StringDescriptionType }
     */
    public StringDescriptionType getDevstage() {
        return devstage;
    }

    /**
     * Sets the value of the devstage property.
     *
     * @param value allowed object is
     *              {@link StringDescriptionType }
     */
    public void setDevstage(StringDescriptionType value) {
        this.devstage = value;
    }

    /**
     * Gets the value of the lengthmeasurement property.
     *
     * @return possible object is
     * {@link StringDescriptionType }
     */
    public StringDescriptionType getLengthmeasurement() {
        return lengthmeasurement;
    }

    /**
     * Sets the value of the lengthmeasurement property.
     *
     * @param value allowed object is
     *              {@link StringDescriptionType }
     */
    public void setLengthmeasurement(StringDescriptionType value) {
        this.lengthmeasurement = value;
    }

    /**
     * Gets the value of the preylength property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the preylength property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPreylength().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PreylengthType }
     */
    public List<PreylengthType> getPreylength() {
        // Lazy creation keeps callers from seeing null when a prey has no length entries.
        if (preylength == null) {
            preylength = new ArrayList<PreylengthType>();
        }
        // The live list is returned; adding to it is the only way to attach preylength entries.
        return this.preylength;
    }

    /**
     * Gets the value of the copepodedevstage property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the copepodedevstage property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCopepodedevstage().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CopepodedevstageType }
     */
    public List<CopepodedevstageType> getCopepodedevstage() {
        // Created on first access, the same way as preylength.
        if (copepodedevstage == null) {
            copepodedevstage = new ArrayList<CopepodedevstageType>();
        }
        // The live list is returned so copepod development stages are added through it.
        return this.copepodedevstage;
    }

    /**
     * Gets the value of the fishno property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getFishno() {
        return fishno;
    }

    /**
     * Sets the value of the fishno property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setFishno(BigInteger value) {
        this.fishno = value;
    }

    /**
     * Gets the value of the partno property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getPartno() {
        return partno;
    }

    /**
     * Sets the value of the partno property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setPartno(BigInteger value) {
        this.partno = value;
    }

    /**
     * Gets the value of the species property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSpecies() {
        return species;
    }

    /**
     * Sets the value of the species property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSpecies(String value) {
        this.species = value;
    }

}
