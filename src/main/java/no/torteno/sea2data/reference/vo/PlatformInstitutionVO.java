/*
 * Records which institution a platform belongs to over a period. It holds String ids and Integer
 * codes for both sides, plus a from date and a to date, all through plain accessors.
 */
package no.torteno.sea2data.reference.vo;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * PlatformInstitution
 */
public class PlatformInstitutionVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String id_platform;
    private String id_institution;
    private Integer platform;
    private Integer institution;
    private Date instfromdate;
    private Date insttodate;

    public PlatformInstitutionVO() {
        // Passes PlatformVO.class to BaseVO rather than null.
        super("Platform institution", PlatformVO.class, "1.0.7");
    }

    public String getId_institution() {
        return id_institution;
    }

    public void setId_institution(String id_institution) {
        this.id_institution = id_institution;
    }

    public String getId_platform() {
        return id_platform;
    }

    public void setId_platform(String id_platform) {
        this.id_platform = id_platform;
    }

    public Date getInstfromdate() {
        return instfromdate;
    }

    public void setInstfromdate(Date instfromdate) {
        // Keeps the caller's Date object itself rather than a copy, so changing that Date later
        // changes this VO, and the getter returns the same stored reference.
        this.instfromdate = instfromdate;
    }

    public Integer getInstitution() {
        return institution;
    }

    public void setInstitution(Integer institution) {
        this.institution = institution;
    }

    public Date getInsttodate() {
        return insttodate;
    }

    public void setInsttodate(Date insttodate) {
        // Stores the reference as given, just like the from date, so the same sharing applies to
        // the end of the period.
        this.insttodate = insttodate;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }
}
