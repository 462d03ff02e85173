/*
 * Wraps a prey length value object as a level item with no sublevels, through BaseVOLevelItem. Its
 * field map exposes the fields length and count under the same property names.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;

public class PreyLengthLevelItem extends BaseVOLevelItem {

    public PreyLengthLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj,
                MapHelper.mapOf(
                ),
                MapHelper.mapOf(
                        "length", "length",
                        "count", "count"
                )
        );
    }

}
