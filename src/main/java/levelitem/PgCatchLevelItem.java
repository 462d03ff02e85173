/*
 * Catch row item that loads biology rows on demand. For the "biology" sub-level it queries the
 * biology table by the parent logbook's cruise and station and this catch's species id, and wraps
 * each row as a plain PgNapesLevelItem; other names give an empty list.
 */
package levelitem;

import api.Mgr;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class PgCatchLevelItem extends PgNapesLevelItem {


    public PgCatchLevelItem(List<Object> data, ILevelItemProvider parentProvider, Level level) {
        super(data, parentProvider, level);
    }

    @Override
    public List<LevelItem> getLevelItemsAtSubLevel(String subLevel) {
        List<LevelItem> l=new ArrayList();
        if (subLevel.equals("biology")) {
            CatchLBO c=CatchLBO.get(this);
            // The logbook and species must both resolve, since getLogBook and getSpecies are
            // dereferenced directly.
            String qry="select recnr, length, weight, agescale, ageotolith, sex, maturation, stomfullness, stomachwt from biology where cruise = '"+sqlText(c.getLogBook().getCruise())+"' and station = '"+sqlText(c.getLogBook().getStation())+"' and species = '"+sqlText(c.getSpecies().getSpeciesid())+"'";
            List<List<Object>> table=Mgr.getResult(qry);
            if (table!=null) {
                for(List<Object> row:table) {
                    l.add(new PgNapesLevelItem(row,this,getSubLevel(subLevel)));
                }
            }
        }



        return l;
    }
}
