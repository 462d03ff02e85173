/*
 * Value object for one station of a standard section: the section it belongs to by id, its name
 * and its position as latitude and longitude.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Station of a standard section.
 */
public class StandardStationVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String idStandardSection;
    private String name;
    /**
     * Latitude and longitude are boxed Doubles, so both stay null until a position is set.
     */
    private Double latitude;
    private Double longitude;

    public StandardStationVO() {
        super("Standard station", null, "1.0.7");
    }

    public String getIdStandardSection() {
        return idStandardSection;
    }

    public void setIdStandardSection(String idStandardSection) {
        this.idStandardSection = idStandardSection;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    @Override
    public String description() {
        // Shows the station name; a null name gives an empty string.
        return name == null ? "" : name;
    }
}
