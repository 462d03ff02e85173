/*
 * Writes one sheet row per fish station of the mission, starting at row index 7. Each row begins
 * with 17 station columns and a total fish catch weight. Next come length and mean-weight
 * statistics for ten species groups, then catch weight and catch count columns for thirteen
 * species entries. Catch weights and counts are first divided by the swept area from
 * getVarPerSqMVertical. The last two species entries repeat cod and haddock in kilograms and keep
 * only the share of measured individuals shorter than 40 mm.
 */
package no.torteno.sea2data.system.nmdbio.report;

import java.io.IOException;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.map.LatLonUtil;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportSetup;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ZeroGroupReport extends MissionReport {

    public ZeroGroupReport(ReportSetup setup, IMissionBO mission) {
        super(setup, mission);
    }

    @Override
    public void internalExport(Workbook wb) throws IOException {
        Sheet sh = wb.getSheetAt(0); // Worksheet
        // Incremented before each station is written, so the first station lands on row index 7.
        int r = 6;
        // Station columns are indices 0 to 17: 17 station fields and then the total fish weight at
        // index 17.
        int numStationCols = 18;
        int numSampleSpecs = 10;
        // Width of one catch block: one column per entry of the 13-entry species array.
        int numCatchCols = numSampleSpecs + 3;
        for (IFishStationBO fs : mission.getFishStations()) {
            ++r;
            int idx = 0;
            safeSetCellInteger(sh, r, idx++, fs.getStation());
            safeSetCellInteger(sh, r, idx++, fs.getSerialNo());
            safeSetCellString(sh, r, idx++, IMRdate.formatDate(fs.getStartDate(), "dd/MM/yyyy"));
            safeSetCellString(sh, r, idx++, IMRdate.formatDate(fs.getStartTime(), "HH:mm:ss", false));
            // A missing stop date falls back to the start date, so the duration is computed as if
            // the tow ended on the same day.
            safeSetCellString(sh, r, idx++, IMRdate.hoursAndMinutesDiff(IMRdate.encodeDate(fs.getStartDate(), fs.getStartTime()),
                    IMRdate.encodeDate(fs.getStopDate() != null ? fs.getStopDate() : fs.getStartDate(), fs.getStopTime())));
            safeSetCellString(sh, r, idx++, fs.getPlatform().getCallsignal());
            safeSetCellString(sh, r, idx++, fs.getPlatform().getPlatformname());
            safeSetCellString(sh, r, idx++, LatLonUtil.getDegreeDecimalDescr(fs.getLatitudeStart(), 2, 1));
            safeSetCellString(sh, r, idx++, LatLonUtil.getDegreeDecimalDescr(fs.getLongitudeStart(), 3, 1));
            safeSetCellString(sh, r, idx++, LatLonUtil.getDegreeDecimalDescr(fs.getLatitudeStop(), 2, 1));
            safeSetCellString(sh, r, idx++, LatLonUtil.getDegreeDecimalDescr(fs.getLongitudeStop(), 3, 1));
            // A null depth is passed as null rather than unboxed, so the cell is handled by
            // safeSetCellInteger's null case.
            safeSetCellInteger(sh, r, idx++, fs.getBottomDepthStart() != null ? fs.getBottomDepthStart().intValue() : null);
            safeSetCellDouble(sh, r, idx++, fs.getDistance());
            safeSetCellRefBO(sh, r, idx++, fs.getGearCondition());
            safeSetCellRefBO(sh, r, idx++, fs.getTrawlQuality());
            safeSetCellInteger(sh, r, idx++, fs.getFishingDepthMax() != null ? fs.getFishingDepthMax().intValue() : null);
            safeSetCellRefBO(sh, r, idx++, fs.getGear());
            // Stays null until a fish sample yields a scaled weight, so an empty cell can be told
            // apart from a zero total.
            Double sumFishWeight = null;
            for (ICatchSampleBO cs : fs.getCatchSamples()) {
                if (!Bio.isFish(cs.getSpecies())) {
                    continue;
                }
                Double w = getVarPerSqMVertical(cs.getWeight(), fs.getDistance(), fs.getFishingDepthMax());
                if (w == null) {
                    continue;
                }
                if (sumFishWeight == null) {
                    sumFishWeight = 0.0;
                }
                sumFishWeight += w;
            }
            // Rounded to whole units; if no fish sample had a weight and distance, column 17 is
            // not written.
            if (sumFishWeight != null) {
                sumFishWeight = Calc.roundTo(sumFishWeight, 0);
                safeSetCellDouble(sh, r, idx++, sumFishWeight);
            }

            // Sample data for each species
            String[] specs = {"torsk,torskefamilien,torskeslekten", "hyse", "sei", "lodde", "sild", "polartorsk", "uer,uerslekten,uerfamilien,vanlig uer,snabeluer", "blåkveite", "gapeflyndre",
                "blåsteinbit,gråsteinbit,flekksteinbit,steinbitslekten", "maneter,glassmaneter,ribbemaneter,brennmanet,stormaneter,cyanea",
                "torsk,torskefamilien,torskeslekten", "hyse",};
            // Each entry is a comma-separated list of Norwegian names; a catch sample counts
            // toward the entry when its species name equals one token, ignoring case.
            for (int iSpec = 0; iSpec < specs.length; iSpec++) {
                // The first ten entries are weighed in grams and rounded to 1 decimal; the
                // trailing three use kilograms rounded to 3 decimals.
                Boolean inGrams = iSpec < numSampleSpecs;
                Double sampleWeight = null;
                Integer sampleCount = null;
                Double catchWeight = null;
                Double catchCount = null;
                Double minLen = null;
                Double maxLen = null;
                Integer numL = null;
                Integer numL40 = null;
                Double sumL = null;
                String spec = specs[iSpec];
                // The jellyfish entry accepts samples of any group; every other entry needs group
                // code 10.
                boolean isjelly = spec.contains("maneter");
                String[] tokens = spec.split(",");
                for (String token : tokens) {
                    for (ICatchSampleBO cs : fs.getCatchSamples()) {
                        Integer gr = Ref.getCodeAsInt(cs.getGroup());
                        if (cs.getSpecies() != null && token.equalsIgnoreCase(cs.getSpecies().getNorwegianName())
                                && (isjelly || (gr != null && gr.equals(10)))) {
                            // Both weight and count become values per swept area, and samples
                            // without weight or distance add nothing.
                            Double cw = getVarPerSqMVertical(cs.getWeight(inGrams ? "g" : "kg"), fs.getDistance(), fs.getFishingDepthMax());
                            Double cc = getVarPerSqMVertical(cs.getCount() != null ? cs.getCount().doubleValue() : null, fs.getDistance(), fs.getFishingDepthMax());
                            if (cw != null) {
                                if (catchWeight == null) {
                                    catchWeight = 0.0;
                                }
                                catchWeight += cw;
                            }
                            if (cc != null) {
                                if (catchCount == null) {
                                    catchCount = 0.0;
                                }
                                catchCount += cc;
                            }
                            // The null check uses the unitless getter, but the amount added is in
                            // grams, so the mean weight below is grams per individual.
                            if (cs.getLengthSampleWeight() != null) {
                                if (sampleWeight == null) {
                                    sampleWeight = 0.0;
                                }
                                sampleWeight += cs.getLengthSampleWeight("g");
                            }
                            if (cs.getLengthSampleCount() != null) {
                                if (sampleCount == null) {
                                    sampleCount = 0;
                                }
                                sampleCount += cs.getLengthSampleCount();
                            }
                            // Only individuals with a length in millimetres feed the count, the
                            // under-40 count, the sum, the minimum and the maximum.
                            for (IIndividualBO ii : cs.getIndividuals()) {
                                Double l = ii.getLength("mm");
                                if (l != null) {
                                    if (numL == null) {
                                        numL = 0;
                                    }
                                    if (numL40 == null) {
                                        numL40 = 0;
                                    }
                                    if (sumL == null) {
                                        sumL = 0.0;
                                    }
                                    ++numL;
                                    if (l < 40) {
                                        ++numL40;
                                    }
                                    sumL += l;
                                    if (minLen == null) {
                                        minLen = Double.MAX_VALUE;
                                    }
                                    if (maxLen == null) {
                                        maxLen = 0.0;
                                    }
                                    minLen = Math.min(minLen, l);
                                    maxLen = Math.max(maxLen, l);
                                }
                            }
                        }
                    }
                }

                // Four sample columns per species starting at 18, so entry 9 ends at column 57;
                // entries 10 to 12 write no sample columns.
                int iCol = numStationCols + iSpec * 4;
                if (iSpec < numSampleSpecs) {
                    safeSetCellInteger(sh, r, iCol, minLen != null ? minLen.intValue() : null);
                    safeSetCellInteger(sh, r, iCol + 1, maxLen != null ? maxLen.intValue() : null);
                    // For example lengths 30, 35 and 50 mm give 115 / 3, rounded to 38.3.
                    Double meanLen = sumL != null && numL != null && numL > 0 ? Calc.roundTo(sumL / numL, 1) : null;
                    safeSetCellDouble(sh, r, iCol + 2, meanLen);
                    // Mean weight in grams per length-sampled fish, rounded to 3 decimals; a zero
                    // or missing count leaves the cell empty.
                    Double meanWeight = sampleWeight != null && sampleCount != null && sampleCount > 0 ? Calc.roundTo(sampleWeight / sampleCount, 3) : null;
                    safeSetCellDouble(sh, r, iCol + 3, meanWeight);
                }

                // The trailing species entries are scaled by the share of individuals shorter than 40 mm
                Double prop = 1.0;
                // Entry 10, the jellyfish, is not scaled; for entries 11 and 12, 4 individuals
                // under 40 mm of 10 measured give 0.4, so a 2.5 kg catch is written as 1.0. With
                // none under 40 mm the share is null and nothing is written.
                if (iSpec > numSampleSpecs) {
                    prop = numL40 != null && numL != null && numL40 > 0 && numL > 0 ? numL40.doubleValue() / numL : null;
                }
                // Catch weight columns start at 18 + 40 = 58, one per species entry.
                iCol = numStationCols + numSampleSpecs * 4;
                if (catchWeight != null && prop != null) {
                    safeSetCellDouble(sh, r, iCol + iSpec, Calc.roundTo(catchWeight * prop, inGrams ? 1 : 3));
                }
                // Catch count columns follow at 71 onward, again one per species entry.
                iCol += numCatchCols;
                if (catchCount != null && prop != null) {
                    safeSetCellDouble(sh, r, iCol + iSpec, Calc.roundTo(catchCount * prop, 1));
                }
            }
        }
    }

    // Scales a catch value by the vertically swept area of the tow
    Double getVarPerSqMVertical(Double value, Double dist, Double fishDepthMaxDouble) {
        // Trawl width in nautical miles.
        Double trawlWidthInNM = 0.01079913606911447;

        // The depth is truncated to an integer before the code above 9000 is checked.
        Integer fishDepMax = fishDepthMaxDouble != null ? fishDepthMaxDouble.intValue() : null;
        // A zero distance returns null instead of dividing by zero, and callers then skip the
        // value.
        if (value == null || dist == null || dist == 0.0) {
            return null;
        }

        // Depth codes above 9000 give the number of trawl depths; the distance is split between them
        Integer numTrawlDepths = fishDepMax != null && fishDepMax > 9000 ? fishDepMax - 9000 : 1;
        // For example a depth of 9003 gives 3 depths, so a distance of 1.5 leaves 0.5 per depth;
        // without the code the whole distance is used.
        Double distStandToOneTrawlDepth = dist * 1.0 / numTrawlDepths;
        Double vertSweptArea = trawlWidthInNM * distStandToOneTrawlDepth;
        // For example a value of 5.4 over a distance of 1.0 at one depth gives about 500.
        return value / vertSweptArea;
    }

}
