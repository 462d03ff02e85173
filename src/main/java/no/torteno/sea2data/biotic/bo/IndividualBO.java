/*
 * Serializable bean for one individual of the biotic export tree: boxed measurement fields, string
 * labels, and two child lists for prey and age determinations. Every accessor reads or writes its
 * own field directly, and the lists start empty and are filled by callers through their getters.
 * Fields are protected so the vo subclass of the same name can read and set the label fields
 * itself, while it overrides the other accessors to forward to an IndividualVO. description() is
 * the only way to read the description, and it maps null to an empty string.
 */
package no.torteno.sea2data.biotic.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Individual of the biotic export tree with its prey and age readings.
 */
public class IndividualBO implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Numbers and sizes are boxed, so an unset value stays null instead of 0 or 0.0.
     */
    protected Integer individualNo;
    /**
     * Age is held apart from the age determination list; nothing here derives one from the other.
     */
    protected Integer age;
    protected String comment;
    protected String digestDeg;
    protected String fat;
    /**
     * Boxed Boolean, so it has three states: true, false, and null for not set.
     */
    protected Boolean fromLengthFrequency;
    protected Double gonadWeight;
    protected Double length;
    protected String lengthType;
    protected String liver;
    protected String liverParasite;
    protected Double liverWeight;
    protected String measurementType;
    protected String sex;
    protected String specialCode;
    protected String specialStage;
    protected String stage;
    protected String stomachFill;
    protected String stomachFill2;
    protected Double stomachWeight;
    protected Integer vertebrae;
    protected Double volume;
    protected Double weight;
    protected Integer original;
    protected Date last_edited;
    protected String description;
    /**
     * Both child lists start as empty ArrayLists and have no setters, so their getters never
     * return null on a new object.
     */
    protected Collection<PreyBO> preyBOCollection = new ArrayList<>();
    protected Collection<AgeDeterminationBO> ageDeterminationBOCollection = new ArrayList<>();

    public Integer getIndividualNo() {
        return individualNo;
    }

    public void setIndividualNo(Integer individualNo) {
        this.individualNo = individualNo;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDigestDeg() {
        return digestDeg;
    }

    public void setDigestDeg(String digestDeg) {
        this.digestDeg = digestDeg;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public Boolean getFromLengthFrequency() {
        return fromLengthFrequency;
    }

    public void setFromLengthFrequency(Boolean fromLengthFrequency) {
        this.fromLengthFrequency = fromLengthFrequency;
    }

    public Double getGonadWeight() {
        return gonadWeight;
    }

    public void setGonadWeight(Double gonadWeight) {
        this.gonadWeight = gonadWeight;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public String getLengthType() {
        return lengthType;
    }

    public void setLengthType(String lengthType) {
        this.lengthType = lengthType;
    }

    public String getLiver() {
        return liver;
    }

    public void setLiver(String liver) {
        this.liver = liver;
    }

    public String getLiverParasite() {
        return liverParasite;
    }

    public void setLiverParasite(String liverParasite) {
        this.liverParasite = liverParasite;
    }

    public Double getLiverWeight() {
        return liverWeight;
    }

    public void setLiverWeight(Double liverWeight) {
        this.liverWeight = liverWeight;
    }

    public String getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public String getSpecialStage() {
        return specialStage;
    }

    public void setSpecialStage(String specialStage) {
        this.specialStage = specialStage;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStomachFill() {
        return stomachFill;
    }

    public void setStomachFill(String stomachFill) {
        this.stomachFill = stomachFill;
    }

    public String getStomachFill2() {
        return stomachFill2;
    }

    public void setStomachFill2(String stomachFill2) {
        this.stomachFill2 = stomachFill2;
    }

    public Double getStomachWeight() {
        return stomachWeight;
    }

    public void setStomachWeight(Double stomachWeight) {
        this.stomachWeight = stomachWeight;
    }

    public Integer getVertebrae() {
        return vertebrae;
    }

    public void setVertebrae(Integer vertebrae) {
        this.vertebrae = vertebrae;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Integer getOriginal() {
        return original;
    }

    public void setOriginal(Integer original) {
        this.original = original;
    }

    public Date getLast_edited() {
        return last_edited;
    }

    /**
     * Keeps the caller's Date object itself, so changing that Date afterwards also changes this
     * individual's value.
     */
    public void setLast_edited(Date last_edited) {
        this.last_edited = last_edited;
    }

    /**
     * There is no getDescription; the value set here is read back only through description(). The
     * vo subclass overrides description() to read its IndividualVO, so there this field is not
     * consulted.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the live list, not a copy: adding a PreyBO to the result adds it to this individual.
     */
    public Collection<PreyBO> getPreyBOCollection() {
        return preyBOCollection;
    }

    /**
     * Live list as well; callers add AgeDeterminationBO entries through it.
     */
    public Collection<AgeDeterminationBO> getAgeDeterminationBOCollection() {
        return ageDeterminationBOCollection;
    }

    /**
     * The text set through setDescription, or an empty string.
     */
    public String description() {
        // Example: never set gives "", and after setDescription("Cod 42") it gives "Cod 42".
        return description == null ? "" : description;
    }
}
