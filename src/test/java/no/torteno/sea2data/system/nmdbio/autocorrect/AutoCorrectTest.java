/*
 * Runs AutoCorrect passes on a standalone mission from NMDBIOTestSupport, with user.home in a
 * temporary folder, and checks the values the passes fill in. The passes read what the setters
 * stored, so each station or sample is given its inputs before the pass is called.
 */
package no.torteno.sea2data.system.nmdbio.autocorrect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The mission-wide corrections, each on a station or sample that has the values it needs.
 */
@ExtendWith(NMDBIOTestSupport.class)
public class AutoCorrectTest {

    /**
     * start and stop have the form "yyyy-MM-dd HH:mm": the first ten characters give the date, and
     * from index 11 on comes the time after the space. A null stop leaves the stop unset.
     */
    private static IFishStationBO station(IMissionBO m, int serial, String start, String stop) {
        IFishStationBO fs = m.insertFishStation();
        fs.setSerialNo(serial);
        fs.setStartDate(IMRdate.strToDate(start.substring(0, 10)));
        fs.setStartTime(IMRdate.strToTime(start.substring(11)));
        if (stop != null) {
            fs.setStopDate(IMRdate.strToDate(stop.substring(0, 10)));
            fs.setStopTime(IMRdate.strToTime(stop.substring(11)));
        }
        return fs;
    }

    @Test
    void distanceSoakTimeAreaCountAndSampleWeightAreDerivedFromTheOtherValues() {
        IMissionBO m = NMDBIOTestSupport.mission(NMDBIOTestSupport.standalone(), "4");
        IFishStationBO fs = station(m, 1, "2020-05-04 10:00", "2020-05-04 11:30");
        fs.setGearSpeed(4.0);
        fs.setLatitudeStart(65.5);
        fs.setLongitudeStart(11.0);
        ICatchSampleBO cs = fs.insertCatchSample();
        cs.setSpecies("164712");
        cs.setSampleNumber(1);
        cs.setWeight(7300.0, "g");
        for (double w : new double[]{1200, 800}) {
            cs.insertIndividual().setWeight(w, "g");
        }
        cs.setLengthSampleCount(50);

        // The expected values trace as follows. The distance is 4.0 speed × 1.5 h = 6.0, and the
        // soak time is 1.5 h from 10:00 to 11:30. The length sample weight is 1200 + 800 = 2000 g,
        // summed over the individuals.
        AutoCorrect.correctDistanceBySpeedTime(m);
        AutoCorrect.calculateSoaktime(m);
        AutoCorrect.correctAreaLocByPos(m, 2);
        AutoCorrect.setLengthSampleWeight(m);
        // The count pass comes after setLengthSampleWeight, because its expected 183 rests on the
        // 2000 g set just before.
        AutoCorrect.correctCountBySampleCountAndWeight(m);

        assertEquals(6.0, fs.getDistance(), 1e-9);
        assertEquals(1.5, fs.getSoakTime(), 1e-9);
        assertEquals(2, fs.getSystem());
        assertEquals(7, fs.getArea());
        assertEquals("02", fs.getLocation());
        assertEquals(2000.0, cs.getLengthSampleWeight("g"), 1e-9);
        assertEquals(183, cs.getCount()); // 50 * 7.3 / 2.0 = 182.5, rounded up
    }

    @Test
    void serialNumbersFollowStationOrderAndStopTimeFollowsSoakTime() {
        IMissionBO m = NMDBIOTestSupport.mission(NMDBIOTestSupport.standalone(), "3");
        IFishStationBO late = station(m, 8, "2020-05-05 08:00", null);
        IFishStationBO early = station(m, 9, "2020-05-04 22:15", null);
        early.setSoakTime(2.75);

        // Serial numbers start at 100 in order of start time: early (4 May 22:15) goes from 9 to
        // 100, and late (5 May 08:00) goes from 8 to 101.
        AutoCorrect.correctSerialNoByStart(m, 100);
        // The stop time is start plus soak time, so 22:15 + 2.75 h = 01:00 the next day. late has
        // no soak time, and its stop date is expected to stay null.
        AutoCorrect.correctStartStopTime(m, true);

        assertEquals(100, early.getSerialNo());
        assertEquals(101, late.getSerialNo());
        assertEquals("2020-05-05 01:00", IMRdate.formatDate(early.getStopDateTime(), "yyyy-MM-dd HH:mm"));
        assertEquals(null, late.getStopDate());
    }
}
