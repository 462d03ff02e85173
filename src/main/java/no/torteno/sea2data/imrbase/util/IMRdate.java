package no.torteno.sea2data.imrbase.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Date helpers. Dates and times are stored as UTC instants: the date fields at midnight UTC and
 * the time fields on 1970-01-01 UTC. Every method takes UTC unless a utc flag of false asks for
 * the local time zone. Null in gives null out.
 */
public class IMRdate {

    public static final ZoneId utcZoneId = ZoneId.of("UTC");
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final String TIME_FORMAT = "HH:mm";

    private static TimeZone zone(boolean utc) {
        // The default zone is read on every call, so a changed JVM default takes effect at once.
        return utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault();
    }

    public static Calendar getCalendar(boolean utc) {
        return new GregorianCalendar(zone(utc));
    }

    private static Calendar cal(Date d, boolean utc) {
        Calendar c = getCalendar(utc);
        c.setTime(d);
        return c;
    }

    public static DateFormat getDateFormat(String pattern) {
        return getDateFormat(pattern, true);
    }

    public static DateFormat getDateFormat(String pattern, boolean utc) {
        // SimpleDateFormat is not thread safe, so each call gets a new one.
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        df.setTimeZone(zone(utc));
        // Strict parsing rejects a 31st of February instead of rolling it into March.
        df.setLenient(false);
        return df;
    }

    public static String formatDate(Date d) {
        return formatDate(d, DATE_FORMAT);
    }

    public static String formatDate(Date d, String pattern) {
        return formatDate(d, pattern, true);
    }

    public static String formatDate(Date d, String pattern, boolean utc) {
        return d == null ? null : getDateFormat(pattern, utc).format(d);
    }

    public static String formatTime(Date d) {
        return formatDate(d, TIME_FORMAT);
    }

    private static Date parse(String s, String... patterns) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        for (String p : patterns) {
            try {
                // parse(String) need not use the whole text, so characters after a match are
                // ignored.
                return getDateFormat(p).parse(s.trim());
            } catch (ParseException ex) {
                // try the next pattern
            }
        }
        return null;
    }

    /** Parses dd/MM/yyyy (also dd.MM.yyyy and yyyy-MM-dd); unparsable text gives null. */
    public static Date strToDate(String s) {
        return parse(s, DATE_FORMAT, "dd.MM.yyyy", "yyyy-MM-dd");
    }

    /** Parses HH:mm or HH:mm:ss onto 1970-01-01 UTC; unparsable text gives null. */
    public static Date strToTime(String s) {
        // HH:mm:ss is tried first because HH:mm would also match "08:15:30" and drop the seconds.
        return parse(s, "HH:mm:ss", TIME_FORMAT);
    }

    public static Date strToDateTimeWithMS(String s) {
        return parse(s, "dd/MM/yyyy HH:mm:ss.SSS");
    }

    public static LocalDate strToLocalDate(String s, String pattern) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            // Here the whole text must match, unlike the SimpleDateFormat parsing above; a
            // malformed pattern throws IllegalArgumentException instead of giving null.
            return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(pattern));
        } catch (DateTimeParseException ex) {
            return null;
        }
    }

    public static Date encodeDate(Integer year, Integer month, Integer day) {
        // Midnight UTC of the date, the form dates are stored in.
        return encodeDate(year, month, day, 0, 0, 0, 0, true);
    }

    public static Date encodeDate(Integer year, Integer month, Integer day, boolean utc) {
        return encodeDate(year, month, day, 0, 0, 0, 0, utc);
    }

    public static Date encodeDate(Integer year, Integer month, Integer day, Integer hour, Integer min, Integer sec) {
        // The null check must come first, since sec is unboxed to int in the call.
        return sec == null ? null : encodeDate(year, month, day, hour, min, sec, 0, true);
    }

    public static Date encodeDate(Integer year, Integer month, Integer day, Integer hour, Integer min, int sec, int ms, boolean utc) {
        if (year == null || month == null || day == null || hour == null || min == null) {
            return null;
        }
        Calendar c = getCalendar(utc);
        // clear() drops the current time the calendar was made with, milliseconds included, so
        // only the given fields count.
        c.clear();
        // Calendar months start at 0, so month 1 is January; the calendar is lenient, so day 32
        // rolls into the next month.
        c.set(year, month - 1, day, hour, min, sec);
        c.set(Calendar.MILLISECOND, ms);
        return c.getTime();
    }

    /** The date part of date joined with the time of day of time; without a time the date is returned. */
    public static Date encodeDate(Date date, Date time) {
        if (date == null || time == null) {
            return date;
        }
        // Both are read in UTC, as stored; the time contributes only its clock time, whatever day
        // it lies on.
        Calendar d = cal(date, true);
        Calendar t = cal(time, true);
        return encodeDate(d.get(Calendar.YEAR), d.get(Calendar.MONTH) + 1, d.get(Calendar.DAY_OF_MONTH),
                t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE), t.get(Calendar.SECOND), t.get(Calendar.MILLISECOND), true);
    }

    private static Integer get(Date d, boolean utc, int field) {
        return d == null ? null : cal(d, utc).get(field);
    }

    public static Integer getYear(Date d, boolean utc) {
        return get(d, utc, Calendar.YEAR);
    }

    /** Month 1-12. */
    public static Integer getMonth(Date d, boolean utc) {
        // Checked before adding 1, because get gives null, which cannot be unboxed.
        return d == null ? null : get(d, utc, Calendar.MONTH) + 1;
    }

    public static Integer getDayOfMonth(Date d, boolean utc) {
        return get(d, utc, Calendar.DAY_OF_MONTH);
    }

    public static Integer getHourOfDay(Date d, boolean utc) {
        return get(d, utc, Calendar.HOUR_OF_DAY);
    }

    public static Integer getMinute(Date d, boolean utc) {
        return get(d, utc, Calendar.MINUTE);
    }

    public static Integer getSecond(Date d, boolean utc) {
        return get(d, utc, Calendar.SECOND);
    }

    /** Adds n units of the Calendar field (UTC). */
    public static Date add(Date d, int field, int n) {
        if (d == null) {
            return null;
        }
        Calendar c = cal(d, true);
        // Calendar.add carries over fields, and adding a month to the 31st gives the last day of
        // the next month.
        c.add(field, n);
        return c.getTime();
    }

    /** Whole calendar days from the date of d1 to the date of d2 (UTC); null without both. */
    public static Integer daysBetween(Date d1, Date d2) {
        // Compares calendar dates, so 23:59 to 00:01 the next day counts as 1, and d2 before d1
        // gives a negative count.
        return d1 == null || d2 == null ? null : (int) ChronoUnit.DAYS.between(getLocalDate(d1), getLocalDate(d2));
    }

    public static Date getStartOfDay(Date d, boolean utc) {
        if (d == null) {
            return null;
        }
        Calendar c = cal(d, utc);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The last millisecond of the day of d. */
    public static Date getEndOfDay(Date d, boolean utc) {
        Date start = getStartOfDay(d, utc);
        // add always works in UTC, so with utc false this is 24 hours after local midnight, less 1
        // ms.
        return start == null ? null : add(add(start, Calendar.DATE, 1), Calendar.MILLISECOND, -1);
    }

    /** The elapsed time from d1 to d2 as h:mm, e.g. 90 minutes gives "1:30"; "" without both dates. */
    public static String hoursAndMinutesDiff(Object d1, Object d2) {
        if (!(d1 instanceof Date) || !(d2 instanceof Date)) {
            return "";
        }
        // Integer division truncates towards zero: 89.9 seconds count as 1 minute, and a negative
        // difference keeps its sign for the prefix.
        long min = (((Date) d2).getTime() - ((Date) d1).getTime()) / 60000;
        return (min < 0 ? "-" : "") + String.format("%d:%02d", Math.abs(min) / 60, Math.abs(min) % 60);
    }

    /** Whether d lies within from..to, both inclusive; a null bound is open. A null d is not valid. */
    public static boolean isValidDate(Date from, Date to, Date d) {
        return d != null && (from == null || !d.before(from)) && (to == null || !d.after(to));
    }

    public static boolean isBetween(LocalDate d, LocalDate from, LocalDate to) {
        // Same rule as isValidDate: bounds inclusive, a null bound open, a null d false.
        return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    /**
     * Validity dates at or before 1900 or from 3000 on are placeholders for an open bound
     * (LevelItemStorageDatabaseImpl writes 1900-01-01 to 3000-01-01), so they give null.
     */
    public static Date checkDateRedundancy(Date d) {
        Integer y = getYear(d, true);
        return y == null || y <= 1900 || y >= 3000 ? null : d;
    }

    public static LocalDate getLocalDate(Date d) {
        // Read in UTC so a date stored at midnight UTC keeps its day whatever the default zone.
        return d == null ? null : d.toInstant().atZone(utcZoneId).toLocalDate();
    }

    public static LocalTime getLocalTime(Date d) {
        return d == null ? null : d.toInstant().atZone(utcZoneId).toLocalTime();
    }

    /** The date of an ISO date-time ("2019-01-15T08:00:00Z") as dd/MM/yyyy; unparsable text gives null. */
    public static String dateTimeStrToLocalDateStrDMY(String s) {
        // Only the first ten characters are read, so any time or zone suffix is ignored; shorter
        // text gives null.
        LocalDate d = s == null || s.length() < 10 ? null : strToLocalDate(s.substring(0, 10), "yyyy-MM-dd");
        return d == null ? null : d.format(DateTimeFormatter.ofPattern(DATE_FORMAT));
    }
}
