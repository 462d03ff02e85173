/*
 * Describes a station within a mission through ids for the mission, a database entry, an event
 * type and a super station, plus a station number, latitude, longitude and a timestamp. Both
 * constructors pass the BaseVO label, the MissionVO class and a version string, and the MissionVO
 * one also copies the mission id. Two separate texts exist: getDescription returns the free-text
 * description field, while the description() override is built from stationno.
 */
package no.torteno.sea2data.hub.vo;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.mission.vo.MissionVO;

public class StationVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String description;
    private String idMission;
    private String idDatabase;
    private String idEventtype;
    private String idSuperStation;
    private String stationno;
    private Double latitude, longitude;
    private Date dateclock;

    public StationVO(MissionVO mission) {
        this();
        idMission = mission.getId();
    }

    public StationVO() {
        super("Station", MissionVO.class, "1.0.7");
    }

    /**
     * Never returns null, because an unset description reads as "".
     */
    public String getDescription() {
        return (description == null ? "" : description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDateclock() {
        return dateclock;
    }

    public void setDateclock(Date dateclock) {
        this.dateclock = dateclock;
    }

    public String getIdDatabase() {
        return idDatabase;
    }

    public void setIdDatabase(String idDatabase) {
        this.idDatabase = idDatabase;
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getIdSuperStation() {
        return idSuperStation;
    }

    public void setIdSuperStation(String idSuperStation) {
        this.idSuperStation = idSuperStation;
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

    public String getStationno() {
        return stationno;
    }

    public void setStationno(String stationno) {
        this.stationno = stationno;
    }

    /**
     * Returns "" when stationno is unset. Otherwise stationno is passed through
     * Conversion.safeStringtoInteger and the text of the returned Integer is used, so the label is
     * that number's text rather than the raw stationno string.
     */
    @Override
    public String description() {
        if (stationno == null) {
            return "";
        }

        return Conversion.safeStringtoInteger(stationno).toString();
    }

    public String getIdEventtype() {
        return idEventtype;
    }

    public void setIdEventtype(String idEventtype) {
        this.idEventtype = idEventtype;
    }
}
