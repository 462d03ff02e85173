/*
 * Carries one prey record as plain properties: id strings such as idTaxa, idPerson and idDevStage,
 * a part number, a total count and a total weight. The constructor passes IndividualVO.class to
 * BaseVO, in the same way PreyDevStageVO and PreyIndividualVO pass PreyVO.class. PreyBO wraps an
 * instance and reads its idTaxa to resolve a taxa name, and description resolves the same id
 * through ISPBiotic.
 */
package no.torteno.sea2data.biotic.vo;

import no.torteno.sea2data.biotic.db.ISPBiotic;
import no.torteno.sea2data.core.vo.BaseVO;

public class PreyVO extends BaseVO {

    private String id_individual;
    private String idTaxa;
    /**
     * partNo, totalCount and totalWeight are boxed types, so a value that was never set stays null
     * instead of reading as zero.
     */
    private Integer partNo;
    private String idPerson;
    private Integer totalCount;
    private Double totalWeight;
    private String idWeightUnit;
    private String idLengthType;
    private String idDigestDeg;
    private String idInterval;
    private String idDevStage;
    private String idNonBiological;
    private String idPreyCode;

    public PreyVO() {
	super("Prey", IndividualVO.class, "1.0.7");
    }

    public String getIdDevStage() {
	return idDevStage;
    }

    public void setIdDevStage(String idDevStage) {
	this.idDevStage = idDevStage;
    }

    public String getIdInterval() {
	return idInterval;
    }

    public void setIdInterval(String idInterval) {
	this.idInterval = idInterval;
    }

    public String getIdNonBiological() {
	return idNonBiological;
    }

    public void setIdNonBiological(String idNonBiological) {
	this.idNonBiological = idNonBiological;
    }

    public String getIdPerson() {
	return idPerson;
    }

    public void setIdPerson(String idPerson) {
	this.idPerson = idPerson;
    }

    public String getIdTaxa() {
	return idTaxa;
    }

    public void setIdTaxa(String idTaxa) {
	this.idTaxa = idTaxa;
    }

    public String getIdWeightUnit() {
	return idWeightUnit;
    }

    public void setIdWeightUnit(String idWeightUnit) {
	this.idWeightUnit = idWeightUnit;
    }

    public String getIdLengthType() {
	return idLengthType;
    }

    public void setIdLengthType(String idLengthType) {
	this.idLengthType = idLengthType;
    }

    public String getId_individual() {
	return id_individual;
    }

    public void setId_individual(String id_individual) {
	this.id_individual = id_individual;
    }

    public Integer getPartNo() {
	return partNo;
    }

    public void setPartNo(Integer partNo) {
	this.partNo = partNo;
    }

    public String getIdDigestDeg() {
	return idDigestDeg;
    }

    public void setIdDigestDeg(String idDigestDeg) {
	this.idDigestDeg = idDigestDeg;
    }

    public Integer getTotalCount() {
	return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
	this.totalCount = totalCount;
    }

    public Double getTotalWeight() {
	return totalWeight;
    }

    public void setTotalWeight(Double totalWeight) {
	this.totalWeight = totalWeight;
    }

    /**
     * Returns an empty string for a null idTaxa without calling ISPBiotic. Otherwise the name
     * comes from the static ISPBiotic.getTaxaName lookup, unlike PreyBO.addUdpValues, which
     * resolves idTaxa from a map passed in by the caller.
     */
    @Override
    public String description() {
	if (idTaxa == null) {
	    return "";
	}
	return ISPBiotic.getTaxaName(idTaxa);
    }

    public String getIdPreyCode() {
        return idPreyCode;
    }

    public void setIdPreyCode(String idPreyCode) {
        this.idPreyCode = idPreyCode;
    }
}
