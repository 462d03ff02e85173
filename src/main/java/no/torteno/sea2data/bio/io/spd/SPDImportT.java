/*
 * Converts one SPD "T" line into a new catch sample on a fish station, filling in species, sample
 * number, total and length-sample quantities, and reference codes. readTLine inserts the sample
 * and, unless the handler allows duplicates, moves its number past any existing sample of the same
 * species. It then fills the total and length-sample fields through two calls of
 * readProductTypeWeightVolumeCount and ends with checkGroup. csLineMap links earlier samples to
 * their source lines, so a sample that clashes with the new one can be given its own raw species
 * text as a comment.
 */
package no.torteno.sea2data.bio.io.spd;

import java.util.Map;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.bio.utils.FishStationUtils;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

/**
 * Read "T" lines
 */
public class SPDImportT {

    public static ICatchSampleBO readTLine(ITaskProgress task, SPDLine t,
            IFishStationBO fs, SPDImportHandler handler, Map<ICatchSampleBO, SPDLine> csLineMap) {
        ISpeciesBO spec = SPDUtils.getSpecies(task, fs.getRefSys(), t, "art", "artskode");
        Integer sampNo = t.spdInt("delnr");
        // This check runs before insertCatchSample, so a line without a resolvable species adds no
        // sample to the station and the caller receives null.
        if (spec == null) {
            task.setTaskState(t.getLineNo() + ": Mangler art'\n", true);
            return null;
        }
        ICatchSampleBO cs = fs.insertCatchSample();
        // A missing sample number becomes 1 and a warning is logged; the duplicate loop below may
        // still raise it.
        if (sampNo == null) {
            sampNo = 1;
            task.setTaskState(t.getLineNo() + ": Mangler delprøvenr, setter til 1'\n", true);
            
        }
        // For the species named UKJENT, the raw artskode and art text of the line is kept in the
        // comment so the reported species can still be traced.
        if (spec.getNorwegianName()!=null && spec.getNorwegianName().equalsIgnoreCase("UKJENT") ) {
            cs.setComment("SPD linje " + t.getLineNo() + ": " + t.spdStr("artskode") + t.spdStr("art"));
        }
         
        boolean isDuplicate = false;
        if (!handler.allowSampleDuplicate()) {
            // Raises sampNo until no sample on the station has this species and number. Example:
            // samples 1 and 2 already exist and sampNo is 1, so it becomes 2, then 3; isDuplicate
            // is set to true.
            while (true) {
                ICatchSampleBO samp = FishStationUtils.getCatchSampleBySpeciesAndSampleNo(fs, spec, sampNo);
                if (samp == null) {
                    break;
                }
                // Each clashing sample that came from a known SPD line is given its own line's
                // species text as a comment; samples not found in the map are left as they are.
                SPDLine spdLine = csLineMap.get(samp);
                if ( spdLine!=null ) {
                      samp.setComment(spdLine.spdStr("artskode") + spdLine.spdStr("art") );
                }
                isDuplicate = true;
                sampNo++;
            }
        }
        if (isDuplicate ) {
            task.setTaskState("Linje " + t.getLineNo() + ": Duplikat av " + spec + ", delprøve endret til " + sampNo +"\n", true);
            cs.setComment(t.spdStr("artskode") + t.spdStr("art"));
        }
        // The species is set only after numbering, once the final sample number is known.
        SPDUtils.readRefByBO(task, t, "art", spec, (key) -> cs.setSpecies(key), () -> cs.getSpecies()); 
        cs.setSampleNumber(sampNo);
        // The first call fills the total catch fields (fangst*), the second the length-sample
        // fields (lengdeproeve*).
        readProductTypeWeightVolumeCount(cs, t, true);
        readProductTypeWeightVolumeCount(cs, t, false);
        
        cs.setSpecimenSampleCount(t.spdInt("individproeveantall"));
        
        SPDUtils.readRefByField(task, t, "prtype", (key) -> cs.setSampleType(key), () -> cs.getSampleType());
        SPDUtils.readRefByField(task, t, "gruppe", (key) -> cs.setGroup(key), () -> cs.getGroup());
        SPDUtils.readRefByField(task, t, "konserv", (key) -> cs.setConservation(key), () -> cs.getConservation());
        SPDUtils.readRefByField(task, t, "lengdeproevelmaal", (key) -> cs.setLengthMeasurement(key), () -> cs.getLengthMeasurement());
        SPDUtils.readRefByField(task, t, "skjoto", (key) -> cs.setAgingStructure(key), () -> cs.getAgingStructure());
        SPDUtils.readRefByField(task, t, "parasitt", (key) -> cs.setParasite(key), () -> cs.getParasite());
        SPDUtils.readRefByField(task, t, "mage", (key) -> cs.setStomach(key), () -> cs.getStomach());
        SPDUtils.readRefByField(task, t, "genetikk", (key) -> cs.setGenetics(key), () -> cs.getGenetics());
        
        checkGroup(cs, task);
        
        return cs;
    }

    /**
     * The integer field is divided by 1000, so 2500 gives 2.5; a missing field gives null.
     */
    public static Double getSampleWeight(SPDLine t, String fWeight) {
        Integer w = t.spdInt(fWeight);
        if ( w == null ) return null;
        return w/1000.0;
    }

    /**
     * Measurement code 6 scales the count by 1000: a count of 12 becomes 12000. A missing count
     * gives null whatever the code.
     */
    public static Integer getMeasurementCount(SPDLine t, String fMeasurement, String fCount) {
        int fac = 1;
        Integer m = t.spdInt(fMeasurement);
        if ( m!=null && m == 6) {
            fac = 1000;
        }
        Integer cnt = t.spdInt(fCount);
        if ( cnt == null ) return null;
        return fac * cnt;
    }
    
       /**
        * The measurement code decides how the weight field is read. Code 2 means a volume; code 9
        * means grams; codes 5 to 8 mean tonnes; any other code means kilograms. The value is
        * divided by 1000 and rounded to 3 decimals.
        */
       private static void readProductTypeWeightVolumeCount(ICatchSampleBO cs, SPDLine t, Boolean total) {
        Integer meas = t.spdInt(total ? "fangstmaal" : "lengdeproevemaal");
        Integer wgtvolI = t.spdInt(total ? "fangstvekt" : "lengdeproevevekt");
        // A weight without a code is taken as code 1. For example, a weight of 12345 is stored as
        // 12.345 kg.
        if (meas == null && wgtvolI != null) meas = 1;
        if (meas != null && wgtvolI != null) {
            Double wgtvol = Calc.roundTo(wgtvolI/1000.0,3);
            switch (meas) {
                case 2:
                    if ( total ) cs.setVolume(wgtvol);
                    else cs.setLengthSampleVolume(wgtvol);
                    break;
                default:
                    // Example: code 7 gives "t", code 9 gives "g" and code 3 gives "kg".
                    String unit = meas == 9 ? "g" : (meas >= 5 && meas <= 8) ? "t" : "kg";
                    if ( total ) cs.setWeight(wgtvol, unit);
                    else cs.setLengthSampleWeight(wgtvol, unit);
            }
        }
        // The count setter is called even when the count is null. With code 6 the count is
        // multiplied by 1000. A count with neither a weight nor a code stays unscaled.
        Integer cnt = t.spdInt(total ? "fangstantall" : "lengdeproeveantall");
        if ( cnt!=null && meas != null && meas==6 ) cnt *= 1000;
        if ( total ) cs.setCount(cnt);
        else cs.setLengthSampleCount(cnt);
        if (meas == null || meas == 2) {
            // no product type when the measurement is missing or a volume
        }
        else {
            // Convert SPD measurement code to product type code
            Integer productType = (meas >= 7 && meas <= 8) || meas == 5
                    ? meas - 4  // codes 5, 7 and 8 map to code - 4
                    : (meas == 6 || meas == 9 ? 1  // codes 6 and 9 use product type 1
                            : meas); // other: use SPD code
            // Worked mapping: 5→1, 7→3, 8→4, 6→1, 9→1, and 3→3.
            if ( total ) cs.setProductType(productType + "");
            else cs.setSampleProductType(productType + "");
        }
    }

    /**
     * Check that groups 53 and above on mission type 10 list the call sign of the mission platform
     * @param cs  CatchSample with group
     * @param task  Task progress logger
     */
    private static boolean checkGroup(ICatchSampleBO cs, ITaskProgress task) {
        // Returns true and logs nothing unless every condition holds: the group code is 53 or
        // higher, the group has a non-empty description, the mission type is 10 and the mission
        // has a platform.
        Integer gr= Ref.getCodeAsInt(cs.getGroup());
        if ( gr == null || gr < 53 ) return true;
        IRefBO grpBO = cs.getRefSys().getItemByTableNameAndKey("group", gr+"");
        String callSigns = grpBO.getDescription();
        if (callSigns== null || callSigns.isEmpty() ) return true;
        Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());
        if ( mt == null || mt!=10) return true;
        IPlatformBO mPl = cs.getFishStation().getMission().getPlatform();
        if (mPl == null) return true;
          String mclsg = mPl.getCallsignal();
          // The description is searched with a substring test, so the call sign only has to appear
          // somewhere within it. A missing or empty call sign counts as a mismatch.
          if (mclsg == null || mclsg.isEmpty() || !callSigns.contains(mclsg)) {
            task.setTaskState("Kallesignal for Gruppe samsvarer ikke med kystvaktdata oppdrag"
                    + " fartøy: Stasjon: "  + cs.getFishStation().toString()    + " Prøve: " + cs.toString() + "\n", true);
          return false;
        }
        return true;
    }

}
