/*
 * Unchecked DataProviderException subtype carrying a message and a wrapped cause exception.
 */
package no.torteno.sea2data.reference.exceptions;

/**
 * A more specific DataProviderException.
 */
public class NewDataAvailableException extends DataProviderException {

    public NewDataAvailableException(String message, Exception ex) {
        super(message, ex);
    }
}
