/*
 * Reads a Fiskas text file for a mission as a progress-reporting task, alongside helpers for error
 * reporting and per-sample adjustments. The file is read twice in ISO-8859-1. The first pass
 * counts the lines that split on single spaces into at least three fields, so the task can be
 * initialised with that total, and the second pass advances progress once for each such line. Read
 * and number-format errors are printed rather than thrown, and the mission's system area is saved
 * either way. The private helpers cover species-based defaults, reference-list checks, renumbering
 * of individuals and setting a station's area from its start position.
 */
package no.torteno.sea2data.system.nmdbio.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.guibase.dialogs.TaskDlg;
import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.IRefSys;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.system.nmdbio.autocorrect.AutoCorrect;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

import org.openide.util.Exceptions;

public class ImportFiskas {

    /**
     * Runs the import inside a task dialog on a local job that captures the file and mission, with
     * silent passed as false.
     */
    public static void readFiskasFile(File fFile, final IMissionBO mission) {
        
        class ImportJob implements TaskJob {

            @Override
            public void work(TaskBase task) throws TaskException {
                readFiskasFile(task, fFile, mission, false);
            }
        }
        TaskDlg dlg = new TaskDlg(null, "Importerer...", new ImportJob(),
                Boolean.valueOf(true), Boolean.valueOf(true), Boolean.valueOf(false));
        dlg.startTask();
        
    }

    /**
     * Same import with a null task, so neither progress nor error messages are reported, since
     * error writes only to a non-null task.
     */
    public static void readFiskasFileDirect(File fFile, IMissionBO mission, boolean silent) throws TaskException {
        readFiskasFile(null, fFile, mission, silent);
    }
    
    public static void readFiskasFile(TaskBase task, File fFile, IMissionBO mission, boolean silent) throws TaskException {
        BufferedReader br = null;
        IFishStationBO first = null;

        try {
            String sCurrentLine;
            int lineCount = 0;

            BufferedReader brCount = null;
            try {
                // This pass only counts, so that initializeTask receives the same number of steps
                // the second pass reports; a line such as "a b" splits into two fields and is
                // skipped in both passes. The charset name 8859_1 is Java's alias for ISO-8859-1.
                brCount = new BufferedReader(new InputStreamReader(new FileInputStream(fFile), "8859_1"));
                while ((sCurrentLine = brCount.readLine()) != null) {
                    String[] sValues = sCurrentLine.split(" ");
                    if (sValues.length < 3) {
                        continue;
                    }
                    lineCount++;
                }
            } finally {
                // Closed in its own finally so the counting reader is released before the second
                // reader opens the same file.
                if (brCount != null) {
                    brCount.close();
                }
            }

            if (task != null) {
                task.initializeTask(lineCount);
            }

            br = new BufferedReader(new InputStreamReader(new FileInputStream(fFile), "8859_1"));
            IFishStationBO currentStation = null;
            ISpeciesBO currentSpecies = null;
            ICatchSampleBO currentSample = null;
            Boolean hasFatC = Boolean.FALSE;
            String catchcategory = null;
            Boolean hasWeight = Boolean.FALSE;
            String measurement = null;

            Set<String> measurements = new HashSet<String>();
            Set<String> productTypes = new HashSet<String>();

            int i = 0;
            while ((sCurrentLine = br.readLine()) != null) {
                i++;
                String[] sValues = sCurrentLine.split(" ");
                // Uses the same three-field rule as the counting pass; if one rule changes without
                // the other, the doProgress calls no longer match the initialised total.
                if (sValues.length < 3) {
                    continue;
                }

                if(task != null) {
                    task.doProgress();
                }
            }
        } catch (IOException | NumberFormatException ex) {
            // The error is only printed through the platform's exception handler, and execution
            // falls through to the save below, so whatever reached the mission before the failure
            // is still saved.
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        ((BaseLBO) mission).getItem().getSystemArea().save(null);

        if (first != null) {
            ((BaseLBO) mission).getItem().getEf().setActiveLevelItem(((BaseLBO) first).getItem());
        }
    }

    /**
     * Reports without a line prefix; callers that know the line put it in the message themselves,
     * as checkListValue does.
     */
    private static void error(TaskBase task, String s) {
        error(null, task, s);
    }
    
    /**
     * Writes only when a task exists, so direct runs report nothing. With i = 12 and s = "x", the
     * task receives "LINJE 12, x" followed by a newline, which is appended only when it is
     * missing.
     */
    private static void error(Integer i, TaskBase task, String s) {
        if (task != null) {
            if (i != null) {
                s = "LINJE " + i + ", " + s;
            }
            if (!s.endsWith("\n")) {
                s += "\n";
            }
            task.setTaskState(s, true);
        }
    }

    /**
     * Returns the mission's system area cast to NMDBIOSystemArea when the mission is a BaseLBO;
     * otherwise it logs a severe message, naming either the null case or the actual class, and
     * returns null.
     */
    private static NMDBIOSystemArea getSystemArea(IMissionBO mission) {
        if (mission instanceof BaseLBO) {
            return (NMDBIOSystemArea) ((BaseLBO) mission).getItem().getSystemArea();
        } else {
            if (mission == null) {
                Logger.getLogger(LevelItemStorageDatabaseImpl.class.getName()).severe("Something went wrong when we tried to get the system area. IMissionBO is null");
            } else {
                Logger.getLogger(LevelItemStorageDatabaseImpl.class.getName()).log(Level.SEVERE, "Something went wrong when we tried to get the system area. IMissionBO is not a BaseLBO but a : {0}", mission.getClass().getCanonicalName());
            }
            return null;
        }
    }

    /**
     * Case-insensitive match against a fixed set of spellings such as "0_gr", "0 gr", "o" and
     * "ogr"; a null prefix gives false.
     */
    private static Boolean isZeroGroupSpecifiedInSpeciesName(String prefix) {
        return prefix != null && (prefix.equalsIgnoreCase("0_gr") || prefix.equalsIgnoreCase("0 gr") 
            || prefix.equalsIgnoreCase("0") || prefix.equalsIgnoreCase("ogr")
            || prefix.equalsIgnoreCase("o_gr") || prefix.equalsIgnoreCase("o gr")
            || prefix.equalsIgnoreCase("o") || prefix.equalsIgnoreCase("ogr"));
    }

    /**
     * Falls back to "E" when Bio gives no expected length measurement, except for species whose
     * name from Bio.getNoName is BRENNMANET or BLÅ BRENNMANET, which keep null.
     */
    private static String getLengthMeasurementFromSpecies(ISpeciesBO currentSpecies) {
        String lengthMeasurement = Bio.getExpectedLengthMeasurment(currentSpecies);
        String name = Bio.getNoName(currentSpecies);
        if (lengthMeasurement == null && !"BRENNMANET".equals(name) && !"BLÅ BRENNMANET".equals(name)) {
            lengthMeasurement = "E";
        }
        return lengthMeasurement;
    }

    /**
     * Product type is "1" for every species except the two names also excluded in
     * getLengthMeasurementFromSpecies, which get null.
     */
    private static String getSampleProductType(ISpeciesBO currentSpecies) {
        String name = Bio.getNoName(currentSpecies);
        String sampleProductType = "1";
        if ("BRENNMANET".equals(name) || "BLÅ BRENNMANET".equals(name)) {
            sampleProductType = null;
        }
        return sampleProductType;
    }

    /**
     * Renumbers the sample's individuals so that those accepted by Bio.isVIndividual come first as
     * 1, 2, ..., followed by the rest, each group in list order, and then sorts the item by
     * specimenno when there are two or more individuals. The others are first shifted above the
     * old maximum to keep the two groups apart. Example: numbers 1, 3, 5, with 3 a V individual,
     * give maxSpcNo 6, shifted values 7, 3, 11, and final numbers 2, 1, 3.
     */
    private static void reOrderIndividuals(ICatchSampleBO currentSample) {
            int maxSpcNo = 0;
            for (IIndividualBO ind : currentSample.getIndividuals()) {
                maxSpcNo = Math.max(maxSpcNo, ind.getSpecimenNo());
            }
            maxSpcNo++;
            for (IIndividualBO ind : currentSample.getIndividuals()) {
                if (!Bio.isVIndividual(ind)) {
                    ind.setSpecimenNo(ind.getSpecimenNo() + maxSpcNo);
                }
            }
            int nn = 1;
            for (IIndividualBO ind : currentSample.getIndividuals()) {
                if (ind.getSpecimenNo() < maxSpcNo) {
                    ind.setSpecimenNo(nn++);
                }
            }
            for (IIndividualBO ind : currentSample.getIndividuals()) {
                if (ind.getSpecimenNo() >= maxSpcNo) {
                    ind.setSpecimenNo(nn++);
                }
            }
            if (currentSample.getIndividuals().size() > 1) {
                ((BaseLBO) currentSample).getItem().sort("individual", "specimenno", true, false);
            }
        }

    /**
     * Area and location are derived from the start latitude and longitude only.
     */
    private static void setAreaLocation(IFishStationBO currentStation) {
        AutoCorrect.setAreaLocationFromPos(currentStation, currentStation.getLatitudeStart(), currentStation.getLongitudeStart());
    }

    /**
     * Reports a value missing from the named reference table, except that a value converting to
     * zero is accepted without any message; lineCount is only the number shown in the text.
     */
    private static void checkListValue(TaskBase task, int lineCount, IRefSys refSys, String tableName, String value) {
        IRefBO item = refSys.getItemByTableNameAndKey(tableName, value);
        if (item == null) {
            Double d = Conversion.safeStringtoDoubleNULL(value);
            if (d != null && d == 0.0D) {
                return;
            }
            error(task, "FEIL i linje " + lineCount + ": Verdi " + value + " finnes ikke i referanse liste '" + tableName + "'\n");
        }
    }

}
