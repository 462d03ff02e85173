/*
 * Unchecked error raised when a level item fails to save; LevelItemProvider.save catches it.
 */
package no.torteno.sea2data.guibase.entryframework;

public class LevelItemSaveException extends RuntimeException {

    public LevelItemSaveException(String string) {
        super(string);
    }
}
