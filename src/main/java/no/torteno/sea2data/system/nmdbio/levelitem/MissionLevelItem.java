/*
 * Wraps a mission value object as a level item. The constructor registers fish station and mission
 * log sublevels with their value-object and level-item classes, and maps the framework's field
 * names onto value-object property names. Only the start and stop dates are editable, and the
 * cruise field is read from the cruise mission linked to the mission.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.mission.db.ISPMission;
import no.torteno.sea2data.mission.vo.CruiseMissionVO;
import no.torteno.sea2data.mission.vo.MissionLogVO;
import no.torteno.sea2data.mission.vo.MissionVO;

/**
 * LevelItem for a mission
 */
public class MissionLevelItem extends BaseVOLevelItem {
    
    /**
     * Field-map pairs give the framework name and then the VO property, so year reads startyear
     * and platform reads id_platform. missionlogAvailable is unboxed, so it must not be null.
     */
    public MissionLevelItem(ILevelItemProvider provider, Level level, Object object, Boolean missionlogAvailable) {
        super(provider, level, object,
                MapHelper.mapOf("fishstation", new Class[]{FishstationVO.class, FishstationLevelItem.class},
                        "missionlog", new Class[]{MissionLogVO.class, MissionLogLevelItem.class}),
                MapHelper.mapOf(
                        "missiontype", "id_missiontype",
                        "year", "startyear",
                        "platform", "id_platform",
                        "missionnumber", "missionnumber",
                        "startdate", "start_time",
                        "stopdate", "stop_time",
                        "purpose", "purpose"

                ));
        // Without mission logs, the missionlog sublevel is removed, so no children are offered for
        // it.
        if (!missionlogAvailable ) {
            levelMap.remove("missionlog");
        }
    }
    
    @Override
    protected boolean supportUdpValue(String subLevel) {
        return subLevel.equalsIgnoreCase("fishstation");
    }
 
    @Override
    public boolean isEditable(Field f) {
        return f.getName().equals("startdate") || f.getName().equals("stopdate"); // Only start and stop date are editable on the mission level
    }
    
    @Override
    public Object getValueInternal(String f) {
        if(f.equals("cruise")) {
            // The result is null when the mission has no linked cruise mission.
            CruiseMissionVO cmVO = ISPMission.getCruiseMissionByMission((MissionVO)this.getVo());
            return cmVO != null ? cmVO.getCruisecode() : null;
        }
        return super.getValueInternal(f);
    }

    @Override
    protected boolean avoidIndexError() {
        return false;
    }
}
