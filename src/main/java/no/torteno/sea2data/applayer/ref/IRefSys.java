/*
 * Declares the entry point to reference data. It creates platforms and table items and looks up
 * platforms, species, nations and generic table items by key, address, code or name. The
 * REFSYS_TABLE_ constants give table names as strings. Methods such as insertTableItem,
 * getTableItems and getItemByTableNameAndKey take a table name as a String. The platform lookups
 * by call signal, IOC NODC, NODC and platform name take a Date alongside the code, in line with
 * the date-bounded IPlatformCodeBO entries.
 */
package no.torteno.sea2data.applayer.ref;

import java.util.Date;
import java.util.List;

public interface IRefSys {

	/**
	 * Shares its value "table" with ITableBO.TABLE.
	 */
	public static final String REFSYS_TABLE = "table";
	/**
	 * These four table names equal the level names ISpeciesBO.SPECIES,
	 * IIndividualListBO.INDIVIDUALLIST, INationBO.NATION and IPlatformBO.PLATFORM.
	 */
	public static final String REFSYS_TABLE_SPECIES = "species";
	public static final String REFSYS_TABLE_INDIVIDUALLIST = "individuallist";
	public static final String REFSYS_TABLE_NATION = "nation";
	public static final String REFSYS_TABLE_PLATFORM = "platform";
	public static final String REFSYS_TABLE_MISSIONTYPE = "missiontype";
	public static final String REFSYS_TABLE_STATIONTYPE = "stationtype";
	public static final String REFSYS_TABLE_GEAR = "gear";
	public static final String REFSYS_TABLE_GEARCONDITION = "gearcondition";
	public static final String REFSYS_TABLE_FISHABUNDANCE = "fishabundance";
	public static final String REFSYS_TABLE_FISHDISTRIBUTION = "fishdistribution";
	public static final String REFSYS_TABLE_LANDINGSITE = "landingsite";
	public static final String REFSYS_TABLE_FISHINGGROUND = "fishingground";
	public static final String REFSYS_TABLE_DATAQUALITY = "dataquality";
	public static final String REFSYS_TABLE_TRAWLQUALITY = "trawlquality";
	public static final String REFSYS_TABLE_SAMPLETYPE = "sampletype";
	public static final String REFSYS_TABLE_GROUP = "group";
	public static final String REFSYS_TABLE_CONSERVATION = "conservation";
	public static final String REFSYS_TABLE_PRODUCTTYPE = "producttype";
	public static final String REFSYS_TABLE_LENGTHMEASUREMENT = "lengthmeasurement";
	public static final String REFSYS_TABLE_PARASITE = "parasite";
	public static final String REFSYS_TABLE_STOMACH = "stomach";
	public static final String REFSYS_TABLE_GENETICS = "genetics";
	public static final String REFSYS_TABLE_AGINGSTRUCTURE = "agingstructure";
	public static final String REFSYS_TABLE_FOREIGNOBJECT = "foreignobject";
	public static final String REFSYS_TABLE_SEX = "sex";
	public static final String REFSYS_TABLE_STAGE = "stage";
	public static final String REFSYS_TABLE_DIGESTION = "digestion";
	public static final String REFSYS_TABLE_FAT = "fat";
	public static final String REFSYS_TABLE_LIVER = "liver";
	public static final String REFSYS_TABLE_LENGTHUNIT = "lengthunit";
	public static final String REFSYS_TABLE_STOMACHFILL = "stomachfill";
	public static final String REFSYS_TABLE_LIVERPARASITE = "liverparasite";
	/**
	 * The specialstage- names are split by species and often also by sex, as in this male and
	 * female pair. getSpecialStageTables takes a table name together with a species and a sex.
	 */
	public static final String REFSYS_TABLE_SPECIALSTAGE_SALMON_MALE = "specialstage-salmon-male";
	public static final String REFSYS_TABLE_SPECIALSTAGE_SALMON_FEMALE = "specialstage-salmon-female";
	public static final String REFSYS_TABLE_SPECIALSTAGE_HALIBUT = "specialstage-halibut";
	public static final String REFSYS_TABLE_SPECIALSTAGE_DEEPSEASCHRIMP_OLD = "specialstage-deepseaschrimp-old";
	public static final String REFSYS_TABLE_SPECIALSTAGE_DEEPSEASCHRIMP = "specialstage-deepseaschrimp";
	public static final String REFSYS_TABLE_SPECIALSTAGE_BLUEWHITING = "specialstage-bluewhiting";
	public static final String REFSYS_TABLE_SPECIALSTAGE_BLUEWHITING_FEMALE = "specialstage-bluewhiting-female";
	public static final String REFSYS_TABLE_SPECIALSTAGE_BLUEWHITING_MALE = "specialstage-bluewhiting-male";
	public static final String REFSYS_TABLE_SPECIALSTAGE_HERRING = "specialstage-herring";
	public static final String REFSYS_TABLE_SPECIALSTAGE_HERRING_FEMALE = "specialstage-herring-female";
	public static final String REFSYS_TABLE_SPECIALSTAGE_HERRING_MALE = "specialstage-herring-male";
	public static final String REFSYS_TABLE_SPECIALSTAGE_LOBSTER = "specialstage-lobster";
	public static final String REFSYS_TABLE_SPECIALSTAGE_LOBSTER_FEMALE = "specialstage-lobster-female";
	public static final String REFSYS_TABLE_SPECIALSTAGE_LOBSTER_MALE = "specialstage-lobster-male";
	public static final String REFSYS_TABLE_SPECIALSTAGE_ROUNDNOSEGRENADIER_FEMALE = "specialstage-roundnosegrenadier-female";
	public static final String REFSYS_TABLE_SPECIALSTAGE_ROUNDNOSEGRENADIER_MALE = "specialstage-roundnosegrenadier-male";
	public static final String REFSYS_TABLE_SPECIALSTAGE_IBTS_FEMALE = "specialstage-ibts-female";
	public static final String REFSYS_TABLE_SPECIALSTAGE_IBTS_MALE = "specialstage-ibts-male";
	/**
	 * Uses the eggstage- prefix rather than specialstage-, so code that filters table names by
	 * prefix must treat it separately.
	 */
	public static final String REFSYS_TABLE_EGGSTAGE_CAPELIN_FEMALE = "eggstage-capelin-female";
	public static final String REFSYS_TABLE_SPECIALSTAGE_CARTILAGINOUS_FEMALE = "specialstage-cartilaginous-female";
	public static final String REFSYS_TABLE_SPECIALSTAGE_CARTILAGINOUS_MALE = "specialstage-cartilaginous-male";
	public static final String REFSYS_TABLE_SPECIALSTAGE_KINGCRAB_FEMALE = "specialstage-kingcrab-female";
	public static final String REFSYS_TABLE_SPECIALSTAGE_KINGCRAB = "specialstage-kingcrab";
	public static final String REFSYS_TABLE_GILLWORMS = "gillworms";
	public static final String REFSYS_TABLE_SWOLLENGILLS = "swollengills";
	public static final String REFSYS_TABLE_FUNGUSHEART = "fungusheart";
	public static final String REFSYS_TABLE_FUNGUSSPORES = "fungusspores";
	public static final String REFSYS_TABLE_FUNGUSOUTER = "fungusouter";
	public static final String REFSYS_TABLE_BLACKSPOT = "blackspot";
	public static final String REFSYS_TABLE_WEIGHTRESOLUTION = "weightresolution";
	public static final String REFSYS_TABLE_INTERVAL = "interval";
	public static final String REFSYS_TABLE_DEVSTAGE = "devstage";
	public static final String REFSYS_TABLE_COPEPODEDEVSTAGE = "copepodedevstage";
	public static final String REFSYS_TABLE_OTOLITHEDGE = "otolithedge";
	public static final String REFSYS_TABLE_OTOLITHCENTRE = "otolithcentre";
	public static final String REFSYS_TABLE_OTOLITHTYPE_COD = "otolithtype-cod";
	public static final String REFSYS_TABLE_OTOLITHTYPE_HERRING = "otolithtype-herring";
	public static final String REFSYS_TABLE_READABILITY = "readability";
	public static final String REFSYS_TABLE_TAGTYPE = "tagtype";

	/**
	 * insertPlatform returns a typed IPlatformBO. insertTableItem, below, returns only the general
	 * IBO for whichever table is named.
	 */
	public IPlatformBO insertPlatform();

	public IBO insertTableItem(String Table);

	/**
	 * Key and address lookups correspond to the getKey and getAdress values that every IBO
	 * exposes.
	 */
	public IPlatformBO getPlatformByKey(String Key);

	/**
	 * Each of these code lookups takes a Date as well as the code, so one code can resolve to
	 * different platforms depending on the date passed.
	 */
	public IPlatformBO getPlatformByCallSignal(String CallSign, Date date);

	public IPlatformBO getPlatformByIocNodc(String IocNodc, Date date);

	public IPlatformBO getPlatformByNodc(String Nodc, Date date);

	public IPlatformBO getPlatformByPlatformName(String PlatformName, Date date);

	public IPlatformBO getPlatformByAdress(String Adress);

	/**
	 * Returns every entry as a list, with no filtering argument.
	 */
	public List<ISpeciesBO> getAllSpecies();

	public List<IPlatformBO> getAllPlatforms();

	public ISpeciesBO getSpeciesByNODC(String Nodc);

	public ISpeciesBO getSpeciesByAphiaId(String AphiaId);

	/**
	 * Name lookups take an Exact flag besides the name. The lookups by NODC, Aphia id and key take
	 * no such flag.
	 */
	public ISpeciesBO getSpeciesByNorwegianName(String Name, Boolean Exact);

	public ISpeciesBO getSpeciesByEnglishName(String Name, Boolean Exact);

	public ISpeciesBO getSpeciesByLatinName(String Name, Boolean Exact);

	public ISpeciesBO getSpeciesByKey(String Key);

	/**
	 * Takes both a name and a stock, the two ISpeciesBO properties stored under
	 * SPECIES_NORWEGIANNAME and SPECIES_STOCK.
	 */
	public ISpeciesBO getSpeciesByNorwegianNameAndStock(String Name, String Stock);

	public ISpeciesBO getSpeciesByAdress(String Adress);

	/**
	 * Looks up by the value INationBO exposes through getIoc.
	 */
	public INationBO getNationByIOC(String Ioc);

	/**
	 * Returns a plain IRefBO, the same type getItemByTableNameAndKey returns for the gear table.
	 */
	public IRefBO getGearByCode(String Code);

	public IRefBO getItemByAdress(String Adress);

	public IRefBO getItemByTableNameAndKey(String Table, String Key);

	/**
	 * Takes a list of table names with a single key, where getItemByTableNameAndKey takes one
	 * table name.
	 */
	public IRefBO getItemByTableNamesAndKey(List<String> TableNames, String Key);

	public List<IRefBO> getTableItems(String Table);

	/**
	 * Sex is passed as an Integer here, the type IIndividualListBO.getSex returns, even though
	 * setSex takes a String.
	 */
	public List<IIndividualListBO> getSpecialStageTables(String Table, ISpeciesBO Species, Integer Sex, Boolean Exact, Date date);

	/**
	 * Takes whole degrees and minutes as two Integers and returns a boxed Boolean rather than a
	 * primitive.
	 */
	public Boolean isLocationInArea(Integer Degrees, Integer Minutes);

	/**
	 * Both position methods take primitive doubles, so latitude and longitude cannot be null, and
	 * both return a String.
	 */
	public String getFDOmrLokFromPos(double latitude, double longitude);

	public String getFDOmrFromPos(double latitude, double longitude);

}
