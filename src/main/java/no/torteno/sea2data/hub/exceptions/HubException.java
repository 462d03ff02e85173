package no.torteno.sea2data.hub.exceptions;

/**
 * Failure while reading hub (pos/ref log) data.
 */
public class HubException extends Exception {

    public HubException() {
        super();
    }

    /**
     * Keeps the underlying cause for the stack trace of the failed read.
     */
    public HubException(String message, Throwable cause) {
        super(message, cause);
    }
}
