/*
 * Builds NMD-BIO areas with standalone() and checks that a mission entered through its business
 * objects is saved to files and read back whole, that the reference area answers lookups from the
 * bundled data, and that display modes hide fields. Each standalone() call gives a new area, so a
 * later call sees only what an earlier one wrote to disk. saveNewMission and assertSavedMission
 * pair up: the first writes one fixed mission, the second checks the values it set.
 */
package no.torteno.sea2data.system.nmdbio.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport.standalone;

import java.io.File;
import java.util.Date;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.IRefSys;
import no.torteno.sea2data.guibase.entryframework.EntryFrameworkHelper;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.mode.NMDBIODisplayModes;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.RefSys;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * NMD-BIO and NMD-REF areas built from the bundled level XML and ref.xml, in a workspace under a
 * temporary user.home.
 */
@ExtendWith(NMDBIOTestSupport.class)
public class NMDBIOEntryFrameworkTest {

    /** Saves mission 4-2020-4174-3 with a station, a cod sample and an individual through the area. */
    public static void saveNewMission(NMDBIOSystemArea sa) {
        // Creates the mission item and wraps it in MissionLBO, so setting the business fields
        // fills the item.
        LevelItem item = sa.createLevelItem("mission", true);
        IMissionBO m = new MissionLBO(item);
        m.setMissionType("4");
        m.setYear(2020);
        m.setPlatform("4174");
        m.setMissionNumber(3);
        // Type, year, platform and number are set before the insert; together they match the key
        // "4-2020-4174-3" the files are named by.
        sa.insertLevelItemInWorkspace("mission", item, false);
        IFishStationBO fs = m.insertFishStation();
        fs.setSerialNo(1);
        fs.setStartDate(IMRdate.strToDate("2020-05-04"));
        fs.setLatitudeStart(60.25);
        ICatchSampleBO cs = fs.insertCatchSample();
        cs.setSpecies("164712");
        cs.setSampleNumber(1);
        cs.setWeight(12.5);
        IIndividualBO ind = cs.insertIndividual();
        ind.setSpecimenNo(1);
        ind.setLength(35.0);
        // Posts a NEW log entry under the mission's key; assertSavedMission checks it as the first
        // mission log.
        sa.postLogistic(item.getAddress(), "NEW", "MISSION", null, item.getKey(), null);
        // Saving writes the mission file and its -log file, both named after the key.
        sa.save(null);
    }

    /** Checks the station, sample, individual and log entry that saveNewMission wrote. */
    public static void assertSavedMission(IMissionBO m2) {
        IFishStationBO fs2 = m2.getFishStationBySerialNo(1);
        assertEquals(60.25, fs2.getLatitudeStart());
        assertEquals("2020-05-04", IMRdate.formatDate(fs2.getStartDate(), "yyyy-MM-dd"));
        ICatchSampleBO cs2 = fs2.getCatchSamples().get(0);
        assertEquals("164712", cs2.getSpecies().getKey());
        assertEquals(12.5, cs2.getWeight());
        // The length is compared with a tolerance, while latitude and weight are compared exactly.
        assertEquals(35.0, cs2.getIndividuals().get(0).getLength(), 1e-9);
        assertEquals("NEW", m2.getMissionlogs().get(0).getAction());
    }

    @Test
    void standaloneMissionIsSavedToItsFilesAndReadBackByANewFramework() {
        NMDBIOSystemArea sa = standalone();
        saveNewMission(sa);

        String key = "4-2020-4174-3";
        assertTrue(new File(sa.getMissionFolder(), key + ".xml").exists());
        assertTrue(new File(sa.getMissionFolder(), key + "-log.xml").exists());

        // A second area built the same way has only the saved files to read from.
        NMDBIOSystemArea sa2 = standalone();
        IMissionBO m2 = sa2.getMissionByCode(key);
        assertNotNull(m2);
        // Platform 4174 is resolved through the reference area to the call signal LMEL.
        assertEquals("LMEL", m2.getPlatform().getCallsignal());
        assertSavedMission(m2);
    }

    @Test
    void levelItemWrittenIntoAMissingFolderReportsTheFailure() {
        NMDBIOSystemArea sa = standalone();
        LevelItem item = sa.createLevelItem("mission", true);
        File missing = new File(sa.getMissionFolder(), "missing/m.xml");
        // The folder "missing" is never created, so the write fails, and that failure must surface
        // as a RuntimeException.
        assertThrows(RuntimeException.class, () -> EntryFrameworkHelper.writeLevelItemXml(item, missing.toString()));
    }

    /** A mission whose stations were not opened is changed and saved; its files keep them. */
    @Test
    void savingAMissionWhoseStationsWereNotOpenedKeepsThem() {
        saveNewMission(standalone());
        // This area loads the mission from its file and changes only the purpose, leaving the
        // stations unopened.
        NMDBIOSystemArea sa = standalone();
        sa.getMissionByCode("4-2020-4174-3").setPurpose("Tokt");
        sa.save(null);

        // A third area reads the saved files, which must still hold the station, sample and fish.
        IMissionBO m2 = standalone().getMissionByCode("4-2020-4174-3");
        assertEquals("Tokt", m2.getPurpose());
        assertSavedMission(m2);
    }

    @Test
    void referenceAreaAnswersSpeciesPlatformAndCodeLookupsFromBundledRefXml() {
        IRefSys rs = new RefSys(standalone().getRefSystemArea());
        assertEquals(164712, rs.getSpeciesByNorwegianName("TORSK", true).getTsn());
        assertEquals(4174, rs.getPlatformByCallSignal("LMEL", new Date()).getPlatform());
        // Code "1" in the sex table is described as "Hunn" in the bundled reference data.
        assertEquals("Hunn", rs.getItemByTableNameAndKey("sex", "1").getDescription());
    }

    @Test
    void displayModeHidesTheFieldsItsFileLeavesOut() {
        NMDBIOSystemArea sa = standalone();
        // The fields belong to the area's level tree, so setDisplayMode changes their hidden flags
        // in place.
        Level individual = sa.getSubLevel("mission").getSubLevelByName("fishstation")
                .getSubLevelByName("catchsample").getSubLevelByName("individual");
        sa.setDisplayMode(NMDBIODisplayModes.getInstance().modeByName(NMDBIODisplayModes.CRAB_MODE));
        assertFalse(individual.getFieldByName("carapacelength").getHidden());
        assertTrue(individual.getFieldByName("vertebrae").getHidden());
        sa.setDisplayMode(NMDBIODisplayModes.getInstance().modeByName(NMDBIODisplayModes.RESEARCH_PELAGIC));
        // Switching to the pelagic research mode shows vertebrae again, so a mode change also
        // clears flags a previous mode set.
        assertFalse(individual.getFieldByName("vertebrae").getHidden());
    }
}
