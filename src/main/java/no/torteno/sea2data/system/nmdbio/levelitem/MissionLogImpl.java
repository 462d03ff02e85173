/*
 * Makes mission log items undeletable, since canDelete returns false for every item.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;

public class MissionLogImpl extends LevelItemImpl {

    @Override
    public boolean canDelete(LevelItem li) {
        return false;
    }

}
