/*
 * Checked exception for entry-framework failures that carries a message and the underlying cause.
 */
package no.torteno.sea2data.guibase.entryframework;

public class EntryFrameworkException extends Exception {

    public EntryFrameworkException(String message, Throwable ex) {
        super(message, ex);
    }

}
