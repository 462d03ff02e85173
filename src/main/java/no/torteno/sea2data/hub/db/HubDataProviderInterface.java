/*
 * Contract for hub data access: station and track reads by mission, event and measurement type
 * lookups, inserting, updating and deleting track measurements, deleting a whole mission, and
 * transaction control. HubDataProvider implements it, and callers obtain an implementation through
 * Lookup, as ExportHubToPGNAPES does.
 */
package no.torteno.sea2data.hub.db;

import java.util.List;

import no.torteno.sea2data.hub.vo.CruisePersonVO;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.hub.vo.TrackMeasurementVO;
import no.torteno.sea2data.hub.vo.TrackVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.vo.EventtypeVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.TrackmeasurementtypeVO;

public interface HubDataProviderInterface {

    public List<StationVO> getStationsByMission(MissionVO missionVO);

    public List<TrackVO> getTracksByMission(MissionVO missionVO);

    public EventtypeVO getEventtype(String code);

    public TrackmeasurementtypeVO getTrackmeasurementtype(Integer code);

    public PlatformVO lookupPlatform(MissionVO mission);

    public void insertTrackmeasurement(TrackMeasurementVO trackmeasurementVO) throws IllegalAccessException;

    /**
     * Transaction calls bracket the writes: call start first, then one of stop, rollback or
     * commit. In HubDataProvider only commitTransaction ends with the true flag.
     */
    public void startTransaction();

    public void stopTransaction();

    public void rollbackTransaction();

    public void commitTransaction();

    /**
     * In HubDataProvider this removes the mission's tracks, stations, superstations, cruise person
     * roles, cruise persons and equipment.
     */
    public void deleteAllHubDataForMission(MissionVO mission) throws IllegalAccessException;

    public List<TrackVO> getTracksByMission1Nm(MissionVO mission);

    public List<TrackVO> getTracksForStationsOnMission(MissionVO mission);

    public TrackVO getTrackByMissionAndDate(TrackVO track);

    public TrackVO getTrackByMissionDateAndEvent(TrackVO track);

    TrackMeasurementVO getTrackMeasurementByKey(TrackMeasurementVO trackmeasurementVO);

    void updateTrackMeasurement(TrackMeasurementVO trackmeasurementVO) throws IllegalAccessException;

    void deleteTrackmeasurementsByTrack(TrackMeasurementVO trackMeasurementVO) throws IllegalAccessException;

    EventtypeVO getEventtypeById(String id);

    CruisePersonVO getCruisePersonById(String cruisePersonId);

    MissionVO getMissionById(String missionId);

    public boolean hasWriteAccess(Class clazz);
    
    public List<StationVO> getStationsByMissionAndBioticSerialNo(MissionVO mission, Integer serialNo);

}
