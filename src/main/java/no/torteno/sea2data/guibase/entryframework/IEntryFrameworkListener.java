package no.torteno.sea2data.guibase.entryframework;

/**
 * Callbacks a framework sends to each listener registered through addListener, one per kind of
 * change: active level, selected item, children, insertion, system area save/change/reload, field
 * updates, settings, auto popup, reload and undo manager.
 */
public interface IEntryFrameworkListener {

    void onActiveLevelChanged(final Level level);

    void onSelectedLevelItemChanged(final LevelItem levelItem);

    void onChildrenChanged(final ILevelItemProvider provider, final Level level);

    void onLevelItemInserted(final LevelItem levelItem);

    void onActiveSystemAreaSaved();

    void onActiveSystemAreaChanged(final SystemArea systemArea);

    void onActiveSystemAreaReloaded();

    void onLevelItemFieldUpdated(LevelItem item, String field);

    void onSettingsChanged();

    void onFieldChanged(Field field);

    void onAutoPopupChanged();

    void onEntryFrameworkReloaded();

    void onUndoManagerChanged();

}
