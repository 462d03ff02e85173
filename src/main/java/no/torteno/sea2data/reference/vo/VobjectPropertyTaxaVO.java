package no.torteno.sea2data.reference.vo;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Stores predefined properories that live on all decendants for a given taxa
 */
public class VobjectPropertyTaxaVO extends BaseVO {

    private static final long serialVersionUID = 2L;
    private String id_taxa;
    /**
     * A null value here means unset and is distinct from false.
     */
    private Boolean taxainherit;
    /**
     * Integer code, not a boolean; no mapping for its values is defined in this class.
     */
    private Integer sexdependent;
    private String id_vobjectproperty;
    /**
     * Optional link to a user-defined property (UdpVO) by its id.
     */
    private String idUdp;
    /**
     * Validity period for this property on the taxon. The Date objects are stored by reference.
     */
    private Date validfrom;
    private Date validto;

    public VobjectPropertyTaxaVO() {
        super("Taxa object property", TaxaVO.class, "1.0.7");
    }

    /**
     * @return the id_Taxa
     */
    public String getId_taxa() {
        return id_taxa;
    }

    /**
     * @param idTaxa the id_Taxa to set
     */
    public void setId_taxa(String idTaxa) {
        this.id_taxa = idTaxa;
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
     * @return the id_VobjectProperty
     */
    public String getId_vobjectproperty() {
        return id_vobjectproperty;
    }

    /**
     * @param id_vobject_property the id_Vobject_Property to set
     */
    public void setId_vobjectproperty(String id_vobject_property) {
        this.id_vobjectproperty = id_vobject_property;
    }

    /**
     * @return the sexdependent
     */
    public Integer getSexdependent() {
        return sexdependent;
    }

    /**
     * @param sexdependent the sexdependent to set
     */
    public void setSexdependent(Integer sexdependent) {
        this.sexdependent = sexdependent;
    }

    /**
     * @return the taxainherit
     */
    public Boolean getTaxainherit() {
        return taxainherit;
    }

    /**
     * @param taxainherit the taxainherit to set
     */
    public void setTaxainherit(Boolean taxainherit) {
        this.taxainherit = taxainherit;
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

    @Override
    public String description() {
        if (this.getId() == null) return "";
        return this.getId();
    }
}
