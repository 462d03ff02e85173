package no.torteno.sea2data.imrbase.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapHelper {

    /**
     * Map from alternating keys and values, in the given order. Unlike Map.of a repeated key is
     * allowed: the later value replaces the earlier one (TableLevelItem.levelUdpMap repeats a key).
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> mapOf(Object... keysAndValues) {
        Map<K, V> res = new LinkedHashMap<>();
        // An odd trailing key with no value after it is dropped without error.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            res.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return res;
    }

    /** The first key, in map order, whose value equals value; null when none does. */
    public static String getKeyFromValue(Map map, String value) {
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // A null value never matches, even when some key maps to null.
            if (value != null && value.equals(e.getValue())) {
                // Keys must be strings; any other key type fails the cast.
                return (String) e.getKey();
            }
        }
        return null;
    }
}
