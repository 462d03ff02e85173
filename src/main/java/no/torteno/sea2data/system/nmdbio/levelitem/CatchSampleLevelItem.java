/*
 * Binds a sample record (SampleVO) to the catch row (CatchVO) it belongs to, mapping form field
 * names to VO properties and declaring two child levels. The species field lives on the catch
 * rather than the sample. Changing species re-links the sample to another catch of the same
 * fishstation and taxon, or to a fresh catch. On save the catch is written first, its id is copied
 * into the sample, and sibling samples with the same taxon are given the same catch object.
 * Deleting the last sample of a saved catch also deletes the catch.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.util.Collections;
import java.util.List;

import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.PreyVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemSorter;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.system.nmdref.levelitem.SpeciesLevelItem;

import org.openide.util.Exceptions;

public class CatchSampleLevelItem extends BaseVOLevelItem {

    /**
     * Catch this sample belongs to, either loaded, newly built, or handed over by a sibling
     * through propagateParentVO; it is the target of the species field.
     */
    CatchVO parentVO = null;
    /**
     * Set true only by propagateParentVO; reset to false whenever this item picks or builds its
     * own catch.
     */
    Boolean isParentPropagated = false;

    public CatchSampleLevelItem(ILevelItemProvider provider, Level level, Object object) {
        // The first map pairs each child level name with its VO class and level item class; the
        // second maps each form field name to a property name on the VO.
        super(provider, level, object,
                MapHelper.mapOf("individual", new Class[]{IndividualVO.class, IndividualLevelItem.class},
                        "prey", new Class[]{PreyVO.class, PreyLevelItem.class}),
                MapHelper.mapOf(
                        "species", "idTaxa",
                        "samplenumber", "sampleNo",
                        "sampletype", "idSampletype",
                        "group", "idGroup",
                        "conservation", "idConservationtype",
                        "producttype", "idMeasurementTypeTotal",
                        "weight", "sampleTotalWeight",
                        "volume", "sampleTotalVolume",
                        "count", "sampleTotalCount",
                        "sampleproducttype", "idMeasurementTypeSampled",
                        "lengthmeasurement", "idLengthType",
                        "lengthsampleweight", "sampledWeight",
                        "lengthsamplevolume", "sampledVolume",
                        "lengthsamplecount", "sampledCount",
                        "specimensamplecount", "inumber",
                        "raisingfactor", "raisingFactor",
                        "agingstructure", "idUdpOtSkj",
                        "parasite", "idParasite",
                        "stomach", "idStomach",
                        "genetics", "idUdplistGeneticsSPD",
                        "foreignobject", "idNonBiological",
                        "responsible", "idPerson",
                        "abundancecategory", "AbundanceCategory",
                        "comment", "comment"
                ));

        // The wrapped object must be a SampleVO; a null catch id marks an unsaved sample, and
        // building its catch requires the provider to be a BaseVOLevelItem holding a
        // FishstationVO.
        SampleVO svo = (SampleVO) object;

        if (svo.getId_catch() == null) {
            parentVO = new CatchVO(((FishstationVO) ((BaseVOLevelItem) provider).getVo()));
            isParentPropagated = false;
            parentVO.init();
        } else {
            parentVO = (CatchVO) ISP.lookup(svo.getId_catch(), CatchVO.class);
        }
    }

    @Override
    public void setValueInternal(String f, Object value) {

        // The value is a SpeciesLevelItem; its stock id, or null when the species has no stock or
        // is cleared, is written to the sample before any catch change.
        if (f.equals("species")) {
            String idStock = null;
            if (value != null) {
                SpeciesLevelItem sli = (SpeciesLevelItem) value;
                if (sli.getStockvo() != null) {
                    idStock = sli.getStockvo().getId();
                }
            }
            ((SampleVO) getVo()).setIdStock(idStock);

            if (value != null) {
                String oldIdTaxa = parentVO.getIdTaxa();
                String newIdTaxa = ((BaseVOLevelItem) value).getVo().getId();
                // Relocation happens only when both taxa are non-null and differ; a first
                // assignment (old taxa null) keeps the current catch. Example: catch taxa "A",
                // chosen taxa "B" leads to a lookup of fishstation plus "B".
                Boolean needsCatchIDRelocation = (oldIdTaxa != null && newIdTaxa != null && !oldIdTaxa.equals(newIdTaxa));
                if (needsCatchIDRelocation) {
                    CatchVO askVO = new CatchVO();
                    askVO.setIdFishstation(parentVO.getIdFishstation());
                    askVO.setIdTaxa(newIdTaxa);
                    askVO = (CatchVO) ISP.queryForObject(askVO, "getCatchByFishstationAndTaxa");
                    if (askVO != null) { // We found a match, re-associate with that catch.
                        parentVO = askVO;
                        isParentPropagated = false;
                        // The found catch already carries the new taxa, so the write through super
                        // is skipped.
                        return; // And, return. Not doing the stuff below.
                    } else { // No matches found, make a new parent catch.
                        // Built from the parent provider's fishstation and given the new taxa at
                        // once, so siblings can match it by taxa on save.
                        parentVO = new CatchVO(((FishstationVO) ((BaseVOLevelItem) getParentProvider()).getVo()));
                        isParentPropagated = false;
                        parentVO.init();
                        parentVO.setIdTaxa(newIdTaxa);
                    }

                }
            }
        }
        super.setValueInternal(f, value);
    }

    @Override
    public void internalsave() {
        try {
            // The catch is written only for new or edited items, but the sample's catch id is
            // still set on every save.
            if (isNue() || isEdited()) {
                ISP.updateOrInsert(parentVO);
                // Check siblings, and propagate parent
                for (LevelItem li : getParentProvider().getLevelItemsAtSubLevel("catchsample")) {
                    if (li != this) {
                        CatchSampleLevelItem csli = (CatchSampleLevelItem) li;
                        // Taxa are compared ignoring case; each matching sibling then holds this
                        // same catch object without it being saved again.
                        if (parentVO.getIdTaxa() != null && csli.getParentVO() != null && parentVO.getIdTaxa().equalsIgnoreCase(csli.getParentVO().getIdTaxa())) {
                            csli.propagateParentVO(parentVO);
                        }
                    }
                }
            }
        } catch (IllegalAccessException ex) {
            // The failure is only printed and the save goes on, so the sample takes whatever id
            // the catch holds.
            Exceptions.printStackTrace(ex);
        }
        ((SampleVO) getVo()).setId_catch(parentVO.getId());
        super.internalsave();
    }

    /**
     * For species, a match also requires the stock to agree: a species with a stock must have the
     * same id as the sample's idStock, and one without a stock matches only when idStock is null
     * or empty.
     */
    @Override
    protected boolean lookupLevelItemById(BaseVOLevelItem item, String idVO, Field field) {
        boolean res = super.lookupLevelItemById(item, idVO, field);
        if (res && field.getName().equals("species")) {
            // Compare Stock
            SpeciesLevelItem sli = (SpeciesLevelItem) item;
            String id2 = ((SampleVO) getVo()).getIdStock();
            if (sli.getStockvo() != null) {
                String id1 = sli.getStockvo().getId();
                // A sample with no stock gives false here, since id2 is null.
                res = id1.equals(id2);
            } else {
                res = id2 == null || id2.isEmpty();
            }
        }
        return res;
    }

    /**
     * Species is stored on the catch, so this field is read from and written to parentVO instead
     * of the sample.
     */
    @Override
    public BaseVO getFieldTargetVO(Field field) {
        if (field.getName().equals("species")) {
            return parentVO;
        }
        return super.getFieldTargetVO(field);
    }

    /**
     * Only the individual sub-level, compared ignoring case, supports UDP values.
     */
    @Override
    protected boolean supportUdpValue(String subLevel) {
        return subLevel.equalsIgnoreCase("individual");
    }

    @Override
    public void delete() {
        // The count is taken before super.delete and covers only other samples of the same catch,
        // excluding this item. Zero means this was the last sample, so the catch row is deleted
        // too, unless this item was never saved.
        int siblings = 0;
        for (LevelItem li : getParentProvider().getLevelItemsAtSubLevel("catchsample")) {
            CatchVO pvo = ((CatchSampleLevelItem) li).getParentVO();
            // A sibling counts when it shares the same catch object (an unsaved catch handed over
            // on save) or a catch with the same non-null id. Example: two samples loaded
            // separately with catch id "7" hold different objects but are counted.
            if (li != this && pvo != null && (pvo == parentVO || (parentVO.getId() != null && parentVO.getId().equals(pvo.getId())))) {
                siblings++;
            }
        }
        super.delete();
        try {
            if (siblings == 0 && !isNue()) {
                ISP.delete(parentVO);
            }
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public CatchVO getParentVO() {
        return parentVO;
    }

    /**
     * Called by a sibling's internalsave; replaces the catch reference without saving it.
     */
    public void propagateParentVO(CatchVO parentVO) {
        this.parentVO = parentVO;
        this.isParentPropagated = true;
    }

    /**
     * Only prey are sorted; items at other sub-levels keep the order they were retrieved in.
     */
    @Override
    protected void onLevelItemsRetrieved(String subLevel, List<LevelItem> levelItems) {
        if (subLevel.equals("prey")) {
            // Sort prey's by order
            Collections.sort(levelItems, new LevelItemSorter.LevelItemComparator(true, getSubLevel("prey")));
        }

    }
}
