/*
 * Catch journal setup for the shrimp trawl report template, covering four by-catch species: cod,
 * haddock, greenland halibut and redfish.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class ShrimpTrawlSetup extends CatchJournalSetup {

    private static final String SHRIMPTRAWL_NAME = "Reketrål";
    private static final String SHRIMPTRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/Fj Reketrål.xls";

    /**
     * Species and minimum lengths are parallel arrays, one entry per by-catch species in the same
     * order, so adding a species means adding to both arrays.
     */
    public ShrimpTrawlSetup() {
        // One label per by-catch species above the counts in columns 11 to 14: cod, haddock,
        // greenland halibut and redfish.
        super(new String[]{ReportTypeFactory.ATLANTIC_COD, ReportTypeFactory.HADDOCK, ReportTypeFactory.GREENLANDHALIBUT, ReportTypeFactory.NORWAY_REDFISH},
                new Integer[]{ReportTypeFactory.ATLANTIC_COD_DEFAULT_MINLENGTH, ReportTypeFactory.HADDOCK_DEFAULT_MINLENGTH,
                    ReportTypeFactory.GREENLANDHALIBUT_DEFAULT_MINLENGTH, ReportTypeFactory.NORWAYREDFISH_DEFAULT_MINLENGTH},
                ReportTypeFactory.REPORT_SHRIMP_TRAWL, SHRIMPTRAWL_NAME, SHRIMPTRAWL_URL, 15, 15);
    }
}
