/*
 * Wraps one acoustic LevelItem as an IAcousticBO, reading each property by field name from the
 * wrapped item. The country and vessel references become CountryLBO and VesselLBO wrappers. Child
 * acoustic values come from asking the item for its "acousticvalue" sub-level and wrapping each
 * result, so the item does the loading and this class only adapts it.
 */
package levelitem;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class AcousticLBO extends BaseLBO implements IAcousticBO {


    public AcousticLBO(LevelItem item) {
        super(item);
    }

    @Override
    public ICountryBO getCountry() {
        // The "country" value is cast to LevelItem, so the field must yield a lookup item; a null
        // value gives a null country rather than a wrapper.
        return CountryLBO.get((LevelItem)getItem().getValue("country"));
    }

    @Override
    public IVesselBO getVessel() {
        return VesselLBO.get((LevelItem)getItem().getValue("vessel"));
    }

    @Override
    public String getCruise() {
        return getItem().getValueAsString("cruise");
    }

    @Override
    public String getLog() {
        return getItem().getValueAsString("log");
    }

    @Override
    public Integer getYear() {
        return getItem().getValueAsIntegerNULL("year");
    }

    @Override
    public Integer getMonth() {
        return getItem().getValueAsIntegerNULL("month");
    }

    @Override
    public String getDay() {
        return getItem().getValueAsString("day");
    }

    @Override
    public String getHour() {
        return getItem().getValueAsString("hour");
    }

    @Override
    public String getMin() {
        return getItem().getValueAsString("min");
    }

    @Override
    public Double getAcLat() {
        return getItem().getValueAsDoubleNULL("aclat");
    }

    @Override
    public Double getAcLon() {
        return getItem().getValueAsDoubleNULL("aclon");
    }

    @Override
    public Double getLogInt() {
        return getItem().getValueAsDoubleNULL("logint");
    }

    @Override
    public Integer getFrequency() {
        return getItem().getValueAsIntegerNULL("frequency");
    }

    @Override
    public Double getThreshold() {
        return getItem().getValueAsDoubleNULL("sv_threshold");
    }

    /**
     * A null item gives null instead of a wrapper, so callers must allow for a missing reference.
     */
    public static AcousticLBO get(LevelItem obj) {
        return obj!=null?new AcousticLBO(obj):null;
    }

    @Override
    public List<IAcousticValueBO> getAcousticValues() {
        List<IAcousticValueBO> bl=new ArrayList();
        // On a PgAcousticLevelItem this runs a fresh query on every call and builds new wrappers;
        // no matching rows give an empty list.
        List<LevelItem> ll=getItem().getLevelItemsAtSubLevel("acousticvalue");
        for (LevelItem l:ll) {
            bl.add(AcousticValueLBO.get(l));
        }

        return bl;
    }

    
}
