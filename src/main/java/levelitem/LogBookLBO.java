/*
 * Wraps one logbook LevelItem as ILogBookBO. Plain values are read by field name. Country, vessel
 * and station type are lookup references that are cast to LevelItem and wrapped, and each gives
 * null when the reference is empty. Catches come from the item's "catch" sub-level;
 * PgLogBookLevelItem answers that with a query keyed on this logbook's cruise and station, so
 * getCruise and getStation feed that query.
 */
package levelitem;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class LogBookLBO extends BaseLBO implements ILogBookBO {


    public LogBookLBO(LevelItem item) {
        super(item);
    }

    @Override
    public ICountryBO getCountry() {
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
    public String getStation() {
        return getItem().getValueAsString("station");
    }

    @Override
    public IStationTypeBO getSttype() {
        // The field is named "sttype" on both the logbook and the station type item. Here it is
        // the reference, while StationTypeLBO.getSttype reads the lookup's own code.
        return StationTypeLBO.get((LevelItem)getItem().getValue("sttype"));
    }

    @Override
    public Integer getYear() {
        return getItem().getValueAsIntegerNULL("year");
    }

    @Override
    public String getLog() {
        return getItem().getValueAsString("log");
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
    public Double getLat() {
        return getItem().getValueAsDoubleNULL("lat");
    }

    @Override
    public Double getLon() {
        return getItem().getValueAsDoubleNULL("lon");
    }

    @Override
    public Double getBottdepth() {
        return getItem().getValueAsDoubleNULL("bottdepth");
    }

    @Override
    public Double getWindir() {
        return getItem().getValueAsDoubleNULL("windir");
    }

    @Override
    public Double getWinspeed() {
        return getItem().getValueAsDoubleNULL("winspeed");
    }

    /**
     * Returns null for a null item; PgNapesSystemArea.getLogBooks calls this for every logbook
     * row.
     */
    public static LogBookLBO get(LevelItem obj) {
        return obj!=null?new LogBookLBO(obj):null;
    }

    @Override
    public List<ICatchBO> getCatches() {
        List<ICatchBO> bl=new ArrayList();
        // Each call builds a fresh query and fresh wrappers; nothing is cached here.
        List<LevelItem> ll=getItem().getLevelItemsAtSubLevel("catch");
        for (LevelItem l:ll) {
            bl.add(CatchLBO.get(l));
        }

        return bl;
    }
}
