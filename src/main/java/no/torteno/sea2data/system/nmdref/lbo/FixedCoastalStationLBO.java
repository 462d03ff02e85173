/*
 * Exposes a fixed coastal station record as typed properties, each read or written through a named
 * field of the wrapped level item. Plain values go in and out directly. The four reference fields
 * (coastal area, substrate, topography, exposure) are set by passing a key string. They are read
 * back as the linked item wrapped in a RefLBO, or as null when nothing is linked.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import no.torteno.sea2data.applayer.ref.IFixedCoastalStationBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class FixedCoastalStationLBO extends BaseLBO implements IFixedCoastalStationBO {

    public FixedCoastalStationLBO(LevelItem item) {
        super(item);
    }

    @Override
    public Integer getStation() {
        // Uses the NULL-returning integer getter, as do the start and end year getters below.
        return getItem().getValueAsIntegerNULL("station");
    }

    @Override
    public void setStation(Integer station) {
        getItem().setValueAsInteger("station", station);
    }

    @Override
    public String getName() {
        return getItem().getValueAsString("name");
    }

    @Override
    public void setName(String name) {
        getItem().setValueAsString("name", name);
    }

    @Override
    public String getDescription() {
        return getItem().getValueAsString("description");
    }

    @Override
    public void setDescription(String description) {
        getItem().setValueAsString("description", description);
    }

    @Override
    public Double getLatitude() {
        return getItem().getValueAsDoubleNULL("latitude");
    }

    @Override
    public void setLatitude(Double latitude) {
        // Stores the Double object through the untyped setValue, as do the longitude and gein
        // setters.
        getItem().setValue("latitude", latitude);
    }

    @Override
    public Double getLongitude() {
        return getItem().getValueAsDoubleNULL("longitude");
    }

    @Override
    public void setLongitude(Double longitude) {
        getItem().setValue("longitude", longitude);
    }

    @Override
    public IRefBO getCoastalArea() {
        // The field's value is cast to LevelItem and wrapped. LBOUtils.check turns a wrapper
        // around a null item into null, so callers get null rather than an empty RefLBO when no
        // coastal area is set.
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("coastalarea")));
    }

    @Override
    public void setCoastalArea(String key) {
        // Takes the key of the referenced entry rather than an IRefBO, so a getter called after
        // this returns the entry the key points to.
        getItem().setValueAsString("coastalarea", key);
    }

    @Override
    public IRefBO getSubstrate() {
        // Follows the same wrap-and-check pattern as getCoastalArea, as do getTopography and
        // getExposure.
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("substrate")));
    }

    @Override
    public void setSubstrate(String key) {
        getItem().setValueAsString("substrate", key);
    }

    @Override
    public IRefBO getTopography() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("topography")));
    }

    @Override
    public void setTopography(String key) {
        getItem().setValueAsString("topography", key);
    }

    @Override
    public IRefBO getExposure() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("exposure")));
    }

    @Override
    public void setExposure(String key) {
        getItem().setValueAsString("exposure", key);
    }

    @Override
    public Double getGein1() {
        return getItem().getValueAsDoubleNULL("gein1");
    }

    @Override
    public void setGein1(Double gein1) {
        getItem().setValue("gein1", gein1);
    }

    @Override
    public Double getGein2() {
        return getItem().getValueAsDoubleNULL("gein2");
    }

    @Override
    public void setGein2(Double gein2) {
        getItem().setValue("gein2", gein2);
    }

    @Override
    public Integer getStartYear() {
        return getItem().getValueAsIntegerNULL("startyear");
    }

    @Override
    public void setStartYear(Integer startYear) {
        // Writes through the typed integer setter, while latitude, longitude and the gein values
        // use setValue.
        getItem().setValueAsInteger("startyear", startYear);
    }

    @Override
    public Integer getEndYear() {
        return getItem().getValueAsIntegerNULL("endyear");
    }

    @Override
    public void setEndYear(Integer endYear) {
        getItem().setValueAsInteger("endyear", endYear);
    }

}
