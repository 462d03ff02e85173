/*
 * Holds a super station for a mission as a description, the mission id and a reference station
 * number. Both constructors set the BaseVO label, the MissionVO class and a version string.
 */
package no.torteno.sea2data.hub.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.mission.vo.MissionVO;

/**
 * value object for super stations
 */
public class SuperStationVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String description;
    private String idMission;
    private String refstationno;

    public SuperStationVO(MissionVO mission) {
        this();
        idMission = mission.getId();
    }

    public SuperStationVO() {
        super("Super station", MissionVO.class, "1.0.7");
    }

    /**
     * Returns "" instead of null for an unset description.
     */
    public String getDescription() {
        return (description == null ? "" : description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getRefstationno() {
        return refstationno;
    }

    public void setRefstationno(String refstationno) {
        this.refstationno = refstationno;
    }

    /**
     * Labels the object by refstationno, not by the description field, and gives "" when
     * refstationno is unset.
     */
    @Override
    public String description() {
        if (refstationno == null) {
            return "";
        }

        return refstationno;
    }
}
