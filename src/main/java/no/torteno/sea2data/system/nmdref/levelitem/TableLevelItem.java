/*
 * Supplies the entries under one reference-table node of a level tree. It answers the node's own
 * name and description from a named sub-level, lists the stored records of a chosen sub-level, and
 * builds blank records for new entries. Two static maps drive both the listing and the creation
 * paths: levelUdpMap sends a sub-level key to a named user-defined list, and levelTableMap sends
 * it to a value-object class plus code and description tags. The list map is checked first.
 * Person, nation, fixed coastal station, platform, species and individual-list sub-levels get
 * their own item types and filtering, while other table-backed sub-levels fall back to generic
 * lookup items.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemSorter;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.imrbase.util.Refl;
import no.torteno.sea2data.reference.db.IDataQueryProvider;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.ISPReference;
import no.torteno.sea2data.reference.resultobject.OldSynonyms;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.FixedCoastalStationVO;
import no.torteno.sea2data.reference.vo.MissiontypeVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PersonVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.reference.vo.TaxaSynonymVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.UdpVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyTaxaVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;

import org.openide.util.Lookup;

public class TableLevelItem extends LevelItem {

    /**
     * Name of the sub-level of this item's level whose name and description this item shows; set
     * once by the constructor.
     */
    String tableLevel;

    public TableLevelItem(ILevelItemProvider parentProvider, Level level, String tableLevel) {
        super(parentProvider, level);
        this.tableLevel = tableLevel;
    }

    @Override
    public Object getValueInternal(String key) {
        // Only "description" and "name" are answered here; both look up the sub-level named
        // tableLevel each time, so that sub-level must exist on the level. Every other key is
        // passed to the superclass.
        if (key.equals("description")) {
            return getLevel().getSubLevelByName(tableLevel).getDescription();
        } else if (key.equals("name")) {
            return getLevel().getSubLevelByName(tableLevel).getLevelName();
        }
        return super.getValueInternal(key);
    }

    /**
     * Empty body: values written to this node through the level-item framework are ignored.
     */
    @Override
    public void setValueInternal(String key, Object value) {
    }

    @Override
    protected List<LevelItem> getInternalLevelItemsAtSubLevel(String subLevel) {
        // The user-defined list map is consulted before levelTableMap, so a key listed in both
        // would be served as a list. No key appears in both maps at present.
        String udpName = levelUdpMap.get(subLevel);
        if (udpName != null) {
            String codeTag = "name";
            String descrTag = "description";
            // Each list element becomes a generic lookup item, with its "name" field as the code
            // and its "description" field as the text. The raw double cast lets the list-element
            // results be passed as a BaseVO list.
            return BasisLookupLevelItem.getBasisLookupLevelItems(this, getSubLevel(subLevel), (List<BaseVO>) (List) ISPReference.queryUdpListelements(udpName), codeTag, descrTag);
        }
        // Layout of each entry: index 0 is the VO class to query, index 1 the code tag and index 2
        // the description tag.
        Object tableInfo[] = levelTableMap.get(subLevel);
        if (tableInfo != null) {
            // Loads every row of the mapped class; each row is then turned into an item by the
            // branch matching the sub-level name.
            List<BaseVO> vos = ISP.queryAll((Class) tableInfo[0]);
            List<LevelItem> items = new ArrayList<LevelItem>();
            for (BaseVO vo : vos) {
                if (subLevel.equals("person")) {
                    items.add(new PersonLevelItem(this, getSubLevel(subLevel), vo));
                } else if (subLevel.equals("nation")) {
                    items.add(new NationLevelItem(this, getSubLevel(subLevel), vo));
                } else if (subLevel.equals("fixedcoastalstation")) {
                    items.add(new FixedCoastalStationLevelItem(this, getSubLevel(subLevel), vo));
                } else if (subLevel.equals("platform")) {
                    PlatformVO pl = (PlatformVO) vo;
                    // Skip platforms without any identifying field
                    if (pl.getPlatformname().isEmpty() && pl.getPlatformcallsignal().isEmpty() && pl.getPlatformnfishregister().isEmpty()
                            && pl.getPlatformiocnodc().isEmpty() && pl.getPlatformices().isEmpty() || pl.getPlatformname().equalsIgnoreCase("Tildelt Overvåkningstjenesten")) {
                        continue;
                    }
                    items.add(new PlatformLevelItem(this, getSubLevel(subLevel), vo));
                } else if (subLevel.equals("species")) {
                    // Every taxon gets one item with a null stock.
                    items.add(new SpeciesLevelItem(this, getSubLevel(subLevel), vo, null));
                    Integer tsn = ((TaxaVO) vo).getTsn();
                    // This taxon also gets one item per stock
                    if (tsn==161722) {
                        List<StockVO> stocks = ISPReference.getStocksByTsn(tsn); 
                        for (StockVO stockVO : stocks) {
                            items.add(new SpeciesLevelItem(this, getSubLevel(subLevel), vo, stockVO));
                        }
                    }
                } else if (subLevel.equals("individuallist")) {
                    // The row only holds the property's id, so a VO carrying that id is used as
                    // the lookup key and replaced by the stored record. A missing record skips the
                    // row.
                    VobjectPropertyVO vop = new VobjectPropertyVO();
                    vop.setId(((VobjectPropertyTaxaVO) vo).getId_vobjectproperty());
                    vop = ISP.queryById(vop);
                    if (vop == null) {
                        continue;
                    }
                    UdpVO udp = (UdpVO) ISP.lookup(((VobjectPropertyTaxaVO) vo).getIdUdp(), UdpVO.class);
                    // Rows whose list cannot be found, or whose list has no name, are skipped
                    // without error.
                    if (udp != null && udp.getUdpName() != null) {
                        String property;
                        // Maps the stored property name to the stage key the item uses. A
                        // "continue" in the default case applies to the enclosing for loop, so
                        // rows with any other property name are skipped.
                        switch (vop.getPropertyname()) {
                            case "eggstage":
                                property = "eggstage";
                                break;
                            case "developmentalstage":
                                property = "developmentalstage";
                                break;
                            case "specialstage":
                                property = "specialstage";
                                // Rows from this one named list are filed under "eggstage" even
                                // though their property is specialstage; it is the same list that
                                // levelUdpMap maps from "eggstage-capelin-female".
                                if (udp.getUdpName().equals("Spesialstadier_lodde_Forberg_hunn")) {
                                    property = "eggstage";
                                }
                                break;
                            case "skallalder":
                                property = "moultingstage";
                                break;
                            default:
                                continue;
                        }
                        items.add(new IndividualListLevelItem(this, getSubLevel(subLevel), vo, udp.getUdpName(), property));
                    }
                } else {
                    // Of the current levelTableMap entries, only missiontype and gear reach this
                    // generic branch and so read the code and description tags.
                    String codeTag = (String) tableInfo[1];
                    String descTag = (String) tableInfo[2];
                    // The item added is whatever checkItemRedundancy returns for the freshly built
                    // lookup item.
                    items.add(BasisLookupLevelItem.checkItemRedundancy(new BasisLookupLevelItem(this, getSubLevel(subLevel), vo, codeTag, descTag)));
                }
            }
            if (subLevel.equals("species")) {           
                // The previous silent flag is saved so that the finally block can restore it, even
                // if the synonym query or a setValue call throws.
                Boolean isSilent = getEf().isSilent();
                try { 
                    getEf().setSilent(true);
                    // Fetches old synonyms for all taxa through the default Lookup's data-query
                    // provider, using the "getOldSynonyms" query with no parameter.
                    List<OldSynonyms> synonyms = (List<OldSynonyms>) (List) Lookup.getDefault().lookup(IDataQueryProvider.class).queryForObjectList(TaxaSynonymVO.class, "getOldSynonyms", null);
                    for (OldSynonyms os : synonyms) {
                        // Items are matched by their key as the decimal text of the synonym's tsn.
                        // Synonyms with no matching item are ignored.
                        LevelItem li = LevelItem.lookupLevelItemByKey(items, String.valueOf(os.getTsn()));
                        if (li != null) {
                            // The language is lower-cased first, so "Norwegian" and "NORWEGIAN"
                            // both match. Languages other than these three set nothing, which is
                            // why the last case needs no break.
                            switch(os.getLanguage().toLowerCase()) {
                                case "norwegian":
                                    li.setValue("norwegiannamesold", os.getSynonyms());
                                break;
                                case "english":
                                    li.setValue("englishnamesold", os.getSynonyms());
                                break;
                                case "scientific":
                                    li.setValue("latinnamesold", os.getSynonyms());
                            }
                        }
                    }
                } finally {
                    getEf().setSilent(isSilent);
                }
                // Sorting runs after the synonyms are set and applies only to species; other
                // sub-levels keep query order.
                LevelItemSorter.sort(items, "norwegianname", true, false);
            }
            return items;
        }
        // Reached when the sub-level is in neither map.
        return null;
    }

    @Override
    protected LevelItem internalCreateLevelItem(String subLevel) {
        // Each dedicated type gets a fresh VO prepared by init() and the same item class that
        // listing uses, so new and loaded entries behave alike.
        if (subLevel.equals("person")) {
            PersonVO vo = new PersonVO();
            vo.init();
            return new PersonLevelItem(this, getSubLevel(subLevel), vo);
        } else if (subLevel.equals("nation")) {
            NationVO vo = new NationVO();
            vo.init();
            return new NationLevelItem(this, getSubLevel(subLevel), vo);
        } else if (subLevel.equals("fixedcoastalstation")) {
            FixedCoastalStationVO vo = new FixedCoastalStationVO();
            vo.init();
            return new FixedCoastalStationLevelItem(this, getSubLevel(subLevel), vo);
        } else if (subLevel.equals("platform")) {
            PlatformVO vo = new PlatformVO();
            vo.init();
            return new PlatformLevelItem(this, getSubLevel(subLevel), vo);
        } else if (subLevel.equals("species")) {
            TaxaVO vo = new TaxaVO();
            vo.init();
            return new SpeciesLevelItem(this, getSubLevel(subLevel), vo, null);
        } else if (subLevel.equals("individuallist")) {
            VobjectPropertyTaxaVO vo = new VobjectPropertyTaxaVO();
            vo.init();
            // The list name and property are null here because they are only known from a stored
            // row.
            return new IndividualListLevelItem(this, getSubLevel(subLevel), vo, null, null);
        } else {
            Object tableInfo[] = levelTableMap.get(subLevel);
            // A table-backed sub-level with no user-defined list gets a VO of its mapped class,
            // built by reflection, and the tags from its map entry.
            if (levelUdpMap.get(subLevel) == null && tableInfo != null) {
                BaseVO vo = Refl.constructObjectByClass((Class) tableInfo[0]);
                vo.init();
                return new BasisLookupLevelItem(this, getSubLevel(subLevel), vo, (String) tableInfo[1], (String) tableInfo[2]);
            }
            // Reached for sub-levels in the user-defined list map and also for keys in neither
            // map. The list-element VO is not passed through init(), unlike every other branch.
            UdpListelementVO vo = new UdpListelementVO();
            return new BasisLookupLevelItem(this, getSubLevel(subLevel), vo, "name", "description");
        }
    }
    /**
     * Sub-level key to the name of the user-defined list that supplies its entries. Values are
     * looked up by exact text, so they must match the stored list names character for character.
     */
    public static Map<String, String> levelUdpMap = MapHelper.mapOf(
            "stationtype", "Fishstationtype",
            "gearcondition", "Gearcondition",
            "trawlquality", "Samplequality",
            "fishabundance", "Fiskemengde",
            "fishdistribution", "Fiskefordeling",
            "landingsite", "DeliveryPlacesHistoricalCodCatches",
            "fishingground", "FISHING_GROUND",
            "dataquality", "Datakvalitet",
            "sampletype", "Sampletype",
            "group", "Group",
            "conservation", "Conservationtype",
            "producttype", "Fangst mål",
            "lengthmeasurement", "Lengthmeasurementtype",
            "parasite", "Parasittprøve",
            "stomach", "Opparbeidelse mage",
            "genetics", "GENETIKK_SPD",
            "agingstructure", "OT/SKJ",
            "foreignobject", "BIO_IKKE_BIOLOGISK",
            "sex", "Kjønn",
            "stage", "Stadium",
            "digestion", "Fordøyningsgrad",
            "fat", "Fett",
            "liver", "Lever",
            "lengthunit", "Lengdeenhet",
            "stomachfill", "Magefylling",
            "liverparasite", "Parasitt",
            "gillworms", "GJELLEMAKK",
            "swollengills", "GJELLESVULL",
            "fungusheart", "SOPP_HJERTE",
            "fungusspores", "SOPP_SPORER",
            "fungusouter", "SOPP_YTRE",
            "blackspot", "SVARTPRIKK",
            "abundancecategory", "ABUNDANCECATEGORY",
            "coastalarea", "COASTALAREA",
            "exposure", "EXPOSURE",
            "flora", "FLORA",
            "haulvalidity", "HAULVALIDITY",
            "substrate", "SUBSTRATE",
            "topography", "TOPOGRAPHY",
            "vegetationcover", "VEGETATIONCOVER",
            "visibility", "VISIBILITY",
            "clouds", "Clouds",
            "sea", "Sea",
            "weather", "Weather",
            "specialstage-salmon-male","BIO_MODNING_LAKS_AURE_HANN",
            "specialstage-salmon-female","BIO_MODNING_LAKS_AURE_HUNN",
            "specialstage-halibut","Spesialstadier for blåkveite og kveite",
            "specialstage-deepseaschrimp-old", "SPECIAL_SEX_DYPVANNSREKE_GML",
            "specialstage-deepseaschrimp","Spesialstadier for dypvannsreke",
            "specialstage-bluewhiting","Umodenstadie for kolmule og vassild",
            "specialstage-bluewhiting-female","Spesialstadier for kolmule og vassild, hunn",
            "specialstage-bluewhiting-male","Spesialstadier for kolmule og vassild, hann",
            "specialstage-herring","Umodenstadie for sild",
            "specialstage-herring-female","Spesialstadier for sild m.m, hunn",
            "specialstage-herring-male","Spesialstadier for sild m.m, hann",
            "specialstage-lobster","Spesialstadier for sjøkreps",
            "specialstage-lobster-female","Spesialstadier for sjøkreps hunn",
            "specialstage-lobster-male","Spesialstadier for sjøkreps hann",
            "specialstage-redfish-female","Spesialstadier for uerfamilien, hofisk.",
            "specialstage-redfish-male","Spesialstadier for uerfamilien, hannfisk.",
            "specialstage-roundnosegrenadier-female","SPESIAL_SKOLEST_HUNN",
            "specialstage-roundnosegrenadier-male","SPESIAL_SKOLEST_HANN",
            "specialstage-ibts-female","IBTS_BUNNFISK_STADIE_HUNN",
            "specialstage-ibts-male","IBTS_BUNNFISK_STADIE_HANN",
            "specialstage-demersal-female","SPECIALSTAGE_DEMERSAL_FEMALE",
            "specialstage-demersal-male","SPECIALSTAGE_DEMERSAL_MALE",
            "specialstage-ibts-male","IBTS_BUNNFISK_STADIE_HANN",
            "eggstage-capelin-female","Spesialstadier_lodde_Forberg_hunn",
            "specialstage-cartilaginous-female","Spesialstadier for bruskfisk, hunn",
            "specialstage-cartilaginous-male","Spesialstadier for bruskfisk, hann",
            "specialstage-kingcrab-female","MODNING_PLUSS_KONGEKRABBE_HUNN",
            "moultingstage-kingcrab","Skallalder stadier for kongekrabbe", 
            "specialstage-shark-female", "SPESIALSTADIER_HAI_HUNN",
            "specialstage-shark-female-2012", "Spesialstadium for haier som føder levende unger, hunn fra 2012",
            "specialstage-shark-male", "SPESIALSTADIER_HAI_HANN",
            "specialstage-shark-male-2012", "Spesialstadium for haier som føder levende unger, hann fra 2012",
            "developmentalstage-herring", "DEVELOPMENTAL_STAGE_HERRING",
            "specialstage-snowcrab-female", "SPECIALSTAGE_SNOWCRAB",
            "eggstage-snowcrab-female", "EGGSTAGE_SNOWCRAB",
            "moultingstage-snowcrab", "MOULTINGSTAGE_SNOWCRAB",   
            "specialstages-missing-sex","SPECIAL_STAGES_WITHOUT_SEX",
            "weightresolution", "PreyWeightUnit",
            "interval", "BIO_INTERVALL",
            "devstage", "BIO_UTVIKLINGSTRINN",
            "copepodedevstage", "BIO_KOPEPODITT",
            "otolithedge", "OTOLITH_EDGE",
            "otolithtype-cod", "OTOLITH_TYPE_COD",
            "otolithtype-herring", "OTOLITH_TYPE_HERRING",
            "otolithcentre", "OTOLITH_CENTRE",
            "readability", "OTOLITH_READABILITY",
            "tagtype", "MARKINGTYPE"
            );
   
    /**
     * Sub-level key to a three-element array of VO class, code tag and description tag. The
     * "individuallist" tags are empty because that sub-level is built by its own branch and never
     * reads them.
     */
    public static Map<String, Object[]> levelTableMap = MapHelper.mapOf(
            "missiontype", new Object[]{MissiontypeVO.class, "code", "description"},
            "platform", new Object[]{PlatformVO.class, "platform", "platformname"},
            "gear", new Object[]{EquipmentVO.class, "code", "description"},
            "person",new Object[]{PersonVO.class, "familyname,firstname", "description"},
            "nation", new Object[]{NationVO.class, "nation", "nationname"},
            "individuallist", new Object[]{VobjectPropertyTaxaVO.class, "", ""},
            "fixedcoastalstation", new Object[]{FixedCoastalStationVO.class, "station", "name"},
            "species", new Object[]{TaxaVO.class, "norwegianname", "scientificname"}
    );
}
