/*
 * Parses a fixed-width length frequency line and turns its counts into individual records. The
 * first 40 characters are kept as a prefix. Column 40 gives an interval code, 41 a sex code and 42
 * to 45 a start length, followed by two-character counts per length step. Each count is added into
 * a map passed in by the caller, keyed by interval, raw sex and length in meters. The static
 * convertToIndividuals first merges counts of neighbouring records that share their first 42
 * characters, then expands each record's counts into individuals appended to a sample.
 */
package no.torteno.sea2data.biotic.fileloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.core.util.Utils;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.StrUtils;

/**
 * Length frequency record. The counts per length interval are accumulated in a
 * shared map and can be expanded into individual records of a sample.
 */
public class SPDLengthFrequency extends SPDBase {

    private int interval;
    private final String sex;
    private Integer startLength;
    private Double startLengthMeter;
    private String lenFrequency;
    private Map<LengthFreqKey, Integer> lengthCountMap;
    private Double intervalValue;
    private final String prefix;
    private Double divisor = 1d;
    private String localSex;
    private String specialStage;

    /**
     * The line needs at least 41 characters, because the prefix and the interval column are read
     * with plain substring calls, while the later columns use safeSubstring.
     */
    public SPDLengthFrequency(String line, Map<LengthFreqKey, Integer> lengthCountMap, ISPDStorage storage) {
        super(line, storage);
        this.storage = storage;
        this.prefix = line.substring(0, 40);
        this.lengthCountMap = lengthCountMap;
        // 3 is passed as the fallback interval code.
        interval = Conversion.safeStringtoIntegerDef(line.substring(40, 41), 3);
        if (isZeroGroupSpecifiedInSpeciesName()) interval = 1;

        sex = Conversion.safeSubstring(line, 41, 42);
        specialStage = " ";
        localSex = sex;

        // for these species the sex column also carries the special stage
        if (getSpecies().trim().equalsIgnoreCase("DYPVANNSREKE")) {
            specialStage = " " + sex;
            localSex = " ";
        } else if (getSpecies().trim().equalsIgnoreCase("SJØKREPS")) {

            // For this species, sex codes 1 and 3 to 9 become a special stage with local sex "1",
            // and code 2 is kept as both stage and sex; any other value leaves the defaults.
            if ("1".equals(sex) || "3".equals(sex) || "4".equals(sex) || "5".equals(sex) || "6".equals(sex) || "7".equals(sex) || "8".equals(sex) || "9".equals(sex)) {
                specialStage = " " + sex;
                localSex = "1";
            } else if ("2".equals(sex)) {
                specialStage = " " + sex;
                localSex = sex;
            }

        }
        startLength = Conversion.safeStringtoIntegerNULL(Conversion.safeSubstring(line, 42, 45).trim());
        // Without a start length no counts are read, so divisor stays 1 and intervalValue stays
        // null.
        if (startLength == null) return;

        // Each code picks a step size in centimetres and a divisor that turns the start length
        // into meters. For example, code 3 with start length 25 gives 0.25 m. Unknown codes reuse
        // code 3's values and record a level info note.
        switch (interval) {
            case 1:
                // in mm from Length
                divisor = 1000d;
                intervalValue = 0.1d;
                break;
            case 2:
                // in mm from Length
                intervalValue = 0.5d;
                divisor = 1000d;
                break;
            case 3:
                // in cm from Length
                intervalValue = 1d;
                divisor = 100d;
                break;
            case 4:
                // in cm from Length
                intervalValue = 3d;
                divisor = 100d;
                break;
            case 5:
                // in cm from Length
                intervalValue = 5d;
                divisor = 100d;
                break;
            case 6:
                intervalValue = 0.05d;
                divisor = 10000d;
                break;
            case 7:
                intervalValue = 0.01d;
                divisor = 10000d;
                break;
            default:
                intervalValue = 1d;
                divisor = 100d;
                this.setLevelInfo("Interval not found " + interval + ":");
                break;
        }
        startLengthMeter = (double) startLength / divisor;

        // This turns the step from centimetres into meters, so code 3 steps by 0.01 m and code 1
        // by 0.001 m.
        intervalValue = intervalValue / 100;
        int ix = 45;
        int i = 0;
        int len = line.length();
        lenFrequency = line.substring(45);
        // At most 37 slots fit before column 119, and the loop stops early on a shorter line.
        // Blank slots are skipped but still advance the length step.
        while (ix < 119 && ix + 2 <= len) {
            String count = line.substring(ix, ix + 2).trim();
            if (!count.isEmpty()) {
                Integer intCount = Integer.parseInt(count);
                // Rounding to 6 decimals makes equal lengths from different lines give equal keys.
                // For example, start 0.25 with i = 2 at code 3 gives 0.27.
                Double tempLen = Utils.round(startLengthMeter + (intervalValue * i), 6);
                LengthFreqKey lfk = new LengthFreqKey(interval, sex, tempLen);
                if (lengthCountMap.containsKey(lfk)) {
                    intCount += lengthCountMap.get(lfk);
                }
                lengthCountMap.put(lfk, intCount);
            }
            ix += 2;
            i++;
        }
    }

    @Override
    public String toString() {
        return super.toString() + "\t" + interval + "\t" + sex + "\t" + startLength + "\t" + startLengthMeter + "\t" + lenFrequency + "\t" + intervalValue;
    }

    /**
     * This is the same map given to the constructor, so changes to it reach every record that
     * shares it.
     */
    public Map<LengthFreqKey, Integer> getLengthCountMap() {
        return lengthCountMap;
    }

    public static int convertToIndividuals(List<SPDLengthFrequency> lfqs, SPDSample sample) {
        int res = 0;
        // Walking backwards, each record whose first 42 characters match its predecessor adds its
        // nonzero counts to the predecessor's map, then sets its own count for that key to 0.
        for (int i = lfqs.size() - 1; i > 0; i--) {
            SPDLengthFrequency prevLfq = lfqs.get(i - 1);
            SPDLengthFrequency lfq = lfqs.get(i);
            String sPrev = Conversion.safeSubstring(prevLfq.getStr(), 0, 42);
            String s = Conversion.safeSubstring(lfq.getStr(), 0, 42);
            if (!s.equals(sPrev)) continue;
            for (LengthFreqKey key : lfq.getLengthCountMap().keySet()) {
                Integer n = lfq.getLengthCountMap().get(key);
                if (n == 0) continue;
                Integer nPrev = prevLfq.getLengthCountMap().get(key);
                if (nPrev != null) {
                    n += nPrev;
                }
                prevLfq.getLengthCountMap().put(key, n);
                lfq.getLengthCountMap().put(key, 0);
            }
        }
        for (SPDLengthFrequency lengthFrequency : lfqs) {
            res += lengthFrequency.convertToIndividuals(sample);
        }
        return res;
    }

    private int convertToIndividuals(SPDSample sample) {
        int res = 0;
        int fishNo = 0;
        // Fish numbers continue after the highest fishNo already in the sample.
        if (sample != null && sample.getIndividuals() != null) {
            for (SPDIndividual ind : sample.getIndividuals()) {
                fishNo = Math.max(fishNo, ind.getFishNo());
            }
        }
        // The individual line reuses this record's prefix with its first character replaced by
        // 'V'.
        String individPrefix = 'V' + prefix.substring(1);
        int offset = 0;
        List<LengthFreqKey> lfqSort = new ArrayList<LengthFreqKey>();
        lfqSort.addAll(lengthCountMap.keySet());
        // Keys are sorted by numeric length so that fish numbers rise with length.
        Collections.sort(lfqSort, new Comparator<LengthFreqKey>() {
            @Override
            public int compare(LengthFreqKey o1, LengthFreqKey o2) {
                return Conversion.safeStringtoDouble(o1.getLength()).compareTo(Conversion.safeStringtoDouble(o2.getLength()));
            }
        });
        for (LengthFreqKey key : lfqSort) {
            Double length = Double.parseDouble(key.getLength());
            // Multiplying by the divisor restores the original units, so 0.27 m at divisor 100
            // gives 27.
            length = Utils.round(length * divisor, 6);
            // A zero count, for example one moved away during merging, creates no individuals.
            for (int i = lengthCountMap.get(key); i > 0; i--) {
                fishNo++;
                // The fish number must fit a 3-character field, so whole thousands are moved into
                // offset. For example, 1000 becomes fishNo 0 with offset 1000.
                while (fishNo >= 1000) {
                    fishNo -= 1000;
                    offset += 1000;
                }
                // Built from the fish number, six spaces, the interval digit, a 3-character
                // length, the local sex and the stage padded to 2 characters.
                String individS = individPrefix + StrUtils.leftPad(fishNo, 3, ' ')
                        + "      " + interval + StrUtils.leftPad(length.intValue(), 3, ' ') + " " + localSex + " " + StrUtils.leftPad(specialStage, 2, ' ');
                SPDIndividual individual = new SPDIndividual(individS, storage);
                individual.setOffset(offset);
                sample.getIndividuals().add(individual);
                res++;
            }
        }
        return res;
    }

    /**
     * Stays null when the start length was missing.
     */
    public Double getIntervalValue() {
        return intervalValue;
    }

    public String getLocalSex() {
        return localSex;
    }

    public String getSpecialStage() {
        return specialStage;
    }

    public String getSex() {
        return sex;
    }
}
