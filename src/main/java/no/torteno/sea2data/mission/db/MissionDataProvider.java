/*
 * Implements the mission data provider registered as a service, answering each request through one
 * query provider found in the default lookup. Most methods build a value object holding only a key
 * or id, query by key, by id or through a named query, and return the found object or, in many
 * methods, the unsaved query object as a fallback, so callers often get a non-null value even when
 * nothing is stored. Mission codes are built and parsed here in the form
 * missiontype-year-platform-missionnumber, converting stored ids to codes and back.
 */
package no.torteno.sea2data.mission.db;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.mission.vo.CruiseMissionVO;
import no.torteno.sea2data.mission.vo.MissionDatabaseStatusVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.IDataQueryProvider;
import no.torteno.sea2data.reference.db.ISPReference;
import no.torteno.sea2data.reference.db.MissiontypeConstants;
import no.torteno.sea2data.reference.vo.DatabaseVO;
import no.torteno.sea2data.reference.vo.MissiontypeVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.PlatformcodesysVO;
import no.torteno.sea2data.reference.vo.SeaareaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

import org.openide.util.Lookup;
import org.openide.util.lookup.ServiceProvider;

/**
 * Provides access to data classes in the nmdmission module
 *
 * 
 */
@ServiceProvider(service = IMissionDataProvider.class)
public class MissionDataProvider implements IMissionDataProvider {

    /**
     * Joins the four parts of a mission code; String.split also takes it as a regular expression,
     * where a single hyphen matches literally.
     */
    private final static String SEPARATOR_MISSION_CODE = "-";
    /**
     * Written into a mission code in place of any part whose value is null, so the code keeps four
     * hyphen-separated parts.
     */
    private final static String MISSING_TOKEN_MISSION_CODE = "*";
    /**
     * Resolved once when the instance is created; Lookup returns null when no IDataQueryProvider
     * is registered, and then each method that queries fails with a NullPointerException.
     */
    private final IDataQueryProvider dqp = Lookup.getDefault().lookup(IDataQueryProvider.class);

    @Override
    public CruiseMissionVO getCruiseMissionByMission(MissionVO mission) {

        // Fall back to a new cruise mission when none is stored
        CruiseMissionVO c = dqp.queryByKey(new CruiseMissionVO(mission));

        // The fallback object is never persisted, so the result is never null but may not exist in
        // the database.
        if (c != null) {
            return c;
        }

        return new CruiseMissionVO(mission);
    }

    @Override
    public String getMissionDatabaseStatusDescription(String idDatabase, String idUDPMissionstatus) {

        DatabaseVO q = new DatabaseVO(idDatabase);
        DatabaseVO r = dqp.queryById(q);

        UdpListelementVO elm = new UdpListelementVO(idUDPMissionstatus);
        UdpListelementVO ret = dqp.queryById(elm);

        // Each half falls back to the description of the unsaved query object when its lookup
        // finds nothing, and the two descriptions are joined by one space.
        String retur = (r != null) ? r.description() : q.description();
        retur = retur.concat(" ");
        retur = retur.concat((ret != null) ? ret.description() : elm.description());

        return retur;
    }

    @Override
    public String getMissionSeaAreaDescription(String idSeaArea) {

        SeaareaVO askVO = new SeaareaVO();
        askVO.setId(idSeaArea);
        SeaareaVO result = dqp.queryById(askVO);

        // When no sea area has this id, the description of the query object holding just the id is
        // returned instead of null.
        return result != null ? result.description() : askVO.description();
    }

    //missiontype-year-platform-missionnumber
    @Override
    public MissionVO createMissionByCode(String key) {

        // Expects exactly four numeric parts, e.g. 4-2019-1172-3; any other count returns null,
        // while a non-numeric part throws NumberFormatException from Integer.valueOf.
        String[] elms = key.split(SEPARATOR_MISSION_CODE);
        if (elms.length == 4) {
            Integer missionType;
            Integer year;
            Integer platform;
            Integer missionNumber;

            missionType = Integer.valueOf(elms[0]);
            year = Integer.valueOf(elms[1]);
            platform = Integer.valueOf(elms[2]);
            missionNumber = Integer.valueOf(elms[3]);

            // The parsed values are keys: mission type and platform are looked up by key to obtain
            // their ids, and an unknown key leaves an empty id rather than failing.
            MissiontypeVO mType = new MissiontypeVO(missionType);
            mType = dqp.queryByKey(mType);
            String idMissiontype = mType != null ? mType.getId() : "";

            // get platform id by platform code
            PlatformVO platVO = new PlatformVO(platform);
            platVO = dqp.queryByKey(platVO);
            String idPlatform = platVO != null ? platVO.getId() : "";

            return new MissionVO(idMissiontype, year, idPlatform, missionNumber);
        }
        // there is no valid mission code
        return null;
    }

    /**
     * Returns a proper but full description string for the mission
     *
     * @param mission the mission
     * @return the cruise code if present, otherwise the mission key
     */
    @Override
    public String getMissionDescription(MissionVO mission) {
        // Only the mission id is set, so the key query finds the cruise mission linked to this
        // mission.
        CruiseMissionVO askvo = new CruiseMissionVO();
        askvo.setIdMission(mission.getId());
        CruiseMissionVO validCmvo = dqp.queryByKey(askvo);
        // A cruise code counts only when it is neither null nor empty; otherwise the mission's own
        // key string is the description.
        if (validCmvo != null && validCmvo.getCruisecode() != null && validCmvo.getCruisecode().compareTo("") != 0) {
            return validCmvo.getCruisecode();
        }
        return mission.key();
    }

    @Override
    public String getMissionCode(MissionVO mission) {

        // The inverse of createMissionByCode: ids on the mission are resolved to codes, falling
        // back to the unsaved query objects so a failed lookup yields a null code rather than a
        // null object.
        MissiontypeVO askMissionType = new MissiontypeVO();
        askMissionType.setId(mission.getId_missiontype());
        MissiontypeVO resultMissionType = dqp.queryById(askMissionType);
        resultMissionType = (resultMissionType != null) ? resultMissionType : askMissionType;

        PlatformVO askPlatform = new PlatformVO(mission.getId_platform());
        PlatformVO platform = dqp.queryById(askPlatform);
        platform = (platform != null) ? platform : askPlatform;

        // Each absent part becomes the missing token, e.g. type code 4, start year 2019, no
        // platform and mission number 3 give 4-2019-*-3.
        String missionTypeToken = (resultMissionType.getCode() != null) ? resultMissionType.getCode().toString() : MISSING_TOKEN_MISSION_CODE;
        String startYearToken = (mission.getStartyear() != null) ? mission.getStartyear().toString() : MISSING_TOKEN_MISSION_CODE;
        // The platform token needs both a platform id on the mission and a platform number on the
        // resolved or fallback platform.
        String platformToken = (mission.getId_platform() != null && platform.getPlatform() != null) ? platform.getPlatform().toString() : MISSING_TOKEN_MISSION_CODE;
        String missionnumberToken = (mission.getMissionnumber() != null) ? mission.getMissionnumber().toString() : MISSING_TOKEN_MISSION_CODE;
        String missionCode = missionTypeToken + SEPARATOR_MISSION_CODE + startYearToken + SEPARATOR_MISSION_CODE + platformToken + SEPARATOR_MISSION_CODE + missionnumberToken;
        return missionCode;
    }

    @Override
    public MissionVO getMissionByKey(MissionVO mission) {
        return dqp.queryByKey(mission);
    }

    @Override
    public PlatformVO getPlatformByMission(MissionVO mission) {
        // Never returns null: an unknown platform id returns the query object holding only that
        // id.
        PlatformVO askVO = new PlatformVO(mission.getId_platform());
        PlatformVO result = dqp.queryById(askVO);
        return (result != null) ? result : askVO;
    }

    @Override
    public MissionVO getMissionById(MissionVO missionVO) {
        return dqp.queryById(missionVO);
    }

    @Override
    public MissiontypeVO getMissionTypeByKey(Integer typkod) {
        MissiontypeVO m = new MissiontypeVO(typkod);
        m = dqp.queryByKey(m);
        // An unknown type code gives a new object holding only the code, since the query object
        // variable was overwritten with null.
        return m != null ? m : new MissiontypeVO(typkod);
    }

    @Override
    public PlatformVO getPlatformFromNODCIOCcodeAndDate(String icescode, Date validDate) {
        PlatformcodeVO platformCodeVO = new PlatformcodeVO();

        // The code system is fixed to the IOC/NODC ship code system, found by key; when it is
        // absent the query runs with an empty system id.
        PlatformcodesysVO askpcsVO = new PlatformcodesysVO(ISPReference.PLATFORM_CODE_SYS_IOC_NODC_SHIPCODE);
        PlatformcodesysVO resultpcs = dqp.queryByKey(askpcsVO);
        platformCodeVO.setId_platformcodesys(resultpcs != null ? resultpcs.getId() : "");

        platformCodeVO.setPlatformcode(icescode);
        platformCodeVO.setFirstvaliddate(validDate);
        platformCodeVO.setLastvaliddate(validDate);

        List<PlatformcodeVO> platformcodeVOs = dqp.queryForVOList(
                platformCodeVO,
                "getPlatformcodesByPlatformCodeAndDateAndCodeSys",
                null);

        // Only the first matching platform code is used; no match, or a platform id that is not
        // found, returns null, unlike the fallbacks elsewhere in this class.
        if (!platformcodeVOs.isEmpty()) {
            PlatformVO askVO = new PlatformVO(platformcodeVOs.get(0).getId_platform());
            PlatformVO result = dqp.queryById(askVO);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    @Override
    public CruiseMissionVO getCruiseMissionByKey(CruiseMissionVO cruisemission) {
        return dqp.queryByKey(cruisemission);
    }

    /**
     * Return all mission types
     *
     * @return all mission missions from the nmdmission db
     */
    @Override
    public List<MissiontypeVO> getAllMissionTypes() {
        return dqp.queryAll(MissiontypeVO.class);
    }

    @Override
    public List<String> getPlatformsForMissionsInYearAndOfType(MissionVO askVO) {
        // The double cast through the raw List type views the query result as strings without
        // checking each element, so a wrong element type surfaces only when an element is read.
        return (List<String>) (List) dqp.queryForObjectList(MissionVO.class, "getMissionPlatformsByYearAndType", askVO);
    }

    @Override
    public PlatformVO GetPlatformByValidYear(Map map) {
        return (PlatformVO) dqp.queryForObject(PlatformVO.class, "getPlatformByValidYear", map);
    }

    @Override
    public List<MissionVO> getMissionsByTypeAndPlatformAndYear(MissionVO m) {
        return dqp.queryForVOList(m,
                "getMissionsByTypeAndPlatformAndStartYear",
                null);
    }

    @Override
    public List<Integer> getValidYearsForMissionType(MissionVO askVO) {
        // Same unchecked double cast as for the platform list, here viewing the rows as integers.
        return (List<Integer>) (List) dqp.queryForObjectList(MissionVO.class,
                "getMissionYearsByType",
                askVO);
    }

    @Override
    public boolean hasWriteAccess(Class clazz) {
        return dqp.hasWriteAccess(clazz);
    }

    @Override
    public MissiontypeVO getMissionTypeById(String idMissiontype) {
        MissiontypeVO askVO = new MissiontypeVO();
        askVO.setId(idMissiontype);
        MissiontypeVO result = dqp.queryById(askVO);
        return result != null ? result : askVO;
    }

    @Override
    public MissionDatabaseStatusVO getMissionDatabaseStatusByKey(MissionVO mission, String schemaName) {
        // The schema name is matched against the database short name by key; an unknown short name
        // returns null without querying the status.
        DatabaseVO database = new DatabaseVO();
        database.setShortname(schemaName);
        database = dqp.queryByKey(database);
        if (database != null) {
            // The status key is the pair of mission id and database id.
            MissionDatabaseStatusVO vo = new MissionDatabaseStatusVO(mission.getId(), database.getId());
            return dqp.queryByKey(vo);
        }
        return null;
    }

    @Override
    public UdpListelementVO getMissionStatusById(UdpListelementVO listVO) {
        return dqp.queryById(listVO);
    }

    @Override
    public List<MissionVO> getMissionByTypeAndStartYear(Integer missionType, Integer startYear) {
        MissiontypeVO askVO = new MissiontypeVO(missionType);
        MissiontypeVO result = dqp.queryByKey(askVO);
        // An unknown type code gives an empty type id, and the named query still runs with it
        // instead of returning early.
        MissionVO mission = new MissionVO(result != null ? result.getId() : "", startYear);
        List<MissionVO> missions = dqp.queryForVOList(mission, "getMissionsByTypeAndStartYear", null);
        // Sorts in place by platform name, then mission number; the comparator queries both
        // platforms on every comparison, so sorting n missions costs on the order of n log n
        // lookups.
        Collections.sort(missions, new Comparator<MissionVO>() {
            @Override
            public int compare(MissionVO m1, MissionVO m2) {
                PlatformVO askP1 = new PlatformVO(m1.getId_platform());
                PlatformVO p1 = dqp.queryById(askP1);
                p1 = (p1 != null ? p1 : askP1);

                PlatformVO askP2 = new PlatformVO(m2.getId_platform());
                PlatformVO p2 = dqp.queryById(askP2);
                p2 = (p2 != null ? p2 : askP2);
                int res = p1.getPlatformname().compareTo(p2.getPlatformname());
                if (res == 0) {
                    res = m1.getMissionnumber().compareTo(m2.getMissionnumber());
                }
                return res;
            }

        });
        // The list returned by the query is itself sorted and returned, not a copy.
        return missions;
    }

    @Override
    public DatabaseVO getDatabaseVO(DatabaseVO database) {
        // The passed object only supplies the short name key; the found database replaces it, or
        // null when none matches.
        database = dqp.queryByKey(database);
        return database;
    }

    @Override
    public boolean hasFullDBAccess(Class clazz) {
        return dqp.hasFullDBAccess(clazz);
    }

    @Override
    public MissionVO getMissionByDateAndPlatformAndMissionType(Integer missionType, Date startTime, Date stopTime, Integer platform) {
        // Platform number and type code are converted to ids by key lookups; when a lookup fails
        // the id of the query object is used.
        MissionVO mission = new MissionVO();
        PlatformVO askVO = new PlatformVO(platform);
        PlatformVO result = dqp.queryByKey(askVO);
        mission.setId_platform((result != null) ? result.getId() : askVO.getId());
        mission.setStart_time(startTime);
        mission.setStop_time(stopTime);
        MissiontypeVO askMissionTypeVO = new MissiontypeVO(missionType);
        MissiontypeVO resultMissionType = dqp.queryByKey(askMissionTypeVO);
        mission.setId_missiontype(resultMissionType != null ? resultMissionType.getId() : askMissionTypeVO.getId());
        List<MissionVO> missions = dqp.queryForVOList(mission, "getMissionsByDateAndPlatformAndMissionType", null);
        // Only the first match is returned; an empty result gives null.
        return !missions.isEmpty() ? missions.get(0) : null;
    }

    @Override
    public MissionVO getMissionByCruiseCodeAndPlatform(String cruiseCode, Integer platformNumber) {
        // Only seven-character cruise codes are accepted; the first four characters are the year,
        // e.g. 2019105 gives year 2019.
        if (cruiseCode != null && cruiseCode.length() == 7) {
            Integer year = Integer.valueOf(cruiseCode.substring(0, 4));
            Integer missionNumber = missionNumberFromCruiseCode(cruiseCode);
            // The mission type is always the scientific cruise type, and both type and platform
            // fall back to their query objects when not found.
            MissiontypeVO askMissionTypeVO = new MissiontypeVO(MissiontypeConstants.MISSIONTYPE_SCIENTIFIC_CRUISE);
            MissiontypeVO resultMissionType = dqp.queryByKey(askMissionTypeVO);
            resultMissionType = resultMissionType != null ? resultMissionType : askMissionTypeVO;
            PlatformVO askPlatform = new PlatformVO(platformNumber);
            PlatformVO platform = dqp.queryByKey(askPlatform);
            platform = platform != null ? platform : askPlatform;
            MissionVO mission = new MissionVO(resultMissionType.getId(), year, platform.getId(), missionNumber);
            // The built mission is looked up by key, so the result is null when no such mission is
            // stored.
            return dqp.queryByKey(mission);
        }
        return null;
    }

    // The mission number is the last two digits, or three when the fifth digit is 9 or 3
    private int missionNumberFromCruiseCode(String cruiseCode) {
        int cruiseShip = Integer.valueOf(cruiseCode.substring(4, 5));
        // For example 2019105 takes 05, giving 5, while 2019903 takes 903; a non-digit fifth
        // character throws NumberFormatException.
        return Integer.valueOf(cruiseCode.substring(cruiseShip == 9 || cruiseShip == 3 ? 4 : 5, 7));
    }

}
