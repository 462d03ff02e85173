/*
 * Configures the mackerel seine catch journal: mackerel with default minimum length 30, 17 columns
 * and 15 stations per page; hasDepthSeine is true for this type.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class MackerelSeineSetup extends CatchJournalSetup {
    private static final String MACKERELNOT_NAME = "Makrellnot";
    private static final String MACKERELNOT_URL = "/no/torteno/sea2data/system/nmdbio/report/FJ Makrellnot.xls";

    public MackerelSeineSetup() {
        super(new String[]{ReportTypeFactory.MACKEREL}, 
                new Integer[]{ReportTypeFactory.MACKEREL_DEFAULT_MINLENGTH}, 
                ReportTypeFactory.REPORT_MACKEREL_SEINE, MACKERELNOT_NAME, MACKERELNOT_URL, 17, 15);
    }
}
