/*
 * Lookup level item for stocks that passes "norwegianname" and "description" to the base lookup
 * class and adds no behaviour of its own.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;

public class StockLevelItem extends BasisLookupLevelItem {

    public StockLevelItem(ILevelItemProvider provider, Level level, BaseVO vo) {
        super(provider, level, vo, "norwegianname", "description");
    }
}
