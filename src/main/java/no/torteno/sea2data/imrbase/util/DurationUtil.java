/*
 * Converts durations between decimal hours and an hours:minutes string, and parses several typed
 * input forms back to decimal hours.
 */
package no.torteno.sea2data.imrbase.util;

/**
 * Converter utility for duration values.
 *
 */
public class DurationUtil {

    public static String doubleToDur(Double t) {
        if (t == null) {
            return "";
        } else {
            int h = t.intValue();
            // Adding 0.5 before truncating rounds to the nearest minute: 2.25 gives 0.25*60+0.5 =
            // 15.5, so 15 and the text 2:15.
            int m = (int) (((double) t - h) * 60 + 0.5d);
            return String.format("%d:%02d", h, m);
        }
    }

    public static Double durToDouble(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        // A dot means decimal hours, and zero, negative or unparsable values give null.
        if (s.contains(".")) {
            Double res = Conversion.safeStringtoDoubleNULL(s);
            if (res == null || res <= 0)
                   return null;
            return res;
        }
        Integer h = null;
        Integer m = 0;
        // More than two parts return null through the default case.
        String[] parts = s.split("[:]");

        switch (parts.length) {
                case 1:
                    // Without a colon the last two digits are the minutes
                    if (s.length() <= 2) h = Conversion.safeStringtoIntegerNULL(s);
                    else {
                        h = Conversion.safeStringtoIntegerNULL(s.substring(0, s.length() - 2));
                        m = Conversion.safeStringtoIntegerNULL(s.substring(s.length() - 2));
                    }
                    break;
                case 2:
                    h = Conversion.safeStringtoIntegerNULL(parts[0]);
                    m = Conversion.safeStringtoIntegerNULL(parts[1]);
                    break;

                default: return null;
        }

        // For example 130 and 1:30 both give 1 + 30/60 = 1.5, 5 gives 5.0, and a parse failure in
        // either part gives null.
        if (h == null ||m == null || h < 0 || m < 0) return null;
            return h + m / 60.0d;

    }


}
