/*
 * Represents an institution as a BaseVO: an integer institution code, the nation it belongs to as
 * both a String id and an Integer code, and name, address, phone and email text. description()
 * exposes the name for display.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * An institution with its nation and contact details
 */
public class InstitutionVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /**
     * String reference to a nation record, kept next to the Integer nation code. The setters never
     * keep the two in step, so callers must set both.
     */
    private String id_nation;
    private Integer institution;
    private Integer nation;
    private String instname;
    private String instadress;
    private String instphone;
    private String instemail;

    /**
     * Only a no-argument constructor exists here, so an id has to be set afterwards through the
     * inherited setId.
     */
    public InstitutionVO() {
        super("Institution", null, "1.0.7");
    }

    public String getId_nation() {
        return id_nation;
    }

    public void setId_nation(String id_nation) {
        this.id_nation = id_nation;
    }

    public String getInstadress() {
        return instadress;
    }

    public void setInstadress(String instadress) {
        this.instadress = instadress;
    }

    public String getInstemail() {
        return instemail;
    }

    public void setInstemail(String instemail) {
        this.instemail = instemail;
    }

    public Integer getInstitution() {
        return institution;
    }

    public void setInstitution(Integer institution) {
        this.institution = institution;
    }

    public String getInstname() {
        return instname;
    }

    public void setInstname(String instname) {
        this.instname = instname;
    }

    public String getInstphone() {
        return instphone;
    }

    public void setInstphone(String instphone) {
        this.instphone = instphone;
    }

    public Integer getNation() {
        return nation;
    }

    public void setNation(Integer nation) {
        this.nation = nation;
    }

    @Override
    public String description() {
        // A null name yields "", so the display text is never null.
        if (instname == null) {
            return "";
        }
        return instname;
    }



}
