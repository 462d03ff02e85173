/*
 * Row item for one acoustic value; it only passes its row, parent and level on to
 * PgNapesLevelItem.
 */
package levelitem;

import java.util.List;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;

public class PgAcousticValueLevelItem extends PgNapesLevelItem {


    public PgAcousticValueLevelItem(List<Object> data, ILevelItemProvider parentProvider, Level level) {
        super(data, parentProvider, level);
    }


}
