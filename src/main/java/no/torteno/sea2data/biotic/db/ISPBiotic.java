/*
 * Static helpers that run biotic lookups, a per-mission delete and a code mapping through the
 * shared ISP facade. A taxa name comes from a lookup by id, and a sample's taxa id comes from the
 * named query getIdTaxaByIdSample. Mission deletion fetches the fishstations in the mission
 * context and deletes each one on its own.
 */
package no.torteno.sea2data.biotic.db;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.vo.TaxaVO;

public class ISPBiotic {

    public static String getTaxaName(String idTaxa) {
        TaxaVO taxaVO = (TaxaVO) ISP.lookup(idTaxa, TaxaVO.class);
        // If ISP.lookup returns null for an unknown id, this dereference throws
        // NullPointerException.
        return taxaVO.getScientificname();
    }

    public static String getIdTaxaByIdSample(String idSample) {
        Map<String, Object> map = new HashMap<>();
        map.put("id_sample", idSample);
        // The single parameter is passed under the key id_sample, and the query result is cast to
        // String.
        return (String) ISP.queryForObject(new SampleVO(), "getIdTaxaByIdSample", map);
    }

    public static void deleteBioticDataByMission(MissionVO missionVO) throws IllegalAccessException {
        List<FishstationVO> fishstationVOs = ISP.queryForObjectListByContext(FishstationVO.class, missionVO);
        for (FishstationVO fishstationVO : fishstationVOs) {
            // One delete call per fishstation, in list order; an empty list deletes nothing.
            ISP.delete(fishstationVO);
        }
    }

    public static List<UdpValueVO> getUdpValuesForIndividualByFishstation(FishstationVO fishstationVO) {
        List<UdpValueVO> udpvalues = ISP.getUdpValuesByContext(fishstationVO);
        return udpvalues;
    }
    
    /**
     * Maps a mission type code to the SPD ship code; unknown types give 4.
     */
    public static Integer getSPDSkipKodeFromMissionType(Integer missionType) {
        // A null missionType throws NullPointerException when the switch unboxes it. Example: 3
        // shares the branch of 2 and gives 9, and 13 gives 6 just like 5.
        switch(missionType) {
            case 2:
            case 3:
                return 9;

            case 5:
                return 6;

            case 6:
                return 8;

            case 7:
                return 5;

            case 13:
                return 6;

            case 1:
            case 9:
            case 10:
                return 1;

            default:
                return 4;
        }

    }
}
