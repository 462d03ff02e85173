/*
 * Value object linking a standard section id with a measure type id over a validity period that
 * runs from validFrom to validTo.
 */
package no.torteno.sea2data.reference.vo;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;

public class SectionParameterVO extends BaseVO {
    
    /**
     * Both ids are plain reference strings, and the two validity dates stay null until set.
     */
    private String idStandardSection;
    private String idMeasuretype;
    private Date validFrom;
    private Date validTo;

    /**
     * Passes the fixed title "Section Parameters", no parent class and the version string; this
     * class adds no description() override.
     */
    public SectionParameterVO() {
        super("Section Parameters", null,"1.0.7");
    }

    // The arguments are ignored; the fixed title and version are always used
    public SectionParameterVO(String titlevo, Class parentVOClass, String versionNo) {
        super("Section Parameters", null,"1.0.7");

    }

    public String getIdStandardSection() {
        return idStandardSection;
    }

    public void setIdStandardSection(String idStandardSection) {
        this.idStandardSection = idStandardSection;
    }

    public String getIdMeasuretype() {
        return idMeasuretype;
    }

    public void setIdMeasuretype(String idMeasuretype) {
        this.idMeasuretype = idMeasuretype;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }
}
