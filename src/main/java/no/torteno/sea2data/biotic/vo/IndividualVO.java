/*
 * Value object for one individual, built on BaseVO: it keeps its owning sample's key, its number,
 * sizes, age and comment, and the ids of its code values rather than their labels. The vo
 * IndividualBO holds one of these, forwards its numbers, sizes, comment and ids here, and turns
 * the ids into labels in addUdpValues through a map lookup. description() derives the display text
 * from the individual number alone.
 */
package no.torteno.sea2data.biotic.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Value object for one individual fish of a sample. Sizes are in SPD units (kg, m).
 */
public class IndividualVO extends BaseVO {

    /**
     * Fixed so serialized objects stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id_sample; // Key of the owning sample; context lookups rely on this name
    /**
     * The only field description() uses.
     */
    private Integer individualNo;
    private String idMeasurementType; // codes: udpMEASUREMENTTYPE
    private String idLengthType; // codes: udpLENGTHTYPE
    private Double weight;
    private Double volume;
    private Double length;
    /**
     * Each id field holds a code id, not a label; addUdpValues in the vo IndividualBO looks each
     * up in its map to get the label, and an id with no entry gives a null label.
     */
    private String idSex;
    private String idStage;
    private String idDigestDeg;
    private String idFat;
    private String idLiver;
    /**
     * The vo IndividualBO fills this through setIdParasite.
     */
    private String idLiverParasite;
    private String idStomachFill;
    private String idStomachFill2;
    /**
     * These weights are separate boxed fields; nothing here sums them or checks them against
     * weight.
     */
    private Double gonadWeight;
    private Double liverWeight;
    private Double stomachWeight;
    private Integer vertebrae;
    /**
     * Boxed like the sizes, so an unset age is null rather than 0.
     */
    private Integer age;
    private String comment;

    /**
     * Hands BaseVO the name "Individual", the SampleVO class and a string; their use lives in
     * BaseVO's constructor.
     */
    public IndividualVO() {
        super("Individual", SampleVO.class, "1.0.7");
    }

    public String getId_sample() {
        return id_sample;
    }

    public void setId_sample(String id_sample) {
        this.id_sample = id_sample;
    }

    public Integer getIndividualNo() {
        return individualNo;
    }

    public void setIndividualNo(Integer individualNo) {
        this.individualNo = individualNo;
    }

    public String getIdMeasurementType() {
        return idMeasurementType;
    }

    public void setIdMeasurementType(String idMeasurementType) {
        this.idMeasurementType = idMeasurementType;
    }

    public String getIdLengthType() {
        return idLengthType;
    }

    public void setIdLengthType(String idLengthType) {
        this.idLengthType = idLengthType;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public String getIdSex() {
        return idSex;
    }

    public void setIdSex(String idSex) {
        this.idSex = idSex;
    }

    public String getIdStage() {
        return idStage;
    }

    public void setIdStage(String idStage) {
        this.idStage = idStage;
    }

    public String getIdDigestDeg() {
        return idDigestDeg;
    }

    public void setIdDigestDeg(String idDigestDeg) {
        this.idDigestDeg = idDigestDeg;
    }

    public String getIdFat() {
        return idFat;
    }

    public void setIdFat(String idFat) {
        this.idFat = idFat;
    }

    public String getIdLiver() {
        return idLiver;
    }

    public void setIdLiver(String idLiver) {
        this.idLiver = idLiver;
    }

    public String getIdLiverParasite() {
        return idLiverParasite;
    }

    public void setIdLiverParasite(String idLiverParasite) {
        this.idLiverParasite = idLiverParasite;
    }

    public String getIdStomachFill() {
        return idStomachFill;
    }

    public void setIdStomachFill(String idStomachFill) {
        this.idStomachFill = idStomachFill;
    }

    public String getIdStomachFill2() {
        return idStomachFill2;
    }

    public void setIdStomachFill2(String idStomachFill2) {
        this.idStomachFill2 = idStomachFill2;
    }

    public Double getGonadWeight() {
        return gonadWeight;
    }

    public void setGonadWeight(Double gonadWeight) {
        this.gonadWeight = gonadWeight;
    }

    public Double getLiverWeight() {
        return liverWeight;
    }

    public void setLiverWeight(Double liverWeight) {
        this.liverWeight = liverWeight;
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

    /**
     * Marks an individual written as a V record by the SPD export; not a column.
     */
    private transient Boolean inVForm;

    /**
     * The flag is transient, so Java serialization skips it and a deserialized copy reads null;
     * only a setter exists for it here.
     */
    public void setInVForm(Boolean inVForm) {
        this.inVForm = inVForm;
    }

    /**
     * Overrides the inherited description(); the vo IndividualBO returns this value from its own
     * description().
     */
    @Override
    public String description() {
        // An individual with no number gives an empty description rather than the text "null".
        if (this.individualNo == null) {
            return "";
        }
        // Example: individualNo 12 gives "12", and a negative number keeps its minus sign.
        return this.individualNo.toString();
    }
}
