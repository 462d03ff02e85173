package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PreylengthType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * 
 *     &lt;complexType name="PreylengthType">
 *       &lt;complexContent>
 *         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *           &lt;sequence>
 *             &lt;element name="count" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *           &lt;/sequence>
 *           &lt;attribute name="length" use="required" type="{http://www.w3.org/2001/XMLSchema}decimal" />
 *         &lt;/restriction>
 *       &lt;/complexContent>
 *     &lt;/complexType>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreylengthType", propOrder = {
    "count"
})
public class PreylengthType {
    // count is converted through the BigIntegerAdapter registered in package-info. required is not
    // checked when marshalling without a schema, so a null count is left out rather than rejected.
    @XmlElement(required = true)
    protected BigInteger count;
    // length is an attribute, not an element, so it stays out of propOrder. Its text goes through
    // the package BigDecimalAdapter, and a null value drops the attribute.
    @XmlAttribute(name = "length", required = true)
    protected BigDecimal length;

    /**
     * Gets the value of the count property.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Gets the value of the length property.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getLength() {
        return length;
    }

    /**
     * Sets the value of the length property.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setLength(BigDecimal value) {
        this.length = value;
    }

}
