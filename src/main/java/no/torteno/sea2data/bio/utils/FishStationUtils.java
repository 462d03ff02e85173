/*
 * Aggregates over the catch samples of one fish station: totals of weights, length sample weights
 * and counts, species-filtered sums, and counts of measured individuals above or below a length.
 * Each method walks fs.getCatchSamples() afresh with no shared state, skips null values instead of
 * treating them as zero, and starts from zero, so a station without samples yields 0 (or null for
 * the percentage). Species are picked by English name: the array filters use exact list
 * membership, getLengthSampleCount ignores case, and the two private counters skip samples with no
 * species.
 */
package no.torteno.sea2data.bio.utils;

import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;

public class FishStationUtils {

    // Access the BO of interest, i.e. the BO sampleNo of given species
    public static ICatchSampleBO getCatchSampleBySpeciesAndSampleNo(IFishStationBO fs, ISpeciesBO specBO, Integer sampleNo) {
        for (ICatchSampleBO cs : fs.getCatchSamples()) {
            if (cs.getSpecies() != null
                    && cs.getSampleNumber() != null
                    && cs.getSpecies().equals(specBO)
                    && cs.getSampleNumber().equals(sampleNo)) {
                return cs;
            }
        }
        return null;
    }

    // Total weight of catch on a fish station
    public static Double getTotalCatch(IFishStationBO fs) {
        // Samples with no weight are skipped, so the result is 0.0 when none has a weight.
        Double d = 0.0;
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (s.getWeight() == null) {
                continue;
            }
            d = d + s.getWeight();
        }
        return d;
    }

    public static Double getTotalLengthSampleWeight(IFishStationBO fs) {
        Double d = 0.0;
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (s.getLengthSampleWeight() == null) {
                continue;
            }
            d = d + s.getLengthSampleWeight();
        }
        return d;
    }

    /**
     * Sums only the length sample counts that are present.
     */
    public static Integer getTotalSampleCount(IFishStationBO fs) {
        Integer i = 0;
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (s.getLengthSampleCount() == null) {
                continue;
            }
            i = i + s.getLengthSampleCount();
        }
        return i;
    }

    /**
     * Adds the weight of every individual in samples whose species English name is exactly one of
     * names, compared case-sensitively through List.contains; individuals without a weight are
     * left out.
     */
    public static Double sumOfIndividualWeight(IFishStationBO fs, String[] names) {
        Double d = 0.0;
        List<String> namesList = Arrays.asList(names);
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (namesList.contains(s.getSpecies().getEnglishName())) {
                for (IIndividualBO i : s.getIndividuals()) {
                    if (i.getWeight() == null) {
                        continue;
                    }
                    d += i.getWeight();
                }
            }
        }
        return d;
    }

    /**
     * Same filter as sumOfIndividualWeight but adds up individual lengths; the result is a sum,
     * not a mean.
     */
    public static Double sumOfIndividualLength(IFishStationBO fs, String[] names) {
        Double totalLength = 0.0;
        List<String> namesList = Arrays.asList(names);
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (namesList.contains(s.getSpecies().getEnglishName())) {
                for (IIndividualBO i : s.getIndividuals()) {
                    if (i.getLength() == null) {
                        continue;
                    }
                    totalLength += i.getLength();
                }
            }
        }
        return totalLength;
    }
    
    /**
     * With belowOrOver true it counts individuals whose length is at least minLength, with false
     * those strictly shorter; individuals with no length are never counted.
     */
    private static Integer getNumberBelowOrOverLength(IFishStationBO fs, String species, Integer minLength, Boolean belowOrOver) {
        Integer res = 0;
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (s.getSpecies() == null
                    || !species.equals(s.getSpecies().getEnglishName())) {
                continue;
            }
            for (IIndividualBO i : s.getIndividuals()) {
                if (i.getLength() == null
                        || (belowOrOver ? !(minLength <= i.getLength()) : !(minLength > i.getLength()))) {
                    continue;
                }
                res++;
            }
        }
        return res;
    }

    /**
     * Counts individuals of the species that have a length, which serves as the denominator in
     * getNumberBelowInPercent.
     */
    private static Integer getNumber(IFishStationBO fs, String species) {
        Integer res = 0;
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (s.getSpecies() == null
                    || !species.equals(s.getSpecies().getEnglishName())) {
                continue;
            }
            for (IIndividualBO i : s.getIndividuals()) {
                if (i.getLength() == null) {
                    continue;
                }
                res++;
            }
        }
        return res;
    }
    
    public static Double getNumberBelowInPercent(IFishStationBO fs, String species, Integer minLength) {
        Integer n = getNumberBelowOrOverLength(fs, species, minLength, false);
        Integer nTot = getNumber(fs, species);
        if (nTot != null && nTot > 0) {
            // For example 3 of 12 measured individuals below minLength gives 25.0; with no
            // measured individuals the method returns null instead of dividing by zero.
            return 100.0 * n / nTot;
        }    
        return null;
    }
    
    public static Integer getNumberBelowLength(IFishStationBO fs, String species, Integer minLength) {
        return getNumberBelowOrOverLength(fs, species, minLength, false);
    }

    public static Integer getNumberOverLength(IFishStationBO fs, String species, Integer minLength) {
        return getNumberBelowOrOverLength(fs, species, minLength, true);
    }

    /**
     * Counts individuals that have a length in samples whose English species name equals species
     * ignoring case, unlike the array-based sums, which need an exact match.
     */
    public static Integer getLengthSampleCount(IFishStationBO fs, String species) {
        Integer lengthSampleCount = 0;

        for (ICatchSampleBO cs : fs.getCatchSamples()) {
            if (cs.getSpecies().getEnglishName().equalsIgnoreCase(species)) {
                for (IIndividualBO individual : cs.getIndividuals()) {
                    if (individual.getLength() != null) {
                        lengthSampleCount++;
                    }
                }
            }
        }
        return lengthSampleCount;
    }

    /**
     * Sums the sample-level length sample weight, not individual weights, for samples of the
     * listed species.
     */
    public static Double sumOfLengthSampleWeight(IFishStationBO fs, String[] speciesForMinValue) {
        Double d = 0.0;
        List<String> namesList = Arrays.asList(speciesForMinValue);
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (namesList.contains(s.getSpecies().getEnglishName())) {
                if (s.getLengthSampleWeight() != null) {
                    d += s.getLengthSampleWeight();
                }
            }
        }
        return d;
    }
    
    
    public static Double sumOfWeight(IFishStationBO fs, String[] specList) {
        Double d = 0.0;
        List<String> namesList = Arrays.asList(specList);
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (namesList.contains(s.getSpecies().getEnglishName())) {
                if (s.getWeight()!= null) {
                    d = d + s.getWeight();
                }
            }
        }
        return d;
    }
    
    
    /**
     * Sample counts are added into a Double, so the total comes back as a floating-point value.
     */
    public static Double sumOfCount(IFishStationBO fs, String[] specList) {
        Double d = 0.0;
        List<String> namesList = Arrays.asList(specList);
        for (ICatchSampleBO s : fs.getCatchSamples()) {
            if (namesList.contains(s.getSpecies().getEnglishName())) {
                if (s.getCount() != null) {
                    d = d + s.getCount();
                }
            }
        }
        return d;
    }

}
