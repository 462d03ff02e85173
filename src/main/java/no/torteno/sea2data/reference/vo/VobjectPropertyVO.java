package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Property of a vobject, mapping a named attribute to a database column and SQL type. The parent
 * is VobjectVO.
 */
public class VobjectPropertyVO extends BaseVO {

	private static final long serialVersionUID = 2L;
	private String id_vobject;
	private String vobjectname;
	private String propertyname;
	private String nameinformula;
	private String columnName;
	private String sqlType;
	/**
	 * All Boolean flags are wrappers, so null means unset and is distinct from false.
	 */
	private Boolean multilanguage;
	private Integer maxlength;
	/**
	 * When set, the property is backed by the user-defined property with this id.
	 */
	private String idUdp;
	private Boolean storedUdpValue;
	private Boolean multipleAllowed;
	private String sqlalias;
	private Boolean isParentReference;
	/**
	 * Id of another vobject that supplies the lookup values for this property.
	 */
	private String idVobjectLookup;

	public VobjectPropertyVO() {
		super("Object property", VobjectVO.class, "1.0.7");
	}

	/**
	 * Chains through the VobjectVO constructor so id_vobject is set before propertyname.
	 */
	public VobjectPropertyVO(VobjectVO vo, String propertyname) {
		this(vo);
		this.propertyname = propertyname;
	}

	/**
	 * Copies only the parent's id, not its name, so vobjectname stays null until it is set.
	 */
	public VobjectPropertyVO(VobjectVO vo) {
		this();
		this.id_vobject = vo.getId();
	}

	/**
	 * @return the id_vobject
	 */
	public String getId_vobject() {
		return id_vobject;
	}

	/**
	 * @param idVobject the id_vobject to set
	 */
	public void setId_vobject(String idVobject) {
		this.id_vobject = idVobject;
	}

	/**
	 * @return the vobjectname
	 */
	public String getVobjectname() {
		return vobjectname;
	}

	/**
	 * @param vobjectname the vobjectname to set
	 */
	public void setVobjectname(String vobjectname) {
		this.vobjectname = vobjectname;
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
	 * @return the propertyname
	 */
	public String getPropertyname() {
		return propertyname;
	}

	/**
	 * @param propertyname the propertyname to set
	 */
	public void setPropertyname(String propertyname) {
		this.propertyname = propertyname;
	}

	/**
	 * @return the column_name
	 */
	public String getColumnName() {
		return columnName;
	}

	/**
	 * @param columnName the column_name to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * @return the sqltype
	 */
	public String getSqlType() {
		return sqlType;
	}

	/**
	 * @param sqlType the sqltype to set
	 */
	public void setSqlType(String sqlType) {
		this.sqlType = sqlType;
	}

	/**
	 * @return the maxlength
	 */
	public Integer getMaxlength() {
		return maxlength;
	}

	/**
	 * @param maxlength the maxlength to set
	 */
	public void setMaxlength(Integer maxlength) {
		this.maxlength = maxlength;
	}

	/**
	 * @return the multilanguage
	 */
	public Boolean getMultilanguage() {
		return multilanguage;
	}

	/**
	 * @param multilanguage the multilanguage to set
	 */
	public void setMultilanguage(Boolean multilanguage) {
		this.multilanguage = multilanguage;
	}

    /**
     * @return the isParentReference
     */
    public Boolean getIsParentReference() {
        return isParentReference;
    }

    /**
     * @param isParentReference the isParentReference to set
     */
    public void setIsParentReference(Boolean isParentReference) {
        this.isParentReference = isParentReference;
    }

	@Override
	public String description() {
		if (propertyname == null) {
			return "";
		}
		return propertyname;
	}

	/**
	 * @return the idUdp
	 */
	public String getIdUdp() {
		return idUdp;
	}

	/**
	 * @param idUdp the idUdp to set
	 */
	public void setIdUdp(String idUdp) {
		this.idUdp = idUdp;
	}

	/**
	 * @return the multipleAllowed
	 */
	public Boolean getMultipleAllowed() {
		return multipleAllowed;
	}

	/**
	 * @param multipleAllowed the multipleAllowed to set
	 */
	public void setMultipleAllowed(Boolean multipleAllowed) {
		this.multipleAllowed = multipleAllowed;
	}

	/**
	 * @return the storedUdpValue
	 */
	public Boolean getStoredUdpValue() {
		return storedUdpValue;
	}

	/**
	 * @param storedUdpValue the storedUdpValue to set
	 */
	public void setStoredUdpValue(Boolean storedUdpValue) {
		this.storedUdpValue = storedUdpValue;
	}

    /**
     * @return the sqlalias
     */
    public String getSqlalias() {
        return sqlalias;
    }

    /**
     * @param sqlalias the sqlalias to set
     */
    public void setSqlalias(String sqlalias) {
        this.sqlalias = sqlalias;
    }

    /**
     * @return the idVobjectLookup
     */
    public String getIdVobjectLookup() {
        return idVobjectLookup;
    }

    /**
     * @param idVobjectLookup the idVobjectLookup to set
     */
    public void setIdVobjectLookup(String idVobjectLookup) {
        this.idVobjectLookup = idVobjectLookup;
    }

	@Override
	public String toString() {
		return vobjectname + "." + propertyname;
	}

}
