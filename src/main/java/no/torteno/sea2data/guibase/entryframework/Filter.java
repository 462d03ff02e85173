/*
 * Selects the items whose key appears in a comma-separated key list, or, with excluded set, those
 * whose key does not, keeping input order. A LevelItem's key is its value as a key for the given
 * field, or its own key when field is null. Any other object uses toString, and null uses the
 * empty string.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Filter {

    public static List<Object> filterBy(final Collection<Object> items, final String filterKeys) {
        return filterBy(items, filterKeys, null, false);
    }

    public static List<Object> filterBy(final Collection<Object> items, final String filterKeys, final String field) {
        return filterBy(items, filterKeys, field, false);
    }

    public static List<Object> filterBy(final Collection<Object> items, final String filterKeys, final String field, final Boolean excluded) {
        final List<Object> filtered = new ArrayList<>();
        // Keys are split on commas without trimming, so "A, B" matches "A" and " B" but not "B".
        final List<String> filterKeyList = Arrays.asList(filterKeys.split(","));
        for (Object o : items) {
            String key;
            if (o instanceof LevelItem) {
                final LevelItem levelItem = (LevelItem) o;
                if (field != null) {
                    key = levelItem.getValueAsKey(field);
                } else {
                    key = levelItem.getKey();
                }
            } else {
                key = o != null ? o.toString() : "";
            }
            // XOR inverts the test: with keys "A,B", an item keyed "B" is kept when excluded is
            // false and dropped when it is true.
            if (excluded ^ filterKeyList.contains(key)) {
                filtered.add(o);
            }
        }
        return filtered;
    }

    public static List<LevelItem> filterLevelItemBy(final List<LevelItem> levelItems, final String filterKeys, final String field) {
        return (List) filterBy((Collection<Object>) (Collection) levelItems, filterKeys, field);
    }

    public static List<LevelItem> filterLevelItemByKey(final List<LevelItem> levelItems, final String filterKeys) {
        return filterLevelItemBy(levelItems, filterKeys, null);
    }

}
