/*
 * Turns SPD "U" length-frequency lines into individuals. readULine adds each line's up to 37
 * length-group counts into a MatrixBO keyed by interval code, sex and length group in cm, and
 * counts from repeated lines add up. SPDImportV.readVLine lowers the same cells by one for each
 * measured individual it places when given this matrix. convertUMatrix expands each count still
 * above zero into that many new individuals on the catch sample. The new individuals are numbered
 * after the highest existing specimen number.
 */
package no.torteno.sea2data.bio.io.spd;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.matrix.MatrixBO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

/**
 * Read "U" lines
 */
public class SPDImportU {

    // Add the length group counts of a U line to the frequency matrix,
    // keyed by interval code, sex and length group in cm
    public static void readULine(ITaskProgress task, SPDLine u, MatrixBO uMatrix) {
        String sex = u.spdStr("kjoenn");
        Integer intvCode = u.spdInt("intervall");
        // A missing interval code falls back to 3 (cm) with a warning.
        if (intvCode == null) {
            task.setTaskState("Intervall mangler i Ulinje, bruker kode 3(cm)\n", true);
            intvCode = 3;
        }
        Double intv = SPDUtils.getIndividualLengthIntervalInCM(intvCode);
        // The minimum length is divided by the cm divisor of the interval code. The result is null
        // when the field is missing, and the line is then skipped below.
        Double lMin = ImrMath.safeDivide(u.spdInt("minstelengde"),
                SPDUtils.getIndividualLengthIntervalDivisorInCM(intvCode));// convert to cm
        if (intv == null || lMin == null) {
            task.setTaskState("Minstelengde mangler\n", true);
            return;
        }
        // The columns are named "1" to "37". Group i starts at lMin + i × intv, truncated to the
        // interval and rounded to 2 decimals. Example: lMin 20.0 and interval 0.5 give 21.0 for
        // column "3" before truncation.
        for (int iLenGrp = 0; iLenGrp < 37; iLenGrp++) {
            Double lenGrp = Calc.roundTo(ImrMath.trunc(lMin + iLenGrp * intv, intv), 2);
            Integer n = u.spdInt("" + (iLenGrp + 1));
            if (n == null || n == 0) {
                continue;
            }
            // The length key is written as a Double string such as "21.0", which readVLine must
            // reproduce exactly to find the cell.
            uMatrix.addGroupRowCellValue(intvCode + "", sex, lenGrp + "", n);
        }
    }

    /** Convert buffered U matrix to individual rows and add to CatchSample
     * @param task
     * @param cs
     * @param uMatrix 
     */
    static void convertUMatrix(ITaskProgress task, ICatchSampleBO cs, MatrixBO uMatrix) {
        // Existing individuals without a specimen number are ignored. If numbers 1 and 4 exist,
        // new individuals get 5, 6 and so on.
        Integer speciNo = 0;
        String noName = Bio.getNoName(cs);
        for (IIndividualBO ii : cs.getIndividuals()) {
            if (ii.getSpecimenNo() == null) {
                continue;
            }
            speciNo = Math.max(ii.getSpecimenNo(), speciNo);
        }
        for (String intvS : uMatrix.getSortedKeys()) {
            for (String sex : uMatrix.getSortedGroupRowKeys(intvS)) {
                for (String lenGrpS : uMatrix.getSortedGroupRowCellKeys(intvS, sex)) {
                    Double lenGrp = Conversion.safeStringtoDoubleNULL(lenGrpS);
                    Integer n = (Integer) uMatrix.getGroupRowCellValue(intvS, sex, lenGrpS);
                    // Cells at or below zero are skipped, such as those decremented by V lines
                    // below zero.
                    if (n == null || n <= 0) {
                        continue;
                    }
                    for (int i = 0; i < n; i++) {
                        IIndividualBO ii = cs.insertIndividual();
                        ii.setSpecimenNo(++speciNo);
                        // Store interval code as length unit
                        ii.setLengthUnit(intvS);
                        ii.setLength(lenGrp, "cm");
                        // For SJØKREPS, a numeric sex of 2 becomes "2" and any other number
                        // becomes "1"; a non-numeric sex is not stored. It then falls through so
                        // the U sex code also sets the special stage. DYPVANNSREKE only sets the
                        // special stage, and every other species stores the U sex code as sex.
                        switch (noName) {
                            case "SJØKREPS":
                                Integer sx = Conversion.safeStringtoIntegerNULL(sex);
                                if ( sx != null ) ii.setSex( sx==2 ? "2" : "1" );
                                // Falls through to also set the special stage
                            case "DYPVANNSREKE":
                                SPDUtils.setSpecialStage(task, ii, sex);
                                break;
                            default:
                                ii.setSex(sex);
                                break;
                        }
                    }
                }
            }
        }
    }

    

}
