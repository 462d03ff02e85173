/*
 * Acoustic row item that loads its child acoustic values on demand. For the "acousticvalue"
 * sub-level it reads its own cruise, log, year, month and day through an AcousticLBO view and
 * queries acousticvalues for matching rows; any other name gives an empty list.
 */
package levelitem;

import api.Mgr;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class PgAcousticLevelItem  extends PgNapesLevelItem {



    public PgAcousticLevelItem(List<Object> data, ILevelItemProvider parentProvider, Level level) {
        super(data, parentProvider, level);
    }

    @Override
    public List<LevelItem> getLevelItemsAtSubLevel(String subLevel) {
        List<LevelItem> l=new ArrayList();
        if (subLevel.equals("acousticvalue")) {
            AcousticLBO ac=AcousticLBO.get(this);
            // Row values are matched to level fields by position, so the column order here must
            // follow the acousticvalue level's field order.
            String qry="SELECT species, chuppdepth, chlowdepth, sa from acousticvalues where cruise = '"+sqlText(ac.getCruise())+"' and log = "+sqlLiteral(ac.getLog())+" and year = "+ac.getYear()+" and month = "+ac.getMonth()+" and day = "+sqlLiteral(ac.getDay());
            List<List<Object>> table=Mgr.getResult(qry);
            if (table!=null) {
                for(List<Object> row:table) {
                    l.add(new PgAcousticValueLevelItem(row,this,getSubLevel(subLevel)));
                }
            }
        } 

        return l;
    }

    /**
     * Quotes a non-null value with inner quotes doubled, so a'b becomes 'a''b'; null is written as
     * the bare word null.
     */
    private static String sqlLiteral(String s) {
        return s==null?"null":"'"+sqlText(s)+"'";
    }
}
