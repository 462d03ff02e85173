package no.torteno.sea2data.system.nmdbio.report.setup;

/**
 * Catch journal for purse seine on saithe: only saithe, with its default minimum length.
 */
public class SaithePurseSetup extends CatchJournalSetup {

    private static final String SAITHEPURSE_NAME = "Seinot";
    /**
     * Must match the .xls resource name exactly, spaces included.
     */
    private static final String SAITHEPURSE_URL = "/no/torteno/sea2data/system/nmdbio/report/Fj Seinot.xls";

    public SaithePurseSetup() {
        // One saithe pair in columns 12 and 13; cod and haddock weights follow in 15 and 17.
        super(new String[]{ReportTypeFactory.SAITHE}, new Integer[]{ReportTypeFactory.SAITHE_DEFAULT_MINLENGTH},
                ReportTypeFactory.REPORT_SAITHE_PURSE, SAITHEPURSE_NAME, SAITHEPURSE_URL, 18, 15);
    }
}
