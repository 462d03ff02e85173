package no.torteno.nmdapi.generic.response.v1;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for errorElementType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="errorElementType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="errorcode" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "errorElementType", propOrder = {"errorcode", "message"})
@XmlRootElement(name = "error")
public class ErrorElementType implements Serializable {

    // Fixed at 1. A field change that breaks older serialized forms needs a new value here.
    private static final long serialVersionUID = 1L;
    // required = true matches the schema's mandatory element, but the setter still accepts null.
    // Callers must set both fields before marshalling to get schema-valid output.
    @XmlElement(required = true)
    protected BigInteger errorcode;
    @XmlElement(required = true)
    protected String message;

    /**
     * Gets the value of the errorcode property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getErrorcode() {
        return errorcode;
    }

    /**
     * Sets the value of the errorcode property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setErrorcode(BigInteger value) {
        this.errorcode = value;
    }

    /**
     * Gets the value of the message property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMessage(String value) {
        this.message = value;
    }

}
