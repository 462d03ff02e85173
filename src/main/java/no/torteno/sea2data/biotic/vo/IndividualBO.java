package no.torteno.sea2data.biotic.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.core.vo.UdpValueVO;

/**
 * Individual that splits its state like SampleBO. The label fields inherited from the bo
 * superclass (sex, stage, special stage and the like) are held here. Ids, numbers, sizes, comment
 * and edit data are forwarded to individualVO. Setting a label never changes its id in
 * individualVO, and setting an id never changes the label.
 */
public class IndividualBO extends no.torteno.sea2data.biotic.bo.IndividualBO implements Serializable {

    /**
     * These sets are separate from the inherited preyBOCollection and
     * ageDeterminationBOCollection, so adding here does not show up there. They hold the PreyBO
     * and AgeDeterminationBO of this package. A HashSet keeps only one of any elements that are
     * equal by equals and has no fixed iteration order.
     */
    private Set<PreyBO> preyBOs = new HashSet<>();
    private Set<AgeDeterminationBO> ageDeterminationBOs = new HashSet<>();
    private IndividualVO individualVO;

    public IndividualBO() {
	// Created here so the forwarding getters and setters work on a new object.
	individualVO = new IndividualVO();
    }

    @Override
    public String getFat() {
	return fat;
    }

    @Override
    public void setFat(String fat) {
	this.fat = fat;
    }

    @Override
    public String getSex() {
	return sex;
    }

    @Override
    public void setSex(String sex) {
	this.sex = sex;
    }

    @Override
    public String getStage() {
	return stage;
    }

    @Override
    public void setStage(String stage) {
	this.stage = stage;
    }

    @Override
    public String getSpecialStage() {
	return specialStage;
    }

    @Override
    public void setSpecialStage(String specialStage) {
	this.specialStage = specialStage;
    }

    @Override
    public String getStomachFill() {
	return stomachFill;
    }

    @Override
    public void setStomachFill(String stomachFill) {
	this.stomachFill = stomachFill;
    }

    @Override
    public String getStomachFill2() {
	return stomachFill2;
    }

    @Override
    public void setStomachFill2(String stomachFill2) {
	this.stomachFill2 = stomachFill2;
    }

    @Override
    public String getDigestDeg() {
	return digestDeg;
    }

    @Override
    public void setDigestDeg(String digestDeg) {
	this.digestDeg = digestDeg;
    }

    @Override
    public String getLiver() {
	return liver;
    }

    @Override
    public void setLiver(String liver) {
	this.liver = liver;
    }

    @Override
    public String getLiverParasite() {
	return liverParasite;
    }

    @Override
    public void setLiverParasite(String liverParasite) {
	this.liverParasite = liverParasite;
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
    public String getMeasurementType() {
	return measurementType;
    }

    @Override
    public void setMeasurementType(String measurementType) {
	this.measurementType = measurementType;
    }

    @Override
    public String getSpecialCode() {
	return specialCode;
    }

    @Override
    public void setSpecialCode(String specialCode) {
	this.specialCode = specialCode;
    }

    public Set<PreyBO> getPreyBOs() {
	return preyBOs;
    }

    public Set<AgeDeterminationBO> getAgeDeterminationBOs() {
	return ageDeterminationBOs;
    }

    /**
     * This and the forwarders below read and write individualVO only. The matching inherited
     * fields stay null, so code that reads those protected fields directly sees no value.
     */
    @Override
    public void setOriginal(Integer original) {
	individualVO.setOriginal(original);
    }

    @Override
    public void setLast_edited(Date last_edited) {
	individualVO.setLast_edited(last_edited);
    }

    @Override
    public Integer getOriginal() {
	return individualVO.getOriginal();
    }

    @Override
    public Date getLast_edited() {
	return individualVO.getLast_edited();
    }

    /**
     * The id lives only in individualVO. addUdpValues builds its special-stage key from it.
     */
    public void setId(String id) {
	individualVO.setId(id);
    }

    public String getId() {
	return individualVO.getId();
    }

    /**
     * Delegates to individualVO.init. The label fields and child sets are not reset here.
     */
    public void init() {
	individualVO.init();
    }

    public void setId_sample(String id_sample) {
	individualVO.setId_sample(id_sample);
    }

    public String getId_sample() {
	return individualVO.getId_sample();
    }

    @Override
    public void setComment(String comment) {
	individualVO.setComment(comment);
    }

    @Override
    public String getComment() {
	return individualVO.getComment();
    }

    @Override
    public void setIndividualNo(Integer individualNo) {
	individualVO.setIndividualNo(individualNo);
    }

    @Override
    public Integer getIndividualNo() {
	return individualVO.getIndividualNo();
    }

    @Override
    public void setAge(Integer age) {
	individualVO.setAge(age);
    }

    @Override
    public Integer getAge() {
	return individualVO.getAge();
    }

    @Override
    public void setWeight(Double weight) {
	individualVO.setWeight(weight);
    }

    @Override
    public Double getWeight() {
	return individualVO.getWeight();
    }

    @Override
    public void setVolume(Double volume) {
	individualVO.setVolume(volume);
    }

    @Override
    public Double getVolume() {
	return individualVO.getVolume();
    }

    @Override
    public void setLength(Double length) {
	individualVO.setLength(length);
    }

    @Override
    public Double getLength() {
	return individualVO.getLength();
    }

    @Override
    public void setGonadWeight(Double gonadWeight) {
	individualVO.setGonadWeight(gonadWeight);
    }

    @Override
    public Double getGonadWeight() {
	return individualVO.getGonadWeight();
    }

    @Override
    public void setLiverWeight(Double liverWeight) {
	individualVO.setLiverWeight(liverWeight);
    }

    @Override
    public Double getLiverWeight() {
	return individualVO.getLiverWeight();
    }

    @Override
    public void setStomachWeight(Double stomachWeight) {
	individualVO.setStomachWeight(stomachWeight);
    }

    @Override
    public Double getStomachWeight() {
	return individualVO.getStomachWeight();
    }

    @Override
    public void setVertebrae(Integer vertebrae) {
	individualVO.setVertebrae(vertebrae);
    }

    @Override
    public Integer getVertebrae() {
	return individualVO.getVertebrae();
    }

    /**
     * The id setters store code ids only. The readable labels change only when addUdpValues runs.
     */
    public void setIdMeasurementType(String idMeasurementType) {
	individualVO.setIdMeasurementType(idMeasurementType);
    }

    public void setIdLengthType(String idLengthType) {
	individualVO.setIdLengthType(idLengthType);
    }

    public void setIdSex(String idSex) {
	individualVO.setIdSex(idSex);
    }

    public void setIdStage(String idStage) {
	individualVO.setIdStage(idStage);
    }

    public void setIdDigestDeg(String idDigestDeg) {
	individualVO.setIdDigestDeg(idDigestDeg);
    }

    public void setIdFat(String idFat) {
	individualVO.setIdFat(idFat);
    }

    public void setIdLiver(String idLiver) {
	individualVO.setIdLiver(idLiver);
    }

    public void setIdStomachFill(String idStomachFill) {
	individualVO.setIdStomachFill(idStomachFill);
    }

    /**
     * The SPD parasite code is the liver parasite, so it goes to idLiverParasite, which the
     * exports read.
     */
    public void setIdParasite(String idParasite) {
	individualVO.setIdLiverParasite(idParasite);
    }

    public IndividualVO getIndividualVO() {
	return individualVO;
    }

    /**
     * Replacing the value object swaps every forwarded value at once, while the labels held here
     * keep their old text until addUdpValues runs again. null is accepted, and after that every
     * forwarding getter and setter throws NullPointerException. description() checks for null.
     */
    public void setIndividualVO(IndividualVO individualVO) {
	this.individualVO = individualVO;
    }

    /**
     * The text comes from individualVO, not from the text given to the inherited setDescription.
     */
    @Override
    public String description() {
	// Guards against a null individualVO, which setIndividualVO allows.
	if (individualVO == null)
	    return "";
	return individualVO.description();
    }

    /**
     * Needs individualVO set. Each label is replaced by udpMap's value for the matching id in
     * individualVO; an id with no entry gives null. The special stage is the list value of the
     * individual's "specialstage" UDP value in udpValueMap (keyed by individual id followed by
     * property id); specialCode and fromLengthFrequency are not touched.
     */
    public void addUdpValues(ISPDStorage storage, Map<String, String> udpMap, Map<String, UdpValueVO> udpValueMap) {
	// Every label is overwritten, so values set earlier through setSex and the other label setters
	// are lost.
	measurementType = udpMap.get(individualVO.getIdMeasurementType());
	lengthType = udpMap.get(individualVO.getIdLengthType());
	sex = udpMap.get(individualVO.getIdSex());
	stage = udpMap.get(individualVO.getIdStage());
	digestDeg = udpMap.get(individualVO.getIdDigestDeg());
	fat = udpMap.get(individualVO.getIdFat());
	liver = udpMap.get(individualVO.getIdLiver());
	// This reads idLiverParasite, where setIdParasite stores the parasite code.
	liverParasite = udpMap.get(individualVO.getIdLiverParasite());
	stomachFill = udpMap.get(individualVO.getIdStomachFill());
	stomachFill2 = udpMap.get(individualVO.getIdStomachFill2());
	// The key is the individual id followed by the property id; for example, id "A1" and property
	// id "P7" give "A1P7". A null id is concatenated as the text "null".
	UdpValueVO special = udpValueMap.get(individualVO.getId() + storage.getIndividualVobjectPropertyID("specialstage"));
	// There are two steps: the UDP value gives a list guid, and udpMap turns that guid into the
	// label. With no UDP value, the special stage becomes null.
	specialStage = special != null ? udpMap.get(special.getValueUdpListGuid()) : null;
    }

    @Override
    public String toString() {
	// Lists only the label fields; the values held in individualVO are left out.
	return "IndividualBO{" + "sex=" + sex + ", stage=" + stage + ", specialStage=" + specialStage
		+ ", fat=" + fat + ", liver=" + liver + ", liverParasite=" + liverParasite
		+ ", stomachFill=" + stomachFill + ", digestDeg=" + digestDeg + ", lengthType=" + lengthType
		+ ", measurementType=" + measurementType + '}';
    }
}
