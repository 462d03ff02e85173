/*
 * Checked exception carrying only a message, with no wrapped cause.
 */
package no.torteno.sea2data.reference.exceptions;

public class SyncBreakException extends Exception {

    public SyncBreakException(String message) {
        super(message);
    }

}
