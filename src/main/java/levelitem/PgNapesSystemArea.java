/*
 * Top-level data source for the entry framework. Lookup sub-levels are read whole from their
 * tables. Logbook and acoustic rows come from queries that TablesTopComponent builds with the
 * current cruise filter. Each row becomes a level item whose own class loads its children, and
 * getLogBooks and getAcoustic wrap those items as business objects.
 */
package levelitem;

import api.Mgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import main.TablesTopComponent;

import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.SystemArea;

import org.dom4j.Element;

public class PgNapesSystemArea extends SystemArea{

    /**
     * Passed to TablesTopComponent whenever a logbook or acoustic query is built.
     */
    String cruiseFilter;

    public PgNapesSystemArea(IEntryFramework ef) {
        super(ef,"1.0.0");
    }

    public String getCruiseFilter() {
        return cruiseFilter;
    }

    public void setCruiseFilter(String cruiseFilter) {
        this.cruiseFilter = cruiseFilter;
    }

    @Override
    protected List<LevelItem> getInternalLevelItemsAtSubLevel(String subLevel) {
        String qry="";
        // For example, "vessels" gives select * from vessels, so that table's column order must
        // match the vessels level's field order.
        if (Arrays.asList(new String[] {"species","countries","vessels","stationtypes"}).contains(subLevel)) {
            qry="select * from "+subLevel;
        } else if (subLevel.equals("logbook")) {
            qry=TablesTopComponent.getLogBookQuery(cruiseFilter);
        } else if (subLevel.equals("acoustic")) {
            qry=TablesTopComponent.getAcousticQuery(cruiseFilter);
        }
        List<List<Object>> res=Mgr.getResult(qry);
        // A null result is passed on as null rather than as an empty list; getLogBooks and
        // getAcoustic check for it.
        if (res==null) return null;
        List<LevelItem> l=new ArrayList<LevelItem>();
        for(List<Object> rows:res) {

            // The same name test picks the item class: lookups get plain items, while logbook and
            // acoustic rows get subclasses that load their children. For any other name no item is
            // added.
            if (Arrays.asList(new String[] {"species","countries","vessels","stationtypes"}).contains(subLevel)) {
                l.add(new PgNapesLevelItem(rows,this,getSubLevel(subLevel)));
            } else if (subLevel.equals("logbook")) {
                l.add(new PgLogBookLevelItem(rows,this,getSubLevel(subLevel)));
            } else if (subLevel.equals("acoustic")) {
                l.add(new PgAcousticLevelItem(rows,this,getSubLevel(subLevel)));
            }
       }
        return l;
    }

    public List<ILogBookBO> getLogBooks() {
        List<ILogBookBO> bl=new ArrayList();
        List<LevelItem> ll=getLevelItemsAtSubLevel("logbook");
        if (ll!=null) {
            for (LevelItem l:ll) {
                bl.add(LogBookLBO.get(l));
            }
        }
        return bl;
    }

    public List<IAcousticBO> getAcoustic() {
        List<IAcousticBO> bl=new ArrayList();
        List<LevelItem> ll=getLevelItemsAtSubLevel("acoustic");
        if (ll!=null) {
            for (LevelItem l:ll) {
                bl.add(AcousticLBO.get(l));
            }
        }
        return bl;
    }

    @Override
    public void loadConfig(Element melm) {
    }

    @Override
    public void saveConfig(Element melm) {
    }

}
