/*
 * Walks a mission's fish stations in sorted order and writes a nested SPD record tree: an S line
 * per station, a T line per catch sample under it, U and V lines for the sample's individuals, and
 * W lines for each individual's prey. Stations are filtered by serial number twice, once to size
 * the progress task and once while writing. The task can stop the export between stations.
 */
package no.torteno.sea2data.bio.io.spd;

import java.util.Arrays;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.applayer.ref.SPDLineParent;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

/**
 * Handles S,T,U,V, and W.
 */
public class SPDExportMission {

    /**
     * Exports every station with a usable serial number, using no serial range and a null taxa
     * language.
     */
    public static void exportSPD(IMissionBO mission, SPDLineParent spdFile, ITaskProgress task) {
	exportSPD(mission, spdFile, task, null, null, null);
    }

    public static void exportSPD(IMissionBO mission, SPDLineParent spdFile, ITaskProgress task, Integer fromSerialNo, Integer toSerialNo, String taxaLanguage) {
	// Counts with the same filter as the writing loop, so the total given to initializeTask
	// matches the number of doProgress calls.
	int n = 0;
	for (IFishStationBO fs : mission.getSortedFishStations()) {
	    Integer sn = fs.getSerialNo();
	    if (sn == null || sn < 0 || fromSerialNo != null && sn < fromSerialNo || toSerialNo != null && sn > toSerialNo) {
		continue;
	    }
	    n++;
	}
	task.initializeTask(n);
	for (IFishStationBO fs : mission.getSortedFishStations()) {
	    Integer sn = fs.getSerialNo();
	    if (sn == null) {
		task.setTaskState("Series no is missing. Skipping fishstation", true);
		continue;
	    }
	    if (sn < 0) {
		task.setTaskState("Series no is temporary. Skipping fishstation", true);
		continue;
	    }
	    if (fromSerialNo != null && sn < fromSerialNo || toSerialNo != null && sn > toSerialNo) {
		continue;
	    }
	    // Checked after filtering, so a finished task stops the export before the next station;
	    // lines already written stay in spdFile.
	    if (task.isFinished()) {
		return;
	    }
	    task.setTaskState("Serie nr " + fs.getSerialNo() + "\n", true);
	    SPDLine f = SPDExportS.writeS(fs, spdFile);
	    for (ICatchSampleBO cs : SPDUtils.getSortedCatchSamples(fs.getCatchSamples())) {
		if (cs.getSpecies() == null) {
		    task.setTaskState("Catch sample is missing species at fish station " + fs.getKey() + ". Skipping sample at export ", true);
		    continue;
		}
		SPDLine t = SPDExportT.writeT(cs, f, taxaLanguage);
		// writeT returns null when the sample number is missing or is 10 or more, so such samples
		// get no U, V or W lines.
		if (t == null) {
		    continue;
		}
		if (!cs.getIndividuals().isEmpty()) {
		    // Computed once per sample so the U line and the V filter follow the same choice; the
		    // V filter gets its negation.
		    Boolean groupUBySex = getGroupSampleBySex(cs);
		    SPDExportU.writeU(cs, t, groupUBySex);
		    for (IIndividualBO ii : cs.getSortedIndividuals()) {
			if (!SPDUtils.isVIndividual(ii, !groupUBySex)) {
			    continue;
			}
			SPDLine v = SPDExportV.writeV(ii, t);
			for (IPreyBO p : SPDUtils.getSortedPreys(ii.getPreys())) {
			    SPDExportW.writeW(p, v, taxaLanguage);
			}
		    }
		}
	    }
	    task.doProgress();
	}
    }

    private static Boolean getGroupSampleBySex(ICatchSampleBO cs) {
	/**
	 * Sex is grouped by default for two species:
	 *
	 * KVEITE BLÅKVEITE
	 *
	 * and for samples where no individual qualifies as a V individual.
	 */
	String spec = cs.getSpecies().getNorwegianName().toUpperCase();
	Boolean groupBySex = Arrays.asList("KVEITE", "BLÅKVEITE").contains(spec);
	return groupBySex || cs.getIndividuals().stream().filter(ii -> Bio.isVIndividual(ii, false, true)).count() == 0;
    }
}
