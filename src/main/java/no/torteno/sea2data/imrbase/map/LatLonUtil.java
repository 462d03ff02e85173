package no.torteno.sea2data.imrbase.map;

import no.torteno.sea2data.imrbase.math.Calc;

/**
 * Positions in decimal degrees (north and east positive) and their text forms.
 */
public class LatLonUtil {

    /** Degrees and decimal minutes with hemisphere, e.g. 60.5 as latitude gives "60 30.000 N". */
    public static String doubleToPos(Double d, Boolean isLat) {
        if (d == null) {
            return null;
        }
        // Rounding to thousandths of a minute before splitting lets 59.9995 minutes carry into the
        // degree instead of printing as 60.000. E.g. 60.5 gives 3630000, so 60 degrees and 30000 /
        // 1000 = 30.000 minutes.
        int milliMin = (int) Math.round(Math.abs(d) * 60000);
        String hemi = isLat ? (d < 0 ? "S" : "N") : (d < 0 ? "W" : "E");
        // %06.3f pads the minutes to two digits, e.g. "05.250".
        return String.format(java.util.Locale.ENGLISH, "%d %06.3f %s", milliMin / 60000, (milliMin % 60000) / 1000.0, hemi);
    }

    /**
     * Parses what doubleToPos writes, or plain decimal degrees. Degrees, minutes and seconds may be
     * separated by blanks, ° or '. A trailing S or W (V in Norwegian) or a leading minus gives a
     * negative value; unreadable text gives null.
     */
    public static Double posToDouble(String s, Boolean isLat) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        // Commas become points so "60,5" parses, and upper case lets a lower-case hemisphere
        // letter count.
        s = s.trim().toUpperCase().replace(',', '.');
        boolean neg = false;
        char last = s.charAt(s.length() - 1);
        // N, E and Ø keep the sign.
        if ("NSEWØV".indexOf(last) >= 0) {
            neg = last == 'S' || last == 'W' || last == 'V';
            s = s.substring(0, s.length() - 1).trim();
        }
        if (s.startsWith("-")) {
            // A minus together with S or W flips the sign twice, so "-60 S" is read as north.
            neg = !neg;
            s = s.substring(1).trim();
        }
        String[] parts = s.split("[\\s°'\"]+");
        double res = 0;
        double div = 1;
        try {
            for (String p : parts) {
                // An empty part, or a fourth part (div is then 216000), gives null, so only
                // degrees, minutes and seconds are read.
                if (p.isEmpty() || div > 3600) {
                    return null;
                }
                res += Double.parseDouble(p) / div;
                // Each later part is worth 1/60 of the one before: "60 30" gives 60 + 30/60 =
                // 60.5.
                div *= 60;
            }
        } catch (NumberFormatException ex) {
            return null;
        }
        // Rounded to 8 decimals to drop the floating point tail left by dividing by 60 and 3600.
        return Calc.roundTo(neg ? -res : res, 8);
    }

    /**
     * Signed degrees zero padded to degDigits, then minutes with the given decimals, e.g.
     * (60.12345, 2, 1) gives "60°07.4'" and (-5.5, 3, 1) gives "-005°30.0'".
     */
    public static String getDegreeDecimalDescr(Double d, int degDigits, int decimals) {
        if (d == null) {
            return null;
        }
        double scale = Math.pow(10, decimals);
        // Rounding the total in minute units before splitting carries 59.96' to the next degree
        // instead of printing 60.0'. E.g. 60.12345 with 1 decimal: 36074.07 rounds to 36074, which
        // gives 60° and 74 / 10 = 7.4'.
        long units = Math.round(Math.abs(d) * 60 * scale);
        long deg = units / (long) (60 * scale);
        double min = (units % (long) (60 * scale)) / scale;
        // The width counts the point: with 1 decimal %04.1f gives "07.4"; with none %02.0f gives
        // "07".
        String minFmt = "%0" + (decimals > 0 ? 3 + decimals : 2) + "." + decimals + "f";
        return (d < 0 ? "-" : "") + String.format(java.util.Locale.ENGLISH, "%0" + degDigits + "d°" + minFmt + "'", deg, min);
    }

    /**
     * Decimal degrees from degrees, minutes and tenths of minutes, rounded to the given decimals.
     * Missing minutes count as 0; missing degrees give null.
     */
    public static Double getLatOrLon(Boolean neg, Integer deg, Integer min, Integer decMin, int decimals) {
        if (deg == null) {
            return null;
        }
        // decMin is tenths of a minute: 60, 30, 5 gives 60 + 30.5/60 = 60.508333.
        double res = deg + ((min != null ? min : 0) + (decMin != null ? decMin : 0) / 10.0) / 60.0;
        return Calc.roundTo(neg != null && neg ? -res : res, decimals);
    }

    /** System 3 is the ICES statistical rectangle: the row is the half degree of latitude from 36°N, numbered from 1. */
    public static Integer getSystem3Area(Double lat) {
        if (lat == null) {
            return null;
        }
        // floor keeps a latitude just below a boundary in the lower row: 36.0 to 36.49 gives 1,
        // and 60.2 gives 49.
        return (int) Math.floor((lat - 36.0) * 2) + 1;
    }

    /**
     * The ICES rectangle column: a letter for each 10 degrees (I is not used) and a digit per
     * degree, with A0 at 44°W, B0 at 40°W and F0 at 0°, e.g. 2.5°E gives "F2".
     */
    public static String getSystem3Location(Double lon) {
        if (lon == null) {
            return null;
        }
        // Outside the columns A0 to M8 gives null; 68.9°E is M8.
        if (lon < -44 || lon >= 69) {
            return null;
        }
        if (lon < -40) {
            // A has only the four columns A0 to A3, from 44°W to 40°W.
            return "A" + (int) Math.floor(lon + 44);
        }
        int d = (int) Math.floor(lon + 40);
        // From B on, columns count from 40°W with ten per letter: 5.5°W gives d = 34, so "E4".
        return "BCDEFGHJKLM".charAt(d / 10) + "" + (d % 10);
    }
}
