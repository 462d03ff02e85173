/*
 * Builds 'U' lines for a catch sample by counting individuals into a nested matrix keyed by
 * sex-and-interval, delta, layer and length group. The first loop puts every count in delta "0",
 * layer "0". The second loop starts a new delta whenever a length group lies more than 36
 * positions past the current first group, and splits counts above 99 into layers. The third loop
 * writes one U line per layer. getULineIntervalCodes reports the interval codes the individuals
 * use.
 */
package no.torteno.sea2data.bio.io.spd;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.applayer.ref.SPDLineParent;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.matrix.MatrixBO;
import no.torteno.sea2data.imrbase.util.Conversion;

public class SPDExportU {

    static void writeU(ICatchSampleBO cs, SPDLineParent t, boolean groupBySex) {
        MatrixBO uMatrix = new MatrixBO();

        for (IIndividualBO ii : cs.getIndividuals()) {
            Integer intvCode = SPDUtils.getIndividualSPDLengthInterval(ii);
            if (intvCode == null) {
                // Individuals without their own interval code are counted under code 3.
                intvCode = 3;
            }
            Double intv = SPDUtils.getIndividualLengthIntervalInCM(intvCode);
            if (intv == null)
                continue;
            if (ii.getLength() == null) {
                continue;
            }
            String uSex = SPDUtils.getULineSexCode(
                    cs.getSpecies(),
                    Ref.getCode(ii.getSex()),
                    Ref.getCode(ii.getSpecialStage()),
                    groupBySex);

            String delta = "0";
            String layer = "0";
            // The length in cm is grouped by the interval width and rounded to two decimals, so
            // float noise does not create separate keys for the same group.
            Double lenGrp = Calc.roundTo(ImrMath.trunc(ii.getLength("cm"), intv), 2);
            String lenGrpKey = SPDUtils.getIndividualSPDLength(intvCode, lenGrp) + "";

            String uSexAndIntv = uSex + "," + intvCode;
            // Each individual adds 1 to its length-group cell, so equal keys accumulate a count.
            uMatrix.addGroupRowColCellValue(uSexAndIntv, delta, layer, lenGrpKey, Integer.valueOf(1));
        }

        // Find delta's
        for (String uSexAndIntv : uMatrix.getKeys()) {
            // The key was built as "sex,intervalCode"; the -1 limit keeps an empty sex part, so
            // s[1] is always the code.
            String[] s = uSexAndIntv.split(",", -1);
            Integer intvCode = Conversion.safeStringtoIntegerNULL(s[1]);
            Integer factor = SPDUtils.getIndividualLengthIntervalFactor(intvCode);

            MatrixBO lfq = uMatrix.getGroupRowColValueAsMatrix(uSexAndIntv, "0", "0");

            List<String> lenGrps = lfq.getSortedKeys();
            if (lenGrps.isEmpty()) {
                continue;
            }
            Integer firstLenGr = Conversion.safeStringtoInteger(lenGrps.get(0));

            int delta = 0;
            for (String lenGrpKey : lenGrps) {
                Integer lenGrp = Conversion.safeStringtoInteger(lenGrpKey);

                // Position of the group counted in interval steps from the current first group.
                // For example, with factor 1, first group 10 and group 47, the position is 37 >
                // 36, so delta becomes 1 and 47 becomes the new first group.
                Integer iLenGrp = (lenGrp - firstLenGr) / factor;
                if (iLenGrp > 36) {
                    delta++;
                    firstLenGr = lenGrp;
                }

                // Find layers
                Integer n = (Integer) lfq.getValue(lenGrpKey);
                // Layers needed at 99 per line, with the small offset absorbing floating error.
                // Example: n=250 gives ceil(2.525)=3 layers, filled 99, 99 and 52 by the loop
                // below; n=0 gives no layer.
                int nLayers = (int) Math.round(Math.ceil((double) n / 99 - 0.0001));

                Integer iLayer = 0;
                while (iLayer < nLayers) {
                    int nLayer = n;
                    if (n > 99) {
                        nLayer = 99;
                        n = n - 99;
                    }

                    uMatrix.setGroupRowColCellValue(uSexAndIntv, delta + "", iLayer + "", lenGrpKey, nLayer);
                    iLayer++;
                }

                // Pick out extra delta's
                if (delta > 0) {
                    // Groups moved to a later delta are dropped from delta 0 layer 0, where the
                    // first loop counted them.
                    uMatrix.getGroupRowColValueAsMatrix(uSexAndIntv, "0", "0").removeValue(lenGrpKey);
                }
            }
        }
        for (String uSexAndIntv : uMatrix.getSortedKeys()) {
            String[] s = uSexAndIntv.split(",", -1);
            Integer intvCode = Conversion.safeStringtoIntegerNULL(s[1]);
            String sex = s[0];
            Integer factor = SPDUtils.getIndividualLengthIntervalFactor(intvCode);

            // Write u-line
            MatrixBO grp = uMatrix.getValueAsMatrix(uSexAndIntv);
            for (String deltaKey : grp.getSortedKeys()) {
                MatrixBO delta = grp.getValueAsMatrix(deltaKey);

                Integer firstLenGr = null;
                for (String layerKey : delta.getSortedKeys()) {
                    MatrixBO layer = delta.getValueAsMatrix(layerKey);

                    if (firstLenGr == null) {
                        // The first layer's smallest group sets "minstelengde" for every layer of
                        // this delta, so all its lines share the same field positions.
                        firstLenGr = Conversion.safeStringtoInteger(layer.getSortedKeys().get(0));
                    }

                    SPDLine u = t.insertLine('U');
                    u.setValueAsInteger("intervall", intvCode);
                    u.setValueAsString("kjoenn", sex);
                    u.setValueAsInteger("minstelengde", ImrMath.safeMin(999, firstLenGr));
                    for (String lenGrpKey : layer.getSortedKeys()) {
                        Integer lenGrp = Conversion.safeStringtoIntegerNULL(lenGrpKey);
                        if (lenGrp == null) {
                            continue;
                        }
                        Integer n = (Integer) layer.getValue(lenGrpKey);

                        Integer iLenGrp = (lenGrp - firstLenGr) / factor;
                        // Counts go into the field named by their 1-based position from
                        // "minstelengde", capped at 99.
                        u.setValueAsInteger((iLenGrp + 1) + "", ImrMath.safeMin(99, n));
                    }
                }
            }
        }
    }

    /**
     * Returns null when the sample has no individuals. Otherwise it returns the distinct interval
     * codes in ascending order, or [3] when no individual has a code.
     */
    public static List<Integer> getULineIntervalCodes(ICatchSampleBO cs) {
        Set<Integer> res = new HashSet<>();
        if (cs.getIndividuals().isEmpty()) {
            return null;
        }
        for (IIndividualBO ii : cs.getIndividuals()) {
            Integer intvl = SPDUtils.getIndividualSPDLengthInterval(ii);
            if (intvl == null) {
                continue;
            }
            res.add(intvl);
        }
        if (res.isEmpty()) {
            res.add(3);
        }
        return res.stream().sorted().collect(Collectors.toList());
    }
}
