package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_1;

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
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreylengthType", propOrder = {
    "count"
})
public class PreylengthType {

    // count is the only child element and is marked required; as with the attributes, this is only
    // enforced when a schema validates, so null is still accepted at run time.
    @XmlElement(required = true)
    protected BigInteger count;
    // length is an attribute and a BigDecimal, so a length such as 12.5 keeps its exact decimal
    // value through the BigDecimalAdapter.
    @XmlAttribute(name = "length", required = true)
    protected BigDecimal length;

    /**
     * Gets the value of the count property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Gets the value of the length property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getLength() {
        return length;
    }

    /**
     * Sets the value of the length property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setLength(BigDecimal value) {
        this.length = value;
    }

}
