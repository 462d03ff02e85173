package no.torteno.sea2data.reference.exceptions;

/**
 * Exception to throw for Sync operations.
 */
public class SyncException extends Exception {

    /**
     * Checked, so sync callers must handle it; the underlying exception is kept as the cause.
     */
    public SyncException(String message, Exception ex) {
        super(message, ex);
    }

    public SyncException(String message) {
        super(message);
    }
}
