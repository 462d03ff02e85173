/*
 * Value object for a cruise that belongs to a mission, holding the cruise identifiers, departure
 * and arrival ports, the cruise leader id and a JTS geometry for the area the cruise covers. The
 * FeaturePojo annotation names boundingbox as the geometry field and id as the identifier field.
 * The geometry can be set directly or built from an axis-aligned rectangle with createBoundingBox.
 * description shows the cruise code, so a cruise with no code reads as an empty string.
 */
package no.torteno.sea2data.mission.vo;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequenceFactory;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.jts.FeaturePojo;

@FeaturePojo(geometryField = "boundingbox", idField = "id", ignoreMethods = "")
public class CruiseMissionVO extends BaseVO {    

    private String idMission;
    private String cruisecode;
    private Integer beicruiseno;
    private String originalsurveyno;
    private String id_cruiseleader; // -- Responsible person for the cruise
    private String departureport;
    private String arrivalport;
    private Geometry boundingbox; //-- geometry illustrating the spatial coverage of the cruise

    public CruiseMissionVO() {
        super("Cruise mission", MissionVO.class,"1.0.1");
    }

    /**
     * Only the mission's id is copied, so later changes to the mission do not reach this object; a
     * null mission throws a NullPointerException.
     */
    public CruiseMissionVO(MissionVO mission) {
        this();
        this.idMission = mission.getId();
    }

    public String getArrivalport() {
        return arrivalport;
    }

    public void setArrivalport(String arrivalport) {
        this.arrivalport = arrivalport;
    }

    public Integer getBeicruiseno() {
        return beicruiseno;
    }

    public void setBeicruiseno(Integer beicruiseno) {
        this.beicruiseno = beicruiseno;
    }

    public Geometry getBoundingbox() {
        return boundingbox;
    }

    public void setBoundingbox(Geometry boundingbox) {
        this.boundingbox = boundingbox;
    }

    public String getCruisecode() {
        return cruisecode;
    }

    public void setCruisecode(String cruisecode) {
        this.cruisecode = cruisecode;
    }

    public String getDepartureport() {
        return departureport;
    }

    public void setDepartureport(String departureport) {
        this.departureport = departureport;
    }

    public String getId_cruiseleader() {
        return id_cruiseleader;
    }

    public void setId_cruiseleader(String id_cruiseleader) {
        this.id_cruiseleader = id_cruiseleader;
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getOriginalsurveyno() {
        return originalsurveyno;
    }

    public void setOriginalsurveyno(String originalsurveyno) {
        this.originalsurveyno = originalsurveyno;
    }

    @Override
    public String description() {
        // Returning "" rather than null means callers can print or concatenate the description
        // without a null check.
        if (this.cruisecode == null) {
            return "";
        }
        return this.cruisecode;
    }

    /**
     * Builds a rectangular polygon from the corners minX/minY, maxX/minY, maxX/maxY, minX/maxY and
     * back to the start; for a rectangle at x=2, y=3 with width 4 and height 1 the ring is (2,3),
     * (6,3), (6,4), (2,4), (2,3).
     */
    public void createBoundingBox(Rectangle2D.Double rect) {
        // closed ring: the first corner is repeated at the end
        CoordinateSequence coordSeq = CoordinateArraySequenceFactory.instance().
                create(Arrays.asList(new Coordinate(rect.getMinX(), rect.getMinY()),
                                new Coordinate(rect.getMaxX(), rect.getMinY()),
                                new Coordinate(rect.getMaxX(), rect.getMaxY()),
                                new Coordinate(rect.getMinX(), rect.getMaxY()),
                                new Coordinate(rect.getMinX(), rect.getMinY())).toArray(new Coordinate[]{}));

        // A new factory is made on each call, so the polygon uses JTS defaults for precision model
        // and SRID.
        GeometryFactory geomFac = new GeometryFactory();

        // JTS rejects a ring that is not closed or has fewer than four points, which is why the
        // first corner is repeated.
        LinearRing linearRing = geomFac.createLinearRing(coordSeq);
        // Passing null for the holes gives a polygon with no interior rings.
        Polygon polygon = geomFac.createPolygon(linearRing, null);
        // Any earlier bounding box is replaced, not merged.
        this.boundingbox = polygon;
    }
}
