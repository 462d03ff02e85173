/*
 * Represents one point of a track for a mission: its position, timestamp, log, speed, direction
 * and depth, plus JTS geometries for the point and for the segment to the next point. The
 * @FeaturePojo annotation names id as idField and point as geometryField. createNewLineGeometry
 * reads the stored latitude and longitude of both points, so createNewPointGeometry or the setters
 * must have set them first. equals and hashCode depend only on the mission id, the event type id
 * and the timestamp.
 */
package no.torteno.sea2data.hub.vo;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.jts.FeaturePojo;
import no.torteno.sea2data.mission.vo.MissionVO;

@FeaturePojo(idField = "id", geometryField = "point", ignoreMethods = "")
public class TrackVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String idNext;
    private String idMission;
    private String idStation;
    private String idEventtype;
    private Double latitude, longitude;
    private Date dateclock;
    private Double log, speed, direction, depth;
    private Point point;
    private LineString line;

    public TrackVO() {
        super("Track point", MissionVO.class, "1.0.7");
    }

    /**
     * Copies only the mission id, event type id, timestamp and id, so the copy compares equal to a
     * TrackVO source. Position, measurements and geometries stay unset.
     */
    public TrackVO(TrackVO tmp) {
        this();
        idMission = tmp.getIdMission();
        idEventtype = tmp.getIdEventtype();
        dateclock = tmp.getDateclock();
        setId(tmp.getId());
    }

    public TrackVO(MissionVO vo) {
        this();
        idMission = vo.getId();
    }

    public String getIdEventtype() {
        return idEventtype;
    }

    public void setIdEventtype(String idEventtype) {
        this.idEventtype = idEventtype;
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getIdNext() {
        return idNext;
    }

    public void setIdNext(String idNext) {
        this.idNext = idNext;
    }

    public String getIdStation() {
        return idStation;
    }

    public void setIdStation(String idStation) {
        this.idStation = idStation;
    }

    public LineString getLine() {
        return line;
    }

    public void setLine(LineString line) {
        this.line = line;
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

    public Date getDateclock() {
        return dateclock;
    }

    public void setDateclock(Date date) {
        this.dateclock = date;
    }

    public Double getLog() {
        return log;
    }

    public void setLog(Double log) {
        this.log = log;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Double getDirection() {
        return direction;
    }

    public void setDirection(Double direction) {
        this.direction = direction;
    }

    public Double getDepth() {
        return depth;
    }

    public void setDepth(Double depth) {
        this.depth = depth;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * Stores the position and builds a JTS Point. JTS coordinates take x then y, so longitude goes
     * first: latitude 60.5 and longitude 5.5 give Coordinate(5.5, 60.5).
     */
    public void createNewPointGeometry(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // uses the longitude and latitude of this point
        // to create the geometry by using JTS
        Coordinate ptC = new Coordinate(longitude, latitude);
        GeometryFactory geomFac = new GeometryFactory();
        Point ptG = geomFac.createPoint(ptC);
        this.point = ptG;
    }

    /**
     * Builds a two-point segment from this point to next and stores it only on this object; idNext
     * is not changed. Both points need latitude and longitude set, because unboxing a null Double
     * into the Coordinate throws NullPointerException.
     */
    public void createNewLineGeometry(TrackVO next) {
        // use the longitude and latitude of this point
        // and of point next
        // to create the geometry by using JTS
        Coordinate coords[] = new Coordinate[2];
        coords[0] = new Coordinate(this.longitude, this.latitude);
        coords[1] = new Coordinate(next.getLongitude(), next.getLatitude());
        GeometryFactory geomFac = new GeometryFactory();
        LineString lns = geomFac.createLineString(coords);
        this.line = lns;
    }

    /**
     * Uses Date.toString, whose text depends on the default time zone, and gives "" when no
     * timestamp is set.
     */
    @Override
    public String description() {
        if (dateclock == null) {
            return "";
        }

        return dateclock.toString();
    }

    /**
     * Combines the same three fields that equals compares, counting a null as 0. With all three
     * null the hash is 7*97*97*97 = 6388711.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + (this.idMission != null ? this.idMission.hashCode() : 0);
        hash = 97 * hash + (this.idEventtype != null ? this.idEventtype.hashCode() : 0);
        hash = 97 * hash + (this.dateclock != null ? this.dateclock.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Because the classes must match exactly, a subclass instance never equals a TrackVO.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TrackVO other = (TrackVO) obj;
        if ((this.idMission == null) ? (other.idMission != null) : !this.idMission.equals(other.idMission)) {
            return false;
        }
        if ((this.idEventtype == null) ? (other.idEventtype != null) : !this.idEventtype.equals(other.idEventtype)) {
            return false;
        }
        // The reference check first covers both timestamps being null or the same object;
        // otherwise Date.equals compares the millisecond values.
        if (this.dateclock != other.dateclock && (this.dateclock == null || !this.dateclock.equals(other.dateclock))) {
            return false;
        }
        return true;
    }
}
