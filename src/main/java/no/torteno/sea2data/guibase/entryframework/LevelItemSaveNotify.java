/*
 * Callback that LevelItemProvider.save invokes just before each dirty item is saved.
 */
package no.torteno.sea2data.guibase.entryframework;

public interface LevelItemSaveNotify {
    public void onLevelItemSave(LevelItem item);
}
