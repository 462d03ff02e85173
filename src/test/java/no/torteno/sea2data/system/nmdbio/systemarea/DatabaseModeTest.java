/*
 * Runs the NMD-BIO and NMD-REF areas in DATABASE mode against a local PostgreSQL database created
 * for the test. Before all tests, user.home is moved to a temporary directory, the schema is
 * loaded and reference rows are inserted, including a person whose stored password hash decides
 * whether logon works. Each helper call builds a new framework configured for that database. Tests
 * log on, save and read missions, and list a reference table through it. Missions saved in one
 * test stay in the database for the rest of the class.
 */
package no.torteno.sea2data.system.nmdbio.systemarea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.mission.db.NmdTestDatabase;
import no.torteno.sea2data.system.nmdbio.framework.NMDBIOEntryFramework;
import no.torteno.sea2data.system.nmdbio.framework.NMDBIOEntryFrameworkTest;

import org.dom4j.DocumentHelper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The NMD-BIO and NMD-REF areas in DATABASE mode on the local database nmd_dbmode_test, loaded from
 * the shipped SQL (NmdTestDatabase.load), a person postgres/secret and a few reference rows. The server
 * trusts any password; the person row decides the logon.
 */
class DatabaseModeTest {

    static final String DB = "nmd_dbmode_test";
    /**
     * Static, so every test in the class shares the same user.home directory.
     */
    @TempDir
    static Path home;
    static String oldHome;

    @BeforeAll
    static void createDatabase() throws Exception {
        // The old value is kept here so the @AfterAll method can restore it.
        oldHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        NmdTestDatabase.load(DB);
        // The empty password is enough because the server accepts any password. The application's
        // own logon checks the person row instead.
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + DB, "postgres", "");
                Statement st = c.createStatement()) {
            // The password is stored as the hex SHA-256 of the password that loggedOn uses. The
            // other rows give the codes the saved mission needs: mission type 4, nation 58,
            // platform 4174 and cod taxon 164712.
            st.execute("set search_path = nmdreference;"
                    + "insert into person (id, original, username, pwd) values ('p1', 1, 'postgres', encode(sha256('secret'), 'hex'));"
                    + "insert into missiontype (id, original, code, description) values ('mt4', 1, 4, 'Forskningsfartøy');"
                    + "insert into nation (id, original, nation, nationioc, nationname) values ('n58', 1, 58, 'NO', 'Norge');"
                    + "insert into platform (id, original, id_nation, platform, platformname, platformcallsignal, platformiocnodc, platformices, platformnfishregister)"
                    + " values ('pl4174', 1, 'n58', 4174, 'G.O. Sars', 'LMEL', '', '', '');"
                    + "insert into taxa (id, original, tsn, norwegianname, scientificname) values ('t164712', 1, 164712, 'TORSK', 'Gadus morhua');");
        }
    }

    @AfterAll
    static void resetHome() {
        System.setProperty("user.home", oldHome);
    }

    /** A framework whose NMD-BIO area has DATABASE mode and the test database from its config. */
    static NMDBIOSystemArea area() {
        NMDBIOEntryFramework ef = new NMDBIOEntryFramework();
        // init must run before the area can be looked up by name.
        ef.init(false);
        NMDBIOSystemArea sa = (NMDBIOSystemArea) ef.getSystemAreaByName(NMDBIOSystemArea.NMDBIO);
        // The area takes its mode and database name from a config element. Here that is datasource
        // DATABASE and dbname set to the test database.
        sa.loadConfig(DocumentHelper.createElement("systemarea").addAttribute("datasource", "DATABASE").addAttribute("dbname", DB));
        return sa;
    }

    static NMDBIOSystemArea loggedOn() {
        NMDBIOSystemArea sa = area();
        // Each call builds and logs on a fresh framework, so a second call reads only what is in
        // the database.
        assertTrue(sa.logon("localhost", "", "postgres", "secret"));
        return sa;
    }

    @Test
    void logonWithAWrongPasswordIsRefused() {
        assertFalse(area().logon("localhost", "", "postgres", "wrong"));
    }

    @Test
    void missionSavedThroughTheAreaIsReadBackByANewFramework() {
        NMDBIOSystemArea sa = loggedOn();
        NMDBIOEntryFrameworkTest.saveNewMission(sa);

        // A second, newly logged-on framework reads the mission back, so the data must come from
        // the database rather than from the first framework. The code is the key that the mission
        // saved by saveNewMission is expected to carry.
        IMissionBO m2 = loggedOn().getMissionByCode("4-2020-4174-3");
        assertNotNull(m2);
        assertEquals(4174, m2.getPlatform().getPlatform());
        NMDBIOEntryFrameworkTest.assertSavedMission(m2);
    }

    @Test
    void referenceAreaListsATableFromTheDatabase() {
        LevelItem table = LevelItem.lookupLevelItemByKey(loggedOn().getRefSystemArea().getLevelItemsAtSubLevel("table"), "missiontype");
        List<LevelItem> rows = table.getLevelItemsAtSubLevel("missiontype");
        // Only the one mission type row inserted in setup exists, so the list holds exactly that
        // row.
        assertEquals(1, rows.size());
        assertEquals("Forskningsfartøy", rows.get(0).getValueAsString("description"));
    }
}
