package no.torteno.sea2data.reference.io;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import no.torteno.sea2data.core.util.task.TaskBase;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;

/**
 * Copies the data files of one kind (the subclass sets dataDirectory and fileNameFilter) from one
 * top folder to another.
 */
public abstract class IDataFileCopierService {

    protected FilenameFilter fileNameFilter;
    /**
     * Path of the data below a top folder, with separators at both ends.
     */
    protected String dataDirectory;

    public abstract void copyDataFiles(String sourceDirectory, String destinationDirectory, TaskBase task) throws IOException;

    public abstract String getAbsolutePath(String topFolder);

    /**
     * Copies the files accepted by fileNameFilter (subfolders included) from the data directory
     * under sourceDirectory to the one under destinationDirectory. Note the order: destination
     * before source.
     *
     * @param task may be null
     */
    protected void performCopy(TaskBase task, String msg, String destinationDirectory, String sourceDirectory) throws IOException {
        // task may be null.
        if (task != null) {
            // Boolean.TRUE also logs the state text.
            task.setTaskState(msg, Boolean.TRUE);
        }
        // Commons IO applies the filter to directories as well as files, so subfolders are copied
        // only if fileNameFilter accepts them. A missing source throws FileNotFoundException.
        // Existing destination files with the same name are overwritten, and file dates are kept.
        FileUtils.copyDirectory(new File(getAbsolutePath(sourceDirectory)), new File(getAbsolutePath(destinationDirectory)),
                FileFilterUtils.asFileFilter(fileNameFilter));
    }
}
