/*
 * Writes a 'W' line for a prey item under a V line: species code and name, digestion, total count,
 * weight with its unit, interval or development stage, length measurement, and a frequency row.
 * The count and weight helpers choose a unit code so the number fits its field width. writeLFQ
 * puts copepod stage counts or prey length counts into numbered position fields through
 * writeLFQCount.
 */
package no.torteno.sea2data.bio.io.spd;

import java.util.List;
import java.util.stream.Collectors;

import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.bio.IPreyCopepodeDevStageBO;
import no.torteno.sea2data.applayer.bio.IPreyLengthBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.StrUtils;

public class SPDExportW {

    static void writeW(IPreyBO p, SPDLine v, String taxaLanguage) {
        SPDLine w = v.insertLine('W');

        if (p.getSpecies() != null) {

            // Padding to 13 characters keeps substring safe for short codes. The first character
            // goes to "bdyrkode" and the rest to "byttedyr". A null taxaLanguage chooses the W
            // species code, any other value the T code in that language.
            String sp = StrUtils.rightPad(taxaLanguage == null
                    ? SPDUtils.getWSpeciesCodeAndSpecies(p.getSpecies())
                    : SPDUtils.getTSpeciesCodeAndSpecies(p.getSpecies(), taxaLanguage), 13);
            w.setValueAsString("bdyrkode", sp.substring(0, 1));
            w.setValueAsString("byttedyr", sp.substring(1));
        }

        w.setValueAsString("fordrgrd", Ref.getCode(p.getDigestion()));
        writeTotalCount(p, w);

        writeWeightAndWeightRes(p, w);

        writeIntervalOrDevStage(p, w);

        w.setValueAsString("lengdemaal", Ref.getCode(p.getLengthmeasurement()));

        writeLFQ(p, w);
    }

    private static void writeTotalCount(IPreyBO p, SPDLine w) {
        Integer cnt = p.getTotalCount();

        if (cnt == null) {
            return;
        }
        // Large counts are scaled to fit four digits. Above 999900 the count is divided by 1000
        // (unit 3), above 9999 by 100 (unit 2). For example, 25000 is written as 250 with unit 2.
        int fac = cnt > 999900 ? 3 : (cnt > 9999 ? 2 : 1);
        cnt = cnt / (fac == 3 ? 1000 : (fac == 2 ? 100 : 1));

        w.setValueAsInteger("antallenh", fac);
        w.setValueAsInteger("antall", ImrMath.safeMin(9999, cnt));
    }

    private static void writeWeightAndWeightRes(IPreyBO p, SPDLine w) {
        Double weight = p.getTotalWeight("mg");
        Integer wUnit = Ref.getCodeAsInt(p.getWeightResolution());

        if (weight != null && weight > 0.0) {
            // Without a given resolution, unit 2 (g) is assumed.
            if (wUnit == null) {
                wUnit = 2;
            }

            // The kg, g and mg checks run in order, so the finest unit whose value has decimals at
            // three places wins.
            if (Calc.hasDecimals(p.getTotalWeight("kg"), 3)) {
                wUnit = 2;
            }
            if (Calc.hasDecimals(p.getTotalWeight("g"), 3)) {
                wUnit = 3;
            }
            if (Calc.hasDecimals(p.getTotalWeight("mg"), 3)) {
                wUnit = 4;
            }

            // The unit then steps back up to coarser units while the value would exceed 999999 in
            // the chosen one.
            if (wUnit == 4 && p.getTotalWeight("ug") > 999999) {
                wUnit = 3;
            }
            if (wUnit == 3 && p.getTotalWeight("mg") > 999999) {
                wUnit = 2;
            }
            if (wUnit == 2 && p.getTotalWeight("g") > 999999) {
                wUnit = 1;
            }
        }

        if (wUnit != null) {
            w.setValueAsInteger("vektenhet", wUnit);
        }

        if (weight != null) {
            // Units 1 to 4 map to kg, g, mg and µg; a null unit falls back to kg.
            Integer wgt = (int) Math.round(p.getTotalWeight(wUnit == null || wUnit == 1 ? "kg" : wUnit == 2 ? "g" : wUnit == 3 ? "mg" : "ug"));
            w.setValueAsInteger("byttedyrvekt", ImrMath.safeMin(999999, wgt));
        }
    }

    /**
     * Writes the interval code into "intervall", or the development stage
     * when no interval is set.
     *
     * @param p
     * @param w
     */
    private static void writeIntervalOrDevStage(IPreyBO p, SPDLine w) {
        String intv = Ref.getCode(p.getInterval());
        String devSt = Ref.getCode(p.getDevstage());
        // An empty interval code falls back to the development stage code.
        w.setValueAsString("intervall", intv.isEmpty() ? devSt : intv);
    }

    /**
     * Fill LFQ into the numbered lfq fields: copepod development stage counts
     * for dev stage "C", otherwise prey length counts.
     */
    private static void writeLFQ(IPreyBO p, SPDLine w) {
        String devStageCode = Ref.getCode(p.getDevstage());
        
        if (devStageCode.equals("C")) {
            List<IPreyCopepodeDevStageBO> preyCopepodes = p.getPreyCopepodeDevStages()
                    .stream()
                    .filter(pr -> pr.getCount() != null && pr.getCount() > 0)
                    .collect(Collectors.toList());
            if (preyCopepodes.isEmpty()) {
                return;
            }
            // Copepod positions count from the first listed stage in steps of 1.
            Integer firstGrp = Ref.getCodeAsInt(preyCopepodes.get(0).getCopepodeDevStage());
            for (IPreyCopepodeDevStageBO pcds : preyCopepodes) {
                writeLFQCount(w, firstGrp, Ref.getCodeAsInt(pcds.getCopepodeDevStage()),
                        1,
                        pcds.getCount());
            }
        } else {
            List<IPreyLengthBO> preyLengths = p.getPreyLengths()
                    .stream()
                    .filter(pr -> pr.getCount() != null && pr.getCount() > 0)
                    .collect(Collectors.toList());
            if (preyLengths.isEmpty()) {
                return;
            }
            String intvCode = Ref.getCode(p.getInterval());
            if (intvCode.isEmpty()) {
                // Prey without an interval code use code 3 for both length groups and the step
                // factor.
                intvCode = "3";
            }
            Integer firstGrp = SPDUtils.getPreySPDLength(intvCode, preyLengths.get(0).getLength("cm"));

            for (IPreyLengthBO pl : preyLengths) {
                writeLFQCount(w, firstGrp, SPDUtils.getPreySPDLength(intvCode, pl.getLength("cm")),
                        SPDUtils.getPreyLengthIntervalFactor(intvCode),
                        pl.getCount());
            }
        }
    }

    private static void writeLFQCount(SPDLine w, Integer firstGrp, Integer grp, Integer factor, Integer cnt) {
        if (cnt == null || cnt == 0) {
            return;
        }

        cnt = Math.min(cnt, 99);

        // Example: firstGrp 20, grp 26, factor 2 gives position 4.
        Integer pos = (grp - firstGrp) / factor + 1;

        if (pos == 1) {
            // "minstelengde" is set only when some entry falls at position 1.
            w.setValueAsInteger("minstelengde", ImrMath.safeMin(999, firstGrp));
        }
        w.setValueAsInteger("" + pos, ImrMath.safeMin(99, cnt));
    }

}
