/*
 * Base for an import job that walks a data folder and hands each accepted file to the subclass.
 * The constructor stores the import mode, context object, root path, log path and filter. read
 * goes through the tree depth first, sorting each level, and passes every accepted file that is
 * not a directory to readAFile; countNrOfFilesIn walks the same tree with the same filter to count
 * files. Subclasses also report a process id and a status and implement verification and hub
 * validation.
 */
package no.torteno.sea2data.reference.io;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.reference.io.enums.FileImportStatus;

/**
 * Reads the data files below dataPath that fileNameFilter accepts, one by one through readAFile.
 * The filter must accept directories for subfolders to be walked.
 */
public abstract class IDataFileReaderService implements TaskJob, Callable<Object> {

    /**
     * A Boolean, so it may be null; read works with its own argument rather than this field.
     */
    protected Boolean incremental;
    protected BaseVO contextObject;
    protected String dataPath;
    protected String logFilePath;
    protected FilenameFilter fileNameFilter;

    public IDataFileReaderService(Boolean incremental, BaseVO contextObject, String dataPath, String logFilePath, FilenameFilter fileNameFilter) {
        this.incremental = incremental;
        this.contextObject = contextObject;
        this.dataPath = dataPath;
        this.logFilePath = logFilePath;
        this.fileNameFilter = fileNameFilter;
    }

    /**
     * Number of accepted files in the directory and its subfolders; 0 for a missing directory.
     */
    protected int countNrOfFilesIn(File directory) {
        int count = 0;
        // listFiles gives null for a missing path, a path that is not a directory, or an I/O
        // error, so the count stays 0.
        File[] files = directory.listFiles(fileNameFilter);
        if (files != null) {
            for (File file : files) {
                // Directories are not counted themselves: 2 accepted files plus an accepted
                // subfolder holding 3 gives 2 + 3 = 5.
                count += file.isDirectory() ? countNrOfFilesIn(file) : 1;
            }
        }
        return count;
    }

    /**
     * Calls readAFile for every accepted file below directory, in name order.
     */
    protected void read(Boolean incremental, BaseVO contextObject, String directory, TaskBase task) throws IOException, IllegalAccessException {
        File[] files = new File(directory).listFiles(fileNameFilter);
        // Same null case as in counting: a missing folder is skipped without error.
        if (files == null) {
            return;
        }
        // Files sort by their abstract path names, so the order follows the platform's path
        // comparison.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                // Each subfolder level receives the same mode, context object and task.
                read(incremental, contextObject, file.getAbsolutePath(), task);
            } else {
                // An exception thrown by readAFile leaves the loop, so the remaining files are not
                // read.
                readAFile(incremental, contextObject, file.getAbsolutePath(), task);
            }
        }
    }

    protected void logException(Exception ex, Logger logger, String currentFile) {
        // Logs at SEVERE with the file name and stack trace; it does not rethrow.
        logger.log(Level.SEVERE, "Exception while reading file " + currentFile, ex);
    }

    protected abstract void readAFile(Boolean incremental, BaseVO contextObject, String absolutePath, TaskBase task) throws IOException, IllegalAccessException;

    public abstract String getProcessID();

    public abstract FileImportStatus.Status getStatus();

    public abstract boolean verify();

    public abstract void validateWithHub();
}
