/*
 * Checks LatLonUtil conversions between decimal degrees and degree-minute forms: building a value
 * from degrees, minutes and tenths, reading and writing text with hemisphere letters, a
 * zero-padded degree-minute label, and the system 3 area and location codes.
 */
package no.torteno.sea2data.imrbase.map;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LatLonUtilTest {

    @Test
    void spdDegreesMinutesTenths() {
        // SPDUtils.getLatOrLon: 60°12.5' south, 5°30.0' west
        assertEquals(-60.20833, LatLonUtil.getLatOrLon(true, 60, 12, 5, 5));
        assertEquals(5.5, LatLonUtil.getLatOrLon(false, 5, 30, 0, 5));
        assertNull(LatLonUtil.getLatOrLon(false, null, 30, 0, 5));
    }

    @Test
    void textFormsRoundTrip() {
        assertEquals("60 12.345 N", LatLonUtil.doubleToPos(60.20575, true));
        assertEquals("5 30.000 W", LatLonUtil.doubleToPos(-5.5, false));
        assertEquals(60.20575, LatLonUtil.posToDouble("60 12.345 N", true));
        assertEquals(-5.5, LatLonUtil.posToDouble("5 30.000 W", false));
        assertEquals(-5.5, LatLonUtil.posToDouble("-5,5", false));
        assertNull(LatLonUtil.posToDouble("abc", true));
        assertEquals("60°07.4'", LatLonUtil.getDegreeDecimalDescr(60.12345, 2, 1));
        assertEquals("-005°30.0'", LatLonUtil.getDegreeDecimalDescr(-5.5, 3, 1));
        // 60.9999 has 59.994 minutes, which round to 60.0 at one decimal, so the minute carries
        // into the degree.
        assertEquals("61°00.0'", LatLonUtil.getDegreeDecimalDescr(60.9999, 2, 1));
    }

    @Test
    void system3IsIcesRectangle() {
        assertEquals(37, LatLonUtil.getSystem3Area(54.2));
        assertEquals("F2", LatLonUtil.getSystem3Location(2.5));
        assertEquals("E9", LatLonUtil.getSystem3Location(-0.5));
        assertEquals("J5", LatLonUtil.getSystem3Location(35.1));
        assertEquals("A0", LatLonUtil.getSystem3Location(-43.5));
    }
}
