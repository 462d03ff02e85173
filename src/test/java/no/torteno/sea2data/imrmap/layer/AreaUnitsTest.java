/*
 * Looks up area and location codes for positions through AreaUnits. user.home points at a
 * temporary folder for the whole class and is put back after the last test.
 */
package no.torteno.sea2data.imrmap.layer;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

public class AreaUnitsTest {

    @TempDir
    static Path home;
    static String oldHome;

    @BeforeAll
    static void setHome() {
        // System.setProperty returns the earlier value, which restoreHome then sets back.
        oldHome = System.setProperty("user.home", home.toString());
    }

    @AfterAll
    static void restoreHome() {
        System.setProperty("user.home", oldHome);
    }

    @Test
    void positionInsideAUnitGivesAreaAndLocation() {
        assertEquals("00 01", AreaUnits.getFDOmrLokFromPos(67.8, 14.0));
        assertEquals("00", AreaUnits.getFDOmrFromPos(67.8, 14.0));
    }

    @Test
    void positionInAreaWithoutUnitGivesOnlyTheArea() {
        assertNull(AreaUnits.getFDOmrLokFromPos(67.0, 10.0));
        assertEquals("07", AreaUnits.getFDOmrFromPos(67.0, 10.0));
    }

    @Test
    void positionOutsideAllPolygonsGivesNothing() {
        assertNull(AreaUnits.getFDOmrLokFromPos(60.0, -20.0));
        assertNull(AreaUnits.getFDOmrFromPos(60.0, -20.0));
    }

    @Test
    void locationInArea() {
        assertTrue(AreaUnits.isLocationInArea(0, 2));
        assertFalse(AreaUnits.isLocationInArea(0, 9));
        // Area 8 gives null instead of a boolean.
        assertNull(AreaUnits.isLocationInArea(8, 1));
    }
}
