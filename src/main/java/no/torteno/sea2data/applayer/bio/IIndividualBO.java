/*
 * Declares the contract for one sampled individual's record: each measured or observed property
 * has a getter and a setter, and the string constants give a lowercase key for the level and for
 * each property. Properties come in three shapes. Coded values are set from a String and read back
 * as an IRefBO. Plain numbers are set and read as Integer or Double. Physical measures are
 * exchanged together with a unit label. The record reads its owning catch sample and lists the
 * prey recorded against it, but this interface offers no way to create prey.
 */
package no.torteno.sea2data.applayer.bio;

import java.util.List;

import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IRefBO;

public interface IIndividualBO extends IBO
{
    /**
     * INDIVIDUAL_LEVEL names the record level and the other constants name its properties. Some
     * key strings repeat at other levels: "length" is also PREYLENGTH_LENGTH and "digestion" is
     * also PREY_DIGESTION. A key alone therefore does not say which record it belongs to, so keep
     * it paired with its level constant.
     */
    public static final String INDIVIDUAL_LEVEL = "individual";
    public static final String INDIVIDUAL_SPECIMENNO = "specimenno";
    public static final String INDIVIDUAL_PRODUCTTYPE = "producttype";
    public static final String INDIVIDUAL_WEIGHT = "weight";
    public static final String INDIVIDUAL_VOLUME = "volume";
    public static final String INDIVIDUAL_LENGTHUNIT = "lengthunit";
    public static final String INDIVIDUAL_LENGTH = "length";
    public static final String INDIVIDUAL_FAT = "fat";
    public static final String INDIVIDUAL_FATPERCENT = "fatpercent";
    public static final String INDIVIDUAL_SEX = "sex";
    public static final String INDIVIDUAL_STAGE = "stage";
    public static final String INDIVIDUAL_SPECIALSTAGE = "specialstage";
    public static final String INDIVIDUAL_DEVELOPMENTALSTAGE = "developmentalstage";
    public static final String INDIVIDUAL_EGGSTAGE = "eggstage";
    public static final String INDIVIDUAL_MOULTINGSTAGE = "moultingstage";
    public static final String INDIVIDUAL_STOMACHFILLFIELD = "stomachfillfield";
    public static final String INDIVIDUAL_STOMACHFILLLAB = "stomachfilllab";
    public static final String INDIVIDUAL_DIGESTION = "digestion";
    public static final String INDIVIDUAL_LIVER = "liver";
    public static final String INDIVIDUAL_LIVERPARASITE = "liverparasite";
    public static final String INDIVIDUAL_GILLWORMS = "gillworms";
    public static final String INDIVIDUAL_SWOLLENGILLS = "swollengills";
    public static final String INDIVIDUAL_FUNGUSHEART = "fungusheart";
    public static final String INDIVIDUAL_FUNGUSSPORES = "fungusspores";
    public static final String INDIVIDUAL_FUNGUSOUTER = "fungusouter";
    public static final String INDIVIDUAL_BLACKSPOT = "blackspot";
    public static final String INDIVIDUAL_VERTEBRAE = "vertebrae";
    public static final String INDIVIDUAL_AGE = "age";
    public static final String INDIVIDUAL_SPAWNINGAGE = "spawningage";
    public static final String INDIVIDUAL_SPAWNINGZONES = "spawningzones";
    public static final String INDIVIDUAL_READABILITY = "readability";
    public static final String INDIVIDUAL_OTOLITHTYPE = "otolithtype";
    public static final String INDIVIDUAL_OTOLITHEDGE = "otolithedge";
    public static final String INDIVIDUAL_OTOLITHCENTRE = "otolithcentre";
    public static final String INDIVIDUAL_CALIBRATION = "calibration";
    public static final String INDIVIDUAL_GROWTHZONE = "growthzone";
    public static final String INDIVIDUAL_GROWTHZONESTOTAL = "growthzonestotal";
    public static final String INDIVIDUAL_TAGNO = "tagno";
    public static final String INDIVIDUAL_TAGTYPE = "tagtype";
    public static final String INDIVIDUAL_GONADWEIGHT = "gonadweight";
    public static final String INDIVIDUAL_LIVERWEIGHT = "liverweight";
    public static final String INDIVIDUAL_STOMACHWEIGHT = "stomachweight";
    public static final String INDIVIDUAL_COASTALANNULI = "coastalannuli";
    public static final String INDIVIDUAL_OCEANICANNULI = "oceanicannuli";
    public static final String INDIVIDUAL_COMMENT = "comment";
    public static final String INDIVIDUAL_DIAMETER = "diameter";
    public static final String INDIVIDUAL_MANTLELENGTH = "mantlelength";
    public static final String INDIVIDUAL_CARAPACELENGTH = "carapacelength";
    public static final String INDIVIDUAL_HEADLENGTH = "headlength";
    public static final String INDIVIDUAL_SNOUTTOENDOFTAIL = "snouttoendoftail";
    public static final String INDIVIDUAL_SNOUTTOENDSQUEEZED = "snouttoendsqueezed";
    public static final String INDIVIDUAL_SNOUTTOANALFIN = "snouttoanalfin";
    public static final String INDIVIDUAL_SNOUTTODORSALFIN = "snouttodorsalfin";
    public static final String INDIVIDUAL_FORKLENGTH = "forklength";
    public static final String INDIVIDUAL_SNOUTTOBONEKNOB = "snouttoboneknob";
    public static final String INDIVIDUAL_LENGTHWITHOUTHEAD = "lengthwithouthead";
    public static final String INDIVIDUAL_CARAPACEWIDTH = "carapacewidth";
    public static final String INDIVIDUAL_RIGHTCLAWLENGTH = "rightclawlength";
    public static final String INDIVIDUAL_RIGHTCLAWWIDTH = "rightclawwidth";
    public static final String INDIVIDUAL_MEROSLENGTH = "meroslength";
    public static final String INDIVIDUAL_ABDOMENWIDTH = "abdomenwidth";
    public static final String INDIVIDUAL_MEROSWIDTH = "meroswidth";
    public static final String INDIVIDUAL_JAPANESECUT = "japanesecut";
    public static final String INDIVIDUAL_GENETICSNUMBER = "geneticsnumber";

    /**
     * There is no setter for the owning catch sample, so through this interface the link can only
     * be read.
     */
    ICatchSampleBO getCatchSample();

    Integer getSpecimenNo();

    void setSpecimenNo(Integer specimenNo);

    /**
     * This shows the pattern used by every coded property: the caller passes a String and reads
     * back an IRefBO. Code that copies a value from one record to another must turn the IRefBO
     * back into the String form that the setter accepts.
     */
    IRefBO getProductType();

    void setProductType(String productType);

    /**
     * Weight has two forms. With a unit label, the caller names the unit of the number passed or
     * returned. Without one, the number goes through with no unit named. Reading and writing one
     * value through the same form keeps its unit consistent.
     */
    Double getWeight(String unitLbl);

    Double getWeight();

    void setWeight(Double weight);

    void setWeight(Double weight, String unitLbl);

    Double getVolume();

    void setVolume(Double volume);

    /**
     * The length unit is a coded property of the record itself. It is separate from the unitLbl
     * arguments that the length overloads take per call.
     */
    IRefBO getLengthUnit();

    void setLengthUnit(String lengthUnit);

    Double getLength(String unitLbl);

    Double getLength();

    void setLength(Double length);

    void setLength(Double length, String unitLbl);

    IRefBO getFat();

    void setFat(String fat);

    /**
     * Fat is a coded value, while fat percent is a plain Double. The two are independent
     * properties, each with its own setter.
     */
    Double getFatPercent();

    void setFatPercent(Double fatPercent);

    IRefBO getSex();

    void setSex(String sex);

    IRefBO getStage();

    void setStage(String stage);

    IRefBO getSpecialStage();

    void setSpecialStage(String specialStage);

    IRefBO getDevelopmentalStage();

    void setDevelopmentalStage(String developmentalStage);

    IRefBO getEggStage();

    void setEggStage(String eggStage);

    IRefBO getMoultingStage();

    void setMoultingStage(String moultingStage);

    IRefBO getStomachFillField();

    void setStomachFillField(String stomachFillField);

    IRefBO getStomachFillLab();

    void setStomachFillLab(String stomachFillLab);

    IRefBO getDigestion();

    void setDigestion(String digestion);

    IRefBO getLiver();

    void setLiver(String liver);

    IRefBO getLiverParasite();

    void setLiverParasite(String liverParasite);

    IRefBO getGillWorms();

    void setGillWorms(String gillWorms);

    IRefBO getSwollenGills();

    void setSwollenGills(String swollenGills);

    IRefBO getFungusHeart();

    void setFungusHeart(String fungusHeart);

    IRefBO getFungusSpores();

    void setFungusSpores(String fungusSpores);

    IRefBO getFungusOuter();

    void setFungusOuter(String fungusOuter);

    IRefBO getBlackSpot();

    void setBlackSpot(String blackSpot);

    Integer getVertebrae();

    void setVertebrae(Integer vertebrae);

    Integer getAge();

    void setAge(Integer age);

    Integer getSpawningAge();

    void setSpawningAge(Integer spawningAge);

    Integer getSpawningZones();

    void setSpawningZones(Integer spawningZones);

    IRefBO getReadability();

    void setReadability(String readability);

    IRefBO getOtolithType();

    void setOtolithType(String otolithType);

    IRefBO getOtolithEdge();

    void setOtolithEdge(String otolithEdge);

    IRefBO getOtolithCentre();

    void setOtolithCentre(String otolithCentre);

    Integer getCalibration();

    void setCalibration(Integer calibration);

    /**
     * Growth zones are addressed by a zone number, one value per zone. The total has its own
     * getter and setter next to the indexed zones. This interface sets no limit on the zone
     * numbers it accepts.
     */
    public Integer getGrowthZone(Integer zone);

    public void setGrowthZone(Integer zone, Integer value);

    Integer getGrowthZonesTotal();

    void setGrowthZonesTotal(Integer growthZonesTotal);

    Integer getTagNo();

    void setTagNo(Integer tagNo);

    public void setTagType(String tagType);

    IRefBO getTagType();

    /**
     * Gonad, liver and stomach weights follow the same pair of plain and unit-labelled overloads
     * as the body weight.
     */
    Double getGonadWeight();

    public void setGonadWeight(Double weight);

    Double getGonadWeight(String unitLbl);

    public void setGonadWeight(Double weight, String unitLbl);

    Double getLiverWeight();

    public void setLiverWeight(Double weight);

    Double getLiverWeight(String unitLbl);

    public void setLiverWeight(Double weight, String unitLbl);

    Double getStomachWeight();

    public void setStomachWeight(Double weight);

    Double getStomachWeight(String unitLbl);

    public void setStomachWeight(Double weight, String unitLbl);

    Integer getCoastalAnnuli();

    void setCoastalAnnuli(Integer coastalAnnuli);

    Integer getOceanicAnnuli();

    void setOceanicAnnuli(Integer oceanicAnnuli);

    String getComment();

    void setComment(String comment);

    /**
     * These are queries with no setters. They return a boxed Boolean, so using the result directly
     * in a condition throws a NullPointerException if an implementation returns null.
     */
    Boolean hasAgeDetermination();

    Boolean hasTag();

    /**
     * From here on, the body dimensions exist only in unit-labelled form. Every call must pass a
     * unit label, because there is no overload without one.
     */
    public void setDiameter(Double diameter, String unitLbl);

    Double getDiameter(String unitLbl);

    public void setMantleLength(Double mantleLength, String unitLbl);

    Double getMantleLength(String unitLbl);

    public void setCarapaceLength(Double carapaceLength, String unitLbl);

    Double getCarapaceLength(String unitLbl);

    public void setHeadLength(Double headLength, String unitLbl);

    Double getHeadLength(String unitLbl);

    public void setSnoutToEndOfTail(Double snoutToEndOfTail, String unitLbl);

    Double getSnoutToEndOfTail(String unitLbl);

    public void setSnoutToEndSqueezed(Double snoutToEndSqueezed, String unitLbl);

    Double getSnoutToEndSqueezed(String unitLbl);

    public void setSnoutToAnalFin(Double snoutToAnalFin, String unitLbl);

    Double getSnoutToAnalFin(String unitLbl);

    public void setSnoutToDorsalFin(Double snoutToDorsalFin, String unitLbl);

    Double getSnoutToDorsalFin(String unitLbl);

    public void setForkLength(Double forkLength, String unitLbl);

    Double getForklength(String unitLbl);

    public void setSnoutToBoneknob(Double snoutToBoneknob, String unitLbl);

    Double getSnoutToBoneknob(String unitLbl);

    public void setLengthWithoutHead(Double lengthWithoutHead, String unitLbl);

    Double getLengthWithoutHead(String unitLbl);

    public void setCarapaceWidth(Double carapaceWidth, String unitLbl);

    Double getCarapaceWidth(String unitLbl);

    public void setRightClawLength(Double rightClawLength, String unitLbl);

    Double getRightClawLength(String unitLbl);

    public void setRightClawWidth(Double rightClawWidth, String unitLbl);

    Double getRightClawWidth(String unitLbl);

    public void setMerosWidth(Double merosWidth, String unitLbl);

    Double getMerosWidth(String unitLbl);

    public void setMerosLength(Double merosLength, String unitLbl);

    Double getMerosLength(String unitLbl);

    public void setAbdomenWidth(Double abdomenWidth, String unitLbl);

    Double getAbdomenWidth(String unitLbl);

    /**
     * The Japanese cut measure takes a unit label like the dimensions above. The genetics number
     * is a plain Integer with no unit.
     */
    void setJapaneseCut(Double japaneseCut, String unitLbl);

    void setGeneticsNumber(Integer geneticsNumber);

    Double getJapaneseCut(String unitLbl);

    Integer getGeneticsNumber();

    /**
     * Two ways to read the prey list are offered. When a caller depends on the order,
     * getSortedPreys is the variant to use. The ordering rule belongs to the implementing class.
     */
    List<IPreyBO> getPreys();

    List<IPreyBO> getSortedPreys();
}
