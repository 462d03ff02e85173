/*
 * Presents one fishing-station record held in a LevelItem as typed station properties, reading and
 * writing each value through the item under a fixed key. Plain values are stored as they come,
 * measured values carry a unit string (metres, international knots or nautical miles), and
 * reference values are set by key and read back wrapped in RefLBO, NationLBO, PlatformLBO or
 * FixedCoastalStationLBO after a pass through LBOUtils.check. Catch samples and the combined start
 * and stop date-times are computed once and cached in fields. Any setter of a date or time, and
 * insertCatchSample, empties these caches through clearCache so the next read rebuilds them from
 * the item.
 */
package no.torteno.sea2data.system.nmdbio.lbo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.INationBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.bio.io.spd.SPDUtils;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.FixedCoastalStationLBO;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;
import no.torteno.sea2data.system.nmdref.lbo.NationLBO;
import no.torteno.sea2data.system.nmdref.lbo.PlatformLBO;
import no.torteno.sea2data.system.nmdref.lbo.RefLBO;

/**
 * Every property read or write goes through getItem(), so the wrapped LevelItem from BaseLBO holds
 * the data and this class holds only caches.
 */
public class FishStationLBO extends BaseLBO implements IFishStationBO {

    /**
     * Cached result of getStartDateTime; null means it has not been computed yet or clearCache has
     * run.
     */
    Date dateTimeStart = null;
    /**
     * Cached result of getStopDateTime, kept and reset the same way as dateTimeStart.
     */
    Date dateTimeStop = null;

    public FishStationLBO(LevelItem item) {
        super(item);
    }

    @Override
    public IMissionBO getMission() {
        // The mission is this item's parent provider, wrapped in a new MissionLBO on every call;
        // the cast assumes the parent is a LevelItem.
        return new MissionLBO((LevelItem) getItem().getParentProvider());
    }

    @Override
    public INationBO getNation() {
        // The "nation" value is itself a LevelItem; it is wrapped and the result of LBOUtils.check
        // on the wrapper is returned.
        return LBOUtils.check(new NationLBO((LevelItem) getItem().getValue("nation")));
    }

    @Override
    public void setNation(String key) {
        // Takes a reference key rather than an object and stores it with setValueAsString.
        getItem().setValueAsString("nation", key);
    }

    @Override
    public IPlatformBO getPlatform() {
        return LBOUtils.check(new PlatformLBO((LevelItem) getItem().getValue("platform")));
    }

    @Override
    public void setPlatform(String key) {
        getItem().setValueAsString("platform", key);
    }
    @Override
    public Date getStartDate() {
        return (Date) getItem().getValue("startdate");
    }
    @Override
    public void setStartDate(Date startDate) {
        getItem().setValue("startdate", startDate);
        // The start date feeds the cached dateTimeStart, so the cache must be dropped or
        // getStartDateTime would keep returning the old instant.
        clearCache();
    }
    @Override
    public Date getStopDate() {
        return (Date) getItem().getValue("stopdate");
    }
    @Override
    public void setStopDate(Date stopDate) {
        getItem().setValue("stopdate", stopDate);
        // Same reason as in setStartDate: the stop date feeds the cached dateTimeStop.
        clearCache();
    }
    @Override
    public Integer getStation() {
        // Returned as an Integer object, so callers must be ready for null rather than a primitive
        // default.
        return getItem().getValueAsIntegerNULL("station");
    }

    @Override
    public void setStation(Integer station) {
        getItem().setValue("station", station);
    }
    @Override
    public Integer getSerialNo() {
        return getItem().getValueAsIntegerNULL("serialno");
    }
    @Override
    public void setSerialNo(Integer serialNo) {
        getItem().setValue("serialno", serialNo);
    }
    @Override
    public IRefBO getStationType() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("stationtype")));
    }
    @Override
    public void setStationType(String key) {
        getItem().setValueAsString("stationtype", key);
    }
    @Override
    public Double getLatitudeStart() {
        return getItem().getValueAsDoubleNULL("latitudestart");
    }
    @Override
    public void setLatitudeStart(Double latitudeStart) {
        getItem().setValue("latitudestart", latitudeStart);
    }
    @Override
    public Double getLongitudeStart() {
        return getItem().getValueAsDoubleNULL("longitudestart");
    }
    @Override
    public void setLongitudeStart(Double longitudeStart) {
        getItem().setValue("longitudestart", longitudeStart);
    }
    @Override
    public Double getLatitudeStop() {
        // The stored key for the stop latitude is "latitudeend", not a name ending in "stop".
        return getItem().getValueAsDoubleNULL("latitudeend");
    }
    @Override
    public void setLatitudeStop(Double latitudeStop) {
        getItem().setValue("latitudeend", latitudeStop);
    }

    @Override
    public Double getLongitudeStop() {
        // The stop longitude is likewise stored under "longitudeend".
        return getItem().getValueAsDoubleNULL("longitudeend");
    }

    @Override
    public void setLongitudeStop(Double longitudeStop) {
        getItem().setValue("longitudeend", longitudeStop);
    }

    @Override
    public Integer getSystem() {
        return getItem().getValueAsIntegerNULL("system");
    }

    @Override
    public void setSystem(Integer system) {
        getItem().setValue("system", system);
    }

    @Override
    public Integer getArea() {
        return getItem().getValueAsIntegerNULL("area");
    }

    @Override
    public void setArea(Integer area) {
        getItem().setValue("area", area);
    }

    @Override
    public String getLocation() {
        return (String) getItem().getValue("location");
    }

    @Override
    public void setLocation(String location) {
        getItem().setValue("location", location);
    }

    @Override
    public Double getBottomDepthStart() {
        // The unit "m" is passed on both read and write, so the value is handled as metres in both
        // directions.
        return getItem().getValueAsDoubleNULL("bottomdepthstart", "m");
    }

    @Override
    public void setBottomDepthStart(Double bottomDepthStart) {
        getItem().setValue("bottomdepthstart", bottomDepthStart, "m");
    }

    @Override
    public Double getBottomDepthStop() {
        return getItem().getValueAsDoubleNULL("bottomdepthstop", "m");
    }

    @Override
    public void setBottomDepthStop(Double bottomDepthStop) {
        getItem().setValue("bottomdepthstop", bottomDepthStop, "m");
    }

    @Override
    public Double getFishingDepthMean() {
        return getItem().getValueAsDoubleNULL("fishingdepthmean", "m");
    }

    @Override
    public void setFishingDepthMean(Double fishingDepthMean) {
        getItem().setValue("fishingdepthmean", fishingDepthMean, "m");
    }

    @Override
    public Integer getGearNo() {
        return getItem().getValueAsIntegerNULL("gearno");
    }

    @Override
    public void setGearNo(Integer gearNo) {
        getItem().setValue("gearno", gearNo);
    }

    @Override
    public IRefBO getGear() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("gear")));
    }

    @Override
    public void setGear(String key) {
        getItem().setValueAsString("gear", key);
    }

    @Override
    public Integer getGearCount() {
        return getItem().getValueAsIntegerNULL("gearcount");
    }

    @Override
    public void setGearCount(Integer gearCount) {
        getItem().setValue("gearcount", gearCount);
    }

    @Override
    public Double getDirection() {
        return getItem().getValueAsDoubleNULL("direction");
    }

    @Override
    public void setDirection(Double direction) {
        getItem().setValue("direction", direction);
    }

    @Override
    public Double getGearSpeed() {
        // "[kn_i]" is the UCUM code for the international knot; the setter passes the same unit so
        // values round-trip unchanged.
        return getItem().getValueAsDoubleNULL("gearspeed", "[kn_i]");
    }

    @Override
    public void setGearSpeed(Double gearSpeed) {
        getItem().setValue("gearspeed", gearSpeed, "[kn_i]");
    }

    @Override
    public Date getStartTime() {
        return (Date) getItem().getValue("starttime");
    }

    @Override
    public void setStartTime(Date startTime) {
        getItem().setValue("starttime", startTime);
        // The start time is the second input of getStartDateTime, so its cache is dropped here as
        // well.
        clearCache();
    }

    @Override
    public Double getStartLog() {
        return getItem().getValueAsDoubleNULL("startlog");
    }

    @Override
    public void setStartLog(Double startLog) {
        getItem().setValue("startlog", startLog);
    }

    @Override
    public Double getStopLog() {
        return getItem().getValueAsDoubleNULL("stoplog");
    }

    @Override
    public void setStopLog(Double logStop) {
        getItem().setValue("stoplog", logStop);
    }

    @Override
    public Date getStopTime() {
        return (Date) getItem().getValue("stoptime");
    }

    @Override
    public void setStopTime(Date stopTime) {
        getItem().setValue("stoptime", stopTime);
        // Drops the cached dateTimeStop, which is built from this time and the stop date.
        clearCache();
    }

    @Override
    public Double getDistance() {
        // "[nmi_i]" is the UCUM code for the international nautical mile, used on both read and
        // write.
        return getItem().getValueAsDoubleNULL("distance", "[nmi_i]");
    }

    @Override
    public void setDistance(Double distance) {
        getItem().setValue("distance", distance, "[nmi_i]");
    }

    @Override
    public IRefBO getGearCondition() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("gearcondition")));
    }

    @Override
    public void setGearCondition(String key) {
        getItem().setValueAsString("gearcondition", key);
    }

    @Override
    public IRefBO getTrawlQuality() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("trawlquality")));
    }

    @Override
    public void setTrawlQuality(String key) {
        getItem().setValueAsString("trawlquality", key);
    }

    @Override
    public Double getFishingDepthMax() {
        return getItem().getValueAsDoubleNULL("fishingdepthmax", "m");
    }

    @Override
    public void setFishingDepthMax(Double fishingDepthMax) {
        getItem().setValue("fishingdepthmax", fishingDepthMax, "m");
    }

    @Override
    public Double getFishingDepthMin() {
        return getItem().getValueAsDoubleNULL("fishingdepthmin", "m");
    }

    @Override
    public void setFishingDepthMin(Double fishingDepthMin) {
        getItem().setValue("fishingdepthmin", fishingDepthMin, "m");
    }

    @Override
    public Integer getFishingDepthCount() {
        return getItem().getValueAsIntegerNULL("fishingdepthcount");
    }

    @Override
    public void setFishingDepthCount(Integer fishingDepthCount) {
        getItem().setValue("fishingdepthcount", fishingDepthCount);
    }

    @Override
    public Double getTrawlOpening() {
        return getItem().getValueAsDoubleNULL("trawlopening", "m");
    }

    @Override
    public void setTrawlOpening(Double trawlOpening) {
        getItem().setValue("trawlopening", trawlOpening, "m");
    }

    @Override
    public Double getTrawlOpeningSD() {
        return getItem().getValueAsDoubleNULL("trawlopeningsd", "m");
    }

    @Override
    public void setTrawlOpeningSD(Double trawlOpeningSD) {
        getItem().setValue("trawlopeningsd", trawlOpeningSD, "m");
    }

    @Override
    public Double getDoorSpread() {
        return getItem().getValueAsDoubleNULL("doorspread", "m");
    }

    @Override
    public void setDoorSpread(Double doorSpread) {
        getItem().setValue("doorspread", doorSpread, "m");
    }

    @Override
    public Double getDoorSpreadSD() {
        return getItem().getValueAsDoubleNULL("doorspreadsd", "m");
    }

    @Override
    public void setDoorSpreadSD(Double doorSpreadSD) {
        getItem().setValue("doorspreadsd", doorSpreadSD, "m");
    }

    @Override
    public Integer getWireLength() {
        return getItem().getValueAsIntegerNULL("wirelength");

    }

    @Override
    public void setWireLength(Integer wireLength) {
        getItem().setValue("wirelength", wireLength);
    }

    @Override
    public String getComment() {
        return (String) getItem().getValue("comment");
    }

    @Override
    public void setComment(String comment) {
        getItem().setValue("comment", comment);
    }

    @Override
    public Double getSoakTime() {
        return getItem().getValueAsDoubleNULL("soaktime");
    }

    @Override
    public void setSoakTime(Double soakTime) {
        getItem().setValue("soaktime", soakTime);
    }

    @Override
    public Integer getTripNo() {
        return getItem().getValueAsIntegerNULL("tripno");
    }

    @Override
    public void setTripNo(Integer tripNo) {
        getItem().setValue("tripno", tripNo);
    }

    @Override
    public IRefBO getFishAbundance() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("fishabundance")));
    }

    @Override
    public void setFishAbundance(String key) {
        getItem().setValueAsString("fishabundance", key);
    }

    @Override
    public IRefBO getFishDistribution() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("fishdistribution")));
    }

    @Override
    public void setFishDistribution(String key) {
        getItem().setValueAsString("fishdistribution", key);
    }

    @Override
    public IRefBO getLandingSite() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("landingsite")));
    }

    @Override
    public void setLandingSite(String key) {
        getItem().setValueAsString("landingsite", key);
    }

    @Override
    public IRefBO getFishingGround() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("fishingground")));
    }

    @Override
    public void setFishingGround(String key) {
        getItem().setValueAsString("fishingground", key);
    }

    @Override
    public IRefBO getDataQuality() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("dataquality")));
    }

    @Override
    public void setDataQuality(String key) {
        getItem().setValueAsString("dataquality", key);
    }

    @Override
    public Integer getCountOfVessels() {
        return getItem().getValueAsIntegerNULL("countofvessels");
    }

    @Override
    public void setCountOfVessels(Integer countOfVessels) {
        getItem().setValue("countofvessels", countOfVessels);
    }

    /**
     * Cache of catch-sample wrappers; null means it must be rebuilt from the item's "catchsample"
     * sublevel.
     */
    List<ICatchSampleBO> bl = null;

    @Override
    public List<ICatchSampleBO> getCatchSamples() {
        if (bl != null) {
            // The same list instance is returned until clearCache runs, so sublevel items added to
            // the item by other means are not seen before then.
            return bl;
        }
        bl = new ArrayList<>();
        // Each child item at the "catchsample" sublevel becomes one wrapper, kept in the order the
        // item returns them.
        List<LevelItem> ll = getItem().getLevelItemsAtSubLevel("catchsample");
        for (LevelItem l : ll) {
            bl.add(LBOUtils.check(new CatchSampleLBO(l)));
        }
        return bl;
    }

    @Override
    public List<IBO> getLevelObjects(String level) {
        // Only the "catchsample" level is known here; any other level name yields null, not an
        // empty list.
        switch (level) {
            case "catchsample":
                // The raw List cast lets the List<ICatchSampleBO> be returned as List<IBO>, which
                // generics would otherwise reject.
                return (List)getCatchSamples();
            default:
                return null;
        }
    }

    /**
     * Cache of the sorted catch samples, kept separate from bl and cleared with it.
     */
    List<ICatchSampleBO> sbl = null;

    @Override
    public List<ICatchSampleBO> getSortedCatchSamples() {
        if (sbl != null) {
            return sbl;
        }
        // Sorting is left to SPDUtils and works on the cached unsorted list, so both caches hold
        // the same wrapper objects.
        sbl = SPDUtils.getSortedCatchSamples(getCatchSamples());
        return sbl;
    }

    @Override
    public ICatchSampleBO insertCatchSample() {
        // Both sample caches are emptied first so the next getCatchSamples and
        // getSortedCatchSamples include the new sample.
        clearCache();
        // The new sublevel item is wrapped directly; unlike getCatchSamples, no LBOUtils.check is
        // applied here.
        return new CatchSampleLBO(getItem().insertLevelItem("catchsample", false));
    }

    @Override
    public void clearCache() {
        // Every cache this class holds is reset here before the base class clears its own, so all
        // derived values are recomputed on next access.
        bl = null;
        sbl = null;
        dateTimeStart = null;
        dateTimeStop = null;
        super.clearCache();
    }

    @Override
    public void delete() {
        // getMission reads the parent from this item, so the mission's cache is cleared before the
        // base delete runs.
        getMission().clearCache();
        super.delete();
    }

    @Override
    public Date getStartDateTime() {
        if (dateTimeStart != null) {
            return dateTimeStart;
        }
        // Both parts must be present; if either is null nothing is cached and the check repeats on
        // every call.
        if (getStartDate() != null && getStartTime() != null) {
            // IMRdate.encodeDate merges the date value and the time value into a single Date,
            // which is then cached.
            dateTimeStart = IMRdate.encodeDate(getStartDate(), getStartTime());
            return dateTimeStart;
        }
        return null;
    }

    @Override
    public Date getStopDateTime() {
        if (dateTimeStop != null) {
            return dateTimeStop;
        }
        // As for the start, a null date or a null time returns null and leaves the cache empty.
        if (getStopDate() != null && getStopTime() != null) {
            dateTimeStop = IMRdate.encodeDate(getStopDate(), getStopTime());
            return dateTimeStop;
        }
        return null;
    }

    @Override
    public Double getDuration() {
        // Returns null whenever either end is incomplete, so a station with only a start date and
        // time has no duration.
        if (getStopDateTime() == null || getStartDateTime() == null) {
            return null;
        }
        // Millisecond difference divided by 1000 as a double, giving seconds: start 10:00:00, stop
        // 10:30:15 on the same date gives 1815000 / 1000.0 = 1815.0. A stop before the start gives
        // a negative value.
        return (getStopDateTime().getTime() - getStartDateTime().getTime()) / (double) 1000;
    }

    @Override
    public IBO getFixedStation() {
        // The fixed station is wrapped as a FixedCoastalStationLBO and checked, but exposed only
        // as a plain IBO.
        return LBOUtils.check(new FixedCoastalStationLBO((LevelItem) getItem().getValue("fixedstation")));
    }

    @Override
    public void setFixedStation(String key) {
        // Stored as a key string; getFixedStation later reads the same "fixedstation" value back
        // as a LevelItem.
        getItem().setValueAsString("fixedstation", key);
    }

    @Override
    public IRefBO getHaulValidity() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("haulvalidity")));
    }

    @Override
    public void setHaulValidity(String key) {
        getItem().setValueAsString("haulvalidity", key);
    }

    @Override
    public IRefBO getFlora() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("flora")));
    }

    @Override
    public void setFlora(String key) {
        getItem().setValueAsString("flora", key);
    }

    @Override
    public IRefBO getVegetationCover() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("vegetationcover")));
    }

    @Override
    public void setVegetationCover(String key) {
        getItem().setValueAsString("vegetationcover", key);
    }

    @Override
    public IRefBO getVisibility() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("visibility")));
    }

    @Override
    public void setVisibility(String key) {
        getItem().setValueAsString("visibility", key);
    }

    @Override
    public Integer getFlowCount() {
        // Read as an Integer object like the other counts, so null must be handled.
        return getItem().getValueAsIntegerNULL("flowcount");
    }

    @Override
    public void setFlowCount(Integer flowcount) {
        getItem().setValue("flowcount", flowcount);
    }

    @Override
    public Double getFlowConst() {
        // Stored and read with no unit string, unlike the depth and speed values.
        return getItem().getValueAsDoubleNULL("flowconst");
    }

    @Override
    public void setFlowConst(Double flowconst) {
        getItem().setValue("flowconst", flowconst);
    }

}
