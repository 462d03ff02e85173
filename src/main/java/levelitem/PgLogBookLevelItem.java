/*
 * Logbook row item that loads its catches on demand. For the "catch" sub-level it selects the
 * catch rows with this logbook's cruise and station and wraps each one as a PgCatchLevelItem with
 * this item as parent, which CatchLBO.getLogBook later relies on. Other names give an empty list.
 */
package levelitem;

import api.Mgr;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class PgLogBookLevelItem extends PgNapesLevelItem {

    public PgLogBookLevelItem(List<Object> data, ILevelItemProvider parentProvider, Level level) {
        super(data, parentProvider, level);
    }

    @Override
    public List<LevelItem> getLevelItemsAtSubLevel(String subLevel) {
        List<LevelItem> l=new ArrayList();
        if (subLevel.equals("catch")) {
            LogBookLBO lb=LogBookLBO.get(this);
            // Column order must match the catch level's fields, since values are read by position.
            String qry="select species, catch, towtime, wirelength, towspeed, trawldepth from catch where cruise = '"+sqlText(lb.getCruise())+"' and station = '"+sqlText(lb.getStation())+"'";
            List<List<Object>> table=Mgr.getResult(qry);
            if (table!=null) {
                for(List<Object> row:table) {
                    l.add(new PgCatchLevelItem(row,this,getSubLevel(subLevel)));
                }
            }
        }



        return l;
    }
    
}
