package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/*
 * <p>Java class for AgedeterminationType complex type.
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

    // With FIELD access JAXB reads and writes these fields directly. Unmarshalling never calls the
    // setters, so a check added to a setter is skipped for data read from XML.
    protected BigInteger age;
    // Each field maps to a child element with the same name, written in propOrder sequence.
    // Renaming or adding a field needs the same change in propOrder, or creating the JAXB context
    // fails.
    protected BigInteger spawningage;
    protected BigInteger spawningzones;
    // The StringDescriptionType fields hold nested elements of that type, not plain text. A null
    // field means the element is absent and is left out on marshal.
    protected StringDescriptionType readability;
    protected StringDescriptionType otolithtype;
    protected StringDescriptionType otolithedge;
    protected StringDescriptionType otolithcentre;
    // BigInteger has no fixed range, so any integer read from the XML is kept exactly and never
    // overflows.
    protected BigInteger calibration;
    // growthzone1 to growthzone9 are independent values with nothing tying them to each other or
    // to growthzonestotal.
    protected BigInteger growthzone1;
    protected BigInteger growthzone2;
    protected BigInteger growthzone3;
    protected BigInteger growthzone4;
    protected BigInteger growthzone5;
    protected BigInteger growthzone6;
    protected BigInteger growthzone7;
    protected BigInteger growthzone8;
    protected BigInteger growthzone9;
    // growthzonestotal is stored as given and never computed from the nine zone fields. A sum of
    // those zones need not match it.
    protected BigInteger growthzonestotal;
    protected BigInteger coastalannuli;
    protected BigInteger oceanicannuli;
    // no is an XML attribute, which is why it is not in propOrder; that list names only child
    // elements. required=true marks it mandatory in the schema, but the field still starts as null
    // and accepts null.
    @XmlAttribute(name = "no", required = true)
    protected BigInteger no;

    /*
     * Gets the value of the age property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getAge() {
        // Returns null when the age element was absent. Callers must treat null as "not recorded",
        // not as zero.
        return age;
    }

    /*
     * Sets the value of the age property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setAge(BigInteger value) {
        // Stores the given reference. BigInteger is immutable, so the caller cannot change the
        // stored value afterwards. Passing null removes the element from the next marshal.
        this.age = value;
    }

    /*
     * Gets the value of the spawningage property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSpawningage() {
        return spawningage;
    }

    /*
     * Sets the value of the spawningage property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSpawningage(BigInteger value) {
        this.spawningage = value;
    }

    /*
     * Gets the value of the spawningzones property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSpawningzones() {
        return spawningzones;
    }

    /*
     * Sets the value of the spawningzones property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSpawningzones(BigInteger value) {
        this.spawningzones = value;
    }

    /*
     * Gets the value of the readability property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getReadability() {
        return readability;
    }

    /*
     * Sets the value of the readability property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setReadability(StringDescriptionType value) {
        this.readability = value;
    }

    /*
     * Gets the value of the otolithtype property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getOtolithtype() {
        return otolithtype;
    }

    /*
     * Sets the value of the otolithtype property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setOtolithtype(StringDescriptionType value) {
        this.otolithtype = value;
    }

    /*
     * Gets the value of the otolithedge property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getOtolithedge() {
        return otolithedge;
    }

    /*
     * Sets the value of the otolithedge property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setOtolithedge(StringDescriptionType value) {
        this.otolithedge = value;
    }

    /*
     * Gets the value of the otolithcentre property.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getOtolithcentre() {
        return otolithcentre;
    }

    /*
     * Sets the value of the otolithcentre property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setOtolithcentre(StringDescriptionType value) {
        this.otolithcentre = value;
    }

    /*
     * Gets the value of the calibration property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getCalibration() {
        return calibration;
    }

    /*
     * Sets the value of the calibration property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setCalibration(BigInteger value) {
        this.calibration = value;
    }

    /*
     * Gets the value of the growthzone1 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone1() {
        return growthzone1;
    }

    /*
     * Sets the value of the growthzone1 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone1(BigInteger value) {
        this.growthzone1 = value;
    }

    /*
     * Gets the value of the growthzone2 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone2() {
        return growthzone2;
    }

    /*
     * Sets the value of the growthzone2 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone2(BigInteger value) {
        this.growthzone2 = value;
    }

    /*
     * Gets the value of the growthzone3 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone3() {
        return growthzone3;
    }

    /*
     * Sets the value of the growthzone3 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone3(BigInteger value) {
        this.growthzone3 = value;
    }

    /*
     * Gets the value of the growthzone4 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone4() {
        return growthzone4;
    }

    /*
     * Sets the value of the growthzone4 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone4(BigInteger value) {
        this.growthzone4 = value;
    }

    /*
     * Gets the value of the growthzone5 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone5() {
        return growthzone5;
    }

    /*
     * Sets the value of the growthzone5 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone5(BigInteger value) {
        this.growthzone5 = value;
    }

    /*
     * Gets the value of the growthzone6 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone6() {
        return growthzone6;
    }

    /*
     * Sets the value of the growthzone6 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone6(BigInteger value) {
        this.growthzone6 = value;
    }

    /*
     * Gets the value of the growthzone7 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone7() {
        return growthzone7;
    }

    /*
     * Sets the value of the growthzone7 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone7(BigInteger value) {
        this.growthzone7 = value;
    }

    /*
     * Gets the value of the growthzone8 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone8() {
        return growthzone8;
    }

    /*
     * Sets the value of the growthzone8 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone8(BigInteger value) {
        this.growthzone8 = value;
    }

    /*
     * Gets the value of the growthzone9 property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzone9() {
        return growthzone9;
    }

    /*
     * Sets the value of the growthzone9 property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzone9(BigInteger value) {
        this.growthzone9 = value;
    }

    /*
     * Gets the value of the growthzonestotal property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGrowthzonestotal() {
        // Returns the stored total as read or set. It is not derived from the zone fields, so it
        // may be null while zones are present.
        return growthzonestotal;
    }

    /*
     * Sets the value of the growthzonestotal property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGrowthzonestotal(BigInteger value) {
        // Setting the total does not adjust any growthzone field, and setting a zone does not
        // adjust the total.
        this.growthzonestotal = value;
    }

    /*
     * Gets the value of the coastalannuli property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getCoastalannuli() {
        return coastalannuli;
    }

    /*
     * Sets the value of the coastalannuli property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setCoastalannuli(BigInteger value) {
        this.coastalannuli = value;
    }

    /*
     * Gets the value of the oceanicannuli property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getOceanicannuli() {
        return oceanicannuli;
    }

    /*
     * Sets the value of the oceanicannuli property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setOceanicannuli(BigInteger value) {
        this.oceanicannuli = value;
    }

    /*
     * Gets the value of the no property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getNo() {
        // For an object built in code this stays null until setNo is called. Only unmarshalled
        // data carries the attribute value.
        return no;
    }

    /*
     * Sets the value of the no property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setNo(BigInteger value) {
        this.no = value;
    }

}
