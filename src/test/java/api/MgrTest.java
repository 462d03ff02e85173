/*
 * Holds the helper that builds a PostgreSQL test database, plus two tests on one built from
 * pgnapes-rows.sql. The dump test wires real cruise filter, result and SQL components together
 * through a minimal WindowManager placed in the default lookup, then checks the dumped text and
 * the SQL shown. The logon test checks that each logon call reports its own outcome. Other test
 * classes call createStandIn and reuse Mgr.con, closing it themselves.
 */
package api;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import main.CruiseFilterTopComponent;
import main.ResultTopComponent;
import main.SqlusedTopComponent;
import main.TablesTopComponent;
import no.torteno.sea2data.pgnapesclient.core.PgNapesClientConverter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.TopComponentGroup;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

/** The table dump filtered by cruise and the logon, against the PostgreSQL stand-in in stubs/pgnapes. */
class MgrTest {

    /** Makes database db on the local server from the stand-in schema and the rows beside this class, and points the setting at it. */
    static void createStandIn(String db, String rows) throws Exception {
        // Drops and recreates the database while connected to the postgres maintenance database,
        // since a database cannot be dropped from inside itself; with (force) ends other sessions
        // still using it. The name is concatenated into the SQL, so it must be a plain identifier.
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "");
                Statement s = c.createStatement()) {
            s.execute("drop database if exists " + db + " with (force)");
            s.execute("create database " + db);
        }
        String url = "jdbc:postgresql://127.0.0.1:5432/" + db;
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            // The schema script is read relative to the working directory, while the rows resource
            // is resolved relative to this class's package. Each whole script runs in a single
            // execute call.
            s.execute(new String(Files.readAllBytes(Paths.get("stubs/pgnapes/pgnapes.sql")), "UTF-8"));
            s.execute(new String(MgrTest.class.getResourceAsStream(rows).readAllBytes(), "UTF-8"));
        }
        System.setProperty("pgnapes.jdbc.url", url);
    }

    @BeforeAll
    static void createDatabase() throws Exception {
        createStandIn("pgnapes_test", "pgnapes-rows.sql");
        System.setProperty("pgnapes.jdbc.user", "postgres");
        // Cleared so these tests do not start on a connection left by another class.
        Mgr.con = null;
    }

    @AfterAll
    static void reset() throws Exception {
        System.clearProperty("pgnapes.jdbc.url");
        System.clearProperty("pgnapes.jdbc.user");
        // Guarded because the tests may end without a connection having been opened.
        if (Mgr.con != null) {
            Mgr.con.close();
        }
    }

    @Test
    void logbookDumpForSelectedCruiseSortsByNumericTime() {
        CruiseFilterTopComponent filter = new CruiseFilterTopComponent();
        ResultTopComponent result = new ResultTopComponent();
        SqlusedTopComponent sqlused = new SqlusedTopComponent();
        filter.componentOpened();
        // The quote in cruise A'B is doubled, giving a valid SQL literal list. Before any
        // selection, both cruises are in it.
        assertEquals("'A''B','C1'", filter.getCruiseFilter());
        ((JList<?>) ((JScrollPane) filter.getComponent(0)).getViewport().getView()).setSelectedIndex(1);

        // The list selected above is the view of the filter's first child, a scroll pane. Picking
        // index 1 narrows the filter to C1 alone, as the SQL check at the end confirms.
        TablesTopComponent tables = new TablesTopComponent();
        // executeWith makes Windows the default lookup only while the dump runs, so a
        // WindowManager fetched from it then finds these component instances by ID.
        Lookups.executeWith(Lookups.singleton(new Windows(filter, result, sqlused)),
                () -> Mgr.dump(tables.getLogBookQuery(), "logbook"));

        String[] lines = result.resultText.getText().split("\n");
        assertTrue(lines[0].startsWith("country\tvessel\tcruise\tstation\tsttype\tyear\tlog\tmonth\tday\thour\tmin\t"), lines[0]);
        // A header plus the two logbook rows of C1.
        assertEquals(3, lines.length);
        assertEquals("9", lines[1].split("\t")[9]);
        // Column 9 is hour. 9 before 10 shows a numeric sort, since text order would put 10 first.
        assertEquals("10", lines[2].split("\t")[9]);
        assertTrue(sqlused.sqlText.getText().contains("where cruise in ('C1')"), sqlused.sqlText.getText());
    }

    @Test
    void logonReportsOutcomeOfThisAttempt() {
        // A good logon comes first, so the failed one below shows the result reflects this attempt
        // and not an earlier success.
        assertTrue(PgNapesClientConverter.logon("postgres", ""));
        // Closes the error dialog Mgr.connect shows when a display is present.
        Timer closer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog) {
                    w.dispose();
                }
            }
        });
        // The timer fires on the event thread every 100 ms until it is stopped in finally, closing
        // any dialog the failing logon shows.
        closer.start();
        try {
            assertFalse(PgNapesClientConverter.logon("nosuchuser", ""));
        } finally {
            closer.stop();
        }
    }

    /** Window manager that finds the given components by their preferred IDs, as the window system does. */
    static class Windows extends WindowManager {
        final TopComponent[] tcs;
        Windows(TopComponent... tcs) { this.tcs = tcs; }
        /**
         * Returns the first component, in constructor order, whose simple class name equals the
         * ID, or null when none matches.
         */
        public TopComponent findTopComponent(String id) {
            for (TopComponent tc : tcs) {
                if (tc.getClass().getSimpleName().equals(id)) {
                    return tc;
                }
            }
            return null;
        }
        /**
         * The remaining members are inert, so only component lookup has any effect.
         */
        public Mode findMode(String s) { return null; }
        public Mode findMode(TopComponent tc) { return null; }
        public Set<? extends Mode> getModes() { return Collections.emptySet(); }
        public Frame getMainWindow() { return null; }
        public void updateUI() { }
        protected Component createTopComponentManager(TopComponent tc) { return null; }
        public Workspace createWorkspace(String a, String b) { return null; }
        public Workspace findWorkspace(String s) { return null; }
        public Workspace[] getWorkspaces() { return new Workspace[0]; }
        public void setWorkspaces(Workspace[] w) { }
        public Workspace getCurrentWorkspace() { return null; }
        public TopComponentGroup findTopComponentGroup(String s) { return null; }
        public void addPropertyChangeListener(PropertyChangeListener l) { }
        public void removePropertyChangeListener(PropertyChangeListener l) { }
        protected void topComponentOpen(TopComponent tc) { }
        protected void topComponentClose(TopComponent tc) { }
        protected void topComponentRequestActive(TopComponent tc) { }
        protected void topComponentRequestVisible(TopComponent tc) { }
        protected void topComponentDisplayNameChanged(TopComponent tc, String s) { }
        protected void topComponentHtmlDisplayNameChanged(TopComponent tc, String s) { }
        protected void topComponentToolTipChanged(TopComponent tc, String s) { }
        protected void topComponentIconChanged(TopComponent tc, Image i) { }
        protected void topComponentActivatedNodesChanged(TopComponent tc, Node[] n) { }
        protected boolean topComponentIsOpened(TopComponent tc) { return false; }
        protected Action[] topComponentDefaultActions(TopComponent tc) { return new Action[0]; }
        protected String topComponentID(TopComponent tc, String s) { return s; }
    }
}
