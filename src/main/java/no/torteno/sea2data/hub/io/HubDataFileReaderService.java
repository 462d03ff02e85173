package no.torteno.sea2data.hub.io;

import java.io.File;
import java.io.IOException;
import java.util.TimeZone;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.core.util.IMRSetupParameters;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.hub.exceptions.HubException;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.io.IDataFileReaderService;
import no.torteno.sea2data.reference.io.enums.FileImportStatus;

/**
 * Reads pos and ref log files into the HUB objects.
 *
 */
public class HubDataFileReaderService extends IDataFileReaderService {

    private final static Logger LOGGER = Logger.getLogger(HubDataFileReaderService.class.getName());
    private final static String POSREFPATH = System.getProperty("file.separator").
            concat("CRUISE_LOG").concat(System.getProperty("file.separator")).
            concat("TRACK");
    private final static int HUNDRED_PERCENT = 100;
    private final String processID;
    private Float progress;
    private Integer totalNrOfHubFiles;
    private Integer currentNrOfHubFilesRead;
    private String currentFile;
    private MissionVO mission;
    private FileImportStatus.Status fileImportStatus = FileImportStatus.Status.NOT_LOADED;

    /**
     * The pos filter passed here is replaced in work before each directory is counted or read.
     */
    public HubDataFileReaderService(Boolean incremental, BaseVO contextObject, String dataPath, String logFilePath) {
        super(incremental, contextObject, dataPath, logFilePath, new PosLogFileNameFilter(true));
        mission = (MissionVO) contextObject;
        processID = "HubDataFileReaderService";
        totalNrOfHubFiles = 0;
        currentNrOfHubFilesRead = 0;
        progress = new Float(0f);
    }

    /**
     *
     * Performs the work based on the parameters in the constructor.
     *
     * @param task The task instance. may be null
     *
     * @throws TaskException if any.
     */
    @Override
    public void work(TaskBase task) throws TaskException {
        // Counts the pos files under CRUISE_LOG/TRACK and the ref files under CRUISE_LOG/ACTIVITY
        // so progress can be measured against the total, then reads the pos files before the ref
        // files.
        mission = (MissionVO) contextObject;
        progress = 0f;
        IMRSetupParameters.setParameter(processID, progress);
        String fileseparator = System.getProperty("file.separator");

        String pathToPosFiles = dataPath.concat(fileseparator).concat("CRUISE_LOG").concat(fileseparator).
                concat("TRACK");
        String pathToRefFiles = dataPath.concat(fileseparator).concat("CRUISE_LOG").concat(fileseparator).
                concat("ACTIVITY");

        FileHandler fileHandler = null;
        try {
            // Log records go to logFilePath in append mode for the length of this run only; the
            // handler is removed in finally so later runs do not write twice.
            fileHandler = new FileHandler(logFilePath, true);
            LOGGER.addHandler(fileHandler);
            // get the total nr of files to read
            File posFileDirectory = new File(pathToPosFiles);
            totalNrOfHubFiles = countNrOfFilesIn(posFileDirectory);
            // The filter must be swapped before each count and read because countNrOfFilesIn and
            // read use the inherited fileNameFilter field.
            fileNameFilter = new RefLogFileNameFilter(true);
            totalNrOfHubFiles += countNrOfFilesIn(new File(pathToRefFiles));

            if (task != null) {
                task.initializeTask(totalNrOfHubFiles);
            }

            fileNameFilter = new PosLogFileNameFilter(true);
            read(incremental, mission, pathToPosFiles, task);

            fileNameFilter = new RefLogFileNameFilter(true);
            read(incremental, mission, pathToRefFiles, task);

        } catch (IOException ex) {
            logException(ex, LOGGER, currentFile);
            fileImportStatus = FileImportStatus.Status.FAILED;
        } catch (IllegalAccessException ex) {
            logException(ex, LOGGER, currentFile);
            fileImportStatus = FileImportStatus.Status.FAILED;
        } catch (SecurityException ex) {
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
        this.work(new TaskBase(this));
        return null;
    }

    /**
     *
     * Reads a pos or ref log file and insert into the HUB objects.
     *
     * @param incremental if true read only new data from the files.
     * @param mission The current mission.
     * @param absolutePath Fully qualified path to the file.
     * @param task The task used for communicating progress.
     * @throws IOException if any.
     */
    @Override
    protected void readAFile(Boolean incremental, BaseVO mission, String absolutePath, TaskBase task) throws IOException, IllegalAccessException {
        // Parsing runs with the JVM default time zone set to GMT, and the previous default is
        // restored at the end, also when the read throws. This changes the zone for the whole
        // JVM meanwhile.
        TimeZone originalTimeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        try {
        currentFile = absolutePath;
        PosRefLogReader importHub = new PosRefLogReader((MissionVO) mission, task, new EventCodeResourceFile().getEventCodesAsStream(), Boolean.TRUE);
        try {
            importHub.readAfileForDataReader(incremental, absolutePath, LOGGER);
            // One failed file keeps the overall status at FAILED even when later files succeed.
            if (fileImportStatus != FileImportStatus.Status.FAILED) {
                fileImportStatus = FileImportStatus.Status.SUCCESS;
            }
        } catch (HubException ex) {
            if (task != null) {
                task.setTaskState("Exception while reading file " + absolutePath + "\n\n" + ex.getMessage(), Boolean.TRUE);
            }
            LOGGER.log(Level.SEVERE, "Exception while reading file {0}\n\n{1}", new Object[]{absolutePath, ex.getMessage()});
            fileImportStatus = FileImportStatus.Status.FAILED;
        }

        ++currentNrOfHubFilesRead;
        if (task != null) {
            task.doProgress();
        }
        // Without a task, progress is computed with integer division first: 1 of 3 files gives 33,
        // not 33.33.
        progress =
                task != null ? Integer.valueOf(task.getOpperc()).floatValue()
                : new Float((currentNrOfHubFilesRead * HUNDRED_PERCENT) / totalNrOfHubFiles).floatValue();
        IMRSetupParameters.setParameter(processID, progress);
        } finally {
            TimeZone.setDefault(originalTimeZone);
        }

    }

    /**
     *
     * @return process identifier.
     */
    @Override
    public String getProcessID() {
        return processID;
    }

    /**
     *
     * @return the FileImportStatus.Status to indicate what has happened.
     */
    @Override
    public FileImportStatus.Status getStatus() {
        return fileImportStatus;
    }

    @Override
    public boolean verify() {
        // The directory counts as present when dataPath followed by /CRUISE_LOG/TRACK exists.
        File dir = new File(dataPath + POSREFPATH);
        return dir.isDirectory();
    }

    @Override
    public void validateWithHub() {
    }
}
