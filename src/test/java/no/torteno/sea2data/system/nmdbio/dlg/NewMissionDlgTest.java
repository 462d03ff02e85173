/*
 * Drives the modal new-mission dialog from a helper thread and checks what pressing OK does to a
 * standalone NMD-BIO area. The test thread builds a mission level item with a year and opens the
 * dialog. The helper waits for the dialog, then fills the combo boxes and text fields on the event
 * thread and clicks OK. Afterwards the test expects a workspace mission keyed by type, year,
 * platform and period, the new item as the active level item, and the same key in the area's
 * mission string.
 */
package no.torteno.sea2data.system.nmdbio.dlg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemProvider;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.systemarea.NMDREFSystemArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * A helper thread fills the modal new-mission dialog as a user would and presses OK. Needs a
 * display (xvfb-run -a).
 */
@ExtendWith(NMDBIOTestSupport.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a dialog left open must not hang the build
public class NewMissionDlgTest {

    /**
     * Reaches the named text field of the dialog by reflection; setAccessible lets the test write
     * it even when the field is not visible from this package.
     */
    private static void type(NewMissionDlg dlg, String field, String text) throws Exception {
        java.lang.reflect.Field f = NewMissionDlg.class.getDeclaredField(field);
        f.setAccessible(true);
        ((JTextField) f.get(dlg)).setText(text);
    }

    @Test
    void filledDialogAddsTheMissionToTheWorkspaceOfAStandaloneArea() throws Exception {
        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        // The level item behind the mission; it is compared with the framework's active level item
        // once the dialog has closed.
        LevelItem item = sa.createLevelItem("mission", true);
        IMissionBO m = new MissionLBO(item);
        m.setYear(2020); // the platform list is built from the year the dialog opens with
        Thread user = new Thread(() -> {
            try {
                // The helper cannot touch the dialog until the test thread has opened it, so it
                // first waits for a NewMissionDlg window to appear.
                NewMissionDlg dlg = NMDBIOTestSupport.await(NewMissionDlg.class, d -> true);
                SwingUtilities.invokeAndWait(() -> {
                    try {
                        // The items are looked up in the reference area: mission type code 4 and
                        // platform 4174, the parts that reappear in the expected key
                        // "4-2020-4174-2".
                        dlg.jMissionTypeCB.setSelectedFilteredItem(NMDREFSystemArea.lookupTableItem(sa.getEf(), "missiontype", "4"));
                        dlg.jPlatformCB.setSelectedFilteredItem(NMDREFSystemArea.lookupTableItem(sa.getEf(), "platform", "4174"));
                        type(dlg, "txtStartDate", "01.05.2020");
                        type(dlg, "txtStopDate", "20.05.2020");
                        type(dlg, "txtPeriod", "2");
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                });
                NMDBIOTestSupport.click(dlg, "OK");
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        user.start();
        NewMissionDlg dlg = new NewMissionDlg(m);
        // The dialog is modal, so setVisible blocks the test thread until the helper's OK click
        // closes it.
        dlg.setVisible(true);
        // The wait is capped at 5 seconds so that a helper stuck on a missing dialog cannot hold
        // the test.
        user.join(5000);
        dlg.dispose();

        assertTrue(dlg.okIsClicked);
        // The key joins mission type 4, the year 2020 set before opening, platform 4174 and the
        // typed period 2.
        assertNotNull(LevelItemProvider.lookupLevelItemByKey(sa.getWorkspaceMissions(), "4-2020-4174-2"));
        assertEquals(item, sa.getEf().getActiveLevelItem());
        assertEquals("4-2020-4174-2", sa.getMissionsStr());
    }
}
