/*
 * Static helpers for the biotic plausibility tests that turn raw sample records into derived
 * numbers. Lengths are shifted to the middle of their recording interval, may be converted to
 * whole length with species head-cut factors, and are then cubed and summed. These sums are
 * combined with weights into a condition factor: weight per cubed length, times 100. Lookups map
 * reference codes to interval widths, and Norwegian species names to minimum lengths, stage rules
 * and pelagic or demersal groups. Null is the usual "cannot compute" result, and callers such as
 * the prey weight and condition tests treat it as a skipped check.
 */
package no.torteno.sea2data.applayer.test.biotictest.tests;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.bio.IPreyLengthBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.imrbase.math.Calc;

/**
 * Function to perform biological calculations
 *
 */
public class TestUtil {

    /**
     * Returns null for a missing or zero length so that sums can skip the value; for example, 10
     * gives 1000.
     */
    static public Double getLCube(Double len) {
        if (len == null || len == 0.0) return null;
        return len * len * len;
    }

    /**
     * Cubes the whole length, so the interval midpoint and the head-cut conversion are applied
     * before cubing.
     */
    static public Double getLCube(IIndividualBO ii) {
        return getLCube(getWholeLength(ii));
    }

    static public Double getLCube(IPreyLengthBO pl) {
        return getLCube(getLengthInMiddleOfInterval(pl));
    }

    /**
     * Individuals without a usable length add nothing, and an empty sample gives 0.0, not null.
     */
    static public Double getSumOfLCube(ICatchSampleBO cs) {
        Double res = 0.0;

        for (IIndividualBO ii : cs.getIndividuals()) {
            Double l3 = getLCube(ii);
            if (l3 == null) continue;
            res += l3;
        }
        return res;
    }

    /**
     * Returns null when the prey's interval code has no width in
     * getLengthIntervalFromPreyInterval; otherwise it sums count times cubed midpoint. Example:
     * one length of 2 cm with interval code "2" (0.5) has midpoint 2.25 and cube 11.390625, so a
     * count of 4 adds 45.5625. Lengths or counts that are null are skipped.
     */
    static public Double getSumOfLCube(IPreyBO p) {
        Double res = 0.0;

        Double intv = getLengthIntervalFromPreyInterval(p.getInterval());
        if (intv == null) return null;

        for (IPreyLengthBO pl : p.getPreyLengths()) {
            Double l3 = getLCube(pl);
            if (l3 == null) continue;
            Integer c = pl.getCount();
            if (c == null) continue;
            res += c * l3;
        }
        return res;
    }

    /**
     * Example: 8 g over a cube sum of 1000 gives 0.8. Returns null when either input is missing or
     * the cube sum is zero, which also covers a prey with no usable lengths.
     */
    static public Double getCond(Double w, Double l3) {
        if (w == null || l3 == null || l3 == 0.0) return null;

        return w / l3 * 100.0;
    }

    /**
     * False when the individual has no catch sample or that sample has no length measurement.
     * Otherwise it compares code with the measurement's reference code, so code itself must not be
     * null.
     */
    static public Boolean hasLengthMeasurement(IIndividualBO ii, String code) {
        if (ii.getCatchSample() == null) return false;
        if (ii.getCatchSample().getLengthMeasurement() == null) return false;
        return code.equals(Ref.getCode(ii.getCatchSample().getLengthMeasurement()));
    }

    /**
     * Defaults A to 1.0, and getHeadCutFacB defaults B to 0.0, so the "K" conversion A*len + B
     * leaves the length unchanged when the species gives no factors.
     */
    static public Double getHeadCutFacA(IIndividualBO ii) {
        Double res =  ii.getCatchSample().getSpecies().getLHeadOffA();
        return res != null ? res : 1.0;
    }

    static public Double getHeadCutFacB(IIndividualBO ii) {
        Double res =  ii.getCatchSample().getSpecies().getLHeadOffB();
        return res != null ? res : 0.0;
    }

    /**
     * Chooses a species weight factor by product type code "3", "4" or "5"; every other code uses
     * 1.0. A species with no factor for the chosen code makes this null, and getWholeWeight then
     * returns null.
     */
    static public Double getWeightFac(IIndividualBO ii) {
        switch (Ref.getCode(ii.getProductType())) {
            case "3":
                return ii.getCatchSample().getSpecies().getWGutHeadOff();
            case "4":
                return ii.getCatchSample().getSpecies().getWGutHeadOn();
            case "5":
                return ii.getCatchSample().getSpecies().getWJCut();
            default:
                return 1.0;
        }
    }

    /**
     * Moves a recorded lower bound to the middle of its interval; for example, 20 cm with a 0.5
     * interval gives 20.25.
     */
    static Double getLengthInMiddleOfInterval(Double len, Double intv) {
        if (len == null || intv == null) {
            return null;
        }
        return len + 0.5 * intv;
    }

    /**
     * Reads the length in cm and takes the interval width from the individual's length unit code.
     */
    static Double getLengthInMiddleOfInterval(IIndividualBO ii) {
        return getLengthInMiddleOfInterval(ii.getLength("cm"), TestUtil.getLengthIntervalFromLengthUnit(ii.getLengthUnit()));
    }

    /**
     * Takes the interval width from the owning prey's interval code rather than from a unit, so
     * every length of one prey shares that width.
     */
    static Double getLengthInMiddleOfInterval(IPreyLengthBO pl) {
        return getLengthInMiddleOfInterval(pl.getLength("cm"), getLengthIntervalFromPreyInterval(pl.getPrey().getInterval()));
    }

    /**
     * The midpoint is taken first, and the head-cut factors are applied to it, not to the raw
     * length.
     */
    static Double getWholeLength(IIndividualBO ii) {
        Double len = getLengthInMiddleOfInterval(ii);
        if (len == null) {
            return null;
        }
        Double headCutFacA = getHeadCutFacA(ii);
        Double headCutFacB = getHeadCutFacB(ii);
        // Code "K" maps a measured length to whole length as A*len + B. Code "D" applies the form
        // (B - A*len) / (1 - A); with A at 1.0, the default, the length is used as measured.
        if (hasLengthMeasurement(ii, "K")) {
            // Example with "K", A 1.1 and B 2: a midpoint of 20 gives 24.
            return headCutFacA * len + headCutFacB;
        } else if (hasLengthMeasurement(ii, "D") && headCutFacA != 1.0) {
            // Example with "D", A 0.5 and B 30: a midpoint of 20 gives (30 - 10) / 0.5 = 40.
            return (headCutFacB - headCutFacA * len) / (1.0 - headCutFacA);
        } else {
            return len;
        }
    }

    /**
     * Product of the weight in the given unit and getWeightFac; null when either is missing.
     */
    static Double getWholeWeight(IIndividualBO ii, String unit) {
        Double w = ii.getWeight(unit);
        Double wFac = getWeightFac(ii);

        if (w == null || wFac == null) {
            return null;
        } else {
            return w * wFac;
        }
    }

    /**
     * Matching is exact, including case and the space in names such as "VANLIG UER"; names outside
     * the list give null.
     */
    static public Double getMinLengthForIndividualMeasurement(String noName) {
        switch (noName) {
            case "BLÅKVEITE":
                return 9.0;
            case "VASSILD":
                return 10.0;
            case "KOLMULE":
                return 10.0;
            case "SILD":
                return 9.0;
            case "VANLIG UER":
                return 9.0;
            case "SNABELUER":
                return 9.0;
            case "LODDE":
                return 6.0;
            case "POLARTORSK":
                return 5.5;
            default:
                return null;
        }
    }

    /**
     * Only "BLÅKVEITE" with sex 1 is mapped. Stage 1 stays 1, stages 2 to 4 become 2, and higher
     * stages drop by 2, so 5 gives 3 and 7 gives 5. Every other name and sex pair gives null.
     */
    static public Integer getStageFromSpecStage(String  noName, Integer sex, Integer specStage) {
        if (noName.equals("BLÅKVEITE") && sex == 1) {
            return specStage == 1 ? 1 : specStage <= 4 ? 2 : specStage - 2;
        }
        return null;
    }

    /**
     * isPelagic and isDemersal keep separate lists, so a name in neither list returns false from
     * both.
     */
    static public Boolean isPelagic(String  noName) {
        switch (noName) {
            case "LODDE":
            case "POLARTORSK":
            case "SILD":
            case "KOLMULE":
            case "MAKRELL":
            case "HESTMAKRELL":
            case "BRISLING":
                return true;
            default:
                return false;
        }
    }

    static public Boolean isDemersal(String  noName) {
        switch (noName) {
            case "TORSK":
            case "BLÅKVEITE":
            case "BREIFLABB":
            case "SEI":
            case "BROSME":
            case "HYSE":
            case "ØYEPÅL":
            case "HVITTING":
            case "LANGE":
            case "BLÅLANGE":
            case "VANLIG UER":
            case "SNABELUER":
            case "ROGNKJEKS":
            case "KVEITE":
            case "HAVSIL":
            case "KNURR":
                return true;
            default:
                return false;
        }
    }

    /**
     * Any individual with a null or zero weight gives false, and an empty sample also gives false.
     * True therefore means at least one individual and all of them weighed.
     */
    static public Boolean allIndividualHasWeights(ICatchSampleBO cs) {
        for (IIndividualBO individual : cs.getIndividuals()) {
            if (individual.getWeight() == null || individual.getWeight() == 0) {
                return false;
            }
        }
        return cs.getIndividuals().size() > 0;
    }

    /**
     * Only individuals with a positive weight in the default unit are added, each converted to kg;
     * the sum is then passed through Calc.roundTo with 8.
     */
    static public Double getSumOfIndividualWeights(ICatchSampleBO cs) {
        double sumWeights = 0;
        for (IIndividualBO individual : cs.getIndividuals()) {
            if (individual.getWeight() != null && individual.getWeight() > 0.0) {
                sumWeights += individual.getWeight("kg");
            }
        }
        return Calc.roundTo(sumWeights, 8);
    }
    
    /**
     * Maps integer length unit codes 1 to 7 to interval widths, for example code 2 to 0.5 and code
     * 6 to 0.05. Unknown or missing codes give null, which makes the midpoint and cube results
     * null too.
     */
    static public Double getLengthIntervalFromLengthUnit(IRefBO lengthUnit) {
        
        Integer lu = Ref.getCodeAsInt(lengthUnit);

        if (lu == null) {
            return null;
        }

        switch (lu) {
            case 2: {
                return 0.5;
            }

            case 3: {
                return 1.0;
            }

            case 4: {
                return 3.0;
            }

            case 5: {
                return 5.0;
            }

            case 6: {
                return 0.05;
            }

            case 1: {
                return 0.1;
            }

            case 7: {
                return 0.01;
            }

            default: {
                return null;
            }
        }
    }

    
    
    /**
     * Shares the widths of codes "1" to "6" with getLengthIntervalFromLengthUnit but reads the
     * code as a string and adds the letter codes "P" to "U". Anything else, including a missing
     * interval, gives null.
     */
    static public Double getLengthIntervalFromPreyInterval(IRefBO interval) {
        String  intv = Ref.getCode(interval);

        if (intv == null) {
            return null;
        }

        switch (intv) {
            case "2": {
                return 0.5;
            }

            case "3": {
                return 1.0;
            }

            case "4": {
                return 3.0;
            }

            case "5": {
                return 5.0;
            }

            case "6": {
                return 0.05;
            }

            case "1": {
                return 0.1;
            }

            case "P": {
                return 0.01;
            }

            case "Q": {
                return 0.02;
            }

            case "R": {
                return 0.03;
            }

            case "S": {
                return 2.0;
            }

            case "T": {
                return 10.0;
            }

            case "U": {
                return 20.0;
            }

            default: {
                return null;
            }
        }
    }

    /**
     * Solves w = a * l^b for a; for example, l 10, w 5 and b 3 give 0.005. Returns null for a
     * missing or zero length, a missing weight or a zero b.
     */
    static public Double getAFromLengthWeightAndB(Double l, Double w, Double b) {
        if (l == null || l == 0.0 || w == null || b == 0.0) {
            return null;
        }
        return w / Math.pow(l, b);
    }
    
       
    /**
     * True when any of growth zones 1 through 9 is set; otherwise true only when a total zone
     * count is present.
     */
    static public Boolean getGrowthZonesGiven(IIndividualBO ii) {
        for (int gz=1; gz<=9; ++gz) {
            if (ii.getGrowthZone(gz) != null) {
                return true;
            }
        }
        return ii.getGrowthZonesTotal() != null;
    }
       
    /**
     * Counts individuals with a non-null age; an empty sample gives 0.
     */
    static public int getNumIndividualWithAges(ICatchSampleBO cs) {
        int res = 0;

        for (IIndividualBO ii : cs.getIndividuals()) {
            if (ii.getAge() != null) {
                res++;
            }
        }
        return res;
    }    


    
    
    /**
     * Nation 140 gives 2, and every other value gives 1.
     */
    static public Integer getZeroGroupLengthUnitFromNation(Integer nation) {
      switch (nation) {
        case 140:
            return 2;
        default:
            return 1;
      }
  }
 
}
