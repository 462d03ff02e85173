/*
 * Which way a sync moves data between the work, archive and file stores.
 */
package no.torteno.sea2data.reference.db;

public enum SyncDirection {

    UPLOAD_FROM_WORK_TO_ARCHIVE,
    DOWNLOAD_FROM_ARCHIVE_TO_WORK,
    EXPORT_FROM_WORK_TO_FILE,
    IMPORT_FROM_FILE_TO_WORK;
}
