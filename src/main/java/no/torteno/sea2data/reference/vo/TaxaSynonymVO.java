package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Alternative name of a taxon in a given language. Subclasses reuse it for other parents, such as
 * stocks.
 */
public class TaxaSynonymVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String id_taxa;
    private String id_language;
    private String language;
    /**
     * Stored as an integer flag. The Bool accessors below treat 1 as true and write only 0 or 1.
     */
    private Integer preferred;
    private String name;
    private String id_stock;

    /**
     * Links the synonym to the given taxon by its id; the caller's object is not kept.
     */
    public TaxaSynonymVO(TaxaVO vo) {
        this();
        this.setId_taxa(vo.getId());
    }

    public TaxaSynonymVO() {
        super("Taxa synonym", TaxaVO.class, "1.0.7");
    }

    /**
     * For subclasses that share these fields but hang under a different parent class, as
     * StockSynonymVO does.
     */
    public TaxaSynonymVO(String titlevo, Class parentVOClass, String versionNo) {
        super(titlevo, parentVOClass, versionNo);
    }

    /**
     * @return the id_language
     */
    public String getId_language() {
        return id_language;
    }

    /**
     * @param id_language the id_language to set
     */
    public void setId_language(String id_language) {
        this.id_language = id_language;
    }

    /**
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @param language the language to set
     */
    public void setLanguage(String language) {
        this.language = language;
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
    final public void setId_taxa(String id_taxa) {
        this.id_taxa = id_taxa;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the preferred
     */
    public Integer getPreferred() {
        return preferred;
    }

    /**
     * @param preferred the preferred to set
     */
    public void setPreferred(Integer preferred) {
        this.preferred = preferred;
    }

    /**
     * Convenience method to set/return correct Boolean whithout knowlegde of
     * database logic
     *
     * @return the preferred
     */
    public Boolean getPreferredBool() {
        return (preferred != null && preferred == 1);
    }

    /**
     * Convenience method to set/return correct Boolean whithout knowlegde of
     * database logic
     *
     * @param preferredBool the preferred to set
     */
    public void setPreferredBool(Boolean preferredBool) {
        preferred = preferredBool ? 1 : 0;
    }

    /**
     * @return the id_stock
     */
    public String getId_stock() {
        return id_stock;
    }

    /**
     * @param id_stock the id_stock to set
     */
    public void setId_stock(String id_stock) {
        this.id_stock = id_stock;
    }

    @Override
    public String description() {
        if (name == null) return "";
        return this.getName();
    }
}
