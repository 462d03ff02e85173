package no.torteno.sea2data.imrbase.util;

/**
 * Padding for fixed-width records. A null value pads to blanks of the full width; a value longer
 * than the width is returned as it is, never cut.
 */
public class StrUtils {

    public static String leftPad(Object o, int n) {
        return leftPad(o, n, ' ');
    }

    public static String leftPad(Object o, int n, char c) {
        String s = o == null ? "" : o.toString();
        StringBuilder sb = new StringBuilder();
        // Counting from the current length appends nothing when s already fills n, e.g. leftPad(7,
        // 3, '0') gives "007" and leftPad(1234, 3) gives "1234".
        for (int i = s.length(); i < n; i++) {
            sb.append(c);
        }
        return sb.append(s).toString();
    }

    /** Zero padded number; null stays null so the field is left empty. */
    public static String leftPad0(Integer i, int n) {
        // leftPad0(42, 5) gives "00042".
        return i == null ? null : leftPad(i, n, '0');
    }

    public static String rightPad(String s, int n) {
        return rightPad(s, n, ' ');
    }

    public static String rightPad(String s, int n, char c) {
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        // As in leftPad, a value already n or longer is returned unchanged.
        while (sb.length() < n) {
            sb.append(c);
        }
        return sb.toString();
    }

    /** Substring clipped to the string; null gives null. */
    public static String substring(String s, int from, int to) {
        return s == null ? null : Conversion.safeSubstring(s, from, to);
    }

    public static String capitalizeFirstLetter(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        // Only the first character changes; the rest keeps its case.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * Writes with over s from pos when the text what stands at pos, keeping the columns after
     * pos + with.length() in place (SPDBase.fixAmbigousTaxa pads with to the field width).
     */
    public static String replaceString(String s, String with, String what, int pos) {
        // startsWith is false for a pos outside s, so a bad position returns s unchanged instead
        // of throwing.
        if (s == null || with == null || what == null || !s.startsWith(what, pos)) {
            return s;
        }
        // The longer of with and what is replaced, clipped to the end of s. For s "ABCDEF", what
        // "C", with "XYZ", pos 2: end is 5, giving "ABXYZF" with the length kept. A shorter with
        // still removes all of what, so the result gets shorter.
        int end = Math.min(pos + Math.max(with.length(), what.length()), s.length());
        return s.substring(0, pos) + with + s.substring(end);
    }
}
