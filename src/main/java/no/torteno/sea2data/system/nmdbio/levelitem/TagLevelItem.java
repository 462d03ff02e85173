/*
 * Wraps a tag value object as a level item with no sublevels. Its field map exposes tagno as the
 * property markNumber and tagtype as idMarkingtype.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;

public class TagLevelItem extends BaseVOLevelItem {
    public TagLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj,
                MapHelper.mapOf(
                        ),
                MapHelper.mapOf(
                        "tagno", "markNumber",
                        "tagtype", "idMarkingtype"
                )
        );
    }
}
