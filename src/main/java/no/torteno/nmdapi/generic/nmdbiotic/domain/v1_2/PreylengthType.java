package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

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

    // The required flag on count affects only a generated schema; a null count is omitted, not
    // rejected. count is the element body and length is an attribute. So one entry is written as a
    // preylength element with a length attribute around a count element.
    @XmlElement(required = true)
    protected BigInteger count;
    @XmlAttribute(name = "length", required = true)
    protected BigDecimal length;

    /**
     * Henter verdien til count-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Setter verdien til count-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Henter verdien til length-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getLength() {
        return length;
    }

    /**
     * Setter verdien til length-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setLength(BigDecimal value) {
        this.length = value;
    }

}
