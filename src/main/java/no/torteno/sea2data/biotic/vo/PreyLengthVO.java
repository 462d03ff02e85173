/*
 * Value object holding one length and its count, with id_prey carrying the id of the owning prey;
 * BaseVO's reflective getIdParentID and putContextID reach that field through getId_prey and
 * setId_prey.
 */
package no.torteno.sea2data.biotic.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Length group count for one prey, linked to it by id_prey.
 */
public class PreyLengthVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String id_prey;
    private Double length;
    private Integer count;

    public PreyLengthVO() {
        // PreyVO as parent class makes rootVOClass climb through PreyVO towards the root.
        super("PreyLength", PreyVO.class, "1.0.7");
    }

    public String getId_prey() {
        return id_prey;
    }

    public void setId_prey(String id_prey) {
        this.id_prey = id_prey;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
