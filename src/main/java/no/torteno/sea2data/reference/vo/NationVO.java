/*
 * Models one nation row as a BaseVO, with an Integer nation code, the nationioc string, a name and
 * a PGNAPES code; description() returns the name.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 *
 * Equivalent to nation in IMRDAT
 */
public class NationVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private Integer nation;
    private String nationioc;
    private String nationname;
    private String pgnapescode;

    public NationVO() {
        super("Nation", null, "1.0.7");
    }

    /**
     * Calls the default constructor first, so the BaseVO setup is done before the given id is
     * assigned.
     */
    public NationVO(String id) {
        this();
        this.setId(id);
    }

    /**
     * Return the PGNAPES code . Use to link with IMRNPS.PBIO, which is linked
     * to our own Nation table
     * @return
     */
    public String getPgnapescode() {
        return pgnapescode;
    }

    public void setPgnapescode(String pgnapescode) {
        this.pgnapescode = pgnapescode;
    }

    public Integer getNation() {
        return nation;
    }

    public void setNation(Integer nation) {
        this.nation = nation;
    }

    public String getNationioc() {
        return nationioc;
    }

    public void setNationioc(String nationioc) {
        this.nationioc = nationioc;
    }

    public String getNationname() {
        return nationname;
    }

    public void setNationname(String nationname) {
        this.nationname = nationname;
    }

    @Override
    public String description() {
        // A null nationname becomes "", so description() never hands null to its callers.
        if (nationname == null) {
            return "";
        }
        return nationname;
    }
}
