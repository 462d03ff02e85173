/*
 * Configures the herring trawl catch journal: one species with default minimum length 25, 27
 * columns and 40 stations per page, the same layout figures as the capelin setup.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class HerringTrawlSetup extends CatchJournalSetup {
    private static final String HERRING_TRAWL_NAME = "Sild";
    private static final String HERRING_TRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/Fj sild.xls";

    public HerringTrawlSetup() {
        super(new String[]{ReportTypeFactory.HERRING}, new Integer[]{ReportTypeFactory.HERRING_DEFAULT_MINLENGTH}, ReportTypeFactory.REPORT_HERRING_TRAWL, HERRING_TRAWL_NAME, HERRING_TRAWL_URL, 27, 40);
    }    
}
