/*
 * Declares the contract for a mission record. It holds identifying data such as type, year,
 * platform, number and dates. It owns fish stations and mission log entries, and creates both
 * through its insert methods.
 */
package no.torteno.sea2data.applayer.bio;

import java.util.Date;
import java.util.List;

import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;

public interface IMissionBO extends IBO
{
    public static final String MISSION_LEVEL = "mission";
    public static final String MISSION_MISSIONTYPE = "missiontype";
    public static final String MISSION_YEAR = "year";
    public static final String MISSION_PLATFORM = "platform";
    public static final String MISSION_MISSIONNUMBER = "missionnumber";
    public static final String MISSION_CRUISE = "cruise";
    public static final String MISSION_STARTDATE = "startdate";
    public static final String MISSION_STOPDATE = "stopdate";
    public static final String MISSION_PURPOSE = "purpose";
    public static final String MISSION_NAME = "name";

    IRefBO getMissionType();

    void setMissionType(String missionType);

    Integer getYear();

    void setYear(Integer year);

    /**
     * The platform follows the coded pattern: it is set from a String but read back as an
     * IPlatformBO.
     */
    IPlatformBO getPlatform();

    void setPlatform(String platform);

    Integer getMissionNumber();

    void setMissionNumber(Integer missionNumber);

    String getCruise();

    void setCruise(String cruise);

    Date getStartDate();

    void setStartDate(Date startDate);

    Date getStopDate();

    void setStopDate(Date stopDate);

    String getPurpose();

    void setPurpose(String purpose);

    List<IFishStationBO> getFishStations();

    List<IFishStationBO> getSortedFishStations();

    /**
     * New fish stations are created through the mission, not built separately. The overload takes
     * an extra Boolean unbound flag, and its effect is decided by the implementing class.
     */
    IFishStationBO insertFishStation();

    IFishStationBO insertFishStation(Boolean unbound);

    IMissionLogBO insertMissionLog();

    List<IMissionLogBO> getMissionlogs();

    /**
     * Looks up one station by its serial number rather than by list position.
     */
    IFishStationBO getFishStationBySerialNo(Integer serialNo);

    /**
     * The name can be read, and MISSION_NAME gives it a key, but this interface declares no setter
     * for it.
     */
    String getName();
}
