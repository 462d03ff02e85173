/*
 * Checks that MapSetup.setupMap adds layers to a LayerListMap in a fixed order and sets their
 * properties and data. user.home points at a temporary folder for the class, so any file placed
 * relative to it, as WorkspaceMgr.getMapFile does, stays out of the real home.
 */
package api;

import java.awt.Color;
import java.nio.file.Path;
import java.util.Arrays;

import no.torteno.sea2data.imrmap.stub.LayerListMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

public class MapSetupTest {

    @TempDir
    static Path home;
    static String oldHome;

    @BeforeAll
    static void setHome() {
        oldHome = System.setProperty("user.home", home.toString());
    }

    @AfterAll
    static void restoreHome() {
        System.setProperty("user.home", oldHome);
    }

    @Test
    void setupMapAddsContourAndStationLayers() {
        LayerListMap map = new LayerListMap();
        MapSetup.setupMap(map);
        // The seven contour depths come first, followed by the four track and station layers.
        assertEquals(Arrays.asList("contour-0", "contour-20", "contour-50", "contour-100", "contour-200",
                "contour-500", "contour-1000", "logtrack", "trawlstation", "ctd", "plankton"), map.getLayers());
        assertEquals(new Color(252, 255, 198), map.getLayerProp("contour-0", 5));
        assertEquals(true, map.getLayerProp("contour-0", 0));
        assertNull(map.getLayerProp("contour-200", 5));
        assertEquals(new Color(255, 200, 100), map.getLayerProp("contour-200", 4));
        // A non-empty first data entry shows the contour data was really loaded, not just the
        // layer named.
        assertFalse(map.getLayerData("contour-1000").get(0).isEmpty());
    }
}
