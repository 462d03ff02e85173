package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Class for contain age determination data.
 * 
 * <p>
 * Java class for AgedeterminationType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * 
 * &lt;complexType name="AgedeterminationType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="age" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="spawningage" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="spawningzones" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="readability" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="otolithtype" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="otolithedge" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="otolithcentre" type="{http://www.torteno.no/formats/nmdbiotic/v1_1}StringDescriptionType"/&gt;
 *         &lt;element name="calibration" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzone1" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzone2" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzone3" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzone4" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzone5" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzone6" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzone7" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzone8" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzone9" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="growthzonestotal" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="coastalannuli" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *         &lt;element name="oceanicannuli" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgedeterminationType", propOrder = {
    "age",
    "spawningage",
    "spawningzones",
    "readability",
    "otolithtype",
    "otolithedge",
    "otolithcentre",
    "calibration",
    "growthzone1",
    "growthzone2",
    "growthzone3",
    "growthzone4",
    "growthzone5",
    "growthzone6",
    "growthzone7",
    "growthzone8",
    "growthzone9",
    "growthzonestotal",
    "coastalannuli",
    "oceanicannuli"
})
public class AgedeterminationType {

    // With field access, every name in propOrder must match a field here, or JAXB fails to build
    // its context. No element carries a required flag, so a null field is left out when
    // marshalling. A missing element leaves the field null on input.
    protected BigInteger age;
    protected BigInteger spawningage;
    protected BigInteger spawningzones;
    // These StringDescriptionType fields are nested elements with their own structure, not plain
    // text, and each one is null when its element is absent.
    protected StringDescriptionType readability;
    protected StringDescriptionType otolithtype;
    protected StringDescriptionType otolithedge;
    protected StringDescriptionType otolithcentre;
    // calibration is kept as a plain integer; nothing in this class interprets or range-checks it.
    protected BigInteger calibration;
    // The growth zones are nine separate fields, each an element in a fixed position. Adding a
    // zone needs a new field, its accessors and a propOrder entry placed before growthzonestotal.
    protected BigInteger growthzone1;
    protected BigInteger growthzone2;
    protected BigInteger growthzone3;
    protected BigInteger growthzone4;
    protected BigInteger growthzone5;
    protected BigInteger growthzone6;
    protected BigInteger growthzone7;
    protected BigInteger growthzone8;
    protected BigInteger growthzone9;
    // growthzonestotal is stored as given. Nothing here computes it from growthzone1 to
    // growthzone9 or checks it against them, so the two can disagree.
    protected BigInteger growthzonestotal;
    // coastalannuli and oceanicannuli are independent values, and nothing here requires them to
    // add up to any other field.
    protected BigInteger coastalannuli;
    protected BigInteger oceanicannuli;
    // no is the only attribute and stays out of propOrder, which may list only elements. required
    // is not enforced on marshal without a schema, so a null no is silently omitted.
    @XmlAttribute(name = "no", required = true)
    protected BigInteger no;

    /**
     * Gets the value of the age property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getAge() {
        // BigInteger is immutable, so returning the stored reference cannot let a caller alter
        // this object's state.
        return age;
    }

    /**
     * Sets the value of the age property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setAge(BigInteger value) {
        // A null value clears the field, and the age element then disappears from the marshalled
        // output.
        this.age = value;
    }

    /**
     * Gets the value of the spawningage property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSpawningage() {
        return spawningage;
    }

    /**
     * Sets the value of the spawningage property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSpawningage(BigInteger value) {
        this.spawningage = value;
    }

    /**
     * Gets the value of the spawningzones property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSpawningzones() {
        return spawningzones;
    }

    /**
     * Sets the value of the spawningzones property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSpawningzones(BigInteger value) {
        this.spawningzones = value;
    }

    /**
     * Gets the value of the readability property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getReadability() {
        return readability;
    }

    /**
     * Sets the value of the readability property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setReadability(StringDescriptionType value) {
        this.readability = value;
    }

    /**
     * Gets the value of the otolithtype property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getOtolithtype() {
        return otolithtype;
    }

    /**
     * Sets the value of the otolithtype property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setOtolithtype(StringDescriptionType value) {
        this.otolithtype = value;
    }

    /**
     * Gets the value of the otolithedge property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getOtolithedge() {
        return otolithedge;
    }

    /**
     * Sets the value of the otolithedge property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setOtolithedge(StringDescriptionType value) {
        this.otolithedge = value;
    }

    /**
     * Gets the value of the otolithcentre property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getOtolithcentre() {
        return otolithcentre;
    }

    /**
     * Sets the value of the otolithcentre property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setOtolithcentre(StringDescriptionType value) {
        this.otolithcentre = value;
    }

    /**
     * Gets the value of the calibration property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getCalibration() {
        return calibration;
    }

    /**
     * Sets the value of the calibration property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setCalibration(BigInteger value) {
        this.calibration = value;
    }

    /**
     * Gets the value of the growthzone1 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone1() {
        // The getters for the nine zones return null for any zone whose element was absent, so
        // callers summing zones must skip nulls.
        return growthzone1;
    }

    /**
     * Sets the value of the growthzone1 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone1(BigInteger value) {
        // No ordering or range rule links the zones. Any zone may be set or left null on its own.
        this.growthzone1 = value;
    }

    /**
     * Gets the value of the growthzone2 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone2() {
        return growthzone2;
    }

    /**
     * Sets the value of the growthzone2 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone2(BigInteger value) {
        this.growthzone2 = value;
    }

    /**
     * Gets the value of the growthzone3 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone3() {
        return growthzone3;
    }

    /**
     * Sets the value of the growthzone3 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone3(BigInteger value) {
        this.growthzone3 = value;
    }

    /**
     * Gets the value of the growthzone4 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone4() {
        return growthzone4;
    }

    /**
     * Sets the value of the growthzone4 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone4(BigInteger value) {
        this.growthzone4 = value;
    }

    /**
     * Gets the value of the growthzone5 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone5() {
        return growthzone5;
    }

    /**
     * Sets the value of the growthzone5 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone5(BigInteger value) {
        this.growthzone5 = value;
    }

    /**
     * Gets the value of the growthzone6 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone6() {
        return growthzone6;
    }

    /**
     * Sets the value of the growthzone6 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone6(BigInteger value) {
        this.growthzone6 = value;
    }

    /**
     * Gets the value of the growthzone7 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone7() {
        return growthzone7;
    }

    /**
     * Sets the value of the growthzone7 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone7(BigInteger value) {
        this.growthzone7 = value;
    }

    /**
     * Gets the value of the growthzone8 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone8() {
        return growthzone8;
    }

    /**
     * Sets the value of the growthzone8 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone8(BigInteger value) {
        this.growthzone8 = value;
    }

    /**
     * Gets the value of the growthzone9 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone9() {
        return growthzone9;
    }

    /**
     * Sets the value of the growthzone9 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone9(BigInteger value) {
        this.growthzone9 = value;
    }

    /**
     * Gets the value of the growthzonestotal property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzonestotal() {
        // This may be null even when individual zones are set, and the reverse is also possible.
        return growthzonestotal;
    }

    /**
     * Sets the value of the growthzonestotal property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzonestotal(BigInteger value) {
        // Setting the total does not touch or check growthzone1 to growthzone9.
        this.growthzonestotal = value;
    }

    /**
     * Gets the value of the coastalannuli property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getCoastalannuli() {
        return coastalannuli;
    }

    /**
     * Sets the value of the coastalannuli property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setCoastalannuli(BigInteger value) {
        this.coastalannuli = value;
    }

    /**
     * Gets the value of the oceanicannuli property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getOceanicannuli() {
        return oceanicannuli;
    }

    /**
     * Sets the value of the oceanicannuli property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setOceanicannuli(BigInteger value) {
        this.oceanicannuli = value;
    }

    /**
     * Gets the value of the no property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getNo() {
        return no;
    }

    /**
     * Sets the value of the no property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setNo(BigInteger value) {
        // null is accepted here even though the attribute is required, and the object then
        // marshals without no.
        this.no = value;
    }

}
