/*
 * Configures the horse mackerel trawl report with 14 columns and 15 stations per page; its species
 * and minimum length arrays are empty, so no minlen attributes are saved or loaded.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class HorseMackerelTrawlSetup extends CatchJournalSetup {

    private static final String HORSEMACKERELTRAWL_NAME = "Hestmakrelltrål";
    private static final String HORSEMACKERELTRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/Fj Hest Makrell.xls";

    public HorseMackerelTrawlSetup() {
        super(new String[] {}, new Integer[] {}, ReportTypeFactory.REPORT_HORSEMACKEREL_TRAWL, HORSEMACKERELTRAWL_NAME, HORSEMACKERELTRAWL_URL, 14, 15);
    }
}
