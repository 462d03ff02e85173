/*
 * Wraps a tag object as a plain level item, with no sublevels and all behaviour taken from
 * APILevelItem.
 */
package no.torteno.sea2data.system.nmdbio.levelitem.api;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;

public class APITagLevelItem extends APILevelItem{

    public APITagLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj, null, null);
    }
    
}
