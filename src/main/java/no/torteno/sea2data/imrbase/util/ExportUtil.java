/*
 * Builds one tab-separated line for text export.
 */
package no.torteno.sea2data.imrbase.util;

public class ExportUtil {

    /** The values joined by tabs, null as empty. */
    public static String tabbed(String... values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // The tab goes before every value but the first, so n values give n-1 tabs and no
            // trailing tab.
            if (i > 0) {
                sb.append('\t');
            }
            sb.append(values[i] == null ? "" : values[i]);
        }
        return sb.toString();
    }
}
