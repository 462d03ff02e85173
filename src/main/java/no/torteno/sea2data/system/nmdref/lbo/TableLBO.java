/*
 * Reads the name and description fields of a table row, the two fields that RefSys sets when it
 * registers a table in its area.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import no.torteno.sea2data.applayer.ref.ITableBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class TableLBO extends BaseLBO implements ITableBO {

    public TableLBO(LevelItem item) {
        super(item);
    }

    @Override
    public String getName() {
        return getItem().getValueAsString("name");
    }

    @Override
    public String getDescription() {
        return getItem().getValueAsString("description");
    }

}
