package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Taxon record holding identifiers from several classification systems, its names, and a path.
 */
public class TaxaVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String id_parent_taxa_nodc;
    private String id_parent_taxa_itis;
    private String id_parent_taxa_worms;
    private Integer tsn;
    private Integer tsn_parent;
    private String aphiaID;
    /**
     * Integer flag. getImrBool and setImrBool map 1 to true and 0 to false.
     */
    private Integer imr;
    private String path;
    private String nodc;
    private Integer ru_code;
    private Integer validstatus;
    private String fao;
    private String pgnapes;
    private String information;
    private String norwegianname;
    private String scientificname;
    private String englishname;

    public TaxaVO() {
        super("Taxa", null, "1.0.7");

    }

    /**
     * Chains to the no-argument constructor so the base metadata is set before the id.
     */
    public TaxaVO(String Id) {
        this();
        this.setId(Id);
    }

    /**
     * @return the fao
     */
    public String getFao() {
        return fao;
    }

    /**
     * @param fao the fao to set
     */
    public void setFao(String fao) {
        this.fao = fao;
    }

    /**
     * @return the ru_code
     */
    public Integer getRu_code() {
        return ru_code;
    }

    /**
     * @param ru_code the ru_code to set
     */
    public void setRu_code(Integer ru_code) {
        this.ru_code = ru_code;
    }

    /**
     * @return the pgnapes
     */
    public String getPgnapes() {
        return pgnapes;
    }

    /**
     * @param pgnapes the pgnapes to set
     */
    public void setPgnapes(String pgnapes) {
        this.pgnapes = pgnapes;
    }

    /**
     * @return the id_parent_taxa_nodc
     */
    public String getId_parent_taxa_nodc() {
        return id_parent_taxa_nodc;
    }

    /**
     * @param id_parent_taxa_nodc the id_parent_taxa_nodc to set
     */
    public void setId_parent_taxa_nodc(String id_parent_taxa_nodc) {
        this.id_parent_taxa_nodc = id_parent_taxa_nodc;
    }

    /**
     * @return the imr
     */
    public Integer getImr() {
        return imr;
    }

    /**
     * True only when imr equals 1; a null imr gives false.
     */
    public Boolean getImrBool() {
        return (imr != null && imr == 1);
    }

    /**
     * @param value the imr to set
     */
    public void setImrBool(Boolean value) {
        imr = value ? 1 : 0;
    }

    /**
     * @param imr the imr to set
     */
    public void setImr(Integer imr) {
        this.imr = imr;
    }

    /**
     * @return the information
     */
    public String getInformation() {
        return information;
    }

    /**
     * @param information the information to set
     */
    public void setInformation(String information) {
        this.information = information;
    }

    /**
     * @return the nodc
     */
    public String getNodc() {
        return nodc;
    }

    /**
     * @param nodc the nodc to set
     */
    public void setNodc(String nodc) {
        this.nodc = nodc;
    }

    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }

    /**
     * @param path the path to set
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * @return the tsn
     */
    public Integer getTsn() {
        return tsn;
    }

    /**
     * @param tsn the tsn to set
     */
    public void setTsn(Integer tsn) {
        this.tsn = tsn;
    }

    /**
     * @return the tsn_parent
     */
    public Integer getTsn_parent() {
        return tsn_parent;
    }

    /**
     * @param tsn_parent the tsn_parent to set
     */
    public void setTsn_parent(Integer tsn_parent) {
        this.tsn_parent = tsn_parent;
    }

    /**
     * @return the validstatus
     */
    public Integer getValidstatus() {
        return validstatus;
    }

    /**
     * @param validstatus the validstatus to set
     */
    public void setValidstatus(Integer validstatus) {
        this.validstatus = validstatus;
    }

	public String getEnglishname() {
		return englishname;
	}

	public String getNorwegianname() {
		return norwegianname;
	}

	public String getScientificname() {
		return scientificname;
	}

    /**
     * @param scientificname the scientificname to set
     */
    public void setScientificname(String scientificname) {
        this.scientificname = scientificname;
    }

    /**
     * @param englishname the englishname to set
     */
    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    /**
     * @param norwegianname the norwegianname to set
     */
    public void setNorwegianname(String norwegianname) {
        this.norwegianname = norwegianname;
    }

    /**
     * @return the aphiaID
     */
    public String getAphiaID() {
        return aphiaID;
    }

    /**
     * @param aphiaID the aphiaID to set
     */
    public void setAphiaID(String aphiaID) {
        this.aphiaID = aphiaID;
    }

    /**
     * @return the id_parent_taxa_itis
     */
    public String getId_parent_taxa_itis() {
        return id_parent_taxa_itis;
    }

    /**
     * @param id_parent_taxa_itis the id_parent_taxa_itis to set
     */
    public void setId_parent_taxa_itis(String id_parent_taxa_itis) {
        this.id_parent_taxa_itis = id_parent_taxa_itis;
    }

    /**
     * @return the id_parent_taxa_worms
     */
    public String getId_parent_taxa_worms() {
        return id_parent_taxa_worms;
    }

    /**
     * @param id_parent_taxa_worms the id_parent_taxa_worms to set
     */
    public void setId_parent_taxa_worms(String id_parent_taxa_worms) {
        this.id_parent_taxa_worms = id_parent_taxa_worms;
    }

    @Override
    public String description() {
        if (scientificname == null) return "";
        return this.getScientificname();
    }

    /**
     * Equality ignores the inherited id, aphiaID, tsn_parent, ru_code and the ITIS and WoRMS
     * parent ids. Two taxa can be equal while their ids differ. Any field added to or removed from
     * this check must also change in hashCode, or hash-based collections will misbehave.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals a TaxaVO.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TaxaVO other = (TaxaVO) obj;
        if ((this.id_parent_taxa_nodc == null) ? (other.id_parent_taxa_nodc != null) : !this.id_parent_taxa_nodc.equals(other.id_parent_taxa_nodc)) {
            return false;
        }
        // The != test is only a quick reference check. When the references differ, the code falls
        // through to equals, so equal Integer values with distinct boxes still match. A null on
        // one side only fails the test.
        if (this.tsn != other.tsn && (this.tsn == null || !this.tsn.equals(other.tsn))) {
            return false;
        }
        if (this.imr != other.imr && (this.imr == null || !this.imr.equals(other.imr))) {
            return false;
        }
        if ((this.path == null) ? (other.path != null) : !this.path.equals(other.path)) {
            return false;
        }
        if ((this.nodc == null) ? (other.nodc != null) : !this.nodc.equals(other.nodc)) {
            return false;
        }
        if (this.validstatus != other.validstatus && (this.validstatus == null || !this.validstatus.equals(other.validstatus))) {
            return false;
        }
        if ((this.fao == null) ? (other.fao != null) : !this.fao.equals(other.fao)) {
            return false;
        }
        if ((this.pgnapes == null) ? (other.pgnapes != null) : !this.pgnapes.equals(other.pgnapes)) {
            return false;
        }
        if ((this.information == null) ? (other.information != null) : !this.information.equals(other.information)) {
            return false;
        }
        if ((this.norwegianname == null) ? (other.norwegianname != null) : !this.norwegianname.equals(other.norwegianname)) {
            return false;
        }
        if ((this.scientificname == null) ? (other.scientificname != null) : !this.scientificname.equals(other.scientificname)) {
            return false;
        }
        if ((this.englishname == null) ? (other.englishname != null) : !this.englishname.equals(other.englishname)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 29 * hash + (this.id_parent_taxa_nodc != null ? this.id_parent_taxa_nodc.hashCode() : 0);
        hash = 29 * hash + (this.tsn != null ? this.tsn.hashCode() : 0);
        hash = 29 * hash + (this.imr != null ? this.imr.hashCode() : 0);
        hash = 29 * hash + (this.path != null ? this.path.hashCode() : 0);
        hash = 29 * hash + (this.nodc != null ? this.nodc.hashCode() : 0);
        hash = 29 * hash + (this.validstatus != null ? this.validstatus.hashCode() : 0);
        hash = 29 * hash + (this.fao != null ? this.fao.hashCode() : 0);
        hash = 29 * hash + (this.pgnapes != null ? this.pgnapes.hashCode() : 0);
        hash = 29 * hash + (this.information != null ? this.information.hashCode() : 0);
        hash = 29 * hash + (this.norwegianname != null ? this.norwegianname.hashCode() : 0);
        hash = 29 * hash + (this.scientificname != null ? this.scientificname.hashCode() : 0);
        hash = 29 * hash + (this.englishname != null ? this.englishname.hashCode() : 0);
        return hash;
    }
    
    
}
