package no.torteno.sea2data.core.util;

/**
 * Lookups in small constant tables.
 */
public class IMRcollection {

    /**
     * Finds the row whose first column equals key and returns its column col; null when no row
     * matches.
     */
    public static Object lookupArrayTable(Object[][] table, Integer key, int col) {
        for (Object[] row : table) {
            // The first matching row wins. Keys compare as Integer, so a Long 1 in row[0] never
            // matches.
            if (row[0].equals(key)) {
                return row[col];
            }
        }
        return null;
    }
}
