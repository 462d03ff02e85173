/*
 * Fills the start and stop position and time of a fish station from stations recorded in the hub
 * database. The mission is taken from the fish station's business object and unwrapped to its
 * MissionVO. The hub is then asked for the stations of that mission and serial number. Each
 * station's event type decides whether the station sets the start fields or the stop fields of the
 * fish station.
 */
package no.torteno.sea2data.system.nmdbio.io;

import java.util.List;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.hub.db.HubDataProviderInterface;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.vo.EventtypeVO;
import no.torteno.sea2data.system.nmdbio.levelitem.BaseVOLevelItem;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

import org.openide.util.Lookup;

/**
 * HubLinkInterface over the hub database: the start and stop stations registered in the hub for
 * the mission and serial number give the positions and times of the fish station.
 */
public class HubLinkDatabase implements HubLinkInterface {

    @Override
    public void populateFishstationWithPosInformation(IFishStationBO fishStation, NMDBIOSystemArea systemArea) {
        // The hub provider comes from the default Lookup; when none is registered nothing is
        // filled in.
        HubDataProviderInterface hub = Lookup.getDefault().lookup(HubDataProviderInterface.class);
        // The mission business object is cast to BaseLBO so that its level item can be reached,
        // and through that item the MissionVO.
        LevelItem mission = ((BaseLBO) fishStation.getMission()).getItem();
        // Returns without change when there is no hub or no serial number, or when the mission
        // item does not carry a VO.
        if (hub == null || fishStation.getSerialNo() == null || !(mission instanceof BaseVOLevelItem)) {
            return;
        }
        // Hub stations are matched on both the mission and the biotic serial number of this fish
        // station.
        List<StationVO> stations = hub.getStationsByMissionAndBioticSerialNo((MissionVO) ((BaseVOLevelItem) mission).getVo(), fishStation.getSerialNo());
        if (stations == null) {
            return;
        }
        // Stations without an event type, or whose code is in neither the start set nor the stop
        // set, are skipped. When several stations are start (or stop) events, the last one in the
        // list overwrites the earlier ones.
        for (StationVO st : stations) {
            EventtypeVO et = st.getIdEventtype() != null ? hub.getEventtypeById(st.getIdEventtype()) : null;
            if (et == null || et.getCode() == null) {
                continue;
            }
            if (TrawlStartEventCode.contains(et.getCode())) {
                fishStation.setLatitudeStart(st.getLatitude());
                fishStation.setLongitudeStart(st.getLongitude());
                // The single dateclock value is passed to both the date setter and the time
                // setter.
                fishStation.setStartDate(st.getDateclock());
                fishStation.setStartTime(st.getDateclock());
            } else if (TrawlStopEventCode.contains(et.getCode())) {
                fishStation.setLatitudeStop(st.getLatitude());
                fishStation.setLongitudeStop(st.getLongitude());
                fishStation.setStopDate(st.getDateclock());
                fishStation.setStopTime(st.getDateclock());
            }
        }
    }
}
