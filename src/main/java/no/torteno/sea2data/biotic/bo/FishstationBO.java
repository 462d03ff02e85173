/*
 * Holds one fishing station as a mutable bean at the top of a tree: a FishstationBO owns its
 * CatchBO objects and each CatchBO owns its SampleBO objects. A filler sets the scalar fields
 * through setters and appends catches to the collection from getCatchBOCollection; readers walk
 * back down through the getters. Nothing is computed or checked in between except description(),
 * which turns an unset description into an empty string. Because the class is Serializable,
 * serializing a station writes its whole catch subtree, so every object in that tree must be
 * serializable too.
 */
package no.torteno.sea2data.biotic.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Fishstation of the biotic export tree: plain values (codes resolved to text) and its catches.
 * no.torteno.sea2data.biotic.vo.FishstationBO fills it from the database VOs.
 */
public class FishstationBO implements Serializable {

    /**
     * Kept at 1 like the other beans in this tree; changing it makes streams written earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;
    protected String countryCode;
    /**
     * Integer field reached through two setters, one taking int and one taking Integer; only the
     * Integer overload can store null.
     */
    protected Integer platformcodesys;
    protected String platformcode;
    protected String stationType;
    protected String gearCondition;
    protected String trawlQuality;
    protected String fishingGearCode;
    protected Integer original;
    protected Date last_edited;
    /**
     * A String with no format or uniqueness check in this class; it holds whatever the caller
     * sets.
     */
    protected String id;
    /**
     * Stored independently of startDate and stopDate; the class never derives one from the other,
     * so they can disagree if set that way.
     */
    protected Integer year;
    protected Integer wireLength;
    protected Integer tripNo;
    protected Double trawlWingSpread;
    protected Double trawlStdOpening;
    protected Double trawlStdDoorSpread;
    protected Double trawlOpening;
    protected Double trawlDoorSpread;
    protected Double temperatureEquipmentDepth;
    /**
     * Every value field is a boxed or reference type, so null means not recorded, and unboxing
     * such a null into a primitive throws NullPointerException.
     */
    protected Integer system;
    protected Integer sunUp;
    protected String stratificationSystem;
    /**
     * startDate and stopDate are separate Date references; nothing here checks that the stop comes
     * after the start.
     */
    protected Date stopDate;
    protected Integer stationNo;
    protected Date startDate;
    protected Double speedVessel;
    protected Double speedEquipment;
    protected Integer serialNo;
    protected Double salinityEquipmentDepth;
    protected Integer originalFormat;
    protected Integer moonPhase;
    /**
     * Start and end coordinates are separate Double fields with no range check; either may be null
     * while the other is set.
     */
    protected Double longitudeStart;
    protected Double longitudeEnd;
    protected Double logStop;
    protected Double logStart;
    protected String location;
    protected Double latitudeStart;
    protected Double latitudeEnd;
    /**
     * fishingDepthMin and fishingDepthMax are never compared, so a min above the max is stored as
     * given.
     */
    protected Double fishingDepthMin;
    protected Double fishingDepthMax;
    protected Integer equipmentNo;
    protected Integer equipmentCount;
    /**
     * Not computed from the start and end positions or the log readings; it holds only what the
     * caller sets.
     */
    protected Double distance;
    protected Double directionGyro;
    protected Double directionGps;
    protected Double depthGear;
    protected Double currentSpeedSurface;
    protected Double currentSpeedEquipment;
    protected Double currentSpeedBottom;
    protected Double currentDirectionSurface;
    protected Double currentDirectionEquipment;
    protected Double currentDirectionBottom;
    protected String comment;
    /**
     * catchStartDate and catchStopDate are kept apart from startDate and stopDate, with no
     * ordering check between any of them.
     */
    protected Date catchStopDate;
    protected Date catchStartDate;
    protected Double bottomDepthStop;
    protected Double bottomDepthStart;
    protected Integer area;
    protected Double soaktime;
    protected Double trawlStdWingSpread;
    protected Integer catchNumber;
    /**
     * These Boolean flags sit beside startDate and stopDate but the class does not tie a flag to
     * its date, so a caller must set each pair itself; null leaves the flag unknown rather than
     * false.
     */
    protected Boolean hourUnknownStartDate;
    protected Boolean hourUnknownStopDate;
    protected String qualityCode;
    protected String fishPlant;
    protected String dataQuality;
    protected String datasource;
    protected String missionCode;
    protected Double strataArea;
    protected String strataName;
    protected String description;
    /**
     * Created empty with the object and never replaced, since there is no setter, so
     * getCatchBOCollection never returns null.
     */
    protected Collection<CatchBO> catchBOCollection = new ArrayList<>();

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getPlatformcodesys() {
        return platformcodesys;
    }

    /**
     * Takes a primitive int, which is boxed into the Integer field. A call with an int argument
     * picks this overload; a call with an Integer, or a literal null, picks the Integer overload
     * further down.
     */
    public void setPlatformcodesys(int platformcodesys) {
        this.platformcodesys = platformcodesys;
    }

    public String getPlatformcode() {
        return platformcode;
    }

    public void setPlatformcode(String platformcode) {
        this.platformcode = platformcode;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getGearCondition() {
        return gearCondition;
    }

    public void setGearCondition(String gearCondition) {
        this.gearCondition = gearCondition;
    }

    public String getTrawlQuality() {
        return trawlQuality;
    }

    public void setTrawlQuality(String trawlQuality) {
        this.trawlQuality = trawlQuality;
    }

    public String getFishingGearCode() {
        return fishingGearCode;
    }

    public void setFishingGearCode(String fishingGearCode) {
        this.fishingGearCode = fishingGearCode;
    }

    public Integer getOriginal() {
        return original;
    }

    public void setOriginal(Integer original) {
        this.original = original;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this bean's value
     * too.
     */
    public Date getLast_edited() {
        return last_edited;
    }

    public void setLast_edited(Date last_edited) {
        this.last_edited = last_edited;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getYear() {
        return year;
    }

    /**
     * Stores the value as given; setting startDate does not update it, nor the reverse.
     */
    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getWireLength() {
        return wireLength;
    }

    public void setWireLength(Integer wireLength) {
        this.wireLength = wireLength;
    }

    public Integer getTripNo() {
        return tripNo;
    }

    public void setTripNo(Integer tripNo) {
        this.tripNo = tripNo;
    }

    public Double getTrawlWingSpread() {
        return trawlWingSpread;
    }

    public void setTrawlWingSpread(Double trawlWingSpread) {
        this.trawlWingSpread = trawlWingSpread;
    }

    public Double getTrawlStdOpening() {
        return trawlStdOpening;
    }

    public void setTrawlStdOpening(Double trawlStdOpening) {
        this.trawlStdOpening = trawlStdOpening;
    }

    public Double getTrawlStdDoorSpread() {
        return trawlStdDoorSpread;
    }

    public void setTrawlStdDoorSpread(Double trawlStdDoorSpread) {
        this.trawlStdDoorSpread = trawlStdDoorSpread;
    }

    public Double getTrawlOpening() {
        return trawlOpening;
    }

    public void setTrawlOpening(Double trawlOpening) {
        this.trawlOpening = trawlOpening;
    }

    public Double getTrawlDoorSpread() {
        return trawlDoorSpread;
    }

    public void setTrawlDoorSpread(Double trawlDoorSpread) {
        this.trawlDoorSpread = trawlDoorSpread;
    }

    public Double getTemperatureEquipmentDepth() {
        return temperatureEquipmentDepth;
    }

    public void setTemperatureEquipmentDepth(Double temperatureEquipmentDepth) {
        this.temperatureEquipmentDepth = temperatureEquipmentDepth;
    }

    public Integer getSystem() {
        return system;
    }

    public void setSystem(Integer system) {
        this.system = system;
    }

    public Integer getSunUp() {
        return sunUp;
    }

    public void setSunUp(Integer sunUp) {
        this.sunUp = sunUp;
    }

    public String getStratificationSystem() {
        return stratificationSystem;
    }

    public void setStratificationSystem(String stratificationSystem) {
        this.stratificationSystem = stratificationSystem;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
    }

    public Integer getStationNo() {
        return stationNo;
    }

    public void setStationNo(Integer stationNo) {
        this.stationNo = stationNo;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Keeps the caller's Date by reference, without copying it.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Double getSpeedVessel() {
        return speedVessel;
    }

    public void setSpeedVessel(Double speedVessel) {
        this.speedVessel = speedVessel;
    }

    public Double getSpeedEquipment() {
        return speedEquipment;
    }

    public void setSpeedEquipment(Double speedEquipment) {
        this.speedEquipment = speedEquipment;
    }

    public Integer getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Integer serialNo) {
        this.serialNo = serialNo;
    }

    public Double getSalinityEquipmentDepth() {
        return salinityEquipmentDepth;
    }

    public void setSalinityEquipmentDepth(Double salinityEquipmentDepth) {
        this.salinityEquipmentDepth = salinityEquipmentDepth;
    }

    public Integer getOriginalFormat() {
        return originalFormat;
    }

    public void setOriginalFormat(Integer originalFormat) {
        this.originalFormat = originalFormat;
    }

    public Integer getMoonPhase() {
        return moonPhase;
    }

    public void setMoonPhase(Integer moonPhase) {
        this.moonPhase = moonPhase;
    }

    public Double getLongitudeStart() {
        return longitudeStart;
    }

    public void setLongitudeStart(Double longitudeStart) {
        this.longitudeStart = longitudeStart;
    }

    public Double getLongitudeEnd() {
        return longitudeEnd;
    }

    public void setLongitudeEnd(Double longitudeEnd) {
        this.longitudeEnd = longitudeEnd;
    }

    public Double getLogStop() {
        return logStop;
    }

    public void setLogStop(Double logStop) {
        this.logStop = logStop;
    }

    public Double getLogStart() {
        return logStart;
    }

    public void setLogStart(Double logStart) {
        this.logStart = logStart;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Double getLatitudeStart() {
        return latitudeStart;
    }

    public void setLatitudeStart(Double latitudeStart) {
        this.latitudeStart = latitudeStart;
    }

    public Double getLatitudeEnd() {
        return latitudeEnd;
    }

    public void setLatitudeEnd(Double latitudeEnd) {
        this.latitudeEnd = latitudeEnd;
    }

    public Double getFishingDepthMin() {
        return fishingDepthMin;
    }

    public void setFishingDepthMin(Double fishingDepthMin) {
        this.fishingDepthMin = fishingDepthMin;
    }

    public Double getFishingDepthMax() {
        return fishingDepthMax;
    }

    public void setFishingDepthMax(Double fishingDepthMax) {
        this.fishingDepthMax = fishingDepthMax;
    }

    public Integer getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(Integer equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public Integer getEquipmentCount() {
        return equipmentCount;
    }

    public void setEquipmentCount(Integer equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getDirectionGyro() {
        return directionGyro;
    }

    public void setDirectionGyro(Double directionGyro) {
        this.directionGyro = directionGyro;
    }

    public Double getDirectionGps() {
        return directionGps;
    }

    public void setDirectionGps(Double directionGps) {
        this.directionGps = directionGps;
    }

    public Double getDepthGear() {
        return depthGear;
    }

    public void setDepthGear(Double depthGear) {
        this.depthGear = depthGear;
    }

    public Double getCurrentSpeedSurface() {
        return currentSpeedSurface;
    }

    public void setCurrentSpeedSurface(Double currentSpeedSurface) {
        this.currentSpeedSurface = currentSpeedSurface;
    }

    public Double getCurrentSpeedEquipment() {
        return currentSpeedEquipment;
    }

    public void setCurrentSpeedEquipment(Double currentSpeedEquipment) {
        this.currentSpeedEquipment = currentSpeedEquipment;
    }

    public Double getCurrentSpeedBottom() {
        return currentSpeedBottom;
    }

    public void setCurrentSpeedBottom(Double currentSpeedBottom) {
        this.currentSpeedBottom = currentSpeedBottom;
    }

    public Double getCurrentDirectionSurface() {
        return currentDirectionSurface;
    }

    public void setCurrentDirectionSurface(Double currentDirectionSurface) {
        this.currentDirectionSurface = currentDirectionSurface;
    }

    public Double getCurrentDirectionEquipment() {
        return currentDirectionEquipment;
    }

    public void setCurrentDirectionEquipment(Double currentDirectionEquipment) {
        this.currentDirectionEquipment = currentDirectionEquipment;
    }

    public Double getCurrentDirectionBottom() {
        return currentDirectionBottom;
    }

    public void setCurrentDirectionBottom(Double currentDirectionBottom) {
        this.currentDirectionBottom = currentDirectionBottom;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Free text stored unchanged, including null or an empty string.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getCatchStopDate() {
        return catchStopDate;
    }

    public void setCatchStopDate(Date catchStopDate) {
        this.catchStopDate = catchStopDate;
    }

    public Date getCatchStartDate() {
        return catchStartDate;
    }

    public void setCatchStartDate(Date catchStartDate) {
        this.catchStartDate = catchStartDate;
    }

    public Double getBottomDepthStop() {
        return bottomDepthStop;
    }

    public void setBottomDepthStop(Double bottomDepthStop) {
        this.bottomDepthStop = bottomDepthStop;
    }

    public Double getBottomDepthStart() {
        return bottomDepthStart;
    }

    public void setBottomDepthStart(Double bottomDepthStart) {
        this.bottomDepthStart = bottomDepthStart;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public Double getSoaktime() {
        return soaktime;
    }

    public void setSoaktime(Double soaktime) {
        this.soaktime = soaktime;
    }

    public Double getTrawlStdWingSpread() {
        return trawlStdWingSpread;
    }

    public Integer getCatchNumber() {
        return catchNumber;
    }

    public void setCatchNumber(Integer catchNumber) {
        this.catchNumber = catchNumber;
    }

    public Boolean getHourUnknownStartDate() {
        return hourUnknownStartDate;
    }

    public void setHourUnknownStartDate(Boolean hourUnknownStartDate) {
        this.hourUnknownStartDate = hourUnknownStartDate;
    }

    public Boolean getHourUnknownStopDate() {
        return hourUnknownStopDate;
    }

    public void setHourUnknownStopDate(Boolean hourUnknownStopDate) {
        this.hourUnknownStopDate = hourUnknownStopDate;
    }

    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public String getFishPlant() {
        return fishPlant;
    }

    public void setFishPlant(String fishPlant) {
        this.fishPlant = fishPlant;
    }

    public String getDataQuality() {
        return dataQuality;
    }

    public void setDataQuality(String dataQuality) {
        this.dataQuality = dataQuality;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getMissionCode() {
        return missionCode;
    }

    public void setMissionCode(String missionCode) {
        this.missionCode = missionCode;
    }

    public Double getStrataArea() {
        return strataArea;
    }

    public void setStrataArea(Double strataArea) {
        this.strataArea = strataArea;
    }

    public String getStrataName() {
        return strataName;
    }

    public void setStrataName(String strataName) {
        this.strataName = strataName;
    }

    /**
     * Stores null as given; the null stays in the field and is only hidden when read through
     * description(). With no getDescription, tools that follow the JavaBeans get/set naming see
     * description as write-only.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * With an Integer argument Java picks this overload by exact match, so passing null clears the
     * field rather than failing on unboxing as an int parameter would.
     */
    public void setPlatformcodesys(Integer platformcodesys) {
        this.platformcodesys = platformcodesys;
    }

    /**
     * Returns the live collection, not a copy: callers add catches through it, and any change is
     * seen by everyone holding this FishstationBO.
     */
    public Collection<CatchBO> getCatchBOCollection() {
        return catchBOCollection;
    }

    /**
     * The text set through setDescription, or an empty string.
     */
    public String description() {
        // Example: on a fresh object or after setDescription(null) this returns ""; after
        // setDescription("x") it returns "x".
        return description == null ? "" : description;
    }
}
