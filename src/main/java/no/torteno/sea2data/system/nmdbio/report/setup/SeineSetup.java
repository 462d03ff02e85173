/*
 * Catch journal setup for the seine report template, covering cod, haddock and saithe, each with
 * its default minimum length.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class SeineSetup extends CatchJournalSetup {

    private static final String SEINE_NAME = "Snurrevad";
    private static final String SEINE_URL = "/no/torteno/sea2data/system/nmdbio/report/Fj Snurrevad.xls";

    /**
     * The species array and the minimum-length array are parallel: entry i of each describes the
     * same species, so both must keep the same length and order.
     */
    public SeineSetup() {
        // Below/above pairs for cod, haddock and saithe in columns 11 to 16.
        super(new String[]{ReportTypeFactory.ATLANTIC_COD, ReportTypeFactory.HADDOCK, ReportTypeFactory.SAITHE},
                new Integer[]{ReportTypeFactory.ATLANTIC_COD_DEFAULT_MINLENGTH,
                    ReportTypeFactory.HADDOCK_DEFAULT_MINLENGTH, ReportTypeFactory.SAITHE_DEFAULT_MINLENGTH},
                ReportTypeFactory.REPORT_SEINE, SEINE_NAME, SEINE_URL, 17, 15);
    }
}
