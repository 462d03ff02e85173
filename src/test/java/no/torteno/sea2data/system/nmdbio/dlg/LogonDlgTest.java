package no.torteno.sea2data.system.nmdbio.dlg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdbio.systemarea.NBSADataSourceType;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Activating the NMD-BIO area shows the logon dialog; a helper thread picks the data source and
 * presses OK. Needs a display (xvfb-run -a).
 */
@ExtendWith(NMDBIOTestSupport.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a dialog left open must not hang the build
public class LogonDlgTest {

    @Test
    void choosingStandaloneMakesTheAreaReadTheMissionFiles() throws Exception {
        NMDBIOSystemArea saved = NMDBIOTestSupport.standalone();
        NMDBIOTestSupport.mission(saved, "4");
        // Saved as files under this test's user.home, so the second area can load the mission once
        // standalone is chosen.
        saved.save(null);

        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        sa.setDataSourceType(NBSADataSourceType.DATABASE); // the source last used; no database is touched
        // activate blocks while the modal logon dialog is open, so the user acts from another
        // thread that starts first.
        Thread user = new Thread(() -> {
            try {
                LogonDlg dlg = NMDBIOTestSupport.await(LogonDlg.class, d -> true);
                // The label is written with a Unicode escape so the encoding of the source file
                // cannot change it.
                NMDBIOTestSupport.click(dlg, "Frittst\u00e5ende (filer)");
                NMDBIOTestSupport.click(dlg, "OK");
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        user.start();
        sa.activate();
        // The wait is bounded so a helper that never finds the dialog cannot hold the test past 5
        // s.
        user.join(5000);

        assertEquals(NBSADataSourceType.STANDALONE, sa.getDataSourceType());
        assertEquals("LMEL", sa.getMissionByCode("4-2020-4174-1").getPlatform().getCallsignal());
        assertEquals(1, sa.getWorkspaceMissions().size());
    }
}
