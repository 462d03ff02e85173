/*
 * Static helpers that read fields from fixed-column text lines by character position and turn them
 * into species codes, full years, dates, decimal-degree positions and length-interval values. No
 * state is kept between calls. makeDateTime builds on fixYear. getMinLengthCM combines its own
 * table lookup with getIntervalCM, and both are keyed by the interval code in column 40 through
 * INTERVAL_CATEGORY.
 */
package no.torteno.sea2data.biotic.io;

import java.util.Date;


import no.torteno.sea2data.core.util.IMRcollection;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;

@Deprecated
/**
 * Class that read line and returns values for spd group
 */
public class SPDReader {

    public static String fixART(String art) {
        return art.replace('\'', '_').trim();
    }

    /**
     * Values above 500 get 1000 added and the rest get 2000, so "985" gives 1985 and "012" gives
     * 2012.
     */
    public static Integer fixYear(String Year) {
        Integer y = Conversion.safeStringtoInteger(Year);
        if (y > 500) {
            return y + 1000;
        } else {
            return y + 2000;
        }
    }

    public static Date makeDateTime(String readline, Boolean isStartTime) {
        Date d = null;

        try {
            Integer year = fixYear(Conversion.safeSubstring(readline, 1, 4));
            Integer month = Conversion.safeIntegerFromSubstring(readline, 13, 15);
            Integer day = Conversion.safeIntegerFromSubstring(readline, 15, 17);
            // Month and day are packed behind the year, so 1985, 6 and 3 give 19850603.
            String yearDayMonth = Conversion.safeIntegertoString(year * 10000 + month * 100 + day);
            String hhMMss;
            // Multiplying HHmm by 100 appends zero seconds, so 930 becomes 93000, which the switch
            // below pads to "093000".
            if (isStartTime) {
                hhMMss = Conversion.safeIntegertoString(Conversion.safeIntegerFromSubstring(readline, 61, 65) * 100);
            } else {
                hhMMss = Conversion.safeIntegertoString(Conversion.safeIntegerFromSubstring(readline, 69, 73) * 100);
            }
            // left-pad the time part to six digits
            Integer l = hhMMss.length();
            String hlp = "";
            switch (l) {
                case 0:
                    hlp = "000000";
                    break;
                case 1:
                    hlp = "00000";
                    break;
                case 2:
                    hlp = "0000";
                    break;
                case 3:
                    hlp = "000";
                    break;
                case 4:
                    hlp = "00";
                    break;
                case 5:
                    hlp = "0";
                    break;
                case 6:
                    hlp = "";
                    break;
            }
            Date theDate = IMRdate.getDateFormat("yyyyMMddHHmmss").parse(yearDayMonth + hlp + hhMMss);
            return theDate;
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * 60300 gives l1 60.3 and l2 0.3, and 60.3 - 0.3 + 0.3/0.6 = 60.5 degrees. Latitude is negated
     * for nsov 2 or 3, and longitude for 1 or 3.
     */
    public static Double fixPosition(final Integer LatOrLon, final Integer nsov, final Boolean isLat) {
        Double l1, l2, desimalDegree;

        l1 = (LatOrLon) / 1000.0;
        l2 = (LatOrLon % 1000) / 1000.0;

        desimalDegree = l1 - l2 + l2 / 0.6;

        if (isLat) {
            if ((nsov == 2) || (nsov == 3)) {
                desimalDegree = -desimalDegree;
            }
        } else if ((nsov == 1) || (nsov == 3)) {
            desimalDegree = -desimalDegree;
        }

        return desimalDegree;
    }

    /**
     * Index 1 is the interval width in centimetres and index 2 is the divisor that turns the raw
     * length field into centimetres. The casts in the two lookups rely on those Double and Integer
     * types.
     */
    private static final Object[][] INTERVAL_CATEGORY = new Object[][]{
        //Interval code, Conversion, Round multiplier
        {1, 0.1, 10}, //1=0.1 interval
        {2, 0.5, 10}, //2=0.5 interval
        {3, 1.0, 1}, //3=1 interval
        {4, 3.0, 1}, //4=3 cm interval
        {5, 5.0, 1}, //5=5 cm group
        {6, 0.5, 100},
        {7, 0.1, 100}};

    public static Double getIntervalCM(final String readline) {
        Integer intervalI;
        intervalI = Conversion.safeIntegerFromSubstring(readline, 40, 41);
        return (Double) IMRcollection.lookupArrayTable(INTERVAL_CATEGORY, intervalI, 1);
    }

    public static Double getMinLengthCM(final String readline) {
        Integer intervalI;
        Integer cMConvFactor;
        intervalI = Conversion.safeIntegerFromSubstring(readline, 40, 41);
        cMConvFactor = (Integer) IMRcollection.lookupArrayTable(INTERVAL_CATEGORY, intervalI, 2);
        // With code 1 and raw length 235, this gives 235 / 10 - 0.1 / 2 = 23.45 cm, the lower edge
        // of the length group.
        return Conversion.safeDoubleFromSubstring(readline, 42, 45) / cMConvFactor - getIntervalCM(readline) / 2;
    }
}
