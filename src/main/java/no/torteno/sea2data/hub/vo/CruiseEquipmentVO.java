/*
 * A value object that pairs one mission id with one equipment id, both kept as strings and read
 * and written only through the accessors.
 */
package no.torteno.sea2data.hub.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.mission.vo.MissionVO;

/**
 * Equipment used on a mission's cruise.
 */
public class CruiseEquipmentVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String idMission;
    private String idEquipment;

    public CruiseEquipmentVO() {
        // This is the same three-argument super call as CruisePersonRoleVO, here with
        // MissionVO.class as the second argument.
        super("Cruise equipment", MissionVO.class, "1.0.7");
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getIdEquipment() {
        return idEquipment;
    }

    public void setIdEquipment(String idEquipment) {
        this.idEquipment = idEquipment;
    }
}
