/*
 * A date period tagged with an event object, with checks for equality, enclosure and adjacency
 * used when comparing and merging periods.
 */
package no.torteno.sea2data.imrbase.time;

import java.time.LocalDate;

public class PeriodEvent extends LocalDatePeriod {

    Object event;

    public PeriodEvent(LocalDate from, LocalDate to, Object event) {
        super(from, to);
        this.event = event;
    }


    public Object getEvent() {
        return event;
    }

    public void setEvent(Object event) {
        this.event = event;
    }
    
    /**
     * check if this interval is connected / enclosed by another
     * interval pe 
     * @param force connected however there is a gap
     * @param pe
     * @return  
     */
    public boolean isConnectedTo(PeriodEvent pe, boolean force) {
        // Open-ended or untagged periods never connect, nor do periods of different events.
        if (event == null || to == null || !event.equals(pe.getEvent())) {
            return false;
        }
        // Adjacent days count: an end of Jan 10 and a next start of Jan 11 connect, while a start
        // of Jan 12 connects only with force.
        return !getTo().plusDays(1).isBefore(pe.getFrom()) || force;
    }

    @Override
    public String toString() {
        return super.toString() + " " + event;
    }

    public boolean isEqual(PeriodEvent e) {
        return getFrom().isEqual(e.getFrom()) && getTo().isEqual(e.getTo()) && getEvent().equals(e.getEvent());
    }

    public boolean isEnclosingPeriod(PeriodEvent e) {
        // Inclusive bounds: e starts on or after this start and ends on or before this end.
        return (e.getFrom().plusDays(1).isAfter(getFrom()) && e.getTo().minusDays(1).isBefore(getTo()));
    }
}
