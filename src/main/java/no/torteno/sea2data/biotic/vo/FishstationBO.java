/*
 * Wraps a FishstationVO value object and presents it through the getters and setters of the
 * bo.FishstationBO base class. Stored station fields such as positions, dates, depths, trawl
 * geometry and reference ids are forwarded to the wrapped VO. Decoded display values such as
 * country code, platform code, station type and gear condition live in fields this class does not
 * declare, so they are inherited from the base class. addUdpValues fills those decoded values from
 * an id-to-text map and from ISP reference queries, and caches per-platform results in a map the
 * caller passes in and keeps across stations. getMissionCode resolves the mission code on first
 * use through ISP and a provider from the NetBeans default Lookup, then keeps it.
 */
package no.torteno.sea2data.biotic.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import no.torteno.sea2data.biotic.io.PlatformCodeInfo;
import no.torteno.sea2data.mission.db.IMissionDataProvider;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;

import org.openide.util.Lookup;

/**
 * Acts as an adapter: the base-class API is satisfied partly by inherited fields and partly by the
 * wrapped VO, so what a getter returns depends on which of those two places it reads.
 */
public class FishstationBO extends no.torteno.sea2data.biotic.bo.FishstationBO implements Serializable {

    /**
     * Backing store for every persisted station field. Nearly every delegating method dereferences
     * it without a check, so it must stay non-null; description() is the only method here that
     * tolerates null.
     */
    private FishstationVO fishstationVO;
    /**
     * Child catches for this station, kept in a HashSet, so whether two catches count as
     * duplicates depends on CatchBO equality. Starts empty rather than null, so callers can add to
     * it at once.
     */
    private Set<CatchBO> catchBOs = new HashSet<CatchBO>();

    /**
     * Creates an empty VO so that the delegating getters and setters work on a new instance before
     * setFishstationVO or init is called.
     */
    public FishstationBO() {
        this.fishstationVO = new FishstationVO();
    }

    /**
     * Decoded values such as this one are stored in the inherited field, not in fishstationVO, so
     * they do not travel with the VO if it is replaced or persisted through it.
     */
    @Override
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Primitive overload; the int is autoboxed into the inherited Integer field, so this overload
     * can never store null.
     */
    @Override
    public void setPlatformcodesys(int platformcodesys) {
        this.platformcodesys = platformcodesys;
    }

    @Override
    public void setPlatformcode(String ship) {
        this.platformcode = ship;
    }

    @Override
    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    @Override
    public void setGearCondition(String gearCondition) {
        this.gearCondition = gearCondition;
    }

    @Override
    public void setTrawlQuality(String trawlQuality) {
        this.trawlQuality = trawlQuality;
    }

    /**
     * Returns null until addUdpValues or a setter assigns it. addUdpValues also leaves it null
     * when no platform code is found in system 4 or 1.
     */
    @Override
    public Integer getPlatformcodesys() {
        return platformcodesys;
    }

    /**
     * Boxed overload of the same setter; unlike the int version it accepts null, which
     * addUdpValues also uses to mean no code system matched.
     */
    @Override
    public void setPlatformcodesys(Integer platformcodesys) {
        this.platformcodesys = platformcodesys;
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller change this station's
     * catches directly.
     */
    public Set<CatchBO> getCatchBOs() {
        return catchBOs;
    }

    /**
     * Replaces the set reference as given. Passing null makes later getCatchBOs callers receive
     * null instead of an empty set.
     */
    public void setCatchBOs(Set<CatchBO> catchBOs) {
        this.catchBOs = catchBOs;
    }

    @Override
    public void setFishingGearCode(String fishingGearCode) {
        this.fishingGearCode = fishingGearCode;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getFishingGearCode() {
        return fishingGearCode;
    }

    @Override
    public String getGearCondition() {
        return gearCondition;
    }

    @Override
    public String getPlatformcode() {
        return platformcode;
    }

    @Override
    public String getStationType() {
        return stationType;
    }

    @Override
    public String getTrawlQuality() {
        return trawlQuality;
    }

    /**
     * Returns the wrapped object itself. Edits made through it show up in every delegating getter
     * of this BO.
     */
    public FishstationVO getFishstationVO() {
        return fishstationVO;
    }

    /**
     * Swaps the backing VO but does not recompute decoded values or clear a cached mission code.
     * Call addUdpValues again after a swap, and reset the mission code, if those must match the
     * new VO.
     */
    public void setFishstationVO(FishstationVO fishstationVO) {
        this.fishstationVO = fishstationVO;
    }

    /**
     * From here on, most accessors forward straight to fishstationVO and keep no state of their
     * own in this class.
     */
    @Override
    public void setOriginal(Integer original) {
        fishstationVO.setOriginal(original);
    }

    @Override
    public void setLast_edited(Date last_edited) {
        fishstationVO.setLast_edited(last_edited);
    }

    @Override
    public void setId(String id) {
        fishstationVO.setId(id);
    }

    @Override
    public Integer getOriginal() {
        return fishstationVO.getOriginal();
    }

    @Override
    public Date getLast_edited() {
        return fishstationVO.getLast_edited();
    }

    @Override
    public String getId() {
        return fishstationVO.getId();
    }

    @Override
    public void setYear(Integer year) {
        fishstationVO.setYear(year);
    }

    @Override
    public void setWireLength(Integer wireLength) {
        fishstationVO.setWireLength(wireLength);
    }

    @Override
    public void setTripNo(Integer tripNo) {
        fishstationVO.setTripNo(tripNo);
    }

    @Override
    public void setTrawlWingSpread(Double trawlWingSpread) {
        fishstationVO.setTrawlWingSpread(trawlWingSpread);
    }

    @Override
    public void setTrawlStdOpening(Double trawlStdOpening) {
        fishstationVO.setTrawlStdOpening(trawlStdOpening);
    }

    @Override
    public void setTrawlStdDoorSpread(Double trawlStdDoorSpread) {
        fishstationVO.setTrawlStdDoorSpread(trawlStdDoorSpread);
    }

    @Override
    public void setTrawlOpening(Double trawlOpening) {
        fishstationVO.setTrawlOpening(trawlOpening);
    }

    @Override
    public void setTrawlDoorSpread(Double trawlDoorSpread) {
        fishstationVO.setTrawlDoorSpread(trawlDoorSpread);
    }

    @Override
    public void setTemperatureEquipmentDepth(Double temperatureEquipmentDepth) {
        fishstationVO.setTemperatureEquipmentDepth(temperatureEquipmentDepth);
    }

    @Override
    public void setSystem(Integer system) {
        fishstationVO.setSystem(system);
    }

    @Override
    public void setSunUp(Integer sunUp) {
        fishstationVO.setSunUp(sunUp);
    }

    @Override
    public void setStratificationSystem(String stratificationSystem) {
        fishstationVO.setStratificationSystem(stratificationSystem);
    }

    @Override
    public void setStopDate(Date stopDate) {
        fishstationVO.setStopDate(stopDate);
    }

    @Override
    public void setStationNo(Integer stationNo) {
        fishstationVO.setStationNo(stationNo);
    }

    @Override
    public void setStartDate(Date startDate) {
        fishstationVO.setStartDate(startDate);
    }

    @Override
    public void setSpeedVessel(Double speedVessel) {
        fishstationVO.setSpeedVessel(speedVessel);
    }

    @Override
    public void setSpeedEquipment(Double speedEquipment) {
        fishstationVO.setSpeedEquipment(speedEquipment);
    }

    @Override
    public void setSerialNo(Integer serialNo) {
        fishstationVO.setSerialNo(serialNo);
    }

    @Override
    public void setSalinityEquipmentDepth(Double salinityEquipmentDepth) {
        fishstationVO.setSalinityEquipmentDepth(salinityEquipmentDepth);
    }

    public void setIdQualityCode(String idQualityCode) {
        fishstationVO.setIdQualityCode(idQualityCode);
    }

    @Override
    public void setOriginalFormat(Integer originalFormat) {
        fishstationVO.setOriginalFormat(originalFormat);
    }

    @Override
    public void setMoonPhase(Integer moonPhase) {
        fishstationVO.setMoonPhase(moonPhase);
    }

    @Override
    public void setLongitudeStart(Double longitudeStart) {
        fishstationVO.setLongitudeStart(longitudeStart);
    }

    @Override
    public void setLongitudeEnd(Double longitudeEnd) {
        fishstationVO.setLongitudeEnd(longitudeEnd);
    }

    @Override
    public void setLogStop(Double logStop) {
        fishstationVO.setLogStop(logStop);
    }

    @Override
    public void setLogStart(Double logStart) {
        fishstationVO.setLogStart(logStart);
    }

    @Override
    public void setLocation(String location) {
        fishstationVO.setLocation(location);
    }

    @Override
    public void setLatitudeStart(Double latitudeStart) {
        fishstationVO.setLatitudeStart(latitudeStart);
    }

    @Override
    public void setLatitudeEnd(Double latitudeEnd) {
        fishstationVO.setLatitudeEnd(latitudeEnd);
    }

    /**
     * Changing the mission id does not clear a mission code already cached by getMissionCode, so
     * that code can stay tied to the previous mission.
     */
    public void setIdMission(String idCruise) {
        fishstationVO.setIdMission(idCruise);
    }

    public void setIdStationtype(String idStationtype) {
        fishstationVO.setIdStationtype(idStationtype);
    }

    public void setIdStation(String idStation) {
        fishstationVO.setIdStation(idStation);
    }

    public void setIdSerialnumber(String idSerialnumber) {
        fishstationVO.setIdSerialnumber(idSerialnumber);
    }

    public void setIdTrawlquality(String idTrawlQuality) {
        fishstationVO.setIdTrawlQuality(idTrawlQuality);
    }

    public void setIdPreparationPlankton(String idPreparationPlankton) {
        fishstationVO.setIdPreparationPlankton(idPreparationPlankton);
    }

    public void setIdPreparationFish(String idPreparationFish) {
        fishstationVO.setIdPreparationFish(idPreparationFish);
    }

    public void setIdPreparationBenthos(String idPreparationBenthos) {
        fishstationVO.setIdPreparationBenthos(idPreparationBenthos);
    }

    public void setIdPlatform(String idPlatform) {
        fishstationVO.setIdPlatform(idPlatform);
    }

    public void setIdNation(String idNation) {
        fishstationVO.setIdNation(idNation);
    }

    public void setIdGearcondition(String idGearcondition) {
        fishstationVO.setIdGearcondition(idGearcondition);
    }

    /**
     * The equipment id is what addUdpValues uses to query the equipment record that gives
     * fishingGearCode.
     */
    public void setIdEquipment(String idEquipment) {
        fishstationVO.setIdEquipment(idEquipment);
    }

    public void setIdFishPlant(String idFishPlant) {
        fishstationVO.setIdFishPlant(idFishPlant);
    }

    @Override
    public void setFishingDepthMin(Double fishingDepthMin) {
        fishstationVO.setFishingDepthMin(fishingDepthMin);
    }

    @Override
    public void setFishingDepthMax(Double fishingDepthMax) {
        fishstationVO.setFishingDepthMax(fishingDepthMax);
    }

    @Override
    public void setEquipmentNo(Integer equipmentNo) {
        fishstationVO.setEquipmentNo(equipmentNo);
    }

    @Override
    public void setEquipmentCount(Integer equipmentCount) {
        fishstationVO.setEquipmentCount(equipmentCount);
    }

    @Override
    public void setDistance(Double distance) {
        fishstationVO.setDistance(distance);
    }

    @Override
    public void setDirectionGyro(Double directionGyro) {
        fishstationVO.setDirectionGyro(directionGyro);
    }

    @Override
    public void setDirectionGps(Double directionGps) {
        fishstationVO.setDirectionGps(directionGps);
    }

    @Override
    public void setDepthGear(Double depthGear) {
        fishstationVO.setDepthGear(depthGear);
    }

    public void setIdDatasource(String idDatasource) {
        fishstationVO.setIdDatasource(idDatasource);
    }

    public void setIdDataQuality(String idDataQuality) {
        fishstationVO.setIdDataQuality(idDataQuality);
    }

    @Override
    public void setCurrentSpeedSurface(Double currentSpeedSurface) {
        fishstationVO.setCurrentSpeedSurface(currentSpeedSurface);
    }

    @Override
    public void setCurrentSpeedEquipment(Double currentSpeedEquipment) {
        fishstationVO.setCurrentSpeedEquipment(currentSpeedEquipment);
    }

    @Override
    public void setCurrentSpeedBottom(Double currentSpeedBottom) {
        fishstationVO.setCurrentSpeedBottom(currentSpeedBottom);
    }

    @Override
    public void setCurrentDirectionSurface(Double currentDirectionSurface) {
        fishstationVO.setCurrentDirectionSurface(currentDirectionSurface);
    }

    @Override
    public void setCurrentDirectionEquipment(Double currentDirectionEquipment) {
        fishstationVO.setCurrentDirectionEquipment(currentDirectionEquipment);
    }

    @Override
    public void setCurrentDirectionBottom(Double currentDirectionBottom) {
        fishstationVO.setCurrentDirectionBottom(currentDirectionBottom);
    }

    @Override
    public void setComment(String comment) {
        fishstationVO.setComment(comment);
    }

    @Override
    public void setCatchStopDate(Date catchStopDate) {
        fishstationVO.setCatchStopDate(catchStopDate);
    }

    @Override
    public void setCatchStartDate(Date catchStartDate) {
        fishstationVO.setCatchStartDate(catchStartDate);
    }

    @Override
    public void setBottomDepthStop(Double bottomDepthStop) {
        fishstationVO.setBottomDepthStop(bottomDepthStop);
    }

    @Override
    public void setBottomDepthStart(Double bottomDepthStart) {
        fishstationVO.setBottomDepthStart(bottomDepthStart);
    }

    @Override
    public void setArea(Integer area) {
        fishstationVO.setArea(area);
    }

    /**
     * Soak time has both getter and setter forwarded to the VO, like the other measured values
     * that follow.
     */
    @Override
    public Double getSoaktime() {
        return fishstationVO.getSoaktime();
    }

    @Override
    public void setSoaktime(Double soaktime) {
        fishstationVO.setSoaktime(soaktime);
    }

    @Override
    public Integer getYear() {
        return fishstationVO.getYear();
    }

    @Override
    public Integer getWireLength() {
        return fishstationVO.getWireLength();
    }

    @Override
    public Integer getTripNo() {
        return fishstationVO.getTripNo();
    }

    @Override
    public Double getTrawlWingSpread() {
        return fishstationVO.getTrawlWingSpread();
    }

    /**
     * Forwards to the VO like the other trawl geometry getters.
     */
    @Override
    public Double getTrawlStdWingSpread() {
        return fishstationVO.getTrawlStdWingSpread();
    }

    @Override
    public Double getTrawlStdOpening() {
        return fishstationVO.getTrawlStdOpening();
    }

    @Override
    public Double getTrawlStdDoorSpread() {
        return fishstationVO.getTrawlStdDoorSpread();
    }

    @Override
    public Double getTrawlOpening() {
        return fishstationVO.getTrawlOpening();
    }

    @Override
    public Double getTrawlDoorSpread() {
        return fishstationVO.getTrawlDoorSpread();
    }

    @Override
    public Double getTemperatureEquipmentDepth() {
        return fishstationVO.getTemperatureEquipmentDepth();
    }

    @Override
    public Integer getSystem() {
        return fishstationVO.getSystem();
    }

    @Override
    public Integer getSunUp() {
        return fishstationVO.getSunUp();
    }

    @Override
    public String getStratificationSystem() {
        return fishstationVO.getStratificationSystem();
    }

    @Override
    public Date getStopDate() {
        return fishstationVO.getStopDate();
    }

    @Override
    public Integer getStationNo() {
        return fishstationVO.getStationNo();
    }

    @Override
    public Date getStartDate() {
        return fishstationVO.getStartDate();
    }

    @Override
    public Double getSpeedVessel() {
        return fishstationVO.getSpeedVessel();
    }

    @Override
    public Double getSpeedEquipment() {
        return fishstationVO.getSpeedEquipment();
    }

    @Override
    public Integer getSerialNo() {
        return fishstationVO.getSerialNo();
    }

    @Override
    public Double getSalinityEquipmentDepth() {
        return fishstationVO.getSalinityEquipmentDepth();
    }

    /**
     * Returns the raw id. The decoded text comes from getQualityCode once addUdpValues has run.
     */
    public String getIdQualityCode() {
        return fishstationVO.getIdQualityCode();
    }

    @Override
    public Integer getOriginalFormat() {
        return fishstationVO.getOriginalFormat();
    }

    @Override
    public Integer getMoonPhase() {
        return fishstationVO.getMoonPhase();
    }

    @Override
    public Double getLongitudeStart() {
        return fishstationVO.getLongitudeStart();
    }

    @Override
    public Double getLongitudeEnd() {
        return fishstationVO.getLongitudeEnd();
    }

    @Override
    public Double getLogStop() {
        return fishstationVO.getLogStop();
    }

    @Override
    public Double getLogStart() {
        return fishstationVO.getLogStart();
    }

    @Override
    public String getLocation() {
        return fishstationVO.getLocation();
    }

    @Override
    public Double getLatitudeStart() {
        return fishstationVO.getLatitudeStart();
    }

    @Override
    public Double getLatitudeEnd() {
        return fishstationVO.getLatitudeEnd();
    }

    public String getIdMission() {
        return fishstationVO.getIdMission();
    }

    public String getIdStationtype() {
        return fishstationVO.getIdStationtype();
    }

    public String getIdStation() {
        return fishstationVO.getIdStation();
    }

    public String getIdSerialnumber() {
        return fishstationVO.getIdSerialnumber();
    }

    public String getIdTrawlQuality() {
        return fishstationVO.getIdTrawlQuality();
    }

    public String getIdPreparationPlankton() {
        return fishstationVO.getIdPreparationPlankton();
    }

    public String getIdPreparationFish() {
        return fishstationVO.getIdPreparationFish();
    }

    public String getIdPreparationBenthos() {
        return fishstationVO.getIdPreparationBenthos();
    }

    /**
     * The platform id is the key of the per-platform cache in addUdpValues and also identifies the
     * platform in its ISP queries.
     */
    public String getIdPlatform() {
        return fishstationVO.getIdPlatform();
    }

    public String getIdNation() {
        return fishstationVO.getIdNation();
    }

    public String getIdGearcondition() {
        return fishstationVO.getIdGearcondition();
    }

    public String getIdEquipment() {
        return fishstationVO.getIdEquipment();
    }

    public String getIdFishPlant() {
        return fishstationVO.getIdFishPlant();
    }

    @Override
    public Double getFishingDepthMin() {
        return fishstationVO.getFishingDepthMin();
    }

    @Override
    public Double getFishingDepthMax() {
        return fishstationVO.getFishingDepthMax();
    }

    @Override
    public Integer getEquipmentNo() {
        return fishstationVO.getEquipmentNo();
    }

    @Override
    public Integer getEquipmentCount() {
        return fishstationVO.getEquipmentCount();
    }

    @Override
    public Double getDistance() {
        return fishstationVO.getDistance();
    }

    @Override
    public Double getDirectionGyro() {
        return fishstationVO.getDirectionGyro();
    }

    @Override
    public Double getDirectionGps() {
        return fishstationVO.getDirectionGps();
    }

    @Override
    public Double getDepthGear() {
        return fishstationVO.getDepthGear();
    }

    public String getIdDatasource() {
        return fishstationVO.getIdDatasource();
    }

    public String getIdDataQuality() {
        return fishstationVO.getIdDataQuality();
    }

    @Override
    public Double getCurrentSpeedSurface() {
        return fishstationVO.getCurrentSpeedSurface();
    }

    @Override
    public Double getCurrentSpeedEquipment() {
        return fishstationVO.getCurrentSpeedEquipment();
    }

    @Override
    public Double getCurrentSpeedBottom() {
        return fishstationVO.getCurrentSpeedBottom();
    }

    @Override
    public Double getCurrentDirectionSurface() {
        return fishstationVO.getCurrentDirectionSurface();
    }

    @Override
    public Double getCurrentDirectionEquipment() {
        return fishstationVO.getCurrentDirectionEquipment();
    }

    @Override
    public Double getCurrentDirectionBottom() {
        return fishstationVO.getCurrentDirectionBottom();
    }

    @Override
    public String getComment() {
        return fishstationVO.getComment();
    }

    @Override
    public Date getCatchStopDate() {
        return fishstationVO.getCatchStopDate();
    }

    @Override
    public Date getCatchStartDate() {
        return fishstationVO.getCatchStartDate();
    }

    @Override
    public Double getBottomDepthStop() {
        return fishstationVO.getBottomDepthStop();
    }

    @Override
    public Double getBottomDepthStart() {
        return fishstationVO.getBottomDepthStart();
    }

    @Override
    public Integer getArea() {
        return fishstationVO.getArea();
    }

    /**
     * Catch number is kept in the VO, separately from the size of catchBOs; nothing here keeps the
     * two in step.
     */
    @Override
    public Integer getCatchNumber() {
        return fishstationVO.getCatchNumber();
    }

    @Override
    public void setCatchNumber(Integer catchNumber) {
        fishstationVO.setCatchNumber(catchNumber);
    }

    /**
     * Another raw reference id that is only forwarded; addUdpValues does not decode it.
     */
    public String getIdUdplistShipCodeSPD() {
        return fishstationVO.getIdUdplistShipCodeSPD();
    }

    public void setIdUdplistShipCodeSPD(String idUdplistShipCodeSPD) {
        fishstationVO.setIdUdplistShipCodeSPD(idUdplistShipCodeSPD);
    }

    /**
     * These flags sit in the VO next to the start and stop dates and are forwarded as stored, with
     * no change to the dates themselves.
     */
    @Override
    public Boolean getHourUnknownStartDate() {
        return fishstationVO.getHourUnknownStartDate();
    }

    @Override
    public void setHourUnknownStartDate(Boolean hourUnknownStartDate) {
        fishstationVO.setHourUnknownStartDate(hourUnknownStartDate);
    }

    @Override
    public Boolean getHourUnknownStopDate() {
        return fishstationVO.getHourUnknownStopDate();
    }

    @Override
    public void setHourUnknownStopDate(Boolean hourUnknownStopDate) {
        fishstationVO.setHourUnknownStopDate(hourUnknownStopDate);
    }

    /**
     * Decoded values from here on are read from inherited fields and stay null until addUdpValues
     * or the matching setter assigns them.
     */
    @Override
    public String getQualityCode() {
        return qualityCode;
    }

    @Override
    public String getFishPlant() {
        return fishPlant;
    }

    @Override
    public void setFishPlant(String fishPlant) {
        this.fishPlant = fishPlant;
    }

    @Override
    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    @Override
    public String getDataQuality() {
        return dataQuality;
    }

    @Override
    public void setDataQuality(String dataQuality) {
        this.dataQuality = dataQuality;
    }

    @Override
    public String getDatasource() {
        return datasource;
    }

    @Override
    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    /**
     * Resolves the mission code in two steps. First ISP loads the mission by the VO's mission id,
     * then the registered IMissionDataProvider derives the code from that mission. The result is
     * kept in the inherited field for later calls.
     */
    @Override
    public String getMissionCode() {
        // Only a null field triggers the lookup. A code that was found is reused on every later
        // call, but a failed lookup leaves null and is tried again on the next call.
        if (missionCode == null) {
            // Look up the mission code once and keep it
            MissionVO askMissionVO = new MissionVO();
            // The probe VO carries only the id; queryById uses it as the key for the search.
            askMissionVO.setId(this.fishstationVO.getIdMission());
            MissionVO missionVO = ISP.queryById(askMissionVO);
            // When no mission matches the id, nothing is cached and null is returned.
            if (missionVO != null) {
                // Needs an IMissionDataProvider implementation registered in the default Lookup,
                // since Lookup.lookup returns null when none is found.
                IMissionDataProvider missionDP = Lookup.getDefault().lookup(IMissionDataProvider.class);
                missionCode = missionDP.getMissionCode(missionVO);
            }
        }
        return missionCode;
    }

    /**
     * Overrides the cached value. Setting null makes the next getMissionCode call query again.
     */
    @Override
    public void setMissionCode(String missionCode) {
        this.missionCode = missionCode;
    }

    /**
     * Strata values exist only in this BO: the VO does not hold them and addUdpValues does not set
     * them, so callers must supply them.
     */
    @Override
    public Double getStrataArea() {
        return strataArea;
    }

    @Override
    public void setStrataArea(Double strataArea) {
        this.strataArea = strataArea;
    }

    @Override
    public String getStrataName() {
        return strataName;
    }

    @Override
    public void setStrataName(String strataName) {
        this.strataName = strataName;
    }

    /**
     * Falls back to an empty string when the VO has been set to null, rather than dereferencing
     * it.
     */
    @Override
    public String description() {
        if (fishstationVO == null) {
            return "";
        }
        return fishstationVO.description();
    }

    /**
     * Forwards initialization to the VO. Decoded values in this BO are not reset by it.
     */
    public void init() {
        fishstationVO.init();
    }

    /**
     * Decodes this station's reference ids into readable values. udpMap maps an id to its text,
     * and platformCodeInfoMap is a cache shared across calls and keyed by platform id. Every
     * station on the same platform then reuses the first result, and only the first station pays
     * for the platform queries. The VO's ids must be set before calling.
     */
    public void addUdpValues(Map<String, String> udpMap, Map<String, PlatformCodeInfo> platformCodeInfoMap) {
        // Each decoded value comes from one map lookup on the VO's id. An id with no entry in
        // udpMap gives null for that value and does not raise an error.
        stationType = udpMap.get(fishstationVO.getIdStationtype());
        gearCondition = udpMap.get(fishstationVO.getIdGearcondition());
        trawlQuality = udpMap.get(fishstationVO.getIdTrawlQuality());
        qualityCode = udpMap.get(fishstationVO.getIdQualityCode());
        fishPlant = udpMap.get(fishstationVO.getIdFishPlant());
        dataQuality = udpMap.get(fishstationVO.getIdDataQuality());
        datasource = udpMap.get(fishstationVO.getIdDatasource());

        // Runs on every call and is not cached. The equipment record must exist and have a
        // non-null code for this and the next line to succeed, and that happens before any
        // platform value is set.
        EquipmentVO equipmentVO = ISP.queryForVO(new EquipmentVO(fishstationVO.getIdEquipment()), "getEquipment");
        // The code is turned into text with toString, so a numeric code becomes its decimal
        // string.
        this.fishingGearCode = equipmentVO.getCode().toString();
        {
            // Get country code, platform code and code system, cached per platform
            if (!platformCodeInfoMap.containsKey(fishstationVO.getIdPlatform())) {
                // Look up the platform and get its nation code
                PlatformVO platform = ISP.queryForVO(new PlatformVO(fishstationVO.getIdPlatform()), "getPlatform");
                // Computed only on a cache miss. On a hit the country code instead comes from the
                // cached entry of the first station seen on this platform.
                this.countryCode = platform.getNation().toString();

                // Get the platform code valid at the station start date, in order of preferred code system
                Integer[] prefCodes = new Integer[]{4, 1};

                // The same probe VO is reused on every loop pass. Only its platformcodesys changes
                // between the two queries, while the platform id and both validity bounds stay
                // fixed at the start date.
                PlatformcodeVO platformcodeVO = new PlatformcodeVO();
                platformcodeVO.setId_platform(fishstationVO.getIdPlatform());
                platformcodeVO.setFirstvaliddate(fishstationVO.getStartDate());
                platformcodeVO.setLastvaliddate(fishstationVO.getStartDate());
                // The loop ends at the first system that returns a code. If neither system
                // matches, platformcode and platformcodesys stay null, and that is what gets
                // cached below.
                this.platformcode = null;
                // Clearing both values first matters because they may still hold values from a
                // setter or an earlier call. Without it, a platform with no code would have those
                // stale values stored in the cache.
                this.platformcodesys = null;
                // Systems are tried in array order, 4 then 1. Example: a platform with codes in
                // both systems gets its system 4 code and platformcodesys 4. A platform with only
                // a system 1 code gets that full code and platformcodesys 1.
                for (int i = 0; i < prefCodes.length; i++) {
                    platformcodeVO.setPlatformcodesys(prefCodes[i]);
                    PlatformcodeVO pvo = ISP.queryForVO(platformcodeVO, "getPlatformcodeByPlatformAndPlatformcodesys");
                    if (pvo != null) {
                        // Writes to standard output on every successful lookup, which happens once
                        // per platform per cache.
                        System.out.println("PLATFORM FOUND" + pvo.getPlatformcode());

                        // For code system 4, use only the third and fourth chars
                        if (prefCodes[i] == 4) {
                            // Keeps the characters at positions 2 and 3. For example, a stored
                            // code "ABCD12" gives "CD". The stored code must be non-null and at
                            // least four characters long, or substring throws.
                            this.platformcode = pvo.getPlatformcode().substring(2, 4);
                        } else {
                            // Codes from system 1 are used exactly as stored.
                            this.platformcode = pvo.getPlatformcode();
                        }
                        // Records which system supplied the code, so callers can tell a
                        // two-character system 4 code from a full system 1 code.
                        this.platformcodesys = prefCodes[i];
                        // Stopping here keeps the earlier, preferred system from being overwritten
                        // by a later match.
                        break;
                    }
                }

                // The entry is stored even when no platform code was found. Later stations on this
                // platform then get the same null code without querying again.
                platformCodeInfoMap.put(fishstationVO.getIdPlatform(), new PlatformCodeInfo(this.countryCode, this.platformcode, this.platformcodesys));
            } else {
                // Cache hit: the three platform values are copied from the stored entry without
                // any ISP query. This includes a null code and system cached for a platform that
                // had neither.
                PlatformCodeInfo codeInfo = platformCodeInfoMap.get(fishstationVO.getIdPlatform());
                this.countryCode = codeInfo.getCountryCode();
                this.platformcode = codeInfo.getPlatformCode();
                this.platformcodesys = codeInfo.getPlatformCodeSys();
            }
        }
    }

    /**
     * Lists the VO and the decoded values only. Catches, mission code and strata values are left
     * out of the text.
     */
    @Override
    public String toString() {
        return "FishstationBO{" + "fishstationVO=" + fishstationVO + ", platformcodesys=" + platformcodesys + ", countryCode=" + countryCode + ", platformcode=" + platformcode + ", stationType=" + stationType + ", gearCondition=" + gearCondition + ", trawlQuality=" + trawlQuality + ", dataQuality=" + dataQuality + ", qualityCode=" + qualityCode + ", fishingGearCode=" + fishingGearCode + ", fishPlant=" + fishPlant + ", datasource=" + datasource + '}';
    }
}
