/*
 * Turns one parsed prey line into a new prey record on an individual's catch sample. readWLine
 * runs the steps in a fixed order: it resolves the prey species, numbers the part, inserts the
 * prey, then fills in digestion, total count, weight, interval or development stage, length
 * measurement and last the per-column frequencies. The frequency step reads the interval and
 * development stage already set on the prey, so it has to stay after readIntervalDevStage.
 */
package no.torteno.sea2data.bio.io.spd;

import java.util.Objects;

import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.bio.IPreyCopepodeDevStageBO;
import no.torteno.sea2data.applayer.bio.IPreyLengthBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

public class SPDImportW {

    static void readWLine(ITaskProgress task, SPDLine w, IIndividualBO ii) {

        // A blank "byttedyr" leaves sp null, and the species is then never set on the prey below.
        ISpeciesBO sp = w.spdStr("byttedyr").trim().isEmpty() ? null : SPDUtils.getSpecies(task, ii.getRefSys(), w, "byttedyr", "bdyrkode");

        // Computed before the insert, from the preys already on the sample: with two earlier preys
        // of this individual and species, this one gets part 3.
        int partNo = getAvailablePartNoByIndividualAndSpecies(ii, sp);

        IPreyBO p = ii.getCatchSample().insertPrey();
        p.setIndividual(ii);

        if (!w.spdStr("byttedyr").trim().isEmpty()) {
            SPDUtils.readRefByBO(task, w, "byttedyr", sp, key -> p.setSpecies(key), () -> p.getSpecies());
        }
        p.setPartno(partNo);

        SPDUtils.readRefByField(task, w, "fordrgrd", key -> p.setDigestion(key), () -> p.getDigestion());

        readTotalXount(w, p);

        readWeightAndWeightRes(w, p);

        readIntervalDevStage(task, w, p);

        SPDUtils.readRefByField(task, w, "lengdemaal", key -> p.setLengthmeasurement(key), () -> p.getLengthmeasurement());

        readLFQ(w, p);
    }

    /**
     * Counts the existing preys of the individual whose species equals sp, with null matching
     * null, and adds one.
     */
    private static int getAvailablePartNoByIndividualAndSpecies(IIndividualBO ii, ISpeciesBO sp) {
        int res = 1;
        for (IPreyBO p : ii.getCatchSample().getPreys()) {
            if (Objects.equals(ii, p.getIndividual())
                    && Objects.equals(sp, p.getSpecies())) {
                res++;
            }
        }
        return res;
    }

    /**
     * The "antallenh" code scales "antall": code 2 multiplies by 100, code 3 by 1000, and any
     * other or missing code by 1, so 7 with code 2 gives 700.
     */
    private static void readTotalXount(SPDLine w, IPreyBO p) {
        Integer countCode = w.spdInt("antallenh");
        if (countCode == null) countCode = 1;

        p.setTotalCount(ImrMath.safeMult(
                w.spdInt("antall"),
                countCode == 2 ? 100 : countCode == 3 ? 1000 : 1));
    }

    private static void readWeightAndWeightRes(SPDLine w, IPreyBO p) {
        Integer weight = w.spdInt("byttedyrvekt");
        Integer wUnit = w.spdInt("vektenhet");

        // A positive weight with no unit defaults to unit 2, which is then also recorded as the
        // weight resolution.
        if (weight != null && weight > 0 && wUnit == null) wUnit = 2;

        if (wUnit != null)
            p.setWeightResolution(wUnit + "");

        if (weight != null) {
            // Unit 2 or no unit means grams, 1 means kilograms, 3 milligrams, and any other code
            // "ug".
            String unit = wUnit != null && wUnit != 2 ? wUnit == 1 ? "kg" : wUnit == 3 ? "mg" : "ug" : "g";
            p.setTotalWeight(weight.doubleValue(), unit);
        }
        
    }

    private static void readIntervalDevStage(ITaskProgress task, SPDLine w, IPreyBO p) {
        String intv = w.spdStr("intervall");
        // This is a substring test, so a single code such as 4 or Q counts as an interval; any
        // other value is stored as the development stage instead.
        Boolean isIntv = "123456PQRSTU".contains(intv);
        if (isIntv) {
            SPDUtils.readRefByField(task, w, "intervall", key -> p.setInterval(key), () -> p.getInterval());
        } else {
            SPDUtils.readRefByField(task, w, "intervall", key -> p.setDevstage(key), () -> p.getDevstage());
        }
    }

    private static void readLFQ(SPDLine w, IPreyBO p) {
        Integer minVal = w.spdInt("minstelengde");
        // Without "minstelengde" no frequencies are read at all.
        if (minVal == null) {
            return;
        }

        String intvCode = Ref.getCode(p.getInterval());
        String devStageCode = Ref.getCode(p.getDevstage());

        // For development stage C the 22 numbered columns are counts per copepod stage, starting
        // at minstelengde: with minstelengde 3, column 2 holding 5 adds stage "4" with count 5.
        // Empty or zero columns add nothing.
        if (devStageCode.equals("C")) {
            for (int iLenGrp = 0; iLenGrp < 22; iLenGrp++) {

                Integer n = w.spdInt((iLenGrp + 1) + "");
                if (n != null && n != 0) {
                    IPreyCopepodeDevStageBO pcds = p.insertPreyCopepodeDevStage();
                    pcds.setCopepodeDevStage((minVal + iLenGrp) + "");
                    pcds.setCount(n);
                }
            }
        } else {
            // A prey with no interval code falls back to code "3".
            if (intvCode.isEmpty()) {
                intvCode = "3";
            }

            Double intv = SPDUtils.getPreyLengthIntervalInCM(intvCode);
            Double lMin = ImrMath.safeDivide(minVal, SPDUtils.getPreyLengthIntervalDivisorInCM(intvCode));

            for (int iLenGrp = 0; iLenGrp < 22; iLenGrp++) {

                // Column k maps to lMin plus k-1 intervals, passed through ImrMath.trunc with the
                // interval and rounded to two decimals, stored in centimetres.
                Double lenGrp = Calc.roundTo(ImrMath.trunc(lMin + iLenGrp * intv, intv), 2);
                Integer n = w.spdInt((iLenGrp + 1) + "");
                if (n != null && n != 0) {
                    IPreyLengthBO pl = p.insertPreyLength();
                    pl.setLength(lenGrp, "cm");
                    pl.setCount(n);
                }

            }
        }
    }

}
