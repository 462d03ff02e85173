/*
 * Builds one fixed-width text line for a biological sample. The line holds a "T" prefix, the given
 * station header, the species code and name, coded sample attributes looked up in the UDP value
 * map, and then the total and sampled catch amounts. Each amount is written as a one-digit
 * measurement type followed by a number scaled by that type's factor. handleMeasurementLimit
 * therefore picks the type first, and getFactor and the write helpers then use it. Zero quantities
 * become null, so their fields are padded blank.
 */
package no.torteno.sea2data.biotic.io;

import java.util.Map;


import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.StrUtils;

@Deprecated
public class ExportTRecord {
	
    /**
     * Fields are appended strictly in output order because each one is positional with a fixed
     * width, so moving or resizing any call shifts every later column.
     */
    public String toSpdFormat(ISPDStorage storage,
		    SampleVO sampleVO, CatchVO catchVO,
		    String stationHeader, Map<String, TaxaType> taxaListValues,
		    Map<String, String> udpListValues) {
	StringBuilder builder = new StringBuilder("T");
	builder.append(stationHeader);
	// Write species code
	writeSpeciesCodeAndSpecies(storage, catchVO, sampleVO, builder,
			taxaListValues);
	// Write sampleNo
	builder.append(StrUtils.leftPad(sampleVO.getSampleNo(), 1));
	// Write Sampletype
	builder.append(StrUtils.leftPad(udpListValues.get(sampleVO.getIdSampletype()), 2));
	// Write Group
	builder.append(StrUtils.leftPad(udpListValues.get(sampleVO.getIdGroup()), 2));
	// Write Conservation code
	builder.append(StrUtils.leftPad(udpListValues.get(sampleVO.getIdConservationtype()), 1));
	// Method for calculating total weight
	Integer measType = Conversion.safeStringtoIntegerNULL(
		(sampleVO.getSampleTotalVolume() != null) ? "2":udpListValues.get(sampleVO.getIdMeasurementTypeTotal()));
	// Handling if meastype is extext, total count and too big numbers.
	measType = handleMeasurementLimit(measType, sampleVO.getSampleTotalWeight(), sampleVO.getSampleTotalCount(), 9999.999);
	// Writing converted catch, 7
	writeConvertedCatch(sampleVO, builder, measType);
	// Writing number catched, 6
	writeNumberCatched(sampleVO, builder, measType);
	// Begn handling calcuated sampled weight, 1
	measType = Conversion.safeStringtoIntegerNULL(
		(sampleVO.getSampledVolume() != null) ? "2":udpListValues.get(sampleVO.getIdMeasurementTypeSampled()));
	// Handling if meastype is extext,persission, and too big numbers.
	measType = this.handleMeasurementLimit(measType, sampleVO.getSampledWeight(), null, 999.999);
	// Writing calcuated sampled weight, 6
	writeLengthWeightVolume(sampleVO, builder, measType, udpListValues);
	// Writing lenght number, 4
	writeLenghtNumber(sampleVO, builder);
	// Writing individual number, 4
	writeIndividualNumber(sampleVO, builder);
	// Writing Model, 1
	builder.append(StrUtils.leftPad(udpListValues.get(sampleVO.getIdUdpOtSkj()), 1));
	// Writing Parasite, 1
	builder.append(StrUtils.leftPad(udpListValues.get(sampleVO.getIdParasite()), 1));
	// Writing Mage, 1
	builder.append(StrUtils.leftPad(udpListValues.get(sampleVO.getIdStomach()), 1));
	// Writing Genetics, 1
	builder.append(StrUtils.leftPad(udpListValues.get(sampleVO.getIdUdplistGeneticsSPD()), 1));
	return builder.toString();
    }
    
    /**
     * A null type becomes 1 when a nonzero weight exists; otherwise it is returned as null. Type 5
     * is treated as 4. Above the limit, types 1, 3 and 4 shift by 4 to 5, 7 and 8. A positive
     * weight below 0.001 becomes 9. Type 1 or 5 with a count of at least 1,000,000 becomes 6, and
     * this count rule is checked only when a weight is given. Example: type 5 with weight 12000
     * and limit 9999.999 gives 4, then 8.
     */
    private Integer handleMeasurementLimit(Integer measType, Double weight, Integer count, Double upperLimit) {
	if (measType == null) {
	    if (weight == null ||  weight == 0) {
		return null;
	    }
	    else {
		measType = 1;
	    }
	}
	if (measType == 5) { // Lengde map. expect weight numbers well under 999.99.
	    measType = 4;
	}
	if (weight != null) {
	    if (weight > upperLimit) { // above upper limit -> extext
		if (measType == 1 || measType == 3 || measType == 4) {
		    measType += 4;
		}
	    }
	    else if (weight > 0 && weight < 0.001) { // <1g ->persisjon
		measType = 9;
	    }
	    // Manger enheter og mer enn 1 mill fisk ->extext
	    if ((measType == 1 || measType == 5) && count != null && count >= 1000000) {
		measType = 6;
	    }
	}
	return measType;
    }
    
    // return the factor used to multiply weight, depending on the measurement type.
    private int getFactor(Integer measType) {
	if (measType != null) {
	    switch (measType) {
		case 1: //g
		case 2: //kg
		case 3: //fkg
		case 4:
		    return 1000;
		case 5: //Lengde/vekt
		case 6: //extext for kg
		case 7: //extext for hg
		case 8: //extext for 10kg
		    return 1;
		case 9: //Persisjon
		    return 1000 * 1000;
	    }
	}
	return 1;
    }

    /**
     * The name is the taxa name plus an apostrophe and the stock name when storage returns one,
     * cut to 12 characters and upper-cased.
     */
    private void writeSpeciesCodeAndSpecies(ISPDStorage storage,
	    CatchVO catchVO, SampleVO sampleVO, StringBuilder builder, Map<String, TaxaType> taxaListValues) {
	String species = "";
	TaxaType taxaType = taxaListValues.get(catchVO.getIdTaxa());
	if (taxaType != null) {
	    species = taxaType.getName();
	}
	if (sampleVO.getIdStock() != null) {
	    String stockName = storage.getStockNameByStockId(sampleVO.getIdStock());
	    if (stockName != null) {
		species = species.trim() + "'" + stockName;
	    }
	}
	if (species.length() > 12) {
	    species = species.substring(0, 12);
	}
	species = species.toUpperCase();
	// A missing taxa entry writes the literal code 2 in place of a taxa code.
	builder.append((taxaType != null) ? taxaType.getTaxaCode(): 2);
	// A blank name falls back to "UKJENT", so the 12-character name field is never empty.
	if ("".equals(species.trim())) {
	    builder.append(StrUtils.rightPad("UKJENT", 12));
	} else {
	    builder.append(StrUtils.rightPad(species, 12));
	}
    }

    /**
     * Volume takes precedence over weight. For type 1, a scaled weight under 10000 with a fraction
     * of at least 0.001 is rewritten as type 9 at factor 1,000,000. For example, 1.2345 × 1000 =
     * 1234.5 is not whole, so 1234500 is written with digit 9. The switch changes only the digit
     * written here; the caller's type, which is passed next to the count, is unchanged.
     */
    private void writeConvertedCatch(SampleVO sampleVO, 
	    StringBuilder builder, Integer measType) {
	int factor = this.getFactor(measType);
	Integer convertedCatch = null;
	if (sampleVO.getSampleTotalVolume() != null) {
		convertedCatch = (int) Math.round(sampleVO.getSampleTotalVolume() * factor);
	} else if (sampleVO.getSampleTotalWeight() != null) {
	    double actualWeight = sampleVO.getSampleTotalWeight() * factor;
	    long roundWeight =  Math.round(actualWeight);
	    if (roundWeight < 10000 && Math.abs(actualWeight - roundWeight) >= 0.001 && measType == 1) {
		measType = 9; // persisjon
		factor = 1000 * 1000;
		convertedCatch = (int) Math.round(sampleVO.getSampleTotalWeight() * factor);
	    }
	    else {
		convertedCatch = (int) Math.round(sampleVO.getSampleTotalWeight() * factor);
	    }
	} 
	// A zero amount is blanked rather than written as 0.
	if (convertedCatch != null && convertedCatch == 0) {
	    convertedCatch = null;
	}
	builder.append(StrUtils.leftPad(measType,1));
	builder.append(StrUtils.leftPad(convertedCatch, 7, ' '));
    }
    
    private void writeNumberCatched(SampleVO sampleVO, StringBuilder builder, Integer measType) {
	Integer totalCount = sampleVO.getSampleTotalCount();
	if (totalCount != null) {
	    // Under type 6 the count is written in thousands, so 2,345,678 becomes 2346.
	    if (measType != null && measType == 6) { // 6 is already extext, defined above.
		totalCount = (int)Math.round(totalCount / 1000.0);	
	    }
	    if (totalCount == 0) {
		totalCount = null;
	    }
	}
	builder.append(StrUtils.leftPad(totalCount, 6));
    }

    /**
     * Uses the same scaling as the total amount, but the precision switch to type 9 applies below
     * 1000 and the value field is six wide. The length type code sits between the measurement
     * digit and the value.
     */
    private void writeLengthWeightVolume(SampleVO sampleVO, StringBuilder builder, Integer measType, Map<String, String> udpListValues) {
	int factor = this.getFactor(measType);
	Integer convSampledCatch = null;
	if (sampleVO.getSampledVolume() != null) {
	    convSampledCatch = (int)Math.round(sampleVO.getSampledVolume() * factor);
	} else if (sampleVO.getSampledWeight() != null) {
	    double actualWeight = sampleVO.getSampledWeight() * factor;
	    convSampledCatch = (int) Math.round(actualWeight);
	    if (convSampledCatch < 1000 && Math.abs(actualWeight - convSampledCatch) >= 0.001 && measType == 1) {
		measType = 9; // persisjon
		factor = 1000 * 1000;
		convSampledCatch = (int) Math.round(sampleVO.getSampledWeight() * factor);
	    }
	}
	if (convSampledCatch != null && convSampledCatch == 0) {
	    convSampledCatch = null;
	}
	
	builder.append(StrUtils.leftPad(measType, 1));
	builder.append(StrUtils.leftPad(udpListValues.get(sampleVO.getIdLengthType()), 1));
	builder.append(StrUtils.leftPad(convSampledCatch, 6, ' '));
    }

    private void writeLenghtNumber(SampleVO sampleVO, StringBuilder builder) {
	Integer sampleCount = sampleVO.getSampledCount();
	// A zero sampled count is blanked like the other quantity fields.
	if (sampleCount != null && sampleCount == 0) {
	    sampleCount = null;
	}
	builder.append(StrUtils.leftPad(sampleCount, 4));
    }
    
    private void writeIndividualNumber(SampleVO sampleVO, StringBuilder builder) {
	Integer inumber = sampleVO.getInumber();
	// A zero individual number likewise leaves the four-wide field blank.
	if (inumber != null && inumber == 0) {
	    inumber = null;
	}
	builder.append(StrUtils.leftPad(inumber, 4));
    }

}
