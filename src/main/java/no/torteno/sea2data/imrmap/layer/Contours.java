package no.torteno.sea2data.imrmap.layer;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import no.torteno.sea2data.workspacemanager.WorkspaceMgr;

/**
 * Depth contours from the workspace map data (contours.txt).
 */
public class Contours {

    /**
     * Contour lines by depth in metres, shallowest first; x is longitude and y latitude.
     */
    public static Map<Integer, List<List<Coordinate>>> getContours() {
        // A TreeMap on Integer keys orders depths numerically, so 50 comes before 100 (text order
        // would not).
        Map<Integer, List<List<Coordinate>>> res = new TreeMap<>();
        for (Map.Entry<String, List<List<Coordinate>>> e : readMapFile("contours.txt").entrySet()) {
            // Every name in contours.txt must be an integer depth, or NumberFormatException is
            // thrown.
            res.put(Integer.valueOf(e.getKey()), e.getValue());
        }
        return res;
    }

    /**
     * Reads a workspace map file of lines "name;LINESTRING (lon lat, ...)" (blank lines and lines
     * starting with # are skipped), extracting the bundled maps first if the file is missing.
     */
    static Map<String, List<List<Coordinate>>> readMapFile(String name) {
        File f = WorkspaceMgr.getMapFile(name);
        if (!f.exists()) {
            // If the file is still missing after extraction, readAllLines fails and this surfaces
            // as IllegalStateException.
            WorkspaceMgr.extractMaps(false);
        }
        Map<String, List<List<Coordinate>>> res = new LinkedHashMap<>();
        WKTReader reader = new WKTReader();
        try {
            for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                // Only a # in the first column marks a comment; an indented # is parsed as data.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Every line that is not skipped must contain ';', or substring throws.
                int i = line.indexOf(';');
                // Lines with the same name collect under it in file order, and names keep their
                // first-seen order. The copy into an ArrayList makes each coordinate list
                // modifiable.
                res.computeIfAbsent(line.substring(0, i), k -> new ArrayList<>())
                        .add(new ArrayList<>(Arrays.asList(reader.read(line.substring(i + 1)).getCoordinates())));
            }
        } catch (IOException | ParseException ex) {
            throw new IllegalStateException("Cannot read map file " + f, ex);
        }
        return res;
    }
}
