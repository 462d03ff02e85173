/*
 * Bean describing a fixed coastal station: number, name, description, position, four
 * classification ids, two gein values and a year range. Every field has a plain getter and setter
 * with no checks, and description() returns the name, or an empty string when no name is set.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Fixed coastal station with its classifications (UDP list element ids).
 */
public class FixedCoastalStationVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /**
     * Boxed Integer, so a station may have no number.
     */
    private Integer station;
    private String name;
    private String description;
    /**
     * Latitude and longitude are boxed Doubles and may be null; passing one to a method taking
     * double, such as AreaUnits.getFDOmrFromPos, unboxes it and throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * The classifications are held as text ids, not objects; accessor names keep the underscore
     * (getId_coastalarea), and any lookup by property name must use these exact names.
     */
    private String id_coastalarea;
    private String id_substrate;
    private String id_topography;
    private String id_exposure;
    private Double gein1;
    private Double gein2;
    /**
     * Neither year is checked against the other here, and either may be null.
     */
    private Integer startyear;
    private Integer endyear;

    public FixedCoastalStationVO() {
        super("Fixed coastal station", null, "1.0.7");
    }

    public Integer getStation() {
        return station;
    }

    public void setStation(Integer station) {
        this.station = station;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getId_coastalarea() {
        return id_coastalarea;
    }

    public void setId_coastalarea(String id_coastalarea) {
        this.id_coastalarea = id_coastalarea;
    }

    public String getId_substrate() {
        return id_substrate;
    }

    public void setId_substrate(String id_substrate) {
        this.id_substrate = id_substrate;
    }

    public String getId_topography() {
        return id_topography;
    }

    public void setId_topography(String id_topography) {
        this.id_topography = id_topography;
    }

    public String getId_exposure() {
        return id_exposure;
    }

    public void setId_exposure(String id_exposure) {
        this.id_exposure = id_exposure;
    }

    public Double getGein1() {
        return gein1;
    }

    public void setGein1(Double gein1) {
        this.gein1 = gein1;
    }

    public Double getGein2() {
        return gein2;
    }

    public void setGein2(Double gein2) {
        this.gein2 = gein2;
    }

    public Integer getStartyear() {
        return startyear;
    }

    public void setStartyear(Integer startyear) {
        this.startyear = startyear;
    }

    public Integer getEndyear() {
        return endyear;
    }

    public void setEndyear(Integer endyear) {
        this.endyear = endyear;
    }

    @Override
    public String description() {
        // A missing name maps to an empty string rather than null.
        return name == null ? "" : name;
    }
}
