/*
 * Unchecked DataProviderException subtype built from a message and a wrapped cause.
 */
package no.torteno.sea2data.reference.exceptions;

/**
 * A more specific DataProviderException.
 */
public class RowExistsException extends DataProviderException {

    public RowExistsException(String message, Exception ex) {
        super(message, ex);
    }
}
