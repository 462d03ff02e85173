/*
 * Tests the reference value-object layer against two real PostgreSQL databases, a work one and an
 * archive one, loaded once for the class. createDatabases registers a connection with each of the
 * work and archive providers from DBConnectionManager; the tests then insert value objects through
 * those providers or the static ISP calls and read them back. They cover logon and role rights,
 * reads by id and by key, refusal of an older edit, and SyncData moving rows from archive to work
 * directly or through an exported file. Rows persist across tests, so each test uses its own key
 * values.
 */
package no.torteno.sea2data.reference.db;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.core.db.DBConnection;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.mission.db.NmdTestDatabase;
import no.torteno.sea2data.reference.sync.SyncData;
import no.torteno.sea2data.reference.vo.DatabaseVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PersonVO;
import no.torteno.sea2data.reference.vo.PersonroleVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.RoleVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpVO;
import no.torteno.sea2data.reference.vo.VobjectVO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The reference data layer on the local PostgreSQL (127.0.0.1:5432, trust auth): creates the databases
 * nmd_test (work) and nmd_test_archive from the shipped SQL of the four schemas (NmdTestDatabase.load).
 */
class ReferenceDatabaseTest {

    /**
     * These names go both to NmdTestDatabase.load and to each DBConnection, so the providers
     * connect to the databases just loaded.
     */
    static final String WORK = "nmd_test", ARCHIVE = "nmd_test_archive";
    /**
     * Shared by all tests: set once in createDatabases and never reset.
     */
    static IValueObjectServiceProvider work, archive;

    @BeforeAll
    static void createDatabases() throws Exception {
        NmdTestDatabase.load(WORK);
        NmdTestDatabase.load(ARCHIVE);
        // Not "localhost": there every write is allowed whatever the roles.
        work = DBConnectionManager.getWorkInstance();
        // Both connections pass "nmdreference" and the postgres user with an empty password, as
        // trust auth allows.
        work.registerDBConnection(new DBConnection("127.0.0.1", WORK, "nmdreference", "postgres", ""));
        archive = DBConnectionManager.getArchiveInstance();
        archive.registerDBConnection(new DBConnection("127.0.0.1", ARCHIVE, "nmdreference", "postgres", ""));
    }

    @Test
    void logonGivesTheRightsOfTheRolesAndRefusesAWrongPassword() throws Exception {
        // The database record is inserted first because each person's PersonroleVO links to its
        // id.
        DatabaseVO db = new DatabaseVO();
        db.init();
        db.setShortname("nmdreference");
        ISP.insert(db, true);
        // The first person gets privilege level 1 and the second level 2; the assertions below
        // show that level 1 gives full access to TaxaVO and level 2 does not.
        person("ola", "secret", role("admin", 1), db);
        person("kari", "pass", role("guest", 2), db);

        PersonVO ask = new PersonVO();
        ask.setUsername("ola");
        ask.setPwd("secret");
        // logon returns one PersonroleVO per role the person holds, here a single one for the
        // nmdreference database.
        List<PersonroleVO> roles = work.logon(ask);
        assertEquals(1, roles.size());
        assertEquals("nmdreference", roles.get(0).getDatabasename());
        assertEquals("ola", work.getLoginPerson().getUsername());
        assertTrue(work.hasFullDBAccess(TaxaVO.class));
        // a wrong old password changes nothing, so the right one still works after it
        assertThrows(IllegalAccessException.class, () -> ISP.changeOwnPassword("wrong", "fresh"));
        ISP.changeOwnPassword("secret", "fresh");
        ask.setPwd("fresh");
        // The new password logs on and still yields the one role.
        assertEquals(1, work.logon(ask).size());

        ask.setUsername("kari");
        ask.setPwd("pass");
        assertEquals(1, work.logon(ask).size());
        assertFalse(work.hasFullDBAccess(TaxaVO.class));

        ask.setPwd("secret");
        // A wrong password gives null, not an empty list or an exception.
        assertNull(work.logon(ask));
    }

    /**
     * Inserts a role with the given name and privilege level and returns it, so callers can take
     * its id.
     */
    static RoleVO role(String name, int level) throws Exception {
        RoleVO role = new RoleVO();
        role.init();
        role.setName(name);
        role.setPrivelige_level(level);
        ISP.insert(role, true);
        return role;
    }

    /**
     * Inserts a person plus one PersonroleVO tying it to the role and database by id; role and
     * database must already be inserted.
     */
    static void person(String username, String pwd, RoleVO role, DatabaseVO db) throws Exception {
        PersonVO person = new PersonVO();
        person.init();
        person.setUsername(username);
        person.setPwd(pwd);
        ISP.insert(person, true);
        // The link is built from the person only after the person's insert.
        PersonroleVO pr = new PersonroleVO(person);
        pr.init();
        pr.setId_role(role.getId());
        pr.setId_database(db.getId());
        ISP.insert(pr, true);
    }

    @Test
    void insertedVOIsReadByIdAndKeyAndAnOlderEditIsRefused() throws Exception {
        NationVO nation = new NationVO();
        nation.init();
        nation.setNation(58);
        nation.setNationioc("NO");
        nation.setNationname("Norway");
        ISP.insert(nation, true);

        // NationVO(id) makes a query object carrying only the id.
        NationVO stored = ISP.queryById(new NationVO(nation.getId()));
        assertEquals("Norway", stored.getNationname());
        NationVO byKey = new NationVO();
        // The nation number alone serves as the key here.
        byKey.setNation(58);
        assertEquals(nation.getId(), ISP.queryByKey(byKey).getId());
        // The IDataQueryProvider registered for Lookup answers ISPReference.
        PlatformVO platform = new PlatformVO();
        platform.setId_nation(nation.getId());
        assertEquals("NO", ISPReference.lookupNation(platform).getNationioc());

        stored.setNationname("Noreg");
        // Stamps the copy one minute (60000 ms) older than the stored row, which updateOrInsert
        // must refuse; stamped with the current time, the same update then goes through.
        stored.setLast_edited(new Date(stored.getLast_edited().getTime() - 60000));
        assertThrows(RuntimeException.class, () -> ISP.updateOrInsert(stored));
        stored.setLast_edited(new Date());
        ISP.updateOrInsert(stored);
        assertEquals("Noreg", ISP.queryById(new NationVO(nation.getId())).getNationname());

        // a vo with another id but the same key updates the stored original
        NationVO sameKey = new NationVO();
        // After init this object has an id of its own, so only nation number 58 ties it to the
        // stored row.
        sameKey.init();
        sameKey.setNation(58);
        sameKey.setNationioc("NO");
        sameKey.setNationname("Norge");
        ISP.updateOrInsert(sameKey);
        assertEquals("Norge", ISP.queryById(new NationVO(nation.getId())).getNationname());
    }

    @Test
    void udpMadeFromItsNameIsFoundByKey() throws Exception {
        // The UdpVO is built from its name alone; a second one built the same way serves as the
        // key query.
        UdpVO udp = new UdpVO("SKIPSKODE_SPD");
        udp.init();
        ISP.insert(udp, true);
        assertEquals(udp.getId(), ISP.queryByKey(new UdpVO("SKIPSKODE_SPD")).getId());
    }

    @Test
    void syncCopiesANewArchiveRowToWork() throws Exception {
        TaxaVO cod = new TaxaVO();
        cod.init();
        cod.setTsn(164712);
        cod.setNorwegianname("torsk");
        // The row is written only to the archive, so it can reach work only through the sync.
        archive.insert(cod, true);

        // Maps each database name to the value-object classes to sync, here only TaxaVO under
        // nmdreference.
        Map<String, List<VobjectVO>> objects = Collections.singletonMap("nmdreference", Arrays.asList(new VobjectVO(TaxaVO.class.getName())));
        new SyncData(archive, work, TransferType.COPY_OF_ORIGINAL, SyncDirection.DOWNLOAD_FROM_ARCHIVE_TO_WORK, null,
                new TaskBase(task -> { }), Arrays.asList("nmdreference"), objects, null).syncAllPojosInAllSchemas();

        TaxaVO copy = ISP.queryById(new TaxaVO(cod.getId()));
        assertEquals("torsk", copy.getNorwegianname());
        // COPY_OF_ORIGINAL leaves the work row with original 0.
        assertEquals(0, copy.getOriginal());
    }

    @Test
    void syncFileExportedWithTwoClassesIsImportedWhole() throws Exception {
        NationVO nation = new NationVO();
        nation.init();
        // Nation numbers 77, 78 and 79 differ from 58 and from each other because all tests share
        // the databases and nations are matched by number.
        nation.setNation(77);
        archive.insert(nation, true);
        PlatformVO platform = new PlatformVO();
        platform.init();
        platform.setPlatform(4174);
        archive.insert(platform, true);

        Map<String, List<VobjectVO>> objects = Collections.singletonMap("nmdreference",
                Arrays.asList(new VobjectVO(NationVO.class.getName()), new VobjectVO(PlatformVO.class.getName())));
        // The export name has no .zip, yet the import reads that name with .zip added, so the
        // export must add the extension.
        File file = Files.createTempDirectory("sync").resolve("dataset").toFile();
        exportAndImport(objects, file, new File(file + ".zip"), TransferType.OWNERSHIP_OF_ORIGINAL);

        assertEquals(77, ISP.queryById(new NationVO(nation.getId())).getNation().intValue());
        assertEquals(4174, ISP.queryById(new PlatformVO(platform.getId())).getPlatform().intValue());
    }

    @Test
    void syncFileExportedToAZipNameIsImportedFromIt() throws Exception {
        NationVO nation = new NationVO();
        nation.init();
        nation.setNation(78);
        archive.insert(nation, true);

        Map<String, List<VobjectVO>> objects = Collections.singletonMap("nmdreference", Arrays.asList(new VobjectVO(NationVO.class.getName())));
        // Here the name already ends in .zip, so export and import use the very same file.
        File file = Files.createTempDirectory("sync").resolve("dataset.zip").toFile();
        exportAndImport(objects, file, file, TransferType.OWNERSHIP_OF_ORIGINAL);

        assertEquals(78, ISP.queryById(new NationVO(nation.getId())).getNation().intValue());
    }

    @Test
    void syncFileExportedAsACopyIsImportedAsACopy() throws Exception {
        NationVO nation = new NationVO();
        nation.init();
        nation.setNation(79);
        archive.insert(nation, true);

        Map<String, List<VobjectVO>> objects = Collections.singletonMap("nmdreference", Arrays.asList(new VobjectVO(NationVO.class.getName())));
        File file = Files.createTempDirectory("sync").resolve("dataset.zip").toFile();
        exportAndImport(objects, file, file, TransferType.COPY_OF_ORIGINAL);

        NationVO copy = ISP.queryById(new NationVO(nation.getId()));
        assertEquals(79, copy.getNation().intValue());
        assertEquals(0, copy.getOriginal());
    }

    /** Exports the objects from the archive to exportFile, then imports importFile into work. */
    private void exportAndImport(Map<String, List<VobjectVO>> objects, File exportFile, File importFile, TransferType transferType) throws Exception {
        // the archive database is the exporting side's work database here
        new SyncData(archive, archive, transferType, SyncDirection.EXPORT_FROM_WORK_TO_FILE, exportFile,
                new TaskBase(task -> { }), Arrays.asList("nmdreference"), objects, null).syncAllPojosInAllSchemas();
        // The import goes into work, which the tests then read through ISP.
        new SyncData(archive, work, transferType, SyncDirection.IMPORT_FROM_FILE_TO_WORK,
                importFile, new TaskBase(task -> { }), Arrays.asList("nmdreference"), objects, null).syncAllPojosInAllSchemas();
    }
}
