/*
 * Checked exception that only wraps another throwable as its cause, with no message of its own.
 */
package no.torteno.sea2data.biotic.fileloader;

public class SPDImportException extends Exception {

    public SPDImportException(Throwable cause) {
        super(cause);
    }
}
