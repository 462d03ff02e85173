/*
 * Configures the Greenland halibut trawl catch journal with one species, default minimum length
 * 45, the halibut trawl report type, 15 columns and 15 stations per page.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class HalibutTrawlSetup extends CatchJournalSetup {
    private static final String HALIBUT_TRAWL_NAME = "Blåkveite";
    private static final String HALIBUT_TRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/FJ Blåkveite.xls";

    public HalibutTrawlSetup() {
        super(new String[]{ReportTypeFactory.GREENLANDHALIBUT}, 
                new Integer[]{ReportTypeFactory.GREENLANDHALIBUT_DEFAULT_MINLENGTH}, 
                ReportTypeFactory.REPORT_HALIBUT_TRAWL, HALIBUT_TRAWL_NAME, HALIBUT_TRAWL_URL, 15, 15);
    }

}
