/*
 * Checked exception for sync failures, built from a message or wrapping a cause.
 */
package no.torteno.sea2data.reference.db;

public class SyncDataException extends Exception {

    public SyncDataException(String message) {
        super(message);
    }

    public SyncDataException(Throwable e) {
        super(e);
    }
}
