/*
 * Configures the mackerel trawl catch journal: mackerel with default minimum length 30, 19 columns
 * and 15 stations per page; it has seine depth fields but no mesh size.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class MackerelTrawlSetup extends CatchJournalSetup {
    private static final String MACKERELTRAWL_NAME = "Makrelltrål";
    private static final String MACKERELTRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/FJ Makrelltral.xls";

    public MackerelTrawlSetup() {
        super(new String[]{ReportTypeFactory.MACKEREL}, 
                new Integer[]{ReportTypeFactory.MACKEREL_DEFAULT_MINLENGTH}, 
                ReportTypeFactory.REPORT_MACKEREL_TRAWL, MACKERELTRAWL_NAME, MACKERELTRAWL_URL, 19, 15);
    }
}
