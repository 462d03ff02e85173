/*
 * Checks TimeLine.sortAndMerge on date periods. Periods of the same event that touch are joined,
 * enclosed periods are dropped and a duplicate counts once. A later overlapping event cuts the
 * earlier one short, and the flag decides whether a gap between equal events is closed. toString
 * puts each period on its own line after a leading line break.
 */
package no.torteno.sea2data.imrbase.time;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class TimeLineTest {

    static PeriodEvent pe(int fromDay, int toDay, String event) {
        return new PeriodEvent(LocalDate.of(2020, 1, fromDay), LocalDate.of(2020, 1, toDay), event);
    }

    @Test
    void sortAndMergeJoinsSameEventsAndCutsOverlaps() {
        TimeLine tl = new TimeLine("vessel");
        tl.addEvent(pe(6, 8, "survey"));
        tl.addEvent(pe(1, 5, "survey"));   // consecutive days: merged with 6-8
        tl.addEvent(pe(2, 3, "survey"));   // enclosed: dropped
        tl.addEvent(pe(7, 12, "harbour")); // overlaps: survey is cut at its start
        tl.addEvent(pe(7, 12, "harbour")); // duplicate: ignored
        tl.addEvent(pe(20, 22, "survey")); // gap: kept apart without mergeGaps
        tl.sortAndMerge(false);

        // Survey days 1-5 and 6-8 join into 1-8; the harbour period that starts on day 7 then cuts
        // the survey so that it ends on day 7.
        assertEquals("\n2020-01-01\t2020-01-07\tsurvey\n2020-01-07\t2020-01-12\tharbour\n2020-01-20\t2020-01-22\tsurvey", tl.toString());
        assertEquals("2020-01-01 - 2020-01-22", tl.getTotalPeriod().toString());
    }

    @Test
    void mergeGapsJoinsSameEventAcrossAGap() {
        TimeLine tl = new TimeLine("vessel");
        tl.addEvent(pe(1, 5, "survey"));
        tl.addEvent(pe(20, 22, "survey"));
        tl.sortAndMerge(true);
        assertEquals("\n2020-01-01\t2020-01-22\tsurvey", tl.toString());
    }
}
