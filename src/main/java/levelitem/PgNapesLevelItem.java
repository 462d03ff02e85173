package levelitem;

import java.util.List;

import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemProvider;

/**
 * Level item backed by one query row; values are taken by position, so column order must match the
 * level's field order.
 */
public class PgNapesLevelItem extends LevelItem {

    List<Object> data;

    public PgNapesLevelItem(List<Object> data, ILevelItemProvider parentProvider, Level level) {
        super(parentProvider, level);
        this.data=data;
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal
    static String sqlText(String s) {
        return s==null?null:s.replace("'","''");
    }

           /**
            * Writes are ignored; these items are read-only.
            */
           @Override
           public void setValueInternal(String f, Object value) {
           }

           @Override
           public Object getValueInternal(String f) {
               Field fld=getLevel().fieldByName(f);
               Integer idx=getLevel().getFields().indexOf(fld);
               // Fields not in the level fall back to the base lookup.
               if (idx==-1)
                return super.getValueInternal(f);
               Object o=data.get(idx);
               // List fields hold a key that is resolved against the lookup level
               if (fld.getType().equals(Field.FieldType.ftList)) {
                   // An empty key column gives no lookup item.
                   return o==null?null:LevelItemProvider.lookupLevelItemByKey(getSystemArea().getLevelItemsAtSubLevel(fld.getLookupList()),o.toString());
               }
                return o;
           }

           
           

}
