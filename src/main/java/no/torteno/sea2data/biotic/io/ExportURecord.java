package no.torteno.sea2data.biotic.io;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.core.util.Utils;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.reference.vo.TaxaVO;

@Deprecated
public class ExportURecord {

    /**
     * Writes U lines of length frequencies, one group per length-interval code. Groups are sorted
     * by code, and individuals with no code go into group 0, written as a blank interval. An empty
     * list writes nothing.
     */
    public void createUrecord(ISPDStorage storage, TaxaVO taxaVO, PrintWriter out,
	    String sex, List<IndividualVO> individualVOs,
	    String sampleHeader, Map<String, String> udpListValues, Map<String, UdpValueVO> udpValueMap) throws IOException {
	if (individualVOs.isEmpty()) {
	    return;
	}
	Map<Integer, List<IndividualVO>> individualsWithInterval = new HashMap<>();
	// Group indicviduals vith the same interval into a list.
	for (IndividualVO individ: individualVOs) {
	    Integer anInterval = Conversion.safeStringtoIntegerNULL(
		    udpListValues.get(individ.getIdLengthType()));
	    if (anInterval == null) {
	        anInterval = 0;
	    }
	    List<IndividualVO> individuals = individualsWithInterval.get(anInterval);
	    if (individuals == null) {
		individuals = new ArrayList<>();
		individuals.add(individ);
		individualsWithInterval.put(anInterval, individuals);
	    }
	    else {
		individuals.add(individ);
	    }
	}
	List<Integer> orderedIntervals = new ArrayList<>();
	orderedIntervals.addAll(individualsWithInterval.keySet());
	Collections.sort(orderedIntervals);
	for (Integer localInterval: orderedIntervals) {
	    List<IndividualVO> individualWithSameInterval = individualsWithInterval.get(localInterval);
	    if (localInterval == 0) {
		localInterval = null;
	    }
	    int factor = 1;
	    int step = 1;
	    // The factor and step set the bin size. A length is floored to a multiple of step/factor.
	    // For example, with code 2, 0.237 becomes 0.235. An unknown code keeps factor 1 and step
	    // 1.
	    if (localInterval != null) {
		switch (localInterval) {
		    case 1: //mm
			//1cm in SPD
			factor = 1000;
			step = 1;
			break;
		    case 2: //0.5cm in SPD
			factor = 1000;
			step = 5;
			break;
		    case 3: //i0.1cm in SPD
			factor = 100;
			step = 1;
			break;
		    case 4: //0.33cm in SPD
			factor = 100;
			step = 3;
			break;
		    case 5: //0.5cm in SPD
			factor = 100;
			step = 5;
			break;
		    case 6: //5cm in SPD
			factor = 10000;
			step = 5;
			break;
		    case 7: //1cm in SPD - Default
			factor = 10000;
			step = 1;
			break;
		}
	    }
	    
	    Map<Double,Integer> lengthFreqMap = new HashMap<>();
	    for (IndividualVO individualVO: individualWithSameInterval) {
		Double key = individualVO.getLength();
		if (key == null) {
		    continue;
		}
		// The 1e-6 guards against floating-point error dropping a length that sits exactly on a
		// bin edge into the bin below.
		key = ((int) (key * factor / step + 1e-6)) * step / 
				    (double)factor;
		if (lengthFreqMap.containsKey(key)) {
		    Integer val = lengthFreqMap.get(key);
		    Integer oldValue = val;
		    val++;
		    lengthFreqMap.put(key, val);
		}
		else {
		    lengthFreqMap.put(key, 1);
		}
	    }
	    // A group whose individuals all lack a length writes no line at all.
	    if (lengthFreqMap.isEmpty()) { //Skip writing u record if map is empty
		continue;
	    }

	    StringBuilder builder = new StringBuilder("U");
	    builder.append(sampleHeader);
	    builder.append(StrUtils.leftPad(localInterval, 1, ' '));
	    builder.append(StrUtils.leftPad(sex, 1, ' '));
	    List<Double> orderedList = new ArrayList<>();
	    orderedList.addAll(lengthFreqMap.keySet());
	    Collections.sort(orderedList);
	    boolean first = true;
	    int prevVal = 0;
	    int maxVal = 999999;
	    int startVal = 0;
	    boolean limit99 = false;
	    // Each frequency takes 2 characters, with blank pairs for empty bins in between. A line
	    // holds the first length and up to 36 steps after it. Frequencies above 99 write 99, and
	    // the remainder stays in the map for another line.
	    for (Double key : orderedList) {
		Integer val = lengthFreqMap.get(key); //Frequency
		int outVal = Utils.roundToInt(key * factor); //In mm multiplied by steps
		if (first) {
		    first = false;
		    if (val > 99) {
			limit99 = true;
			Integer tempVal = val - 99; //Cannot be 99 too, will then appear several times
			val = 99;
			lengthFreqMap.put(key, tempVal);
		    }
		    else {
			lengthFreqMap.remove(key);
		    }
		    //Length
		    builder.append(StrUtils.leftPad(outVal,3,' '));
		    builder.append(StrUtils.leftPad(val,2,' '));
		    
		    maxVal = outVal + step * 36; //35 is max number of entris, +1 since first entry does not have hyphen
		    prevVal = outVal;
		    startVal = outVal; //The first val read
		}
		else {
		    if (outVal > maxVal) {
			break; //Full line ready
		    }
		    if (val > 99) {
			limit99 = true;
			Integer tempVal = val - 99; //Cannot be 99 too, will then appear several times
			val = 99;
			lengthFreqMap.put(key, tempVal);
		    }
		    else {
			lengthFreqMap.remove(key);
		    }
		    // The gap is 2 characters per skipped bin. For example, with outVal 120, prevVal 100
		    // and step 5, it is (20-5)*2/5 = 6 characters, meaning 3 empty bins.
		    int dist = (((outVal - prevVal - step) * 2) / step);
		    builder.append(StrUtils.leftPad(null,dist,' '));
		    builder.append(StrUtils.leftPad(val,2,' '));
		    prevVal = outVal;
		}
	    }
	    out.println(builder.toString().trim());
	    // Any entries left over (past maxVal, or over-99 remainders) are written on further lines.
	    // After a cap the same start is reused so the columns line up; otherwise the line starts
	    // at the smallest remaining length.
	    if (!lengthFreqMap.isEmpty()) {
		//If the 99 limit was hit, continue from the same start value, otherwise from the next available length.
		if (limit99) {
		    multiLineUrecord(taxaVO, out, sampleHeader, lengthFreqMap, startVal, localInterval,
					    factor, step, sex);
		}
		else {
		    List<Double> tmplist = new ArrayList<>();
		    tmplist.addAll(lengthFreqMap.keySet());
		    Collections.sort(tmplist);
		    int startval2 = (int) Math.round(tmplist.get(0) * factor);
		    multiLineUrecord(taxaVO, out, sampleHeader, lengthFreqMap, startval2, localInterval,
					    factor, step, sex);
		}
	    }
	}
    }
    
    /**
     * Writes one continuation U line starting at startVal, then calls itself recursively until the
     * map is empty. Each call removes or reduces at least its first entry, so the recursion ends.
     */
    private void multiLineUrecord(TaxaVO taxaVO, PrintWriter out, String sampleHeader,
	    Map<Double,Integer> lengthFreqMap, Integer startVal, Integer interval, Integer factor,
				  Integer step, String sex) throws IOException {
	StringBuilder builder = new StringBuilder("U");
	builder.append(sampleHeader);
	builder.append(StrUtils.leftPad(interval, 1, ' '));
	builder.append(StrUtils.leftPad(sex, 1, ' '));
	List<Double> orderedList = new ArrayList<>();
	orderedList.addAll(lengthFreqMap.keySet());
	Collections.sort(orderedList);
	boolean first = true;
	boolean limit99 = false;
	int prevVal = startVal;
	int maxVal = startVal + step * 36; //35 is max number of entris, but the first. Starts at offset.
	// A start of 0 is blanked for output only after maxVal has already been computed from it.
	Integer startLabel = startVal;
	if (startVal != null && startVal == 0) {
	    startLabel = null;
	}
	builder.append(StrUtils.leftPad(startLabel,3,' '));
	for (Double key : orderedList) {
	    Integer val = lengthFreqMap.get(key); //Frequency
	    int outVal = Utils.roundToInt(key * factor); //In mm multiplied by interval
	    if (first) {
		first = false;
		if (val > 99) {
		    limit99 = true;
		    Integer tempVal = val - 99; //Cannot be 99 too, will then appear several times
		    val = 99;
		    lengthFreqMap.put(key, tempVal);
		}
		else {
		    lengthFreqMap.remove(key);
		}
		
		// When the first remaining length is not at the start, a blank 2-character slot stands for
		// the start bin, and the gap is then padded from there.
		if (startVal == outVal) { //Expected
		    builder.append(StrUtils.leftPad(val,2,' '));
		}
		else { //Should not happen?!
		    builder.append("  ");
		    int dist = (((outVal - prevVal - step) * 2) / step);
		    builder.append(StrUtils.leftPad(null,dist,' '));
		    builder.append(StrUtils.leftPad(val,2,' '));
		}
		prevVal = outVal;
	    }
	    else {
		if (outVal > maxVal) {
		    break; //Full line ready
		}
		if (val > 99) {
		    limit99 = true;
		    Integer tempVal = val - 99; //Cannot be 99 too, will then appear several times
		    val = 99;
		    lengthFreqMap.put(key, tempVal);
		}
		else {
		    lengthFreqMap.remove(key);
		}
		int dist = (((outVal - prevVal - step) * 2) / step);
		builder.append(StrUtils.leftPad(null,dist,' '));
		builder.append(StrUtils.leftPad(val,2,' '));
		prevVal = outVal;
	    }
	}

	out.println(builder.toString().trim());
	if (!lengthFreqMap.isEmpty()) {
	    //if not empty map, perform push line recursively, but start at first available.
	    //If the 99 limit was hit, continue from the same start value, otherwise from the next available length.
	    if (limit99) {
		multiLineUrecord(taxaVO, out, sampleHeader, lengthFreqMap, startVal, interval, factor, step, sex);
	    }
	    else {
		List<Double> tmplist = new ArrayList<>();
		tmplist.addAll(lengthFreqMap.keySet());
		Collections.sort(tmplist);
		int startval2 = (int) Math.round(tmplist.get(0) * factor);
		multiLineUrecord(taxaVO, out, sampleHeader, lengthFreqMap, startval2, interval, factor, step, sex);
	    }
	}
    }
}
