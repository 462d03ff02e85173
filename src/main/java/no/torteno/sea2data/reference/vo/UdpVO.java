package no.torteno.sea2data.reference.vo;

import java.util.Date;

import no.torteno.sea2data.core.vo.DescriptiveVO;

/**
 * User-defined property. The vartype field holds one of the UDP_ type codes declared below.
 */
public class UdpVO extends DescriptiveVO {

	/**
	 * These numbers are compared against vartype. Changing them breaks the match with values that
	 * are already stored.
	 */
	public final static int UDP_REAL = 1;
	public final static int UDP_INTEGER = 2;
	public final static int UDP_TEXT = 3;
	public final static int UDP_LIST = 4;
	public final static int UDP_BLOB = 5;

	private static final long serialVersionUID = 1L;
	private String nameinformula;
	/**
	 * Starts as null, meaning no unit, until a value is set.
	 */
	private String id_unit=null;
	private Integer vartype;
	private Date validfrom;
	private Date validto;

	private String udpName;

	/**
	 * Passes "List" as the title with no parent VO class.
	 */
	public UdpVO() {
		super("List", null, "1.0.7");
	}

	/**
	 * Sets only udpName, which is a separate field from any inherited name.
	 */
	public UdpVO(String udpName) {
		this();
		this.udpName = udpName;
	}

	/**
	 * @return the id_unit
	 */
	public String getId_unit() {
		return id_unit;
	}

	/**
	 * @param id_unit the id_unit to set
	 */
	public void setId_unit(String id_unit) {
		this.id_unit = id_unit;
	}

	/**
	 * @return the nameinformula
	 */
	public String getNameinformula() {
		return nameinformula;
	}

	/**
	 * @param nameinformula the nameinformula to set
	 */
	public void setNameinformula(String nameinformula) {
		this.nameinformula = nameinformula;
	}

	/**
	 * @return the vartype
	 */
	public Integer getVartype() {
		return vartype;
	}

	/**
	 * @param vartype the vartype to set
	 */
	public void setVartype(Integer vartype) {
		this.vartype = vartype;
	}

	/**
	 * @return the validfrom
	 */
	public Date getValidfrom() {
		return validfrom;
	}

	/**
	 * @param validfrom the validfrom to set
	 */
	public void setValidfrom(Date validfrom) {
		this.validfrom = validfrom;
	}

	/**
	 * @return the validto
	 */
	public Date getValidto() {
		return validto;
	}

	/**
	 * @param validto the validto to set
	 */
	public void setValidto(Date validto) {
		this.validto = validto;
	}

	/**
	 * @return the udpName
	 */
	public String getUdpName() {
		return udpName;
	}

	/**
	 * @param udpName the udpName to set
	 */
	public void setUdpName(String udpName) {
		this.udpName = udpName;
	}
}
