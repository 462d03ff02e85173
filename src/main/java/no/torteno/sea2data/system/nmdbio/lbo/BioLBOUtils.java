/*
 * Builds MissionBO wrappers over NMDBIO mission level items. The mission is either created fresh
 * in a chosen data source or fetched by mission code from a stand-alone source.
 */
package no.torteno.sea2data.system.nmdbio.lbo;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdbio.framework.NMDBIOEntryFramework;
import no.torteno.sea2data.system.nmdbio.systemarea.NBSADataSourceType;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;

public class BioLBOUtils {

    /**
     * Create a MissionBO in memory.
     */
    public static IMissionBO createMissionInMemory(IEntryFramework ef) {
       return createMissionByDataSourceType(ef,NBSADataSourceType.MEMORY);
    }
    
    /**
     * Initialises the framework and sets the data source type on the NMDBIO area before the
     * mission level item is created. It also silences the framework before that creation.
     */
    public static IMissionBO createMissionByDataSourceType(IEntryFramework ef,NBSADataSourceType dataSourceType) {
        ef.init(false);
        NMDBIOSystemArea bsa = (NMDBIOSystemArea)ef.getSystemAreaByName(NMDBIOSystemArea.NMDBIO);
        bsa.setDataSourceType(dataSourceType);
        ef.setSilent(true);
        LevelItem mission = bsa.createLevelItem("mission", true);

        // The new level item is wrapped in a MissionLBO and passed through LBOUtils.check before
        // it is returned.
        return LBOUtils.check(new MissionLBO(mission));
    }
    
    public static IMissionBO getMissionStandalone(NMDBIOEntryFramework ef,String missionCode) {
        // Unlike the creation path, this does not call init on the framework. The lookup passes
        // only the mission code and the stand-alone type, with null for the other three arguments.
        return LBOUtils.check(new MissionLBO(NMDBIOSystemArea.getMission(ef, null, null, null, missionCode, NBSADataSourceType.STANDALONE))); 
    }
}
