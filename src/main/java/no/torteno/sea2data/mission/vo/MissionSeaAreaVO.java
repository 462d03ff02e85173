/*
 * Value object that links a mission to a sea area by id. description looks up the area's text
 * through a new MissionDataProvider on each call.
 */
package no.torteno.sea2data.mission.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.mission.db.IMissionDataProvider;
import no.torteno.sea2data.mission.db.MissionDataProvider;

public class MissionSeaAreaVO  extends BaseVO {

     private String idMission;
     private String id_seaarea;

    public MissionSeaAreaVO() {
        super("Sea area", MissionVO.class, "1.0.1");
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getId_seaarea() {
        return id_seaarea;
    }

    public void setId_seaarea(String id_seaarea) {
        this.id_seaarea = id_seaarea;
    }

    @Override
    public String description() {
        // An unset area gives "" and skips the lookup.
        if (this.id_seaarea == null) {
            return "";
        }
        IMissionDataProvider dataProvider = new MissionDataProvider();
        return dataProvider.getMissionSeaAreaDescription(id_seaarea);
    }
}
