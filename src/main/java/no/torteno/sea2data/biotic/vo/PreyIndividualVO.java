/*
 * Holds the values of one prey individual: the ids idDigestDeg, idLengthType and idPreyStage, plus
 * an age and a length. Like PreyDevStageVO, it passes PreyVO.class to BaseVO in its constructor.
 */
package no.torteno.sea2data.biotic.vo;

import no.torteno.sea2data.core.vo.BaseVO;

public class PreyIndividualVO extends BaseVO {

    private String idDigestDeg;
    /**
     * preyAge is an Integer and preyLength a Double, so either can be null, meaning no value.
     * Callers that unbox them must check for null first, or they get a NullPointerException.
     */
    private Integer preyAge;
    private String idLengthType;
    private Double preyLength;
    private String idPreyStage;

    public PreyIndividualVO() {
        super("Prey Individual", PreyVO.class, "1.0.7");
    }

    public String getIdDigestDeg() {
        return idDigestDeg;
    }

    public void setIdDigestDeg(String idDigestDeg) {
        this.idDigestDeg = idDigestDeg;
    }

    public String getIdLengthType() {
        return idLengthType;
    }

    public void setIdLengthType(String idLengthType) {
        this.idLengthType = idLengthType;
    }

    public String getIdPreyStage() {
        return idPreyStage;
    }

    public void setIdPreyStage(String idPreyStage) {
        this.idPreyStage = idPreyStage;
    }

    public Integer getPreyAge() {
        return preyAge;
    }

    public void setPreyAge(Integer preyAge) {
        this.preyAge = preyAge;
    }

    public Double getPreyLength() {
        return preyLength;
    }

    public void setPreyLength(Double preyLength) {
        this.preyLength = preyLength;
    }
}
