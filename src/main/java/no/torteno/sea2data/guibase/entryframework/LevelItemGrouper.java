/*
 * Collects the distinct non-null values of field across the items, or the items themselves when
 * field is null, into an unordered HashSet; e.g. lengths 10, 10, null, 12 give {10, 12}.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LevelItemGrouper {

    public static Set<Object> groupBy(final List<LevelItem> levelItems, final String field) {
        final Set<Object> values = new HashSet<>();
        for (LevelItem levelItem : levelItems) {
            Object o = field != null ? levelItem.getValue(field) : levelItem;
            if (o != null) {
                values.add(o);
            }
        }
        return values;
    }

}
