/*
 * Wraps one catch LevelItem as ICatchBO: catch figures are read by field name, the species
 * reference becomes a SpeciesLBO, the logbook is the parent item, and biology rows come from the
 * item's "biology" sub-level.
 */
package levelitem;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class CatchLBO extends BaseLBO implements ICatchBO {


    public CatchLBO(LevelItem item) {
        super(item);
    }

    @Override
    public LogBookLBO getLogBook() {
        return LogBookLBO.get((LevelItem)getItem().getParentProvider());
    }

    @Override
    public SpeciesLBO getSpecies() {
        // The species value is cast to LevelItem, so the field must resolve to a lookup item; a
        // null value gives a null species.
        return SpeciesLBO.get((LevelItem)getItem().getValue("species"));
    }

    @Override
    public Double getCtch() {
        return getItem().getValueAsDoubleNULL("catch");
    }

    @Override
    public Double getTowtime() {
        return getItem().getValueAsDoubleNULL("towtime");
    }

    @Override
    public Double getWireLength() {
        return getItem().getValueAsDoubleNULL("wirelength");
    }

    @Override
    public Double getTowSpeed() {
        return getItem().getValueAsDoubleNULL("towspeed");
    }

    @Override
    public Double getTrawlDepth() {
        return getItem().getValueAsDoubleNULL("trawldepth");
    }

    public static CatchLBO get(LevelItem obj) {
        return obj!=null?new CatchLBO(obj):null;
    }

    @Override
    public List<IBiologyBO> getBiologies() {
        List<IBiologyBO> bl=new ArrayList();
        // On a PgCatchLevelItem this queries the biology table by the catch's cruise, station and
        // species each time; no rows give an empty list.
        List<LevelItem> ll=getItem().getLevelItemsAtSubLevel("biology");
        for (LevelItem l:ll) {
            bl.add(BiologyLBO.get(l));
        }

        return bl;    
    }

    

    
}
