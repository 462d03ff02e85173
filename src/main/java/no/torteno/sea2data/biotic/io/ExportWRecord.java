/*
 * Builds one fixed-width "W" text line for a prey record, from a PreyBO, a header string and a map
 * that turns list-element ids into their short codes. toSpdFormat writes the fixed columns through
 * the write* helpers in a set order. It then adds at most one tail: a development-stage frequency
 * when the stage code is "C", or else a length frequency when length rows exist. Column positions
 * depend only on that order and on the width passed with each value.
 */
package no.torteno.sea2data.biotic.io;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;


import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.vo.PreyBO;
import no.torteno.sea2data.biotic.vo.PreyDevStageVO;
import no.torteno.sea2data.biotic.vo.PreyLengthVO;
import no.torteno.sea2data.biotic.vo.PreyVO;
import no.torteno.sea2data.core.util.Utils;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

@Deprecated
public class ExportWRecord {

    /**
     * Width of the taxa column; longer taxa names are cut to this many characters.
     */
    private final static int MAX_SPECIES_LENGTH = 12;
    private final static int ONE_LETTER = 1;
    private final static int TWO_LETTERS = 2;
    private final static int THREE_LETTERS = 3;
    private final static int FOUR_LETTERS = 4;
    private final static int SIX_LETTERS = 6;
    /**
     * Weight-unit codes written to the one-character unit column; each finer unit multiplies the
     * kilogram weight by a further 1000.
     */
    private final static int WEIGHTUNIT_KILOGRAMS = 1;
    private final static int WEIGHTUNIT_GRAMS = 2;
    private static final int WEIGHTUNIT_MILLIGRAMS = 3;
    private static final int WEIGHTUNIT_MICROGRAMS = 4;
    private final static int GRAM_FACTOR = 1000;
    private final static int MILLIGRAM_FACTOR = 1000000;
    private final static int MICROGRAM_FACTOR = 1000000000;

    public String toSpdFormat(ISPDStorage storage, PreyBO preyBO, String individualHeader,
            Map<String, String> udpListValues) {

        // The record type letter comes first, followed by the caller's header, so every later
        // column is offset by the header's length.
        StringBuilder builder = new StringBuilder("W");
        builder.append(individualHeader);
        String taxa = preyBO.getTaxa();
        if (taxa != null && taxa.length() > MAX_SPECIES_LENGTH) {
            taxa = taxa.substring(0, MAX_SPECIES_LENGTH);

        }
        PreyVO preyVO = preyBO.getPreyVO();
        // Null or empty taxa still write blank columns of the same widths, so later columns keep
        // their positions.
        if (taxa != null && !taxa.isEmpty()) {
            builder.append(StrUtils.leftPad(preyBO.getTaxaTypeCode(), ONE_LETTER, ' '));
            builder.append(StrUtils.rightPad(taxa, MAX_SPECIES_LENGTH, ' '));
        } else {
            builder.append(StrUtils.leftPad(null, ONE_LETTER, ' '));
            builder.append(StrUtils.rightPad(null, MAX_SPECIES_LENGTH, ' '));
        }

        // udpListValues turns each list-element id on the prey into the short code that is written
        // out.
        builder.append(StrUtils.leftPad(udpListValues.get(preyVO.getIdDigestDeg()), ONE_LETTER, ' '));
        writeAntallAndEnhet(preyVO, builder);
        writeWeightUnitAndTotalWeight(preyVO, builder, udpListValues);
        writeIntervalDevStage(preyVO, builder, udpListValues);
        builder.append(StrUtils.leftPad(udpListValues.get(preyVO.getIdLengthType()), ONE_LETTER, ' '));
        // A stage code of "C" switches the tail to the per-stage count layout and returns early.
        // Otherwise a non-empty length list gives the length-frequency tail. With neither, the
        // record ends after the length-type column.
        if (preyVO.getIdDevStage() != null && udpListValues.get(preyVO.getIdDevStage()).equalsIgnoreCase("C")) {
            List<PreyDevStageVO> preyDevStageVOs = preyBO.getPreyDevStageVOs();
            if (udpListValues.get(preyVO.getIdDevStage()).equalsIgnoreCase("C")) {
                return buildWrecordDevStageFrequency(storage, udpListValues, preyDevStageVOs, builder.toString());
            } else if (!udpListValues.get(preyVO.getIdDevStage()).equalsIgnoreCase("C") && !udpListValues.get(preyVO.getIdDevStage()).equalsIgnoreCase("F")) {

                builder.append(StrUtils.leftPad(null, THREE_LETTERS, ' '));
            }

        } else if (preyBO.getPreyLengthVOs().size() > 0) {
            List<PreyLengthVO> preyLengthVOs = preyBO.getPreyLengthVOs();
            return buildWrecordLengthFrequencey(preyVO, preyLengthVOs, builder.toString(), udpListValues);
        }
        return builder.toString();
    }

    private String buildWrecordDevStageFrequency(ISPDStorage storage, Map<String, String> udpListValues, List<PreyDevStageVO> preyDevStageVOs, String headerUptoColumn71) {
        // Rows with null or zero counts are dropped; if none remain, only the header goes out.
        preyDevStageVOs = preyDevStageVOs.stream().filter((pr) -> (pr.getCount() != null && pr.getCount() > 0)).collect(Collectors.toList());
        if (preyDevStageVOs.isEmpty()) {
            return headerUptoColumn71;
        }
        List<UdpListelementVO> devStageUdplist = storage.getCopepodeDevStages();
        List<PreyDevStageVO> sortedPreyDevStageVOs = new ArrayList<>();
        StringBuilder builder = new StringBuilder(headerUptoColumn71);

        // Order the counted stages by the copepod stage list
        for (UdpListelementVO kopepodittlistelmentVO : devStageUdplist) {
            for (PreyDevStageVO preyDevStageVO : preyDevStageVOs) {
                if (kopepodittlistelmentVO.getId().equals(preyDevStageVO.getIdDevStage())) {
                    sortedPreyDevStageVOs.add(preyDevStageVO);
                    break;
                }
            }
        }
        // The first sorted stage's numeric code is written in three characters as the start stage,
        // so readers can place the counts that follow.
        Integer stg = Conversion.safeStringtoIntegerNULL(udpListValues.get(sortedPreyDevStageVOs.get(0).getIdDevStage()));
        builder.append(StrUtils.leftPad(stg, THREE_LETTERS, ' '));
        Integer prvStg = null;
        for (int i = 0; i < sortedPreyDevStageVOs.size(); i++) {
            stg = Conversion.safeStringtoIntegerNULL(udpListValues.get(sortedPreyDevStageVOs.get(i).getIdDevStage()));
            if (stg != null) {
                // Each stage takes a two-character slot, and a skipped stage adds two blank
                // characters. Example: previous stage 1, this stage 3 gives width 2+2*(3-1-1)=4,
                // leaving stage 2's slot empty. A stage code that does not parse to an integer is
                // skipped and does not move prvStg.
                Integer cnt = 2 + ((prvStg != null) ? (2 * ((stg - prvStg) - 1)) : 0);
                builder.append(StrUtils.leftPad(sortedPreyDevStageVOs.get(i).getCount(), cnt, ' '));
                prvStg = stg;
            }
        }

        return builder.toString();
    }

    private String buildWrecordLengthFrequencey(PreyVO preyVO, List<PreyLengthVO> preyLengthVOs, String headerUptoColumn71, Map<String, String> udpListValues) {
        StringBuilder builder = new StringBuilder(headerUptoColumn71);
        // A new filtered list is built, but it holds the caller's PreyLengthVO objects, so
        // setCount below changes them.
        preyLengthVOs = preyLengthVOs.stream().filter((pr) -> (pr.getCount() != null && pr.getCount() > 0)).collect(Collectors.toList());
        List<PreyLengthVO> preyLengthVOstoBeRemoved = new ArrayList<>();
        String interval = udpListValues.get(preyVO.getIdInterval());
        interval = interval.trim();
        // Defaults of factor 100 and step 1 apply when the interval code matches none of the
        // branches below.
        int factor = 100;
        int step = 1;

        // The interval code sets the length scaling and the bin width
        if ("1".equalsIgnoreCase(interval)) {
            factor = 1000;
            step = 1;
        } else if ("2".equalsIgnoreCase(interval)) {
            factor = 1000;
            step = 5;
        } else if ("3".equalsIgnoreCase(interval)) {
            factor = 100;
            step = 1;
        } else if ("4".equalsIgnoreCase(interval)) {
            factor = 100;
            step = 3;
        } else if ("5".equalsIgnoreCase(interval)) {
            factor = 100;
            step = 5;
        } else if ("6".equalsIgnoreCase(interval)) {
            factor = 10000;
            step = 5;
        } else if ("P".equalsIgnoreCase(interval)) {
            factor = 10000;
            step = 1;
        } else if ("Q".equalsIgnoreCase(interval)) {
            factor = 1000;
            step = 2;
        } else if ("R".equalsIgnoreCase(interval)) {
            factor = 1000;
            step = 3;
        } else if ("S".equalsIgnoreCase(interval)) {
            factor = 100;
            step = 2;
        } else if ("T".equalsIgnoreCase(interval)) {
            factor = 100;
            step = 10;
        } else if ("U".equalsIgnoreCase(interval)) {
            factor = 100;
            step = 20;
        }
        int prevVal = 0;
        // This stays unused until the first row sets it.
        int maxVal = 999999;
        boolean first = true;
        for (PreyLengthVO preyLengthVO : preyLengthVOs) {
            Integer val = preyLengthVO.getCount();
            // Length times factor becomes an integer bin value. The tiny addition keeps a product
            // sitting just below a whole number from losing one in the int cast.
            int outVal = (int) (ImrMath.trunc(preyLengthVO.getLength() * factor, (double) step) + 0.00000001);
            if (first) {
                first = false;
                // A two-character count holds at most 99. Any excess stays in the row's count, so
                // the row keeps the remainder.
                if (val > 99) {
                    Integer tempVal = val - 99;
                    val = 99;
                    preyLengthVO.setCount(tempVal);
                } else {
                    preyLengthVOstoBeRemoved.add(preyLengthVO);
                }
                builder.append(StrUtils.leftPad(outVal, THREE_LETTERS, ' '));
                builder.append(StrUtils.leftPad(val, TWO_LETTERS, ' '));
                // The first row writes its bin value in three characters and a count. Rows are
                // then taken up to 21 steps further, i.e. 22 bins in all, and the loop stops at
                // the first row beyond that.
                maxVal = outVal + step * 21;
                prevVal = outVal;
                continue;
            }
            if (outVal > maxVal) {
                break;
            }
            if (val > 99) {
                Integer tempVal = val - 99;
                val = 99;
                preyLengthVO.setCount(tempVal);
            } else {
                preyLengthVOstoBeRemoved.add(preyLengthVO);
            }
            // Blank characters cover the empty bins between two rows, two per bin. Example: step
            // 5, prevVal 100, outVal 110 gives (10-5)*2/5=2 blanks for the one empty bin at 105.
            // This layout assumes rows are in ascending length order.
            int dist = ((outVal - prevVal) - step) * 2 / step;
            builder.append(StrUtils.leftPad(null, dist, ' '));
            builder.append(StrUtils.leftPad(val, TWO_LETTERS, ' '));
            prevVal = outVal;
        }
        return builder.toString();
    }

    private void writeAntallAndEnhet(PreyVO preyVO, StringBuilder builder) {
        Integer enhet = null;
        Integer antall = preyVO.getTotalCount();
        if (antall != null) {
            // Unit 1, 2 or 3 divides the count by 1, 100 or 1000 to fit four digits
            enhet = (antall > 999900) ? 3 : (antall > 9999) ? 2 : 1;
            antall = antall / ((enhet == 3) ? GRAM_FACTOR : (enhet == 2) ? 100 : 1);
        }
        // A null total count leaves both the unit and count columns blank.
        builder.append(StrUtils.leftPad(enhet, ONE_LETTER, ' '));
        builder.append(StrUtils.leftPad(antall, FOUR_LETTERS, ' '));
    }

    private void writeWeightUnitAndTotalWeight(PreyVO preyVO, StringBuilder builder, Map<String, String> udpListValues) {
        Double weight = preyVO.getTotalWeight();
        Integer wUnit = Conversion.safeStringtoIntegerNULL(udpListValues.get(preyVO.getIdWeightUnit()));

        // A stored unit code is the starting point, or grams if there is none. Each
        // Calc.hasDecimals check that fires then replaces the unit with a finer one, so the last
        // check to fire wins. After that the unit moves coarser while the scaled value exceeds
        // 999999 and so would not fit six characters. Example: 1500 kg in grams is 1500000, so
        // kilograms is used and 1500 is written.
        if (weight != null && weight > 0) {
            Double weightKg = weight;
            Double weightG = weightKg * 1000;
            Double weightMg = weightG * 1000;
            Double weightUg = weightMg * 1000;

            if (wUnit == null) {
                wUnit = WEIGHTUNIT_GRAMS;
            }
            if (Calc.hasDecimals(weightKg, 3)) {
                wUnit = WEIGHTUNIT_GRAMS;
            }
            if (Calc.hasDecimals(weightG, 3)) {
                wUnit = WEIGHTUNIT_MILLIGRAMS;
            }
            if (Calc.hasDecimals(weightMg, 3)) {
                wUnit = WEIGHTUNIT_MICROGRAMS;
            }
            if (wUnit == WEIGHTUNIT_MICROGRAMS && weightUg > 999999) {
                wUnit = WEIGHTUNIT_MILLIGRAMS;
            }
            if (wUnit == WEIGHTUNIT_MILLIGRAMS && weightMg > 999999) {
                wUnit = WEIGHTUNIT_GRAMS;
            }
            if (wUnit == WEIGHTUNIT_GRAMS && weightG > 999999) {
                wUnit = WEIGHTUNIT_KILOGRAMS;
            }
        }
        // The multiplier matches the chosen unit: 1, 1000, 10^6 or 10^9. The largest still fits an
        // int, and the product is computed as a double before rounding.
        int factor = (wUnit != null && wUnit != WEIGHTUNIT_KILOGRAMS) ? ((wUnit == WEIGHTUNIT_GRAMS) ? GRAM_FACTOR : (wUnit == WEIGHTUNIT_MILLIGRAMS) ? MILLIGRAM_FACTOR : MICROGRAM_FACTOR) : 1;
        // A null weight writes blank digits. A zero or negative weight skips the unit choice and
        // uses the stored unit code unchanged.
        Integer weightI = (weight != null) ? Utils.roundToInt(weight * factor) : null;
        builder.append(StrUtils.leftPad(wUnit, ONE_LETTER, ' '));
        builder.append(StrUtils.leftPad(weightI, SIX_LETTERS, ' '));
    }

    private void writeIntervalDevStage(PreyVO preyVO, StringBuilder builder, Map<String, String> udpListValues) {
        // One shared column holds the development-stage code when the prey has one, and the
        // interval code otherwise.
        if (preyVO.getIdDevStage() != null) {
            builder.append(StrUtils.leftPad(udpListValues.get(preyVO.getIdDevStage()), ONE_LETTER, ' '));
        } else {
            builder.append(StrUtils.leftPad(udpListValues.get(preyVO.getIdInterval()), ONE_LETTER, ' '));
        }
    }
}
