/*
 * Level item that keeps values for its non-derived fields in an in-memory map keyed by field name,
 * and leaves derived or unknown fields to the base class.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.HashMap;
import java.util.Map;

public class DefaultLevelItem extends LevelItem {

    Map<String, Object> objects = new HashMap<String, Object>();

    public DefaultLevelItem(ILevelItemProvider parentProvider, Level level) {
        super(parentProvider, level);
    }

    @Override
    public Object getValueInternal(String f) {
        Field fld = getLevel().fieldByName(f);
        if (fld != null && !fld.isDerived()) {
            return objects.get(f);
        } else {
            return super.getValueInternal(f);
        }
    }

    @Override
    public void setValueInternal(String f, Object value) {
        // Every value is stored, even under derived or unknown names; reads of those names still
        // go to the base class, so such stored values are never returned by getValueInternal.
        objects.put(f, value);
    }

    @Override
    public void onDeleted(LevelItem levelItem) {
        super.onDeleted(levelItem);
        setSubDirty(true);
    }
}
