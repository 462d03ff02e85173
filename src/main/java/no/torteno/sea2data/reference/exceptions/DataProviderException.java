package no.torteno.sea2data.reference.exceptions;

/**
 * Core exception to be thrown by DataProvider and wrap other DB exceptions.
 */
public class DataProviderException extends RuntimeException {

    /**
     * Unchecked, so DataProvider callers do not have to declare it. The wrapped database exception
     * is kept as the cause.
     */
    public DataProviderException(String message, Exception ex) {
        super(message, ex);
    }
}
