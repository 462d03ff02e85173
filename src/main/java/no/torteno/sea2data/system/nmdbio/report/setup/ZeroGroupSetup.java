package no.torteno.sea2data.system.nmdbio.report.setup;

/**
 * 0-group survey report: one row per station from row 7, 84 columns.
 */
public class ZeroGroupSetup extends ReportSetup {

    private static final String ZEROGROUP_NAME = "0-gruppe";
    private static final String ZEROGROUP_URL = "/no/torteno/sea2data/system/nmdbio/report/0-gruppe.xls";

    public ZeroGroupSetup() {
        // Extends ReportSetup directly, so it has no species list and no station range.
        super(ReportTypeFactory.REPORT_ZEROGROUP, ZEROGROUP_NAME, ZEROGROUP_URL, 84);
    }
}
