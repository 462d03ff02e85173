package no.torteno.sea2data.system.nmdbio.report.setup;

/**
 * Summary over a station range: one row per species with the counts below and over its minimum
 * length and the mean length.
 */
public class SummaryReportSetup extends CatchJournalSetup {

    private static final String SUMMARY_REPORT_NAME = "Oppsummering";
    private static final String SUMMARY_REPORT_URL = "/no/torteno/sea2data/system/nmdbio/report/Oppsummering.xls";

    public SummaryReportSetup() {
        // Species and minimum lengths are paired by index, so both arrays must keep the same order
        // and length.
        super(new String[]{ReportTypeFactory.ATLANTIC_COD, ReportTypeFactory.HADDOCK, ReportTypeFactory.SAITHE},
                new Integer[]{ReportTypeFactory.ATLANTIC_COD_DEFAULT_MINLENGTH,
                    ReportTypeFactory.HADDOCK_DEFAULT_MINLENGTH, ReportTypeFactory.SAITHE_DEFAULT_MINLENGTH},
                ReportTypeFactory.REPORT_SUMMARY, SUMMARY_REPORT_NAME, SUMMARY_REPORT_URL, 11, 0);
    }
}
