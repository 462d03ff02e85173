/*
 * Collects a length-frequency distribution for one interval code and converts it to metres. addL
 * turns a start length and a length-group index into a length, adding counts when a length
 * repeats. getMeanLengthInM returns the count-weighted mean scaled by the code's unit, or null
 * when nothing was added.
 */
package no.torteno.sea2data.system.nmdbio.io;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LFQ {

    Integer intvcode;

    /**
     * Counts keyed by length in the code's own units; getLengths returns the map's live key set
     * view.
     */
    Map<Integer, Integer> data = new HashMap<>();

    public LFQ(Integer intvcode) {
        this.intvcode = intvcode;
    }

    public Integer getIntvcode() {
        return intvcode;
    }

    public Set<Integer> getLengths() {
        return data.keySet();
    }

    public Integer getN(Integer l) {
        return data.get(l);
    }

    public Double getLengthInM(Double l) {
        return l * getUnitInM();
    }

    /**
     * Example with code 2: counts 2 at 110 and 2 at 115 give 450 / 4 = 112.5, which becomes 0.1125
     * m.
     */
    public Double getMeanLengthInM() {
        Integer sum = 0;
        Integer count = 0;
        for (Integer l : getLengths()) {
            Integer countAtLength = getN(l);
            count += countAtLength;
            sum += l * countAtLength;
        }
        return count > 0 ? getLengthInM((double) sum / count) : null;
    }

    /**
     * With intvcode 2 (group factor 5), least 100 and lGroup 3 give length 110; adding n = 4 twice
     * stores 8.
     */
    public void addL(Integer least, Integer lGroup, Integer n) {
        Integer len = least + (lGroup - 1) * getGroupFactor();
        Integer num = data.get(len);
        n += num == null ? 0 : num;
        data.put(len, n);
    }

    private Integer getGroupFactor() {
        switch (intvcode) {
            case 2:
            case 5:
            case 6:
                return 5;
            case 4:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Codes not listed use 0.01 and, in getGroupFactor, a factor of 1. Example: code 2 gives 110 ×
     * 0.001 = 0.11 m.
     */
    private Double getUnitInM() {
        switch (intvcode) {
            case 1:
            case 2:
                return 0.001;
            case 6:
            case 7:
                return 0.0001;
            default:
                return 0.01;
        }
    }

}
