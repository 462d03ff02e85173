/*
 * Configures the greater argentine trawl catch journal: one species with default minimum length
 * 27, its own report type and template path, 25 columns and 15 stations per page.
 */
package no.torteno.sea2data.system.nmdbio.report.setup;

public class GreaterArgentineTrawlSetup extends CatchJournalSetup {

    private static final String GREATERARGENTINETRAWL_NAME = "Vassild";
    private static final String GREATERARGENTINETRAWL_URL = "/no/torteno/sea2data/system/nmdbio/report/FJ Vassild.xls";

    public GreaterArgentineTrawlSetup() {
        super(new String[]{ReportTypeFactory.GREATER_ARGENTINE}, 
                new Integer[]{ReportTypeFactory.GREATERARGENTINE_DEFAULT_MINLENGTH}, 
                ReportTypeFactory.REPORT_GREATERARGENTINE_TRAWL, GREATERARGENTINETRAWL_NAME, 
                GREATERARGENTINETRAWL_URL, 25, 15);
    }
}
