/*
 * Holds two dates as a range whose days are counted inclusive at both ends; callers can move only
 * the end through setTo.
 */
package no.torteno.sea2data.imrbase.time;

import java.time.LocalDate;

/**
 * A period of days from from to to, both inclusive.
 */
public class LocalDatePeriod {

    protected LocalDate from;
    protected LocalDate to;

    public LocalDatePeriod(LocalDate from, LocalDate to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Does the same as the constructor, with no check that from comes before to.
     */
    public static LocalDatePeriod between(LocalDate from, LocalDate to) {
        return new LocalDatePeriod(from, to);
    }

    public LocalDate getFrom() {
        return from;
    }

    public LocalDate getTo() {
        return to;
    }

    public void setTo(LocalDate to) {
        this.to = to;
    }

    @Override
    public String toString() {
        // A null bound prints as the word null.
        return from + " - " + to;
    }
}
