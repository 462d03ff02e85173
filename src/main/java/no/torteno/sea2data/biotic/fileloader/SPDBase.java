/*
 * Parses the fixed-width header columns that SPD record lines share and resolves species names,
 * stocks and user-defined list elements against reference data. The constructor slices the line by
 * character position and asks the storage for a serial number for the station. For T, U, V and W
 * records it also rewrites known ambiguous names, splits any comment off the species field and
 * resolves the taxon through getTaxa. Lookups go through static caches that every instance shares
 * until clear() is called. The static dbAccess flag decides whether storage is queried at all or
 * placeholder objects come back. Problems found during a lookup are logged and also passed to
 * every registered SyncListener, with the input line appended.
 */
package no.torteno.sea2data.biotic.fileloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.bio.io.spd.SPDUtils;
import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.vo.CatchBO;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationBO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualBO;
import no.torteno.sea2data.biotic.vo.SampleBO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.reference.db.SyncListener;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

/**
 * Base for SPD types
 */
public abstract class SPDBase {

    private final char recType;
    /**
     * Holds the raw column value; getYear turns it into a full year.
     */
    private final int year;
    private final String countryCode;
    private final int shipCode;
    private final String ship;
    /**
     * Month and day stay null when their columns cannot be parsed, so they are Integer and not
     * int.
     */
    private Integer month;
    private Integer day;
    private final Integer stationNo;
    /**
     * Not final, because the constructor may replace the value read from the line with one from
     * storage.
     */
    private int seriesNo;
    private final String speciesCode;
    private final String species;
    private final String sampleNo;

    // Cross references to Reference information
    static Map<String, TaxaVO> taxaMap = new HashMap<>();
    /**
     * Like taxaMap, keyed by code type plus raw name. Null results are stored too, so a failed
     * lookup is not repeated until clear().
     */
    static Map<String, StockVO> stockMap = new HashMap<>();
    static Map<String, UdpListelementVO> udpMap = new HashMap<>();
    static Map<String, CatchBO> catchMap = new HashMap<>();

    private String idTaxa = null;
    private String str;

    /**
     * While false, the lookup methods never touch storage and return placeholder objects instead.
     */
    private static boolean dbAccess = false;

    private static final Logger LOG = Logger.getLogger(SPDBase.class.getName());
    private static List<SyncListener> listeners = new ArrayList<>();

    protected ISPDStorage storage;
    // If species name contains comment from file usualy separated by - or >
    protected String speciesComment = null;

    /**
     * Clears the shared reference caches and listeners.
     */
    public static void clear() {
        // The caches and listeners are static, so this affects every instance. Call it between
        // imports so that stale lookups and listeners do not carry over.
        taxaMap.clear();
        stockMap.clear();
        udpMap.clear();
        catchMap.clear();
        listeners.clear();
    }

    /**
     * Column layout by substring index: 0 record type, 1-4 year, 4-6 country, 6-7 ship code, 7-13
     * ship, 13-15 month, 15-17 day, 17-21 station, 21-26 series. For species records the layout
     * continues with 26 code type, 27-39 species name and 39 sample number.
     */
    public SPDBase(String str, ISPDStorage storage) {
        // The field keeps the line exactly as given. The ambiguity fix further down reassigns only
        // the parameter, so getStr and setLevelInfo report the unfixed text.
        this.str = str;
        this.storage = storage;
        recType = str.charAt(0);
        year = Conversion.safeStringtoInteger(Conversion.safeSubstring(str, 1, 4));
        countryCode = Conversion.safeSubstring(str, 4, 6);
        shipCode = Conversion.safeStringtoInteger(Conversion.safeSubstring(str, 6, 7));
        ship = Conversion.safeSubstring(str, 7, 13);
        month = Conversion.safeStringtoIntegerNULL(Conversion.safeSubstring(str, 13, 15));
        day = Conversion.safeStringtoIntegerNULL(Conversion.safeSubstring(str, 15, 17));
        stationNo = Conversion.safeStringtoIntegerNULL(Conversion.safeSubstring(str, 17, 21));
        Integer lineSeriesNo = Conversion.safeStringtoIntegerNULL(Conversion.safeSubstring(str, 21, 26));
        seriesNo = lineSeriesNo != null ? lineSeriesNo : 0;
        // A non-null serial number from storage overrides the series number read from columns
        // 21-26. When it returns null, the line value is kept, or 0 if that column was blank or
        // unparsable.
        Integer ser = storage.createSerialNo(stationNo);
        if (ser != null) {
            seriesNo = ser;
        }
        if (recType == 'T' || recType == 'U' || recType == 'V' || recType == 'W') {
            //  fix input file to remove taxa ambiguity before proceding.
            str = fixAmbigousTaxa(str);
            // Unlike the header columns, these use plain substring, so a species record shorter
            // than 40 characters throws StringIndexOutOfBoundsException.
            speciesCode = str.substring(26, 27);
            sampleNo = str.substring(39, 40);
            species = str.substring(27, 39);
            String searchSpecies = species;
            // Markers are tried in this order, and the first one present ends the loop even if it
            // causes no split. So "-" is honoured only when the text before it is a 0-group
            // prefix, and then ">" is not looked at. For ">" or "_O_", the name is the text before
            // the marker and the comment starts at the marker. For example, "AB_CD>X" searches for
            // "AB_CD" with comment ">X".
            for (String code : Arrays.asList("-", ">", "_O_")) {
                if (species.contains(code)) {
                    if (code.equals("-")) {
                        // If - the comment is at the start must be a 0 Group specifier
                        if (SPDUtils.is0GrPrefix(species.substring(0, species.indexOf("-")))) {
                            searchSpecies = species.substring(species.indexOf("-") + code.length());
                            speciesComment = species.substring(0, species.indexOf(code));
                        }
                    } else {
                        searchSpecies = species.substring(0, species.indexOf(code));
                        speciesComment = species.substring(species.indexOf(code));
                    }
                    break;
                }
            }
            // Underscores stand for spaces in the fixed-width field. "AB_CD" is looked up as "AB
            // CD", and trailing padding is trimmed.
            searchSpecies = searchSpecies.replaceAll("_", " ").trim();
            TaxaVO taxaVO = getTaxa(speciesCode, searchSpecies);
            if (taxaVO != null) {
                idTaxa = taxaVO.getId();
                if (taxaVO.getNorwegianname() != null) {
                    // When the resolved taxon's Norwegian name is "ukjent" but the file gave
                    // something else, the whole species field becomes the comment. This replaces
                    // any comment split off above.
                    if (taxaVO.getNorwegianname().equalsIgnoreCase("ukjent")) {
                        if (!species.equalsIgnoreCase("ukjent")) {
                            // The name in the import file has "_kommentar"
                            // Save the comment so it can bu used for the species comment.
                            speciesComment = species;
                        }

                    }
                }
            }
        } else {
            // Records other than T, U, V and W carry no species columns, so these are empty and
            // idTaxa stays null.
            speciesCode = "";
            species = "";
            sampleNo = "";
        }
    }

    /**
     * Return true of speciesComment is a agesuffix trimmed from file Usualy s
     * tared by - or >
     *
     * @return the isZeroGroupSpecifiedInSpeciesName
     */
    public Boolean isZeroGroupSpecifiedInSpeciesName() {
        // speciesComment is null unless the constructor split off or assigned a comment.
        return SPDUtils.is0GrPrefix(speciesComment);
    }

    @Override
    public String
            toString() {
        // Columns follow headers(). The year is the expanded four-digit value, not the raw column.
        return recType + "\t" + getYear() + "\t" + countryCode + "\t" + shipCode + "\t" + ship + "\t" + month + "\t" + day + "\t" + stationNo + "\t" + seriesNo + "\t" + speciesCode + "\t" + species + "\t" + sampleNo;
    }

    public String toStringStation() {
        // Same as toString without the species columns, matching headersStation().
        return recType + "\t" + getYear() + "\t" + countryCode + "\t" + shipCode + "\t" + ship + "\t" + month + "\t" + day + "\t" + stationNo + "\t" + seriesNo;
    }

    public static String headers() {
        return "recType\tyear\tcountryCode\tshipCode\tship\tmonth\tday\tstationNo\tseriesNo\tspeciesCode\tspecies\tsampleNo";
    }

    public static String headersStation() {
        return "recType\tyear\tcountryCode\tshipCode\tship\tmonth\tday\tstationNo\tseriesNo";
    }

    /**
     * Cache key is code type plus raw name, for example "3" plus the name. With dbAccess off, a
     * placeholder whose id and scientific name are both the name is cached and returned. Otherwise
     * storage is queried and the result is cached even when null. Every message gathered during
     * the lookup is sent once through setLevelInfo.
     */
    protected final TaxaVO getTaxa(String taxaCodeType, String taxaCodeOne) {
        if (taxaMap.containsKey(taxaCodeType + taxaCodeOne)) {
            return taxaMap.get(taxaCodeType + taxaCodeOne);
        } else if (!dbAccess) {
            TaxaVO theTaxa = new TaxaVO();
            theTaxa.setId(taxaCodeOne);
            theTaxa.setScientificname(taxaCodeOne);
            taxaMap.put(taxaCodeType + taxaCodeOne, theTaxa);
            return theTaxa;
        }
        StringBuilder errorMsg = new StringBuilder();
        try {
            TaxaVO theTaxa = null;
            String thisTaxa;
            String pct = "";   // for % wildcard in database like selection

            boolean checkedStatus = false;
            // stocks are delimited in ' if not 2 elements ignored
            String[] stockdelim = taxaCodeOne.split("'");
            String stockCode = "";
            if (stockdelim.length == 1) {
                thisTaxa = taxaCodeOne.trim();
                // Twelve characters fill the whole species column, so the name may be truncated
                // and a trailing % wildcard is added for a prefix match.
                if (thisTaxa.length() == 12) {
                    pct = "%";
                }

            } else if (stockdelim.length == 2) {
                thisTaxa = stockdelim[0].trim();
                stockCode = stockdelim[1].trim();
            } else {
                thisTaxa = null;
            }

            TaxaVO askTaxa = new TaxaVO();

            String query = null;
            // Codes 7 and 8 call dedicated storage lookups and skip the list and status checks
            // below. Codes 1 to 6 choose a named query. Any other code leaves both null, which
            // ends as "NOT FOUND".
            if (taxaCodeType.equals("7")) {
                theTaxa = storage.getTaxaByTSN(thisTaxa, stockCode);
            } else if (taxaCodeType.equals("8")) {
                theTaxa = storage.getTaxaByAphiaID(thisTaxa, stockCode);
            } else if (taxaCodeType.equals("1")) {
                askTaxa.setNodc(thisTaxa);
                query = "getTaxaByNODCcode";
                // NODC lookups drop the wildcard on the first try. The empty-result retry below
                // still appends %.
                pct = "";
            } else if (taxaCodeType.equals("2")) {
                query = "getTaxaByNorwegianname";
            } else if (taxaCodeType.equals("3") || taxaCodeType.equals("6")) {
                query = "getTaxaByScientificname";
            } else if (taxaCodeType.equals("4")) {
                query = "getTaxaByEnglishname";
            } else if (taxaCodeType.equals("5")) {
                query = "getTaxaByRussianname";
            }
            if (query != null) {
                List<TaxaVO> taxalist = storage.getTaxaByQueryType(askTaxa, query, thisTaxa + pct, stockCode);
                // An empty first result is retried once with a trailing %.
                if (taxalist.isEmpty()) {
                    pct = "%";
                    taxalist = storage.getTaxaByQueryType(askTaxa, query, thisTaxa + pct, stockCode);
                }
                // With several matches, every entry with status 3 or higher is dropped. The one
                // exception is status 4 when the Norwegian name "ukjent" was asked for.
                if (taxalist.size() > 1) {
                    // Remove taxa with wrong validstatus
                    // 1 = Correct approved taxa
                    // 2 = Provisional approved taxa
                    // 3 = Check
                    List<TaxaVO> invalidTaxaList = new ArrayList<>();
                    for (TaxaVO taxaVO : taxalist) {
                        if (taxaVO.getValidstatus() != null) {
                            if (taxaVO.getValidstatus() >= 3) {
                                // Hack N/A kan importere ukjent
                                if (taxaVO.getValidstatus() == 4 && taxaCodeType.equals("2") && taxaCodeOne.equalsIgnoreCase("ukjent")) {
                                    // Tillat taxa norske navn ukjent
                                } else {
                                    invalidTaxaList.add(taxaVO);
                                }
                            }

                        }
                    }

                    if (!invalidTaxaList.isEmpty()) {
                        {
                            for (TaxaVO taxaToRemove : invalidTaxaList) {
                                taxalist.remove(taxaToRemove);
                            }
                        }
                    }

                    // Still ambiguous: for code 2 the first entry whose Norwegian name equals the
                    // input ignoring case wins, and for code 3 the same test runs on the
                    // scientific name. If nothing matches exactly, the first entry is used and a
                    // warning lists all candidates.
                    if (taxalist.size() > 1) {
                        String taxaFound = "";
                        for (TaxaVO taxaVO : taxalist) {
                            if (!taxaFound.isEmpty()) {
                                taxaFound += "," + taxaVO.getNorwegianname() + "(" + taxaVO.getScientificname() + ")";
                            } else {
                                taxaFound = taxaVO.getNorwegianname() + "(" + taxaVO.getScientificname() + ")";
                            }

                            if (theTaxa == null && taxaCodeType.equals("2") && taxaCodeOne.trim().equalsIgnoreCase(taxaVO.getNorwegianname().trim())) {
                                theTaxa = taxaVO;

                            } else if (theTaxa == null && taxaCodeType.equals("3") && taxaCodeOne.trim().equalsIgnoreCase(taxaVO.getScientificname().trim())) {
                                theTaxa = taxaVO;
                            }
                        }
                        if (theTaxa == null) {
                            // Multiple Taxa found, take first in list
                            theTaxa = taxalist.get(0);
                            LOG.log(Level.WARNING, "Multiple Taxa found for code :{0}:{1}:", new Object[]{taxaCodeType, taxaCodeOne});
                            LOG.log(Level.WARNING, "Taxa list :{0}: Taxa used :{1}:", new Object[]{taxaFound, (theTaxa.getNorwegianname() + "(" + theTaxa.getScientificname() + ")")});
                            errorMsg.append("WARNING: Multiple Taxa found for code :").append(taxaCodeType).append(":").append(taxaCodeOne).append(": ");
                            errorMsg.append("Taxa list :").append(taxaFound).append(": Taxa used :").append(theTaxa.getNorwegianname()).append("(").append(theTaxa.getScientificname()).append(")").append(": ");
                        }

                    } else if (taxalist.size() == 1) {
                        theTaxa = taxalist.get(0);
                    } else {
                        theTaxa = null;
                        LOG.log(Level.WARNING, "Multiple Taxa with code :{0}:{1}: found but status not valid", new Object[]{taxaCodeType, taxaCodeOne});
                        errorMsg.append("Multiple Taxa with code :").append(taxaCodeType).append(":").append(taxaCodeOne).append(": found but status not valid").append(" : ");

                    }
                    // Marks that a status problem was already reported, so the generic "NOT FOUND"
                    // message below is not added as well.
                    checkedStatus = true;
                } else if (taxalist.size() == 1) {
                    // Check status
                    //1 = Correct approved taxa
                    //2 = Provisional approved taxa
                    //3 = Check
                    //4 = Uncertain
                    //5 = Certainly incorrect
                    theTaxa = taxalist.get(0);
                    if (theTaxa.getValidstatus() != null) {
                        // A single match is rejected only for status 3 or 5. Status 4 passes here,
                        // though it is removed from a multi-match list.
                        if (theTaxa.getValidstatus() == 3 || theTaxa.getValidstatus() == 5) {
                            LOG.log(Level.WARNING, "One Taxa with code :{0}:{1}: found but status ({2}) is not valid", new Object[]{taxaCodeType, taxaCodeOne, theTaxa.getValidstatus()});
                            errorMsg.append("One Taxa with code :").append(taxaCodeType).append(":").append(taxaCodeOne).append(": found but status (").append(theTaxa.getValidstatus()).append(") is not valid").append(" : ");
                            theTaxa = null;
                        }
                    }
                    checkedStatus = true;

                }
            }
            // Reached when the query found nothing even after the wildcard retry, or when the code
            // type had no query.
            if (theTaxa == null && !checkedStatus) {
                LOG.log(Level.WARNING, "Error Taxa NOT FOUND :{0}:{1}:", new Object[]{taxaCodeType, taxaCodeOne});
                errorMsg.append("Error Taxa NOT FOUND :").append(taxaCodeType).append(":").append(taxaCodeOne).append(": ");
            }
            taxaMap.put(taxaCodeType + taxaCodeOne, theTaxa);
            if (errorMsg.length() > 0) {
                setLevelInfo(errorMsg.toString());
            }
            return theTaxa;
        } catch (NumberFormatException e) {
            LOG.log(Level.SEVERE, "Error selecting Taxa:{0}:{1}:{2}", new Object[]{taxaCodeType, taxaCodeOne, e.getMessage()});
            setLevelInfo("Error selecting Taxa:" + taxaCodeType + ":" + taxaCodeOne + ":" + e.getMessage());
        }
        return null;
    }

    /**
     * Get stock based on code type Stock name will be extracted from taxaCodeOne
     *
     * @param taxaCodeType
     * @param taxaCodeOne
     * @return
     */
    protected StockVO getStock(String taxaCodeType, String taxaCodeOne) {
        // Uses the same cache-key scheme as getTaxa. The stock code is the part after the
        // apostrophe, and it is looked up together with this record's idTaxa. That is why the
        // constructor's taxon lookup must have run first.
        if (stockMap.containsKey(taxaCodeType + taxaCodeOne)) {
            return stockMap.get(taxaCodeType + taxaCodeOne);
        } else if (!dbAccess) {
            StockVO theStock = new StockVO();
            theStock.init();
            stockMap.put(taxaCodeType + taxaCodeOne, theStock);
            return theStock;
        }
        StockVO theStock = null;
        String stockCode = null;
        String[] elements = taxaCodeOne.split("'");
        // With no apostrophe, or more than one, no query runs and null is cached for the key.
        if (elements.length == 1) {
            stockCode = null;
        } else if (elements.length == 2) {
            stockCode = elements[1].trim();
        }
        if (stockCode != null) {
            Map<String, Object> myStockMap = new HashMap<>();
            myStockMap.put("h_name", stockCode);
            myStockMap.put("h_id_taxa", getIdTaxa());
            theStock = storage.getStockByTaxaAndName(myStockMap);
            if (theStock == null) {
                LOG.log(Level.WARNING, "NOT FOUND {0}:{1}", new Object[]{taxaCodeType, taxaCodeOne});
                setLevelInfo("NOT FOUND " + taxaCodeType + ":" + taxaCodeOne + ":");
            }
        }

        stockMap.put(taxaCodeType + taxaCodeOne, theStock);
        return theStock;
    }

    /**
     * Lookup udplistelement based on udpname and element name. Store found
     * element in cache
     *
     * @param udpname
     * @param name
     * @return
     */
    protected UdpListelementVO getudpelement(String udpname, String name) {
        // A fresh empty element is returned, and nothing is cached, while dbAccess is off.
        if (!dbAccess) {
            return new UdpListelementVO((String) null);
        }
        UdpListelementVO theUdpelement;
        udpname = udpname.trim();
        name = name.trim();
        // Only successful lookups are cached. A miss returns a new empty element each time, so the
        // query and the warning repeat on every call for that key.
        if (udpMap.containsKey(udpname + name)) {
            theUdpelement = udpMap.get(udpname + name);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("h_udplistelementname", name);
            params.put("h_udpname", udpname);
            theUdpelement = storage.getUDPlistElementByElementNameAndUDPName(params);
            if (theUdpelement == null) {
                LOG.log(Level.WARNING, "UdpListelement not found for {0}:{1}.", new Object[]{udpname, name});
                setLevelInfo("UdpListelement not found for " + udpname + ":" + name + ":");
                theUdpelement = new UdpListelementVO((String) null);
            } else {
                udpMap.put(udpname + name, theUdpelement);
            }
        }
        return theUdpelement;
    }

    /**
     * Lookup udplistelement based on udpname and station date. Store found
     * element in cache
     *
     * @param udpname
     * @param name
     * @param stationDate
     * @return
     */
    protected UdpListelementVO getudpelement(String udpname, String name, Date stationDate) {
        // The cache key ignores the date. An element found under any date is checked again against
        // each station date.
        if (!dbAccess) {
            return new UdpListelementVO((String) null);
        }
        UdpListelementVO theUdpelement;
        udpname = udpname.trim();
        name = name.trim();
        if (udpMap.containsKey(udpname + name)) {
            theUdpelement = udpMap.get(udpname + name);
            if (stationDate != null) {
                // A cached element outside its valid-from/valid-to range for this station gives an
                // empty element. It stays in the cache for other dates.
                if (!IMRdate.isValidDate(theUdpelement.getValidfrom(), theUdpelement.getValidto(), stationDate)) {
                    // Sync this return with return for missing element change return if changed here
                    LOG.log(Level.WARNING, "UdpListelement with udp name {0} and code {1} with from date {2} to {3} is not valid for station with date {4}.",
                            new Object[]{udpname, name,
                                theUdpelement.getValidfrom(),
                                theUdpelement.getValidto(), stationDate});
                    setLevelInfo("UdpListelement with udp name " + udpname + " and code " + name + " with from date " + theUdpelement.getValidfrom() + " to " + theUdpelement.getValidto() + " is not valid for station with date " + stationDate + ".");
                    theUdpelement = new UdpListelementVO((String) null);
                }
            }
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("h_udplistelementname", name);
            params.put("h_udpname", udpname);
            params.put("h_date", stationDate);

            theUdpelement = storage.getUDPlistElementByElementNameUDPNameAndDate(params);
            if (theUdpelement == null) {
                // With a blank name the miss returns null, not an empty element, so callers must
                // handle null here.
                if (name == null || name.isEmpty()) {
                    // Warning for this handeld in calling process no warning here now
                } else {
                    LOG.log(Level.WARNING, "UdpListelement not found for {0}:{1}.", new Object[]{udpname, name});
                    setLevelInfo("UdpListelement not found for " + udpname + ":" + name + ":");
                    theUdpelement = new UdpListelementVO((String) null);
                }
            } else if (stationDate != null && !IMRdate.isValidDate(theUdpelement.getValidfrom(), theUdpelement.getValidto(), stationDate)) {
                LOG.log(Level.WARNING, "UdpListelement with udp name {0} and code {1} with from date {2} to {3} is not valid for station with date {4}.",
                        new Object[]{udpname, name,
                            theUdpelement.getValidfrom(),
                            theUdpelement.getValidto(), stationDate});
                setLevelInfo("UdpListelement with udp name " + udpname + " and code " + name + " with from date " + theUdpelement.getValidfrom() + " to " + theUdpelement.getValidto() + " is not valid for station with date " + stationDate + ".");
                theUdpelement = new UdpListelementVO((String) null);
            } else {
                udpMap.put(udpname + name, theUdpelement);
            }
        }
        return theUdpelement;
    }

    /**
     * Walks sample to catch to fishstation with two storage reads. Each read replaces the
     * placeholder holding only an id with the stored object.
     */
    protected FishstationVO getCurrentFishstationVO(SampleBO currentSample) {
        SampleVO sampleVO = currentSample.getSampleVO();
        CatchVO catchVO = new CatchVO();
        catchVO.setId(sampleVO.getId_catch());
        catchVO = storage.getCatchById(catchVO);
        FishstationVO fishstationVO = new FishstationVO();
        fishstationVO.setId(catchVO.getIdFishstation());
        fishstationVO = storage.getFishstationByID(fishstationVO);
        return fishstationVO;
    }

    /**
     * Same walk as the sample overload, starting one level lower with a read of the individual's
     * sample.
     */
    protected FishstationVO getCurrentFishstationVO(IndividualBO currentIndividual) {
        SampleVO sampleVO = new SampleVO();
        sampleVO.setId(currentIndividual.getId_sample());
        sampleVO = storage.getSampleById(sampleVO);
        CatchVO catchVO = new CatchVO();
        catchVO.setId(sampleVO.getId_catch());
        catchVO = storage.getCatchById(catchVO);
        FishstationVO fishstationVO = new FishstationVO();
        fishstationVO.setId(catchVO.getIdFishstation());
        fishstationVO = storage.getFishstationByID(fishstationVO);
        return fishstationVO;
    }

    /**
     * A special short cut to get the fish station
     *
     * @param currentFishstation
     * @return
     */
    protected FishstationVO getCurrentFishstationVO(FishstationBO currentFishstation) {
        // No storage read: the business object already holds its station.
        return currentFishstation.getFishstationVO();
    }

    /**
     *
     * @return countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     *
     * @return day
     */
    public Integer getDay() {
        return day;
    }

    /**
     *
     * @return month
     */
    public Integer getMonth() {
        return month;
    }

    /**
     *
     * @return recType
     */
    public char getRecType() {
        return recType;
    }

    /**
     *
     * @return sampleNo
     */
    public String getSampleNo() {
        return sampleNo;
    }

    /**
     *
     * @return seriesNo
     */
    public int getSeriesNo() {
        return seriesNo;
    }

    /**
     *
     * @return ship
     */
    public String getShip() {
        return ship;
    }

    /**
     *
     * @return shipCode
     */
    public int getShipCode() {
        return shipCode;
    }

    /**
     *
     * @return species
     */
    public String getSpecies() {
        return species;
    }

    /**
     *
     * @return speciesCode
     */
    public String getSpeciesCode() {
        return speciesCode;
    }

    /**
     *
     * @return stationNo
     */
    public Integer getStationNo() {
        return stationNo;

    }

    /**
     *
     * @return year
     */
    public Integer getYear() {
        // The column holds three digits. Values 900 to 999 map to 1900-1999 and anything else is
        // counted from 2000, so 985 gives 1985 and 12 gives 2012.
        if (900 <= year && year <= 999) {
            return year + 1000;
        } else {
            return year + 2000;
        }
    }

    /**
     *
     * @return idTaxa
     */
    public String getIdTaxa() {
        return idTaxa;
    }

    /**
     *
     * @return str
     */
    public String getStr() {
        // The line as given to the constructor, before any taxa rewrite.
        return str;
    }

    /**
     *
     * @return dbAccess
     */
    public static boolean isDbAccess() {
        return dbAccess;
    }

    public static void setDbAccess(boolean aDbAccess) {
        dbAccess = aDbAccess;
    }

    public static void addListener(SyncListener syncListener) {
        listeners.add(syncListener);
    }

    public void removeListener(SyncListener syncListener) {
        // An instance method on the static list. It removes every entry equal to the argument, for
        // all instances.
        listeners.removeIf(listener -> listener.equals(syncListener));
    }

    /**
     * Appends the original input line and a newline so each message shows its source. With no
     * listeners the message goes nowhere.
     */
    public void setLevelInfo(String s) {
        s += "Input string :" + str + ":\n";
        if (listeners.size() > 0) {
            for (SyncListener listener : listeners) {
                listener.setLevelInfo(s);
            }
        }
    }

    /**
     * Replace ambigous taxa with structured name
     *
     * @param line
     * @return
     */
    public static String fixAmbigousTaxa(String line) {
        // Takes columns 26-39, the code-type character plus the 12-character name, so keys in
        // SPDUtils.orgfixTaxa include that leading code.
        String org = Conversion.safeSubstring(line, 26, 39).trim();
        String fix = SPDUtils.orgfixTaxa.get(org);

        if (fix != null) {
            // The replacement is padded to 13 characters to match the slice it replaces, keeping
            // the later columns such as the sample number at their positions.
            fix = StrUtils.rightPad(fix, 13, ' ');
            line = StrUtils.replaceString(line, fix, org, 26);
        }

        return line;
    }

}
