/*
 * Supplies per-field behaviour for individual level items: numbering new tag and age children,
 * choosing lookup tables for stage fields, and routing transparent fields to the first tag or
 * age-determination child. Each hook wraps the item in an IndividualLBO to reach its catch sample,
 * species, sex and fish-station dates, and otherwise defers to LevelItemImpl. Tag and age fields
 * live on child items. Reads return null without a child, writes create one on demand, and a null
 * tag value deletes an existing tag.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.ref.IIndividualListBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.bio.utils.IndividualUtils;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.system.nmdbio.lbo.IndividualLBO;

public class IndividualImpl extends LevelItemImpl {
    

    @Override
    public void onChildCreated(LevelItem item, LevelItem child, String subLevel) {
        // A new tag or age child gets the current maximum of its number field plus one, e.g. tags
        // numbered 1 and 3 give the new one 4.
        if (subLevel.equals("tag")) {
            child.setValue("tagno", item.getFieldGroupValue("tag", "tagno", "max", "", "").intValue() + 1);
        } else if (subLevel.equals("agedetermination")) {
            child.setValue("no", item.getFieldGroupValue("agedetermination", "no", "max", "", "").intValue() + 1);
        } else {
            super.onChildCreated(item, child, subLevel);
        }
    }

    /**
     * Collects the table names of the special stage lists for the species, sex code and date. When
     * the first query gives nothing, it retries with the boolean argument false. The result is a
     * new list, possibly empty, never null.
     */
    public static List<String> getTableNames(String f,
            ISpeciesBO species, Integer sexdep, Date date) {
        List<IIndividualListBO> bo = species.getRefSys().getSpecialStageTables(f, species, sexdep, true, date);
        if (bo == null || bo.isEmpty()) {
            // Nothing found, retry with the flag cleared
            bo = species.getRefSys().getSpecialStageTables(f, species, sexdep, false, date);
        }
        List<String> res = new ArrayList<String>();
        if (bo != null) {
            for (IIndividualListBO b : bo) {
                res.add(b.getTable());
            }
        }
        return res;
    }

    @Override
    public List<String> resolveLookupList(LevelItem item, String f) {
        IIndividualBO ii = new IndividualLBO(item);
        ISpeciesBO species = ii.getCatchSample().getSpecies();
        Integer sexdep = Conversion.safeStringtoInteger(ii.getSex() != null ? ii.getSex().getKey() : null);
        // The reference date is the station's start date, else its stop date, else now.
        Date date = ii.getCatchSample().getFishStation().getStartDate() != null ? ii.getCatchSample().getFishStation().getStartDate() : ii.getCatchSample().getFishStation().getStopDate();
        if (date == null) {
            date = new Date();
        }
        switch (f) {
            case "specialstage": {
                List<String> tableList = getTableNames(f, species, sexdep, date);
                // With no tables for sex code 0 but tables for code 1 or 2, the marker entry
                // specialstages-missing-sex is returned instead of an empty list.
                if (tableList.isEmpty() && sexdep == 0) {
                    if (!getTableNames(f, species, 1, date).isEmpty()
                            || !getTableNames(f, species, 2, date).isEmpty()) {
                        tableList.add("specialstages-missing-sex");
                    }
                }
                return tableList;
            }
            case "developmentalstage":
            case "moultingstage":
            case  "eggstage":
                return getTableNames(f, species, sexdep, date);
            case "otolithtype":
                // The otolith type list is resolved from the individual's parent item.
                return AgeDeterminationImpl.resolveOtolithType((LevelItem) item.getParentProvider(), f);
        }        
        // Other fields have no lookup list here.
        return null;
    }

    @Override
    public String getDynamicListKey(LevelItem item, Field field) {
        // The sex value is the key for the specialstage list, tying that list to sex; other fields
        // get null.
        if (field.getName().equals("specialstage")) {
            return item.getValueAsString("sex");
        }
        return null;
    }

    /**
     * The age-determination child with key 1, or null.
     */
    private LevelItem getAgeLevelItem(LevelItem item) {
        return item.getLevelItemByDescendantLevelAndKey("agedetermination", "1");
    }

    /**
     * The first tag child, or null when there is none.
     */
    private LevelItem getTagLevelItem(LevelItem item) {
        List<LevelItem> l = item.getLevelItemsAtSubLevel("tag");
        if (!l.isEmpty()) {
            return l.get(0);
        }
        return null;
    }

    @Override
    public Object getValueInternal(LevelItem item, String f) {
        // Transparent fields are stored on children: tagno and tagtype on the first tag, any other
        // transparent field on age determination key 1.
        Field field = item.getLevel().fieldByName(f);
        if (field != null && field.isTransparent()) {
            LevelItem it = null;
            if (f.equals("tagno") || f.equals("tagtype")) {
                it = getTagLevelItem(item);
            } else {
                it = getAgeLevelItem(item);
            }
            return it != null ? it.getValue(f) : null;
        } else if (f.equals("cond")) {
            IIndividualBO i = new IndividualLBO(item);
            return IndividualUtils.getConditionFactor(i);
        } else {
            return super.getValueInternal(item, f);
        }
    }

    @Override
    public void setValueInternal(LevelItem item, String f, Object value) {
        Field field = item.getLevel().fieldByName(f);
        // f must name a field of this level, because its field is used without a null check.
        if (field.isTransparent()) {
            LevelItem it = null;
            if (f.equals("tagno") || f.equals("tagtype")) {
                it = getTagLevelItem(item);
                // A missing tag is created even for a null value, while null on an existing tag
                // deletes it. The age child is created on demand and never deleted here.
                if (it == null) {
                    it = item.insertLevelItem("tag");
                } else {
                    if (value == null) {
                        // Null is delete tag
                        it.delete();
                        return;
                    }
                }
            } else {
                it = getAgeLevelItem(item);
                if (it == null) {
                    it = item.insertLevelItem("agedetermination");
                }
            }
            it.setValue(f, value);
        } else {
            IIndividualBO ii = new IndividualLBO(item);
            // Defaults apply only outside silent mode: a length with no unit sets unit code 3, a
            // weight with no product type sets code 1, and clearing sex clears the special stage.
            if (!item.getEf().isSilent()) {
                switch (f) {
                    case "length": {
                        if (value != null && ii.getLengthUnit() == null) {
                            ii.setLengthUnit("3");
                        }
                        break;
                    }
                    case "weight": {
                        if (value != null && ii.getProductType() == null) {
                            ii.setProductType("1");
                        }
                        break;
                    }
                    case "sex": {
                        IRefBO spStage = ii.getSpecialStage();
                        if (spStage != null && value == null) {
                            ii.setSpecialStage(null);
                        }
                        break;
                    }
                }
            }
            super.setValueInternal(item, f, value);
            // After sex is stored, a kept special stage is cleared and set again by its key, so
            // setSpecialStage runs with the new sex in place.
            switch (f) {
                case "sex": {
                    IRefBO spStage = ii.getSpecialStage();
                    if (spStage != null) {
                        // Clear and set again
                        ii.setSpecialStage(null);
                        ii.setSpecialStage(spStage.getKey());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Uses only the station's start date, with no stop-date fallback as in resolveLookupList.
     */
    @Override
    public Date getSourceDate(LevelItem item) {
        IIndividualBO cs = new IndividualLBO(item);
        return cs.getCatchSample().getFishStation().getStartDate();
    }

}
