/*
 * Exports the reference tables to XML through the area's save dialog, edits the file and imports
 * it again, then checks the lookup answers. A helper thread waits for a dialog holding a file
 * chooser and approves a file in user.home. The export runs as a task whose log must end with the
 * completion message. The edited XML is read back into the same area, so the lookup object built
 * earlier sees the new sex code and the existing one.
 */
package no.torteno.sea2data.system.nmdref.systemarea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import no.torteno.sea2data.applayer.ref.IRefSys;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdref.lbo.RefSys;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Exports the reference tables through the save dialog (a helper thread picks the file), then
 * imports an edited copy. Needs a display (xvfb-run -a).
 */
@ExtendWith(NMDBIOTestSupport.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a dialog left open must not hang the build
public class NMDREFSystemAreaTest {

    @Test
    void exportedRefXmlEditedAndImportedAnswersTheNewCode() throws Exception {
        NMDREFSystemArea ref = (NMDREFSystemArea) NMDBIOTestSupport.standalone().getRefSystemArea();
        IRefSys rs = new RefSys(ref);
        // Code 9 must not exist before the import, otherwise the final assertion would prove
        // nothing.
        assertNull(rs.getItemByTableNameAndKey("sex", "9"));
        File out = new File(System.getProperty("user.home"), "export-ref.xml");
        Thread user = new Thread(() -> {
            try {
                // Waits for any JDialog that contains a JFileChooser, since the save dialog is a
                // plain dialog wrapping the chooser.
                JDialog d = NMDBIOTestSupport.await(JDialog.class,
                        w -> !NMDBIOTestSupport.find(w, JFileChooser.class, new ArrayList<>()).isEmpty());
                // The chooser is set and approved on the event thread, as Swing components expect.
                SwingUtilities.invokeAndWait(() -> {
                    JFileChooser fc = NMDBIOTestSupport.find(d, JFileChooser.class, new ArrayList<>()).get(0);
                    fc.setSelectedFile(out);
                    fc.approveSelection();
                });
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        user.start();
        // runTaskDlg runs the export and returns its log text; "Ferdig." as the last line marks a
        // completed export.
        String log = NMDBIOTestSupport.runTaskDlg(() -> ref.exportToXML(null));
        user.join(5000);
        assertTrue(log.endsWith("Ferdig.\n"));

        String xml = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // The new element goes just before the existing sex code 1 element, so the splice relies
        // on that exact tag being in the export.
        int at = xml.indexOf("<sex code=\"1\">");
        xml = xml.substring(0, at) + "<sex code=\"9\"><description>Testkode</description></sex>" + xml.substring(at);
        File edited = new File(System.getProperty("user.home"), "edited-ref.xml");
        Files.write(edited.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        ref.readXML(edited.getPath());

        assertEquals("Testkode", rs.getItemByTableNameAndKey("sex", "9").getDescription());
        assertEquals("Hunn", rs.getItemByTableNameAndKey("sex", "1").getDescription());
    }
}
