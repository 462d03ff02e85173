/*
 * Exposes a catch-sample level item as an ICatchSampleBO by mapping each property to a named value
 * on the wrapped LevelItem. Numeric getters read null-capable values. Reference getters cast the
 * stored value to a LevelItem and wrap it in a RefLBO or SpeciesLBO through LBOUtils.check, while
 * the matching setters write a key string. Child individuals and preys are wrapped lazily into
 * cached lists. clearCache drops both lists, and insertIndividual and insertPrey call it first, so
 * the next read includes the new child.
 */
package no.torteno.sea2data.system.nmdbio.lbo;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;
import no.torteno.sea2data.system.nmdref.lbo.RefLBO;
import no.torteno.sea2data.system.nmdref.lbo.SpeciesLBO;

public class CatchSampleLBO extends BaseLBO implements ICatchSampleBO {


    /**
     * Cache for getIndividuals, which is null until the first read and again after clearCache.
     */
    List<IIndividualBO> blI;
    /**
     * Cache for getPreys, with the same lifecycle as blI.
     */
    List<IPreyBO> blP;

    public CatchSampleLBO(LevelItem item) {
        super(item);
    }

    @Override
    public IFishStationBO getFishStation() {
        // Builds a new wrapper on each call from the parent provider, so no state carries over
        // between calls.
        return new FishStationLBO((LevelItem) getItem().getParentProvider());
    }

    @Override
    public ISpeciesBO getSpecies() {
        // The stored species value must be a LevelItem or null for this cast to succeed.
        return LBOUtils.check(new SpeciesLBO((LevelItem) getItem().getValue("species")));
    }

    @Override
    public void setSpecies(String key) {
        // Writes the key as a string into the same field that getSpecies reads back as a
        // LevelItem.
        getItem().setValueAsString("species", key);
    }

    @Override
    public Integer getSampleNumber() {
        return getItem().getValueAsIntegerNULL("samplenumber");
    }

    @Override
    public void setSampleNumber(Integer sampleNumber) {
        getItem().setValue("samplenumber", sampleNumber);
    }

    @Override
    public IRefBO getSampleType() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("sampletype")));
    }

    @Override
    public void setSampleType(String key) {
        getItem().setValueAsString("sampletype", key);
    }

    @Override
    public IRefBO getGroup() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("group")));
    }

    @Override
    public void setGroup(String key) {
        getItem().setValueAsString("group", key);
    }

    @Override
    public IRefBO getConservation() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("conservation")));
    }

    @Override
    public void setConservation(String key) {
        getItem().setValueAsString("conservation", key);
    }

    @Override
    public IRefBO getProductType() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("producttype")));
    }

    @Override
    public void setProductType(String key) {
        getItem().setValueAsString("producttype", key);
    }

    @Override
    public Double getWeight() {
        // Calls without a unit are fixed to kg, so setWeight(1.5) and getWeight("kg") refer to the
        // same stored 1.5.
        return getWeight("kg");
    }

    @Override
    public void setWeight(Double weight) {
        setWeight(weight,"kg");
    }

    @Override
    public Double getWeight(String unit) {
        return getItem().getValueAsDoubleNULL("weight",unit);
    }

    @Override
    public void setWeight(Double weight, String unit) {
        // The unit is handed to the level item together with the value, and the setter without a
        // unit always passes kg.
        getItem().setValue("weight", weight,unit);
    }
    @Override
    public Double getVolume() {
        return getItem().getValueAsDoubleNULL("volume");
    }

    @Override
    public void setVolume(Double volume) {
        getItem().setValue("volume", volume);
    }

    @Override
    public Integer getCount() {
        return getItem().getValueAsIntegerNULL("count");
    }

    @Override
    public void setCount(Integer count) {
        getItem().setValue("count", count);
    }

    @Override
    public IRefBO getSampleProductType() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("sampleproducttype")));
    }

    @Override
    public void setSampleProductType(String key) {
        getItem().setValueAsString("sampleproducttype", key);
    }

    @Override
    public IRefBO getLengthMeasurement() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("lengthmeasurement")));
    }

    @Override
    public void setLengthMeasurement(String key) {
        getItem().setValueAsString("lengthmeasurement", key);
    }

    @Override
    public Double getLengthSampleWeight() {
        // Uses the same kg default as the weight accessors.
        return getLengthSampleWeight("kg");
    }

    @Override
    public void setLengthSampleWeight(Double lengthSampleWeight) {
        setLengthSampleWeight(lengthSampleWeight,"kg");
    }
    
    @Override
    public Double getLengthSampleWeight(String unit) {
        return getItem().getValueAsDoubleNULL("lengthsampleweight",unit);
    }

    @Override
    public void setLengthSampleWeight(Double lengthSampleWeight,String unit) {
        getItem().setValue("lengthsampleweight", lengthSampleWeight,unit);
    }
    @Override
    public Double getLengthSampleVolume() {
        return getItem().getValueAsDoubleNULL("lengthsamplevolume");
    }

    @Override
    public void setLengthSampleVolume(Double lengthSampleVolume) {
        getItem().setValue("lengthsamplevolume", lengthSampleVolume);
    }

    @Override
    public Integer getLengthSampleCount() {
        return getItem().getValueAsIntegerNULL("lengthsamplecount");
    }

    @Override
    public void setLengthSampleCount(Integer lengthSampleCount) {
        getItem().setValue("lengthsamplecount", lengthSampleCount);
    }

    @Override
    public Integer getSpecimenSampleCount() {
        return getItem().getValueAsIntegerNULL("specimensamplecount");
    }

    @Override
    public void setSpecimenSampleCount(Integer specimenSampleCount) {
        getItem().setValue("specimensamplecount", specimenSampleCount);
    }

    @Override
    public Double getRaisingFactor() {
        return getItem().getValueAsDoubleNULL("raisingfactor");
    }

    @Override
    public void setRaisingFactor(Double raisingFactor) {
        getItem().setValue("raisingfactor", raisingFactor);
    }

    @Override
    public IRefBO getAgingStructure() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("agingstructure")));
    }

    @Override
    public void setAgingStructure(String key) {
        getItem().setValueAsString("agingstructure", key);
    }

    @Override
    public IRefBO getParasite() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("parasite")));
    }

    @Override
    public void setParasite(String key) {
        getItem().setValueAsString("parasite", key);
    }

    @Override
    public IRefBO getStomach() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("stomach")));
    }

    @Override
    public void setStomach(String key) {
        getItem().setValueAsString("stomach", key);
    }

    @Override
    public IRefBO getGenetics() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("genetics")));
    }

    @Override
    public void setGenetics(String key) {
        getItem().setValueAsString("genetics", key);
    }

    @Override
    public IRefBO getForeignObject() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("foreignobject")));
    }

    @Override
    public void setForeignObject(String key) {
        getItem().setValueAsString("foreignobject", key);
    }

    @Override
    public String getComment() {
        // Direct cast, so the stored comment value must be a String or null.
        return (String) getItem().getValue("comment");
    }

    @Override
    public void setComment(String comment) {
        getItem().setValue("comment", comment);
    }

    @Override
    public List<IIndividualBO> getIndividuals() {
        // Returns the cached list itself, so callers share one instance until clearCache. Children
        // added to the level item without insertIndividual are not seen until the cache is
        // cleared.
        if (blI != null) {
            return blI;
        }
        blI = new ArrayList<>();
        List<LevelItem> ll = getItem().getLevelItemsAtSubLevel("individual");
        for (LevelItem l : ll) {
            // Each child is wrapped and passed through LBOUtils.check before it is cached.
            blI.add(LBOUtils.check(new IndividualLBO(l)));
        }
        return blI;

    }

    @Override
    public List<IBO> getLevelObjects(String level) {
        switch (level) {
            case "individual":
                // The double cast goes through List<?> because a List<IIndividualBO> is not a
                // List<IBO> under Java generics. The cached list instance itself is returned.
                return (List<IBO>) (List<?>) getIndividuals();
            case "prey":
                return (List<IBO>) (List<?>) getPreys();
        }
        // Any level other than individual or prey yields null, not an empty list.
        return null;
    }

    @Override
    public List<IIndividualBO> getSortedIndividuals() {
        // Sorted lists are built fresh on every call and are never cached, and this local blI
        // hides the field.
        List<IIndividualBO> blI = new ArrayList<>();
        List<LevelItem> ll = getItem().getSortedLevelItemsAtSubLevel("individual");
        for (LevelItem l : ll) {
            blI.add(LBOUtils.check(new IndividualLBO(l)));
        }

        return blI;

    }
    @Override
    public List<IPreyBO> getPreys() {
        if (blP != null) {
            return blP;
        }
        blP = new ArrayList<>();
        List<LevelItem> ll = getItem().getLevelItemsAtSubLevel("prey");
        for (LevelItem l : ll) {
            blP.add(LBOUtils.check(new PreyLBO(l)));
        }
        return blP;
    }

    @Override
    public List<IPreyBO> getSortedPreys() {
        List<IPreyBO> blP = new ArrayList<>();
        List<LevelItem> ll = getItem().getSortedLevelItemsAtSubLevel("prey");
        for (LevelItem l : ll) {
            blP.add(LBOUtils.check(new PreyLBO(l)));
        }
        return blP;
    }
    @Override
    public void clearCache() {
        // Drops both child caches before calling the base clearCache.
        blI = null;
        blP = null;
        super.clearCache();
    }

    @Override
    public void delete() {
        // Clears the cache of a freshly built parent fish-station wrapper before the item is
        // deleted.
        getFishStation().clearCache();
        super.delete();
    }

    @Override
    public IIndividualBO insertIndividual() {
        // Clearing first means the next getIndividuals rebuilds from the level item and includes
        // the new child. The returned wrapper is not passed through LBOUtils.check.
        clearCache();
        return new IndividualLBO(getItem().insertLevelItem("individual", false));
    }

    @Override
    public IPreyBO insertPrey() {
        // Uses the same cache reset as insertIndividual, applied to the prey sub-level.
        clearCache();
        return new PreyLBO(getItem().insertLevelItem("prey", false));
    }

    @Override
    public IRefBO getAbundanceCategory() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("abundancecategory")));
    }

    @Override
    public void setAbundanceCategory(String key) {
        getItem().setValueAsString("abundancecategory", key);
    }
}
