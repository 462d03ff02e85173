/*
 * Builds the T line for one catch sample under a station line. It writes the species and sample
 * descriptors, then two sets of measure type, weight or volume, and count: one for the whole catch
 * and one for the length sample. The measure type decides which unit the weight is read in, and
 * the number written is that amount times 1000, capped at the field limit.
 */
package no.torteno.sea2data.bio.io.spd;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.applayer.ref.SPDLineParent;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.StrUtils;

public class SPDExportT {

    static SPDLine writeT(ICatchSampleBO cs, SPDLineParent s, String taxaLanguage) {
	if (cs.getSampleNumber() == null || cs.getSampleNumber() >= 10) {
	    //Sample number missing or >= 10
	    return null;
	}
	SPDLine t = s.insertLine('T');
	// The padded species string is split: its first character goes to artskode and the rest to
	// art.
	String sp = StrUtils.rightPad(SPDUtils.getTSpeciesCodeAndSpecies(cs.getSpecies(), taxaLanguage), 13);
	t.setValueAsString("artskode", sp.substring(0, 1));
	t.setValueAsString("art", sp.substring(1));
	t.setValueAsInteger("delnr", cs.getSampleNumber());
	t.setValueAsString("prtype", Ref.getCode(cs.getSampleType()));
	t.setValueAsString("gruppe", Ref.getCode(cs.getGroup()));
	t.setValueAsString("konserv", Ref.getCode(cs.getConservation()));
	writeProductTypeWeightVolumeCount(cs, t, true);
	writeProductTypeWeightVolumeCount(cs, t, false);
	t.setValueAsString("lengdeproevelmaal", Ref.getCode(cs.getLengthMeasurement()));
	t.setValueAsInteger("individproeveantall", ImrMath.safeMin(9999, (cs.getSpecimenSampleCount() != null && cs.getSpecimenSampleCount() > 0) ? cs.getSpecimenSampleCount() : null));
	Integer a = Ref.getCodeAsInt(cs.getAgingStructure());
	a = (a != null && a > 9) ? null : a; //Ageing structure > 9 is skipped
	t.setValueAsInteger("skjoto", a);
	t.setValueAsString("parasitt", Ref.getCode(cs.getParasite()));
	t.setValueAsString("mage", Ref.getCode(cs.getStomach()));
	t.setValueAsString("genetikk", Ref.getCode(cs.getGenetics()));
	return t;
    }

    private static Integer getProductType(ICatchSampleBO cs, Boolean total) {
	return Ref.getCodeAsInt(total ? cs.getProductType() : cs.getSampleProductType());
    }

    private static Double getWeight(ICatchSampleBO cs, String unit, Boolean total) {
	return total ? cs.getWeight(unit) : cs.getLengthSampleWeight(unit);
    }

    private static Double getVolume(ICatchSampleBO cs, Boolean total) {
	return total ? cs.getVolume() : cs.getLengthSampleVolume();
    }

    private static Integer getCount(ICatchSampleBO cs, Boolean total) {
	return total ? cs.getCount() : cs.getLengthSampleCount();
    }

    private static void writeProductTypeWeightVolumeCount(ICatchSampleBO cs, SPDLine t, Boolean total) {
	Double weightInKg = getWeight(cs, "kg", total);
	Double volume = getVolume(cs, total);
	Integer count = getCount(cs, total);
	Integer productType = getProductType(cs, total);
	// Starts from the product type; any volume forces 2, and a positive weight may then adjust it.
	Integer meas = productType;
	Integer upWgtLimit = total ? 9999999 : 999999;
	Integer upCountLimit = total ? 999999 : 9999;
	if (volume != null) {
	    meas = 2;
	}
	if (weightInKg != null && weightInKg > 0) {
	    if (meas == null) {
		meas = 1;
	    }
	    if (meas == 5) { //Product type code 5 is invalid.
		meas = 4; // Converting from product type code 5 to 4
	    }
	    Double weightInG = Calc.roundTo(weightInKg * 1000, 3);
	    Double weightInMG = Calc.roundTo(weightInKg * 1000000, 3);
	    // Weights above the limit in grams move types 1, 3 and 4 to 5, 7 and 8, read in tonnes: a
	    // 12000 kg total with type 1 gives 5 and 12000. Otherwise, when the weight in milligrams
	    // is below the limit and the gram value has decimals, the type becomes 9, read in grams.
	    if (weightInG > upWgtLimit) {
		if (meas == 1 || meas == 3 || meas == 4) {
		    meas = meas + 4;
		}
	    } else if (weightInMG < upWgtLimit && Calc.hasDecimals(weightInG, 3)) {
		meas = 9;
	    }

	    // Type 1 or 5 with a count above the limit becomes 6, which reads the weight in tonnes and
	    // writes the count in thousands, rounded.
	    if ((meas == 1 || meas == 5) && count != null && count > upCountLimit) {
		meas = 6;
	    }
	}
	t.setValueAsInteger(total ? "fangstmaal" : "lengdeproevemaal", meas);

	// A 25.5 kg total with type 1 stays 1 and is written as 25500.
	Double wgtVol = meas == null ? null
		: meas == 2 ? volume
		: getWeight(cs, meas >= 5 && meas <= 8 ? "t" : meas == 9 ? "g" : "kg", total);
	Integer wgtVolI = wgtVol != null ? Math.min(upWgtLimit, (int) Math.round(wgtVol * 1000)) : null;
	t.setValueAsInteger(total ? "fangstvekt" : "lengdeproevevekt", wgtVolI);
	if (count != null) {
	    if (meas != null && meas == 6) {
		count = (int) (Math.round(count / 1000.0));
	    }
	    count = Math.min(count, upCountLimit);
	    // A zero count, including one under 500 that type 6 rounds down to zero, is written as
	    // null.
	    if (count == 0) {
		count = null;
	    }
	}
	t.setValueAsInteger(total ? "fangstantall" : "lengdeproeveantall", count);
    }
}
