/*
 * Wraps a mission LevelItem as an IMissionBO, reading and writing named fields on it and exposing
 * its fishstation and missionlog sub-levels as lists of FishStationLBO and MissionLogLBO wrappers.
 * Both child lists are built on first request and kept in fields until clearCache resets them.
 * Each insert method calls clearCache first, so the next list read rebuilds from the item.
 * getLevelObjects maps a level name to the matching list, and getFishStationBySerialNo searches
 * the cached station list.
 */
package no.torteno.sea2data.system.nmdbio.lbo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.bio.IMissionLogBO;
import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;
import no.torteno.sea2data.system.nmdref.lbo.PlatformLBO;
import no.torteno.sea2data.system.nmdref.lbo.RefLBO;

public class MissionLBO extends BaseLBO implements IMissionBO {

    /**
     * Cached wrappers for the missionlog sub-level. Null means the list has not been built yet or
     * was reset by clearCache, and getMissionlogs fills it on the next call.
     */
    List<IMissionLogBO> ml = null;
    /**
     * Cached wrappers for the fishstation sub-level, following the same rule that null means
     * rebuild. Callers get this same list instance until the cache is cleared.
     */
    List<IFishStationBO> bl = null;

    public MissionLBO(LevelItem item) {
        super(item);
    }

    @Override
    public IRefBO getMissionType() {
        // The stored value is cast to LevelItem, while setMissionType writes a key string through
        // setValueAsString. Platform uses the same pairing.
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("missiontype")));
    }

    @Override
    public void setMissionType(String key) {
        getItem().setValueAsString("missiontype", key);
    }

    @Override
    public Integer getYear() {
        return getItem().getValueAsIntegerNULL("year");
    }

    @Override
    public void setYear(Integer year) {
        getItem().setValue("year", year);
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
    public Integer getMissionNumber() {
        return getItem().getValueAsIntegerNULL("missionnumber");
    }

    @Override
    public void setMissionNumber(Integer missionNumber) {
        getItem().setValue("missionnumber", missionNumber);
    }

    @Override
    public String getCruise() {
        return getItem().getValueAsString("cruise");
    }

    @Override
    public void setCruise(String cruise) {
        getItem().setValue("cruise", cruise);
    }

    @Override
    public Date getStartDate() {
        // Throws ClassCastException if the stored value is not a Date. stopdate is read the same
        // way.
        return (Date) getItem().getValue("startdate");
    }

    @Override
    public void setStartDate(Date date) {
        getItem().setValue("startdate", date);
    }

    @Override
    public Date getStopDate() {
        return (Date) getItem().getValue("stopdate");
    }

    @Override
    public void setStopDate(Date date) {
        getItem().setValue("stopdate", date);
    }

    @Override
    public String getPurpose() {
        return getItem().getValueAsString("purpose");
    }

    @Override
    public void setPurpose(String purpose) {
        getItem().setValue("purpose", purpose);
    }

    @Override
    public List<IFishStationBO> getFishStations() {
        // Repeated calls return the same list, so fishstation items added without clearCache stay
        // hidden until the cache is cleared.
        if (bl != null) {
            return bl;
        }
        bl = new ArrayList();
        List<LevelItem> ll = getItem().getLevelItemsAtSubLevel("fishstation");
        for (LevelItem l : ll) {
            bl.add(LBOUtils.check(new FishStationLBO(l)));
        }
        return bl;
    }

    @Override
    public List<IBO> getLevelObjects(String level) {
        // A null level throws NullPointerException from the String switch, and any name other than
        // these two returns null. The raw List casts let the typed child lists be returned as
        // List<IBO>.
        switch (level) {
            case "fishstation":
                return (List) getFishStations();
            case "missionlog":
                return (List) getMissionlogs();
        }
        return null;
    }

    @Override
    public List<IFishStationBO> getSortedFishStations() {
        // Builds a fresh list on every call from the sorted sub-level, and never reads or fills
        // the cached field. This local variable shadows that field.
        List<IFishStationBO> bl = new ArrayList();
        List<LevelItem> ll = getItem().getSortedLevelItemsAtSubLevel("fishstation");
        for (LevelItem l : ll) {
            bl.add(LBOUtils.check(new FishStationLBO(l)));
        }
        return bl;
    }

    @Override
    public IFishStationBO insertFishStation() {
        return insertFishStation(false);
    }

    @Override
    public IFishStationBO insertFishStation(Boolean resetDefault) {
        // Clearing the cache before the insert makes the next getFishStations call rebuild the
        // list and include the new station. resetDefault goes to insertLevelItem unchanged, and
        // the no-argument overload passes false.
        clearCache();
        return new FishStationLBO(getItem().insertLevelItem("fishstation", resetDefault));
    }

    @Override
    public IMissionLogBO insertMissionLog() {
        clearCache();
        // Clears the cache first, as insertFishStation does, so the next getMissionlogs call
        // includes the new log.
        return LBOUtils.check(new MissionLogLBO(getItem().insertLevelItem("missionlog")));
    }

    @Override
    public List<IMissionLogBO> getMissionlogs() {
        if (ml != null) {
            return ml;
        }
        ml = new ArrayList();
        List<LevelItem> ll = getItem().getLevelItemsAtSubLevel("missionlog");
        for (LevelItem l : ll) {
            ml.add(LBOUtils.check(new MissionLogLBO(l)));
        }
        return ml;
    }

    @Override
    public void clearCache() {
        bl = null;
        ml = null;
    }

    @Override
    public IFishStationBO getFishStationBySerialNo(Integer serialNo) {
        // Scans the cached list in order and returns the first match. Stations with a null serial
        // number are skipped. A null serialNo never matches, because equals(null) is false, so the
        // result is null. For serialNo 3 with stations numbered 1, null and 3, the third station
        // is returned.
        for (IFishStationBO fb : getFishStations()) {
            if (fb.getSerialNo() != null && fb.getSerialNo().equals(serialNo)) {
                return fb;
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return getItem().getValueAsString("name");
    }

}
