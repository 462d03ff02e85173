/*
 * Exports trawl catches and their biological samples from the PGNAPES system area into an
 * in-memory mission, then writes it as XML or as a binary SPD file. The first export method wraps
 * the second in a progress dialog and passes it the dialog's task. The second method filters
 * logbooks by cruise and fills the mission header from the first logbook. It then turns each trawl
 * logbook into a fish station, each catch into a catch sample and each biology row into an
 * individual. Mapping problems, including those found by checkCodeTransfer, collect in one error
 * list that is printed to the task before the mission is written.
 */
package api;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import levelitem.IBiologyBO;
import levelitem.ICatchBO;
import levelitem.ILogBookBO;
import levelitem.PgNapesEntryFramework;
import levelitem.PgNapesSystemArea;

import no.torteno.guibase.dialogs.TaskDlg;
import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.guibase.entryframework.EntryFrameworkHelper;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrmap.layer.AreaUnits;
import no.torteno.sea2data.system.nmdbio.autocorrect.AutoCorrect;
import no.torteno.sea2data.system.nmdbio.framework.NMDBIOEntryFramework;
import no.torteno.sea2data.system.nmdbio.io.spd.SPDIO;
import no.torteno.sea2data.system.nmdbio.lbo.BioLBOUtils;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdref.lbo.RefLBOUtils;

import org.openide.util.Exceptions;

/**
 * Static methods for reuse.
 */
public class ExportSPDUtils {

    /**
     * Generate SPDXML
     * @param fileName Output file path
     * @param cruise Cruise filter
     * @param serialNumber Serial number counter
     * @param specFilter Filter by species in list
     * @param asXML Generate XML (true) or binary SPD file (false)
     */
    public static void export(final String fileName, final String cruise, final Integer serialNumber, final List<String> specFilter, Boolean asXML) {
        // The export runs as a task job inside a progress dialog; any throwable from the export is
        // printed and reported in the task state.
        class ImportJob implements TaskJob {

            /**
             * Runs on the dialog's task and calls the six-argument export with it, so progress,
             * cancellation and messages go to the dialog; a throwable becomes a failure message
             * instead of escaping the job.
             */
            @Override
            public void work(TaskBase task) throws TaskException {
                try {
                ExportSPDUtils.export(fileName, cruise, serialNumber, specFilter, task, asXML);
                } catch(Throwable e) {
                    e.printStackTrace();
                    task.setTaskState("\nExport failed: " + e + "\n", true);
                }
            }
        }
        // The dialog is built with no parent window and runs the job when startTask is called.
        TaskDlg dlg = new TaskDlg(null, "Export to Biotic...", new ImportJob(), true, true, false);
        dlg.startTask();
    }

    /**
     * Generate SPD
     * @param fileName Output file path
     * @param cruise Cruise filter
     * @param serialNumber Serial number counter
     * @param specFilter Filter by species in list
     * @param task Task object for progress and cancel
     * @param asXML Generate XML (true) or binary SPD file (false)
     */
    public static void export(final String fileName, final String cruise, Integer serialNumber, final List<String> specFilter, TaskBase task, Boolean asXML) {
        // Only assigned when the filtered system area returns logbooks.
        NMDBIOEntryFramework bef;
        IMissionBO mission;
        PgNapesEntryFramework ef = new PgNapesEntryFramework();
        // The framework must be initialised before the system area can be looked up by name.
        ef.init(false);
        // Get the system area
        PgNapesSystemArea sa = (PgNapesSystemArea) ef.getSystemAreaByName("PGNAPES");

        // Wraps the cruise in single quotes and doubles any quote inside it, so it forms one SQL
        // string literal; for example O'B becomes 'O''B', and a null cruise becomes 'null' through
        // String.valueOf.
        sa.setCruiseFilter("'" + String.valueOf(cruise).replace("'", "''") + "'");

        // Get the logbooks list from filtered sa
        List<ILogBookBO> lbs = sa.getLogBooks();

        // With no logbooks for the cruise, nothing is created and no file is written.
        if (lbs != null && !lbs.isEmpty()) {
            bef = new NMDBIOEntryFramework();
            // Create a new mission in memory
            mission = BioLBOUtils.createMissionInMemory(bef);

            // Fill the mission header from the first logbook
            ILogBookBO lbook = lbs.get(0);
            // The mission header is taken from the first logbook only; later logbooks are assumed
            // to belong to the same year, vessel and cruise.
            Integer year = lbook.getYear();
            mission.setYear(year);
            mission.setMissionType("4");
            String callSignal =  lbook.getVessel().getVesselid();
            // Platform lookup tries the call signal first, then the vessel name, and finally the
            // fixed key "10000", reporting the missing call signal to the task.
            IPlatformBO platform = mission.getRefSys().getPlatformByCallSignal(callSignal, null);
            if(platform == null) {
                platform = mission.getRefSys().getPlatformByPlatformName(lbook.getVessel().getVesselname(), null);
            }
            if(platform == null) {
                task.setTaskState("Platform not found " + callSignal + "\n", true);
                platform = mission.getRefSys().getPlatformByKey("10000");
            }
            mission.setPlatform(platform.getKey());
            mission.setCruise(cruise);
            Integer missNo;
            // For Norwegian logbooks the first five characters of the cruise are dropped before
            // conversion, so "ABCDE123" gives mission number 123; other countries convert the
            // whole cruise text.
            if(lbook.getCountry().getCountryid().equalsIgnoreCase("no")) {
                missNo = Conversion.safeStringtoInteger(lbook.getCruise().substring(5));
            } else {
                missNo = Conversion.safeStringtoInteger(lbook.getCruise());
            }
            mission.setMissionNumber(missNo);

            // The task may be null when called directly; progress is counted in logbooks.
            if(task != null) {
                task.initializeTask(lbs.size());
            }

            String where = "";
            List<String> errors = new ArrayList<String>();
            AreaUnits.getFDOmrLokList();
            // Loop logbooks
            for(ILogBookBO lb : lbs) {
                if(task != null) {
                    task.doProgress();
                    // A cancelled or finished task stops reading further logbooks, but the
                    // stations collected so far are still written out below.
                    if (task.isCancelled() || task.isFinished()) {
                        // break on task cancel
                        break;
                    }
                }

                if (lb.getSttype() != null) {
                    // Only logbooks whose station type has gear type TRAWL become fish stations;
                    // others are skipped without an error.
                    if(lb.getSttype().getGeartype().equalsIgnoreCase("TRAWL")){
                        if (task != null) {
                            task.setTaskState("Export serialno " + serialNumber + "\n", true);
                        }
                        // Create the fish station
                        IFishStationBO fs = mission.insertFishStation();

                        // The serial number is a local copy, so the caller's value is unchanged;
                        // starting at 1000, successive trawl stations get 1000, 1001 and so on.
                        fs.setSerialNo(serialNumber++);
                        fs.setStartDate(IMRdate.encodeDate(lb.getYear(), lb.getMonth(), Conversion.safeStringtoInteger(lb.getDay())));
                        // Day, hour and minute are stored as text in the logbook and are converted
                        // before encoding the start time.
                        fs.setStartTime(IMRdate.encodeDate(lb.getYear(), lb.getMonth(), Conversion.safeStringtoInteger(lb.getDay()), Conversion.safeStringtoInteger(lb.getHour()), Conversion.safeStringtoInteger(lb.getMin()), 0));
                        fs.setLatitudeStart(lb.getLat());
                        fs.setLongitudeStart(lb.getLon());

                        // Only one bottom depth exists in the logbook, so it is used for both
                        // start and stop.
                        fs.setBottomDepthStart(lb.getBottdepth());
                        fs.setBottomDepthStop(lb.getBottdepth());

                        // Fish station log
                        fs.setStartLog(Conversion.safeStringtoDoubleNULL(lb.getLog()));
                        String st = lb.getStation();
                        // A logbook without a station ends here, after its fish station was
                        // already inserted and numbered, so none of its catches are exported.
                        if (st == null) {
                            continue;
                        }
                        // Keeps only the last four characters, so station "12345" becomes 2345.
                        if(st.length() > 4) {
                            st = st.substring(st.length() -4);
                        }
                        fs.setStation(Conversion.safeStringtoIntegerNULL(st));
                        // Trawl
                        fs.setGear("3500");
                        fs.setGearCondition("1");
                        fs.setTrawlQuality("2");
                        fs.setSystem(2);

                        // For stats fields set area and location from position
                        AutoCorrect.setAreaLocationFromPos(fs, lb.getLat(), lb.getLon());

                        // Loop catches
                        List<ICatchBO> cl = lb.getCatches();
                        for(ICatchBO clb:cl) {
                            if(task != null && task.isFinished()) {
                                break;
                            }
                            // Tow data come from the first catch that has a tow speed; while gear
                            // speed stays null, each following catch overwrites wire length,
                            // depths, stop time and distance.
                            if (fs.getGearSpeed() == null) {
                                fs.setGearSpeed(clb.getTowSpeed());
                                if(clb.getWireLength() != null) {
                                    fs.setWireLength(clb.getWireLength().intValue());
                                }
                                fs.setFishingDepthMax(clb.getTrawlDepth());
                                fs.setFishingDepthMin(clb.getTrawlDepth());
                                if (fs.getStartTime() != null && clb.getTowtime() != null) {
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(IMRdate.encodeDate(fs.getStartDate(), fs.getStartTime()));
                                    // Stop time is start plus tow time in minutes; a 30 minute tow
                                    // starting at 23:50 stops at 00:20 on the next date, because
                                    // the calendar carries the day over.
                                    cal.add(Calendar.MINUTE, clb.getTowtime().intValue());
                                    fs.setStopDate(cal.getTime());
                                    fs.setStopTime(cal.getTime());

                                    // Set distance from speed and time
                                    Double hours = clb.getTowtime()/60d;
                                    Double  speed = clb.getTowSpeed();
                                    if (speed != null) {
                                        // Distance is tow speed times tow hours, for example 3.5
                                        // at 30 minutes gives 0.5 × 3.5 = 1.75, then rounded with
                                        // Calc.roundTo.
                                        Double dist = hours * clb.getTowSpeed();
                                        dist = Calc.roundTo(dist, 5);
                                        fs.setDistance(dist);
                                    }
                                }
                            }
                            if (clb.getSpecies() != null) {
                                // A null species filter exports every species; otherwise the
                                // species id must be in the list.
                                if (specFilter == null || specFilter.contains(clb.getSpecies().getSpeciesid())) {
                                    String specCode = clb.getSpecies().getTsn()+"";
                                    if(specCode.isEmpty()) {
                                        continue;
                                    }
                                    // Herring gets the suffix ".G03" added to its code before it
                                    // is mapped.
                                    if(clb.getSpecies().getSpeciesid().equals("HER")) {
                                        specCode = specCode + ".G03";
                                    }
                                    // Location text used in error messages, built as
                                    // cruise.station.species, for example C1.12.HER.
                                    String wherecatch = cruise + "." + lb.getStation() + "." + clb.getSpecies().getSpeciesid();
                                    // A missing or zero TSN is reported and the catch is skipped
                                    // before any catch sample is created.
                                    if (clb.getSpecies().getTsn() == null || clb.getSpecies().getTsn() == 0) {
                                        errors.add("Error in Variable species tsn, value:" + clb.getSpecies().getTsn() + " at " + wherecatch + ", a legal species tsn is required for " + clb.getSpecies().getName_no() + "," + clb.getSpecies().getScientific_name() + ". Please correct this in the pgnapes db.");
                                        continue;
                                    }
                                    // Create the catch sample
                                    ICatchSampleBO cs = fs.insertCatchSample();
                                    cs.setSpecies(specCode);
                                    // A null species after setting the code means the code had no
                                    // mapping; the error is recorded and no biology is exported
                                    // for this catch.
                                    if (cs.getSpecies() == null) {
                                        errors.add("Error, species " + clb.getSpecies().getSpeciesid() +" with tsn " + clb.getSpecies().getTsn() + " is missing xml conversion mapping table.");
                                        continue;
                                    }
                                    cs.setSampleNumber(1);
                                    // Fixed value
                                    cs.setProductType("1");
                                    // Weight from catch
                                    cs.setWeight(clb.getCtch());
                                    // Per-catch counters that drive sample type, aging structure
                                    // and the weight and count estimates after the biology loop.
                                    Integer noInd = 0;
                                    Integer noLengthSamples = 0;
                                    Integer noIndSamples = 0;
                                    Integer noOtoSamples = 0;
                                    Integer noScaleSamples = 0;
                                    Integer sumIndSampleWeightInGrams = 0;
                                    for(IBiologyBO blb : clb.getBiologies()) {
                                        if(task != null && task.isFinished()) {
                                            break;
                                        }
                                        // Rows without a record number are reported and skipped;
                                        // otherwise the record number extends the location text.
                                        if (blb.getRecnr() == null) {
                                            errors.add("Error missing variable recnr at " + wherecatch);
                                            continue;
                                        } else {
                                            where = wherecatch + "." + blb.getRecnr();
                                        }
                                        // Rows with no length or zero length are reported and
                                        // create no individual.
                                        if (blb.getLength() == null || blb.getLength() == 0.0d) {
                                            errors.add("Error missing Variable length at " + where);
                                            continue;
                                        }
                                        IIndividualBO in = cs.insertIndividual();
                                        // Specimen numbers run 1, 2, 3 within the catch sample,
                                        // counting only rows that passed the checks above.
                                        in.setSpecimenNo(++noInd);
                                        String lengthUnit = "3"; // 1 mm, 2 half cm 3 hel cm
                                        // Species supporting millimetre length at SPD export are
                                        // treated as pelagic: mackerel keeps whole centimetres
                                        // ("3"), the others use half centimetres ("2"); all other
                                        // species stay at whole centimetres.
                                        Boolean isPelagicSpecies = cs != null && cs.getSpecies() != null && cs.getSpecies().getNorwegianName() != null && RefLBOUtils.supportLengthUnitMMAtSPDExport(cs.getSpecies().getNorwegianName());
                                        if (isPelagicSpecies) {
                                            lengthUnit = cs.getSpecies().getNorwegianName().equalsIgnoreCase("makrell") ? "3":"2";
                                        }
                                        in.setLengthUnit(lengthUnit);
                                        // 1 mm, 2 half cm 3 hel cm
                                        Double intv = lengthUnit.equals("3") ? 1.0d : 0.5d;
                                        Double newLenGrp = ImrMath.trunc(blb.getLength(), intv);
                                        in.setLength(newLenGrp, "cm");
                                        // Counts individuals with a positive length for the length
                                        // sample count.
                                        if (blb.getLength() != null && blb.getLength() > 0.0d) {
                                            noLengthSamples++;
                                        }
                                        if (blb.getSex() != null ) {
                                            // Sex 0 is written as an empty code; other values are
                                            // written as their text.
                                            if (blb.getSex().equals(0)) {
                                                in.setSex("");
                                            } else {
                                                in.setSex("" + blb.getSex());
                                            }
                                        }

                                        // Reports an error when the sex code did not resolve to a
                                        // reference value while the raw value is present.
                                        checkCodeTransfer(errors, "Sex", in.getSex(), blb.getSex(), task, where, "");
                                        if (blb.getMaturation() != null) {
                                            // For pelagic species maturation is stored as special
                                            // stage, with sex added to any error text; for others
                                            // it is stored as stage.
                                            if (isPelagicSpecies ) {
                                                in.setSpecialStage("" + blb.getMaturation());
                                                checkCodeTransfer(errors, "Maturation", in.getSpecialStage(), blb.getMaturation(), task, where, ", sex=" + blb.getSex());
                                            } else {
                                                in.setStage("" + blb.getMaturation());
                                                checkCodeTransfer(errors, "Maturation", in.getStage(), blb.getMaturation(), task, where, "");
                                            }
                                        }
                                        // Age is the otolith age when present, otherwise the scale
                                        // age.
                                        Integer age = blb.getAgeotolith() != null ? blb.getAgeotolith() : blb.getAgescale();
                                        if (blb.getAgeotolith() != null) {
                                            noOtoSamples++;
                                        }
                                        // Readability is "2" for a fish with an otolith age;
                                        // otherwise it is "3" only if an earlier fish in this
                                        // catch had one, else null.
                                        in.setReadability(blb.getAgeotolith() != null ? "2" : noOtoSamples > 0 ? "3" : null);
                                        if (blb.getAgescale() != null) {
                                            noScaleSamples++;
                                        }
                                        in.setAge(age);
                                        if(blb.getStomachwt() != null) {
                                            in.setStomachWeight(blb.getStomachwt());
                                        }
                                        if (blb.getStomfullness() != null) {
                                            if (blb.getStomfullness().equals(0)) {
                                                in.setStomachFillField("");
                                            } else {
                                                in.setStomachFillField("" + blb.getStomfullness());
                                                checkCodeTransfer(errors, "Stomach fullness", in.getStomachFillField(), blb.getStomfullness(), task, where, "");
                                            }
                                        }
                                        in.setWeight(blb.getWeight());
                                        if (blb.getWeight() != null && blb.getWeight() > 0.0d) {
                                            noIndSamples++;
                                            // Each positive weight is rounded to whole grams
                                            // before summing, so 152.6 adds 153.
                                            Integer weightinWholeGrams = Long.valueOf(Math.round(blb.getWeight())).intValue();
                                            sumIndSampleWeightInGrams = sumIndSampleWeightInGrams + weightinWholeGrams;
                                        }
                                    }
                                    // Estimates only run when at least one individual was weighed,
                                    // which also keeps the divisions below off zero.
                                    if (noIndSamples > 0) {
                                        cs.setSampleProductType("1");
                                        Double sumIndSampleWeightInKg = Double.valueOf(sumIndSampleWeightInGrams * 0.001d);
                                        // Length sample weight is scaled from the weighed fish: 50
                                        // lengths and 25 weighed fish totalling 5000 g give 50 /
                                        // 25 × 5.0 = 10.0 kg.
                                        Double estimatedLengthSampleWeight =  noLengthSamples.doubleValue() / noIndSamples.intValue() * sumIndSampleWeightInKg;
                                        cs.setLengthSampleWeight(estimatedLengthSampleWeight);
                                        cs.setSpecimenSampleCount(noIndSamples);
                                        if (cs.getWeight() != null) {
                                            // Catch count is catch weight over weighed weight
                                            // times weighed count; 100 kg with 25 fish weighing 5
                                            // kg gives 500, and adding 1 before truncating stores
                                            // 501.
                                            Double catchCount = (cs.getWeight() / sumIndSampleWeightInKg) * noIndSamples;
                                            cs.setCount((int) (catchCount + 1.0d));
                                        }
                                    }
                                    cs.setConservation("1");
                                    if (noLengthSamples > 0) {
                                        cs.setLengthSampleCount(noLengthSamples);
                                        cs.setLengthMeasurement("E");
                                    }
                                    // With no measured or weighed individuals the catch is
                                    // recorded as a count of one.
                                    if (noIndSamples.equals(0) && noLengthSamples.equals(0)) {
                                        cs.setCount(1);
                                    }
                                    // Sample type is "20" when any individual was weighed, "10"
                                    // when only lengths exist, and null otherwise.
                                    cs.setSampleType(noIndSamples > 0 ? "20" : noLengthSamples > 0 ? "10" : null);
                                    // Aging structure is "3" for both otoliths and scales, "2" for
                                    // otoliths only, "1" for scales only, and null for neither.
                                    cs.setAgingStructure(noOtoSamples > 0 ? (noScaleSamples > 0 ? "3" : "2" ) : noScaleSamples > 0 ? "1" : null);
                                }
                            }
                        }
                    }
                }
            }
            // Errors are reported only after all logbooks are processed, one message per line, and
            // do not stop the file from being written.
            if (errors.size() > 0 ) {
                task.setTaskState("\nErrors detected\n", true);
            }
            for(String error : errors) {
                task.setTaskState(error  + "\n", true);
            }

            // The XML path writes the mission's underlying item through EntryFrameworkHelper and
            // only prints a failure; the binary path hands the mission and task to SPDIO.
            if(asXML) {
                try {
                    EntryFrameworkHelper.writeXml(((MissionLBO) mission).getItem(), new File(fileName), null, false, null);
                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                SPDIO.exportSPD(mission, fileName, task, null, null, null);
            }
        }
    }

    /**
     * Checks if a BO has value
     */
    public static void checkCodeTransfer(List<String> errors, String variable, IBO refBO, Object obj, TaskBase task, String where, String comment) {
        // Adds an error only when a task is present, the mapped reference is null and the raw
        // value has non-empty text; a null raw value or a present reference adds nothing.
        if(task != null && refBO == null) {
            // ref bo not found, fail if there is a value due to missing import mapping
            if (obj != null && !obj.toString().isEmpty()) {
                String s = "Error in Variable " +variable + " , value:" + obj.toString()
                + " at " + where + comment;
                errors.add(s);
            }
        }
    }
}
