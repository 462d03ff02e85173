/*
 * Serializable bean holding a prey's taxa text and integer taxa type code; the code is a primitive
 * int, so an unset prey reads 0, not null.
 */
package no.torteno.sea2data.biotic.bo;

import java.io.Serializable;

/**
 * Prey of the biotic export tree.
 */
public class PreyBO implements Serializable {

    private static final long serialVersionUID = 1L;
    protected String taxa;
    protected int taxaTypeCode;

    public String getTaxa() {
        return taxa;
    }

    public void setTaxa(String taxa) {
        this.taxa = taxa;
    }

    public int getTaxaTypeCode() {
        return taxaTypeCode;
    }

    public void setTaxaTypeCode(int taxaTypeCode) {
        this.taxaTypeCode = taxaTypeCode;
    }
}
