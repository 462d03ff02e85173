/*
 * Runs the whole set of biotic test methods from BioticTestFactory over a mission built in a
 * standalone NMD-BIO area, and checks which tests report and on which object. One mission carries
 * data at every level, so the results show both that the tests recursed down through stations and
 * samples to fish, and that among the fish only the one breaking a rule is reported. A last test
 * calls the age-length curve check directly.
 */
package no.torteno.sea2data.applayer.test.biotictest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.test.biotictest.tests.AgeLengthInfo;
import no.torteno.sea2data.applayer.test.testframework.TestFramework;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResult;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * All biotic tests run over a mission, recursing through the test levels of the NMD-BIO level XML.
 */
@ExtendWith(NMDBIOTestSupport.class)
public class BioticTestFactoryTest {

    @Test
    void allTestsOverAMissionReportTheFishThatBreaksARule() {
        // Each test builds its own standalone area and mission of type "4", so no results carry
        // over between tests.
        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        IMissionBO m = NMDBIOTestSupport.mission(sa, "4");
        ICatchSampleBO cs = m.insertFishStation().insertCatchSample();
        cs.getFishStation().setSerialNo(1);
        cs.setSpecies("164712");
        cs.setSampleNumber(1);
        // measured without head; TORSK has no head-off factors, so the lengths are tested as measured
        cs.setLengthMeasurement("D");
        for (double len : new double[]{40, 250}) {
            IIndividualBO ind = cs.insertIndividual();
            // Numbers each fish by the sample's size after its insert, so the 40 cm fish gets
            // specimen 1 and the 250 cm fish specimen 2, the one the assertions below expect to
            // fail.
            ind.setSpecimenNo(cs.getIndividuals().size());
            ind.setLength(len, "cm");
        }
        // The test ids are taken from the area, so the set run here follows the area's level
        // definitions.
        List<TestResult> res = new TestFramework(new BioticTestFactory(sa))
                .performTestsForObject(BioticTestFactory.getTestMethodIds(sa), m, true, null);
        // recursion reached station and sample level too
        assertEquals(true, res.stream().anyMatch(r -> r.getTest().getId().equals("S-GEARCOUNT")));
        assertEquals(true, res.stream().anyMatch(r -> r.getTest().getId().equals("T-CONSERVATION")));
        // of the two fish only the 250 cm one fails, on its length (TORSK max 200 cm in ref.xml)
        List<TestResult> fish = res.stream().filter(r -> r.getObject() instanceof IIndividualBO).collect(Collectors.toList());
        assertEquals(1, fish.size());
        assertEquals("V-LENGTH", fish.get(0).getTest().getId());
        assertEquals(2, ((IIndividualBO) fish.get(0).getObject()).getSpecimenNo());
        assertEquals("Lengde 250.5 cm exceeds the maximum length 200 cm of the species", fish.get(0).getDescription());
    }

    @Test
    void aMissionWithoutMissionTypeIsTestedAndItsTypeRulesAreSkipped() {
        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        IMissionBO m = NMDBIOTestSupport.mission(sa, "4");
        // The type is cleared after the mission is made, so the tests must cope with a null
        // mission type rather than fail on it.
        m.setMissionType(null);
        IFishStationBO fs = m.insertFishStation();
        fs.setSerialNo(1);
        fs.setStartDate(IMRdate.strToDate("04.05.2020"));
        fs.setStartTime(IMRdate.strToTime("12:30"));
        ICatchSampleBO cs = fs.insertCatchSample();
        cs.setSpecies("164712");
        cs.setSampleNumber(1);
        cs.setSampleType("10");
        cs.setConservation("1");
        List<TestResult> res = new TestFramework(new BioticTestFactory(sa))
                .performTestsForObject(BioticTestFactory.getTestMethodIds(sa), m, true, null);
        // With no mission type, T-LENGTHMEASUREMENT must not report, even though this sample has
        // no length measurement set.
        assertEquals(false, res.stream().anyMatch(r -> r.getTest().getId().equals("T-LENGTHMEASUREMENT")));
    }

    /**
     * Age 7 lies beyond the last age of the lower curve, the edge where the check must not call a
     * 10 cm fish an outlier.
     */
    @Test
    void anAgeWherePolarCodsLowerCurveEndsIsNoOutlier() {
        // the lower curve's last two points share age 6.5
        assertEquals(false, AgeLengthInfo.isLengthByAgeOutlier(7, 10.0, "POLARTORSK"));
    }
}
