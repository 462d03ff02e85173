/*
 * Checks the plain-text helpers. Conversion does lenient substring and number parsing, StrUtils
 * pads, and ExportUtil joins with tabs. IMRdate builds, formats and parses UTC dates, MapHelper
 * keeps maps in order, and ImrSort compares strings that contain numbers.
 */
package no.torteno.sea2data.imrbase.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ConversionFormatsTest {

    @Test
    void fixedColumnParsing() {
        assertEquals("ab", Conversion.safeSubstring("xab", 1, 10));
        // A start past the end of the string gives an empty string instead of an index exception.
        assertEquals("", Conversion.safeSubstring("x", 5, 8));
        assertEquals(61, Conversion.safeIntegerFromSubstring(" 61 ", 0, 4));
        assertNull(Conversion.safeStringtoIntegerNULL("6a"));
        assertEquals(0, Conversion.safeStringtoInteger(null));
        assertEquals(3, Conversion.safeStringtoIntegerDef("", 3));
        // The plain NULL parser accepts a decimal comma; the English-format variant rejects it and
        // returns null.
        assertEquals(3.5, Conversion.safeStringtoDoubleNULL("3,5"));
        assertNull(Conversion.safeStringtoDoubleNULLEnglishFormat("3,5"));
        assertEquals("12.3", Conversion.formatDoubletoDecimalString(12.34, "0.0"));
    }

    @Test
    void fixedWidthPadding() {
        assertEquals("   ", StrUtils.leftPad(null, 3));
        assertEquals("05", StrUtils.leftPad(5, 2, '0'));
        // A number wider than the width is returned whole, not cut.
        assertEquals("12345", StrUtils.leftPad(12345, 4));
        assertEquals("00042", StrUtils.leftPad0(42, 5));
        assertNull(StrUtils.leftPad0(null, 2));
        assertEquals("AB    ", StrUtils.rightPad("AB", 6));
        // The result keeps the original length of 11 characters.
        assertEquals("S   123 end", StrUtils.replaceString("S   ab  end", "123 ", "ab", 4));
        assertEquals("a\t\tc", ExportUtil.tabbed("a", null, "c"));
    }

    @Test
    void datesAreUtc() {
        Date d = IMRdate.encodeDate(2015, 3, 7, 13, 45, 30, 0, true);
        assertEquals(2015, IMRdate.getYear(d, true));
        assertEquals(3, IMRdate.getMonth(d, true));
        assertEquals(7, IMRdate.getDayOfMonth(d, true));
        assertEquals(46, IMRdate.getMinute(IMRdate.add(d, Calendar.MINUTE, 1), true));
        assertEquals("07/03/2015", IMRdate.formatDate(d));
        assertEquals("13:45", IMRdate.formatTime(d));
        // The date and time, parsed separately, combine into the same instant; the milliseconds
        // are zero on both sides.
        assertEquals(d, IMRdate.encodeDate(IMRdate.strToDate("07/03/2015"), IMRdate.strToTime("13:45:30")));
        // A day that does not exist in its month gives null instead of rolling over.
        assertNull(IMRdate.strToDate("31/02/2015"));
        assertEquals("1:30", IMRdate.hoursAndMinutesDiff(d, IMRdate.add(d, Calendar.MINUTE, 90)));
        assertTrue(IMRdate.isValidDate(null, d, d));
        assertNull(IMRdate.checkDateRedundancy(IMRdate.encodeDate(3000, 1, 1)));
        assertEquals(9, IMRdate.daysBetween(IMRdate.strToDate("01/03/2015"), IMRdate.strToDate("10/03/2015")));
    }

    @Test
    void mapOfAllowsRepeatedKeyAndKeepsOrder() {
        // A repeated key replaces the earlier value, so three pairs give two entries.
        Map<String, String> m = MapHelper.mapOf("a", "1", "b", "2", "a", "3");
        assertEquals(2, m.size());
        assertEquals("3", m.get("a"));
        // When two keys share a value, the first key inserted is returned.
        assertEquals("a", MapHelper.getKeyFromValue(MapHelper.mapOf("a", "x", "b", "x"), "x"));
    }

    @Test
    void translativeSortIsNumberAware() {
        assertTrue(ImrSort.compareTranslative("2", "10") < 0);
        // Runs of digits compare as numbers, so after the shared 12- the 3 sorts before the 10.
        assertTrue(ImrSort.compareTranslative("12-3", "12-10") < 0);
        java.util.List<String> l = new java.util.ArrayList<>(java.util.Arrays.asList("12-10", "9-1", "12-3"));
        l.sort(new ImrSort.TranslativeComparatorWithToken<>(true, "-", 2));
        assertEquals(java.util.Arrays.asList("9-1", "12-3", "12-10"), l);
    }
}
