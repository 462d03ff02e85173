/*
 * Carries one acoustic category row as a BaseVO: an Integer category code, initials and names in
 * two forms, and a PGNAPES code, all read and written through plain accessors. description()
 * supplies the object's display text and falls back to an empty string when the initials are
 * unset.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * North Sea Acoustic Code (NSAC).
 */
public class AcousticCategoryVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /**
     * Starts at 0 rather than null, so a freshly built VO reports category 0 until a setter
     * overwrites it.
     */
    private Integer acousticcategory = 0;
    private String initials;
    private String englishinitials;
    private String commonname;
    private String englishname;
    private String pgnapescode;

    public AcousticCategoryVO() {
        super("Acoustic category", null, "1.0.7");
    }

    /**
     * Chains to the no-argument constructor first, so the BaseVO setup runs before the id is
     * assigned.
     */
    public AcousticCategoryVO(String Id) {
        this();
        this.setId(Id);
    }

    /**
     * Return the PGNAPES code . Use to link with IMRNPS.PBIO, which is linked
     * to our own Acousticcategory
     *
     * @return
     */
    public String getPgnapescode() {
        return pgnapescode;
    }

    public void setPgnapescode(String pgnapescode) {
        this.pgnapescode = pgnapescode;
    }

    public Integer getAcousticcategory() {
        return acousticcategory;
    }

    public void setAcousticcategory(Integer acousticcategory) {
        this.acousticcategory = acousticcategory;
    }

    public String getCommonname() {
        return commonname;
    }

    public void setCommonname(String commonname) {
        this.commonname = commonname;
    }

    public String getEnglishinitials() {
        return englishinitials;
    }

    public void setEnglishinitials(String englishinitials) {
        this.englishinitials = englishinitials;
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    @Override
    public String description() {
        // Returning "" instead of null lets callers concatenate or display the result without a
        // null check.
        if (initials == null) {
            return "";
        }
        return initials;
    }
}
