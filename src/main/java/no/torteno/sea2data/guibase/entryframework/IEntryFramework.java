/*
 * Contract for the controller that holds the active system area, provider, level and level item.
 * It loads and saves configuration, saves data with an optional LevelItemSaveNotify, navigates by
 * address and notifies listeners registered through addListener. Level.load asks it to instantiate
 * the class named by a level's levelItemClass attribute. Field.getDescription resolves reference
 * tables through getLevelItemByAdress, using addresses of the form "<refSystem>/<name>".
 */
package no.torteno.sea2data.guibase.entryframework;

import java.awt.Component;
import java.util.List;

import no.torteno.sea2data.guibase.utils.IMRUndoManager;

import org.openide.util.Lookup;

public interface IEntryFramework {

    void loadConfig();

    void saveConfig();

    IEntryFramework init(boolean interactive);

    void initSystemArea(String databaseRef, SystemArea systemArea);

    void addListener(IEntryFrameworkListener listener);

    void setActiveProvider(ILevelItemProvider provider);

    ILevelItemProvider getActiveProvider();

    void setActiveLevel(final Level level);

    void setActiveLevel(final ILevelItemProvider provider, final Level level);

    Level getActiveLevel();

    void setActiveLevelItem(final LevelItem levelItem);

    LevelItem getActiveLevelItem();

    void setActiveSystemArea(String systemName);

    SystemArea getActiveSystemArea();

    List<SystemArea> getSystemAreas();

    SystemArea getSystemAreaByName(String name);

    void deleteLevelItems(int[] idxs);

    void pasteCopyMarks(int[] idxs);

    void insertLevelItem();

    void onChildrenChanged(final ILevelItemProvider provider, final Level level);

    void save();

    void save(LevelItemSaveNotify notify);

    void onActiveSystemAreaReloaded();

    void gotoAdress(final String address);

    public String getAdress();

    public String getViewableAddress();

    void onLevelItemFieldUpdated(final LevelItem levelItem, final String field);

    public List<LevelItem> getSubLevelItemsByAdressAndField(final String address, final String field);

    public LevelItem getLevelItemByAdress(String address);

    void updateBySettings();

    void onFieldChanged(final Field field);

    Lookup getLookup();

    boolean isSilent();

    void setSilent(boolean silent);

    void reConnect(final Component parent);

    void reLoad();

    void updateAutoPopup();

    IMRUndoManager getUndoManager();

    void onUndoManagerChanged();

    Boolean isEnterVertically();

    void startTransaction();

    void stopTransaction(Boolean reflesh);

    LevelItemImpl loadLevelItemImpl(final String className);

}
