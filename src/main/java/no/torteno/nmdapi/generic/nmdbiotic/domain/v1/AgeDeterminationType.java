package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Used to represent age info
 *
 *
 * <p>
 * Java class for AgeDeterminationType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="AgeDeterminationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="age" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="spawningage" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="spawningzones" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="readability" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="otolithtype" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="otolithedge" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="otolithcentre" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="calibration" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="desc" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="growthzone1" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="growthzone2" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="growthzone3" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="growthzone4" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="growthzone5" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="growthzone6" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="growthzone7" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="growthzone8" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="growthzone9" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="growthzonestotal" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgeDeterminationType", propOrder = {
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
    "growthzonestotal"
})
public class AgeDeterminationType {

    // The class has no root element annotation. It can only be marshalled as a child of another
    // type or inside a JAXBElement. These counts are unbounded BigIntegers, and no range or
    // relation between them is checked.
    protected BigInteger age;
    protected BigInteger spawningage;
    protected BigInteger spawningzones;
    // The five coded fields share one type. Each is omitted from the output while null, and its
    // place in the output follows propOrder, not field order.
    protected StringDescriptionType readability;
    protected StringDescriptionType otolithtype;
    protected StringDescriptionType otolithedge;
    protected StringDescriptionType otolithcentre;
    protected StringDescriptionType calibration;
    // The nine growth zones are separate fields in a fixed order. A further zone would need its
    // own field, accessor pair and propOrder entry, placed before growthzonestotal.
    protected BigInteger growthzone1;
    protected BigInteger growthzone2;
    protected BigInteger growthzone3;
    protected BigInteger growthzone4;
    protected BigInteger growthzone5;
    protected BigInteger growthzone6;
    protected BigInteger growthzone7;
    protected BigInteger growthzone8;
    protected BigInteger growthzone9;
    // growthzonestotal is stored independently. Nothing here ties it to how many growthzone fields
    // are set or to their sum; for example, zones 1 to 3 set with a total of 5 is accepted.
    protected BigInteger growthzonestotal;
    // Maps the required attribute named no. Nothing here checks that it is present or that it is
    // unique among sibling entries.
    @XmlAttribute(name = "no", required = true)
    protected BigInteger no;

    /**
     * Gets the value of the age property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getAge() {
        return age;
    }

    /**
     * Sets the value of the age property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setAge(BigInteger value) {
        // BigInteger is immutable, so storing the caller's instance cannot let it change later.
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
        // The object is stored as passed, not copied. Changes made through the caller's reference
        // are seen here too.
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
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getCalibration() {
        return calibration;
    }

    /**
     * Sets the value of the calibration property.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setCalibration(StringDescriptionType value) {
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
        // Each zone setter accepts null, which removes that zone's element from the output without
        // shifting the other zones.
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
        // Setting the total does not recompute or check the individual zones, and setting a zone
        // does not update the total.
        this.growthzonestotal = value;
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
        // A null here leaves out an attribute the schema requires. The setter does not reject it.
        this.no = value;
    }

}
