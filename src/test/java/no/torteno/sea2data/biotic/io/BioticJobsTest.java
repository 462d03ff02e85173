/*
 * Runs biotic jobs against a test database. One mission with trawl station 7, serial 70001, a cod
 * catch and one sample is inserted once before all tests and kept in static fields. Each test adds
 * its own individuals or reference rows to that shared tree and then runs one job: hub linking,
 * restriction checks, the PGNAPES, SPD and BIOTIC exports, the BO tree export, or a filtered
 * dataset. Rows stay between tests, so each test uses individual numbers that no other test uses.
 */
package no.torteno.sea2data.biotic.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.biotic.restriction.BioticRestrictions;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.bo.FilterBO;
import no.torteno.sea2data.core.filter.DefaultUDF;
import no.torteno.sea2data.core.filter.UDF;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.mission.db.NmdTestDatabase;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.DBConnectionManager;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.ISPReference;
import no.torteno.sea2data.reference.filter.FilteredDatasetTaskJob;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.PlatformcodesysVO;
import no.torteno.sea2data.reference.vo.RestrictionVO;
import no.torteno.sea2data.reference.vo.RestrictionValueVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;
import no.torteno.sea2data.reference.vo.VobjectVO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Biotic jobs on nmd_jobs_test with a mission holding trawl station 7 (serial 70001) with a cod catch
 * and one sample; each test adds the individuals it needs.
 */
class BioticJobsTest {

    /**
     * Shared rows made in createMission; tests read their ids but never replace them.
     */
    static MissionVO mission;
    static TaxaVO cod;
    static FishstationVO fishstation;
    static CatchVO catchVO;
    static SampleVO sample;

    @BeforeAll
    static void createMission() throws Exception {
        // The database must exist before any insert, and mission() gives the row the rest of the
        // tree hangs from.
        NmdTestDatabase.create();
        mission = NmdTestDatabase.mission();
        cod = new TaxaVO();
        cod.init();
        cod.setTsn(164712);
        cod.setPgnapes("COD");
        cod.setNorwegianname("torsk");
        ISP.insert(cod, true);
        EquipmentVO trawl = new EquipmentVO();
        trawl.init();
        trawl.setCode(3270);
        ISP.insert(trawl, true);
        // Code system 4 with code "58G2" for the mission's platform; the exports below show the
        // code split into country "58" and platform code "G2".
        PlatformcodesysVO sys4 = new PlatformcodesysVO();
        sys4.init();
        sys4.setPlatformcodesys(4);
        ISP.insert(sys4, true);
        PlatformcodeVO code = new PlatformcodeVO();
        code.init();
        code.setId_platform(mission.getId_platform());
        code.setId_platformcodesys(sys4.getId());
        code.setPlatformcode("58G2");
        ISP.insert(code, true);
        fishstation = new FishstationVO();
        fishstation.init();
        fishstation.setIdMission(mission.getId());
        fishstation.setIdPlatform(mission.getId_platform());
        fishstation.setIdEquipment(trawl.getId());
        fishstation.setSerialNo(70001);
        fishstation.setStationNo(7);
        fishstation.setYear(2020);
        // The stop date is thirty minutes after the start, as 30 * 60000 ms.
        fishstation.setStartDate(new Date(1588672800000L));
        fishstation.setStopDate(new Date(1588672800000L + 30 * 60000));
        ISP.insert(fishstation, true);
        catchVO = new CatchVO();
        catchVO.init();
        catchVO.setIdFishstation(fishstation.getId());
        catchVO.setIdTaxa(cod.getId());
        ISP.insert(catchVO, true);
        sample = new SampleVO();
        sample.init();
        sample.setId_catch(catchVO.getId());
        sample.setSampleNo(1);
        sample.setSampleTotalWeight(12.5);
        ISP.insert(sample, true);
    }

    /**
     * Inserts a new list element on every call, so two calls with the same name give two rows with
     * different ids.
     */
    static UdpListelementVO listelement(String name) throws Exception {
        UdpListelementVO element = new UdpListelementVO();
        element.init();
        element.setName(name);
        ISP.insert(element, true);
        return element;
    }

    /** Individual no with length 0.25, weight 0.5, length type "1", sex "2" and special stage "3" (a UDP value). */
    static IndividualVO measuredIndividual(int no) throws Exception {
        IndividualVO individual = new IndividualVO();
        individual.init();
        individual.setId_sample(sample.getId());
        individual.setIndividualNo(no);
        individual.setLength(0.25);
        individual.setWeight(0.5);
        // Length type and sex are stored as ids of list elements named "1" and "2"; the export
        // checks below see the sex as "2", the name rather than the id.
        individual.setIdLengthType(listelement("1").getId());
        individual.setIdSex(listelement("2").getId());
        ISP.insert(individual, true);
        // The special stage is not a column of the individual but a UDP value tied to it through
        // the "specialstage" property, pointing at list element "3".
        UdpValueVO stage = new UdpValueVO(individual);
        stage.init();
        stage.setIdVObjectProperty(ISPReference.getVObjectPropertyId(IndividualVO.class, "specialstage"));
        stage.setValueUdpListGuid(listelement("3").getId());
        ISP.insert(stage, true);
        return individual;
    }

    /**
     * Individual with only a number and a length, for checks that need no codes.
     */
    static IndividualVO individual(int no, double length) throws Exception {
        IndividualVO individual = new IndividualVO();
        individual.init();
        individual.setId_sample(sample.getId());
        individual.setIndividualNo(no);
        individual.setLength(length);
        ISP.insert(individual, true);
        return individual;
    }

    @Test
    void validateWithHubLinksTheFishstationToTheHubStation() throws Exception {
        // The hub station is numbered "007", while the fishstation's number is 7.
        StationVO station = new StationVO(mission);
        station.init();
        station.setStationno("007");
        station.setIdDatabase("database-nmdbiotic");
        ISP.insert(station, true);

        // After validation, the fishstation row carries the hub station's id, which is read back
        // fresh from the database by id.
        new BioticDataFileReaderService(false, mission, "/nonexistent", "/tmp/biotic.log").validateWithHub();

        FishstationVO ask = new FishstationVO();
        ask.setId(fishstation.getId());
        assertEquals(station.getId(), ISP.queryById(ask).getIdStation());
    }

    @Test
    void restrictionFlagsALengthPastItsLimitAndPassesOneWithin() throws Exception {
        VobjectVO vobject = new VobjectVO("IndividualVO");
        vobject.init();
        ISP.insert(vobject, true);
        VobjectPropertyVO property = new VobjectPropertyVO();
        property.init();
        property.setId_vobject(vobject.getId());
        property.setPropertyname("length");
        property.setNameinformula("length");
        ISP.insert(property, true);
        // Restriction "!length!" with type "<=", given a cod limit of 1.0 on IndividualVO, so any
        // length above 1.0 should be flagged.
        RestrictionVO restriction = new RestrictionVO();
        restriction.init();
        restriction.setName("max length");
        restriction.setFormula("!length!");
        restriction.setRtype("<=");
        ISP.insert(restriction, true);
        RestrictionValueVO limit = new RestrictionValueVO();
        limit.init();
        limit.setId_taxa(cod.getId());
        limit.setId_u_vobject(vobject.getId());
        limit.setId_u_restriction(restriction.getId());
        limit.setDouble_value(1.0);
        ISP.insert(limit, true);

        // Lengths 1.2, 0.5 and 12000.0 against the limit 1.0: the first and last go past it and
        // are flagged, the middle one is within; results are checked by input position.
        List<BaseVO> checked = new BioticRestrictions().hasRestrictions(Arrays.asList(individual(1, 1.2), individual(2, 0.5),
                individual(3, 12000.0)));

        assertEquals(Boolean.TRUE, checked.get(0).getTriggeredRestriction());
        assertNotEquals(Boolean.TRUE, checked.get(1).getTriggeredRestriction());
        // a formula result of five integer digits is still read
        assertEquals(Boolean.TRUE, checked.get(2).getTriggeredRestriction());
    }

    @Test
    void pgnapesExportWritesTheStationsCatchAndBiologyRows(@TempDir Path dir) throws Exception {
        // Individual 5 carries length, weight, sex and special stage; individual 9 carries only a
        // length.
        measuredIndividual(5);
        individual(9, 0.28);
        String file = dir.resolve("pgnapes").toString();

        // The TaskBase wraps an empty job, since the export is called directly here.
        new ExportPGNAPES().exportPgNapes(mission, file, new TaskBase(task -> { }));

        assertEquals(Arrays.asList("NOR", "LMEL", "2020103", "7", "TRAWL", "2020", "COD", "12.5", "30", "", "", ""),
                Arrays.asList(Files.readAllLines(Paths.get(file + ".catch.txt")).get(1).split("\t", -1)));
        List<String> biology = Files.readAllLines(Paths.get(file + ".biology.txt"));
        // Length 0.25 appears as 25.0 and weight 0.5 as 500.0, followed later by sex "2", special
        // stage "3" and individual number 5 at the end.
        assertTrue(biology.contains("NOR\tLMEL\t2020103\t7\tTRAWL\t2020\tCOD\t25.0\t500.0\t\t\t2\t3\t\t\t5"));
        // Individual 9's length 0.28 appears as 28.0 by the same scaling.
        assertTrue(biology.stream().anyMatch(row -> row.contains("\tCOD\t28.0\t")));
    }

    @Test
    void legacySpdExportFindsTheStationBySerialNumberAndSaysItIsNoLongerSupported(@TempDir Path dir) throws Exception {
        // a station in the range reaches the writer, which always refuses
        IOException refused = assertThrows(IOException.class,
                () -> new ExportSpd().export(mission, 70001, 70001, dir.resolve("a").toString(), new TaskBase(task -> { })));
        // The message must carry the writer's refusal text, which shows that the serial range
        // 70001 to 70001 found the station.
        assertTrue(refused.getMessage().contains("deprikert"), refused.getMessage());
    }

    @Test
    void archiveSpdReportWhoseWriteFailsSetsTheProviderBackToWork(@TempDir Path dir) throws Exception {
        // Report over the archive provider with no ids to report and the spd format.
        BioticReportToFile report = new BioticReportToFile();
        report.setValueObjectServiceProvider(DBConnectionManager.getArchiveInstance());
        report.setValueObjectIdsToReport(new HashMap<String, Map<String, String>>());
        report.setOutputFormat("spd");
        report.setOutputFile(dir.resolve("r.spd").toString());
        try {
            // the spd writer always refuses
            report.run();

            // After run, ISP must point at the work provider again even though the write failed.
            assertSame(DBConnectionManager.getWorkInstance(), ISP.getConnectionTarget());
        } finally {
            // Restores the work provider for later tests if run or the assertion fails.
            ISP.setValueObjectServiceProvider(DBConnectionManager.getWorkInstance());
        }
    }

    @Test
    void exportBioticGivesTheStationAndIndividualRows() throws Exception {
        IndividualVO individual = measuredIndividual(6);
        ExportBiotic export = new ExportBiotic();

        // Both rows start with the number passed in.
        List<Object> s = export.sAddTableValues(fishstation, 2020103);
        List<Object> v = export.vAddTableValues(individual, catchVO, sample, fishstation, 2020103);

        // After that number come 58 and 4, from the platform code "58G2" and its code system, then
        // station 7 and serial 70001; index 14 holds the gear code 3270.
        assertEquals(Arrays.asList(2020103, 58, 4, 1019, 7, 70001), s.subList(0, 6));
        assertEquals(3270, s.get(14));
        // In the individual row, the taxa name "torsk" is upper-cased to "TORSK" and the weight
        // 0.5 becomes 500.
        assertEquals(Arrays.asList(2020103, 70001, "TORSK", 1, 6, " ", 500, 1, 2, " ", "2"), v.subList(0, 11));
    }

    @Test
    void exportBioticBOBuildsTheTreeOfTheMission() throws Exception {
        measuredIndividual(7);

        // Exported by mission code; the shared mission holds one station.
        List<no.torteno.sea2data.biotic.bo.FishstationBO> stations = new ExportBioticBO().export("4-2020-1019-3", null, false);

        assertEquals(1, stations.size());
        no.torteno.sea2data.biotic.bo.FishstationBO station = stations.get(0);
        assertEquals(70001, station.getSerialNo());
        assertEquals("3270", station.getFishingGearCode());
        // The platform code "58G2" comes back split into country code "58" and platform code "G2".
        assertEquals("58", station.getCountryCode());
        assertEquals("G2", station.getPlatformcode());
        no.torteno.sea2data.biotic.bo.CatchBO catchBO = station.getCatchBOCollection().iterator().next();
        assertEquals("torsk", catchBO.getTaxa());
        // Individual 7 is found among the sample's individuals with sex "2", special stage "3"
        // resolved from its UDP value, and length 0.25 unscaled.
        assertTrue(catchBO.getSampleBOCollection().iterator().next().getIndividualBOCollection().stream()
                .anyMatch(i -> Integer.valueOf(7).equals(i.getIndividualNo()) && "2".equals(i.getSex()) && "3".equals(i.getSpecialStage()) && i.getLength() == 0.25));
    }

    @Test
    void filteredDatasetGivesTheIdsOfTheMissionWithTheStationFilterLifted() throws Exception {
        // Station 7 outside the mission: the station filter alone would also pick it.
        FishstationVO other = new FishstationVO();
        other.init();
        other.setStationNo(7);
        // Inserted with no mission, so it matches the station filter but lies outside the mission.
        ISP.insert(other, true);
        UDF udf = new DefaultUDF();
        FilterBO stations = new FilterBO();
        stations.setClazzname(FishstationVO.class.getName());
        // Filter on FishstationVO with the clause "p.stationno = 7".
        stations.setCqlfiltertext("stationno", "Integer", "VO", "p", "p.stationno = 7", "");
        udf.setFilters(Arrays.asList(stations));
        udf.setUsefilter(true);
        // Installs the filter on the work provider; the finally block removes it so later tests
        // see no filter.
        DBConnectionManager.getWorkInstance().setUdf(udf);
        try {
            Map<String, String> parents = new HashMap<String, String>();
            parents.put(FishstationVO.class.getName(), MissionVO.class.getName());
            parents.put(CatchVO.class.getName(), FishstationVO.class.getName());
            // The parent map names the class above each one: fishstation under mission, catch
            // under fishstation.
            FilteredDatasetTaskJob job = new FilteredDatasetTaskJob(Arrays.asList(new VobjectVO(MissionVO.class.getName()),
                    new VobjectVO(FishstationVO.class.getName()), new VobjectVO(CatchVO.class.getName())), parents, DBConnectionManager.getWorkInstance());

            job.work(new TaskBase(task -> { }));

            // Each class maps a child id to its parent id; the mission has no parent and maps to
            // "".
            Map<String, Map<String, String>> ids = job.getTheIdAndParentIdLists();
            assertEquals(Collections.singletonMap(mission.getId(), ""), ids.get(MissionVO.class.getName()));
            // Only the mission's station comes back, not the other station 7, so the fishstation
            // ids follow the mission rather than the filter.
            assertEquals(Collections.singletonMap(fishstation.getId(), mission.getId()), ids.get(FishstationVO.class.getName()));
            assertEquals(Collections.singletonMap(catchVO.getId(), fishstation.getId()), ids.get(CatchVO.class.getName()));
            // The job leaves the filter list as it found it, holding the one station filter.
            assertEquals(1, udf.getFilterBOs().size());
            // Three ids to include: the mission, the station and the catch.
            assertEquals(3, job.getFilteredDatasetReport().theIdsToInclude().size());
        } finally {
            udf.setUsefilter(false);
            udf.setFilters(new ArrayList<FilterBO>());
            DBConnectionManager.getWorkInstance().setUdf(null);
        }
    }
}
