/*
 * Wraps a station type lookup item, giving its code, gear type and gear description as strings;
 * get returns null for a null item.
 */
package levelitem;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class StationTypeLBO extends BaseLBO implements IStationTypeBO {


    public StationTypeLBO(LevelItem item) {
        super(item);
    }

    public static StationTypeLBO get(LevelItem obj) {
        return obj!=null?new StationTypeLBO(obj):null;
    }

    @Override
    public String getSttype() {
        // This is the lookup's own code, read from its "sttype" field.
        return getItem().getValueAsString("sttype");
    }

    @Override
    public String getGeartype() {
        return getItem().getValueAsString("geartype");
    }

    @Override
    public String getGeardescription() {
        return getItem().getValueAsString("geardescription");
    }

}
