/*
 * Checked exception for storage failures, built from a message alone or from a message plus the
 * underlying exception.
 */
package no.torteno.sea2data.biotic.exceptions;

public class SPDStorageException extends Exception {

    public SPDStorageException(String message, Exception ex) {
        super(message, ex);
    }

    public SPDStorageException(String message) {
        super(message);
    }
}
