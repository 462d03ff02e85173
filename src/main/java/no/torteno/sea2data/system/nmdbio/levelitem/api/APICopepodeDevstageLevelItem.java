/*
 * Wraps a copepode development stage object from the biotic API as a level item, passing null for
 * both the sublevel map and the field map.
 */
package no.torteno.sea2data.system.nmdbio.levelitem.api;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;

public class APICopepodeDevstageLevelItem extends APILevelItem {

    public APICopepodeDevstageLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj, null, null);
    }

}
