package no.torteno.sea2data.guibase.utils;

public class IMRtooltip {

    /**
     * Wraps a tooltip text in html so Swing shows it on several lines. Null or empty text gives
     * null, which shows no tooltip. Text already in html is returned as it is.
     */
    public static String wrap(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        // Checked ignoring case, so text starting with "<HTML>" is not wrapped a second time.
        if (s.toLowerCase().startsWith("<html>")) {
            return s;
        }
        // Plain newlines do not break lines in a Swing html tooltip, so they become <br>.
        return "<html>" + s.replace("\n", "<br>") + "</html>";
    }
}
