/*
 * Value object that links a standard section, by its id, to a year and carries a free-text
 * description. It has only accessors and the label it passes to BaseVO.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Coverage of a standard section in a year.
 */
public class SectionCoverageVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String idStandardSection;
    private Integer year;
    private String description;

    public SectionCoverageVO() {
        super("Section coverage", null, "1.0.7");
    }

    public String getIdStandardSection() {
        return idStandardSection;
    }

    public void setIdStandardSection(String idStandardSection) {
        this.idStandardSection = idStandardSection;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String description() {
        // This object has no name field, so it shows its description instead; a null description
        // becomes an empty string.
        return description == null ? "" : description;
    }
}
