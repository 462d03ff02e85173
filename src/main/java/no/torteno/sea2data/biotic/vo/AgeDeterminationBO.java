/*
 * Adapts an AgeDeterminationVO to the business-object type from the bo package. Most getters and
 * setters, including those for raw reference ids, simply read or write the wrapped VO. The text
 * fields such as otolithEdge, type and medium are not declared here, so they are inherited and
 * live on this object rather than on the VO. addUdpValues fills them by looking up each of the
 * VO's id values in a map. The VO must be set through setAgeDeterminationVO before any delegating
 * method runs, because each one dereferences it.
 */
package no.torteno.sea2data.biotic.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import no.torteno.sea2data.biotic.io.TaxaType;

/**
 * The superclass has the same simple name, so it is written with its full package to tell the two
 * apart.
 */
public class AgeDeterminationBO extends no.torteno.sea2data.biotic.bo.AgeDeterminationBO implements Serializable {

    /**
     * Leaves the wrapped VO null, so callers must follow construction with setAgeDeterminationVO.
     */
    public AgeDeterminationBO() {
    }

    /**
     * Every delegating accessor reads and writes this one object, so it is the single store for
     * all values except the inherited text fields.
     */
    private AgeDeterminationVO ageDeterminationVO;

    public AgeDeterminationVO getAgeDeterminationVO() {
        return ageDeterminationVO;
    }

    /**
     * Stores the reference itself, so later setter calls on this object change the same VO the
     * caller passed in. Replacing it does not refresh text fields filled by an earlier
     * addUdpValues.
     */
    public void setAgeDeterminationVO(AgeDeterminationVO ageDeterminationVO) {
        this.ageDeterminationVO = ageDeterminationVO;
    }
    
    /**
     * Setter
     *
     */
    @Override
    public void setWeightRightOtolith(Double weightRightOtolith) {
        // Each setter in this group writes straight into the wrapped VO and keeps no copy here, so
        // the VO's own getter sees the new value at once.
        this.ageDeterminationVO.setWeightRightOtolith(weightRightOtolith);
    }

    @Override
    public void setWeightLeftOtolith(Double weightLeftOtolith) {
        this.ageDeterminationVO.setWeightLeftOtolith(weightLeftOtolith);
    }

    @Override
    public void setWeight(Double weight) {
        this.ageDeterminationVO.setWeight(weight);
    }

    @Override
    public void setVerifiedBy(Integer verifiedBy) {
        this.ageDeterminationVO.setVerifiedBy(verifiedBy);
    }

    @Override
    public void setSpawningZones(Integer spawningZones) {
        this.ageDeterminationVO.setSpawningZones(spawningZones);
    }

    @Override
    public void setSpawningAge(Integer spawningAge) {
        this.ageDeterminationVO.setSpawningAge(spawningAge);
    }

    @Override
    public void setSmoltAge(Integer smoltAge) {
        this.ageDeterminationVO.setSmoltAge(smoltAge);
    }

    @Override
    public void setSeaAge(Integer seaAge) {
        this.ageDeterminationVO.setSeaAge(seaAge);
    }

    @Override
    public void setReaderLevel(Integer readerLevel) {
        this.ageDeterminationVO.setReaderLevel(readerLevel);
    }

    @Override
    public void setReadDate(Integer readDate) {
        this.ageDeterminationVO.setReadDate(readDate);
    }

    @Override
    public void setOtolithLength(Double otolithLength) {
        this.ageDeterminationVO.setOtolithLength(otolithLength);
    }

    @Override
    public void setOceanicAnnuli(Integer oceanicAnnuli) {
        this.ageDeterminationVO.setOceanicAnnuli(oceanicAnnuli);
    }

    @Override
    public void setImage(String image) {
        this.ageDeterminationVO.setImage(image);
    }

    /**
     * The id setters from here on store raw reference ids on the VO. The matching text fields are
     * refreshed only when addUdpValues runs again.
     */
    public void setId_individual(String id_individual) {
        this.ageDeterminationVO.setId_individual(id_individual);
    }

    public void setIdType(String idType) {
        this.ageDeterminationVO.setIdType(idType);
    }

    public void setIdReadability(String idReadability) {
        this.ageDeterminationVO.setIdReadability(idReadability);
    }

    public void setIdPreparation(String idPreparation) {
        this.ageDeterminationVO.setIdPreparation(idPreparation);
    }

    public void setIdPerson(String idPerson) {
        this.ageDeterminationVO.setIdPerson(idPerson);
    }

    public void setIdOtolithEdge(String idOtolithEdge) {
        this.ageDeterminationVO.setIdOtolithEdge(idOtolithEdge);
    }

    public void setIdOtolithCentre(String idOtolithCentre) {
        this.ageDeterminationVO.setIdOtolithCentre(idOtolithCentre);
    }

    public void setIdMedium(String idMedium) {
        this.ageDeterminationVO.setIdMedium(idMedium);
    }

    public void setIdGenetics(String idGenetics) {
        this.ageDeterminationVO.setIdGenetics(idGenetics);
    }

    public void setIdEmbedding(String idEmbedding) {
        this.ageDeterminationVO.setIdEmbedding(idEmbedding);
    }

    public void setIdAgeMedium(String idAgeMedium) {
        this.ageDeterminationVO.setIdAgeMedium(idAgeMedium);
    }

    @Override
    public void setHyalineZones(Integer hyalineZones) {
        this.ageDeterminationVO.setHyalineZones(hyalineZones);
    }

    @Override
    public void setGrowthZonesTotal(Integer growthZonesTotal) {
        this.ageDeterminationVO.setGrowthZonesTotal(growthZonesTotal);
    }

    @Override
    public void setGrowthZone9(Integer growthZone9) {
        this.ageDeterminationVO.setGrowthZone9(growthZone9);
    }

    @Override
    public void setGrowthZone8(Integer growthZone8) {
        this.ageDeterminationVO.setGrowthZone8(growthZone8);
    }

    @Override
    public void setGrowthZone7(Integer growthZone7) {
        this.ageDeterminationVO.setGrowthZone7(growthZone7);
    }

    @Override
    public void setGrowthZone6(Integer growthZone6) {
        this.ageDeterminationVO.setGrowthZone6(growthZone6);
    }

    @Override
    public void setGrowthZone5(Integer growthZone5) {
        this.ageDeterminationVO.setGrowthZone5(growthZone5);
    }

    @Override
    public void setGrowthZone4(Integer growthZone4) {
        this.ageDeterminationVO.setGrowthZone4(growthZone4);
    }

    @Override
    public void setGrowthZone3(Integer growthZone3) {
        this.ageDeterminationVO.setGrowthZone3(growthZone3);
    }

    @Override
    public void setGrowthZone2(Integer growthZone2) {
        this.ageDeterminationVO.setGrowthZone2(growthZone2);
    }

    @Override
    public void setGrowthZone1(Integer growthZone1) {
        this.ageDeterminationVO.setGrowthZone1(growthZone1);
    }

    @Override
    public void setCoastalAnnuli(Integer coastalAnnuli) {
        this.ageDeterminationVO.setCoastalAnnuli(coastalAnnuli);
    }

    @Override
    public void setCalibration(Integer calibration) {
        this.ageDeterminationVO.setCalibration(calibration);
    }

    @Override
    public void setAge(Integer age) {
        this.ageDeterminationVO.setAge(age);
    }

    /**
     * Getter
     *
     */
    @Override
    public Double getWeightRightOtolith() {
        // Getters in this group read back from the VO, so values set directly on the VO elsewhere
        // show up here too.
        return this.ageDeterminationVO.getWeightRightOtolith();
    }

    @Override
    public Double getWeightLeftOtolith() {
        return this.ageDeterminationVO.getWeightLeftOtolith();
    }

    @Override
    public Double getWeight() {
        return this.ageDeterminationVO.getWeight();
    }

    @Override
    public Integer getVerifiedBy() {
        return this.ageDeterminationVO.getVerifiedBy();
    }

    @Override
    public Integer getSpawningZones() {
        return this.ageDeterminationVO.getSpawningZones();
    }

    @Override
    public Integer getSpawningAge() {
        return this.ageDeterminationVO.getSpawningAge();
    }

    @Override
    public Integer getSmoltAge() {
        return this.ageDeterminationVO.getSmoltAge();
    }

    @Override
    public Integer getSeaAge() {
        return this.ageDeterminationVO.getSeaAge();
    }

    @Override
    public Integer getReaderLevel() {
        return this.ageDeterminationVO.getReaderLevel();
    }

    @Override
    public Integer getReadDate() {
        return this.ageDeterminationVO.getReadDate();
    }

    @Override
    public Double getOtolithLength() {
        return this.ageDeterminationVO.getOtolithLength();
    }

    @Override
    public Integer getOceanicAnnuli() {
        return this.ageDeterminationVO.getOceanicAnnuli();
    }

    @Override
    public String getImage() {
        return this.ageDeterminationVO.getImage();
    }

    /**
     * These id getters return the raw ids held on the VO, not the resolved text, which comes from
     * getters further down such as getOtolithEdge.
     */
    public String getId_individual() {
        return this.ageDeterminationVO.getId_individual();
    }

    public String getIdType() {
        return this.ageDeterminationVO.getIdType();
    }

    public String getIdReadability() {
        return this.ageDeterminationVO.getIdReadability();
    }

    public String getIdPreparation() {
        return this.ageDeterminationVO.getIdPreparation();
    }

    public String getIdPerson() {
        return this.ageDeterminationVO.getIdPerson();
    }

    public String getIdOtolithEdge() {
        return this.ageDeterminationVO.getIdOtolithEdge();
    }

    public String getIdOtolithCentre() {
        return this.ageDeterminationVO.getIdOtolithCentre();
    }

    public String getIdMedium() {
        return this.ageDeterminationVO.getIdMedium();
    }

    public String getIdGenetics() {
        return this.ageDeterminationVO.getIdGenetics();
    }

    public String getIdEmbedding() {
        return this.ageDeterminationVO.getIdEmbedding();
    }

    public String getIdAgeMedium() {
        return this.ageDeterminationVO.getIdAgeMedium();
    }

    @Override
    public Integer getHyalineZones() {
        return this.ageDeterminationVO.getHyalineZones();
    }

    @Override
    public Integer getGrowthZonesTotal() {
        return this.ageDeterminationVO.getGrowthZonesTotal();
    }

    @Override
    public Integer getGrowthZone9() {
        return this.ageDeterminationVO.getGrowthZone9();
    }

    @Override
    public Integer getGrowthZone8() {
        return this.ageDeterminationVO.getGrowthZone8();
    }

    @Override
    public Integer getGrowthZone7() {
        return this.ageDeterminationVO.getGrowthZone7();
    }

    @Override
    public Integer getGrowthZone6() {
        return this.ageDeterminationVO.getGrowthZone6();
    }

    @Override
    public Integer getGrowthZone5() {
        return this.ageDeterminationVO.getGrowthZone5();
    }

    @Override
    public Integer getGrowthZone4() {
        return this.ageDeterminationVO.getGrowthZone4();
    }

    @Override
    public Integer getGrowthZone3() {
        return this.ageDeterminationVO.getGrowthZone3();
    }

    @Override
    public Integer getGrowthZone2() {
        return this.ageDeterminationVO.getGrowthZone2();
    }

    @Override
    public Integer getGrowthZone1() {
        return this.ageDeterminationVO.getGrowthZone1();
    }

    @Override
    public Integer getCoastalAnnuli() {
        return this.ageDeterminationVO.getCoastalAnnuli();
    }

    @Override
    public Integer getCalibration() {
        return this.ageDeterminationVO.getCalibration();
    }

    @Override
    public Integer getAge() {
        return this.ageDeterminationVO.getAge();
    }

    /**
     * The original flag and the last-edited date are also kept on the VO rather than on this
     * object.
     */
    @Override
    public void setOriginal(Integer original) {
        this.ageDeterminationVO.setOriginal(original);
    }

    @Override
    public void setLast_edited(Date last_edited) {
        this.ageDeterminationVO.setLast_edited(last_edited);
    }

    /**
     * The id of the age determination itself is stored on the VO as a plain String.
     */
    public void setId(String id) {
        this.ageDeterminationVO.setId(id);
    }

    @Override
    public Integer getOriginal() {
        return this.ageDeterminationVO.getOriginal();
    }

    @Override
    public Date getLast_edited() {
        return this.ageDeterminationVO.getLast_edited();
    }

    public String getId() {
        return this.ageDeterminationVO.getId();
    }

    /**
     * Returns the inherited text field, not the VO's id. getIdAgeMedium gives the id, while this
     * gives the text that addUdpValues looked up for it, or whatever was last set.
     */
    @Override
    public String getAgeMedium() {
        return ageMedium;
    }

    @Override
    public void setAgeMedium(String ageMedium) {
        this.ageMedium = ageMedium;
    }

    /**
     * Like getAgeMedium, this and the text accessors that follow use only the inherited field.
     * Setting them does not touch the VO, so the VO's id and this text can disagree.
     */
    @Override
    public String getEmbedding() {
        return embedding;
    }

    @Override
    public void setEmbedding(String embedding) {
        this.embedding = embedding;
    }

    @Override
    public String getGenetics() {
        return genetics;
    }

    @Override
    public void setGenetics(String genetics) {
        this.genetics = genetics;
    }

    @Override
    public String getMedium() {
        return medium;
    }

    @Override
    public void setMedium(String medium) {
        this.medium = medium;
    }

    @Override
    public String getOtolithCentre() {
        return otolithCentre;
    }

    @Override
    public void setOtolithCentre(String otolithCentre) {
        this.otolithCentre = otolithCentre;
    }

    @Override
    public String getOtolithEdge() {
        return otolithEdge;
    }

    @Override
    public void setOtolithEdge(String otolithEdge) {
        this.otolithEdge = otolithEdge;
    }

    @Override
    public String getPreparation() {
        return preparation;
    }

    @Override
    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    @Override
    public String getReadability() {
        return readability;
    }

    @Override
    public void setReadability(String readability) {
        this.readability = readability;
    }

    /**
     * type holds the text resolved from the VO's idType.
     */
    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lists the nine text fields and then the VO, whose own toString decides how it appears.
     */
    @Override
    public String toString() {
        return "AgeDeterminationBO{" + "otolithEdge=" + otolithEdge + ", type=" + type + ", otolithCentre=" + otolithCentre + ", medium=" + medium + ", ageMedium=" + ageMedium + ", preparation=" + preparation + ", genetics=" + genetics + ", embedding=" + embedding + ", readability=" + readability + ", ageDeterminationVO=" + ageDeterminationVO + '}';
    }
    
    /**
     * Replaces all nine text fields with the udpMap entry for each matching id on the VO,
     * overwriting earlier values. An id with no entry gives null for that field. For example, if
     * the VO's idOtolithEdge is "A" and udpMap maps "A" to "Clear", otolithEdge becomes "Clear".
     * The VO must already be set, or the first lookup fails.
     */
    public void addUdpValues(Map<String, TaxaType> taxaMap, Map<String, String> udpMap) {
        otolithEdge = udpMap.get(ageDeterminationVO.getIdOtolithEdge());
        type = udpMap.get(ageDeterminationVO.getIdType());
        otolithCentre = udpMap.get(ageDeterminationVO.getIdOtolithCentre());
        medium = udpMap.get(ageDeterminationVO.getIdMedium());
        ageMedium = udpMap.get(ageDeterminationVO.getIdAgeMedium());
        preparation = udpMap.get(ageDeterminationVO.getIdPreparation());
        genetics = udpMap.get(ageDeterminationVO.getIdGenetics());
        embedding = udpMap.get(ageDeterminationVO.getIdEmbedding());
        // readability is the last of the nine. A new text field resolves like the others only with
        // its own line here.
        readability = udpMap.get(ageDeterminationVO.getIdReadability());
    }
}
