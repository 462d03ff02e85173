/*
 * Imports a mission's SPD files into storage and then links the stored fish stations to hub
 * stations. work builds the SPD folder under dataPath, adds a file log handler to the static
 * logger, and counts the files to size the task. It then calls the inherited read, and readAFile
 * is the override that parses one file and publishes progress under PROCESSID through
 * IMRSetupParameters. The outcome of each run is kept in fileImportStatus for getStatus.
 * validateWithHub fills in missing station ids for fish stations already stored for the mission,
 * so it is meant to follow an import.
 */
package no.torteno.sea2data.biotic.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.db.SPDStorageDatabaseImpl;
import no.torteno.sea2data.biotic.exceptions.SPDStorageException;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.core.util.IMRSetupParameters;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.io.IDataFileReaderService;
import no.torteno.sea2data.reference.io.enums.FileImportStatus;

import org.apache.commons.lang.StringUtils;

/**
 * Main program for reading spd-files into sea2data
 *
 */
public class BioticDataFileReaderService extends IDataFileReaderService {

    private static final Logger LOGGER = Logger.getLogger(BioticDataFileReaderService.class.getName());
    /**
     * Relative SPD folder with no trailing separator, used only by verify, which appends it
     * directly to dataPath; work builds the same folder on its own.
     */
    String SPDPATH = System.getProperty("file.separator").concat("BIOLOGICAL_DATA").
            concat(System.getProperty("file.separator")).concat("CATCH_MEASUREMENTS").
            concat(System.getProperty("file.separator")).concat("SPD");
    private static final String PROCESSID = "BioticDataFileReaderService";
    /**
     * Percentage from 0 to 100, published under PROCESSID and reset to 0 at the start of each work
     * call.
     */
    private Float progress = 0f;
    private Integer totalNrOfBioticFiles = 0;
    private Integer currentNrOfBioticFilesRead = 0;
    /**
     * Set before each file is parsed so the exception handlers in work can name the file that
     * failed.
     */
    private String currentFile;
    private MissionVO mission;
    /**
     * Starts as NOT_LOADED and is overwritten only when work completes or catches one of its
     * handled exceptions.
     */
    private FileImportStatus.Status fileImportStatus = FileImportStatus.Status.NOT_LOADED;

    public BioticDataFileReaderService(Boolean incremental, BaseVO contextObject,
            String dataPath, String logFilePath) {
        super(incremental, contextObject, dataPath, logFilePath, new BioticFilenameFilter());
        this.mission = (MissionVO) contextObject;
    }

    @Override
    public void work(TaskBase task) throws TaskException {
        // Re-read from the context on every run, so a run uses whatever context object is current,
        // not only the one from construction.
        mission = (MissionVO) contextObject;
        progress = 0f;
        IMRSetupParameters.setParameter(PROCESSID, progress);

        final String fileseparator = System.getProperty("file.separator");

        String fullPath = dataPath.concat(fileseparator).concat("BIOLOGICAL_DATA").
                concat(fileseparator).concat("CATCH_MEASUREMENTS").concat(fileseparator).concat("SPD");

        FileHandler fileHandler = null;
        try {
            // The handler opens in append mode, so successive runs add to the same log file; the
            // finally removes and closes it so handlers do not build up on the static logger.
            fileHandler = new FileHandler(this.logFilePath, true);
            LOGGER.addHandler(fileHandler);
            File file = new File(fullPath);
            // This total sizes the task and is the divisor for progress when there is no task.
            this.totalNrOfBioticFiles = countNrOfFilesIn(file);
            if (task != null) {
                task.initializeTask(totalNrOfBioticFiles);
            }
            this.read(incremental, mission, file.getAbsolutePath(), task);
            // Reached only if read returns without throwing; a missing folder or file maps to
            // NOT_LOADED, and any other I/O or access error maps to FAILED.
            fileImportStatus = FileImportStatus.Status.SUCCESS;
        } catch (FileNotFoundException ex) {
            logException(ex, LOGGER, currentFile);
            fileImportStatus = FileImportStatus.Status.NOT_LOADED;
        } catch (IOException ex) {
            logException(ex, LOGGER, currentFile);
            fileImportStatus = FileImportStatus.Status.FAILED;
        } catch (IllegalAccessException ex) {
            logException(ex, LOGGER, currentFile);
            fileImportStatus = FileImportStatus.Status.FAILED;
        } finally {
            if (fileHandler != null) {
                LOGGER.removeHandler(fileHandler);
                fileHandler.close();
            }
        }
    }

    @Override
    public Object call() throws Exception {
        work(new TaskBase(this));
        return null;
    }

    @Override
    protected void readAFile(Boolean incremental, BaseVO mission, String absolutePath, TaskBase task) throws IOException, IllegalAccessException {
        // The JVM-wide default zone is set to GMT while a file is parsed, so dates are read as
        // GMT; the finally restores the old zone even if parsing throws. Other threads also see
        // GMT during this window.
        TimeZone originalTimeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        try {
        //special case: reporting current filename in case of exception
        this.currentFile = absolutePath;
        ImportSPD importSPD = new ImportSPD();
        try {
            importSPD.readSpdFile(absolutePath, true, false, logFilePath, incremental, (MissionVO) mission, task);
        } catch (SPDStorageException ex) {
            // A storage error is written into the task state as a message instead of being
            // rethrown, so the count and progress below still advance for this file.
            task.setTaskState(ex.getMessage(), true);
        }
        this.currentNrOfBioticFilesRead++;
        if (task != null) {
            task.doProgress();
        }
        // With a task, progress is the task's percentage; without one it comes from the counts,
        // e.g. 3 of 12 files read gives 3 * 100 / 12 = 25.0.
        progress = task != null ? new Float(task.getOpperc()) : new Float(currentNrOfBioticFilesRead * 100f / totalNrOfBioticFiles);
        IMRSetupParameters.setParameter(PROCESSID, progress);
        } finally {
            TimeZone.setDefault(originalTimeZone);
        }

    }

    @Override
    public String getProcessID() {
        return PROCESSID;
    }

    @Override
    public FileImportStatus.Status getStatus() {
        return fileImportStatus;
    }

    @Override
    public boolean verify() {
        // Only checks that the SPD folder exists as a directory; it does not look at the files.
        File dir = new File(this.dataPath + SPDPATH);
        return dir.isDirectory();
    }

    /**
     * Validates and fixes the connection between fishstation and station.
     */
    @Override
    public void validateWithHub() {
        ISPDStorage storage = new SPDStorageDatabaseImpl();
        List<FishstationVO> fishstationList = storage.getFishstationsByMission(mission);
        for (FishstationVO fishstationVO : fishstationList) {
            // Only fish stations that have no station link are looked up, so ones already linked
            // are never changed.
            if (fishstationVO.getIdStation() == null) {
                Map<String, Object> myStationMap = new HashMap<String, Object>();
                myStationMap.put("h_database", "nmdbiotic");
                myStationMap.put("h_id_m_mission", mission.getId());
                // The lookup key is the station number left-padded with zeros to three digits,
                // e.g. 7 becomes "007"; a number with three or more digits is unchanged.
                myStationMap.put("h_stationnumber", StringUtils.leftPad(Integer.toString(fishstationVO.getStationNo()), 3, '0'));
                List stationlist = storage.getStationsByMissionStationNumberAndDatabase(myStationMap);
                if (stationlist.size() > 0) {
                    // When several hub stations match, the first one returned is used.
                    StationVO station = (StationVO) stationlist.get(0);
                    fishstationVO.setIdStation(station.getId());
                    try {
                        storage.updateFishStation(fishstationVO);
                    } catch (SPDStorageException ex) {
                        // A failed update is logged and the loop moves on to the remaining fish
                        // stations.
                        this.logException(ex, LOGGER, "validation with hub");
                    }
                }

            }
        }
    }
}
