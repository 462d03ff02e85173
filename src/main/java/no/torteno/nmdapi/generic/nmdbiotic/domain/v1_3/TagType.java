package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TagType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TagType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tagtype" type="{http://www.torteno.no/formats/nmdbiotic/v1.3}StringDescriptionType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="tagno" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TagType", propOrder = { "tagtype" })
public class TagType {

	// tagtype is an optional child element, so a missing one leaves this field null and nothing is
	// written for it on marshal.
	protected StringDescriptionType tagtype;
	// tagno is an attribute and is not listed in propOrder; it goes through BigIntegerAdapter like
	// every BigInteger in this package.
	@XmlAttribute(name = "tagno", required = true)
	protected BigInteger tagno;

	/**
	 * Gets the value of the tagtype property.
	 * 
	 * @return possible object is {@link StringDescriptionType }
	 * 
	 */
	public StringDescriptionType getTagtype() {
		return tagtype;
	}

	/**
	 * Sets the value of the tagtype property.
	 * 
	 * @param value
	 *            allowed object is {@link StringDescriptionType }
	 * 
	 */
	public void setTagtype(StringDescriptionType value) {
		this.tagtype = value;
	}

	/**
	 * Gets the value of the tagno property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getTagno() {
		return tagno;
	}

	/**
	 * Sets the value of the tagno property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setTagno(BigInteger value) {
		this.tagno = value;
	}

}
