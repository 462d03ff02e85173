package no.torteno.sea2data.system.nmdbio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import no.torteno.guibase.dialogs.TaskDlg;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdbio.framework.NMDBIOEntryFramework;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.systemarea.NBSADataSourceType;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Test helpers for the NMD-BIO jobs: user.home in a fresh temporary folder for each test, a
 * standalone mission in the workspace, and a closer for the modal dialogs the jobs show.
 */
public class NMDBIOTestSupport implements BeforeEachCallback, AfterEachCallback {

    private String oldHome;

    @Override
    public void beforeEach(ExtensionContext ec) throws Exception {
        oldHome = System.getProperty("user.home");
        // Each test gets a new empty user.home, so workspaces and mission files from an earlier
        // test are not read.
        System.setProperty("user.home", java.nio.file.Files.createTempDirectory("nmdbio").toString());
    }

    @Override
    public void afterEach(ExtensionContext ec) {
        // Restored so that later tests in the same JVM see the original home.
        System.setProperty("user.home", oldHome);
    }

    public static NMDBIOSystemArea standalone() {
        NMDBIOEntryFramework ef = new NMDBIOEntryFramework();
        ef.init(false);
        NMDBIOSystemArea sa = (NMDBIOSystemArea) ef.getSystemAreaByName("NMD-BIO");
        // In standalone mode the area keeps its missions as files in its mission folder.
        sa.setDataSourceType(NBSADataSourceType.STANDALONE);
        return sa;
    }

    /** A new mission of the given type in the workspace of sa (year 2020, G.O.Sars, number 1). */
    public static IMissionBO mission(NMDBIOSystemArea sa, String missionType) {
        LevelItem item = sa.createLevelItem("mission", true);
        IMissionBO m = new MissionLBO(item);
        m.setMissionType(missionType);
        m.setYear(2020);
        m.setPlatform("4174");
        m.setMissionNumber(1);
        sa.insertLevelItemInWorkspace("mission", item, false);
        return m;
    }

    /**
     * Searches the whole tree depth first and adds matches in tree order, nested ones included.
     * found is filled and returned, so a new list can be passed inline.
     */
    public static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    /** Clicks the button with the given text in a window found by the predicate. */
    public static void click(Window w, String text) throws Exception {
        // Runs on the event dispatch thread, as Swing requires. If no button has the text, get()
        // throws, and invokeAndWait reports that as an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> find(w, AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> text.equals(b.getText())).findFirst().get().doClick());
    }

    /** Waits up to 20 s for a showing window that matches. */
    public static <W extends Window> W await(Class<W> type, Predicate<W> p) throws InterruptedException {
        // 400 polls of 50 ms give the 20 s limit.
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && p.test(type.cast(w))) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Runs a job that shows a modal TaskDlg: a helper thread waits until the task has finished,
     * keeps the dialog's messages and presses Close. Returns the messages.
     */
    public static String runTaskDlg(Runnable job) throws Exception {
        // A one-slot array lets the closer thread hand back its result.
        String[] out = new String[1];
        Thread closer = new Thread(() -> {
            try {
                TaskDlg dlg = await(TaskDlg.class, d -> true);
                JTextArea ta = find(dlg.getContentPane(), JTextArea.class, new ArrayList<>()).get(0);
                // Waits up to another 20 s for the closing line Ferdig. If it never appears, the
                // text so far is kept and Close is pressed anyway.
                for (int i = 0; i < 400 && !ta.getText().endsWith("Ferdig.\n"); i++) {
                    Thread.sleep(50);
                }
                out[0] = ta.getText();
                click(dlg, "Close");
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        // The closer is a daemon, so a closer still waiting cannot keep the JVM alive.
        closer.setDaemon(true);
        closer.start();
        // The job blocks on this thread while its modal dialog is open, so the closer must already
        // be running.
        job.run();
        // Waits at most 20 s. If the closer failed or is still waiting, the result is null.
        closer.join(20000);
        return out[0];
    }
}
