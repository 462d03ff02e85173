/*
 * Adapts a SampleVO to the bo.SampleBO properties. Audit, id, count, weight, volume and comment
 * values are forwarded straight to the wrapped sampleVO, so that object is the only place they are
 * kept. Decoded text values such as group, stomach and parasite live in fields inherited from the
 * superclass. addUdpValues fills them by looking up sampleVO's raw ids in a caller-supplied map.
 * The object also carries the list of IndividualBO objects belonging to the sample.
 */
package no.torteno.sea2data.biotic.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.biotic.io.TaxaType;
import no.torteno.sea2data.imrbase.util.Conversion;

public class SampleBO extends no.torteno.sea2data.biotic.bo.SampleBO implements Serializable {

    /**
     * Starts empty, so getIndividualBOs returns a list before anything is set. setIndividualVOs
     * replaces the whole list rather than adding to it.
     */
    private List<IndividualBO> individualBOs = new ArrayList<>();
    private SampleVO sampleVO;

    /**
     * Creates a fresh SampleVO at once, because most getters and setters below forward to sampleVO
     * and would throw NullPointerException on a null one.
     */
    public SampleBO() {
	sampleVO = new SampleVO();
    }

    /**
     * The getters and setters from here through setStomach keep decoded text in inherited fields,
     * not in sampleVO. The value object never sees these values, and addUdpValues overwrites most
     * of them.
     */
    @Override
    public String getConservationtype() {
	return conservationtype;
    }

    @Override
    public void setConservationtype(String conservationtype) {
	this.conservationtype = conservationtype;
    }

    @Override
    public String getFrozenSample() {
	return frozenSample;
    }

    @Override
    public void setFrozenSample(String frozenSample) {
	this.frozenSample = frozenSample;
    }

    @Override
    public String getGroup() {
	return group;
    }

    @Override
    public void setGroup(String group) {
	this.group = group;
    }

    @Override
    public String getLengthType() {
	return lengthType;
    }

    @Override
    public void setLengthType(String lengthType) {
	this.lengthType = lengthType;
    }

    @Override
    public String getMeasurementTypeSampled() {
	return measurementTypeSampled;
    }

    @Override
    public void setMeasurementTypeSampled(String measurementTypeSampled) {
	this.measurementTypeSampled = measurementTypeSampled;
    }

    @Override
    public String getMeasurementTypeTotal() {
	return measurementTypeTotal;
    }

    @Override
    public void setMeasurementTypeTotal(String measurementTypeTotal) {
	this.measurementTypeTotal = measurementTypeTotal;
    }

    @Override
    public String getNonBiological() {
	return nonBiological;
    }

    @Override
    public void setNonBiological(String nonBiological) {
	this.nonBiological = nonBiological;
    }

    @Override
    public String getParasite() {
	return parasite;
    }

    @Override
    public void setParasite(String parasite) {
	this.parasite = parasite;
    }

    @Override
    public String getPerson() {
	return person;
    }

    @Override
    public void setPerson(String person) {
	this.person = person;
    }

    /**
     * Unlike the other decoded values, sampletype is an Integer; addUdpValues parses it from the
     * text looked up in udpMap.
     */
    @Override
    public Integer getSampletype() {
	return sampletype;
    }

    @Override
    public void setSampletype(Integer sampletype) {
	this.sampletype = sampletype;
    }

    @Override
    public String getStock() {
	return stock;
    }

    @Override
    public void setStock(String stock) {
	this.stock = stock;
    }

    @Override
    public String getStomach() {
	return stomach;
    }

    @Override
    public void setStomach(String stomach) {
	this.stomach = stomach;
    }

    public List<IndividualBO> getIndividualBOs() {
	return individualBOs;
    }

    /**
     * Despite its name, this takes IndividualBO objects. The caller's list is stored as is, so
     * later changes to that list show up here.
     */
    public void setIndividualVOs(List<IndividualBO> individualBOs) {
	this.individualBOs = individualBOs;
    }

    /**
     * From here on, the audit, id and count properties delegate to sampleVO. Replacing it through
     * setSampleVO therefore changes what all of them return.
     */
    @Override
    public void setOriginal(Integer original) {
	sampleVO.setOriginal(original);
    }

    @Override
    public void setLast_edited(Date last_edited) {
	sampleVO.setLast_edited(last_edited);
    }

    public void setId(String id) {
	sampleVO.setId(id);
    }

    public void init() {
	sampleVO.init();
    }

    @Override
    public Integer getOriginal() {
	return sampleVO.getOriginal();
    }

    @Override
    public Date getLast_edited() {
	return sampleVO.getLast_edited();
    }

    public String getId() {
	return sampleVO.getId();
    }

    /**
     * The BO's total properties map onto the VO's sampleTotal names. For example,
     * setTotalWeight(2.5) stores 2.5 through setSampleTotalWeight, and getTotalWeight reads it
     * back through getSampleTotalWeight.
     */
    @Override
    public void setTotalWeight(Double totalWeight) {
	sampleVO.setSampleTotalWeight(totalWeight);
    }

    @Override
    public void setTotalVolume(Double totalVolume) {
	sampleVO.setSampleTotalVolume(totalVolume);
    }

    @Override
    public void setTotalCount(Integer totalCount) {
	sampleVO.setSampleTotalCount(totalCount);
    }

    @Override
    public void setSampledWeight(Double sampledWeight) {
	sampleVO.setSampledWeight(sampledWeight);
    }

    @Override
    public void setSampledVolume(Double sampledVolume) {
	sampleVO.setSampledVolume(sampledVolume);
    }

    @Override
    public void setSampledCount(Integer sampledCount) {
	sampleVO.setSampledCount(sampledCount);
    }

    @Override
    public void setSampleNo(Integer sampleNo) {
	sampleVO.setSampleNo(sampleNo);
    }

    @Override
    public void setRaisingFactor(Double raisingFactor) {
	sampleVO.setRaisingFactor(raisingFactor);
    }

    public void setidUdpOtSkj(String idUdpOtSkj) {
	sampleVO.setIdUdpOtSkj(idUdpOtSkj);
    }

    @Override
    public void setInumber(Integer inumber) {
	sampleVO.setInumber(inumber);
    }

    public void setId_catch(String id_catch) {
	sampleVO.setId_catch(id_catch);
    }

    /**
     * The raw id setters feed addUdpValues: apart from idStock and idPerson, each id set here is
     * the key later used to look up the matching decoded text in udpMap.
     */
    public void setIdStomach(String idStomach) {
	sampleVO.setIdStomach(idStomach);
    }

    public void setIdStock(String idStock) {
	sampleVO.setIdStock(idStock);
    }

    public void setIdSampletype(String idSampletype) {
	sampleVO.setIdSampletype(idSampletype);
    }

    public void setIdPerson(String idPerson) {
	sampleVO.setIdPerson(idPerson);
    }

    public void setIdParasite(String idParasite) {
	sampleVO.setIdParasite(idParasite);
    }

    public void setIdNonBiological(String idNonBiological) {
	sampleVO.setIdNonBiological(idNonBiological);
    }

    public void setIdMeasurementTypeTotal(String idMeasurementTypeTotal) {
	sampleVO.setIdMeasurementTypeTotal(idMeasurementTypeTotal);
    }

    public void setIdMeasurementTypeSampled(String idMeasurementTypeSampled) {
	sampleVO.setIdMeasurementTypeSampled(idMeasurementTypeSampled);
    }

    public void setIdLengthType(String idLengthType) {
	sampleVO.setIdLengthType(idLengthType);
    }

    public void setIdGroup(String idGroup) {
	sampleVO.setIdGroup(idGroup);
    }

    public void setIdFrozenSample(String idFrozenSample) {
	sampleVO.setIdFrozenSample(idFrozenSample);
    }

    public void setIdConservationtype(String idConservationtype) {
	sampleVO.setIdConservationtype(idConservationtype);
    }

    @Override
    public Double getTotalWeight() {
	return sampleVO.getSampleTotalWeight();
    }

    @Override
    public Double getTotalVolume() {
	return sampleVO.getSampleTotalVolume();
    }

    @Override
    public Integer getTotalCount() {
	return sampleVO.getSampleTotalCount();
    }

    @Override
    public Double getSampledWeight() {
	return sampleVO.getSampledWeight();
    }

    @Override
    public Double getSampledVolume() {
	return sampleVO.getSampledVolume();
    }

    @Override
    public Integer getSampledCount() {
	return sampleVO.getSampledCount();
    }

    @Override
    public Integer getSampleNo() {
	return sampleVO.getSampleNo();
    }

    @Override
    public Double getRaisingFactor() {
	return sampleVO.getRaisingFactor();
    }

    public String getIdUdpOtSkj() {
	return sampleVO.getIdUdpOtSkj();
    }

    @Override
    public Integer getInumber() {
	return sampleVO.getInumber();
    }

    public String getId_catch() {
	return sampleVO.getId_catch();
    }

    public String getIdStomach() {
	return sampleVO.getIdStomach();
    }

    public String getIdStock() {
	return sampleVO.getIdStock();
    }

    public String getIdSampletype() {
	return sampleVO.getIdSampletype();
    }

    public String getIdPerson() {
	return sampleVO.getIdPerson();
    }

    public String getIdParasite() {
	return sampleVO.getIdParasite();
    }

    public String getIdUdplistGeneticsSPD() {
	return sampleVO.getIdUdplistGeneticsSPD();
    }

    public void setIdUdplistGeneticsSPD(String idUdplistGeneticsSPD) {
	sampleVO.setIdUdplistGeneticsSPD(idUdplistGeneticsSPD);
    }

    public String getIdNonBiological() {
	return sampleVO.getIdNonBiological();
    }

    public String getIdMeasurementTypeTotal() {
	return sampleVO.getIdMeasurementTypeTotal();
    }

    public String getIdMeasurementTypeSampled() {
	return sampleVO.getIdMeasurementTypeSampled();
    }

    public String getIdLengthType() {
	return sampleVO.getIdLengthType();
    }

    public String getIdGroup() {
	return sampleVO.getIdGroup();
    }

    public String getIdFrozenSample() {
	return sampleVO.getIdFrozenSample();
    }

    public String getIdConservationtype() {
	return sampleVO.getIdConservationtype();
    }

    /**
     * Returns an empty string rather than throwing when sampleVO has been set to null; otherwise
     * the value object supplies the text.
     */
    @Override
    public String description() {
	if (sampleVO == null)
	    return "";
	return sampleVO.description();
    }

    public SampleVO getSampleVO() {
	return sampleVO;
    }

    /**
     * Swaps the backing object for every delegated getter and setter at once, so values set
     * earlier through the delegates stay with the old object.
     */
    public void setSampleVO(SampleVO sampleVO) {
	this.sampleVO = sampleVO;
    }

    @Override
    public void setComment(String comment) {
	sampleVO.setComment(comment);
    }

    @Override
    public String getComment() {
	return sampleVO.getComment();
    }

    @Override
    public String toString() {
	// Shows only the decoded fields held in this object. The ids, counts, weights and individuals
	// kept elsewhere do not appear.
	return "SampleBO{" + "measurementTypeTotal=" + measurementTypeTotal + ", "
		+ "group=" + group + ", conservationtype=" + conservationtype + ", "
		+ "person=" + person + ", stock=" + stock + ", sampletype=" + sampletype + ", "
		+ "lengthType=" + lengthType + ", stomach=" + stomach + ", nonBiological=" + nonBiological + ", "
		+ "measurementTypeSampled=" + measurementTypeSampled + ", parasite=" + parasite + ", "
		+ "frozenSample=" + frozenSample + ", genetics=" + genetics + '}';
    }

    /**
     * Run this after the raw ids are set on sampleVO. Each decoded field is overwritten with
     * udpMap.get of its id, so an id missing from the map leaves that field null rather than
     * keeping an earlier value. person, stock and genetics are left as they were.
     */
    public void addUdpValues(Map<String, TaxaType> taxaMap, Map<String, String> udpMap) {
        measurementTypeTotal = udpMap.get(sampleVO.getIdMeasurementTypeTotal());
        group = udpMap.get(sampleVO.getIdGroup());
        conservationtype = udpMap.get(sampleVO.getIdConservationtype());
        // The looked-up text goes through Conversion.imrParseInt to give the Integer sampletype.
        sampletype = Conversion.imrParseInt(udpMap.get(sampleVO.getIdSampletype()));
        lengthType = udpMap.get(sampleVO.getIdLengthType());
        stomach = udpMap.get(sampleVO.getIdStomach());
        nonBiological = udpMap.get(sampleVO.getIdNonBiological());
        measurementTypeSampled = udpMap.get(sampleVO.getIdMeasurementTypeSampled());
        parasite = udpMap.get(sampleVO.getIdParasite());
        frozenSample = udpMap.get(sampleVO.getIdFrozenSample());
    }

    @Override
    public String getGenetics() {
	return genetics;
    }

    @Override
    public void setGenetics(String genetics) {
	this.genetics = genetics;
    }
}
