package no.torteno.sea2data.core.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Application-wide named settings, e.g. "usefilter" or "no.torteno.db.isDBConnected"; a name
 * never set gives null.
 */
public class IMRSetupParameters {

    /**
     * Synchronized, so settings can be set and read from any thread.
     */
    private static final Map<String, Object> PARAMETERS = Collections.synchronizedMap(new HashMap<String, Object>());

    public static void setParameter(String name, Object value) {
        // Setting a name again replaces its value. A null value reads back like an unset name.
        PARAMETERS.put(name, value);
    }

    public static Object getParameter(String name) {
        return PARAMETERS.get(name);
    }
}
