/*
 * Holds a count for one idDevStage value, linked to a prey through the id_prey string. The
 * constructor hands BaseVO a label, PreyVO.class and a fixed string.
 */
package no.torteno.sea2data.biotic.vo;

import no.torteno.sea2data.core.vo.BaseVO;

public class PreyDevStageVO extends BaseVO {

    private String id_prey;
    /**
     * count is an Integer, so an unset count stays null rather than reading as zero.
     */
    private Integer count;
    private String idDevStage;

    public PreyDevStageVO() {
	super("PreyDevStage", PreyVO.class, "1.0.7");
    }

    public String getId_prey() {
	return id_prey;
    }

    public void setId_prey(String id_prey) {
	this.id_prey = id_prey;
    }

    public String getIdDevStage() {
	return idDevStage;
    }

    public void setIdDevStage(String idDevStage) {
	this.idDevStage = idDevStage;
    }

    public Integer getCount() {
	return count;
    }

    public void setCount(Integer count) {
	this.count = count;
    }
}
