/*
 * Records one field on which two level items disagree during a mission merge; as
 * MissionLIUtils.mergeRec builds it, the first item holds the incoming value and the second holds
 * the value already present. getMission climbs from either item to its mission through the parent
 * providers. toString uses the second item's place in the hierarchy to render one tab-separated
 * report row.
 */
package no.torteno.sea2data.system.nmdbio.utils;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.ExportUtil;
import no.torteno.sea2data.system.nmdbio.lbo.CatchSampleLBO;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;

public class MergeConflict {

     
    LevelItem item1;
     
    LevelItem item2;
   
    Field field; 

    public MergeConflict(LevelItem l1, LevelItem l2, Field f) {
        this.item1 = l1; 
        this.item2 = l2; 
        this.field = f; 
    }

    public LevelItem getL1() {
        return item1;
    }

    public LevelItem getL2() {
        return item2;
    }

    public Field getF() {
        return field;
    }

   /**
    * Picks item1 when which is 1 and item2 for any other value. It then climbs parents by level:
    * three steps from an individual (catch sample, station, mission), two from a catch sample, and
    * one from any other level.
    */
   public IMissionBO getMission(int which) {
       
    LevelItem item = which == 1 ? item1 : item2;
   
    LevelItem missionItem = (LevelItem) item.getParentProvider();
    
    switch (item.getLevel().getLevelName()) {
        case "individual":
            
            missionItem = (LevelItem) item.getParentProvider().getParentProvider().getParentProvider();
            
            break;
        case "catchsample":
            
            missionItem = (LevelItem) item.getParentProvider().getParentProvider();
            
            break;
        default:
            break;
    }

    return new MissionLBO(missionItem);
   }

    @Override
    public String toString() {
        
        LevelItem fishStation = null;
        LevelItem catchSample = null;
        LevelItem individual = null;
        
        // Only item2 is examined. An item at any level other than these three leaves fishStation
        // null, so the row is empty.
        switch (item2.getLevel().getLevelName()) {
            case "individual":
                individual = item2;
                catchSample = (LevelItem) individual.getParentProvider();
                fishStation = (LevelItem) catchSample.getParentProvider();
                break;
            case "catchsample":
                catchSample = item2;
                fishStation = (LevelItem) catchSample.getParentProvider();
                break;
            case "fishstation":
				fishStation = item2;
                break;
            default:
                break;
        }
        
		if (fishStation == null)
			return "";
        // Dashes fill the species, sample and individual columns when the conflict sits above
        // those levels; a fishstation-level conflict shows "-" in all three.
        String specKey = "-"; 
        String sampKey = "-";
        
        if (catchSample != null)
        {ICatchSampleBO csb = new CatchSampleLBO(catchSample);
            specKey = csb.getSpecies().getNorwegianNameWithStock();
        	sampKey = csb.getSampleNumber() + "";
        	}
        
        String indKey = "-";
        if (individual != null)
        	indKey = individual.getKey();
      		
        
        // The columns are field name, level name, station key, species, sample number and
        // individual key, followed by the existing value (item2) and then the incoming value
        // (item1).
        return ExportUtil.tabbed(field.getName(), item2.getLevel().getLevelName(), fishStation.getKey(), specKey, sampKey, indKey, item2.getValueAsKey(field.getName()), item1.getValueAsKey(field.getName()));
        		
    }

}
