/*
 * Carries one age reading as a plain mutable bean: a caller fills it through setters and readers
 * take the values back through getters, with nothing computed in between. Every value field is a
 * boxed or reference type, so null stands for a value that was never set, and no setter checks
 * ranges or consistency between related fields. The only derived value is description(), which
 * turns an unset description into an empty string. Being Serializable, the whole object, including
 * the Date it holds, can be written with standard Java serialization.
 */
package no.torteno.sea2data.biotic.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Age reading of the biotic export tree.
 */
public class AgeDeterminationBO implements Serializable {

    /**
     * Fixed at 1; if it changes, streams written with the old value fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Double rather than double, so an absent weight stays null instead of reading as 0.0;
     * callers must null-check before unboxing, or arithmetic on it throws NullPointerException.
     */
    protected Double weightRightOtolith;
    protected Double weightLeftOtolith;
    protected Double weight;
    /**
     * The Integer fields follow the same rule: null means not set, and auto-unboxing a null into
     * an int throws NullPointerException.
     */
    protected Integer verifiedBy;
    protected Integer spawningZones;
    protected Integer spawningAge;
    protected Integer smoltAge;
    protected Integer seaAge;
    protected Integer readerLevel;
    /**
     * Held as an Integer, not a Date like last_edited; the class applies no encoding to it, so
     * whatever number the caller sets is returned unchanged.
     */
    protected Integer readDate;
    protected Double otolithLength;
    protected Integer oceanicAnnuli;
    protected String image;
    protected Integer hyalineZones;
    protected Integer growthZonesTotal;
    /**
     * The nine numbered growth-zone fields are independent of one another and of growthZonesTotal;
     * nothing here keeps them in step, so any sum or count across them is left to the caller.
     */
    protected Integer growthZone9;
    protected Integer growthZone8;
    protected Integer growthZone7;
    protected Integer growthZone6;
    protected Integer growthZone5;
    protected Integer growthZone4;
    protected Integer growthZone3;
    protected Integer growthZone2;
    protected Integer growthZone1;
    protected Integer coastalAnnuli;
    protected Integer calibration;
    protected Integer age;
    protected Integer original;
    /**
     * A mutable Date kept by reference: the setter stores the caller's object and the getter hands
     * out that same object, so changing it through either side changes what this bean holds.
     */
    protected Date last_edited;
    /**
     * Text fields from here on keep values exactly as given, with no trimming, lookup or
     * validation in this class.
     */
    protected String ageMedium;
    protected String embedding;
    protected String genetics;
    protected String medium;
    protected String otolithCentre;
    protected String otolithEdge;
    protected String preparation;
    protected String readability;
    protected String type;
    /**
     * Has no getter of the get form; it is written through setDescription and read back only
     * through description(), which replaces null with an empty string.
     */
    protected String description;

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

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Integer getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(Integer verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    public Integer getSpawningZones() {
        return spawningZones;
    }

    public void setSpawningZones(Integer spawningZones) {
        this.spawningZones = spawningZones;
    }

    public Integer getSpawningAge() {
        return spawningAge;
    }

    public void setSpawningAge(Integer spawningAge) {
        this.spawningAge = spawningAge;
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

    public Double getOtolithLength() {
        return otolithLength;
    }

    public void setOtolithLength(Double otolithLength) {
        this.otolithLength = otolithLength;
    }

    public Integer getOceanicAnnuli() {
        return oceanicAnnuli;
    }

    public void setOceanicAnnuli(Integer oceanicAnnuli) {
        this.oceanicAnnuli = oceanicAnnuli;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getHyalineZones() {
        return hyalineZones;
    }

    public void setHyalineZones(Integer hyalineZones) {
        this.hyalineZones = hyalineZones;
    }

    public Integer getGrowthZonesTotal() {
        return growthZonesTotal;
    }

    public void setGrowthZonesTotal(Integer growthZonesTotal) {
        this.growthZonesTotal = growthZonesTotal;
    }

    public Integer getGrowthZone9() {
        return growthZone9;
    }

    public void setGrowthZone9(Integer growthZone9) {
        this.growthZone9 = growthZone9;
    }

    public Integer getGrowthZone8() {
        return growthZone8;
    }

    public void setGrowthZone8(Integer growthZone8) {
        this.growthZone8 = growthZone8;
    }

    public Integer getGrowthZone7() {
        return growthZone7;
    }

    public void setGrowthZone7(Integer growthZone7) {
        this.growthZone7 = growthZone7;
    }

    public Integer getGrowthZone6() {
        return growthZone6;
    }

    public void setGrowthZone6(Integer growthZone6) {
        this.growthZone6 = growthZone6;
    }

    public Integer getGrowthZone5() {
        return growthZone5;
    }

    public void setGrowthZone5(Integer growthZone5) {
        this.growthZone5 = growthZone5;
    }

    public Integer getGrowthZone4() {
        return growthZone4;
    }

    public void setGrowthZone4(Integer growthZone4) {
        this.growthZone4 = growthZone4;
    }

    public Integer getGrowthZone3() {
        return growthZone3;
    }

    public void setGrowthZone3(Integer growthZone3) {
        this.growthZone3 = growthZone3;
    }

    public Integer getGrowthZone2() {
        return growthZone2;
    }

    public void setGrowthZone2(Integer growthZone2) {
        this.growthZone2 = growthZone2;
    }

    public Integer getGrowthZone1() {
        return growthZone1;
    }

    public void setGrowthZone1(Integer growthZone1) {
        this.growthZone1 = growthZone1;
    }

    public Integer getCoastalAnnuli() {
        return coastalAnnuli;
    }

    public void setCoastalAnnuli(Integer coastalAnnuli) {
        this.coastalAnnuli = coastalAnnuli;
    }

    public Integer getCalibration() {
        return calibration;
    }

    public void setCalibration(Integer calibration) {
        this.calibration = calibration;
    }

    public Integer getAge() {
        return age;
    }

    /**
     * No bound check is made, so a negative or out-of-range age is stored as given.
     */
    public void setAge(Integer age) {
        this.age = age;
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
     * Stores the reference passed in, including null, without copying it.
     */
    public void setLast_edited(Date last_edited) {
        this.last_edited = last_edited;
    }

    public String getAgeMedium() {
        return ageMedium;
    }

    public void setAgeMedium(String ageMedium) {
        this.ageMedium = ageMedium;
    }

    public String getEmbedding() {
        return embedding;
    }

    public void setEmbedding(String embedding) {
        this.embedding = embedding;
    }

    public String getGenetics() {
        return genetics;
    }

    public void setGenetics(String genetics) {
        this.genetics = genetics;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getOtolithCentre() {
        return otolithCentre;
    }

    public void setOtolithCentre(String otolithCentre) {
        this.otolithCentre = otolithCentre;
    }

    public String getOtolithEdge() {
        return otolithEdge;
    }

    public void setOtolithEdge(String otolithEdge) {
        this.otolithEdge = otolithEdge;
    }

    public String getPreparation() {
        return preparation;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    public String getReadability() {
        return readability;
    }

    public void setReadability(String readability) {
        this.readability = readability;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores null as given; the null stays in the field and is only hidden when read through
     * description(). With no getDescription, tools that follow the JavaBeans get/set naming see
     * description as write-only.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The text set through setDescription, or an empty string.
     */
    public String description() {
        // Example: on a fresh object or after setDescription(null) this returns ""; after
        // setDescription("x") it returns "x". The fallback lets callers concatenate or compare the
        // result without a null check.
        return description == null ? "" : description;
    }
}
