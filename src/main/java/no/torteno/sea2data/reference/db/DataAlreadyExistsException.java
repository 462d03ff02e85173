/*
 * A SyncDataException subtype that can be built from either an underlying cause or a message.
 */
package no.torteno.sea2data.reference.db;

public class DataAlreadyExistsException extends SyncDataException {

    public DataAlreadyExistsException(Throwable cause) {
        super(cause);
    }

    public DataAlreadyExistsException(String message) {
        super(message);
    }
}
