package no.torteno.sea2data.system.nmdbio.dlg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import no.torteno.guibase.controls.JFilterComboBox;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The modal dialog lists the REF species; a helper thread picks one as a user would and presses
 * OK. Needs a display (xvfb-run -a).
 */
@ExtendWith(NMDBIOTestSupport.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a dialog left open must not hang the build
public class NMDBIOSpeciesDlgTest {

    @Test
    void chosenReferenceSpeciesReplacesTheUnknownName() throws Exception {
        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        // A one-slot array lets the helper hand back the name the dialog shows.
        String[] shown = new String[1];
        Thread user = new Thread(() -> {
            try {
                NMDBIOSpeciesDlg dlg = NMDBIOTestSupport.await(NMDBIOSpeciesDlg.class, d -> true);
                // The components are read and changed on the event dispatch thread.
                SwingUtilities.invokeAndWait(() -> {
                    shown[0] = NMDBIOTestSupport.find(dlg.getContentPane(), JTextField.class, new ArrayList<>()).get(0).getText();
                    // Picked by the name the list shows, as text committed in the box
                    NMDBIOTestSupport.find(dlg.getContentPane(), JFilterComboBox.class, new ArrayList<>()).get(0).setSelectedItem("sild");
                });
                NMDBIOTestSupport.click(dlg, "OK");
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        user.start();
        // The constructor shows the modal dialog and returns only after OK, so the helper thread
        // must start before it.
        NMDBIOSpeciesDlg dlg = new NMDBIOSpeciesDlg(null, true, sa.getEf(), "SILDX", null);
        user.join(5000);
        dlg.dispose();

        assertEquals("SILDX", shown[0]);
        // The species is picked as lower-case sild, and the reference species found carries the
        // name SILD.
        assertEquals("SILD", dlg.getCurrentSelectedSpecies().getValueAsString("norwegianname"));
    }
}
