/*
 * Value object storing one numeric value for a taxa id together with a control object id and a
 * restriction parameter id. It adds no description() override, so its label comes from the base
 * class.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Restriction on yet not connected taxa-parameters value
 */
public class RestrictionValueVO extends BaseVO {

   private static final long serialVersionUID = 1L;
    private String id_taxa; // Taxa code registered in table
    private String id_u_vobject; // Kontrollobjekt bestemming av art
    private String id_u_restriction; // Kontroll parameter bestemming av art
    /**
     * Boxed Double that stays null until setDouble_value is called.
     */
    private Double double_value; // Value
    
    public RestrictionValueVO () {
   		// TaxaVO is passed as the parent class, while most other reference VOs in this package
   		// pass null.
   		super("Taxa restriction value", TaxaVO.class,"1.0.7");
    }

    public Double getDouble_value () {
        return double_value;
    }

    public void setDouble_value (Double double_value) {
        this.double_value = double_value;
    }

    public String getId_taxa () {
        return id_taxa;
    }

    public void setId_taxa (String id_taxa) {
        this.id_taxa = id_taxa;
    }

    public String getId_u_restriction () {
        return id_u_restriction;
    }

    public void setId_u_restriction (String id_u_restriction) {
        this.id_u_restriction = id_u_restriction;
    }

    public String getId_u_vobject () {
        return id_u_vobject;
    }

    public void setId_u_vobject (String id_u_vobject) {
        this.id_u_vobject = id_u_vobject;
    }

}
