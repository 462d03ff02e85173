/*
 * Configures the capelin catch journal: one species with its default minimum length, the capelin
 * trawl report type, a 27-column layout and 40 stations per page.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class CapelinTrawlSetup extends CatchJournalSetup {
    private static final String CAPELIN_TRAWL_NAME = "Lodde";
    private static final String CAPELIN_TRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/Fj lodde.xls";

    public CapelinTrawlSetup() {
        super(new String[]{ReportTypeFactory.CAPELIN}, new Integer[]{ReportTypeFactory.CAPELIN_DEFAULT_MINLENGTH}, ReportTypeFactory.REPORT_CAPELIN_TRAWL, CAPELIN_TRAWL_NAME, CAPELIN_TRAWL_URL, 27, 40);
    }  
    
}
