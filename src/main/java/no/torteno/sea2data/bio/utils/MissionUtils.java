package no.torteno.sea2data.bio.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.bio.IMissionLogBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.ImrSort;

/**
 * Static helpers that walk a mission's fish stations, catch samples and individuals; none caches,
 * so every call rescans the whole tree.
 */
public class MissionUtils {

    /**
     * Get a fish station by catch no
     *
     * @param m
     * @param catchNo
     * @return
     */
    public static IFishStationBO getFishStationByCatchNo(IMissionBO m, Integer catchNo) {
        // The first station whose serial number equals catchNo wins; a null catchNo never matches
        // because stations with a null serial are skipped before equals.
        for (Iterator<IFishStationBO> it = m.getFishStations().iterator(); it.hasNext();) {
            IFishStationBO fs = it.next();
            if (fs.getSerialNo() != null && fs.getSerialNo().equals(catchNo)) {
                return fs;
            }
        }
        return null;
    }

    /**
     * Get a fish station by station number
     *
     * @param m
     * @param station
     * @return
     */
    public static IFishStationBO getFishStationByStation(IMissionBO m, Integer station) {
        // The first match wins if station numbers repeat; null station never matches.
        for (Iterator<IFishStationBO> it = m.getFishStations().iterator(); it.hasNext();) {
            IFishStationBO fs = it.next();
            if (fs.getStation() != null && fs.getStation().equals(station)) {
                return fs;
            }
        }
        return null;
    }

    /**
     * Get all species represented in a mission
     *
     * @param m
     * @return
     */
    public static Set<ISpeciesBO> getSpeciesByMission(IMissionBO m) {
        // A set, so a species sampled at many stations appears once, by the species' own equals
        // and hashCode.
        Set<ISpeciesBO> res = new HashSet<>();
        for (IFishStationBO f : m.getFishStations()) {
            for (ICatchSampleBO cs : f.getCatchSamples()) {
                if (cs.getSpecies() != null) {
                    res.add(cs.getSpecies());
                }
            }
        }
        return res;
    }

    public static IMissionLogBO getMissionLog(IMissionBO m, String host, String user, Date timeStamp) {
        for (IMissionLogBO log : m.getMissionlogs()) {
            // All three fields must be non-null and equal; a null argument therefore never finds a
            // log.
            if (log.getHost() != null
                    && log.getHost().equals(host)
                    && log.getUser() != null
                    && log.getUser().equals(user)
                    && log.getTimeStamp() != null
                    && log.getTimeStamp().equals(timeStamp)) {
                return log;
            }
        }
        return null;
    }

    /**
     * Summarise length frequencies from catch reports over a mission for a
     * given species
     *
     * @param m Mission
     * @param sp Species
     * @param cmInterval LF resolution
     * @param lowerLimitGroup grouping in length frequency
     * @param upperLimitGroup
     * @param minStation
     * @param maxStation
     * @return
     */
    public static Map<Integer, Integer> getLFQByMissionAndSpeciesAndStationRange(IMissionBO m, ISpeciesBO sp, Integer cmInterval, Integer lowerLimitGroup, Integer upperLimitGroup, Integer minStation, Integer maxStation) {
        Map<Integer, Integer> lfq = new HashMap<>();

        for (IFishStationBO f : m.getFishStations()) {
            // A null bound means no limit on that side, but once a bound is given, stations with
            // no number are excluded.
            if (minStation != null && (f.getStation() == null || f.getStation() < minStation)) {
                continue;
            }
            if (maxStation != null && (f.getStation() == null || f.getStation() > maxStation)) {
                continue;
            }
            for (ICatchSampleBO cs : f.getCatchSamples()) {
                // Only sample number 1 of each species at a station counts, so later samples of
                // the same species do not double the frequencies.
                if (cs.getSampleNumber() == null || cs.getSampleNumber() != 1) {
                    continue;
                }
                if (cs.getSpecies() == null || !cs.getSpecies().equals(sp)) {
                    continue;
                }

                for (IIndividualBO ii : cs.getIndividuals()) {
                    // Lengths are converted to cm before binning; an individual with no length is
                    // left out.
                    Double l = ii.getLength("cm");
                    if (l == null) {
                        continue;
                    }

                    // The cast truncates toward zero and gives the bin's left edge, e.g. 23.7 cm
                    // with a 5 cm interval gives key 20. A null or zero cmInterval throws.
                    Integer key = ((int) (l / cmInterval)) * cmInterval; // stepwise grouping left limit
                    // Bins outside the range fold into the edge bins, e.g. with limits 10 and 60 a
                    // 3 cm fish counts at 10 and a 75 cm fish at 60.
                    key = Math.min(Math.max(key, lowerLimitGroup), upperLimitGroup);
                    Integer cnt = lfq.get(key);
                    cnt = (cnt == null ? 0 : cnt) + 1;
                    lfq.put(key, cnt);
                }
            }

        }
        return lfq;
    }

    /**
     * Find start time for a mission as date based on first (departue) of
     * fishstation.
     *
     * @param m
     * @return
     */
    public static Date getMinDate(IMissionBO m) {
        // The year 7777 start is a sentinel; with no dated station it is returned unchanged, so
        // callers see a far-future date rather than null.
        Date res = IMRdate.encodeDate(7777, 1, 1); //Large number 
        for (IFishStationBO f : m.getFishStations()) {
            if (f.getStartDate() == null) {
                continue;
            }
            if (res.after(f.getStartDate())) {
                res = f.getStartDate();
            }
        }
        return res;
    }

    /**
     * Find stop time for a mission as date based on last start date of
     * fishstation.
     *
     * @param m
     * @return
     */
    public static Date getMaxDate(IMissionBO m) {
        // The year 1 start is the sentinel returned when no station has a start date.
        Date res = IMRdate.encodeDate(1, 1, 1); //Small number 
        for (IFishStationBO f : m.getFishStations()) {
            if (f.getStartDate() == null) {
                continue;
            }
            if (res.before(f.getStartDate())) {
                res = f.getStartDate();
            }
        }
        return res;
    }

    /**
     * Find the minimum serial no used in a mission based on fishstation serialNo
     *
     * @param m
     * @return
     */
    public static Integer getMinSerialNo(IMissionBO m) {
        // With no serial numbers it returns Integer.MAX_VALUE, not null.
        Integer res = Integer.MAX_VALUE;
        for (IFishStationBO f : m.getFishStations()) {
            if (f.getSerialNo() == null) {
                continue;
            }
            if (res > f.getSerialNo()) {
                res = f.getSerialNo();
            }
        }
        return res;
    }

    /**
     * Find the maximum serial no used in a mission based on fishstation serialNo
     *
     * @param m
     * @return
     */
    public static Integer getMaxSerialNo(IMissionBO m) {
        // With no serial numbers it returns Integer.MIN_VALUE, not null.
        Integer res = Integer.MIN_VALUE;
        for (IFishStationBO f : m.getFishStations()) {
            if (f.getSerialNo() == null) {
                continue;
            }
            if (res < f.getSerialNo()) {
                res = f.getSerialNo();
            }
        }
        return res;
    }

    /**
     * Return the number of distinct days where fishstations have been taken
     * based on Day part in StartDate
     *
     * @param m
     * @return
     */
    public static Integer getNumberOfDaysWithStations(IMissionBO m) {
        Set<String> dates = new HashSet<>();
        for (IFishStationBO f : m.getFishStations()) {
            if (f.getStartDate() == null) {
                continue;
            }
            // Days are distinguished by their formatted date string, so several stations on one
            // day count once.
            dates.add(IMRdate.formatDate(f.getStartDate()));
        }
        return dates.size();
    }

    /**
     * Return the number of stations in a mission with given trawl quality code
     *
     * @param m
     * @param val
     * @return
     */
    public static Integer getNumberOfStationsWithQuality(IMissionBO m, String val) {
        Integer res = 0;
        for (IFishStationBO f : m.getFishStations()) {
            // A station whose quality ref has a null key throws here when the quality is set.
            if (f.getTrawlQuality() != null && f.getTrawlQuality().getKey().equals(val)) {
                res++;
            }
        }
        return res;
    }

    /**
     * Return the number of stations in a mission with a catch sample group
     * within the given range
     *
     * @param m
     * @param first CatchSample's group minimum
     * @param last CatchSample's group maximum
     * @return
     */
    public static Integer getNumberOfStationsWithGroupRange(IMissionBO m, Integer first, Integer last) {
        Integer res = 0;
        for (IFishStationBO f : m.getFishStations()) {
            // The labelled break stops at the first matching sample, so each station counts at
            // most once however many samples fall in range.
            grouploop:
            for (no.torteno.sea2data.applayer.bio.ICatchSampleBO s : f.getCatchSamples()) {
                if (s.getGroup() == null) {
                    continue;
                }
                // Group keys that do not parse as integers are skipped instead of failing.
                Integer i = Conversion.safeStringtoIntegerNULL(s.getGroup().getKey());
                if (i == null) {
                    continue;
                }
                // Both ends are inclusive; a null first or last throws on unboxing.
                if (i >= first && i <= last) {
                    res++;
                    break grouploop;
                }
            }
        }
        return res;
    }

    /**
     * Return the number of length measurements in the mission (on species level
     * - users can then filter by species if wanted)
     *
     * @param m
     * @return
     */
    public static Integer getNumberOfLengthMeasurementsAtCatchSample(IMissionBO m) {
        Integer res = 0;
        for (IFishStationBO f : m.getFishStations()) {
            for (no.torteno.sea2data.applayer.bio.ICatchSampleBO s : f.getCatchSamples()) {
                if (s.getLengthSampleCount() == null) {
                    continue;
                }
                // The sum adds recorded sample counts, not measured individuals.
                res = res + s.getLengthSampleCount();
            }
        }
        return res;
    }

    /**
     * Number of otholits in mission, maybe limited to species and presence of
     * weight and sex
     *
     * @param m
     * @param species
     * @param withWeight Count individuals either WITH or WITHOUT weight (null
     * skips this criterion)
     * @param withSex Count individuals either WITH or WITHOUT sex (null skips
     * this criterion)
     * @return
     */
    public static Integer getNumberOfIndividualsWithOtholits(IMissionBO m, ISpeciesBO species, Boolean withWeight, Boolean withSex) {
        Integer res = 0;
        for (IFishStationBO f : m.getFishStations()) {
            for (no.torteno.sea2data.applayer.bio.ICatchSampleBO s : f.getCatchSamples()) {
                // A null species means all species; samples without a species are always skipped.
                if (s.getSpecies() == null || (species != null && !species.getKey().equals(s.getSpecies().getKey()))) {
                    continue;
                }
                // Only samples whose aging structure key is "2" are considered.
                if (s.getAgingStructure() == null || !s.getAgingStructure().getKey().equals("2")) { //2 otholits
                    continue;
                }

                for (no.torteno.sea2data.applayer.bio.IIndividualBO i : s.getIndividuals()) {
                    // Each given criterion must be met; a null criterion is skipped, so with both
                    // null every individual is counted.
                    if ((withWeight == null || withWeight == (i.getWeight() != null)) && (withSex == null || withSex == (i.getSex() != null))) {
                        res++;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Get list of species used in a mission
     *
     * @param m
     * @return
     */
    public static List<ISpeciesBO> getSpeciesUsed(IMissionBO m) {
        Set<ISpeciesBO> res = new HashSet<>();
        for (IFishStationBO f : m.getFishStations()) {
            for (no.torteno.sea2data.applayer.bio.ICatchSampleBO s : f.getCatchSamples()) {
                if (s.getSpecies() != null) {
                    res.add(s.getSpecies());
                }
            }
        }

        List<ISpeciesBO> resl = new ArrayList<>(res);
        Collections.sort(resl, new Comparator<ISpeciesBO>() {
            @Override
            public int compare(ISpeciesBO o1, ISpeciesBO o2) {
                // Pairs where either name is null compare as equal, which can make the ordering
                // inconsistent when null names are mixed in.
                return (o1.getNorwegianName() != null && o2.getNorwegianName() != null ? o1.getNorwegianName().compareTo(o2.getNorwegianName()) : 0);
            }
        });
        return resl;
    }

    /**
     * Number of fishstations in mission
     *
     * @param mission
     * @return
     */
    public static Integer getNumberOfFishstations(IMissionBO mission) {
        return mission.getFishStations().size();
    }

    /**
     * Number of fishstations in mission used only in UI where it is important
     * to report 1 when table is displayed
     *
     * @param mission
     * @return
     */
    public static Integer getNumberOfFishstationsForm(IMissionBO mission) {
        // Yields 0 or 1 only, so a form table shows when any station exists.
        return (mission.getFishStations().isEmpty() ? 0 : 1);
    }

    /**
     * Number of catch samples in mission
     *
     * @param m
     * @return
     */
    public static Integer getNumberOfCatchSamples(IMissionBO m) {
        Integer result = 0;
        for (IFishStationBO f : m.getFishStations()) {
            result += f.getCatchSamples().size();
        }
        return result;
    }

    /**
     * Number of catch samples in mission that is greater than three and station has bottom trawl quality 7
     * 
     * @param m mission
     * @return Number of catch samples in mission that is greater than three and station has bottom trawl quality 7
     */
    public static Integer getNumberOfCatchSamplesAbove3LinesQuality7(IMissionBO m) {
        // Only stations with quality code "7" count, and only the samples beyond the first three,
        // e.g. 5 samples add 2 and 2 samples add 0.
        return m.getFishStations().stream()
				.filter(fs -> "7".equals(Ref.getCode(fs.getTrawlQuality())))
				.collect(Collectors.summingInt(f -> Math.max(0, f.getCatchSamples().size() - 3)));
    }

    /**
     * Number of catch samples in mission used only in UI, where result should
     * be 1 when tables display
     *
     * @param m
     * @return
     */
    public static Integer getNumberOfCatchSamplesForm(IMissionBO m) {
        Integer result = 0;
        for (IFishStationBO f : m.getFishStations()) {
            // Counts stations having samples, not samples, so it is the number of non-empty sample
            // tables.
            if (!f.getCatchSamples().isEmpty()) {
                result++;
            }
        }
        return result;
    }

    /**
     * Number of individuals in mission
     *
     * @param m
     * @return
     */
    public static Integer getNumberOfIndividuals(IMissionBO m) {
        Integer result = 0;
        for (IFishStationBO f : m.getFishStations()) {
            for (ICatchSampleBO cs : f.getCatchSamples()) {
                result += cs.getIndividuals().size();
            }
        }
        return result;
    }

    /**
     * Number of individuals in mission used only in UI, where result should be
     * 1 when tables display
     *
     * @param m
     * @return
     */
    public static Integer getNumberOfIndividualsForm(IMissionBO m) {
        Integer result = 0;
        for (IFishStationBO f : m.getFishStations()) {
            for (ICatchSampleBO cs : f.getCatchSamples()) {
                // Counts samples having individuals, not individuals.
                if (!cs.getIndividuals().isEmpty()) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Number of catch samples for a specified species in mission (null gives
     * all)
     *
     * @param m
     * @param species
     * @return
     */
    public static Integer getNumberOfCatchSamples(IMissionBO m, ISpeciesBO species) {
        Integer res = 0;
        for (IFishStationBO f : m.getFishStations()) {
            for (no.torteno.sea2data.applayer.bio.ICatchSampleBO s : f.getCatchSamples()) {
                if (s.getSpecies() == null || (species != null && !species.getKey().equals(s.getSpecies().getKey()))) {
                    continue;
                }
                res++;
            }
        }
        return res;
    }

    /**
     * Number of catch samples that fulfill certain criteria in a mission
     *
     * @param m The mission
     * @param species Optional limiter to a species, null gives all catches
     * @param withGenetics Count catch samples with genetics, null or false
     * skips this criterion
     * @param withFreezeSample Count catch samples with freeze sample, null or
     * false skips this criterion
     * @param withPrey Count catch samples with ref value in stomach 1-8, null
     * skips this criterion
     * @return
     */
    public static Integer getNumberOfCatchSamples(IMissionBO m, ISpeciesBO species, Boolean withGenetics, Boolean withFreezeSample, Boolean withPrey) {
        Integer res = 0;
        for (IFishStationBO f : m.getFishStations()) {
            for (no.torteno.sea2data.applayer.bio.ICatchSampleBO s : f.getCatchSamples()) {
                if (s.getSpecies() == null || (species != null && !species.getKey().equals(s.getSpecies().getKey()))) {
                    continue;
                }
                // A sample meeting the genetics or freeze criterion is counted once and the prey
                // check is skipped, so it cannot be counted twice. Both criteria read the genetics
                // ref, with keys "1" and "5".
                if (((withGenetics != null && withGenetics) && s.getGenetics() != null && s.getGenetics().getKey().equals("1"))
                        || ((withFreezeSample != null && withFreezeSample) && s.getGenetics() != null && s.getGenetics().getKey().equals("5"))) {
                    res++;
                    continue;
                }

                // Any non-null withPrey, even false, enables this check; stomach keys 1 to 8
                // inclusive count.
                if (withPrey != null && s.getStomach() != null) {
                    Integer i = Conversion.safeStringtoIntegerNULL(s.getStomach().getKey());
                    if (i == null) {
                        continue;
                    }
                    if (i >= 1 && i <= 8) {
                        res++;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Get gears used in a mission
     *
     * @param m
     * @return
     */
    public static List<IRefBO> getGearsUsed(IMissionBO m) {
        Set<IRefBO> res = new HashSet<>();
        for (IFishStationBO f : m.getFishStations()) {
            if (f.getGear() != null) {
                res.add(f.getGear());
            }
        }

        List<IRefBO> resl = new ArrayList<>(res);
        Collections.sort(resl, new ImrSort.TranslativeComparator(true));
        return resl;
    }

    /**
     * Get areas used in a mission for fishstations grouped as Area and Location
     *
     * @param m
     * @return
     */
    public static List<String> getAreaLocationsUsed(IMissionBO m) {
        Set<String> res = new HashSet<>();
        for (IFishStationBO f : m.getFishStations()) {
            // Only stations with system 2 are listed; the location defaults to empty, giving keys
            // like "area-".
            if (f.getSystem() != null && f.getSystem() == 2) {
                if (f.getArea() == null) {
                    continue;
                }
                String l = "";
                if (f.getLocation() != null) {
                    l = f.getLocation();
                }
                res.add(f.getArea() + "-" + l);
            }
        }

        List<String> resl = new ArrayList<>(res);
        // Sorting splits on "-" so area and location are ordered as separate parts.
        Collections.sort(resl, new ImrSort.TranslativeComparatorWithToken(true, "-", 2));
        return resl;
    }

    /**
     * Generate a string code that maybe can be used as temporary mission code 
     * based on platform, year and surveytype = first
     * Year and platform is assumed to exist.
     * @param m
     * @return
     */
    public static String getEquivalentTemporaryMissionCode(IMissionBO m) {
        // Throws if the platform is null; a null year becomes the text "null".
        return "16-"+m.getYear()+"-"+m.getPlatform().getKey()+"-1";
    }
}
