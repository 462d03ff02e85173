/*
 * Defines the business-object contract for one fishing station: string keys for its properties,
 * typed getters and setters, and its catch samples. A station is reached from an IMissionBO
 * through getMission and lists ICatchSampleBO children, each pointing back through getFishStation,
 * giving a mission, station, sample hierarchy. Coded properties are set from code strings and read
 * back as IRefBO or as the more specific INationBO and IPlatformBO. Date and time of day are
 * separate values, and the combined datetimes and duration can only be read.
 */
package no.torteno.sea2data.applayer.bio;

import java.util.Date;
import java.util.List;

import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.INationBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;

public interface IFishStationBO extends IBO {

    /**
     * FISHSTATION_LEVEL names the station level and has no matching getter; most other keys are
     * the lower-case name of a property below.
     */
    public final static String FISHSTATION_LEVEL = "fishstation";
    public final static String FISHSTATION_NATION = "nation";
    public final static String FISHSTATION_PLATFORM = "platform";
    public final static String FISHSTATION_STARTDATE = "startdate";
    public final static String FISHSTATION_STOPDATE = "stopdate";
    public final static String FISHSTATION_STATION = "station";
    public final static String FISHSTATION_SERIALNO = "serialno";
    public final static String FISHSTATION_STATIONTYPE = "stationtype";
    public final static String FISHSTATION_LATITUDESTART = "latitudestart";
    public final static String FISHSTATION_LONGITUDESTART = "longitudestart";
    /**
     * The stop coordinates use the key strings "latitudeend" and "longitudeend", not the "stop"
     * wording of their constant names and getters, so match on the constants rather than building
     * keys from getter names.
     */
    public final static String FISHSTATION_LATITUDESTOP = "latitudeend";
    public final static String FISHSTATION_LONGITUDESTOP = "longitudeend";
    public final static String FISHSTATION_SYSTEM = "system";
    public final static String FISHSTATION_AREA = "area";
    public final static String FISHSTATION_LOCATION = "location";
    public final static String FISHSTATION_BOTTOMDEPTHSTART = "bottomdepthstart";
    public final static String FISHSTATION_BOTTOMDEPTHSTOP = "bottomdepthstop";
    public final static String FISHSTATION_FISHINGDEPTHMEAN = "fishingdepthmean";
    public final static String FISHSTATION_GEARNO = "gearno";
    public final static String FISHSTATION_GEAR = "gear";
    public final static String FISHSTATION_GEARCOUNT = "gearcount";
    public final static String FISHSTATION_DIRECTION = "direction";
    public final static String FISHSTATION_GEARSPEED = "gearspeed";
    public final static String FISHSTATION_STARTTIME = "starttime";
    public final static String FISHSTATION_STARTLOG = "startlog";
    public final static String FISHSTATION_STOPLOG = "stoplog";
    public final static String FISHSTATION_STOPTIME = "stoptime";
    public final static String FISHSTATION_DISTANCE = "distance";
    public final static String FISHSTATION_GEARCONDITION = "gearcondition";
    public final static String FISHSTATION_TRAWLQUALITY = "trawlquality";
    public final static String FISHSTATION_FISHINGDEPTHMAX = "fishingdepthmax";
    public final static String FISHSTATION_FISHINGDEPTHMIN = "fishingdepthmin";
    public final static String FISHSTATION_FISHINGDEPTHCOUNT = "fishingdepthcount";
    public final static String FISHSTATION_TRAWLOPENING = "trawlopening";
    public final static String FISHSTATION_TRAWLOPENINGSD = "trawlopeningsd";
    public final static String FISHSTATION_DOORSPREAD = "doorspread";
    public final static String FISHSTATION_DOORSPREADSD = "doorspreadsd";
    public final static String FISHSTATION_WIRELENGTH = "wirelength";
    public final static String FISHSTATION_COMMENT = "comment";
    public final static String FISHSTATION_SOAKTIME = "soaktime";
    public final static String FISHSTATION_TRIPNO = "tripno";
    public final static String FISHSTATION_FISHABUNDANCE = "fishabundance";
    public final static String FISHSTATION_FISHDISTRIBUTION = "fishdistribution";
    public final static String FISHSTATION_LANDINGSITE = "landingsite";
    public final static String FISHSTATION_FISHINGGROUND = "fishingground";
    public final static String FISHSTATION_DATAQUALITY = "dataquality";
    public final static String FISHSTATION_COUNTOFVESSELS = "countofvessels";
    public final static String FISHSTATION_FIXEDSTATION = "fixedstation";
    public final static String FISHSTATION_HAULVALIDITY = "haulvalidity";

    public final static String FISHSTATION_FLORA = "flora";
    public final static String FISHSTATION_VEGETATIONCOVER = "vegetationcover";
    public final static String FISHSTATION_VISIBILITY = "visibility";
    public final static String FISHSTATION_FLOWCOUNT = "flowcount";
    public final static String FISHSTATION_FLOWCONST = "flowconst";

    /**
     * The parent mission has no setter, so a station cannot be moved to another mission through
     * this interface.
     */
    IMissionBO getMission();

    /**
     * Nation and platform return their own INationBO and IPlatformBO types rather than the IRefBO
     * used by other coded fields, yet are still set from a code string.
     */
    INationBO getNation();

    void setNation(final String nationCode);

    IPlatformBO getPlatform();

    void setPlatform(final String platformCode);

    /**
     * Start date and start time are two separate Date values with their own setters;
     * getStartDateTime and getStopDateTime further down are separate accessors that cannot be set.
     */
    Date getStartDate();

    void setStartDate(final Date startDate);

    Date getStopDate();

    void setStopDate(final Date stopDate);

    Integer getStation();

    void setStation(final Integer station);

    Integer getSerialNo();

    void setSerialNo(final Integer serialNo);

    IRefBO getStationType();

    void setStationType(final String stationTypeCode);

    /**
     * Latitude and longitude are Double values set independently for the start and stop points;
     * nothing in this interface requires both parts of a position to be set together.
     */
    Double getLatitudeStart();

    void setLatitudeStart(final Double latitude);

    Double getLongitudeStart();

    void setLongitudeStart(final Double longitude);

    Double getLatitudeStop();

    void setLatitudeStop(final Double latitude);

    Double getLongitudeStop();

    void setLongitudeStop(final Double longitude);

    /**
     * System and area are plain Integer values, not coded like gear or station type.
     */
    Integer getSystem();

    void setSystem(final Integer system);

    Integer getArea();

    void setArea(final Integer area);

    String getLocation();

    void setLocation(final String location);

    Double getBottomDepthStart();

    void setBottomDepthStart(final Double bottomDepth);

    Double getBottomDepthStop();

    void setBottomDepthStop(final Double bottomDepth);

    Double getFishingDepthMean();

    void setFishingDepthMean(final Double fishingDepth);

    Integer getGearNo();

    void setGearNo(final Integer gearNo);

    IRefBO getGear();

    void setGear(final String gearCode);

    Integer getGearCount();

    void setGearCount(final Integer gearCount);

    Double getDirection();

    void setDirection(final Double direction);

    Double getGearSpeed();

    void setGearSpeed(final Double gearSpeed);

    Date getStartTime();

    void setStartTime(final Date startTime);

    Double getStartLog();

    void setStartLog(final Double startLog);

    Double getStopLog();

    void setStopLog(final Double stopLog);

    Date getStopTime();

    void setStopTime(final Date stopTime);

    Double getDistance();

    void setDistance(final Double distance);

    IRefBO getGearCondition();

    void setGearCondition(final String gearConditionCode);

    IRefBO getTrawlQuality();

    void setTrawlQuality(final String trawlQualityCode);

    /**
     * Fishing depth has mean, max and min as Double and a count as Integer, each set on its own,
     * so the interface does not tie them together.
     */
    Double getFishingDepthMax();

    void setFishingDepthMax(final Double fishingDepthMax);

    Double getFishingDepthMin();

    void setFishingDepthMin(final Double fishingDepthMin);

    Integer getFishingDepthCount();

    void setFishingDepthCount(final Integer fishingDepthCount);

    Double getTrawlOpening();

    void setTrawlOpening(final Double trawlOpening);

    Double getTrawlOpeningSD();

    void setTrawlOpeningSD(final Double trawlOpeningSD);

    Double getDoorSpread();

    void setDoorSpread(final Double doorSpread);

    Double getDoorSpreadSD();

    void setDoorSpreadSD(final Double doorSpreadSD);

    Integer getWireLength();

    void setWireLength(final Integer wireLength);

    String getComment();

    void setComment(final String comment);

    Double getSoakTime();

    void setSoakTime(final Double soakTime);

    Integer getTripNo();

    void setTripNo(final Integer tripNo);

    /**
     * Abundance, distribution, landing site, fishing ground and data quality all take a code
     * string and return an IRefBO; their parameter names drop the Code suffix used elsewhere.
     */
    IRefBO getFishAbundance();

    void setFishAbundance(final String fishAbundance);

    IRefBO getFishDistribution();

    void setFishDistribution(final String fishDistribution);

    IRefBO getLandingSite();

    void setLandingSite(final String landingSite);

    IRefBO getFishingGround();

    void setFishingGround(final String fishingGround);

    IRefBO getDataQuality();

    void setDataQuality(final String dataQuality);

    Integer getCountOfVessels();

    void setCountOfVessels(final Integer countOfVessels);

    /**
     * Catch samples come as a plain list, a sorted list whose order this interface does not fix,
     * and an insert method returning an ICatchSampleBO.
     */
    List<ICatchSampleBO> getCatchSamples();

    List<ICatchSampleBO> getSortedCatchSamples();

    ICatchSampleBO insertCatchSample();

    /**
     * Start and stop datetime and duration have neither setters nor key constants, so they are
     * read-only here and cannot be addressed by key.
     */
    Date getStartDateTime();

    Date getStopDateTime();

    Double getDuration();

    /**
     * Fixed station returns a plain IBO, not an IRefBO, while its setter still takes a code string
     * like the coded fields.
     */
    IBO getFixedStation();

    void setFixedStation(String fixedStationCode);

    IRefBO getHaulValidity();

    void setHaulValidity(final String haulValidityCode);

    /**
     * Flora, vegetation cover and visibility follow the code-in, IRefBO-out pattern, while flow
     * count and flow constant below are plain Integer and Double values.
     */
    IRefBO getFlora();

    void setFlora(String floraCode);

    IRefBO getVegetationCover();

    void setVegetationCover(String vegetationCoverCode);

    IRefBO getVisibility();

    void setVisibility(String visibilityCode);

    Integer getFlowCount();

    void setFlowCount(Integer flowCount);

    Double getFlowConst();

    void setFlowConst(Double flowConst);
}
