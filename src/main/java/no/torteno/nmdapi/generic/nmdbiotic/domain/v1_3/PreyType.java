package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_3;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PreyType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreyType", propOrder = { "digestion", "totalcount",
		"weightresolution", "totalweight", "interval", "devstage",
		"lengthmeasurement", "preylength", "copepodedevstage" })
public class PreyType {

	// Child elements come out in the propOrder listed on the class, so digestion is always written
	// first and copepodedevstage last, whatever order the fields are set in.
	protected StringDescriptionType digestion;
	// totalcount uses the package-level BigIntegerAdapter, and an absent element leaves it null
	// rather than zero.
	protected BigInteger totalcount;
	protected StringDescriptionType weightresolution;
	// totalweight uses the package-level BigDecimalAdapter, so its scale and text form in XML are
	// whatever that adapter produces.
	protected BigDecimal totalweight;
	protected StringDescriptionType interval;
	protected StringDescriptionType devstage;
	protected StringDescriptionType lengthmeasurement;
	// Both list fields start as null and are only created by their getters; marshalling a null
	// list and an empty list give the same output, which is no elements.
	protected List<PreylengthType> preylength;
	protected List<CopepodedevstageType> copepodedevstage;
	// fishno, partno and species are attributes and so sit outside propOrder; required is only
	// checked when schema validation is enabled.
	@XmlAttribute(name = "fishno", required = true)
	protected BigInteger fishno;
	@XmlAttribute(name = "partno", required = true)
	protected BigInteger partno;
	@XmlAttribute(name = "species", required = true)
	protected String species;

	/**
	 * Gets the value of the digestion property.
	 * 
	 * @return possible object is {@link StringDescriptionType }
	 * 
	 */
	public StringDescriptionType getDigestion() {
		return digestion;
	}

	/**
	 * Sets the value of the digestion property.
	 * 
	 * @param value
	 *            allowed object is {@link StringDescriptionType }
	 * 
	 */
	public void setDigestion(StringDescriptionType value) {
		this.digestion = value;
	}

	/**
	 * Gets the value of the totalcount property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getTotalcount() {
		return totalcount;
	}

	/**
	 * Sets the value of the totalcount property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setTotalcount(BigInteger value) {
		this.totalcount = value;
	}

	/**
	 * Gets the value of the weightresolution property.
	 * 
	 * @return possible object is {@link StringDescriptionType }
	 * 
	 */
	public StringDescriptionType getWeightresolution() {
		return weightresolution;
	}

	/**
	 * Sets the value of the weightresolution property.
	 * 
	 * @param value
	 *            allowed object is {@link StringDescriptionType }
	 * 
	 */
	public void setWeightresolution(StringDescriptionType value) {
		this.weightresolution = value;
	}

	/**
	 * Gets the value of the totalweight property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getTotalweight() {
		return totalweight;
	}

	/**
	 * Sets the value of the totalweight property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setTotalweight(BigDecimal value) {
		this.totalweight = value;
	}

	/**
	 * Gets the value of the interval property.
	 * 
	 * @return possible object is {@link StringDescriptionType }
	 * 
	 */
	public StringDescriptionType getInterval() {
		return interval;
	}

	/**
	 * Sets the value of the interval property.
	 * 
	 * @param value
	 *            allowed object is {@link StringDescriptionType }
	 * 
	 */
	public void setInterval(StringDescriptionType value) {
		this.interval = value;
	}

	/**
	 * Gets the value of the devstage property.
	 * 
	 * @return possible object is {@link StringDescriptionType }
	 * 
	 */
	public StringDescriptionType getDevstage() {
		return devstage;
	}

	/**
	 * Sets the value of the devstage property.
	 * 
	 * @param value
	 *            allowed object is {@link StringDescriptionType }
	 * 
	 */
	public void setDevstage(StringDescriptionType value) {
		this.devstage = value;
	}

	/**
	 * Gets the value of the lengthmeasurement property.
	 * 
	 * @return possible object is {@link StringDescriptionType }
	 * 
	 */
	public StringDescriptionType getLengthmeasurement() {
		return lengthmeasurement;
	}

	/**
	 * Sets the value of the lengthmeasurement property.
	 * 
	 * @param value
	 *            allowed object is {@link StringDescriptionType }
	 * 
	 */
	public void setLengthmeasurement(StringDescriptionType value) {
		this.lengthmeasurement = value;
	}

	/**
	 * Gets the value of the preylength property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the preylength property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPreylength().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PreylengthType }
	 * 
	 * 
	 */
	public List<PreylengthType> getPreylength() {
		// Lazy creation means getPreylength never returns null, and elements added to the result
		// are marshalled in the order they were added.
		if (preylength == null) {
			preylength = new ArrayList<PreylengthType>();
		}
		// This is the stored list itself, not a copy.
		return this.preylength;
	}

	/**
	 * Gets the value of the copepodedevstage property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the copepodedevstage property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCopepodedevstage().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CopepodedevstageType }
	 * 
	 * 
	 */
	public List<CopepodedevstageType> getCopepodedevstage() {
		// Same lazy pattern as preylength; after the first call the list is kept on the object for
		// its whole lifetime.
		if (copepodedevstage == null) {
			copepodedevstage = new ArrayList<CopepodedevstageType>();
		}
		return this.copepodedevstage;
	}

	/**
	 * Gets the value of the fishno property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getFishno() {
		return fishno;
	}

	/**
	 * Sets the value of the fishno property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setFishno(BigInteger value) {
		this.fishno = value;
	}

	/**
	 * Gets the value of the partno property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getPartno() {
		return partno;
	}

	/**
	 * Sets the value of the partno property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setPartno(BigInteger value) {
		this.partno = value;
	}

	/**
	 * Gets the value of the species property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSpecies() {
		return species;
	}

	/**
	 * Sets the value of the species property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSpecies(String value) {
		this.species = value;
	}

}
