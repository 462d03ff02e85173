/*
 * Adds catch-sample rules to the entry framework. It numbers new individuals, refuses prey entries
 * while no individual exists, and serves "noname" and "aphia" from the sample's species. On a
 * species change it swaps in a translated species and, for mission type code 15, fills empty
 * sample fields from the species name. getSourceDate takes the fish station's start date.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.util.Date;
import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;
import no.torteno.sea2data.system.nmdbio.lbo.CatchSampleLBO;
import no.torteno.sea2data.system.nmdbio.lbo.IndividualLBO;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.SpeciesLBO;

public class CatchSampleImpl extends LevelItemImpl {
        
    @Override
    public void onChildCreated(LevelItem item, LevelItem child, String subLevel) {
        // New specimen numbers continue from the highest one, so existing numbers 1, 2 and 5 give
        // 6 and gaps are not refilled.
        if (subLevel.equals("individual")) {
            // specimenno is the current max plus one
            child.setValue("specimenno", item.getFieldGroupValue("individual", "specimenno", "max", "", "").intValue()+1);
            ICatchSampleBO cs = new CatchSampleLBO(item);
            // For mission type 15, the new individual's length unit is initialised from the
            // sample's name, but only when that name is non-blank.
            if (isInBeachSeine(cs)) {
                String noName = Bio.getNoName(cs);
                if (noName != null && !noName.trim().isEmpty()) {
                        IIndividualBO ii = new IndividualLBO(child);
                        Bio.initializeLengthUnitForBeachSeine(ii, noName);
                }
            }
        } else if (subLevel.equals("prey")) {
            List<LevelItem> items = item.getLevelItemsAtSubLevel("individual");
            // Prey data needs at least one individual, otherwise the RuntimeException stops the
            // child creation. Each new prey starts with partno 1.
            if (items.isEmpty()) {
                throw new RuntimeException("Ingen individer registrert, magedata kan derfor ikke lagres.");
            }
            child.setValue("partno", 1);
        }
    }

    @Override
    public Object getValueInternal(LevelItem item, String fieldName) {
        if (fieldName.equals("noname")) {
            // Virtual fields computed from the species on each read; both give null when no
            // species is set.
            ISpeciesBO sp = new CatchSampleLBO(item).getSpecies();
            return sp != null ? sp.getNorwegianNameWithStock() : null;
        } else
            if (fieldName.equals("aphia")) {
            ISpeciesBO sp = new CatchSampleLBO(item).getSpecies();
            return sp != null ? sp.getAphia() : null;
        } else
            return super.getValueInternal(item, fieldName);

    }

    /**
     * Replaces a species whose key has a translation (164739 -> 164740) by
     * the translated species before the value is set.
     * 
     * @param item
     * @param fieldName
     * @param value 
     */
    @Override
    public void setValueInternal(LevelItem item, String fieldName, Object value) {
        if (value != null)
            switch (fieldName) {
                case "species":
                    // The value is a species LevelItem. It is replaced only when a translated key
                    // exists and the reference system finds a species for it; otherwise the given
                    // species is kept.
                    ISpeciesBO sp = new SpeciesLBO((LevelItem) value);
                    String newKey = translateKey(sp.getKey());
                    if (newKey != null) {
                        ISpeciesBO bo = sp.getRefSys().getSpeciesByKey(newKey);
                        if (bo!=null) {
                            value = ((BaseLBO)bo).getItem();
                        }
                    }
                    break;
                default:
                    break;
            }
        
        
        super.setValueInternal(item, fieldName, value);
        switch (fieldName) {
            // After the species is stored, mission type 15 fills sample type, length measurement
            // and group from the new name, leaving any that are already set.
            case "species":
                ICatchSampleBO cs = new CatchSampleLBO(item);
                if (isInBeachSeine(cs)) {
                    intializeFieldsInCatchSampleForBeachSeine(cs);
                } 
                break;
        }
    }

    private boolean isInBeachSeine(ICatchSampleBO cs) {
        Integer mType = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());
        // A null code counts as not 15.
        return mType != null && mType == 15;
    }
	
	private void intializeFieldsInCatchSampleForBeachSeine(ICatchSampleBO cs){
		String noName = Bio.getNoName(cs);
		if (noName!=null && !"".equals(noName.trim())) {
			if (cs.getSampleType()==null) {
				Bio.initializeSampleTypeForBeachSeine(cs, noName);	
			}
	    	if (cs.getLengthMeasurement()==null) {
	    		Bio.initializeLengthMeasurementForBeachSeine(cs, noName);
	    	}
	    	if (cs.getGroup()==null) {
	    	    Bio.initializeGroupForBeachSeine(cs, noName); 	
	    	}
		}

	}
        
    @Override
    public Date getSourceDate(LevelItem item) {
        ICatchSampleBO cs = new CatchSampleLBO(item);
        return cs.getFishStation().getStartDate();
    }
    
    /**
     * Only one key has a translation; null for every other key means the species is kept as given.
     */
    String translateKey(String key) {
        switch (key) {
            case "164739":
                return "164740";
            default:
                return null;
        }
    }

}
