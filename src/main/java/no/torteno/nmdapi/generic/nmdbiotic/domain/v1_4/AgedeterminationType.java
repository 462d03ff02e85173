package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AgedeterminationType complex type.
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
@XmlRootElement(name="agedetermination")
public class AgedeterminationType {

    // Access is FIELD, so JAXB binds these fields directly and each field name is also its element
    // name. Every field here except the attribute 'no' must appear in propOrder under the same
    // name. Adding, renaming or dropping one without the matching change there makes JAXB reject
    // the class when the context is built. Elements are written in propOrder sequence, not in
    // declaration order.
    protected BigInteger age;
    // BigInteger holds any integer the document contains without overflow. No range or sign is
    // checked here, so a negative or very large age or spawning value passes through unchanged.
    protected BigInteger spawningage;
    protected BigInteger spawningzones;
    // These four hold StringDescriptionType objects, so their nested content is decided by that
    // type's own mapping rather than by this class.
    protected StringDescriptionType readability;
    protected StringDescriptionType otolithtype;
    protected StringDescriptionType otolithedge;
    protected StringDescriptionType otolithcentre;
    protected BigInteger calibration;
    // growthzone1 to growthzone9 are separate elements, not a list. growthzonestotal is stored
    // exactly as given and is never computed from them, so nothing here keeps it equal to their
    // sum or their count.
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
    protected BigInteger coastalannuli;
    protected BigInteger oceanicannuli;
    // 'no' is an XML attribute, so it stays out of propOrder. required = true only marks it as
    // required in a generated schema; JAXB does not check it by itself. Unless a schema is set on
    // the unmarshaller, a document without the attribute leaves this field null, and marshalling a
    // null value simply omits the attribute.
    @XmlAttribute(name = "no", required = true)
    protected BigInteger no;

    /**
     * Gets the value of the age property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getAge() {
        // Getters in this class return the field as is, never a default. Null means the element
        // was absent or never set.
        return age;
    }

    /**
     * Sets the value of the age property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setAge(BigInteger value) {
        // Setters store the value without any check. Passing null clears the field, and the
        // element is then left out on the next marshal.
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
        return growthzone1;
    }

    /**
     * Sets the value of the growthzone1 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone1(BigInteger value) {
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
        return growthzonestotal;
    }

    /**
     * Sets the value of the growthzonestotal property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzonestotal(BigInteger value) {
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
        // This may be null even though the attribute is declared required, because nothing here
        // enforces it.
        return no;
    }

    /**
     * Sets the value of the no property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setNo(BigInteger value) {
        this.no = value;
    }

}
