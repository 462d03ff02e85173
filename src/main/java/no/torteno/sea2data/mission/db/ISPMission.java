/*
 * Looks up the stored cruise mission for a mission by building a cruise mission from it and asking
 * ISP by key.
 */
package no.torteno.sea2data.mission.db;

import no.torteno.sea2data.mission.vo.CruiseMissionVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;

public class ISPMission {

    public static CruiseMissionVO getCruiseMissionByMission(MissionVO mission) {

        return ISP.lookupByKey(new CruiseMissionVO(mission));
    }
}
