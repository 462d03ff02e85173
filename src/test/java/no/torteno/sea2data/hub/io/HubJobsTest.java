/*
 * Runs the hub import and export jobs against the nmd_jobs_test database. readLogs builds the
 * database and a mission once, writes a pos log and a ref log in the CRUISE_LOG folder layout, and
 * hands the folder to HubDataFileReaderService. The tests then query the nmdhub tables it filled
 * and run both exports over that data. The database and the temporary folder are static and
 * shared, so a test that adds rows must remove them again for the counts in the other tests to
 * hold.
 */
package no.torteno.sea2data.hub.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.mission.db.NmdTestDatabase;
import no.torteno.sea2data.mission.vo.MissionVO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The hub jobs on nmd_jobs_test: the pos/ref log reader (with its UDP values) fills the hub
 * schema, and the two exports write kurs.dat/st*.dat and the PGNAPES file from it.
 */
class HubJobsTest {

    static MissionVO mission;
    @TempDir
    static Path dir;

    @BeforeAll
    static void readLogs() throws Exception {
        NmdTestDatabase.create();
        mission = NmdTestDatabase.mission();
        // A position point, then a bottom trawl start (station 007) with wind 7.5 m/s from 270.
        write("CRUISE_LOG/TRACK/pos1.log",
                line("120000", "3100", "000", "", "", ""),
                line("120500", "1600", "001", "007", "7.5", "270"));
        write("CRUISE_LOG/ACTIVITY/ref1.log", line("121000", "1601", "001", "007", "", ""));
        HubDataFileReaderService reader = new HubDataFileReaderService(false, mission, dir.toString(), dir.resolve("hub.log").toString());
        // A TaskBase with an empty job is passed where the reader expects a task to report to.
        reader.work(new TaskBase(task -> { }));
    }

    /** A pos/ref log line of 39 fields: cruise, date, time, event, ref station, station, ... */
    static String line(String time, String event, String ref, String station, String wind, String windDir) {
        // Every slot starts as an empty string, so join writes empty fields instead of the word
        // null; index 38 always has text, so each line ends with a non-empty field.
        String[] f = new String[39];
        Arrays.fill(f, "");
        f[1] = "2020103"; f[2] = "05.05.2020"; f[3] = time; f[4] = event; f[5] = ref; f[6] = station;
        f[11] = "100.5"; f[12] = "6030.00N"; f[13] = "00530.00E"; f[14] = "250"; f[15] = "20";
        f[20] = wind; f[21] = windDir; f[29] = "3.5"; f[30] = "90";
        // Fields 34 and 35 are filled only on lines with a station, and their values come back
        // below as the serialNumber and wireLength UDP values.
        f[34] = station.isEmpty() ? "" : "70001"; f[35] = station.isEmpty() ? "" : "600"; f[38] = "haul " + station;
        return String.join(",", f);
    }

    static void write(String name, String... lines) throws Exception {
        Path p = dir.resolve(name);
        Files.createDirectories(p.getParent());
        Files.write(p, Arrays.asList(lines), StandardCharsets.UTF_8);
    }

    @Test
    void readerStoresTracksMeasurementsStationsAndUdpValues() throws Exception {
        // Three log lines give three track rows, and all but one of them point to a following
        // track.
        assertEquals(3L, NmdTestDatabase.scalar("select count(*) from nmdhub.track"));
        assertEquals(2L, NmdTestDatabase.scalar("select count(*) from nmdhub.track where idnext is not null"));
        // The 7.5 written to field 20 of the station line is read back as a track measurement.
        assertEquals(7.5, NmdTestDatabase.scalar("select m.value from nmdhub.trackmeasurement m join nmdreference.trackmeasurementtype t"
                + " on t.id = m.idtrackmeasurementtype where t.code = 4"));
        // Station 007 is on both the pos start line and the ref line, which gives two station rows
        // with that number.
        assertEquals(2L, NmdTestDatabase.scalar("select count(*) from nmdhub.station where stationno = '007'"));
        assertEquals("001", NmdTestDatabase.scalar("select refstationno from nmdhub.superstation"));
        assertEquals(70001L, NmdTestDatabase.scalar("select u.valueinteger from nmdhub.udpvalue u join nmdreference.vobjectproperty p"
                + " on p.id = u.id_vobjectproperty where p.propertyname = 'serialNumber' limit 1"));
        assertEquals(600.0, NmdTestDatabase.scalar("select u.valuedouble from nmdhub.udpvalue u join nmdreference.vobjectproperty p"
                + " on p.id = u.id_vobjectproperty where p.propertyname = 'wireLength' limit 1"));
        assertEquals(2L, NmdTestDatabase.scalar("select count(*) from nmdhub.filesread"));
    }

    @Test
    void positionsKeepTheLastMinuteDigit() {
        // 30.5 minutes is 30.5/60 = 0.50833 degrees, so the half minute in the last digit is kept;
        // W makes the longitude negative.
        assertEquals(60.50833, PositionRefactorer.refactorLatitude("6030.5N"), 1e-5);
        assertEquals(-5.50833, PositionRefactorer.refactorLongitude("00530.5W"), 1e-5);
    }

    @Test
    void posLogOpeningWithALineWithoutEventCodeStartsAtItsFirstTrack() throws Exception {
        // 4 May has no earlier tracks to link to; the first line makes no track.
        write("early/pos0.log", line("120000", "", "", "", "", "").replace("05.05.2020", "04.05.2020"),
                line("120100", "3100", "000", "", "", "").replace("05.05.2020", "04.05.2020"));
        try {
            new PosRefLogReader(mission, new TaskBase(task -> { }), new EventCodeResourceFile().getEventCodesAsStream(), true)
                    .readAfileForDataReader(false, dir.resolve("early/pos0.log").toString(), null);

            // The file record's start track must be the track made from this file, which lies
            // before the tracks of readLogs, not one of those later tracks.
            assertEquals(NmdTestDatabase.scalar("select id from nmdhub.track where dateclock < '2020-05-05'"),
                    NmdTestDatabase.scalar("select idtrackstart from nmdhub.filesread where filename = 'pos0.log'"));
        } finally {
            // the other tests count the rows of the logs read in readLogs
            NmdTestDatabase.scalar("with t as (delete from nmdhub.track where dateclock < '2020-05-05' returning id),"
                    + " u as (delete from nmdhub.udpvalue where id_guid in (select id from t) returning id),"
                    + " f as (delete from nmdhub.filesread where filename = 'pos0.log' returning id) select count(*) from t");
        }
    }

    @Test
    void exportTracksAndStationsWritesKursAndStartStations() throws Exception {
        // A separate subfolder keeps this export's files apart from the logs and from the other
        // outputs.
        Path out = Files.createDirectories(dir.resolve("export"));
        ExportHubTracksAndStations.getInstance().export(out.toFile(), mission);
        List<String> kurs = Files.readAllLines(out.resolve("kurs.dat"));
        // One kurs.dat line per track; the first carries latitude 6030.00N converted to 60.5.
        assertEquals(3, kurs.size());
        assertTrue(kurs.get(0).contains("60.5"), kurs.get(0));
        // A station file is named after event 1600 of the pos log, and none is written for event
        // 1601 of the ref log.
        assertTrue(new File(out.toFile(), "st1600.dat").isFile());
        assertFalse(new File(out.toFile(), "st1601.dat").isFile());
    }

    @Test
    void exportToPgnapesWritesTheStartStationWithItsWind() throws Exception {
        Path file = dir.resolve("hub.pgnapes.txt");
        new ExportHubToPGNAPES().export(mission, file.toString(), new TaskBase(task -> { }));
        List<String> lines = Files.readAllLines(file);
        // The first line is not checked; the second is the single station row.
        assertEquals(2, lines.size(), String.join("\n", lines));
        // Values trace back to line(): 100.5 from field 11, 60.5 and 5.5 from the positions, 250.0
        // from field 14, 270.0 and 7.5 from wind fields 21 and 20. The nation and call sign come
        // from NmdTestDatabase.mission.
        assertEquals(Arrays.asList("NOR", "LMEL", "2020103", "007", "BTRAWL", "2020", "100.5", "5", "5", "12", "5",
                "60.5", "5.5", "250.0", "270.0", "7.5"), Arrays.asList(lines.get(1).split("\t")));
    }
}
