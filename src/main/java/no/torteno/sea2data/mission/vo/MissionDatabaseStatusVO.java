/*
 * Value object that ties a mission id to a database id and a mission status code. description
 * resolves the status to readable text through a MissionDataProvider, and it does so only once
 * both the database id and the status code are set.
 */
package no.torteno.sea2data.mission.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.mission.db.IMissionDataProvider;
import no.torteno.sea2data.mission.db.MissionDataProvider;

public class MissionDatabaseStatusVO extends BaseVO {    

    private String idMission;
    private String id_database;
    private String id_udp_missionstatus;

    public MissionDatabaseStatusVO() {
        super("Mission database status", MissionVO.class, "1.0.1");
    }
    
    /**
     * The status code stays null here, so description returns "" until setId_udp_missionstatus is
     * called.
     */
    public MissionDatabaseStatusVO(String idMission,String id_database) {
        this();
        this.idMission = idMission;
        this.id_database = id_database;
    }    

    public String getId_database() {
        return id_database;
    }

    public void setId_database(String id_database) {
        this.id_database = id_database;
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getId_udp_missionstatus() {
        return id_udp_missionstatus;
    }

    public void setId_udp_missionstatus(String id_udp_missionstatus) {
        this.id_udp_missionstatus = id_udp_missionstatus;
    }

    @Override
    public String description() {
        if (id_database == null || id_udp_missionstatus == null) {
            return "";
        }
        // A new provider is created on every call, so each description costs a fresh lookup.
        IMissionDataProvider dataProvider = new MissionDataProvider();
        return dataProvider.getMissionDatabaseStatusDescription(id_database,id_udp_missionstatus);
    }
    
}
