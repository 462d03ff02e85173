/*
 * Value object for a stock that links to a taxon through id_taxa, with TaxaVO passed to BaseVO as
 * its parent class. description() returns the description field.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

public class StockVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String id_taxa;
    private String description;
    private String code;
    private String norwegianname;
    private String englishname;

    public StockVO() {
        super("Taxa stock", TaxaVO.class, "1.0.7");

    }

    /**
     * Calls the no-argument constructor first, so title, parent class and version reach BaseVO
     * before the id is set.
     */
    public StockVO(String Id) {
        this();
        this.setId(Id);
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the id_taxa
     */
    public String getId_taxa() {
        return id_taxa;
    }

    /**
     * @param id_taxa the id_taxa to set
     */
    public void setId_taxa(String id_taxa) {
        this.id_taxa = id_taxa;
    }

	/**
	 * Both names have getters only; no method in this class writes them.
	 */
	public String getEnglishname() {
		return englishname;
	}

	public String getNorwegianname() {
		return norwegianname;
	}

    @Override
    public String description() {
        // A null description becomes an empty string, so callers never receive null.
        if (description == null) return "";
        return this.getDescription();
    }
}
