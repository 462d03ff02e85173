/*
 * Wraps a mission log value object as a level item with no sublevels and an empty field mapping.
 * isEditable rejects every field, so the item is read-only.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;

/**
 * LevelItem for a mission log
 */
public class MissionLogLevelItem extends BaseVOLevelItem {

    public MissionLogLevelItem(ILevelItemProvider provider, Level level, Object object) {
        super(provider, level, object, null, MapHelper.mapOf(
        ));
    }

    @Override
    public boolean isEditable(Field f) {
        return false;
    }
    
}
