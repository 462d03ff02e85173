/*
 * Converts SPD "V" lines into individuals of a catch sample and balances them against the U-line
 * frequency matrix. readVLine either extends the previous individual with an extra length or
 * inserts a new one. It sets the length and lowers the matching U cell by one. For a new
 * individual it then reads weights, stages, special species codes, otolith data, growth zones,
 * tags and organ weights through the private helpers. Individuals whose length group has no U
 * count are added to missinginU so they can be reported later. Many fields change meaning with a
 * measurement code or the species name.
 */
package no.torteno.sea2data.bio.io.spd;

import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.matrix.MatrixBO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

/**
 * Read "V" lines
 */
public class SPDImportV {

    static IIndividualBO readVLine(ITaskProgress task, SPDLine v, ICatchSampleBO cs, IIndividualBO iiPrevInd, MatrixBO uMatrix, List<IIndividualBO> missinginU) {
        String v63 = v.spdStr("v63");
        String sampleLenMeas = Ref.getCode(cs.getLengthMeasurement());
        Boolean isExtraLength = false;
        Boolean sameIndividAsPrevious = false;
        // v63 is treated as an extra length-measurement code only when it is present and the
        // species supports extra lengths. It counts as extra when it differs from the sample's own
        // length measurement.
        if (v63 != null && SPDUtils.isExtraLengthsSupportedBySpecies(cs.getSpecies().getNorwegianName())) {
            isExtraLength = !sampleLenMeas.equals(v63);
            // The line continues the previous individual when that individual's specimen number
            // equals this line's fisknr.
            sameIndividAsPrevious = iiPrevInd != null && iiPrevInd.getSpecimenNo() != null && iiPrevInd.getSpecimenNo().equals(v.spdInt("fisknr"));
        }
        Integer lenSPD = v.spdInt("lengde");
        Integer intvCode = v.spdInt("lengdeenh");
        // A length without a unit code is read with code 3 (cm).
        if (intvCode == null && lenSPD != null) {
            intvCode = 3;
        }
        IIndividualBO ii = iiPrevInd != null && sameIndividAsPrevious ? iiPrevInd : cs.insertIndividual();
        Double lenGrpInCM = ImrMath.safeDivide(lenSPD, SPDUtils.getIndividualLengthIntervalDivisorInCM(intvCode));
        // Extra lengths are stored under the v63 measurement. Ordinary lengths pass null.
        SPDUtils.setLengthByLengthMeasurement(ii, (isExtraLength ? v63 : null), lenGrpInCM, "cm");
        if (!isExtraLength) {
            String uIntvCode;
            // Logic for reading U Lines by length group that's on file depending on the 
            // number of U interval sections 
            if (uMatrix.getKeys().size() == 1) {
                uIntvCode = uMatrix.getKeys().get(0);// Only a single interval in the U lines, use it
            } else {
                uIntvCode = intvCode + ""; // Get interval from V row
            }
            String sex = v.spdStr("kjoenn");
            String spStage = v.spdStr("spesialst");
            Double uIntv = SPDUtils.getIndividualLengthIntervalInCM(Conversion.safeStringtoIntegerNULL(uIntvCode));
            // Truncating to the U interval and rounding to 2 decimals gives the same key format as
            // readULine. Example: 23.7 cm with a 1 cm interval gives "23.0".
            Double lenGrpUInCM = Calc.roundTo(ImrMath.trunc(lenGrpInCM, uIntv), 2);
            if (lenGrpUInCM == null) {
            } else {
                // The sex row is chosen per species. If that row has no cell, the row keyed by a
                // blank sex is tried.
                String sexU = SPDUtils.getULineSexCode(cs.getSpecies(), sex, spStage, true);
                Integer n = (Integer) uMatrix.getGroupRowCellValue(uIntvCode, sexU, lenGrpUInCM + ""); // Get number
                if (n == null) {
                    sexU = " ";// Fall back to U lines with no sex
                    n = (Integer) uMatrix.getGroupRowCellValue(uIntvCode, sexU, lenGrpUInCM + ""); // Get number
                }
                if (n == null || n == 0) {
                    task.setTaskState("Linje " + v.getLineNo() + ": Individ lengde " + lenGrpUInCM + " mangler i U linje. \n", true);
                    missinginU.add(ii); // For later log messaging
                }
                // The decrement runs even when no count was found, leaving a cell at -1 or lower,
                // which convertUMatrix skips.
                uMatrix.addGroupRowCellValue(uIntvCode, sexU, lenGrpUInCM + "", -1); // Decrement
            }
        }
        // Extra-length lines return here, so the fish's other attributes stay as its first line
        // set them.
        if (sameIndividAsPrevious) {
            return ii; // No point in updating other attributes of the same fish
        }
        // Every field below is read only for a newly inserted individual.
        ii.setSpecimenNo(v.spdInt("fisknr"));
        readProductTypeWeightVolume(ii, v);
        // Length unit as SPD length-unit code
        ii.setLengthUnit(intvCode + "");
        SPDUtils.readRefByField(task, v, "fett", (key) -> ii.setFat(key), () -> ii.getFat());
        SPDUtils.readRefByField(task, v, "kjoenn", (key) -> ii.setSex(key), () -> ii.getSex());
        readStage(task, ii, v);
        readSpecialStage(task, ii, v);
        SPDUtils.readRefByField(task, v, "magefl", (key) -> ii.setStomachFillField(key), () -> ii.getStomachFillField());
        SPDUtils.readRefByField(task, v, "fordrgr", (key) -> ii.setDigestion(key), () -> ii.getDigestion());
        SPDUtils.readRefByField(task, v, "lever", (key) -> ii.setLiver(key), () -> ii.getLiver());
        SPDUtils.readRefByField(task, v, "parasitt", (key) -> ii.setLiverParasite(key), () -> ii.getLiverParasite());
        readSpecialCodes(task, ii, v);
        ii.setVertebrae(v.spdInt("virvler"));
        ii.setAge(v.spdInt("alder"));
        ii.setSpawningAge(v.spdInt("galder"));
        ii.setSpawningZones(v.spdInt("gsoner"));
        SPDUtils.readRefByField(task, v, "lesbarhet", (key) -> ii.setReadability(key), () -> ii.getReadability());
        SPDUtils.readRefByField(task, v, "type", (key) -> ii.setOtolithType(key), () -> ii.getOtolithType());
        SPDUtils.readRefByField(task, v, "rand", (key) -> ii.setOtolithEdge(key), () -> ii.getOtolithEdge());
        SPDUtils.readRefByField(task, v, "kjerne", (key) -> ii.setOtolithCentre(key), () -> ii.getOtolithCentre());
        ii.setCalibration(v.spdInt("kalibr"));
        readGrowthZones(task, ii, v);
        SPDUtils.readRefByField(task, v, "merketype", (key) -> ii.setTagType(key), () -> ii.getTagType());
        readTagNo(task, ii, v);
        readGonadLiverStomachWeightVolume(ii, v);
        return ii;
    }

    /**
     * The same test as in readVLine, with an explicit empty check on v63.
     */
    public static boolean isExtraLengthsAtIndividual(String noname, String v63, String sampleLenMeas) {
        if (SPDUtils.isExtraLengthsSupportedBySpecies(noname) && !v63.isEmpty() && !sampleLenMeas.equals(v63)) {
            return true;
        }
        return false;
    }

    /**
     * When no code is given, a whole weight implies code 1, and failing that, a gutted weight
     * implies code 4. If neither weight is present, nothing is set.
     */
    private static void readProductTypeWeightVolume(IIndividualBO ii, SPDLine v) {
        Integer meas = v.spdInt("vektvolkode");
        Integer weightVol = v.spdInt("vektvol");
        Integer guttedWeightVol = v.spdInt("sloydvektvol");
        if (meas == null && weightVol != null) {
            meas = 1;
        } // Default measurement code 1
        if (meas == null && guttedWeightVol != null) {
            meas = 4;
        } // Default measurement code 4 for gutted weight
        if (meas == null) {
            return;
        }
        switch (meas) {
            case 2: // Volum
                // Example: a volume of 1250 is stored as 1.25.
                ii.setVolume(weightVol != null
                        ? Calc.roundTo((double) weightVol / 1000.0, 3)
                        : null);
                break;
            default: // Stykk eller vekt
                // For weights and counts, the whole weight is used when present, otherwise the
                // gutted weight. The value is stored unscaled with a unit taken from the code.
                ii.setProductType("" + (meas == 6 || meas == 9 ? 1 : meas)); // Codes 6 (dag) and 9 (mg) use product type 1
                Integer wgt = weightVol != null ? weightVol : guttedWeightVol;
                if (wgt == null) {
                    break;
                }
                ii.setWeight((double) wgt, meas == 9 ? "mg" : (meas == 6 ? "dag" : "g")); // SPD unit code 9 -> mg, 6 -> dag, otherwise g
                break;
        }
    }

    private static void readStage(ITaskProgress task, IIndividualBO ii, SPDLine v) {
        String stage = v.spdStr("stadium").trim();
        if (stage.isEmpty()) {
            return;
        }
        // Whether the stage field goes into special stage or stage is decided per individual by
        // SPDUtils.
        if (SPDUtils.stageAsSpecialStage(ii)) {
            SPDUtils.readRefByField(task, v, "stadium", (key) -> ii.setSpecialStage(key), () -> ii.getSpecialStage(), true);
        } else {
            SPDUtils.readRefByField(task, v, "stadium", (key) -> ii.setStage(key), () -> ii.getStage(), true);
        }
    }

    private static void readSpecialStage(ITaskProgress task, IIndividualBO ii, SPDLine v) {
        String spStage = v.spdStr("spesialst").trim();
        if (spStage.isEmpty()) {
            return;
        }
        // The special-stage value is stored as a moulting stage, an egg stage or a special stage,
        // tested in that order.
        if (SPDUtils.spStageAsMoultingStage(ii)) {
            SPDUtils.readRefByField(task, v, "spesialst", (key) -> ii.setMoultingStage(key), () -> ii.getMoultingStage());
        } else if (SPDUtils.spStageAsEggStage(ii, v.spdInt("spesialst"))) {
            SPDUtils.readRefByField(task, v, "spesialst", (key) -> ii.setEggStage(key), () -> ii.getEggStage(), true);
        } else {
            SPDUtils.readRefByField(task, v, "spesialst", (key) -> ii.setSpecialStage(key), () -> ii.getSpecialStage(), true);
            // A special stage whose reference description marks it invalid without sex gets a
            // comment holding the line number and the raw value.
            if (ii.getSpecialStage() != null
                    && "Spesialstadium uten kjønn ikke gyldig"
                            .equalsIgnoreCase(ii.getSpecialStage().getDescription())) {
                ii.setComment("SPD linje " + v.getLineNo() + ": Ugyldig spesialstadie " + spStage);
            }
        }
    }

    private static void readTagNo(ITaskProgress task, IIndividualBO ii, SPDLine v) {
        Integer tagNo = v.spdInt("merkenr");
        if (tagNo == null) {
            return;
        }
        // The tag-number field is reused. It becomes a fat percent in tenths (123 gives 12.3), a
        // genetics number, or a tag number, as SPDUtils decides for the individual.
        if (SPDUtils.tagNoAsFatPercent(ii)) {
            ii.setFatPercent(Calc.roundTo((double) tagNo / 10, 1));
        } else if (SPDUtils.tagNoAsGeneticsNo(ii)) {
            ii.setGeneticsNumber(tagNo);
        } else {
            ii.setTagNo(tagNo);
        }
    }

    private static void readSpecialCodes(ITaskProgress task, IIndividualBO ii, SPDLine v) {
        // Fields v63 to v66 mean different things per species. TORSK uses them for black spot and
        // gill worms, and KOLMULE for swollen gills. SILD and BRISLING use them for fungus, except
        // that SILD'G03 caught in 1974 or earlier stores v63 and v64 as coastal and oceanic
        // annuli. The redfish names and all other species read nothing.
        switch (Bio.getNoName(ii)) {
            case "TORSK":
                SPDUtils.readRefByField(task, v, "v63", (key) -> ii.setBlackSpot(key), () -> ii.getBlackSpot());
                SPDUtils.readRefByField(task, v, "v64", (key) -> ii.setGillWorms(key), () -> ii.getGillWorms());
                break;
            case "KOLMULE":
                SPDUtils.readRefByField(task, v, "v63", (key) -> ii.setSwollenGills(key), () -> ii.getSwollenGills());
                break;
            case "SILD":
            case "BRISLING":
                Integer year = IMRdate.getYear(ii.getCatchSample().getFishStation().getStartDate(), true);
                if (ii.getCatchSample().getSpecies().getNorwegianNameWithStock().equalsIgnoreCase("SILD'G03")
                        && year != null && year <= 1974) {
                    ii.setCoastalAnnuli(v.spdInt("v63"));
                    ii.setOceanicAnnuli(v.spdInt("v64"));
                } else {
                    SPDUtils.readRefByField(task, v, "v64", (key) -> ii.setFungusSpores(key), () -> ii.getFungusSpores());
                }
                SPDUtils.readRefByField(task, v, "v65", (key) -> ii.setFungusOuter(key), () -> ii.getFungusOuter());
                SPDUtils.readRefByField(task, v, "v66", (key) -> ii.setFungusHeart(key), () -> ii.getFungusHeart());
            case "VANLIG UER":
            case "SNABELUER":
            case "LUSUER":
            case "UERFAMILIEN":

            default:
        }
    }

    public static void readGrowthZones(ITaskProgress task, IIndividualBO ii, SPDLine v) {
        int prevVal = 0, offset = 0;
        // Zones 1 to 9 are set individually, and field 10 is the total. Blank fields are skipped
        // without changing prevVal.
        for (int gz = 1; gz <= 10; gz++) {
            Integer val = v.spdInt(SPDUtils.getGrowthZoneField(gz));
            if (val == null) {
                continue;
            }
            // Values that wrap past 99 continue from 100
            if (offset == 0 && val < prevVal && val < 50) {
                offset = 100;
            }
            val += offset;
            prevVal = val;
            if (gz == 10) {
                ii.setGrowthZonesTotal(val);
            } else {
                ii.setGrowthZone(gz, val);
            }
        }
    }

    private static void readGonadLiverStomachWeightVolume(IIndividualBO ii, SPDLine v) {
        // The code defaults to 1. Code 1 means grams, and any other code means decigrams. The
        // three organ values are stored unscaled, and missing fields are passed on as null.
        Integer meas = v.spdInt("vektvol2");
        if (meas == null) {
            meas = 1;
        }// Default measurement code 1
        switch (meas) {
            default: // Vekt
                String unit = meas == 1 ? "g" : "dg"; // SPD unit code 1 -> g, otherwise dg
                ii.setGonadWeight(Conversion.safeIntegerToDouble(v.spdInt("gonademengde")), unit);
                ii.setLiverWeight(Conversion.safeIntegerToDouble(v.spdInt("levermengde")), unit);
                ii.setStomachWeight(Conversion.safeIntegerToDouble(v.spdInt("magevektvol")), unit);
                break;
        }

    }

}
