/*
 * Configures the redfish trawl catch journal for three redfish species, deepwater, golden and
 * Norway, each with default minimum length 30, plus 19 columns and 15 stations per page; none of
 * the has... gear checks is true for it.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class RedFishTrawlSetup extends CatchJournalSetup {

    private static final String REDFISHTRAWL_NAME = "Uertrål";
    private static final String REDFISHTRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/Fj UER.xls";

    public RedFishTrawlSetup() {
        super(new String[]{ReportTypeFactory.DEEPWATER_REDFISH, ReportTypeFactory.GOLDEN_REDFISH, ReportTypeFactory.NORWAY_REDFISH}, 
                new Integer[]{ReportTypeFactory.DEEPWATERREDFISH_DEFAULT_MINLENGTH, ReportTypeFactory.GOLDENREDFISH_DEFAULT_MINLENGTH, ReportTypeFactory.NORWAYREDFISH_DEFAULT_MINLENGTH}, 
                ReportTypeFactory.REPORT_REDFISH_TRAWL, REDFISHTRAWL_NAME, REDFISHTRAWL_URL, 19, 15);
    }    
}
