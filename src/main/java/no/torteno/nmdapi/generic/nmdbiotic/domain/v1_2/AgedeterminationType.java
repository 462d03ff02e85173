package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AgedeterminationType complex type.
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

    // Each field binds to a child element with the same name, because access is by field and no
    // element name is overridden. Renaming a field therefore renames the XML element. propOrder
    // must list every field name exactly, or JAXB refuses to build a context for this class.
    // Elements are written in propOrder order, not in the order declared here.
    protected BigInteger age;
    // The integer fields are BigInteger, so any size of value read from the XML fits without
    // overflow. Nothing in this class rejects negative or zero values.
    protected BigInteger spawningage;
    protected BigInteger spawningzones;
    // These four properties hold StringDescriptionType child objects rather than plain text. A
    // null value leaves the whole element out of the marshalled document.
    protected StringDescriptionType readability;
    protected StringDescriptionType otolithtype;
    protected StringDescriptionType otolithedge;
    protected StringDescriptionType otolithcentre;
    protected BigInteger calibration;
    // growthzone1 to growthzone9 are nine separate properties, not a list. Nothing here links them
    // to growthzonestotal, which is stored exactly as set and never recomputed. For example, zones
    // set to 3, 4 and 2 leave growthzonestotal at whatever was assigned, including null.
    protected BigInteger growthzone1;
    protected BigInteger growthzone2;
    protected BigInteger growthzone3;
    protected BigInteger growthzone4;
    protected BigInteger growthzone5;
    protected BigInteger growthzone6;
    protected BigInteger growthzone7;
    protected BigInteger growthzone8;
    protected BigInteger growthzone9;
    protected BigInteger growthzonestotal;
    // coastalannuli and oceanicannuli are independent of the growth zone fields. Neither is
    // derived from, or checked against, the others.
    protected BigInteger coastalannuli;
    protected BigInteger oceanicannuli;
    // required = true only shapes a generated schema. Without schema validation, a missing
    // attribute unmarshals to null, and a null value is simply left out on output.
    @XmlAttribute(name = "no", required = true)
    protected BigInteger no;

    /**
     * Gets the value of the age property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getAge() {
        // Every accessor in this class reads or writes its field directly, with no validation or
        // defaulting. Null is accepted everywhere and means the element or attribute is absent.
        return age;
    }

    /**
     * Sets the value of the age property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setAge(BigInteger value) {
        this.age = value;
    }

    /**
     * Gets the value of the spawningage property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getSpawningage() {
        return spawningage;
    }

    /**
     * Sets the value of the spawningage property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setSpawningage(BigInteger value) {
        this.spawningage = value;
    }

    /**
     * Gets the value of the spawningzones property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getSpawningzones() {
        return spawningzones;
    }

    /**
     * Sets the value of the spawningzones property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setSpawningzones(BigInteger value) {
        this.spawningzones = value;
    }

    /**
     * Gets the value of the readability property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getReadability() {
        return readability;
    }

    /**
     * Sets the value of the readability property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setReadability(StringDescriptionType value) {
        this.readability = value;
    }

    /**
     * Gets the value of the otolithtype property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getOtolithtype() {
        return otolithtype;
    }

    /**
     * Sets the value of the otolithtype property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setOtolithtype(StringDescriptionType value) {
        this.otolithtype = value;
    }

    /**
     * Gets the value of the otolithedge property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getOtolithedge() {
        return otolithedge;
    }

    /**
     * Sets the value of the otolithedge property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setOtolithedge(StringDescriptionType value) {
        this.otolithedge = value;
    }

    /**
     * Gets the value of the otolithcentre property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getOtolithcentre() {
        return otolithcentre;
    }

    /**
     * Sets the value of the otolithcentre property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setOtolithcentre(StringDescriptionType value) {
        this.otolithcentre = value;
    }

    /**
     * Gets the value of the calibration property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getCalibration() {
        return calibration;
    }

    /**
     * Sets the value of the calibration property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setCalibration(BigInteger value) {
        this.calibration = value;
    }

    /**
     * Gets the value of the growthzone1 property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone1() {
        return growthzone1;
    }

    /**
     * Sets the value of the growthzone1 property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzone1(BigInteger value) {
        this.growthzone1 = value;
    }

    /**
     * Gets the value of the growthzone2 property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone2() {
        return growthzone2;
    }

    /**
     * Sets the value of the growthzone2 property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzone2(BigInteger value) {
        this.growthzone2 = value;
    }

    /**
     * Gets the value of the growthzone3 property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone3() {
        return growthzone3;
    }

    /**
     * Sets the value of the growthzone3 property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzone3(BigInteger value) {
        this.growthzone3 = value;
    }

    /**
     * Gets the value of the growthzone4 property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone4() {
        return growthzone4;
    }

    /**
     * Sets the value of the growthzone4 property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzone4(BigInteger value) {
        this.growthzone4 = value;
    }

    /**
     * Gets the value of the growthzone5 property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone5() {
        return growthzone5;
    }

    /**
     * Sets the value of the growthzone5 property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzone5(BigInteger value) {
        this.growthzone5 = value;
    }

    /**
     * Gets the value of the growthzone6 property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone6() {
        return growthzone6;
    }

    /**
     * Sets the value of the growthzone6 property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzone6(BigInteger value) {
        this.growthzone6 = value;
    }

    /**
     * Gets the value of the growthzone7 property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone7() {
        return growthzone7;
    }

    /**
     * Sets the value of the growthzone7 property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzone7(BigInteger value) {
        this.growthzone7 = value;
    }

    /**
     * Gets the value of the growthzone8 property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone8() {
        return growthzone8;
    }

    /**
     * Sets the value of the growthzone8 property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzone8(BigInteger value) {
        this.growthzone8 = value;
    }

    /**
     * Gets the value of the growthzone9 property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone9() {
        return growthzone9;
    }

    /**
     * Sets the value of the growthzone9 property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzone9(BigInteger value) {
        this.growthzone9 = value;
    }

    /**
     * Gets the value of the growthzonestotal property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGrowthzonestotal() {
        return growthzonestotal;
    }

    /**
     * Sets the value of the growthzonestotal property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGrowthzonestotal(BigInteger value) {
        this.growthzonestotal = value;
    }

    /**
     * Gets the value of the coastalannuli property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getCoastalannuli() {
        return coastalannuli;
    }

    /**
     * Sets the value of the coastalannuli property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setCoastalannuli(BigInteger value) {
        this.coastalannuli = value;
    }

    /**
     * Gets the value of the oceanicannuli property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getOceanicannuli() {
        return oceanicannuli;
    }

    /**
     * Sets the value of the oceanicannuli property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setOceanicannuli(BigInteger value) {
        this.oceanicannuli = value;
    }

    /**
     * Gets the value of the no property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getNo() {
        return no;
    }

    /**
     * Sets the value of the no property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setNo(BigInteger value) {
        this.no = value;
    }

}
