/*
 * Wraps a vessel lookup item, returning its id and name as strings. get returns null for a null
 * item, so a logbook or acoustic record without a vessel reference gets null.
 */
package levelitem;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class VesselLBO extends BaseLBO implements IVesselBO {


    public VesselLBO(LevelItem item) {
        super(item);
    }

    public static VesselLBO get(LevelItem obj) {
        return obj!=null?new VesselLBO(obj):null;
    }
    @Override
    public String getVesselid() {
        return getItem().getValueAsString("vesselid");
    }

    @Override
    public String getVesselname() {
        return getItem().getValueAsString("vesselname");
    }

}
