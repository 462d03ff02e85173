/*
 * Sub-level behaviour for table items, where the value of an item's "name" field picks the single
 * sub-level of its level that the item shows. Sub-level items keep the order they are given.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;

public class TableLevelImpl extends LevelItemImpl {

    @Override
    public List<Level> getSubLevels(LevelItem item) {
        // A name with no matching sub-level gives an empty list instead of null.
        String levelName = item.getValueAsString("name");
        Level l = item.getLevel().getSubLevelByName(levelName);
        return l != null ? Arrays.asList(l) : new ArrayList<>();
    }

    @Override
    public void sortSublevelItems(LevelItem item, List<LevelItem> items) {
        // No need for sorting
    }

    @Override
    public void setValueInternal(LevelItem item, String f, Object value) {
        if (f.equals("name")) {
            try {
                // A name is stored only if a sub-level by that name exists, and then as that
                // level's own name; if the lookup throws, for example on a non-String value, the
                // trace is printed and the value is stored as given.
                Level l = item.getLevel().getSubLevelByName((String) value);
                if (l == null) {
                    return;
                }
                value = l.getLevelName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.setValueInternal(item, f, value);
    }
}
