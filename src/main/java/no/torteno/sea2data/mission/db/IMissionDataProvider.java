package no.torteno.sea2data.mission.db;

import java.util.Date;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.mission.vo.CruiseMissionVO;
import no.torteno.sea2data.mission.vo.MissionDatabaseStatusVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.vo.DatabaseVO;
import no.torteno.sea2data.reference.vo.MissiontypeVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

/**
 * Provides access to data classes in the nmdmission module
 *
 * 
 */
public interface IMissionDataProvider {

    /**
     * Return the cruise mission
     *
     * @param mission the mission
     * @return the cruise mission
     */
    public CruiseMissionVO getCruiseMissionByMission(MissionVO mission);

    /**
     * Return a description of the mission database status (combination)
     *
     * @param idDatabase the database id
     * @param idUDPMissionstatus the status id
     * @return the description
     */
    public String getMissionDatabaseStatusDescription(String idDatabase, String idUDPMissionstatus);

    /**
     * Return the sea area description
     *
     * @param idSeaArea the sea area id
     * @return the description
     */
    public String getMissionSeaAreaDescription(String idSeaArea);

    /**
     * Returns a mission by code
     *
     * @param code the mission code
     * @return the mission
     */
    public MissionVO createMissionByCode(String code);

    /**
     * Returns a proper but full description string for the mission
     *
     * @param mission the mission
     * @return the description
     */
    public String getMissionDescription(MissionVO mission);

    /**
     * Returns mission code
     *
     * @param mission the mission
     * @return the code
     */
    public String getMissionCode(MissionVO mission);

    /**
     * Return mission by key
     *
     * @param mission the mission
     * @return the mission
     */
    public MissionVO getMissionByKey(MissionVO mission);

    /**
     * Returns a platform for given mission.
     *
     * @param mission the mission
     * @return platformVO
     */
    public PlatformVO getPlatformByMission(MissionVO mission);

    /**
     * Return mission by id
     *
     * @param missionVO the mission vo
     * @return the mission with the given id
     */
    public MissionVO getMissionById(MissionVO missionVO);

    /**
     * Return mission type by key
     *
     * @param typkod the key
     * @return the mission type
     */
    public MissiontypeVO getMissionTypeByKey(Integer typkod);

    /**
     * Return a platform using the Nodc/IOC platform code and the date of
     * imagecoding
     *
     * @param icescode the ICES code
     * @param validDate the data imagecoded
     * @return the platform matching the input data
     */
    public PlatformVO getPlatformFromNODCIOCcodeAndDate(String icescode, Date validDate);

    /**
     * Return a cruisemission using key
     *
     * @param cruisemission the key
     * @return the cruisemission
     */
    public CruiseMissionVO getCruiseMissionByKey(CruiseMissionVO cruisemission);

    /**
     * Return all mission types
     *
     * @return all mission missions from the nmdmission db
     */
    public List<MissiontypeVO> getAllMissionTypes();

    /**
     * Return platforms for missions in year and of type as given by the input
     * mission
     *
     * @param askVO the input mission
     * @return the platforms
     */
    public List<String> getPlatformsForMissionsInYearAndOfType(MissionVO askVO);

    /**
     * Get platform valid in a given year
     *
     * @param map the query parameters
     * @return the mapped platform
     */
    public PlatformVO GetPlatformByValidYear(Map map);

    /**
     * Return missions using platform, year and mission type
     *
     * @param m the input mission
     * @return all matching missions
     */
    public List<MissionVO> getMissionsByTypeAndPlatformAndYear(MissionVO m);

    /**
     * Return the years for missions of type as given bu the input mission
     *
     * @param askVO the input mission
     * @return the matching years
     */
    public List<Integer> getValidYearsForMissionType(MissionVO askVO);

    /**
     * Returns if current user has write access to class clazz
     *
     * @param clazz the class
     * @return true if the user has write access
     */
    public boolean hasWriteAccess(Class clazz);

    /**
     * Returns mission type from id
     *
     * @param idMissiontype the mission type id
     * @return the mission type
     */
    public MissiontypeVO getMissionTypeById(String idMissiontype);

    /**
     * Return mission databse status by mission and database
     *
     * @param mission the mission
     * @param database the database
     * @return the status
     */
    public MissionDatabaseStatusVO getMissionDatabaseStatusByKey(MissionVO mission, String database);

    /**
     * returns mission status from id
     *
     * @param listVO id vo
     * @return status
     */
    public UdpListelementVO getMissionStatusById(UdpListelementVO listVO);

    /**
     * Return a list of missions from the given type and start year, ordered by
     * platform and missionnumber
     *
     * @param missionType the mission type
     * @param startYear the start year
     * @return the missions
     */
    public List<MissionVO> getMissionByTypeAndStartYear(Integer missionType, Integer startYear);

    /**
     * Returns the fullname of a missiondatabase, using shortname
     *
     * @param database the database with its shortname
     * @return the database
     */
    public DatabaseVO getDatabaseVO(DatabaseVO database);

    /**
     * Returns if current user has full write access to class clazz
     *
     * @param clazz the class
     * @return true if the user has full access
     */
    public boolean hasFullDBAccess(Class clazz);

    /**
     * Return the mission having the given date, platform and mission type
     *
     * @param missionType the missions type
     * @param startTime the mission start time
     * @param stopTime the mission stop time
     * @param platform the platform
     * @return the mission
     */
    public MissionVO getMissionByDateAndPlatformAndMissionType(Integer missionType, Date startTime, Date stopTime, Integer platform);

    /**
     * Return the mission having the given cruisecode and platform
     *
     * @param cruiseCode the cruise code
     * @param platformNumber the platform
     * @return the mission
     */
    public MissionVO getMissionByCruiseCodeAndPlatform(String cruiseCode, Integer platformNumber);

}
