/*
 * Checked exception for export failures; it can wrap the IOException that caused the failure.
 */
package no.torteno.sea2data.hub.exceptions;

import java.io.IOException;

public class ExportException extends Exception {

    public ExportException(String message) {
        super(message);
    }
    
    public ExportException(String message, IOException e) {
        super(message, e);
    }
}
