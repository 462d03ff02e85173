/*
 * Exports the acoustic data of one cruise as an echosounder file. export loads the cruise's
 * acoustic rows and wraps each one in a Frequency that sums its sA by category and channel. It
 * then groups consecutive rows into distances and hands the groups to writeLUF20 (an XML tree) or
 * writeLUF5 (space-separated text). A failure while writing is printed through Exceptions and is
 * not passed on to the caller.
 */
package api;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import levelitem.IAcousticBO;
import levelitem.IAcousticValueBO;
import levelitem.PgNapesEntryFramework;
import levelitem.PgNapesSystemArea;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.imrbase.util.Conversion;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.openide.util.Exceptions;

/**
 * Static methods for reuse: acoustic export of a cruise to echosounder files.
 */
public class ExportEchoUtils {

    /**
     * Generate LUF20 (XML) or LUF5 (text)
     * @param fileName Output file path
     * @param cruise Cruise filter
     * @param task Task object for progress and cancel, may be null
     * @param luf20 Generate LUF20 (true) or LUF5 (false)
     */
    public static void export(final String fileName, final String cruise, TaskBase task, Boolean luf20) {
        PgNapesEntryFramework ef = new PgNapesEntryFramework();
        ef.init(false);
        PgNapesSystemArea sa = (PgNapesSystemArea) ef.getSystemAreaByName("PGNAPES");
        // The cruise becomes a quoted SQL literal with embedded quotes doubled; for example O'X
        // becomes 'O''X'. A null cruise becomes the text 'null'.
        sa.setCruiseFilter("'" + String.valueOf(cruise).replace("'", "''") + "'");
        List<IAcousticBO> acs = sa.getAcoustic();
        // The progress total is one step per acoustic row. On cancel the loop stops, but the rows
        // grouped so far are still written to the file.
        if (task != null) {
            task.initializeTask(acs.size());
        }
        // One distance per log; acoustic rows of the same log and day add a frequency to it
        List<List<Frequency>> distances = new ArrayList<List<Frequency>>();
        for (IAcousticBO ac : acs) {
            if (task != null) {
                task.doProgress();
                if (task.isCancelled() || task.isFinished()) {
                    break;
                }
            }
            Frequency f = new Frequency(ac);
            List<Frequency> last = distances.isEmpty() ? null : distances.get(distances.size() - 1);
            // Only the last distance is compared, so rows of the same log and day must be adjacent
            // in the query order. If a log comes back after another one, it starts a new distance.
            if (last != null && sameDistance(last.get(0).ac, ac)) {
                last.add(f);
            } else {
                List<Frequency> d = new ArrayList<Frequency>();
                d.add(f);
                distances.add(d);
            }
        }
        try {
            if (luf20) {
                writeLUF20(fileName, cruise, acs, distances);
            } else {
                writeLUF5(fileName, cruise, acs, distances);
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * sA of one acoustic row by acoustic category (species code) and channel; channels are counted from the surface
     * in steps of the thickness of the first value's channel.
     */
    static class Frequency {

        IAcousticBO ac;
        /**
         * This is taken from the first value that has sA and both depths; it stays null when no
         * value qualifies.
         */
        Double thickness;
        Integer numCh = 0;
        /**
         * TreeMaps make both writers emit categories in sorted order and channels in ascending
         * order.
         */
        Map<String, Map<Integer, Double>> saByAcocat = new TreeMap<String, Map<Integer, Double>>();

        Frequency(IAcousticBO ac) {
            this.ac = ac;
            for (IAcousticValueBO v : ac.getAcousticValues()) {
                if (v.getSA() == null || v.getChUpperDepth() == null || v.getChLowerDepth() == null) {
                    continue;
                }
                if (thickness == null) {
                    thickness = v.getChLowerDepth() - v.getChUpperDepth();
                }
                // The channel is counted from the surface. With a thickness of 10, an upper depth
                // of 0 gives channel 1 and an upper depth of 20 gives round(2.0)+1 = 3.
                Integer ch = (int) Math.round(v.getChUpperDepth() / thickness) + 1;
                // numCh is the deepest channel seen, not the number of channels with data, so
                // empty channels above it still count.
                numCh = Math.max(numCh, ch);
                // A value without a species is filed under the empty category "".
                String acocat = v.getSpecies() != null ? v.getSpecies().getSpeciesid() : "";
                Map<Integer, Double> chs = saByAcocat.get(acocat);
                if (chs == null) {
                    chs = new TreeMap<Integer, Double>();
                    saByAcocat.put(acocat, chs);
                }
                // Values of one category in the same channel add up
                chs.put(ch, (chs.containsKey(ch) ? chs.get(ch) : 0d) + v.getSA());
            }
        }
    }

    static boolean sameDistance(IAcousticBO a, IAcousticBO b) {
        // Year and month are compared as text through String.valueOf, so two nulls count as equal;
        // log and day are compared with equals.
        return a.getLog().equals(b.getLog()) && String.valueOf(a.getYear()).equals(String.valueOf(b.getYear()))
                && String.valueOf(a.getMonth()).equals(String.valueOf(b.getMonth())) && a.getDay().equals(b.getDay());
    }

    static String time(IAcousticBO ac, String dateSep, String sep, String timeSep) {
        // For example, year 2019, month 3, day "7", hour "5" and minute "30" with separators "-",
        // " " and ":" give "2019-03-07 05:30". writeLUF5 passes "" for both date and time
        // separators and gets "20190307 0530".
        return String.format("%04d" + dateSep + "%02d" + dateSep + "%02d" + sep + "%02d" + timeSep + "%02d",
                ac.getYear(), ac.getMonth(), Conversion.safeStringtoInteger(ac.getDay()),
                Conversion.safeStringtoInteger(ac.getHour()), Conversion.safeStringtoInteger(ac.getMin()));
    }

    static void writeLUF20(String fileName, String cruise, List<IAcousticBO> acs, List<List<Frequency>> distances) throws Exception {
        Document doc = DocumentHelper.createDocument();
        Element root = doc.addElement("echosounder_dataset");
        if (!acs.isEmpty()) {
            // Nation and platform come from the first acoustic row only, and become empty text
            // when that row has no country or vessel.
            root.addElement("nation").setText(acs.get(0).getCountry() != null ? acs.get(0).getCountry().getCountryid() : "");
            root.addElement("platform").setText(acs.get(0).getVessel() != null ? acs.get(0).getVessel().getVesselid() : "");
        }
        root.addElement("cruise").setText(String.valueOf(cruise));
        Element dl = root.addElement("distance_list");
        for (List<Frequency> d : distances) {
            // The distance's log, start time and position come from its first row, and the seconds
            // of start_time are always written as ":00".
            IAcousticBO ac = d.get(0).ac;
            Element de = dl.addElement("distance");
            de.addAttribute("log_start", ac.getLog());
            de.addAttribute("start_time", time(ac, "-", " ", ":") + ":00");
            de.addElement("integrator_dist").setText(Conversion.safeDoubletoString(ac.getLogInt()));
            // The thickness of the distance's first frequency is written for the whole distance.
            de.addElement("pel_ch_thickness").setText(Conversion.safeDoubletoString(d.get(0).thickness));
            de.addElement("lat_start").setText(Conversion.safeDoubletoString(ac.getAcLat()));
            de.addElement("lon_start").setText(Conversion.safeDoubletoString(ac.getAcLon()));
            for (Frequency f : d) {
                Element fe = de.addElement("frequency");
                fe.addAttribute("freq", String.valueOf(f.ac.getFrequency()));
                fe.addElement("threshold").setText(Conversion.safeDoubletoString(f.ac.getThreshold()));
                fe.addElement("num_pel_ch").setText(String.valueOf(f.numCh));
                Element ct = fe.addElement("ch_type");
                // Every channel is written with the type "P".
                ct.addAttribute("type", "P");
                for (Map.Entry<String, Map<Integer, Double>> cat : f.saByAcocat.entrySet()) {
                    Element se = ct.addElement("sa_by_acocat");
                    se.addAttribute("acocat", cat.getKey());
                    for (Map.Entry<Integer, Double> ch : cat.getValue().entrySet()) {
                        // Only channels holding a value get an sa element; empty channels are left
                        // out.
                        se.addElement("sa").addAttribute("ch", String.valueOf(ch.getKey())).setText(String.valueOf(ch.getValue()));
                    }
                }
            }
        }
        // The pretty-printed document replaces any existing file of that name.
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            XMLWriter writer = new XMLWriter(fos, OutputFormat.createPrettyPrint());
            writer.write(doc);
            writer.flush();
        }
    }

    /**
     * One header line per distance and frequency, then one line per acoustic category with its sA by channel.
     */
    static void writeLUF5(String fileName, String cruise, List<IAcousticBO> acs, List<List<Frequency>> distances) throws Exception {
        // The UTF-8 text replaces any existing file of that name.
        try (PrintWriter pw = new PrintWriter(fileName, "UTF-8")) {
            for (List<Frequency> d : distances) {
                for (Frequency f : d) {
                    IAcousticBO ac = f.ac;
                    // The header fields are cruise, log, time, lat, lon, integrator distance,
                    // frequency, threshold, channel thickness and channel count.
                    pw.println(String.format(Locale.US, "%s %s %s %s %s %s %s %s %s %d", cruise, ac.getLog(), time(ac, "", " ", ""),
                            Conversion.safeDoubletoString(ac.getAcLat()), Conversion.safeDoubletoString(ac.getAcLon()),
                            Conversion.safeDoubletoString(ac.getLogInt()), ac.getFrequency(), Conversion.safeDoubletoString(ac.getThreshold()),
                            Conversion.safeDoubletoString(f.thickness), f.numCh));
                    for (Map.Entry<String, Map<Integer, Double>> cat : f.saByAcocat.entrySet()) {
                        StringBuilder sb = new StringBuilder(cat.getKey());
                        // Every channel from 1 to numCh is written, and missing ones are written
                        // as 0.0. With numCh 3 and only channel 2 at 5.0, category A gives "A 0.0
                        // 5.0 0.0".
                        for (int ch = 1; ch <= f.numCh; ch++) {
                            Double v = cat.getValue().get(ch);
                            sb.append(' ').append(v != null ? v : 0d);
                        }
                        pw.println(sb);
                    }
                }
            }
        }
    }
}
