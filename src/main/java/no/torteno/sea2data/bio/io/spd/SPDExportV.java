/*
 * Writes one 'V' line per individual, filling it from the individual's measurements, codes and
 * counts through helpers. Each helper picks which source field or unit code to use and caps values
 * to the field's width. For the four crab species accepted by isExtraLengthsSupportedBySpecies,
 * writeExtraLengths adds more V lines after the main one, one for each further length measurement.
 * The same fish number ties them together.
 */
package no.torteno.sea2data.bio.io.spd;

import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;

public class SPDExportV {

    /**
     * Returns the main V line; extra length lines are inserted on t after it.
     */
    static SPDLine writeV(IIndividualBO ii, SPDLine t) {
        SPDLine v = t.insertLine('V');
        // Only the last three digits of the specimen number fit, e.g. 1234 becomes 234.
        v.setValueAsInteger("fisknr", ImrMath.safeMod(ii.getSpecimenNo(), 1000));

        writeProductTypeWeightVolume(ii, v);

        writeLengthIntervalAndLength(ii, v, ii.getLength("cm"));

        v.setValueAsString("fett", Ref.getCode(ii.getFat()));
        v.setValueAsString("kjoenn", Ref.getCode(ii.getSex()));

        writeStage(ii, v);
        writeSpecialStage(ii, v);

        v.setValueAsString("magefl", Ref.getCode(ii.getStomachFillField()));
        v.setValueAsString("fordrgr", Ref.getCode(ii.getDigestion()));
        v.setValueAsString("lever", Ref.getCode(ii.getLiver()));
        v.setValueAsString("parasitt", Ref.getCode(ii.getLiverParasite()));

        writeSpecialCodes(ii, v);

        v.setValueAsInteger("virvler", ImrMath.safeMin(99, ii.getVertebrae()));
        v.setValueAsInteger("alder", ImrMath.safeMin(99, ii.getAge()));
        v.setValueAsInteger("galder", ImrMath.safeMin(99, ii.getSpawningAge()));
        v.setValueAsInteger("gsoner", ImrMath.safeMin(99, ii.getSpawningZones()));
        v.setValueAsString("lesbarhet", Ref.getCode(ii.getReadability()));
        v.setValueAsString("type", Ref.getCode(ii.getOtolithType()));
        v.setValueAsString("rand", Ref.getCode(ii.getOtolithEdge()));
        v.setValueAsString("kjerne", Ref.getCode(ii.getOtolithCentre()));
        v.setValueAsInteger("kalibr", ImrMath.safeMin(99, ii.getCalibration()));

        writeGrowthZones(ii, v);

        v.setValueAsString("merketype", Ref.getCode(ii.getTagType()));
        writeTagNo(ii, v);

        writeGonadLiverStomachWeightVolume(ii, v);
        writeExtraLengths(ii, t);

        return v;
    }

    /**
     * Picks the weight/volume code and writes the value in that code's unit. A positive weight
     * turns a missing code or code 2 into 1. Under code 1, 99999 g or more becomes code 6, written
     * in "dag". A weight below 99999 mg with decimals at three places becomes code 9, written in
     * mg (12.345 g is written as 12345). When there is no positive weight but a positive volume,
     * the code is 2 and litres ×1000 are written.
     */
    private static void writeProductTypeWeightVolume(IIndividualBO ii, SPDLine v) {
        Double weightInG = ii.getWeight("g");
        Double volumeInL = ii.getVolume();
        Integer meas = Ref.getCodeAsInt(ii.getProductType());

        Integer upWgtLimit = 99999;

        if (weightInG != null && weightInG > 0) {
            if (meas == null || meas == 2) {
                meas = 1;
            }
            if (meas == 1) {
                Double weightInMG = Calc.roundTo(weightInG * 1000, 3);
                if (weightInG >= upWgtLimit) {
                    meas = 6;
                } else if (weightInMG < upWgtLimit && Calc.hasDecimals(weightInG, 3)) {
                    meas = 9;
                }
            }
        } else if (volumeInL != null && volumeInL > 0) {
            meas = 2;
        }

        v.setValueAsInteger("vektvolkode", meas);

        Double wgtVol = null;
        if (meas == null) {
        } else if (meas == 2) {
            wgtVol = volumeInL != null ? volumeInL * 1000 : null;
        } else {
            wgtVol = ii.getWeight(meas == 9 ? "mg" : meas == 6 ? "dag" : "g");
        }

        // The rounded value is capped at 99999, so oversized weights still fit the field.
        Integer wgtVolI = wgtVol != null ? Integer.valueOf(Math.min((int) Math.round(wgtVol), upWgtLimit)) : null;
        v.setValueAsInteger("vektvol", wgtVolI);
    }

    /**
     * <p>
     * Find length interval and length for individual in field lengdeenh,
     * length.
     *
     * @param ii The Individual
     * @param v The v-line
     * @param lenInCM The length of the individual in centimeters.
     *
     */
    private static void writeLengthIntervalAndLength(IIndividualBO ii, SPDLine v, Double lenInCM) {
        Integer intvCode = SPDUtils.getIndividualSPDLengthInterval(ii);
        
        // Code 3 is assumed only when a length exists; with no length, a null code is written.
        if (intvCode == null && lenInCM != null) {
            intvCode = 3;
        }

        v.setValueAsInteger("lengdeenh", intvCode);
        // The length is capped at 999.
        v.setValueAsInteger("lengde", ImrMath.safeMin(999, SPDUtils.getIndividualSPDLength(intvCode, lenInCM)));
    }

    private static void writeStage(IIndividualBO ii, SPDLine v) {
        IRefBO rb = null;
        // For some individuals the "stadium" field carries the special stage instead of the stage.
        if (SPDUtils.stageAsSpecialStage(ii)) {
            rb = ii.getSpecialStage();
        } else {
            rb = ii.getStage();
        }
        v.setValueAsString("stadium", Ref.getCode(rb));
    }

    private static void writeSpecialStage(IIndividualBO ii, SPDLine v) {
        IRefBO rb = null;
        // Moulting stage wins over egg stage, and both win over the special stage.
        if (SPDUtils.spStageAsMoultingStage(ii)) {
            rb = ii.getMoultingStage();
        } else if (SPDUtils.spStageAsEggStage(ii, Ref.getCodeAsInt(ii.getEggStage()))) {
            rb = ii.getEggStage();
        } else {
            rb = ii.getSpecialStage();
        }
        v.setValueAsString("spesialst", Ref.getCode(rb));
    }

    private static void writeTagNo(IIndividualBO ii, SPDLine v) {
        Integer tagNo = null;

        if (SPDUtils.tagNoAsFatPercent(ii)) {
            // The field can hold the fat percent ×10 rounded (12.3 becomes 123), or the genetics
            // number, or the tag number, capped at 999999.
            tagNo = ImrMath.safeRound(ImrMath.safeMult(10d, ii.getFatPercent()));
        } else if (SPDUtils.tagNoAsGeneticsNo(ii)) {
            tagNo = ii.getGeneticsNumber();
        } else {
            tagNo = ii.getTagNo();
        }

        v.setValueAsInteger("merkenr", ImrMath.safeMin(999999, tagNo));
    }

    public static boolean isExtraLengthsSupportedBySpecies(String noname) {
        // A null name is turned into a string first, and the match ignores case.
        noname = Conversion.safeStr(noname);
        return noname.equalsIgnoreCase("KONGEKRABBE")
                || noname.equalsIgnoreCase("TROLLKRABBE")
                || noname.equalsIgnoreCase("SNØKRABBE")
                || noname.equalsIgnoreCase("TASKEKRABBE");
    }

    private static void writeExtraLengths(IIndividualBO ii, SPDLine t) {
        String noName = Bio.getNoName(ii);
        if (!isExtraLengthsSupportedBySpecies(noName)) {
            return;
        }

        for (String lu : SPDUtils.LENGTH_MEASUREMENTS) {
            Double lenInCM = SPDUtils.getLengthByLengthMeas(ii, lu, "cm");
            // The catch sample's own length measurement is skipped because the main V line already
            // holds it; the code of each other measurement goes to v63.
            if (lenInCM == null || lu.equals(Ref.getCode(ii.getCatchSample().getLengthMeasurement()))) {
                continue;
            }

            SPDLine v = t.insertLine('V');
            v.setValueAsInteger("fisknr", ImrMath.safeMod(ii.getSpecimenNo(), 1000));
            writeLengthIntervalAndLength(ii, v, lenInCM);
            v.setValueAsString("v63", lu);
        }
    }

    private static void writeSpecialCodes(IIndividualBO ii, SPDLine v) {
        String noName = Bio.getNoName(ii);

        switch (noName) {
            case "KOLMULE":
                v.setValueAsString("v63", Ref.getCode(ii.getSwollenGills()));
                break;
            case "SILD":
            case "BRISLING":
                Integer year = IMRdate.getYear(ii.getCatchSample().getFishStation().getStartDate(), true);
                // Only stock SILD'G03 with a station year up to 1974 gets coastal and oceanic
                // annuli, each capped at 9; other herring and sprat get fungus spores in v64.
                if (ii.getCatchSample().getSpecies().getNorwegianNameWithStock().equalsIgnoreCase("SILD'G03") && year != null && year <= 1974) {// special case
                    v.setValueAsInteger("v63", ImrMath.safeMin(9, ii.getCoastalAnnuli()));
                    v.setValueAsInteger("v64", ImrMath.safeMin(9, ii.getOceanicAnnuli()));
                } else {
                    v.setValueAsString("v64", Ref.getCode(ii.getFungusSpores()));
                }
                v.setValueAsString("v65", Ref.getCode(ii.getFungusOuter()));
                v.setValueAsString("v66", Ref.getCode(ii.getFungusHeart()));
                break;
            case "TORSK":
                v.setValueAsString("v63", Ref.getCode(ii.getBlackSpot()));
                v.setValueAsString("v64", Ref.getCode(ii.getGillWorms()));
                break;
            case "VANLIG UER":
            case "SNABELUER":
            // The redfish names write no special codes.
            case "LUSUER":
            case "UERFAMILIEN":
                break;
            default:
                if (isExtraLengthsSupportedBySpecies(noName)) {
                    // Crab species put the sample's length measurement code in v63, matching the
                    // v63 use on extra length lines.
                    v.setValueAsString("v63", Ref.getCode(ii.getCatchSample().getLengthMeasurement()));
                }
                break;
        }
    }

    private static void writeGrowthZones(IIndividualBO ii, SPDLine v) {
        for (int gz = 1; gz <= 10; gz++) {
            // Pass 10 reads the total instead of a numbered zone.
            Integer val = gz == 10 ? ii.getGrowthZonesTotal() : ii.getGrowthZone(gz);
            if (val == null) {
                continue;
            }
            v.setValueAsInteger(SPDUtils.getGrowthZoneField(gz),
                    ImrMath.safeMin(99, val % 100));
        }
    }

    /**
     * <p>
     * Write Gonad liver and stomach weight/volume in fields:
     *
     * vektvol2 - 1: weight in g, 2: volume, 3: weight in dg
     *
     * gonademengde - gonad weight, levermengde - liver weight,
     * magevektvol - stomach weight
     */
    private static void writeGonadLiverStomachWeightVolume(IIndividualBO ii, SPDLine v) {
        Double gonadV = null;
        Double liverV = null;
        Double stomachV = null;

        Double gonadW = ii.getGonadWeight("g");
        Double liverW = ii.getLiverWeight("g");
        Double stomachW = ii.getStomachWeight("g");

        Boolean asVolume = gonadV != null || liverV != null || stomachV != null;
        Boolean asWeight = gonadW != null || liverW != null || stomachW != null;

        // Nothing is written when both flags agree, for example when no weight is present.
        if (asVolume.equals(asWeight)) {
            return;
        }

        // Code 3 is chosen when any weight has decimals at one place, and all three weights are
        // then written in dg (12.5 g is written as 125); otherwise code 1 is used with grams.
        Integer weightVol = asVolume
                ? 2
                : ((gonadW != null && Calc.hasDecimals(gonadW, 1))
                        || (liverW != null && Calc.hasDecimals(liverW, 1))
                        || (stomachW != null && Calc.hasDecimals(stomachW, 1))
                ? 3 : 1);
        v.setValueAsInteger("vektvol2", weightVol);

        if (asWeight) {
            String unit = weightVol == 1 ? "g" : "dg";
            // Each value is rounded and capped at 9999.
            v.setValueAsInteger("gonademengde", ImrMath.safeMin(9999, ImrMath.safeRound(ii.getGonadWeight(unit))));
            v.setValueAsInteger("levermengde", ImrMath.safeMin(9999, ImrMath.safeRound(ii.getLiverWeight(unit))));
            v.setValueAsInteger("magevektvol", ImrMath.safeMin(9999, ImrMath.safeRound(ii.getStomachWeight(unit))));
        }
    }

}
