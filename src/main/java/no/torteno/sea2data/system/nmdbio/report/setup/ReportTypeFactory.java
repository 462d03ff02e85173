/*
 * Defines the integer report type codes, plus the English species names and default minimum
 * lengths that the catch journal setups use, and builds the map from type code to setup object.
 * The codes fall into two groups bounded by REPORT_OVT_FIRST..LAST (0 to 15) and
 * REPORT_HI_FIRST..LAST (100 to 102), with REPORT_ZEROGROUP at 199 outside both. fillMap creates
 * one new setup per code and then hands the entry framework to every catch journal setup in the
 * map.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

import java.util.Map;

import no.torteno.sea2data.guibase.entryframework.IEntryFramework;

public final class ReportTypeFactory {
    
    /**
     * Codes 0 to 15 are contiguous, and fillMap registers exactly one setup for each of them; the
     * has... checks in CatchJournalSetup compare getReportType against these values.
     */
    public static final int REPORT_COD_TRAWL = 0;
    public static final int REPORT_REDFISH_TRAWL = 1;
    public static final int REPORT_SHRIMP_TRAWL = 2;
    public static final int REPORT_SEINE = 3;
    public static final int REPORT_CAPELIN_TRAWL = 4;
    public static final int REPORT_HERRING_TRAWL = 5;
    public static final int REPORT_HALIBUT_TRAWL = 6;
    public static final int REPORT_MACKEREL_TRAWL = 7;
    public static final int REPORT_HORSEMACKEREL_TRAWL = 8;
    public static final int REPORT_LINE = 9;
    public static final int REPORT_SAITHE_PURSE = 10;
    public static final int REPORT_SUMMARY = 11;   
    public static final int REPORT_LFQ5CM = 12;
    public static final int REPORT_INDUSTRY_TRAWL = 13;
    public static final int REPORT_GREATERARGENTINE_TRAWL = 14;
    public static final int REPORT_MACKEREL_SEINE = 15;
    
    
    /**
     * Boxed bounds of the first group, spanning 0 through 15, which also takes in REPORT_SUMMARY
     * and REPORT_LFQ5CM.
     */
    public static final Integer REPORT_OVT_FIRST = REPORT_COD_TRAWL;
    public static final Integer REPORT_OVT_LAST = REPORT_MACKEREL_SEINE;
    
    public static final int REPORT_STUV = 100;
    public static final int REPORT_KYSTREF = 101;
    public static final int REPORT_EXPERIMENTAL_SHIP = 102;
    public static final int REPORT_ZEROGROUP = 199;
    
    /**
     * Bounds 100 to 102; REPORT_ZEROGROUP at 199 lies outside this span as well as the first one.
     */
    public static final Integer REPORT_HI_FIRST = REPORT_STUV;
    public static final Integer REPORT_HI_LAST = REPORT_EXPERIMENTAL_SHIP;
    
    /**
     * CatchJournalSetup.getSpeciesLabelName matches these against the species reference field
     * englishname, so they have to correspond to those reference values.
     */
    public static final String ATLANTIC_COD = "atlantic cod";
    public static final String HADDOCK = "haddock";    
    public static final String SAITHE = "saithe";
    public static final String GREENLANDHALIBUT = "greenland halibut";
    public static final String NORWAY_REDFISH = "norway redfish";
    public static final String GOLDEN_REDFISH = "golden redfish";
    public static final String DEEPWATER_REDFISH = "deepwater redfish";
    public static final String CAPELIN = "capelin";
    public static final String HERRING = "atlantic herring";
    public static final String GREATER_ARGENTINE = "greater argentine";
    public static final String MACKEREL = "mackerel";
    public static final String HORSEMACKEREL = "horse mackerel";
    
    /**
     * Seed values for the minValues arrays; IndustryTrawlSetup takes the INDUSTRY variants. Each
     * setup builds its own new array from them, so changing one setup's minimum length, directly
     * or through loadConfig, does not affect another.
     */
    public static final Integer ATLANTIC_COD_DEFAULT_MINLENGTH = 44;
    public static final Integer ATLANTIC_COD_INDUSTRY_MINLENGTH = 40;
    public static final Integer HADDOCK_DEFAULT_MINLENGTH = 40;
    public static final Integer HADDOCK_INDUSTRY_MINLENGTH = 31;
    public static final Integer SAITHE_DEFAULT_MINLENGTH = 45;
    public static final Integer SAITHE_INDUSTRY_MINLENGTH = 40;    
    public static final Integer GREENLANDHALIBUT_DEFAULT_MINLENGTH = 45;
    public static final Integer GOLDENREDFISH_DEFAULT_MINLENGTH = 30;
    public static final Integer NORWAYREDFISH_DEFAULT_MINLENGTH = 30;
    public static final Integer DEEPWATERREDFISH_DEFAULT_MINLENGTH = 30;
    public static final Integer MACKEREL_DEFAULT_MINLENGTH = 30;
    public static final Integer CAPELIN_DEFAULT_MINLENGTH = 11;
    public static final Integer HERRING_DEFAULT_MINLENGTH = 25;
    public static final Integer GREATERARGENTINE_DEFAULT_MINLENGTH = 27;

    /**
     * Puts one new setup per code into the caller's map; Map.put replaces any existing entry for a
     * key, so calling it again discards the earlier setups along with any settings they had
     * loaded.
     */
    public static void fillMap(Map<Integer, ReportSetup> reportTypeMap, IEntryFramework ef) {
        
        reportTypeMap.put(REPORT_COD_TRAWL, new CodTrawlSetup());
        reportTypeMap.put(REPORT_REDFISH_TRAWL, new RedFishTrawlSetup());
        reportTypeMap.put(REPORT_SHRIMP_TRAWL, new ShrimpTrawlSetup());
        reportTypeMap.put(REPORT_SEINE, new SeineSetup());
        reportTypeMap.put(REPORT_INDUSTRY_TRAWL, new IndustryTrawlSetup());
        reportTypeMap.put(REPORT_CAPELIN_TRAWL, new CapelinTrawlSetup());
        reportTypeMap.put(REPORT_HERRING_TRAWL, new HerringTrawlSetup());
        reportTypeMap.put(REPORT_HALIBUT_TRAWL, new HalibutTrawlSetup());
        reportTypeMap.put(REPORT_MACKEREL_TRAWL, new MackerelTrawlSetup());
        reportTypeMap.put(REPORT_HORSEMACKEREL_TRAWL, new HorseMackerelTrawlSetup());
        reportTypeMap.put(REPORT_LINE, new LineTrawlSetup());
        reportTypeMap.put(REPORT_SAITHE_PURSE, new SaithePurseSetup());
        reportTypeMap.put(REPORT_GREATERARGENTINE_TRAWL, new GreaterArgentineTrawlSetup());
        reportTypeMap.put(REPORT_MACKEREL_SEINE, new MackerelSeineSetup());
        reportTypeMap.put(REPORT_SUMMARY, new SummaryReportSetup());
        
        reportTypeMap.put(REPORT_STUV, new STUVSetup());
        // These three entries use the generic classes directly, with a null template path and zero
        // columns.
        reportTypeMap.put(REPORT_LFQ5CM, new StationRangeSetup(REPORT_LFQ5CM, "LFQ 5 cm", null, 0));
        reportTypeMap.put(REPORT_KYSTREF, new ReportSetup(REPORT_KYSTREF, "KystRef", null, 0));
        reportTypeMap.put(REPORT_EXPERIMENTAL_SHIP, new ReportSetup(REPORT_EXPERIMENTAL_SHIP, "Prøveb\u00e5t", null, 0));
        reportTypeMap.put(REPORT_ZEROGROUP, new ZeroGroupSetup());
      
        // Runs after all puts and covers every value in the map, including any the caller added
        // beforehand; setups that are not CatchJournalSetup, such as STUVSetup and the generic
        // entries above, do not receive ef from this method.
        for(ReportSetup rs:reportTypeMap.values()) {
            if(rs instanceof CatchJournalSetup) {
                ((CatchJournalSetup)rs).setEf(ef);
            }
        }
    }
    
}
