package no.torteno.sea2data.reference.io.enums;

/**
 * Simply a construct for diferent import states
 */
public class FileImportStatus {

    /**
     * Three outcomes only; NOT_LOADED is distinct from FAILED.
     */
    public enum Status {

        SUCCESS, FAILED, NOT_LOADED
    }
}
