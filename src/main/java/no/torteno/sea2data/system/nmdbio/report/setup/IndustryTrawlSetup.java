/*
 * Configures the industry trawl catch journal for cod, haddock and saithe like CodTrawlSetup, but
 * with the industry minimum lengths 40, 31 and 40, 22 columns and 31 stations per page.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class IndustryTrawlSetup extends CatchJournalSetup {
    private static final String INDUSTRY_TRAWL_NAME = "Industritrål";
    private static final String INDUSTRY_TRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/Fj Industritrål.xls";

    public IndustryTrawlSetup() {
        super(new String[]{ReportTypeFactory.ATLANTIC_COD, ReportTypeFactory.HADDOCK, ReportTypeFactory.SAITHE}, 
                new Integer[]{ReportTypeFactory.ATLANTIC_COD_INDUSTRY_MINLENGTH, 
                    ReportTypeFactory.HADDOCK_INDUSTRY_MINLENGTH, ReportTypeFactory.SAITHE_INDUSTRY_MINLENGTH}, 
                ReportTypeFactory.REPORT_INDUSTRY_TRAWL, INDUSTRY_TRAWL_NAME, INDUSTRY_TRAWL_URL, 22, 31);
    }
}
