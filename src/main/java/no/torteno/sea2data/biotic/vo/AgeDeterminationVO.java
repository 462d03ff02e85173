/*
 * Holds one age reading as a mutable bean of nullable fields: string ids, integer counts and ages,
 * and double weights and lengths, each with a plain getter and setter. The no-argument constructor
 * hands BaseVO a name string, the IndividualVO class and a version string, and the record points
 * at its individual through id_individual. No method validates, derives or cross-checks any value,
 * so every rule about ranges or consistency belongs to the code that fills or reads the object.
 */
package no.torteno.sea2data.biotic.vo;

import no.torteno.sea2data.core.vo.BaseVO;

public class AgeDeterminationVO extends BaseVO {

    /**
     * Changing this serial id makes instances serialized before the change fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Links the reading to an individual by id string; nothing here checks that the id exists or
     * matches any IndividualVO.
     */
    private String id_individual;
    /**
     * Every numeric field is boxed, so null means not recorded and is distinct from zero; unboxing
     * an unset value into an int throws NullPointerException.
     */
    private Integer hyalineZones;
    private String idOtolithEdge;
    private String idType;
    private String idOtolithCentre;
    private Integer coastalAnnuli;
    private Integer oceanicAnnuli;
    /**
     * The nine per-zone values and growthZonesTotal are stored independently: setting zones does
     * not update the total, so zones of 3 and 4 with a total of 5 are kept exactly as given.
     */
    private Integer growthZone1;
    private Integer growthZone2;
    private Integer growthZone3;
    private Integer growthZone4;
    private Integer growthZone5;
    private Integer growthZone6;
    private Integer growthZone7;
    private Integer growthZone8;
    private Integer growthZone9;
    private Integer growthZonesTotal;
    private Integer calibration;
    /**
     * Kept as a plain String; nothing here loads, resolves or checks what it refers to.
     */
    private String image;
    private String idMedium;
    /**
     * Weight and the left and right otolith weights are separate values; weight is never computed
     * from the two sides, nor the sides from it.
     */
    private Double weight;
    private Double weightRightOtolith;
    private Double weightLeftOtolith;
    private Double otolithLength;
    private String idPerson;
    private Integer readerLevel;
    /**
     * Stored as an Integer, not a Date, so whatever encoding the caller chooses is kept verbatim
     * and nothing here parses or checks it.
     */
    private Integer readDate;
    /**
     * An Integer, while idPerson is a String; the two are not compared or linked anywhere in this
     * class.
     */
    private Integer verifiedBy;
    private String idAgeMedium;
    private String idPreparation;
    private String idGenetics;
    private String idEmbedding;
    /**
     * smoltAge, seaAge, age and spawningAge are set independently; age is never derived from
     * smoltAge plus seaAge, and spawningZones is not checked against spawningAge.
     */
    private Integer smoltAge;
    private Integer seaAge;
    private Integer age;
    private Integer spawningAge;
    private Integer spawningZones;
    private String idReadability;

    /**
     * The only constructor, so every instance passes the same three values to BaseVO and starts
     * with all its own fields null.
     */
    public AgeDeterminationVO() {
        super("AgeDetermination", IndividualVO.class, "1.0.7");
    }

    public String getId_individual() {
        return id_individual;
    }

    public void setId_individual(String id_individual) {
        this.id_individual = id_individual;
    }

    public Integer getHyalineZones() {
        return hyalineZones;
    }

    public void setHyalineZones(Integer hyalineZones) {
        this.hyalineZones = hyalineZones;
    }

    public String getIdOtolithEdge() {
        return idOtolithEdge;
    }

    public void setIdOtolithEdge(String idOtolithEdge) {
        this.idOtolithEdge = idOtolithEdge;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdOtolithCentre() {
        return idOtolithCentre;
    }

    public void setIdOtolithCentre(String idOtolithCentre) {
        this.idOtolithCentre = idOtolithCentre;
    }

    public Integer getCoastalAnnuli() {
        return coastalAnnuli;
    }

    public void setCoastalAnnuli(Integer coastalAnnuli) {
        this.coastalAnnuli = coastalAnnuli;
    }

    public Integer getOceanicAnnuli() {
        return oceanicAnnuli;
    }

    public void setOceanicAnnuli(Integer oceanicAnnuli) {
        this.oceanicAnnuli = oceanicAnnuli;
    }

    public Integer getGrowthZone1() {
        return growthZone1;
    }

    public void setGrowthZone1(Integer growthZone1) {
        this.growthZone1 = growthZone1;
    }

    public Integer getGrowthZone2() {
        return growthZone2;
    }

    public void setGrowthZone2(Integer growthZone2) {
        this.growthZone2 = growthZone2;
    }

    public Integer getGrowthZone3() {
        return growthZone3;
    }

    public void setGrowthZone3(Integer growthZone3) {
        this.growthZone3 = growthZone3;
    }

    public Integer getGrowthZone4() {
        return growthZone4;
    }

    public void setGrowthZone4(Integer growthZone4) {
        this.growthZone4 = growthZone4;
    }

    public Integer getGrowthZone5() {
        return growthZone5;
    }

    public void setGrowthZone5(Integer growthZone5) {
        this.growthZone5 = growthZone5;
    }

    public Integer getGrowthZone6() {
        return growthZone6;
    }

    public void setGrowthZone6(Integer growthZone6) {
        this.growthZone6 = growthZone6;
    }

    public Integer getGrowthZone7() {
        return growthZone7;
    }

    public void setGrowthZone7(Integer growthZone7) {
        this.growthZone7 = growthZone7;
    }

    public Integer getGrowthZone8() {
        return growthZone8;
    }

    public void setGrowthZone8(Integer growthZone8) {
        this.growthZone8 = growthZone8;
    }

    public Integer getGrowthZone9() {
        return growthZone9;
    }

    public void setGrowthZone9(Integer growthZone9) {
        this.growthZone9 = growthZone9;
    }

    public Integer getGrowthZonesTotal() {
        return growthZonesTotal;
    }

    public void setGrowthZonesTotal(Integer growthZonesTotal) {
        this.growthZonesTotal = growthZonesTotal;
    }

    public Integer getCalibration() {
        return calibration;
    }

    public void setCalibration(Integer calibration) {
        this.calibration = calibration;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIdMedium() {
        return idMedium;
    }

    public void setIdMedium(String idMedium) {
        this.idMedium = idMedium;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getWeightRightOtolith() {
        return weightRightOtolith;
    }

    public void setWeightRightOtolith(Double weightRightOtolith) {
        this.weightRightOtolith = weightRightOtolith;
    }

    public Double getWeightLeftOtolith() {
        return weightLeftOtolith;
    }

    public void setWeightLeftOtolith(Double weightLeftOtolith) {
        this.weightLeftOtolith = weightLeftOtolith;
    }

    public Double getOtolithLength() {
        return otolithLength;
    }

    public void setOtolithLength(Double otolithLength) {
        this.otolithLength = otolithLength;
    }

    public String getIdPerson() {
        return idPerson;
    }

    public void setIdPerson(String idPerson) {
        this.idPerson = idPerson;
    }

    public Integer getReaderLevel() {
        return readerLevel;
    }

    public void setReaderLevel(Integer readerLevel) {
        this.readerLevel = readerLevel;
    }

    public Integer getReadDate() {
        return readDate;
    }

    public void setReadDate(Integer readDate) {
        this.readDate = readDate;
    }

    public Integer getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(Integer verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    public String getIdAgeMedium() {
        return idAgeMedium;
    }

    public void setIdAgeMedium(String idAgeMedium) {
        this.idAgeMedium = idAgeMedium;
    }

    public String getIdPreparation() {
        return idPreparation;
    }

    public void setIdPreparation(String idPreparation) {
        this.idPreparation = idPreparation;
    }

    public String getIdGenetics() {
        return idGenetics;
    }

    public void setIdGenetics(String idGenetics) {
        this.idGenetics = idGenetics;
    }

    public String getIdEmbedding() {
        return idEmbedding;
    }

    public void setIdEmbedding(String idEmbedding) {
        this.idEmbedding = idEmbedding;
    }

    public Integer getSmoltAge() {
        return smoltAge;
    }

    public void setSmoltAge(Integer smoltAge) {
        this.smoltAge = smoltAge;
    }

    public Integer getSeaAge() {
        return seaAge;
    }

    public void setSeaAge(Integer seaAge) {
        this.seaAge = seaAge;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSpawningAge() {
        return spawningAge;
    }

    public void setSpawningAge(Integer spawningAge) {
        this.spawningAge = spawningAge;
    }

    public Integer getSpawningZones() {
        return spawningZones;
    }

    public void setSpawningZones(Integer spawningZones) {
        this.spawningZones = spawningZones;
    }

    public String getIdReadability() {
        return idReadability;
    }

    public void setIdReadability(String idReadability) {
        this.idReadability = idReadability;
    }

}
