/*
 * Presents one individual record, held in a generic entry-framework LevelItem, through the typed
 * IIndividualBO interface. Each getter and setter reads or writes one named field of that item,
 * and the class keeps no state of its own beyond it. Numeric fields come back as boxed, nullable
 * Integer or Double values. Weight- and length-like fields pass a unit string through to the item.
 * Coded fields are written as a key string and read back as a LevelItem wrapped in RefLBO. The
 * item's parent is treated as the catch sample, which supplies the prey lists filtered here and
 * whose cache is cleared before this individual is deleted.
 */
package no.torteno.sea2data.system.nmdbio.lbo;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;
import no.torteno.sea2data.system.nmdref.lbo.RefLBO;

/**
 * Unchecked warnings are suppressed class-wide because values taken from the untyped item are cast
 * or assigned to specific and generic types throughout, for example the sub-level lists in
 * hasAgeDetermination and hasTag.
 */
@SuppressWarnings("unchecked")
public class IndividualLBO extends BaseLBO implements IIndividualBO {

    /**
     * The wrapped item is the only state; BaseLBO keeps it and every accessor below reaches it
     * through getItem, so two wrappers around the same item see the same data.
     */
    public IndividualLBO(LevelItem item) {
        super(item);
    }

    @Override
    public ICatchSampleBO getCatchSample() {
        // The parent provider is cast to LevelItem, so a parent of any other type fails here with
        // ClassCastException. A new CatchSampleLBO is built on every call, so callers get a fresh
        // wrapper each time rather than a shared instance.
        return new CatchSampleLBO((LevelItem) getItem().getParentProvider());
    }

    @Override
    public Integer getSpecimenNo() {
        // The boxed return type lets an unset specimen number surface as null instead of zero, so
        // callers must check before unboxing.
        return getItem().getValueAsIntegerNULL("specimenno");
    }

    @Override
    public void setSpecimenNo(Integer no) {
        getItem().setValue("specimenno", no);
    }

    @Override
    public IRefBO getProductType() {
        // Coded fields follow one pattern: the stored value is cast to LevelItem, wrapped in
        // RefLBO and passed through LBOUtils.check before it is returned. The matching setter
        // writes only the key string, so the getter relies on the item holding a LevelItem for
        // that field; any other stored type fails the cast.
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("producttype")));
    }

    @Override
    public void setProductType(String key) {
        getItem().setValueAsString("producttype", key);
    }

    @Override
    public Double getWeight(String unit) {
        // The unit string goes straight to the item together with the field name, and any handling
        // of that unit is left to the item.
        return getItem().getValueAsDoubleNULL("weight", unit);
    }

    @Override
    public Double getWeight() {
        // Grams is the default unit here and in the one-argument setter, so setWeight(250.0)
        // followed by getWeight() reads the same field back in the same unit.
        return getItem().getValueAsDoubleNULL("weight", "g");
    }

    @Override
    public void setWeight(Double weight) {
        // Delegating to the two-argument form keeps the default unit in one code path, so the
        // item's handling of units is the same for both setters.
        this.setWeight(weight, "g");
    }

    @Override
    public void setWeight(Double weight, String unit) {
        getItem().setValue("weight", weight, unit);
    }

    @Override
    public Double getVolume() {
        // Unlike weight, volume has no unit argument, so the value is stored and read exactly as
        // given.
        return getItem().getValueAsDoubleNULL("volume");
    }

    @Override
    public void setVolume(Double volume) {
        getItem().setValue("volume", volume);
    }

    @Override
    public IRefBO getLengthUnit() {
        // The length unit is a separate coded field; getLength and setLength below take their own
        // unit argument or default to cm and never read this field.
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("lengthunit")));
    }

    @Override
    public void setLengthUnit(String key) {
        getItem().setValueAsString("lengthunit", key);
    }

    @Override
    public Double getLength(String unit) {
        return getItem().getValueAsDoubleNULL("length", unit);
    }

    @Override
    public void setLength(Double length, String unit) {
        getItem().setValue("length", length, unit);
    }

    @Override
    public Double getLength() {
        // Centimetres is the default unit for length, matching the one-argument setter, which also
        // uses cm.
        return this.getLength("cm");
    }

    @Override
    public void setLength(Double length) {
        this.setLength(length, "cm");
    }

    @Override
    public IRefBO getFat() {
        // The coded fat field and the numeric fatpercent field are stored independently; setting
        // one does not change the other.
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("fat")));
    }

    @Override
    public void setFat(String code) {
        getItem().setValueAsString("fat", code);
    }

    @Override
    public Double getFatPercent() {
        return getItem().getValueAsDoubleNULL("fatpercent");
    }

    @Override
    public void setFatPercent(Double value) {
        getItem().setValue("fatpercent", value);
    }

    @Override
    public IRefBO getSex() {
        // Sex and the stage fields below use the same coded-field pattern as product type: write a
        // key, read back a checked RefLBO.
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("sex")));
    }

    @Override
    public void setSex(String key) {
        getItem().setValueAsString("sex", key);
    }

    @Override
    public IRefBO getStage() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("stage")));
    }

    @Override
    public void setStage(String key) {
        getItem().setValueAsString("stage", key);
    }

    @Override
    public IRefBO getSpecialStage() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("specialstage")));
    }

    @Override
    public void setSpecialStage(String key) {
        getItem().setValueAsString("specialstage", key);
    }

    @Override
    public IRefBO getDevelopmentalStage() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("developmentalstage")));
    }

    @Override
    public void setDevelopmentalStage(String key) {
        getItem().setValueAsString("developmentalstage", key);
    }

    @Override
    public IRefBO getEggStage() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("eggstage")));
    }

    @Override
    public void setEggStage(String key) {
        getItem().setValueAsString("eggstage", key);
    }

    @Override
    public IRefBO getMoultingStage() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("moultingstage")));
    }

    @Override
    public void setMoultingStage(String key) {
        getItem().setValueAsString("moultingstage", key);
    }

    @Override
    public IRefBO getStomachFillField() {
        // Field and lab stomach fill are two separate coded fields, so a field reading and a later
        // lab reading can be recorded side by side.
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("stomachfillfield")));
    }

    @Override
    public void setStomachFillField(String key) {
        getItem().setValueAsString("stomachfillfield", key);
    }

    @Override
    public IRefBO getStomachFillLab() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("stomachfilllab")));
    }

    @Override
    public void setStomachFillLab(String key) {
        getItem().setValueAsString("stomachfilllab", key);
    }

    @Override
    public IRefBO getDigestion() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("digestion")));
    }

    @Override
    public void setDigestion(String key) {
        getItem().setValueAsString("digestion", key);
    }

    @Override
    public IRefBO getLiver() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("liver")));
    }

    @Override
    public void setLiver(String key) {
        getItem().setValueAsString("liver", key);
    }

    @Override
    public IRefBO getLiverParasite() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("liverparasite")));
    }

    @Override
    public void setLiverParasite(String key) {
        getItem().setValueAsString("liverparasite", key);
    }

    @Override
    public IRefBO getGillWorms() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("gillworms")));
    }

    @Override
    public void setGillWorms(String key) {
        getItem().setValueAsString("gillworms", key);
    }

    @Override
    public IRefBO getSwollenGills() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("swollengills")));
    }

    @Override
    public void setSwollenGills(String key) {
        getItem().setValueAsString("swollengills", key);
    }

    @Override
    public IRefBO getFungusHeart() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("fungusheart")));
    }

    @Override
    public void setFungusHeart(String key) {
        getItem().setValueAsString("fungusheart", key);
    }

    @Override
    public IRefBO getFungusSpores() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("fungusspores")));
    }

    @Override
    public void setFungusSpores(String key) {
        getItem().setValueAsString("fungusspores", key);
    }

    @Override
    public IRefBO getFungusOuter() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("fungusouter")));
    }

    @Override
    public void setFungusOuter(String key) {
        getItem().setValueAsString("fungusouter", key);
    }

    @Override
    public IRefBO getBlackSpot() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("blackspot")));
    }

    @Override
    public void setBlackSpot(String key) {
        getItem().setValueAsString("blackspot", key);
    }

    @Override
    public Integer getVertebrae() {
        // Count fields such as vertebrae, age and the spawning values are plain boxed integers,
        // with null meaning not set.
        return getItem().getValueAsIntegerNULL("vertebrae");
    }

    @Override
    public void setVertebrae(Integer vertebrae) {
        getItem().setValue("vertebrae", vertebrae);
    }

    @Override
    public Integer getAge() {
        return getItem().getValueAsIntegerNULL("age");
    }

    @Override
    public void setAge(Integer age) {
        getItem().setValue("age", age);
    }

    @Override
    public Integer getSpawningAge() {
        return getItem().getValueAsIntegerNULL("spawningage");
    }

    @Override
    public void setSpawningAge(Integer spawningAge) {
        getItem().setValue("spawningage", spawningAge);
    }

    @Override
    public Integer getSpawningZones() {
        return getItem().getValueAsIntegerNULL("spawningzones");
    }

    @Override
    public void setSpawningZones(Integer spawningZones) {
        getItem().setValue("spawningzones", spawningZones);
    }

    @Override
    public IRefBO getReadability() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("readability")));
    }

    @Override
    public void setReadability(String value) {
        getItem().setValueAsString("readability", value);
    }

    @Override
    public IRefBO getOtolithType() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("otolithtype")));
    }

    @Override
    public void setOtolithType(String key) {
        getItem().setValueAsString("otolithtype", key);
    }

    @Override
    public IRefBO getOtolithEdge() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("otolithedge")));
    }

    @Override
    public void setOtolithEdge(String key) {
        getItem().setValueAsString("otolithedge", key);
    }

    @Override
    public IRefBO getOtolithCentre() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("otolithcentre")));
    }

    @Override
    public void setOtolithCentre(String key) {
        getItem().setValueAsString("otolithcentre", key);
    }

    @Override
    public Integer getCalibration() {
        // Calibration is a plain integer field, not a coded reference, so no RefLBO wrapping
        // applies.
        return getItem().getValueAsIntegerNULL("calibration");
    }

    @Override
    public void setCalibration(Integer calibration) {
        getItem().setValue("calibration", calibration);
    }

    @Override
    public Integer getGrowthZone(Integer zone) {
        // The field name is built by string concatenation: zone 3 reads field "growthzone3". No
        // range check is made here, and a null zone produces the name "growthzonenull".
        return getItem().getValueAsIntegerNULL("growthzone" + zone);
    }

    @Override
    public void setGrowthZone(Integer zone, Integer value) {
        // Writing through the same concatenated name keeps each zone in its own field, so
        // setGrowthZone(2, 5) affects only "growthzone2".
        getItem().setValue("growthzone" + zone, value);
    }

    @Override
    public Integer getGrowthZonesTotal() {
        // The total is its own stored field and is not computed from the individual growth zones,
        // so it can disagree with them unless callers keep both up to date.
        return getItem().getValueAsIntegerNULL("growthzonestotal");
    }

    @Override
    public void setGrowthZonesTotal(Integer grothZonesTotal) {
        getItem().setValue("growthzonestotal", grothZonesTotal);
    }

    @Override
    public Integer getTagNo() {
        // The tag number is a field on this item and is separate from the tag sub-level items
        // counted in hasTag.
        return getItem().getValueAsIntegerNULL("tagno");
    }

    @Override
    public void setTagNo(Integer tagNo) {
        getItem().setValue("tagno", tagNo);
    }

    @Override
    public void setTagType(String type) {
        getItem().setValueAsString("tagtype", type);
    }

    @Override
    public IRefBO getTagType() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("tagtype")));
    }

    @Override
    public Double getGonadWeight() {
        // The gonad, liver and stomach weights follow the same pattern as weight: the overloads
        // without a unit default to grams and delegate to the unit-taking forms.
        return this.getGonadWeight("g");
    }

    @Override
    public void setGonadWeight(Double gonadWeight) {
        this.setGonadWeight(gonadWeight, "g");
    }

    @Override
    public Double getGonadWeight(String unit) {
        return getItem().getValueAsDoubleNULL("gonadweight", unit);
    }

    @Override
    public void setGonadWeight(Double gonadWeight, String unit) {
        getItem().setValue("gonadweight", gonadWeight, unit);
    }

    @Override
    public Double getLiverWeight() {
        return this.getLiverWeight("g");
    }

    @Override
    public void setLiverWeight(Double liverWeight) {
        this.setLiverWeight(liverWeight, "g");
    }

    @Override
    public Double getLiverWeight(String unit) {
        return getItem().getValueAsDoubleNULL("liverweight", unit);
    }

    @Override
    public void setLiverWeight(Double liverWeight, String unit) {
        getItem().setValue("liverweight", liverWeight, unit);
    }

    @Override
    public Double getStomachWeight() {
        return this.getStomachWeight("g");
    }

    @Override
    public void setStomachWeight(Double stomachWeight) {
        this.setStomachWeight(stomachWeight, "g");
    }

    @Override
    public Double getStomachWeight(String unit) {
        return getItem().getValueAsDoubleNULL("stomachweight", unit);
    }

    @Override
    public void setStomachWeight(Double stomachWeight, String unit) {
        getItem().setValue("stomachweight", stomachWeight, unit);
    }

    @Override
    public Integer getCoastalAnnuli() {
        return getItem().getValueAsIntegerNULL("coastalannuli");
    }

    @Override
    public void setCoastalAnnuli(Integer coastalAnnuli) {
        getItem().setValue("coastalannuli", coastalAnnuli);
    }

    @Override
    public Integer getOceanicAnnuli() {
        return getItem().getValueAsIntegerNULL("oceanicannuli");
    }

    @Override
    public void setOceanicAnnuli(Integer oceanicAnnuli) {
        getItem().setValue("oceanicannuli", oceanicAnnuli);
    }

    @Override
    public String getComment() {
        // The comment value is cast to String, so a stored value of any other type fails with
        // ClassCastException, while an unset comment comes back as whatever the item returns for
        // it.
        return (String) getItem().getValue("comment");
    }

    @Override
    public void setComment(String comment) {
        getItem().setValue("comment", comment);
    }

    @Override
    public Boolean hasAgeDetermination() {
        // The result depends on whether child items exist at the "agedetermination" sub-level, not
        // on the age field above, so an individual with an age but no such child returns false.
        List<LevelItem> agedl = getItem().getLevelItemsAtSubLevel("agedetermination");
        // The comparison always yields true or false, so this method never returns a null Boolean.
        return agedl.size() > 0;
    }

    @Override
    public Boolean hasTag() {
        // The test counts child items at the "tag" sub-level and does not look at tagno or
        // tagtype, so a tag number alone does not make this true.
        List<LevelItem> tagl = getItem().getLevelItemsAtSubLevel("tag");
        return tagl.size() > 0;
    }

    /**
     * The measurements from here on take an explicit unit on every call and have no default-unit
     * overloads, unlike length and weight.
     */
    @Override
    public void setDiameter(Double length, String unit) {
        getItem().setValue("diameter", length, unit);
    }

    @Override
    public Double getDiameter(String unit) {
        return getItem().getValueAsDoubleNULL("diameter", unit);
    }

    @Override
    public void setMantleLength(Double length, String unit) {
        getItem().setValue("mantlelength", length, unit);
    }

    @Override
    public Double getMantleLength(String unit) {
        return getItem().getValueAsDoubleNULL("mantlelength", unit);
    }

    @Override
    public void setCarapaceLength(Double length, String unit) {
        getItem().setValue("carapacelength", length, unit);
    }

    @Override
    public Double getCarapaceLength(String unit) {
        return getItem().getValueAsDoubleNULL("carapacelength", unit);
    }

    @Override
    public void setHeadLength(Double length, String unit) {
        getItem().setValue("headlength", length, unit);
    }

    @Override
    public Double getHeadLength(String unit) {
        return getItem().getValueAsDoubleNULL("headlength", unit);
    }

    @Override
    public void setSnoutToEndOfTail(Double length, String unit) {
        getItem().setValue("snouttoendoftail", length, unit);
    }

    @Override
    public Double getSnoutToEndOfTail(String unit) {
        return getItem().getValueAsDoubleNULL("snouttoendoftail", unit);
    }

    @Override
    public void setSnoutToEndSqueezed(Double length, String unit) {
        getItem().setValue("snouttoendsqueezed", length, unit);
    }

    @Override
    public Double getSnoutToEndSqueezed(String unit) {
        return getItem().getValueAsDoubleNULL("snouttoendsqueezed", unit);
    }

    @Override
    public void setSnoutToAnalFin(Double length, String unit) {
        getItem().setValue("snouttoanalfin", length, unit);
    }

    @Override
    public Double getSnoutToAnalFin(String unit) {
        return getItem().getValueAsDoubleNULL("snouttoanalfin", unit);
    }

    @Override
    public void setSnoutToDorsalFin(Double length, String unit) {
        getItem().setValue("snouttodorsalfin", length, unit);
    }

    @Override
    public Double getSnoutToDorsalFin(String unit) {
        return getItem().getValueAsDoubleNULL("snouttodorsalfin", unit);
    }

    @Override
    public void setForkLength(Double length, String unit) {
        getItem().setValue("forklength", length, unit);
    }

    /**
     * The getter name differs in case from setForkLength, but both use the same "forklength"
     * field.
     */
    @Override
    public Double getForklength(String unit) {
        return getItem().getValueAsDoubleNULL("forklength", unit);
    }

    @Override
    public void setSnoutToBoneknob(Double length, String unit) {
        getItem().setValue("snouttoboneknob", length, unit);
    }

    @Override
    public Double getSnoutToBoneknob(String unit) {
        return getItem().getValueAsDoubleNULL("snouttoboneknob", unit);
    }

    @Override
    public void setLengthWithoutHead(Double length, String unit) {
        getItem().setValue("lengthwithouthead", length, unit);
    }

    @Override
    public Double getLengthWithoutHead(String unit) {
        return getItem().getValueAsDoubleNULL("lengthwithouthead", unit);
    }

    @Override
    public void setCarapaceWidth(Double length, String unit) {
        getItem().setValue("carapacewidth", length, unit);
    }

    @Override
    public Double getCarapaceWidth(String unit) {
        return getItem().getValueAsDoubleNULL("carapacewidth", unit);
    }

    @Override
    public void setRightClawLength(Double length, String unit) {
        getItem().setValue("rightclawlength", length, unit);
    }

    @Override
    public Double getRightClawLength(String unit) {
        return getItem().getValueAsDoubleNULL("rightclawlength", unit);
    }

    @Override
    public void setRightClawWidth(Double length, String unit) {
        getItem().setValue("rightclawwidth", length, unit);
    }

    @Override
    public Double getRightClawWidth(String unit) {
        return getItem().getValueAsDoubleNULL("rightclawwidth", unit);
    }

    @Override
    public void setMerosLength(Double length, String unit) {
        getItem().setValue("meroslength", length, unit);
    }

    /**
     * Abdomen width is stored under its own field, separate from the meros pair around it, even
     * though all of these accessors share the same read and write pattern.
     */
    @Override
    public void setAbdomenWidth(Double width, String unit) {
        getItem().setValue("abdomenwidth", width, unit);
    }

    @Override
    public Double getMerosLength(String unit) {
        return getItem().getValueAsDoubleNULL("meroslength", unit);
    }

    @Override
    public Double getAbdomenWidth(String unit) {
        return getItem().getValueAsDoubleNULL("abdomenwidth", unit);
    }

    @Override
    public void setMerosWidth(Double length, String unit) {
        getItem().setValue("meroswidth", length, unit);
    }

    @Override
    public Double getMerosWidth(String unit) {
        return getItem().getValueAsDoubleNULL("meroswidth", unit);
    }

    @Override
    public void setJapaneseCut(Double length, String unit) {
        getItem().setValue("japanesecut", length, unit);
    }

    /**
     * The genetics number is an integer field without a unit, placed between the Japanese cut
     * accessors but unrelated to them.
     */
    @Override
    public void setGeneticsNumber(Integer geneticsNumber) {
        getItem().setValue("geneticsnumber", geneticsNumber);
    }

    @Override
    public Double getJapaneseCut(String unit) {
        return getItem().getValueAsDoubleNULL("japanesecut", unit);
    }

    @Override
    public Integer getGeneticsNumber() {
        return getItem().getValueAsIntegerNULL("geneticsnumber");
    }

    /**
     * Deleting an individual first clears the parent catch sample's cache and then runs the normal
     * BaseLBO deletion.
     */
    @Override
    public void delete() {
        // The catch sample is reached through this item's parent, so the cache clear comes before
        // super.delete while that parent link is still in use.
        getCatchSample().clearCache();
        super.delete();
    }

    @Override
    public List<IPreyBO> getPreys() {
        // A new list is built on every call and starts empty, so an individual with no matching
        // prey gets an empty list, never null.
        List<IPreyBO> blP = new ArrayList<IPreyBO>();
        // All prey of the parent catch sample are loaded and then filtered here, so the cost grows
        // with the catch sample's prey count, not with this individual's.
        List<IPreyBO> blPAll = getCatchSample().getPreys();
        for (IPreyBO p : blPAll) {
            // A prey is kept when this wrapper equals the individual the prey reports. For
            // example, if the catch sample holds 5 prey and 2 report this individual, the result
            // holds those 2 in the catch sample's order.
            if (this.equals(p.getIndividual())) {
                blP.add(p);
            }
        }
        return blP;
    }

    @Override
    public List<IPreyBO> getSortedPreys() {
        // Built the same way as getPreys, but from the catch sample's sorted prey list.
        List<IPreyBO> blP = new ArrayList<IPreyBO>();
        List<IPreyBO> blPAll = getCatchSample().getSortedPreys();
        // Filtering preserves the sorted list's order, so this individual's prey stay in the same
        // relative order the catch sample gives them.
        for (IPreyBO p : blPAll) {
            if (this.equals(p.getIndividual())) {
                blP.add(p);
            }
        }
        return blP;
    }
}
