/*
 * Implements the hub data access interface by building a query value object from the caller's
 * arguments and handing it to an IDataQueryProvider found through the NetBeans Lookup. Named
 * queries such as "deleteTracksByMission" select the statement to run. The class is registered as
 * a ServiceProvider, so other modules fetch it through Lookup instead of constructing it. All four
 * transaction methods pass StationVO.class to the query provider, so a start call must be paired
 * with one of the ending calls around hub writes.
 */
package no.torteno.sea2data.hub.db;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.hub.vo.CruiseEquipmentVO;
import no.torteno.sea2data.hub.vo.CruisePersonRoleVO;
import no.torteno.sea2data.hub.vo.CruisePersonVO;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.hub.vo.SuperStationVO;
import no.torteno.sea2data.hub.vo.TrackMeasurementVO;
import no.torteno.sea2data.hub.vo.TrackVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.IDataQueryProvider;
import no.torteno.sea2data.reference.vo.EventtypeVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.TrackmeasurementtypeVO;

import org.openide.util.Lookup;
import org.openide.util.lookup.ServiceProvider;

@ServiceProvider(service = HubDataProviderInterface.class)
public class HubDataProvider implements HubDataProviderInterface {

    /**
     * Looked up once when the instance is created and shared by every method.
     */
    private final IDataQueryProvider dqp = Lookup.getDefault().lookup(IDataQueryProvider.class);

    @Override
    public PlatformVO lookupPlatform(MissionVO mission) {
        PlatformVO pvo = new PlatformVO();
        // Only the platform id is set, so the lookup is by id alone.
        pvo.setId(mission.getId_platform());
        PlatformVO qvo = dqp.queryById(pvo);
        // When the query finds nothing, the caller still gets a PlatformVO carrying just the
        // mission's platform id instead of null.
        return qvo != null ? qvo : pvo;
    }

    @Override
    public List<StationVO> getStationsByMission(MissionVO missionVO) {
        return dqp.queryForObjectListByContext(StationVO.class, missionVO);
    }

    @Override
    public List<TrackVO> getTracksByMission(MissionVO missionVO) {
        return dqp.queryForObjectListByContext(TrackVO.class, missionVO);
    }

    @Override
    public EventtypeVO getEventtype(String code) {
        // The code arrives as text. A non-numeric value such as "A1", or null, makes parseInt
        // throw NumberFormatException before any query runs.
        Integer codeInt = Integer.parseInt(code);
        EventtypeVO eventtypeVO = new EventtypeVO();
        eventtypeVO.setCode(codeInt);
        return dqp.queryByKey(eventtypeVO);
    }

    @Override
    public TrackmeasurementtypeVO getTrackmeasurementtype(Integer code) {
        TrackmeasurementtypeVO trackmeasurementtypeVO = new TrackmeasurementtypeVO();
        trackmeasurementtypeVO.setCode(code);
        return dqp.queryByKey(trackmeasurementtypeVO);
    }

    @Override
    public void insertTrackmeasurement(TrackMeasurementVO trackmeasurementVO) throws IllegalAccessException {
        dqp.insert(trackmeasurementVO, Boolean.TRUE);
    }

    @Override
    public void startTransaction() {
        // Opens with a false flag. Only commitTransaction ends with true; stopTransaction and
        // rollbackTransaction both end with false.
        dqp.startTransaction(StationVO.class, Boolean.FALSE);
    }

    @Override
    public void stopTransaction() {
        dqp.stopTransaction(StationVO.class, Boolean.FALSE);
    }

    @Override
    public void rollbackTransaction() {
        dqp.stopTransaction(StationVO.class, Boolean.FALSE);
    }

    @Override
    public void commitTransaction() {
        dqp.stopTransaction(StationVO.class, Boolean.TRUE);
    }

    /**
     * The deletes run in a fixed order: tracks, stations, superstations, cruise person roles,
     * cruise persons, then equipment, with roles removed before persons. The method opens no
     * transaction of its own, so callers who need all deletes to succeed or fail together must
     * wrap it in startTransaction and commitTransaction.
     */
    @Override
    public void deleteAllHubDataForMission(MissionVO mission) throws IllegalAccessException {
        // Delete all from nmdhub.track on idmission
        dqp.queryDelete(new TrackVO(mission), "deleteTracksByMission", null);

        // Delete all from nmdhub.station on idmission
        dqp.queryDelete(new StationVO(mission), "deleteStationsByMission", null);
        
        // Delete all from nmdhub.superstation on idmission
        dqp.queryDelete(new SuperStationVO(mission), "deleteSuperStationsByMission", null);

        // Delete all cruise person roles and cruise persons on idmission
        Map parameters = new HashMap();
        // The role delete takes the mission id from this map under "idMission", because the
        // CruisePersonRoleVO it receives is empty. The other deletes carry the mission inside
        // their value object instead.
        parameters.put("idMission", mission.getId());
        dqp.queryDelete(new CruisePersonRoleVO(), "deleteCruisePersonRolesByMission", parameters);
        dqp.queryDelete(new CruisePersonVO(mission), "deleteCruisePersonsByMission", null);

        // Delete all from nmdhub.cruiseequipment on idmission
        CruiseEquipmentVO equipment = new CruiseEquipmentVO();
        // The mission id is set through a setter because this object is built with the no-argument
        // constructor.
        equipment.setIdMission(mission.getId());
        dqp.queryDelete(equipment, "deleteCruiseEquipmentsByMission", null);
    }

    @Override
    public List<TrackVO> getTracksByMission1Nm(MissionVO mission) {
        TrackVO track = new TrackVO(mission);
        // The mission travels inside a TrackVO so the named query can read its fields.
        return dqp.queryForVOList(track, "getTracksByMission1nm", null);
    }

    @Override
    public List<TrackVO> getTracksForStationsOnMission(MissionVO mission) {
        TrackVO track = new TrackVO(mission);
        return dqp.queryForVOList(track, "getTracksOnStationsByMission", null);
    }

    @Override
    public TrackVO getTrackByMissionAndDate(TrackVO track) {

        // queryForObject returns an untyped result that is cast here, so the named query must
        // yield a TrackVO or a ClassCastException is thrown. The caller fills in the mission and
        // date on the track passed in.
        return (TrackVO) dqp.queryForObject(track, "getTrackByMissionAndDate");
    }

    @Override
    public TrackVO getTrackByMissionDateAndEvent(TrackVO track) {

        return (TrackVO) dqp.queryForObject(track, "getTrackByMissionDateAndEvent");
    }

    @Override
    public TrackMeasurementVO getTrackMeasurementByKey(TrackMeasurementVO trackmeasurementVO) {
        return dqp.queryByKey(trackmeasurementVO);
    }

    @Override
    public void updateTrackMeasurement(TrackMeasurementVO trackmeasurementVO) throws IllegalAccessException {
        dqp.update(trackmeasurementVO, Boolean.TRUE);
    }

    @Override
    public void deleteTrackmeasurementsByTrack(TrackMeasurementVO trackMeasurementVO) throws IllegalAccessException {
        // The measurement passed in supplies the fields for the named query, which deletes by
        // track.
        dqp.queryDelete(trackMeasurementVO, "deleteTrackMeasurementsByTrack", null);
    }

    @Override
    public EventtypeVO getEventtypeById(String id) {
        EventtypeVO askEventtypeVO = new EventtypeVO();
        // Looks up by primary id, unlike getEventtype, which looks up by numeric code through
        // queryByKey.
        askEventtypeVO.setId(id);
        return dqp.queryById(askEventtypeVO);
    }

    @Override
    public CruisePersonVO getCruisePersonById(String cruisePersonId) {
        CruisePersonVO cruisePersonVO = new CruisePersonVO();
        cruisePersonVO.setId(cruisePersonId);
        return dqp.queryById(cruisePersonVO);
    }

    @Override
    public MissionVO getMissionById(String missionId) {
        MissionVO missionVO = new MissionVO();
        missionVO.setId(missionId);
        return dqp.queryById(missionVO);
    }

    @Override
    public boolean hasWriteAccess(Class clazz) {
        return dqp.hasWriteAccess(clazz);
    }

    @Override
    public List<StationVO> getStationsByMissionAndBioticSerialNo(MissionVO mission, Integer serialNo) {
        Map m = new HashMap();
        // The parameter names carry the "h_" prefix that the named query
        // "getStationsByMissionAndBioticSerialno" reads.
        m.put("h_idMission", mission.getId());
        m.put("h_serialNumber", serialNo);
        // The double cast through a raw List retypes the untyped result. An element that is not a
        // StationVO fails only when it is read as one.
        return (List<StationVO>) (List) dqp.queryForObjectList(StationVO.class, "getStationsByMissionAndBioticSerialno", m);
    }

}
