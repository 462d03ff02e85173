package no.torteno.sea2data.imrmap.layer;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fisheries directorate's main areas (fdomr.txt, named "AA") and area-location units
 * (fdomrlok.txt, named "AA LL") as closed line strings whose user data is the name.
 */
public class AreaUnits {

    private static final GeometryFactory GF = new GeometryFactory();
    private static List<LineString> fdOmrList;
    private static List<LineString> fdOmrLokList;

    /**
     * Read on first use and then cached. Synchronized so that concurrent first calls read the file
     * once. Every caller gets the same list.
     */
    public static synchronized List<LineString> getFDOmrList() {
        if (fdOmrList == null) {
            fdOmrList = readLineStrings("fdomr.txt");
        }
        return fdOmrList;
    }

    public static synchronized List<LineString> getFDOmrLokList() {
        if (fdOmrLokList == null) {
            fdOmrLokList = readLineStrings("fdomrlok.txt");
        }
        return fdOmrLokList;
    }

    private static List<LineString> readLineStrings(String file) {
        List<LineString> res = new ArrayList<>();
        for (Map.Entry<String, List<List<Coordinate>>> e : Contours.readMapFile(file).entrySet()) {
            for (List<Coordinate> coords : e.getValue()) {
                // Each line under a name becomes its own line string, so one name can appear
                // several times in the list.
                LineString ls = GF.createLineString(coords.toArray(new Coordinate[0]));
                ls.setUserData(e.getKey());
                res.add(ls);
            }
        }
        return res;
    }

    /**
     * The name of the first closed line string whose enclosed area covers the position, or null.
     */
    public static String getLineStringNameFromPos(List<LineString> list, Double lat, Double lon) {
        // A JTS coordinate is x then y, so longitude goes first.
        Point p = GF.createPoint(new Coordinate(lon, lat));
        for (LineString ls : list) {
            // A linear ring must be closed and have at least four points, or JTS throws. covers
            // includes the boundary, so a point on a shared border gets the first area in the
            // list.
            if (GF.createPolygon(GF.createLinearRing(ls.getCoordinates()), null).covers(p)) {
                return (String) ls.getUserData();
            }
        }
        return null;
    }

    public static String getFDOmrLokFromPos(double lat, double lon) {
        return getLineStringNameFromPos(getFDOmrLokList(), lat, lon);
    }

    public static String getFDOmrFromPos(double lat, double lon) {
        return getLineStringNameFromPos(getFDOmrList(), lat, lon);
    }

    /**
     * Whether the location is one of the area's units; null when either is missing or the map
     * data has no units for the area.
     */
    public static Boolean isLocationInArea(Integer area, Integer loc) {
        if (area == null || loc == null) {
            return null;
        }
        // Area 7 gives the prefix "07 ", which matches unit names such as "07 12".
        String prefix = String.format("%02d ", area);
        Boolean res = null;
        for (LineString ls : getFDOmrLokList()) {
            String name = (String) ls.getUserData();
            if (name.startsWith(prefix)) {
                // The part after the prefix must parse as an integer, or NumberFormatException is
                // thrown.
                if (loc.equals(Integer.valueOf(name.substring(3).trim()))) {
                    return true;
                }
                // false only once the area has at least one unit; an area with no units leaves
                // null.
                res = false;
            }
        }
        return res;
    }
}
