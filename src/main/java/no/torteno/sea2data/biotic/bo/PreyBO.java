package no.torteno.sea2data.biotic.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Prey of the biotic export tree.
 */
public class PreyBO implements Serializable {

    private static final long serialVersionUID = 1L;
    protected String taxa;
    protected int taxaTypeCode;
    protected Integer original;
    protected Date last_edited;
    protected String description;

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

    public Integer getOriginal() {
        return original;
    }

    public void setOriginal(Integer original) {
        this.original = original;
    }

    public Date getLast_edited() {
        return last_edited;
    }

    public void setLast_edited(Date last_edited) {
        this.last_edited = last_edited;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The text set through setDescription, or an empty string.
     */
    public String description() {
        return description == null ? "" : description;
    }
}
