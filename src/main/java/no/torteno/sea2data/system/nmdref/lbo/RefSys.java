/*
 * Serves reference-data lookups and inserts over one SystemArea, wrapping the LevelItem records it
 * finds in typed objects such as SpeciesLBO, PlatformLBO, NationLBO and RefLBO. Most lookups call
 * static LevelItem helpers with the area's getEf() result, the area name and a table name, then
 * pass the wrapped record through LBOUtils.check. An insert first makes sure the area's "table"
 * level has a row for the target table, then adds the new record under that row. Platform searches
 * scan every platform record and compare its date-filtered codes, and species name searches fall
 * back to old-synonym fields. Area and position queries go straight to AreaUnits.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IIndividualListBO;
import no.torteno.sea2data.applayer.ref.INationBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IPlatformCodeBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.IRefSys;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.SystemArea;
import no.torteno.sea2data.imrmap.layer.AreaUnits;

/**
 * IRefSys implementation in front of SystemArea
 *
 */
public class RefSys implements IRefSys {

    /**
     * Table name that getGearByCode uses to look gear up by key.
     */
    public static final String GEAR = "gear";
    /**
     * The area that every lookup, insert and save in this class works on.
     */
    SystemArea refSystemArea;

    public RefSys(SystemArea refSystemArea) {
        this.refSystemArea = refSystemArea;
    }

    public SystemArea getRefSystemArea() {
        return refSystemArea;
    }

    /**
     * Exact-match field lookup: forwards exact = true and, through the four-argument overload,
     * valid = false.
     */
    private LevelItem lookupByField(String refField, String lookupField, String lookupValue) {
        return lookupByField(refField, lookupField, lookupValue, true);
    }

    /**
     * Finds one record of table refField whose lookupField matches lookupValue, passing exact and
     * valid through unchanged. The species name searches use it to try valid = true before valid =
     * false.
     */
    private LevelItem lookupByField(String refField, String lookupField, String lookupValue, boolean exact, Boolean valid) {
        return LevelItem.lookupLevelItemByField(refSystemArea.getEf(), refSystemArea.getName(), refField,
                lookupField, lookupValue, exact, valid);
    }

    /**
     * Same lookup, with valid fixed to false.
     */
    private LevelItem lookupByField(String refField, String lookupField, String lookupValue, boolean exact) {
        return LevelItem.lookupLevelItemByField(refSystemArea.getEf(), refSystemArea.getName(), refField,
                lookupField, lookupValue, exact, false);
    }

    private LevelItem lookupByKey(String refField, String lookupKey) {
        return LevelItem.lookupLevelItemByKey(refSystemArea.getEf(), refSystemArea.getName(), refField, lookupKey);
    }

    /**
     * Returns the provider for the row named table in the area's "table" level, and creates that
     * row when the lookup finds none. The new row gets the table name, and it also gets a
     * description when the level has a sub-level with that name. Once the row is inserted, later
     * calls for the same table take the lookup branch.
     */
    private LevelItemProvider getTableProvider(String table) {
        LevelItemProvider lip = refSystemArea.getLevelItemBySubLevelAndKey("table", table);
        if (lip == null) {
            LevelItem li = refSystemArea.createLevelItem("table", false);
            li.setValueAsString("name", table);
            Level l = li.getLevel().getSubLevelByName(table);
            if (l != null) {
                li.setValueAsString("description", l.getDescription());
            }
            lip = refSystemArea.insertLevelItem("table", li, false, false);
        }
        return lip;
    }

    /**
     * Adds a new empty record to the table through its provider, or returns null when there is no
     * provider.
     */
    private LevelItem insertTableLevelItem(String table) {
        LevelItemProvider lip = getTableProvider(table);
        if (lip == null) {
            return null;
        }
        return lip.insertLevelItem(table);
    }

    @Override
    public IPlatformBO insertPlatform() {
        // The cast holds because insertTableItem maps "platform" to PlatformLBO; it returns null
        // when the insert yields nothing.
        return (IPlatformBO) insertTableItem("platform");
    }

    @Override
    public IBO insertTableItem(String table) {
        LevelItem li = insertTableLevelItem(table);
        if (li == null) {
            return null;
        }
        // Chooses the wrapper by table name; any other table, for example "gear", gets the generic
        // RefLBO.
        switch (table) {
            case "species":
                return new SpeciesLBO(li);
            case "individuallist":
                return new IndividualListLBO(li);
            case "nation":
                return new NationLBO(li);
            case "platform":
                return new PlatformLBO(li);
            default:
                return new RefLBO(li);
        }
    }

    @Override
    public IPlatformBO getPlatformByKey(String key) {
        return LBOUtils.check(new PlatformLBO(lookupByKey("platform", key)));
    }

    @Override
    public IPlatformBO getPlatformByCallSignal(String callSignal, Date d) {
        return getPlatformByField(callSignal, d, "callsignal");
    }

    @Override
    public IPlatformBO getPlatformByIocNodc(String iocNodc, Date d) {
        return getPlatformByField(iocNodc, d, "iocnodc");
    }

    /**
     * Unlike the other platform lookups, this one matches the "iocnodc" codes by suffix, so a
     * value of "12" matches the code "AB12".
     */
    @Override
    public IPlatformBO getPlatformByNodc(String nodc, Date d) {
        return getPlatformByField(nodc, d, "iocnodc", true);
    }

    @Override
    public IPlatformBO getPlatformByPlatformName(String platformName, Date d) {
        return getPlatformByField(platformName, d, "platformname");
    }

    private IPlatformBO getPlatformByField(String value, Date d, String field) {
        return getPlatformByField(value, d, field, false);
    }

    /**
     * Scans the platform records from last to first, so when several platforms match, the one
     * latest in the list wins. For each platform it checks the codes that getPlatformCodes returns
     * for field at date d, ignoring case: by suffix when checkEnd is true, otherwise by whole
     * value. A null value or a null record list gives null.
     */
    private IPlatformBO getPlatformByField(String value, Date d, String field, Boolean checkEnd) {
        if (value == null) {
            return null;
        }
        // Lowercased once so that the suffix test can compare it with each lowercased code.
        value = value.toLowerCase();
        List<LevelItem> items = LevelItem.getRefLevelItems(refSystemArea.getEf(), refSystemArea.getName(), "platform");
        if (items == null) {
            return null;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            LevelItem item = items.get(i);
            IPlatformBO pl = new PlatformLBO(item);
            List<IPlatformCodeBO> plc = pl.getPlatformCodes(field, d);
            for (IPlatformCodeBO pc : plc) {
                String s = pc.getCode();
                if (s != null) {
                    if (checkEnd) {
                        if (s.toLowerCase().endsWith(value)) {
                            return pl;
                        }
                    } else if (s.equalsIgnoreCase(value)) {
                        return pl;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resolves the address directly through the area's getEf() result, without naming a table, and
     * wraps the result as a platform.
     */
    @Override
    public IPlatformBO getPlatformByAdress(String adress) {
        return LBOUtils.check(new PlatformLBO(refSystemArea.getEf().getLevelItemByAdress(adress)));
    }

    /**
     * Wraps every species record in the order getRefLevelItems returns them.
     */
    @Override
    public List<ISpeciesBO> getAllSpecies() {
        List<LevelItem> items = LevelItem.getRefLevelItems(refSystemArea.getEf(), refSystemArea.getName(), "species");
        List<ISpeciesBO> res = new ArrayList<>();
        for (LevelItem li : items) {
            res.add(LBOUtils.check(new SpeciesLBO(li)));
        }
        return res;
    }

    @Override
    public List<IPlatformBO> getAllPlatforms() {
        List<LevelItem> items = LevelItem.getRefLevelItems(refSystemArea.getEf(), refSystemArea.getName(), "platform");
        List<IPlatformBO> res = new ArrayList<>();
        for (LevelItem li : items) {
            res.add(LBOUtils.check(new PlatformLBO(li)));
        }
        return res;
    }

    /**
     * Searches valid records only, because valid = true is passed, and makes no second attempt.
     */
    @Override
    public ISpeciesBO getSpeciesByEnglishName(String engName, Boolean exact) {
        String field = "englishname";
        LevelItem res = lookupByField("species", field, engName, exact, true);
        return LBOUtils.check(new SpeciesLBO(res));
    }

    /**
     * Makes up to three searches and keeps the first hit: the chosen field with valid = true, then
     * the same field with valid = false, then the comma-separated old Norwegian names. A name that
     * contains an apostrophe is searched in description_nocode instead of norwegianname.
     */
    @Override
    public ISpeciesBO getSpeciesByNorwegianName(String noName, Boolean exact) {
        Boolean withStock = noName.contains("'");
        String field = withStock ? "description_nocode" : "norwegianname";
        LevelItem res = lookupByField("species", field, noName, exact, true);
        if (res == null) {
            res = lookupByField("species", field, noName, exact, false);
        }
        if (res == null) {
            res = searchOldSynonym(noName, "norwegiannamesold", exact);
        }
        return LBOUtils.check(new SpeciesLBO(res));
    }

    /**
     * Checks the comma-separated list in field of every species, ignoring case. A first pass looks
     * for whole-entry matches, and the break ends only the current species' list, so when several
     * species match, the last one is kept. If exact is false and nothing matched whole, a second
     * pass accepts entries that start with name. Example: with the list "torsk,sei" and name "se",
     * only the second pass finds the species.
     */
    private LevelItem searchOldSynonym(String name, String field, boolean exact) {
        List<LevelItem> l = LevelItem.getRefLevelItems(refSystemArea.getEf(), refSystemArea.getName(), "species");
        LevelItem res = null;
        for (LevelItem sp : l) {
            String namesOld = (String) sp.getValue(field);
            if (namesOld != null) {
                String[] s = namesOld.split(",");
                for (String str : s) {
                    if (str.equalsIgnoreCase(name)) {
                        res = sp;
                        break;
                    }
                }
            }
        }
        if (exact) {
            return res;
        }
        if (res == null) {
            for (LevelItem sp : l) {
                String namesOld = (String) sp.getValue(field);
                if (namesOld != null) {
                    String[] s = namesOld.split(",");
                    for (String str : s) {
                        if (str.toLowerCase().startsWith(name.toLowerCase())) {
                            res = sp;
                            break;
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Passes exact through with valid = false, then falls back to the old Latin names.
     */
    @Override
    public ISpeciesBO getSpeciesByLatinName(String latinName, Boolean exact) {
        LevelItem res = lookupByField("species", "latinname", latinName, exact);
        if (res == null) {
            res = searchOldSynonym(latinName, "latinnamesold", exact);
        }
        return LBOUtils.check(new SpeciesLBO(res));
    }

    @Override
    public ISpeciesBO getSpeciesByNODC(String nodc) {
        return LBOUtils.check(new SpeciesLBO(lookupByField("species", "nodc", nodc)));
    }

    @Override
    public ISpeciesBO getSpeciesByAphiaId(String aphiaId) {
        return LBOUtils.check(new SpeciesLBO(lookupByField("species", "aphia", aphiaId)));
    }

    /**
     * Walks the species in list order and returns the first whose Norwegian name and stock both
     * match, ignoring case. The spec value "ukjent" ignores stock and matches the record with tsn
     * 999085. The result is returned without LBOUtils.check, and null means no match.
     */
    @Override
    public ISpeciesBO getSpeciesByNorwegianNameAndStock(String spec, String stock) {
        List<LevelItem> items = LevelItem.getRefLevelItems(refSystemArea.getEf(), refSystemArea.getName(), "species");
        for (LevelItem li : items) {
            ISpeciesBO res = new SpeciesLBO(li);
            if ("ukjent".equalsIgnoreCase(spec)) {
                if (res.getTsn() == 999085) {
                    return res;
                }
            } else if (res.getNorwegianName().equalsIgnoreCase(spec) && res.getStock().equalsIgnoreCase(stock)) {
                return res;
            }
        }
        return null;
    }

    @Override
    public ISpeciesBO getSpeciesByAdress(String adress) {
        return LBOUtils.check(new SpeciesLBO(refSystemArea.getEf().getLevelItemByAdress(adress)));
    }

    @Override
    public ISpeciesBO getSpeciesByKey(String key) {
        return LBOUtils.check(new SpeciesLBO(lookupByKey("species", key)));
    }

    @Override
    public INationBO getNationByIOC(String ioc) {
        return LBOUtils.check(new NationLBO(lookupByField("nation", "ioc", ioc)));
    }

    @Override
    public IRefBO getGearByCode(String code) {
        return LBOUtils.check(new RefLBO(lookupByKey(GEAR, code)));
    }

    @Override
    public IRefBO getItemByAdress(String adress) {
        return LBOUtils.check(new RefLBO(refSystemArea.getEf().getLevelItemByAdress(adress)));
    }

    @Override
    public IRefBO getItemByTableNameAndKey(String tableName, String key) {
        return LBOUtils.check(new RefLBO(lookupByKey(tableName, key)));
    }

    /**
     * Tries each table in list order and returns the first non-null result; an empty list gives
     * null.
     */
    @Override
    public IRefBO getItemByTableNamesAndKey(List<String> tableNames, String key) {
        for (String table : tableNames) {
            IRefBO r = getItemByTableNameAndKey(table, key);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /**
     * When the table has no record list, the result is an empty list rather than null.
     */
    @Override
    public List<IRefBO> getTableItems(String tableName) {
        List<LevelItem> items = LevelItem.getRefLevelItems(refSystemArea.getEf(), refSystemArea.getName(), tableName);
        List<IRefBO> res = new ArrayList<>();
        if (items != null) {
            for (LevelItem li : items) {
                res.add(LBOUtils.check(new RefLBO(li)));
            }
        }
        return res;
    }

    /**
     * Saves the whole area, passing null to SystemArea.save.
     */
    public void save() {
        refSystemArea.save(null);
    }

    /**
     * Keeps each individual list that meets all of these: its property equals property, its
     * species has the same tsn as species, and its sex equals sexdep or is 0 while usesexdep is
     * false. Its validity window must also contain date. Both bounds are exclusive and a null
     * bound is open, so a list valid from exactly date is left out.
     */
    @Override
    public List<IIndividualListBO> getSpecialStageTables(String property, ISpeciesBO species, Integer sexdep, Boolean usesexdep, Date date) {
        List<LevelItem> items = LevelItem.getRefLevelItems(refSystemArea.getEf(), refSystemArea.getName(), "individuallist");
        List<IIndividualListBO> bos = new ArrayList<>();
        for (LevelItem item : items) {
            IIndividualListBO bo = new IndividualListLBO(item);
            if (bo.getProperty().equals(property) && species.getTsn().equals(bo.getSpecies().getTsn())
                    && (Objects.equals(sexdep, bo.getSex()) || (bo.getSex() == 0 && !usesexdep))
                    && (bo.getValidFrom() == null || (date.after(bo.getValidFrom())))
                    && (bo.getValidTo() == null || (date.before(bo.getValidTo())))) {
                bos.add(bo);
            }
        }
        return bos;
    }

    /**
     * The area and position queries that follow are handed to AreaUnits unchanged.
     */
    @Override
    public Boolean isLocationInArea(Integer area, Integer loc) {
        return AreaUnits.isLocationInArea(area, loc);
    }

    @Override
    public String getFDOmrLokFromPos(double lat, double lon) {
        return AreaUnits.getFDOmrLokFromPos(lat, lon);
    }

    @Override
    public String getFDOmrFromPos(double lat, double lon) {
        return AreaUnits.getFDOmrFromPos(lat, lon);
    }

}
