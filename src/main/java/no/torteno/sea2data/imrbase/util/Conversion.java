package no.torteno.sea2data.imrbase.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Null-safe conversions between text and numbers. The NULL variants give null on blank or
 * unparsable text, the plain ones give 0, the Def ones give the default.
 */
public class Conversion {

    /** Substring clipped to the string, so a short or null string gives what exists (or ""). */
    public static String safeSubstring(String s, int from, int to) {
        // A negative from is clipped to 0, so ("abc", -1, 10) gives "abc" and ("abc", 1, 10) gives
        // "bc"; from past the end or to <= from gives "".
        if (s == null || from >= s.length() || to <= from) {
            return "";
        }
        return s.substring(Math.max(from, 0), Math.min(to, s.length()));
    }

    public static String safeStr(String s) {
        return s == null ? "" : s;
    }

    public static Integer safeStringtoIntegerNULL(String s) {
        if (s == null) {
            return null;
        }
        try {
            // trim lets " 12 " parse; values outside the int range give null like any unreadable
            // text.
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public static Integer safeStringtoInteger(String s) {
        return safeStringtoIntegerDef(s, 0);
    }

    public static Integer safeStringtoIntegerDef(String s, int def) {
        Integer res = safeStringtoIntegerNULL(s);
        // Null, blank or unreadable text gives def.
        return res != null ? res : def;
    }

    public static Integer imrParseInt(String s) {
        return safeStringtoIntegerNULL(s);
    }

    public static BigInteger safeStringToBigIntegerNULL(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigInteger(s.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** Accepts a decimal comma as well as a decimal point. */
    public static Double safeStringtoDoubleNULL(String s) {
        // Every comma is replaced, so a grouped number like "1,000.5" becomes "1.000.5" and gives
        // null.
        return s == null ? null : safeStringtoDoubleNULLEnglishFormat(s.replace(',', '.'));
    }

    /** Decimal point only; a comma makes the text unparsable. */
    public static Double safeStringtoDoubleNULLEnglishFormat(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            // Double.valueOf also accepts "NaN", "Infinity" and a trailing d or f, such as "1.5d".
            return Double.valueOf(s.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public static Double safeStringtoDouble(String s) {
        return safeStringtoDoubleDef(s, 0d);
    }

    public static Double safeStringtoDoubleDef(String s, Double def) {
        Double res = safeStringtoDoubleNULL(s);
        return res != null ? res : def;
    }

    public static Integer safeIntegerFromSubstring(String s, int from, int to) {
        // Clipping first means a short line yields the part that exists; an empty cut gives null.
        return safeStringtoIntegerNULL(safeSubstring(s, from, to));
    }

    public static Double safeDoubleFromSubstring(String s, int from, int to) {
        return safeStringtoDoubleNULL(safeSubstring(s, from, to));
    }

    public static String safeIntegertoString(Integer i) {
        return i == null ? null : i.toString();
    }

    /** Plain decimal text with at most 15 significant digits, so 0.28 * 100 gives "28.0", not "28.000000000000004". */
    public static String safeDoubletoString(Double d) {
        if (d == null) {
            return "";
        }
        // new BigDecimal(d) is the exact binary value; rounding it to 15 digits drops the tail
        // that 0.28 * 100 carries. NaN and infinities are printed as Double.toString gives them.
        return Double.isFinite(d) ? Double.toString(new BigDecimal(d).round(new MathContext(15)).doubleValue()) : d.toString();
    }

    public static Double safeIntegerToDouble(Integer i) {
        return i == null ? null : i.doubleValue();
    }

    /** Formats with a DecimalFormat pattern such as "0.0", always with a decimal point. */
    public static String formatDoubletoDecimalString(Double d, String pattern) {
        if (d == null) {
            return "";
        }
        // Locale.ENGLISH fixes the point whatever the default locale; DecimalFormat rounds half
        // even, so 0.125 with "0.00" gives "0.12".
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(d);
    }

    public static String formatDoubletoDecimalString(Double d, Integer decimals) {
        // 2 decimals gives the pattern "0.00"; null, 0 or a negative count gives whole numbers.
        return formatDoubletoDecimalString(d, decimals == null || decimals <= 0 ? "0" : "0." + "0".repeat(decimals));
    }
}
