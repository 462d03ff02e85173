/*
 * Imports caliper length readings from a folder of text files into a mission's catch samples. The
 * folder reader takes the serial number, species name and sample number from each file name. It
 * then finds the fish station and the matching catch sample, creating the sample if it is missing,
 * and passes the file to readCaliperFile. It saves the mission's system area once, after all files
 * are done. readCaliperFile turns the weights, comments, stage markers and lengths in a file into
 * individuals and derives the sample counts.
 */
package no.torteno.sea2data.system.nmdbio.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import no.torteno.guibase.dialogs.TaskDlg;
import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.bio.utils.FishStationUtils;
import no.torteno.sea2data.bio.utils.MissionUtils;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

import org.apache.commons.io.FilenameUtils;
import org.openide.util.Exceptions;

/**
 * Help to read measured data from Caliper
 */
public class ImportCaliper {

    /**
     * Runs the import as a job inside a task dialog. The job calls the four-argument overload with
     * silent set to false.
     */
    public static void readCaliperFolder(File folder, IMissionBO mission) {
        class ImportJob implements TaskJob {

            @Override
            public void work(TaskBase task) throws TaskException {
                ImportCaliper.readCaliperFolder(task, folder, mission, false);
            }
        }
        TaskDlg dlg = new TaskDlg(null, "Importerer...", new ImportJob(), true, true, false);
        dlg.startTask();
    }

    /**
     * A null mission returns without any message. A path that is not an existing directory gives a
     * single task message, and nothing is saved.
     */
    public static void readCaliperFolder(TaskBase task, File file, IMissionBO mission, boolean silent) throws TaskException {
        if (mission == null) {
            return;
        }
        if (file.exists() && file.isDirectory()) {
            // The progress maximum counts every entry, folders included. The finally block below
            // advances progress for skipped entries too, so the count still reaches the maximum.
            task.setMaxOp(file.listFiles().length);
            for (File f : file.listFiles()) {
                try {
                    if (!f.isFile()) {
                        continue;
                    }
                    String fn = f.getName();
                    // The extension is dropped before splitting on "-". "10001-dypvannsreke-1.txt"
                    // gives serial 10001, species "dypvannsreke" and sample 1.
                    String[] s = FilenameUtils.removeExtension(fn).split("-");
                    Integer catchNo = s.length > 0 ? Conversion.safeStringtoIntegerNULL(s[0]) : null;
                    String noName = s.length > 1 ? s[1] : null;
                    // Without a third part the sample number defaults to 1, so
                    // "10001-dypvannsreke.txt" also maps to sample 1. A third part that is not a
                    // number gives null, and the file is rejected below.
                    Integer sampleNo = s.length > 2 ? Conversion.safeStringtoIntegerNULL(s[2]) : Integer.valueOf(1);

                    if (catchNo == null || noName == null || sampleNo == null) {
                        task.setTaskState(fn + " er ikke et gyldig filnavn, bruk serienr-art-delprøvenr, feks 10001-dypvannsreke-1.txt\n", true);
                        continue;
                    }
                    ISpeciesBO species = mission.getRefSys().getSpeciesByNorwegianName(noName, true);
                    if (species == null) {
                        task.setTaskState(fn + ": art " + noName + " er ugyldig.\n", true);
                        continue;
                    }
                    // Locate fishstation
                    IFishStationBO fs = MissionUtils.getFishStationByCatchNo(mission, catchNo);
                    if (fs != null) {
                        // Locate catchsample
                        ICatchSampleBO cs = FishStationUtils.getCatchSampleBySpeciesAndSampleNo(fs, species, sampleNo);
                        // A sample created here has no individuals, so readCaliperFile will not
                        // skip it. The fixed codes set on it apply only to samples created by this
                        // import.
                        if (cs == null) {
                            // Create catch sample attributes according to input
                            cs = fs.insertCatchSample();
                            cs.setSpecies(species.getKey());
                            cs.setSampleNumber(sampleNo);
                            cs.setSampleType("92");
                            cs.setConservation("1");
                            cs.setProductType("1");
                            cs.setSampleProductType("1");
                            cs.setLengthMeasurement("C");
                        }
                        // The reported number is the sample's total individuals after reading; it
                        // is 0 when the file was skipped.
                        int n = readCaliperFile(f, cs);
                        task.setTaskState("Serienr " + catchNo + ", Art " + noName + ", Delprøve " + sampleNo + ": " + n + " antall individer lest.\n", true);
                    } else {
                        task.setTaskState("Stasjon " + catchNo + " mangler.\n", true);
                    }
                } finally {
                    // Runs for every entry, including ones left by continue, before the next entry
                    // is handled.
                    task.doProgress();
                }
            }
            ((BaseLBO) mission).getItem().getSystemArea().save(null);
        } else {
            task.setTaskState(file.getName() + " er ikke en katalog \n", true);
        }
    }

    /**
     * Read caliper file into current catch sample
     *
     * @param file
     * @param cs
     * @return
     */
    public static Integer readCaliperFile(File file, ICatchSampleBO cs) {
        BufferedReader br = null;
        try {
            // Skip samples that already have individuals
            if (cs.getIndividuals().size() > 0) {
                // A sample that already holds individuals is left untouched and reports 0, so
                // importing the same file twice does not add duplicates.
                return 0;
            }
            // Initial species dependant settings
            if (cs.getSpecies() == null) {
                return 0;
            }
            Integer spStage = null, maxSpStage = null;
            boolean isSchrimp = false;
            boolean isLobster = false;
            boolean isCrab = false;
            String lengthInterval = "1";
            // The species name sets the length interval and the starting and maximum special
            // stage. Crabs start without a stage, and their first stage step gives stage 1. Other
            // species keep a null stage, and a stage step line for them throws
            // NullPointerException, which is not caught.
            switch (cs.getSpecies().getNorwegianName().toLowerCase()) {
                case "dypvannsreke":
                    // Interval "7" also makes lengths keep one decimal in mm below; the other
                    // species keep the default "1" and whole mm.
                    lengthInterval = "7";
                    isSchrimp = true;
                    spStage = 2;
                    maxSpStage = 9;
                    break;
                case "sjøkreps":
                    isLobster = true;
                    spStage = 1;
                    maxSpStage = 9;
                    break;
                case "snøkrabbe":
                    maxSpStage = 3;
                    isCrab = true;
                    break;
                case "kongekrabbe":
                    maxSpStage = 4;
                    isCrab = true;
                    break;
            }

            // "8859_1" is Java's name for ISO-8859-1, so that letters such as ø in comments are
            // decoded from single bytes.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "8859_1"));
            String str;
            int specimenCounter = 1;
            IIndividualBO ind = null;
            while ((str = br.readLine()) != null) {
                // The "=" split is taken from the line before commas are replaced, so P and T
                // values keep their original decimal separator.
                String[] elms = str.split("=");
                if (str.startsWith("C=")) {
                    if (ind == null) {
                        // A comment seen before the first individual goes to the sample; after
                        // that it goes to the latest individual. Either way it replaces any
                        // earlier comment.
                        cs.setComment(str.substring(2));
                    } else {
                        ind.setComment(str.substring(2));
                    }
                    continue;
                }
                // Commas become dots so that a length such as "23,4" parses as 23.4 below.
                str = str.replace(',', '.');
                if (elms.length == 2) {
                    // Only keys P and T are used. Any other key=value line is ignored and is never
                    // parsed as a length.
                    switch (elms[0]) {
                        case "P": // Prøvevekt
                            Double d = Conversion.safeStringtoDouble(elms[1]);
                            if (cs.getLengthSampleWeight("g") != null) {
                                d += cs.getLengthSampleWeight("g");
                            }
                            // Repeated P lines add up: P=100 followed by P=50 gives 150 g. The sum
                            // is rounded to 9 decimals.
                            cs.setLengthSampleWeight(Calc.roundTo(d, 9), "g");
                            break;
                        case "T": // Totalvekt
                            d = Conversion.safeStringtoDouble(elms[1]);
                            if (cs.getWeight("g") != null) {
                                d += cs.getWeight("g");
                            }
                            cs.setWeight(Calc.roundTo(d, 9), "g");
                            break;
                    }
                } else {
                    Double n = Conversion.safeStringtoDoubleNULL(str);
                    if (n == null) {
                        // A line that does not parse as a number is skipped.
                        continue;
                    }
// Increase special stage, this new input format contains only length not special stage
                    if (str.contains(".") && n <= 0.02) {
                        // For shrimp at stage 2, a line "0.01" raises the stage to 3, and steps
                        // stop at 9. A crab starts from null and goes to 1, and king crab is
                        // capped at 4.
                        spStage = Math.min(spStage != null ? spStage + 1 : 1, maxSpStage);
                        continue;
                    }
// Set new special stage
                    if (!str.contains(".") && n > 0) {
                        // "5" sets stage 5 directly, with no cap from maxSpStage. A dotted value
                        // above 0.02, or a whole number of 0 or less, falls through and becomes an
                        // individual.
                        spStage = (int) n.doubleValue();
                        continue;
                    }
// Add individual
                    ind = cs.insertIndividual();
                    ind.setProductType("1");
                    // Specimen numbers run 1, 2, 3 in file order, counted only within this call.
                    ind.setSpecimenNo(specimenCounter++);
                    int nDecInMM = lengthInterval.equals("7") ? 1 : 0;
                    // For shrimp, 23.46 rounds to 23.5 mm; for other species it rounds to 23 mm.
                    n = Calc.roundTo(n, nDecInMM);
                    ind.setLength(n, "mm");
                    ind.setLengthUnit(lengthInterval);
                    if (spStage != null) {
                        if (isLobster) {
                            // For Norway lobster, stage 2 gives sex "2" and every other stage
                            // gives "1".
                            ind.setSex(spStage == 2 ? "2" : "1"); // for NMD annotation
                        }
                        if (isCrab) {
                            ind.setSex("1"); // for NMD annotation
                        }
                        ind.setSpecialStage(spStage + "");
                        // When the sample does not keep the numeric stage text, so the getter
                        // returns null, shrimp stages become letters instead: 2 gives A and 3
                        // gives B.
                        if (isSchrimp && ind.getSpecialStage() == null) {
                            char sc = (char) ('A' + spStage - 2);
                            ind.setSpecialStage(sc + "");
                        }
                    }
                }
            }
            // Both counts are set to the total number of individuals, counting only those read in
            // this call because the sample started empty.
            cs.setLengthSampleCount(cs.getIndividuals().size());
            cs.setSpecimenSampleCount(cs.getIndividuals().size());
            if (cs.getCount() == null && cs.getWeight() != null && cs.getLengthSampleWeight() != null
                    && cs.getLengthSampleWeight() > 0 && cs.getLengthSampleCount() != null && cs.getLengthSampleCount() > 0
                    && cs.getWeight() >= cs.getLengthSampleWeight()) {
                // The count is estimated only when none is set and the total weight is at least
                // the sample weight. For 1000 / 250 × 40 = 160, adding 0.499999 and truncating
                // gives 160, while an exact 160.5 is truncated to 160.
                cs.setCount((int) (0.499999 + (cs.getWeight() / cs.getLengthSampleWeight() * cs.getLengthSampleCount())));
            }
        } catch (IOException | NumberFormatException ex) {
            Exceptions.printStackTrace(ex);
            // On a read or number error, the individuals read so far stay in the sample, but the
            // sample and specimen counts and the estimated count are not updated.
            return cs.getIndividuals().size();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return cs.getIndividuals().size();
    }

}
