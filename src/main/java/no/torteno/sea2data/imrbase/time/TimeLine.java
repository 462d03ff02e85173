/*
 * A named list of period events normalized in two passes: sortAndMerge first fuses periods of the
 * same event that touch, overlap or nest, then trims or drops periods of other events that overlap
 * them. addEvent skips exact duplicates, and getTotalPeriod reads only the first and last entries,
 * so it depends on the list having been sorted.
 */
package no.torteno.sea2data.imrbase.time;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class TimeLine {

    String name;
    List<PeriodEvent> periodEvents = new ArrayList<>();

    public TimeLine(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, so changes made by callers affect this timeline.
     */
    public List<PeriodEvent> getPeriodEvents() {
        return periodEvents;
    }

    public LocalDatePeriod getTotalPeriod() {
        if (periodEvents.isEmpty()) {
            return null;
        }
        return LocalDatePeriod.between(periodEvents.get(0).getFrom(), periodEvents.get(periodEvents.size() - 1).getTo());
    }

    public void addEvent(PeriodEvent event) {
        for (PeriodEvent e : periodEvents) {
            if (e.isEqual(event)) {
                return;
            }
        }
        periodEvents.add(event);
    }

    public void sortAndMerge(boolean mergeGaps) {
        boolean hasUpdated;
        // Repeats whole passes until nothing changes, since each merge can bring new neighbours
        // together after re-sorting.
        do {
            hasUpdated = false;
            // Groups by event text, then earliest start, then longest period first, so an
            // enclosing period comes before those it encloses.
            periodEvents.sort(Comparator.comparing((PeriodEvent pe) -> pe.getEvent().toString())
                    .thenComparing(LocalDatePeriod::getFrom)
                    .thenComparing(Comparator.comparing(LocalDatePeriod::getTo).reversed()));

            // Walks backwards so removing index i leaves the unvisited lower indices in place.
            for (int i = periodEvents.size() - 1; i > 0; --i) {
                PeriodEvent m1 = periodEvents.get(i - 1);
                PeriodEvent m2 = periodEvents.get(i);
                boolean equalEvent = m1.getEvent().equals(m2.getEvent());
                if (equalEvent) {
                    if (ChronoUnit.DAYS.between(m1.getTo(), m2.getTo()) <= 0) {
                        // m2 enclosed in m1
                        periodEvents.remove(i);
                        hasUpdated = true;
                    } else {
                        // m2 after m1  
                        int daysBetween = (int) ChronoUnit.DAYS.between(m1.getTo(), m2.getFrom());
                        if (daysBetween > 1) {
                            // Interval gap
                            if (!mergeGaps) {
                                continue;
                            }
                        }
                        m1.setTo(m2.getTo());
                        periodEvents.remove(i);
                        hasUpdated = true;
                    }
                }
            }
        } while (hasUpdated);

        do {
            hasUpdated = false;
            periodEvents.sort(Comparator.comparing(LocalDatePeriod::getFrom)
                    .thenComparing(Comparator.comparing(LocalDatePeriod::getTo).reversed()));
            for (int i = periodEvents.size() - 1; i > 0; --i) {
                PeriodEvent m1 = periodEvents.get(i - 1);
                PeriodEvent m2 = periodEvents.get(i);
                boolean equalEvent = m1.getEvent().equals(m2.getEvent());
                // Same-event neighbours were already merged in the first pass.
                if (equalEvent) {
                    continue;
                }
                // A period of another event lying inside m1 is dropped, so the earlier-starting or
                // longer one wins.
                if (ChronoUnit.DAYS.between(m1.getTo(), m2.getTo()) <= 0) {
                    // m2 enclosed in m1
                    periodEvents.remove(i);
                    hasUpdated = true;
                    continue;
                }
                // m2 after m1  
                int daysBetween = (int) ChronoUnit.DAYS.between(m1.getTo(), m2.getFrom());
                if (daysBetween < 0) {
                    // overlap => cut m1 at the start of m2
                    m1.setTo(m2.getFrom());
                    hasUpdated = true;
                }
            }

        } while (hasUpdated);

    }

    @Override
    public String toString() {
        // One tab-separated line per event, after a leading newline.
        return "\n" + periodEvents.stream().map((e) -> Stream.of(e.getFrom(), e.getTo(), e.getEvent()).map(o -> o.toString()).collect(Collectors.joining("\t"))).collect(Collectors.joining("\n"));
    }

}
