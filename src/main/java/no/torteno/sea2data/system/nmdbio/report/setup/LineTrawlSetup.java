/*
 * Configures the line catch journal with the same species and default minimum lengths as
 * CodTrawlSetup (44, 40, 45) but the line report type, 18 columns and 17 stations per page;
 * hasMeshSize and hasGridBarDistance return false for it.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class LineTrawlSetup extends CatchJournalSetup {
    private static final String LINE_TRAWL_NAME = "Line";
    private static final String LINE_TRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/FJ line.xls";

    public LineTrawlSetup() {
        super(new String[]{ReportTypeFactory.ATLANTIC_COD, ReportTypeFactory.HADDOCK, ReportTypeFactory.SAITHE}, 
                new Integer[]{ReportTypeFactory.ATLANTIC_COD_DEFAULT_MINLENGTH, 
                    ReportTypeFactory.HADDOCK_DEFAULT_MINLENGTH, ReportTypeFactory.SAITHE_DEFAULT_MINLENGTH}, 
                ReportTypeFactory.REPORT_LINE, LINE_TRAWL_NAME, LINE_TRAWL_URL, 18, 17);
    }
}
