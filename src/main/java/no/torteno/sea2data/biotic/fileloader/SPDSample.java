/*
 * Reads one fixed-width sample line, columns 40 to 79, on top of the fields SPDBase decodes, and
 * turns it into a SampleBO attached to the CatchBO for the current fish station. convert first
 * resolves or creates a mission when the group code parses to a number above 52. It then calls
 * updateSampleAndCurrentCatch, which fetches or creates the catch, matches any stored sample by
 * catch, sample number and optional stock, and resolves UDP list ids using the station date. It
 * also scales weights and counts by unit factors, adds the totals into the catch, and writes
 * sample and catch through storage when isDbAccess() is true. The mission id and code found along
 * the way stay in fields for callers to read after convert.
 */
package no.torteno.sea2data.biotic.fileloader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.exceptions.SPDStorageException;
import no.torteno.sea2data.biotic.vo.CatchBO;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationBO;
import no.torteno.sea2data.biotic.vo.SampleBO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

/**
 * Relies on SPDBase for the record's species, sample number and date fields, the storage handle,
 * catchMap, speciesComment and the getudpelement lookups used throughout.
 */
public class SPDSample extends SPDBase {

    private static final Logger LOG = Logger.getLogger(SPDSample.class.getName());
    /**
     * Not final because the constructor may overwrite it, together with group, with "10".
     */
    private String sampleType;
    private String group;
    private final String conservation;
    private final String measurement;
    private final String weightVolume;
    private final String totalCatch;
    private final String subSampleType;
    private final String lengthMeasurement;
    private final String lengthWeightVolume;
    private final String lengthMeasurementCount;
    private final String individualCount;
    private final String otolithScale;
    private final String parasite;
    private final String stomach;
    private final String genetics;
    /**
     * Starts empty; the getter hands out this same list, and the setter replaces it.
     */
    private List<SPDIndividual> individuals = new ArrayList<>();
    /**
     * Stays null unless createMissionAndInitializeMissionCodeAndId finds a platform code;
     * missionCode follows the same rule.
     */
    private String idMission = null;
    private String missionCode;

    /**
     * Decode sample line
     */
    public SPDSample(String line, ISPDStorage storage) {
        super(line, storage);
        this.storage = storage;
        // The column ranges run back to back from 40 to 79, so field widths follow from the
        // offsets: for example, sampleType is 2 characters wide, weightVolume 7 and totalCatch 6.
        sampleType = Conversion.safeSubstring(line, 40, 42);
        group = Conversion.safeSubstring(line, 42, 44);
        conservation = Conversion.safeSubstring(line, 44, 45);
        measurement = Conversion.safeSubstring(line, 45, 46);
        weightVolume = Conversion.safeSubstring(line, 46, 53);
        totalCatch = Conversion.safeSubstring(line, 53, 59);
        subSampleType = Conversion.safeSubstring(line, 59, 60);
        lengthMeasurement = Conversion.safeSubstring(line, 60, 61);
        lengthWeightVolume = Conversion.safeSubstring(line, 61, 67);
        lengthMeasurementCount = Conversion.safeSubstring(line, 67, 71);
        individualCount = Conversion.safeSubstring(line, 71, 75);
        otolithScale = Conversion.safeSubstring(line, 75, 76);
        parasite = Conversion.safeSubstring(line, 76, 77);
        stomach = Conversion.safeSubstring(line, 77, 78);
        genetics = Conversion.safeSubstring(line, 78, 79);
        // A zero group in the species name forces group to "10". sampleType becomes "10" only when
        // it is blank, so an explicit sample type on the line is kept.
        if (isZeroGroupSpecifiedInSpeciesName()) {
            if (sampleType.trim().isEmpty()) {
                sampleType = "10";
            }
            group = "10";
        }
    }

    @Override
    public String toString() {
        // Tab-separated, in the same column order as headers(); the two must change together.
        return super.toString() + "\t" + sampleType + "\t" + group + "\t" + conservation + "\t" + measurement + "\t" + weightVolume + "\t" + totalCatch + "\t" + subSampleType + "\t" + lengthMeasurement + "\t" + lengthWeightVolume + "\t" + lengthMeasurementCount + "\t" + individualCount + "\t" + otolithScale + "\t" + parasite + "\t" + stomach + "\t" + genetics;
    }

    public static String headers() {
        // Column names in the same order as toString(); the weightVolume field appears under the
        // name catchWeightVolume.
        return SPDBase.headers()
                + "\t" + "sampleType"
                + "\t" + "group"
                + "\t" + "conservation"
                + "\t" + "measurement"
                + "\t" + "catchWeightVolume"
                + "\t" + "totalCatch"
                + "\t" + "subSampleType"
                + "\t" + "lengthMeasurement"
                + "\t" + "lengthWeightVolume"
                + "\t" + "lengthMeasurementCount"
                + "\t" + "individualCount"
                + "\t" + "otolithScale"
                + "\t" + "parasite"
                + "\t" + "stomach"
                + "\t" + "genetics";
    }

    /**
     * @return the individuals
     */
    public List<SPDIndividual> getIndividuals() {
        return individuals;
    }

    /**
     * @param individuals the individuals to set
     */
    public void setIndividuals(List<SPDIndividual> individuals) {
        this.individuals = individuals;
    }

    /**
     * The group must parse as a plain integer: "60" triggers the mission step and "12" does not. A
     * blank group, a non-numeric group or one with spaces such as " 5" throws
     * NumberFormatException, which is swallowed below, so the mission step is skipped.
     */
    public SampleBO convert(FishstationBO currentFishstation, Boolean skipIfExist) throws SPDStorageException {
        try {
            Integer groupNo = Integer.parseInt(group);
            if (groupNo > 52) {
                createMissionAndInitializeMissionCodeAndId(currentFishstation);
            }
        } catch (NumberFormatException ex) {
            // non-numeric group code: no mission lookup
        }
        // The sample is built whether or not the mission step ran or succeeded.
        return updateSampleAndCurrentCatch(currentFishstation, skipIfExist);
    }

    /**
     * Maps measurement codes 5 to 9 onto the codes 1, 3 and 4.
     */
    private String handleMeasurementIn(String measurement) {

        // Null, and every code outside 5 to 9, is returned unchanged: "7" gives "3", "5" gives
        // "1", "2" gives "2". The result feeds only the UDP lookups and stored codes; the unit
        // factors later use the raw codes.
        if (measurement != null) {
            switch (measurement) {
                case "7":
                    return "3";
                case "8":
                    return "4";
                case "9":
                case "6":
                case "5":
                    return "1";
                default:
                    break;
            }
        }
        return measurement;
    }

    /**
     * Builds the sample from the parsed fields and adds its totals into the current catch,
     * returning the sample, or null when a checked exception is caught. Skipping an existing
     * sample still recomputes it; skipIfExist decides only whether it is rewritten and whether its
     * totals are added to the catch.
     */
    private SampleBO updateSampleAndCurrentCatch(FishstationBO currentFishstation, Boolean skipIfExist) {
        StringBuilder errorMsg = new StringBuilder();
        try {
            Boolean bNewS = false;
            // getCatch may insert a new catch row when the database is in use, so the catch id is
            // valid before the sample refers to it.
            CatchBO currentCatch = getCatch(getIdTaxa(), currentFishstation.getId());
            // A blank or non-numeric sample number falls back to 1.
            Integer sampleNo = Conversion.safeStringtoIntegerDef(getSampleNo().trim(), 1);
            SampleVO askSample = new SampleVO();
            askSample.setId_catch(currentCatch.getId());
            askSample.setSampleNo(sampleNo);
            // An apostrophe in the species name marks a stock, so the existence check also matches
            // on the stock id.
            if (getSpecies().contains("'")) {
                StockVO theStock = getStock(getSpeciesCode(), getSpecies());
                if (theStock != null) {
                    askSample.setIdStock(theStock.getId());
                }
            }
            // Without database access no lookup happens and every sample is handled as new.
            if (isDbAccess()) {
                askSample = storage.checkIfSampleExists(askSample);
            } else {
                askSample = null;
            }
            SampleBO theSample;
            // A new sample gets init(). An existing one keeps only its id, original, last_edited
            // and comment from the stored row, and every other field is rebuilt from this line.
            if (askSample == null) {
                bNewS = true;
                theSample = new SampleBO();
                theSample.init();
                theSample.setId_catch(currentCatch.getId());
                theSample.setSampleNo(sampleNo);
            } else {
                theSample = new SampleBO();
                theSample.setId(askSample.getId());
                theSample.setOriginal(askSample.getOriginal());
                theSample.setLast_edited(askSample.getLast_edited());
                theSample.setId_catch(currentCatch.getId());
                theSample.setSampleNo(sampleNo);
                theSample.setComment(askSample.getComment());
            }
            // The start date is preferred and the stop date is the fallback; the chosen date is
            // the validity date for every UDP lookup below.
            Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
            // A missing length type is only recorded in errorMsg, not thrown; the raw code is
            // stored either way.
            UdpListelementVO udpelementLengthmeasurementtype = getudpelement("Lengthmeasurementtype", lengthMeasurement, fishstationDate);
            theSample.setLengthType(lengthMeasurement);
            if (udpelementLengthmeasurementtype == null) {
                LOG.log(Level.SEVERE, "Lengthmeasurementtype not found:{0}", lengthMeasurement);
                errorMsg.append("Lengthmeasurementtype not found:").append(lengthMeasurement).append(":");

            } else {
                if ("                                ".equals(udpelementLengthmeasurementtype.getId())) {
                    LOG.log(Level.SEVERE, "Lengthmeasurementtype blank:{0}", lengthMeasurement);
                    errorMsg.append("Lengthmeasurementtype blank:").append(lengthMeasurement).append(":");
                }
                theSample.setIdLengthType(udpelementLengthmeasurementtype.getId());
            }
            UdpListelementVO udpelementConservationtype = getudpelement("Conservationtype", conservation, fishstationDate);
            theSample.setConservationtype(conservation);
            if (udpelementConservationtype == null) {
                LOG.log(Level.SEVERE, "Conservationtype not found:{0}", conservation);
                errorMsg.append("Conservationtype not found:").append(conservation).append(":");

            } else {
                theSample.setIdConservationtype(udpelementConservationtype.getId());
            }
            theSample.setLast_edited(new Date());
            String localSampleType = sampleType.trim();
            String otolithScaleTrimed = otolithScale.trim();
            // Only blank or the codes 1 to 6 are looked up. Any other value, such as "9", yields a
            // warning through setLevelInfo and leaves the otolith/scale id unset.
            if ("".equals(otolithScaleTrimed) || "1".equals(otolithScaleTrimed) || "2".equals(otolithScaleTrimed)
                    || "3".equals(otolithScaleTrimed)
                    || "4".equals(otolithScaleTrimed)
                    || "5".equals(otolithScaleTrimed) 
                    || "6".equals(otolithScaleTrimed)) {
                theSample.setidUdpOtSkj(storage.getIDUDPListOtSkj(otolithScaleTrimed));
            } else {
                setLevelInfo("Warning : otolitter/skjell '" + otolithScale + "' in line '" + getStr() + "' is not valid.");
            }
            String measurementToUse = handleMeasurementIn(measurement.trim());
            // Unlike the length and conservation lookups, the result is used directly, so an
            // unknown code raises NullPointerException, which the catch block rethrows.
            theSample.setIdMeasurementTypeTotal(getudpelement("Fangst mål", measurementToUse, fishstationDate).getId());
            theSample.setMeasurementTypeTotal(measurementToUse);
            String subSampleTypeToUse = handleMeasurementIn(subSampleType.trim());
            theSample.setIdMeasurementTypeSampled(getudpelement("Fangst mål", subSampleTypeToUse, fishstationDate).getId());
            theSample.setMeasurementTypeSampled(subSampleTypeToUse);
            theSample.setIdSampletype(getudpelement("Sampletype", localSampleType, fishstationDate).getId());
            Integer locSampleTotal = null;
            if (!localSampleType.trim().isEmpty()) {
                // A non-blank, non-numeric sample type throws NumberFormatException here, which
                // propagates as a runtime exception.
                locSampleTotal = Integer.parseInt(localSampleType.trim());
            }
            theSample.setSampletype(locSampleTotal);
            if (getSpecies().contains("'")) {
                StockVO theStock = getStock(getSpeciesCode(), getSpecies());
                if (theStock != null) {
                    theSample.setIdStock(theStock.getId());
                    theSample.setStock(theStock.getNorwegianname());
                }
            }
            // take reduction factors into account
            Integer number = Conversion.safeStringtoIntegerNULL(totalCatch);
            // New samples always add to the catch totals. Existing ones add only when skipIfExist
            // is false, so re-reading a file with skipIfExist true does not count the same sample
            // twice.
            Boolean addToCatch = bNewS || !skipIfExist;
            Double weight = Conversion.safeStringtoDoubleNULL(weightVolume);
            // The factors use the raw codes, not the values mapped by handleMeasurementIn: code 7
            // is stored as "3" but still gets the factors for 7.
            int totalMeasurement = Conversion.safeStringtoInteger(measurement);
            WeightVolumeCountFactors totalFactors = new WeightVolumeCountFactors(totalMeasurement);
            int lenMeasurement = Conversion.safeStringtoInteger(subSampleType);
            WeightVolumeCountFactors lengthFactors = new WeightVolumeCountFactors(lenMeasurement);
            // Worked example: measurement "1" takes the default divisor of 1000, so a weightVolume
            // of "0002500" gives a total weight of 2.5. Code 2 stores the result as volume with
            // the same divisor; codes 5, 7 and 8 divide by 1, and 9 divides by 1000000.
            if (weight != null) {
                if (totalMeasurement != 2) {
                    theSample.setTotalWeight(weight / totalFactors.getWeightFactor());
                } else {
                    theSample.setTotalVolume(weight / totalFactors.getWeightFactor());
                }
            } else {
                theSample.setTotalWeight(null);
                theSample.setTotalVolume(null);
            }

            if (number != null) {
                // Only code 6 scales the count: a totalCatch of 12 becomes 12000. Every other code
                // multiplies by 1.
                theSample.setTotalCount(number * totalFactors.getCountFactor());
                // The catch count accumulates across samples. A catch with a null count starts
                // from this sample's count instead.
                if (addToCatch && currentCatch.getTotalCount() != null) {
                    if (theSample.getTotalCount() != null) {
                        currentCatch.setTotalCount(currentCatch.getTotalCount() + theSample.getTotalCount());
                    }
                } else if (addToCatch && currentCatch.getTotalCount() == null && theSample.getTotalCount() != null) {
                    currentCatch.setTotalCount(theSample.getTotalCount());
                }
            }

            // Weight is added only when the catch already has a weight; volume is never carried
            // into the catch.
            if (addToCatch && currentCatch.getTotalWeight() != null && theSample.getTotalWeight() != null) {
                currentCatch.setTotalWeight(currentCatch.getTotalWeight() + theSample.getTotalWeight());
            }
            // The catch is marked edited on every call, even when nothing was added to it.
            currentCatch.setLast_edited(new Date());

            Double lweight = Conversion.safeStringtoDoubleNULL(lengthWeightVolume);
            if (lweight != null) {
                // The sampled part uses the subSampleType code's factors, so it can be in a
                // different unit from the total: for example, a total under code 1 and a subsample
                // under code 5.
                if (lenMeasurement == 2) {
                    theSample.setSampledVolume(lweight / lengthFactors.getWeightFactor());
                } else {
                    theSample.setSampledWeight(lweight / lengthFactors.getWeightFactor());
                }
            } else {
                // Only the sampled weight is cleared here; the sampled volume is left as it was.
                theSample.setSampledWeight(null);
            }
            Integer lnumber = Conversion.safeStringtoIntegerNULL(lengthMeasurementCount);
            if (lnumber != null) {
                theSample.setSampledCount(lnumber * lengthFactors.getCountFactor());
            } else {
                theSample.setSampledCount(null);
            }

            Integer inumber = Conversion.safeStringtoIntegerNULL(individualCount);
            theSample.setInumber(inumber);
            // No null check, so a group code missing from the list for this date raises
            // NullPointerException and aborts the sample.
            UdpListelementVO groupUdp = getudpelement("Group", group, fishstationDate);
            theSample.setIdGroup(groupUdp.getId());
            theSample.setGroup(group);
            theSample.setIdParasite(getudpelement("Parasittprøve", parasite.trim(), fishstationDate).getId());
            theSample.setIdStomach(getudpelement("Opparbeidelse mage", stomach.trim(), fishstationDate).getId());
            theSample.setIdUdplistGeneticsSPD(getudpelement("GENETIKK_SPD", genetics.trim(), fishstationDate).getId());

            // For an existing sample, the species comment is appended to the stored comment copied
            // in above, with " : " between them; a new sample takes it as is.
            if (speciesComment != null) {
                if (!bNewS) {
                    theSample.setComment(theSample.getSampleVO().getComment() != null ? theSample.getSampleVO().getComment().concat(" : " + speciesComment) : speciesComment);
                } else {
                    theSample.setComment(speciesComment);
                }
            }

            // New samples are always inserted. Existing ones are rewritten only when skipIfExist
            // is false. The catch is saved either way.
            if (isDbAccess()) {
                if (bNewS) {
                    storage.insertSample(theSample.getSampleVO());
                } else if (!bNewS && !skipIfExist) {
                    storage.updateSample(theSample.getSampleVO());
                }
                storage.updateCatch(currentCatch.getCatchVO());
            }
            // All lookup problems collected above are reported together in one setLevelInfo call,
            // after the writes.
            if (errorMsg.length() > 0) {
                setLevelInfo(errorMsg.toString());
            }
            return theSample;
        } catch (Exception ex) {
            // Runtime exceptions reach the caller unchanged; checked ones are logged and end in
            // the null return below.
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            } else {
                LOG.log(Level.SEVERE, "Error on line:{0}::", ex.getMessage());
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Holds the divisor applied to weights and volumes and the multiplier applied to counts for
     * one measurement code. Unlisted codes keep 1000 and 1.
     */
    private class WeightVolumeCountFactors {

        Double weightFactor = 1000D;
        Integer countFactor = 1;
        /**
         * Set only for code 2; callers in this class test the code itself rather than this flag.
         */
        Boolean volume = false;

        public WeightVolumeCountFactors(int measurement) {
            switch (measurement) {
                case 5:
                    weightFactor = 1D;
                    break;
                case 6:
                    weightFactor = 1D;
                    countFactor = 1000;
                    break;
                case 7:
                    weightFactor = 1D;
                    break;
                case 8:
                    weightFactor = 1D;
                    break;
                case 9:
                    weightFactor = 1000000D;
                    break;
                case 2:
                    volume = true;
                    break;
                default:
                    break;
            }
        }

        public Integer getCountFactor() {
            return countFactor;
        }

        public Boolean getVolume() {
            return volume;
        }

        public Double getWeightFactor() {
            return weightFactor;
        }

    }

    /**
     * Maps the group code to call signs through the UDP description, finds the platform valid on
     * the record date, and then reuses or creates a mission for it, filling idMission and
     * missionCode.
     */
    private void createMissionAndInitializeMissionCodeAndId(FishstationBO currentFishstation) throws SPDStorageException {
        StringBuilder errorMsg = new StringBuilder();
        //group = kystvaktcode
        Date fishstationDate = currentFishstation.getStartDate() != null ? currentFishstation.getStartDate() : currentFishstation.getStopDate();
        UdpListelementVO groupUdp = getudpelement("Group", group, fishstationDate);
        // The description may hold several call signs separated by commas;
        // getPlatformcodeCoastalGuard tries them in turn.
        String callSign = groupUdp.getDescription();
        //find mission with info and update codes
        Date validDate = IMRdate.encodeDate(getYear(), getMonth(), getDay());
        PlatformcodeVO platformcode = getPlatformcodeCoastalGuard(callSign, validDate);
        MissionVO mission = new MissionVO();
        if (platformcode != null) {
            mission.setId_platform(platformcode.getId_platform());
            mission.setStart_time(validDate);
            mission.setStop_time(validDate);
            // The query asks for missions of type key 10, with status code "3", spanning this
            // single date on the platform.
            mission.setId_missiontype(storage.getIDMissionType(10));
            UdpListelementVO listelementVO = getudpelement("MISSION_STATUS", "3", fishstationDate);
            mission.setId_udp_missionstatus(listelementVO.getId());
            List<Object> missionVOs = storage.getMissions(mission);
            // With no matching mission, a new one is created covering the whole calendar year of
            // the date, with status code "4".
            if (missionVOs.isEmpty()) {
                Calendar cal = new GregorianCalendar();
                cal.setTime(validDate);
                int startYear = cal.get(Calendar.YEAR);
                mission = storage.createNewMissionByKey(10, startYear, platformcode.getPlatform(), 99);
                mission.init();
                //normalizing time
                cal.set(Calendar.DAY_OF_MONTH, cal.getMinimum(Calendar.DAY_OF_MONTH));
                cal.set(Calendar.MONTH, cal.getMinimum(Calendar.MONTH));
                cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
                cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
                cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
                cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
                mission.setStart_time(cal.getTime());
                // The maxima give December 31 at 23:59:59.999 of the same year, so the new mission
                // covers the full year.
                cal.set(Calendar.DAY_OF_MONTH, cal.getMaximum(Calendar.DAY_OF_MONTH));
                cal.set(Calendar.MONTH, cal.getMaximum(Calendar.MONTH));
                cal.set(Calendar.HOUR_OF_DAY, cal.getMaximum(Calendar.HOUR_OF_DAY));
                cal.set(Calendar.MINUTE, cal.getMaximum(Calendar.MINUTE));
                cal.set(Calendar.SECOND, cal.getMaximum(Calendar.SECOND));
                cal.set(Calendar.MILLISECOND, cal.getMaximum(Calendar.MILLISECOND));
                mission.setStop_time(cal.getTime());
                UdpListelementVO missionStatus = getudpelement("MISSION_STATUS", "4", fishstationDate);
                mission.setId_udp_missionstatus(missionStatus != null ? missionStatus.getId() : "xxx");
                storage.insertNewMission(mission);
                idMission = mission.getId();
                missionCode = storage.getMissionCode(mission);
            } else {
                // use the existing
                mission = (MissionVO) missionVOs.get(0);
                idMission = mission.getId();
                missionCode = storage.getMissionCode(mission);
            }
        } else {
            // With no platform found, idMission and missionCode keep their previous values.
            errorMsg.append(" : No platformcode found for callsignal ").append(callSign).append(" and group code ").append(group).append(" : ");
        }
    }

    private PlatformcodeVO getPlatformcodeCoastalGuard(String callSign, Date validDate) {

        PlatformcodeVO resultPlatformcode = null;
        // Call signs are tried in their listed order, trimmed, and the first match wins: for "ABC,
        // XYZ", XYZ is looked up only if ABC finds nothing.
        String[] callSignalArray = callSign.split(",");
        for (String callSignal : callSignalArray) {
            PlatformcodeVO askPlatformcode = new PlatformcodeVO();
            askPlatformcode.setFirstvaliddate(validDate);
            askPlatformcode.setLastvaliddate(validDate);
            askPlatformcode.setPlatformcode(callSignal.trim());
            // The platform code must be valid on this single date, under code system 1.
            askPlatformcode.setPlatformcodesys(1);

            resultPlatformcode = storage.getplatform(askPlatformcode);
            if (resultPlatformcode != null) {
                break;
            }
        }

        return resultPlatformcode;
    }

    public SampleBO convert(FishstationBO currentFishstation) throws SPDStorageException {
        // Defaults skipIfExist to true, so an existing sample is neither rewritten nor added into
        // the catch again.
        return convert(currentFishstation, true);
    }

    /**
     * Rebuilds and saves the sample without the group-based mission step that convert runs first.
     */
    public SampleBO update(FishstationBO currentFishstation, Boolean skipIfExist) {
        return updateSampleAndCurrentCatch(currentFishstation, skipIfExist);
    }

    /**
     * Get the catch for this sample
     */
    public CatchBO getCatch(String idTaxa, String idFishstation) throws SPDStorageException {
        // The cache key joins the two ids as strings, so the same taxa and station always map to
        // the same CatchBO within catchMap.
        if (catchMap.containsKey(idTaxa + idFishstation)) {
            return catchMap.get(idTaxa + idFishstation);
        } else {
            // Without database access, a zeroed catch is created and cached, so later samples of
            // the same taxa and station add into the same object.
            if (!isDbAccess()) {
                CatchBO currentCatch = new CatchBO();
                currentCatch.init();
                currentCatch.setIdTaxa(idTaxa);
                currentCatch.setIdFishstation(idFishstation);
                currentCatch.setTotalWeight(0D);
                currentCatch.setTotalCount(0);
                catchMap.put(idTaxa + idFishstation, currentCatch);
                return currentCatch;
            }
            CatchBO currentCatch = new CatchBO();
            currentCatch.setIdTaxa(idTaxa);
            currentCatch.setIdFishstation(idFishstation);
            CatchVO catchVO = storage.checkIfCatchExists(currentCatch.getCatchVO());
            // When the database has no such catch, a zeroed one is created and inserted right
            // away, giving it a stored row before any sample refers to it.
            if (catchVO == null) {
                currentCatch = new CatchBO();
                currentCatch.init();
                currentCatch.setIdFishstation(idFishstation);
                currentCatch.setIdTaxa(idTaxa);
                currentCatch.setTotalWeight(0D);
                currentCatch.setTotalCount(0);
                if (isDbAccess()) {
                    storage.insertCatch(currentCatch.getCatchVO());
                }
            } else {
                currentCatch.setCatchVO(catchVO);
            }
            return currentCatch;
        }
    }

    /**
     * @return the idMission
     */
    public String getIdMission() {
        return idMission;
    }

    /**
     * @return the missionCode
     */
    public String getMissionCode() {
        return missionCode;
    }

    /**
     * @return the lengthMeasurement
     */
    public String getLengthMeasurement() {
        return lengthMeasurement;
    }
}
