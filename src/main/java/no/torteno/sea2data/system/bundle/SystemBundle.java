/*
 * Holds the message keys of the system module and resolves them to localized text through the
 * NetBeans NbBundle mechanism.
 */
package no.torteno.sea2data.system.bundle;

import org.openide.util.NbBundle;

/**
 * Key management for the system module
 */
public class SystemBundle {

    //Bundle keys
    public static final String READING_FROM = "READING_FROM";
    public static final String FILE_CONTAINS_ERROR = "FILE_CONTAINS_ERROR";
    public static final String SAVING = "SAVING";
    public static final String PLATFORM_INVALID = "PLATFORM_INVALID";
    public static final String PERIOD_EXISTS_WITH_DATA = "PERIOD_EXISTS_WITH_DATA";
    public static final String OPEN_PERIOD_FILE = "OPEN_PERIOD_FILE";
    public static final String IMPORT_PERIOD_FILE = "IMPORT_PERIOD_FILE";
    public static final String YEAR_ERROR = "YEAR_ERROR";
    public static final String YEAR_ERROR_STATIONS = "YEAR_ERROR_STATIONS";
    public static final String REPLACE_YEAR_STATION = "REPLACE_YEAR_STATION";

    /**
     * NbBundle looks the key up in the Bundle resources of this class's package and throws
     * MissingResourceException when the key is absent.
     */
    public static String getMessage(String resName) {
        return NbBundle.getMessage(SystemBundle.class, resName);
    }
    
}
