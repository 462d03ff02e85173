/*
 * Describes a species reference entry. It holds identifiers in several schemes (TSN, NODC, Aphia,
 * PGNAPES and a Russian code), Latin, English and Norwegian names, a stock, a validity status, and
 * a set of Double properties. Each stored property has a SPECIES_ constant and a getter and setter
 * pair. getHeaderDescr and getNorwegianNameWithStock have neither a constant nor a setter.
 */
package no.torteno.sea2data.applayer.ref;

public interface ISpeciesBO extends IBO {

	/**
	 * Level name, with the same value as IRefSys.REFSYS_TABLE_SPECIES and
	 * IIndividualListBO.INDIVIDUALLIST_SPECIES.
	 */
	public static final String SPECIES = "species";
	public static final String SPECIES_TSN = "tsn";
	public static final String SPECIES_STOCK = "stock";
	public static final String SPECIES_NODC = "nodc";
	public static final String SPECIES_LATINNAME = "latinname";
	public static final String SPECIES_ENGLISHNAME = "englishname";
	public static final String SPECIES_NORWEGIANNAME = "norwegianname";
	public static final String SPECIES_PGNAPES = "pgnapes";
	/**
	 * Aphia is held as a String, matching the String argument of IRefSys.getSpeciesByAphiaId.
	 */
	public static final String SPECIES_APHIA = "aphia";
	public static final String SPECIES_RUSSIANCODE = "russiancode";
	public static final String SPECIES_VALIDSTATUS = "validstatus";
	/**
	 * The constants from mincond through lwb each name a Double property that has a getter and a
	 * setter below.
	 */
	public static final String SPECIES_MINCOND = "mincond";
	public static final String SPECIES_MAXCOND = "maxcond";
	public static final String SPECIES_MAXLEN = "maxlen";
	public static final String SPECIES_MAXAGE = "maxage";
	public static final String SPECIES_MAXWEIGHT = "maxweight";
	public static final String SPECIES_LHEADOFFA = "lheadoffa";
	public static final String SPECIES_LHEADOFFB = "lheadoffb";
	public static final String SPECIES_WGUTHEADON = "wgutheadon";
	public static final String SPECIES_WGUTHEADOFF = "wgutheadoff";
	public static final String SPECIES_WJCUT = "wjcut";
	public static final String SPECIES_LWAMIN = "lwamin";
	public static final String SPECIES_LWA = "lwa";
	public static final String SPECIES_LWAMAX = "lwamax";
	public static final String SPECIES_LWB = "lwb";

	/**
	 * TSN is an Integer, while the NODC and Aphia identifiers are Strings.
	 */
	public Integer getTsn();

	public void setTsn(Integer Tsn);

	public String getStock();

	public void setStock(String Stock);

	public String getNodc();

	public void setNodc(String Nodc);

	public String getLatinName();

	public void setLatinName(String LatinName);

	public String getEnglishName();

	public void setEnglishName(String EnglishName);

	public String getNorwegianName();

	public void setNorwegianName(String NorwegianName);

	public String getPgNapes();

	public void setPgNapes(String PgNapes);

	public String getAphia();

	public void setAphia(String Aphia);

	/**
	 * Read as an Integer but set from a String, so the setter and getter types differ.
	 */
	public Integer getRussianCode();

	public void setRussianCode(String RussianCode);

	public Integer getValidStatus();

	public void setValidStatus(Integer ValidStatus);

	/**
	 * Read-only: there is no setter and no SPECIES_ constant for this value.
	 */
	public String getHeaderDescr();

	public Double getMinCond();

	public void setMinCond(Double MinCond);

	public Double getMaxCond();

	public void setMaxCond(Double MaxCond);

	public Double getMaxLen();

	public void setMaxLen(Double MaxLen);

	public Double getMaxAge();

	public void setMaxAge(Double MaxAge);

	public Double getMaxWeight();

	public void setMaxWeight(Double MaxWeight);

	/**
	 * Read-only like getHeaderDescr; its stock and name parts have their own setters.
	 */
	public String getNorwegianNameWithStock();

	public Double getLHeadOffA();

	public void setLHeadOffA(Double LHeadOffA);

	public Double getLHeadOffB();

	public void setLHeadOffB(Double LHeadOffB);

	public Double getWGutHeadOn();

	public void setWGutHeadOn(Double WGutHeadOn);

	public Double getWGutHeadOff();

	public void setWGutHeadOff(Double WGutHeadOff);

	public Double getWJCut();

	public void setWJCut(Double WJCut);

	/**
	 * Three lwa values (min, plain and max) sit beside a single lwb, each with its own setter.
	 */
	public Double getLWAMin();

	public void setLWAMin(Double LWAMin);

	public Double getLWA();

	public void setLWA(Double LWA);

	public Double getLWAMax();

	public void setLWAMax(Double LWAMax);

	public Double getLWB();

	public void setLWB(Double LWB);

}
