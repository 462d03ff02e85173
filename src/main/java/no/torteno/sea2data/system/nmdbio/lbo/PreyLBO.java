/*
 * Wraps a prey LevelItem as an IPreyBO. Scalar fields are read and written by name on the item.
 * Reference fields are set by key and read back as RefLBO or SpeciesLBO wrappers, while the
 * individual link stores another item directly. The preylength and copepodedevstage sub-levels are
 * exposed as lists that are rebuilt on each call without caching, and getLevelObjects maps a level
 * name to them. The parent catch sample is reached by wrapping the item's parent provider.
 */
package no.torteno.sea2data.system.nmdbio.lbo;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.bio.IPreyCopepodeDevStageBO;
import no.torteno.sea2data.applayer.bio.IPreyLengthBO;
import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;
import no.torteno.sea2data.system.nmdref.lbo.RefLBO;
import no.torteno.sea2data.system.nmdref.lbo.SpeciesLBO;

public class PreyLBO extends BaseLBO implements IPreyBO {

    public PreyLBO(LevelItem item) {
        super(item);
    }

    @Override
    public ICatchSampleBO getCatchSample() {
        // Each call creates a new CatchSampleLBO around the parent provider, cast to LevelItem.
        // The cast throws ClassCastException if the parent is any other provider type.
        return new CatchSampleLBO((LevelItem) getItem().getParentProvider());
    }

    @Override
    public List<IBO> getLevelObjects(String level) {
        // Works like the mission level: a null level throws NullPointerException, and an unknown
        // name returns null.
        switch (level) {
            case "preylength":
                return (List) getPreyLengths();
            case "copepodedevstage":
                return (List) getPreyCopepodeDevStages();
        }
        return null;
    }

    @Override
    public List<IPreyLengthBO> getPreyLengths() {
        // Each call creates new wrapper objects, so two calls return different instances for the
        // same row.
        List<IPreyLengthBO> bl = new ArrayList();
        List<LevelItem> ll = getItem().getLevelItemsAtSubLevel("preylength");
        for (LevelItem l : ll) {
            bl.add(LBOUtils.check(new PreyLengthLBO(l)));
        }
        return bl;
    }

    @Override
    public List<IPreyCopepodeDevStageBO> getPreyCopepodeDevStages() {
        List<IPreyCopepodeDevStageBO> bl = new ArrayList();
        List<LevelItem> ll = getItem().getLevelItemsAtSubLevel("copepodedevstage");
        for (LevelItem l : ll) {
            bl.add(LBOUtils.check(new PreyCopepodeDevStageLBO(l)));
        }
        return bl;
    }

    @Override
    public IPreyLengthBO insertPreyLength() {
        // Passes false as the second argument to insertLevelItem, whereas
        // insertPreyCopepodeDevStage uses the one-argument overload. Neither insert clears any
        // cache.
        return new PreyLengthLBO(getItem().insertLevelItem("preylength", false));
    }

    @Override
    public IPreyCopepodeDevStageBO insertPreyCopepodeDevStage() {
        return new PreyCopepodeDevStageLBO(getItem().insertLevelItem("copepodedevstage"));
    }

    @Override
    public IIndividualBO getIndividual() {
        return LBOUtils.check(new IndividualLBO((LevelItem) getItem().getValue("fishno")));
    }

    @Override
    public void setIndividual(IIndividualBO individual) {
        // Stores the individual's underlying LevelItem rather than the wrapper, so getIndividual
        // can wrap it again, and a null individual clears the link. Any non-null argument must be
        // a BaseLBO subclass, or the cast throws ClassCastException.
        getItem().setValue("fishno", individual != null ? ((BaseLBO) individual).getItem() : null);
    }

    @Override
    public ISpeciesBO getSpecies() {
        return LBOUtils.check(new SpeciesLBO((LevelItem) getItem().getValue("species")));
    }

    @Override
    public void setSpecies(String key) {
        getItem().setValueAsString("species", key);
    }

    @Override
    public Integer getPartno() {
        return getItem().getValueAsIntegerNULL("partno");
    }

    @Override
    public void setPartno(Integer partno) {
        getItem().setValue("partno", partno);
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
    public Integer getTotalCount() {
        return getItem().getValueAsIntegerNULL("totalcount");
    }

    @Override
    public void setTotalCount(Integer totalCount) {
        getItem().setValue("totalcount", totalCount);
    }

    @Override
    public Double getTotalWeight() {
        // The no-unit accessors fix grams, so getTotalWeight() equals getTotalWeight("g") and
        // setTotalWeight(12.5) stores 12.5 with unit g.
        return getTotalWeight("g");
    }

    @Override
    public void setTotalWeight(Double totalWeight) {
        setTotalWeight(totalWeight, "g");
    }

    @Override
    public Double getTotalWeight(String unit) {
        // The unit string is passed to the item together with the field name, and the item handles
        // conversion to that unit.
        return getItem().getValueAsDoubleNULL("totalweight", unit);
    }

    @Override
    public void setTotalWeight(Double totalWeight, String unit) {
        getItem().setValue("totalweight", totalWeight, unit);
    }

    @Override
    public IRefBO getWeightResolution() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("weightresolution")));
    }

    @Override
    public void setWeightResolution(String key) {
        getItem().setValueAsString("weightresolution", key);
    }

    @Override
    public IRefBO getInterval() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("interval")));
    }

    @Override
    public void setInterval(String key) {
        getItem().setValueAsString("interval", key);
    }

    @Override
    public IRefBO getDevstage() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("devstage")));
    }

    @Override
    public void setDevstage(String key) {
        getItem().setValueAsString("devstage", key);
    }

    @Override
    public IRefBO getLengthmeasurement() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("lengthmeasurement")));
    }

    @Override
    public void setLengthmeasurement(String key) {
        getItem().setValueAsString("lengthmeasurement", key);
    }

    @Override
    public void delete() {
        // The parent catch sample is looked up and its cache cleared before super.delete runs, so
        // getParentProvider is read from this item ahead of the deletion.
        getCatchSample().clearCache();
        super.delete();
    }
}
