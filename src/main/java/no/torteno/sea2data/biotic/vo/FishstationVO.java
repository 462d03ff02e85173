/*
 * Holds the record of one fish station within a mission as a flat set of nullable properties,
 * mostly plain get/set pairs, on top of BaseVO. A few members derive values rather than only
 * storing them. The year falls back to the start date's year. setPoint copies the point's x and y
 * into longitudeStart and latitudeStart, and getPoint rebuilds the point from those two values.
 * The start-coordinate setters will not drop to null while a point is held, so clearing a position
 * needs the point cleared first. description() gives a short label from the station or catch
 * number.
 */
package no.torteno.sea2data.biotic.vo;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.text.DateFormat;
import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.jts.FeaturePojo;
import no.torteno.sea2data.mission.vo.MissionVO;

/**
 * The annotation names "id" as the identifier field and "point" as the geometry field. The point
 * kept here follows latitudeStart and longitudeStart through setPoint and getPoint, so those
 * coordinates decide what geometry the record carries.
 */
@FeaturePojo(idField = "id",
geometryField = "point",
ignoreMethods = "")
public class FishstationVO extends BaseVO {

    /**
     * Fixed serialization id; changing it makes instances serialized under the current value
     * unreadable by deserialization.
     */
    private static final long serialVersionUID = 1L;

    private String idStation;

    /**
     * Filled from the mission passed to the second constructor; otherwise it stays null until
     * setIdMission is called.
     */
    private String idMission;

    private String idPlatform;
    private String idNation;
    private String idStationtype;
    private String idSerialnumber;
    private String idTrawlQuality;
    private String idQualityCode;
    private String idDataQuality;
    private String idGearcondition;
    private Integer tripNo;
    /**
     * Start and stop times of the station and, separately, of the catch; getYear reads startDate
     * when the stored year is missing or too small.
     */
    private Date startDate;
    private Date stopDate;
    private Date catchStartDate;
    private Date catchStopDate;
    /**
     * Each flag starts as false rather than null, so a new record reads as having known hours; as
     * boxed Booleans they can still be set to null afterwards.
     */
    private Boolean hourUnknownStartDate = false;
    private Boolean hourUnknownStopDate = false;
    private Boolean hourUnknownCatchStartDate = false;
    private Boolean hourUnknownCatchStopDate = false;
    private String idDatasource;
    /**
     * May hold any value, but getYear exposes it only when it is above 1000; smaller values are
     * replaced by the start date's year on read.
     */
    private Integer year;
    private Double logStart;
    private Double logStop;
    private Double bottomDepthStart;
    private Double depthGear;
    private Double bottomDepthStop;
    private Integer sunUp;
    private Integer moonPhase;
    private Integer stationNo;
    private Integer serialNo;
    private String stratificationSystem;
    private Double directionGyro;
    private Double directionGps;
    private Double speedVessel;
    private Double speedEquipment;
    private Double trawlWingSpread;
    private Double trawlStdWingSpread;
    private Double currentSpeedSurface;
    private Double currentSpeedBottom;
    private Double currentSpeedEquipment;
    private Double currentDirectionSurface;
    private Double currentDirectionBottom;
    private Double currentDirectionEquipment;
    private Double distance;
    private Double fishingDepthMax;
    private Double fishingDepthMin;
    private Double trawlOpening;
    private Double trawlStdOpening;
    private Double trawlDoorSpread;
    private Double trawlStdDoorSpread;
    private Integer wireLength;
    private String comment;
    private String idPreparationFish;
    private String idPreparationBenthos;
    private String idPreparationPlankton;
    private Integer originalFormat;
    /**
     * Together with latitudeStart this is what getPoint builds the point from; the point's x maps
     * to this field.
     */
    private Double longitudeStart;
    private Double salinityEquipmentDepth;
    private String idFishPlant;
    private Double latitudeStart;
    private Double temperatureEquipmentDepth;
    private String location;
    private Integer system;
    private Integer area;
    private Double longitudeEnd;
    private Double latitudeEnd;
    private String idEquipment;
    private Integer equipmentNo;
    private Integer equipmentCount;
    /**
     * Holds the last point passed to setPoint or built by getPoint; getPoint overwrites it on
     * every call where both start coordinates are present.
     */
    private Point point;
    /**
     * Used by description() as the label when stationNo is null.
     */
    private Integer catchNumber;
    private Double soaktime;
    private String idUdplistShipCodeSPD;
    private String idFixedStation;

public FishstationVO() {
        // Both constructors pass through this call, so every instance is set up by BaseVO with the
        // same three arguments.
        super("Fishstation", null, "1.0.7");
    }

/**
 * Runs the no-argument constructor first so BaseVO setup happens before the mission id is copied.
 * getId is called on the argument directly, so passing null throws NullPointerException.
 */
public FishstationVO(MissionVO missionVO) {
        this();
        this.idMission = missionVO.getId();
    }

    public String getIdStation() {
        return idStation;
    }

    public void setIdStation(String idStation) {
        this.idStation = idStation;
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getIdPlatform() {
        return idPlatform;
    }

    public void setIdPlatform(String idPlatform) {
        this.idPlatform = idPlatform;
    }

    public String getIdNation() {
        return idNation;
    }

    public void setIdNation(String idNation) {
        this.idNation = idNation;
    }

    public String getIdStationtype() {
        return idStationtype;
    }

    public void setIdStationtype(String idStationtype) {
        this.idStationtype = idStationtype;
    }

    public String getIdSerialnumber() {
        return idSerialnumber;
    }

    public void setIdSerialnumber(String idSerialnumber) {
        this.idSerialnumber = idSerialnumber;
    }

    public String getIdTrawlQuality() {
        return idTrawlQuality;
    }

    public void setIdTrawlQuality(String idTrawlQuality) {
        this.idTrawlQuality = idTrawlQuality;
    }

    public String getIdQualityCode() {
        return idQualityCode;
    }

    public void setIdQualityCode(String idQualityCode) {
        this.idQualityCode = idQualityCode;
    }

    public String getIdDataQuality() {
        return idDataQuality;
    }

    public void setIdDataQuality(String idDataQuality) {
        this.idDataQuality = idDataQuality;
    }

    public String getIdGearcondition() {
        return idGearcondition;
    }

    public void setIdGearcondition(String idGearcondition) {
        this.idGearcondition = idGearcondition;
    }

    public Integer getTripNo() {
        return tripNo;
    }

    public void setTripNo(Integer tripNo) {
        this.tripNo = tripNo;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Changing the start date changes what getYear returns whenever no year above 1000 is stored.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
    }

    public Date getCatchStartDate() {
        return catchStartDate;
    }

    public void setCatchStartDate(Date catchStartDate) {
        this.catchStartDate = catchStartDate;
    }

    public Date getCatchStopDate() {
        return catchStopDate;
    }

    public void setCatchStopDate(Date catchStopDate) {
        this.catchStopDate = catchStopDate;
    }

    public Boolean getHourUnknownCatchStartDate() {
        return hourUnknownCatchStartDate;
    }

    public void setHourUnknownCatchStartDate(Boolean hourUnknownCatchStartDate) {
        this.hourUnknownCatchStartDate = hourUnknownCatchStartDate;
    }

    public Boolean getHourUnknownCatchStopDate() {
        return hourUnknownCatchStopDate;
    }

    public void setHourUnknownCatchStopDate(Boolean hourUnknownCatchStopDate) {
        this.hourUnknownCatchStopDate = hourUnknownCatchStopDate;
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

    public String getIdDatasource() {
        return idDatasource;
    }

    public void setIdDatasource(String idDatasource) {
        this.idDatasource = idDatasource;
    }

    /**
     * Returns the stored year only when it is non-null and greater than 1000. Otherwise it formats
     * the four-digit year from startDate and parses it back into an Integer, or returns null if
     * startDate is also null. The stored field is never changed here. Example: year 98 with a
     * start date in 2005 gives 2005; year 2010 gives 2010 whatever the start date; year null and
     * no start date gives null.
     */
    public Integer getYear() {
        Integer result=null;
        if (year!=null&& year>1000)
            result = year;
        else
            if(startDate!=null){
                // The "yyyy" pattern yields only the year digits, which Integer.valueOf then
                // parses; the second argument is passed to IMRdate as given.
                DateFormat sdf = IMRdate.getDateFormat("yyyy", true);
                result = Integer.valueOf(sdf.format(startDate));
            }
        return result;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Double getLogStart() {
        return logStart;
    }

    public void setLogStart(Double logStart) {
        this.logStart = logStart;
    }

    public Double getLogStop() {
        return logStop;
    }

    public void setLogStop(Double logStop) {
        this.logStop = logStop;
    }

    public Double getBottomDepthStart() {
        return bottomDepthStart;
    }

    public void setBottomDepthStart(Double bottomDepthStart) {
        this.bottomDepthStart = bottomDepthStart;
    }

    public Double getDepthGear() {
        return depthGear;
    }

    public void setDepthGear(Double depthGear) {
        this.depthGear = depthGear;
    }

    public Double getBottomDepthStop() {
        return bottomDepthStop;
    }

    public void setBottomDepthStop(Double bottomDepthStop) {
        this.bottomDepthStop = bottomDepthStop;
    }

    public Integer getSunUp() {
        return sunUp;
    }

    public void setSunUp(Integer sunUp) {
        this.sunUp = sunUp;
    }

    public Integer getMoonPhase() {
        return moonPhase;
    }

    public void setMoonPhase(Integer moonPhase) {
        this.moonPhase = moonPhase;
    }

    public Integer getStationNo() {
        return stationNo;
    }

    public void setStationNo(Integer stationNo) {
        // A non-null station number takes priority over catchNumber in description().
        this.stationNo = stationNo;
    }

    public Integer getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Integer serialNo) {
        this.serialNo = serialNo;
    }

    public String getStratificationSystem() {
        return stratificationSystem;
    }

    public void setStratificationSystem(String stratificationSystem) {
        this.stratificationSystem = stratificationSystem;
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

    public Double getTrawlWingSpread() {
        return trawlWingSpread;
    }

    public void setTrawlWingSpread(Double trawlWingSpread) {
        this.trawlWingSpread = trawlWingSpread;
    }

    public Double getCurrentSpeedSurface() {
        return currentSpeedSurface;
    }

    public void setCurrentSpeedSurface(Double currentSpeedSurface) {
        this.currentSpeedSurface = currentSpeedSurface;
    }

    public Double getCurrentSpeedBottom() {
        return currentSpeedBottom;
    }

    public void setCurrentSpeedBottom(Double currentSpeedBottom) {
        this.currentSpeedBottom = currentSpeedBottom;
    }

    public Double getCurrentSpeedEquipment() {
        return currentSpeedEquipment;
    }

    public void setCurrentSpeedEquipment(Double currentSpeedEquipment) {
        this.currentSpeedEquipment = currentSpeedEquipment;
    }

    public Double getCurrentDirectionSurface() {
        return currentDirectionSurface;
    }

    public void setCurrentDirectionSurface(Double currentDirectionSurface) {
        this.currentDirectionSurface = currentDirectionSurface;
    }

    public Double getCurrentDirectionBottom() {
        return currentDirectionBottom;
    }

    public void setCurrentDirectionBottom(Double currentDirectionBottom) {
        this.currentDirectionBottom = currentDirectionBottom;
    }

    public Double getCurrentDirectionEquipment() {
        return currentDirectionEquipment;
    }

    public void setCurrentDirectionEquipment(Double currentDirectionEquipment) {
        this.currentDirectionEquipment = currentDirectionEquipment;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getFishingDepthMax() {
        return fishingDepthMax;
    }

    public void setFishingDepthMax(Double fishingDepthMax) {
        this.fishingDepthMax = fishingDepthMax;
    }

    public Double getFishingDepthMin() {
        return fishingDepthMin;
    }

    public void setFishingDepthMin(Double fishingDepthMin) {
        this.fishingDepthMin = fishingDepthMin;
    }

    public Double getTrawlOpening() {
        return trawlOpening;
    }

    public void setTrawlOpening(Double trawlOpening) {
        this.trawlOpening = trawlOpening;
    }

    public Double getTrawlStdOpening() {
        return trawlStdOpening;
    }

    public void setTrawlStdOpening(Double trawlStdOpening) {
        this.trawlStdOpening = trawlStdOpening;
    }

    public Double getTrawlDoorSpread() {
        return trawlDoorSpread;
    }

    public void setTrawlDoorSpread(Double trawlDoorSpread) {
        this.trawlDoorSpread = trawlDoorSpread;
    }

    public Double getTrawlStdDoorSpread() {
        return trawlStdDoorSpread;
    }

    public void setTrawlStdDoorSpread(Double trawlStdDoorSpread) {
        this.trawlStdDoorSpread = trawlStdDoorSpread;
    }

    public Double getTrawlStdWingSpread() {
        return trawlStdWingSpread;
    }

    public void setTrawlStdWingSpread(Double trawlStdWingSpread) {
        this.trawlStdWingSpread = trawlStdWingSpread;
    }

    public Integer getWireLength() {
        return wireLength;
    }

    public void setWireLength(Integer wireLength) {
        this.wireLength = wireLength;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getIdPreparationFish() {
        return idPreparationFish;
    }

    public void setIdPreparationFish(String idPreparationFish) {
        this.idPreparationFish = idPreparationFish;
    }

    public String getIdPreparationBenthos() {
        return idPreparationBenthos;
    }

    public void setIdPreparationBenthos(String idPreparationBenthos) {
        this.idPreparationBenthos = idPreparationBenthos;
    }

    public String getIdPreparationPlankton() {
        return idPreparationPlankton;
    }

    public void setIdPreparationPlankton(String idPreparationPlankton) {
        this.idPreparationPlankton = idPreparationPlankton;
    }

    public Integer getOriginalFormat() {
        return originalFormat;
    }

    public void setOriginalFormat(Integer originalFormat) {
        this.originalFormat = originalFormat;
    }

    public Double getLongitudeStart() {
        return longitudeStart;
    }

    /**
     * A null argument does not clear the longitude while a point is held: the point's x is stored
     * instead. To clear it, call setPoint(null) first. Example: with a point at x 5.3,
     * setLongitudeStart(null) leaves 5.3 in place.
     */
    public void setLongitudeStart(Double longitudeStart) {
        if(longitudeStart==null&&this.point!=null)
            this.longitudeStart = this.point.getCoordinate().x;
        else
            this.longitudeStart = longitudeStart;
    }

    public Double getSalinityEquipmentDepth() {
        return salinityEquipmentDepth;
    }

    public void setSalinityEquipmentDepth(Double salinityEquipmentDepth) {
        this.salinityEquipmentDepth = salinityEquipmentDepth;
    }

    public String getIdFishPlant() {
        return idFishPlant;
    }

    public void setIdFishPlant(String idFishPlant) {
        this.idFishPlant = idFishPlant;
    }

    public Double getLatitudeStart() {
        return latitudeStart;
    }

    /**
     * Same fallback as setLongitudeStart, taking y from the held point, so latitude can only
     * become null once the point itself is null.
     */
    public void setLatitudeStart(Double latitudeStart) {
        if(latitudeStart==null&&this.point!=null)
            this.latitudeStart = this.point.getCoordinate().y;
        else
        this.latitudeStart = latitudeStart;
    }

    public Double getTemperatureEquipmentDepth() {
        return temperatureEquipmentDepth;
    }

    public void setTemperatureEquipmentDepth(Double temperatureEquipmentDepth) {
        this.temperatureEquipmentDepth = temperatureEquipmentDepth;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getSystem() {
        return system;
    }

    public void setSystem(Integer system) {
        this.system = system;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    /**
     * End coordinates are only stored; unlike the start coordinates they play no part in building
     * the point.
     */
    public Double getLongitudeEnd() {
        return longitudeEnd;
    }

    public void setLongitudeEnd(Double longitudeEnd) {
        this.longitudeEnd = longitudeEnd;
    }

    public Double getLatitudeEnd() {
        return latitudeEnd;
    }

    public void setLatitudeEnd(Double latitudeEnd) {
        this.latitudeEnd = latitudeEnd;
    }

    /**
     * Prefers the station number, then the catch number, and returns an empty string when both are
     * null. Example: stationNo null and catchNumber 12 gives "12"; stationNo 7 gives "7" whatever
     * catchNumber holds.
     */
    @Override
    public String description() {
        if(this.stationNo!=null)
        return this.stationNo.toString();
        if(this.catchNumber!=null)
        return this.catchNumber.toString();
        return "";
    }

    public String getIdEquipment() {
        return idEquipment;
    }

    public void setIdEquipment(String idEquipment) {
        this.idEquipment = idEquipment;
    }

    public Integer getEquipmentCount() {
        return equipmentCount;
    }

    public void setEquipmentCount(Integer equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    public Integer getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(Integer equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    /**
     * @return the point
     */
    public Point getPoint() {
        // Builds a fresh point from the current start coordinates on every call instead of
        // returning the field as set, so later changes to longitudeStart or latitudeStart show up
        // here. If either coordinate is null the result is null, even when the field still holds
        // an earlier point.
        if(longitudeStart!=null&&latitudeStart!=null)
        {
        GeometryFactory geomFac = new GeometryFactory();
        // JTS coordinates take x then y, so longitude goes in x and latitude in y, matching how
        // setPoint reads them back.
        Point ptG = geomFac.createPoint(new Coordinate(longitudeStart, latitudeStart));
        // Caches the new point in the field, so after each call with both coordinates present the
        // field matches the stored coordinates.
        point=ptG;
        return this.point;
        }
        return null;
    }

    /**
     * Set point and longitudeStart and latitudeStart
     * @param point the point to set
     */
    public void setPoint(final  Point point) {
        // Stores the point before the coordinate setters run because they consult this.point.
        // Given a non-null point, they receive non-null values and store them directly.
        this.point = point;
        // A null point leaves longitudeStart and latitudeStart as they were, so getPoint still
        // builds a point from them until they are set to null as well. Example: setPoint(null) on
        // a record starting at 5.3, 60.4, then getPoint(), returns a new point at that position.
        if(this.point!=null)
        {
            // Example: a point at x 5.3, y 60.4 sets longitudeStart to 5.3 and latitudeStart to
            // 60.4, and a later getPoint returns a new, equal point.
            this.setLongitudeStart(point.getCoordinate().x);
            this.setLatitudeStart(point.getCoordinate().y);
        }
    }

    /**
     * @return the soaktime
     */
    public Double getSoaktime() {
        return soaktime;
    }

    /**
     * @param soaktime the soaktime to set
     */
    public void setSoaktime(Double soaktime) {
        this.soaktime = soaktime;
    }

    /**
     * @return the catchNumber
     */
    public Integer getCatchNumber() {
        return catchNumber;
    }

    /**
     * @param catchNumber the catchNumber to set
     */
    public void setCatchNumber(Integer catchNumber) {
        // Changing this also changes what description() returns whenever stationNo is null.
        this.catchNumber = catchNumber;
    }

    /**
     * @return the idUdplistShipCodeSPD
     */
    public String getIdUdplistShipCodeSPD() {
        return idUdplistShipCodeSPD;
    }

    /**
     * @param idUdplistShipCodeSPD the idUdplistShipCodeSPD to set
     */
    public void setIdUdplistShipCodeSPD(String idUdplistShipCodeSPD) {
        this.idUdplistShipCodeSPD = idUdplistShipCodeSPD;
    }

    /**
     * @return the idFixedStation
     */
    public String getIdFixedStation() {
        return idFixedStation;
    }

    /**
     * @param idFixedStation the idFixedStation to set
     */
    public void setIdFixedStation(String idFixedStation) {
        this.idFixedStation = idFixedStation;
    }

}
