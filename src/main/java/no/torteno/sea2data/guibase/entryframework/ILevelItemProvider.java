/*
 * Contract for an object that owns level items grouped under named sub-levels. It lists, sorts,
 * creates, inserts and finds items, and saves them with a LevelItemSaveNotify callback. It also
 * tracks a dirty flag for its sub-levels, exposes its address and key, and links to a parent
 * provider, so providers form a chain upward.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.List;

public interface ILevelItemProvider {

    /**
     * The unsorted and sorted variants both take a sub-level name.
     */
    public List<LevelItem> getLevelItemsAtSubLevel(String level);

    public List<LevelItem> getSortedLevelItemsAtSubLevel(String level);

    public List<Level> getSubLevels();

    public LevelItem createLevelItem(String level, Boolean addToKey);

    public LevelItem insertLevelItem(String levelName, LevelItem levelItem, boolean b, boolean bln);

    public void insertLevelItems(String levelName, List<LevelItem> levelItems);

    public LevelItem insertLevelItem(String levelName, Boolean addToKey);

    public LevelItem insertLevelItem(String levelName);

    public int findItem(LevelItem levelItem);

    public ILevelItemProvider getParentProvider();

    public void save(LevelItemSaveNotify notify);

    public boolean isSubDirty();

    public void setSubDirty(boolean b);

    public void onDeleted(LevelItem toBeDeleted);

    public void selectLevelItem(String level, int index);

    String getAddress();

    public String getViewableAddress();

    public String getKeyAsString();

    public String getKey();

    public LevelItem getLevelItemByDescendantLevelAndSubAdress(final String descendantLevel, final String subAddress);

    public void sort(final String level, final String field, final Boolean asc, final Boolean child);

    public boolean hasCopyMark(LevelItem levelItem, Field field);

    public void toggleCopyMark(LevelItem levelItem, Field field, boolean b);

    public void resetCache();

    Double getFieldGroupValue(final String fieldName, final String sectionLevel, final String sectionField, final String childLevel, final String childField);

    public boolean canEdit();
    
}
