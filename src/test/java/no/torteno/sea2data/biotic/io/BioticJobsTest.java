package no.torteno.sea2data.biotic.io;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.biotic.restriction.BioticRestrictions;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.mission.db.Part2Database;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.vo.RestrictionVO;
import no.torteno.sea2data.reference.vo.RestrictionValueVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;
import no.torteno.sea2data.reference.vo.VobjectVO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Biotic jobs on nmd_part2_test with a mission holding station 7 (serial 70001) with a cod catch,
 * one sample and two individuals.
 */
class BioticJobsTest {

    static MissionVO mission;
    static TaxaVO cod;
    static FishstationVO fishstation;
    static SampleVO sample;

    @BeforeAll
    static void createMission() throws Exception {
        Part2Database.create();
        mission = Part2Database.mission();
        cod = new TaxaVO();
        cod.init();
        cod.setTsn(164712);
        cod.setPgnapes("COD");
        ISP.insert(cod, true);
        fishstation = new FishstationVO();
        fishstation.init();
        fishstation.setIdMission(mission.getId());
        fishstation.setSerialNo(70001);
        fishstation.setStationNo(7);
        fishstation.setYear(2020);
        ISP.insert(fishstation, true);
        CatchVO catchVO = new CatchVO();
        catchVO.init();
        catchVO.setIdFishstation(fishstation.getId());
        catchVO.setIdTaxa(cod.getId());
        ISP.insert(catchVO, true);
        sample = new SampleVO();
        sample.init();
        sample.setId_catch(catchVO.getId());
        sample.setSampleNo(1);
        ISP.insert(sample, true);
    }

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
        StationVO station = new StationVO(mission);
        station.init();
        station.setStationno("007");
        station.setIdDatabase("database-nmdbiotic");
        ISP.insert(station, true);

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

        List<BaseVO> checked = new BioticRestrictions().hasRestrictions(Arrays.asList(individual(1, 1.2), individual(2, 0.5)));

        assertEquals(Boolean.TRUE, checked.get(0).getTriggeredRestriction());
        assertNotEquals(Boolean.TRUE, checked.get(1).getTriggeredRestriction());
    }
}
