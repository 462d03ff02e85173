/*
 * Configures the cod trawl catch journal for three species, cod, haddock and saithe, with default
 * minimum lengths 44, 40 and 45 in that order, an 18-column layout and 15 stations per page.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class CodTrawlSetup extends CatchJournalSetup {
    private static final String CODTRAWL_NAME = "Torsketrål";
    private static final String CODTRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/Fj Torsketrål.xls";

    public CodTrawlSetup() {
        super(new String[]{ReportTypeFactory.ATLANTIC_COD, ReportTypeFactory.HADDOCK, ReportTypeFactory.SAITHE}, 
                new Integer[]{ReportTypeFactory.ATLANTIC_COD_DEFAULT_MINLENGTH, 
                    ReportTypeFactory.HADDOCK_DEFAULT_MINLENGTH, ReportTypeFactory.SAITHE_DEFAULT_MINLENGTH}, 
                ReportTypeFactory.REPORT_COD_TRAWL, CODTRAWL_NAME, CODTRAWL_URL, 18, 15);
    }

}
