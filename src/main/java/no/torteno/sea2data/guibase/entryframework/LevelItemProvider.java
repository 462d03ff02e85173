/*
 * Caches each sublevel's item list under its level name, loading it lazily from
 * getInternalLevelItemsAtSubLevel on first access. Items are created, given defaults and inserted
 * into those cached lists, and later saved through save, which walks the dirty items level by
 * level and saves each one. The dirty flag is shared up the chain of parent providers, so a change
 * anywhere marks every ancestor. Slash-separated addresses are built from the parent chain and
 * resolved back by descending one provider per key. Lookups that iterate sublevels depend on
 * getSubLevels, which returns null in this class.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/** Default implementation of ILevelItemProvider interface. */
public class LevelItemProvider implements ILevelItemProvider {

    /**
     * Keyed by sublevel name; an absent key means the list is not yet loaded, and resetCache
     * removes every entry so the next access loads again.
     */
    protected Map<String, List<LevelItem>> levelItemsMap = new HashMap<>();
    /**
     * Parent in the provider chain, possibly null at the top; setSubDirty and both address
     * builders walk upward through it.
     */
    private final ILevelItemProvider provider;

    /**
     * Set through setSubDirty and cleared only when save completes without an error.
     */
    private boolean subDirty = false;
    private Boolean canEdit = true;

    public LevelItemProvider(ILevelItemProvider provider) {
        this.provider = provider;
    }

    public Level getSubLevel(String levelName) {
        return Level.getSubLevelByName(getSubLevels(),levelName);
    }
        
    @Override
    public List<Level> getSubLevels() {
        return null;
    }

    /**
     * When the loader returns null, null is cached, so later calls ask the loader again and hand
     * out a new empty list each time.
     */
    @Override
    public List<LevelItem> getLevelItemsAtSubLevel(String levelName) {
        List<LevelItem> levelItems = levelItemsMap.get(levelName);
        if (levelItems == null) {
            levelItems = getInternalLevelItemsAtSubLevel(levelName);
            levelItemsMap.put(levelName, levelItems);
        }
        if (levelItems == null) {
            return new ArrayList<LevelItem>();
        } else {
            return levelItems;
        }
    }
    
    /** Default implementation return a sorted collection of levelitems at a given level. */
    @Override
    public List<LevelItem> getSortedLevelItemsAtSubLevel(String levelName) {
        // Sorts a copy, so the cached list keeps its order; the comparator orders by the key
        // fields of the named sublevel.
        List<LevelItem> res = new ArrayList<LevelItem>(getLevelItemsAtSubLevel(levelName));
        Collections.sort(res,new LevelItemSorter.LevelItemComparator(true,getSubLevel(levelName)));
        return res;
    }

    @Override
    public void resetCache() {
        levelItemsMap.clear();
    }
    
    /**
     * The base loader yields an empty list, which is then cached as a loaded, empty sublevel.
     */
    protected List<LevelItem> getInternalLevelItemsAtSubLevel(String levelName) {
        return new ArrayList<LevelItem>();
    }

    /**
     * Returns null when no sublevel has this name, and createLevelItem then returns null too.
     */
    protected LevelItem internalCreateLevelItem(String levelName) {
        Level l = getSubLevel(levelName);
        return l != null ? new DefaultLevelItem(this,l) : null;
    }
    
    @Override
    public LevelItem createLevelItem(String levelName, Boolean resetDefault) {
        // resetDefault is unboxed, so it must not be null; false returns the bare item with no
        // callback and no default values.
        LevelItem item = internalCreateLevelItem(levelName);
        if (item == null) return null;
        
        // Skip callback and default values when not requested
        if (!resetDefault) return item;
            
        // Callback on create
        if (this instanceof LevelItem) {
            // The callback goes to the parent's level implementation and runs before defaults are
            // written, so a field with a default loses any value onChildCreated set on it.
            LevelItem li = (LevelItem) this;
            LevelItemImpl impl = li.getLevel().getLevelItemImpl();
            if (impl != null) impl.onChildCreated(li, item, levelName);
        }
        
        // Defaults are stored as strings and go through setValueAsString, so they are converted to
        // the field's type just like typed input.
        for (Field field : item.getLevel().getFields()) {
            if (field.getDefaultValue() != null) {
                item.setValueAsString(field.getName(), field.getDefaultValue());
            }
        }
        return item;
    }

    @Override
    public LevelItem insertLevelItem(String levelName) {
        return insertLevelItem(levelName, true);
    }

    @Override
    public LevelItem insertLevelItem(String levelName, Boolean resetdefault) {
        // Always uses markAsNew and skips the duplicate check.
        LevelItem item = createLevelItem(levelName, resetdefault);
        if (item != null) {
            insertLevelItem(levelName, item, false, true);
        }
        return item;
    }
    
    @Override
    public LevelItem insertLevelItem(String levelName, LevelItem item, boolean checkDuplicate, boolean markAsNew) {
        if (item != null) {
            boolean add = true;
            if (checkDuplicate) {
                // Key matching is case-insensitive; on a match the existing item is returned and
                // the given item is not added.
                LevelItem i = getLevelItemBySubLevelAndKey(levelName,item.getKey());
                if (i != null) {
                    item = i;
                    add = false;
                }
            }            
            if (add) {                
                if (markAsNew) {
                    // A new item gets an empty list for each of its sublevels, so its own
                    // getLevelItemsAtSubLevel never calls the loader for them.
                    item.setNue(true);
                    // New items start with empty sublevel lists
                    for (Level l : item.getSubLevels()) item.levelItemsMap.put(l.getLevelName(), new ArrayList<LevelItem>());
                }
                // Going through getLevelItemsAtSubLevel makes sure the sublevel is loaded before
                // the item is appended.
                getLevelItemsAtSubLevel(levelName).add(item);
            }
        }
        return item;
    }
        
    @Override
    public void insertLevelItems(String levelName, List<LevelItem> items) {
        // Stores the caller's list itself as the cache entry, replacing anything already loaded.
        levelItemsMap.put(levelName, items);
    }
    
    @Override
    public int findItem(LevelItem levelItem) {
        // Searches only the list for the item's own level and compares with equals; returns -1
        // when the item is absent.
        List<LevelItem> items = getLevelItemsAtSubLevel(levelItem.getLevel().getLevelName());
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                LevelItem item = items.get(i);
                if (item != null && item.equals(levelItem)) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    @Override
    public ILevelItemProvider getParentProvider() {
        return this.provider;
    }

    /** Persist all changes since last save. Save scope depends on runtime implementation of ILevelItemProvider. Throws Exceptions. */
    @Override
    public void save(LevelItemSaveNotify notify) {

        // Nothing is saved unless some descendant marked this provider dirty.
        if (isSubDirty()) {
            List<Level> levels = getSubLevels();
            LevelItemSaveException e = null;
            LevelItem levelItemError = null;
            for (Level level : levels) {
                List<LevelItem> items = getLevelItemsAtSubLevel(level.getLevelName());
                // Callback save
                for (LevelItem levelItem : items) {
                    // Every item of a level gets onBeforeSave before any item of that level is
                    // saved.
                    levelItem.onBeforeSave();
                }
                // Save
                for (LevelItem levelItem : items) {
                    // Only changed items, or items with changed children, are saved; the notify
                    // callback runs before each save, and the item's own save descends into its
                    // sublevels.
                    if (levelItem.isSubDirty() || levelItem.getIsdirty()) {
                        try {
                            if (notify != null) notify.onLevelItemSave(levelItem);
                            levelItem.save(notify);
                        } catch (LevelItemSaveException ex) {
                            // Only LevelItemSaveException is caught here; any other runtime
                            // exception propagates at once.
                            e = ex;
                            levelItemError = levelItem;
                        }
                    }
                    if (e != null) {
                        break;
                    }
                }
            }
            if (e != null && levelItemError != null) {
                // The failing item becomes the active item in the entry framework, and the error
                // is rethrown with only its message; subDirty stays true because the reset below
                // is skipped.
                levelItemError.getEf().setActiveLevelItem(levelItemError);
                throw new RuntimeException(e.getMessage());
            }
        }

        setSubDirty(false);
    }

    /** Returns false if nothing has changed since last save. */
    @Override
    public boolean isSubDirty() {
        return this.subDirty;
    }

    /** Set dirty flag. */
    @Override
    public void setSubDirty(boolean issubdirty) {
        // True propagates up to the root, while false stays local, so ancestors remain dirty until
        // their own save clears them.
        subDirty = issubdirty;
        if (issubdirty && getParentProvider() != null) {
            getParentProvider().setSubDirty(issubdirty);
        }
    }

    @Override
    public void onDeleted(LevelItem levelItem) {
        List<LevelItem> levelItems = levelItemsMap.get(levelItem.getLevel().getLevelName());
        // Removes only from an already loaded list; when the level was never loaded, nothing
        // happens.
        if (levelItems != null && levelItems.contains(levelItem)) {
            levelItems.remove(levelItem);
        }
    }
  
    /** Select a sublevel item by LevelName and Index. */
    @Override
    public void selectLevelItem(String levelName, int i) {
        List<LevelItem> levelItems = levelItemsMap.get(levelName);
        // An out-of-range index is ignored and leaves the active item unchanged.
        if (i < 0 || i > levelItems.size() - 1) {
            return;
        }
        getSubLevel(levelName).getSystemArea().getEf().setActiveLevelItem(levelItems.get(i));
    }

    /** Get value of primary key. */
    @Override
    public String getKey() {
        return "";
    }
    
    /** Get string value of primary key. */
    @Override
    public String getKeyAsString() {
        return "";
    }
    
    /** Get string representation of provider.  */
    @Override
    public String getAddress() {
        // Parent address, then "/", then this key; with parent "A" and key "B" the result is
        // "A/B", and with no parent it is just "B".
        String adress = getParentProvider() != null ? getParentProvider().getAddress() : "";
        if (!adress.isEmpty()) {
            adress = adress + "/";
        }
        adress = adress + getKey();
        return adress;
    }

      /** Get string representation of provider.  */
    @Override
    public String getViewableAddress() {
        // Same layout as getAddress, but it is built from getKeyAsString, the display form of each
        // key.
        String address = getParentProvider() != null ? getParentProvider().getViewableAddress() : "";
        if (!address.isEmpty()) {
            address = address + "/";
        }
        address = address + getKeyAsString();
        return address;
    }        

    public Level getSubLevelByDescendentLevel(String levelName) {
        // Returns the first sublevel that is the named level or an ancestor of it; an empty name
        // gives null.
        if (!levelName.isEmpty()) {
            for (Level level : getSubLevels()) {
                if (level.isThisOrDescendantLevel(levelName)) {
                    return level;
                }
            }
        }
        return null;
    }

    public LevelItem getLevelItemBySubLevelAndKey(String levelName, String key) {
        return lookupLevelItemByKey(levelName, key);
    }
    
    public LevelItem lookupLevelItemByKey(String levelName, String lookupKey){
        if (levelName == null) return null;
        return lookupLevelItemByKey(getLevelItemsAtSubLevel(levelName),lookupKey);
    }

    public static LevelItem lookupLevelItemByKey(List<LevelItem> items, String lookupKey){
        if (items == null) return null;
        for (LevelItem item : items) {
            String s = item.getKey();
            // The first item whose key matches case-insensitively wins.
            if (s.equalsIgnoreCase(lookupKey)) {
                return item;
            }
        }
        return null;
    }
    
    public LevelItem getLevelItemByKey(String key) {
        // Sublevels are searched in order, and the first one holding the key supplies the result.
        for (Level level : getSubLevels()) {
            LevelItem levelItem = getLevelItemBySubLevelAndKey(level.getLevelName(), key);
            if (levelItem != null) {
                return levelItem;
            }
        }
        return null;
    }

    public LevelItem getLevelItemByDescendantLevelAndKey(String levelName, String key) {
        Level subLevel = getSubLevelByDescendentLevel(levelName);
        if (subLevel != null) {
            return getLevelItemBySubLevelAndKey(subLevel.getLevelName(), key);
        }
        // When no sublevel leads to the named level, every sublevel is searched for the key
        // instead.
        return getLevelItemByKey(key);
    }

    @Override
    public LevelItem getLevelItemByDescendantLevelAndSubAdress(String levelName, String subAdress) {
        if (subAdress == null || subAdress.isEmpty()) {
            return null;
        }
        // Splits at the first "/" only: "12/3/7" gives "12" and "3/7"; the rest is resolved inside
        // the found item, so each segment descends one level, and "12/" returns item 12.
        String[] keys = subAdress.split("/", 2);
        LevelItem levelItem = getLevelItemByDescendantLevelAndKey(levelName, keys[0]);
        if (levelItem != null) {
            if (keys.length == 2 && !keys[1].isEmpty()) {
                return levelItem.getLevelItemByDescendantLevelAndSubAdress(levelName, keys[1]);
            } else {
                return levelItem;
            }
        }
        return null;
    }

    @Override
    public void sort(String levelName, String field, Boolean ascending, Boolean asTableDescr) {
        // Sorts the cached list in place, unlike getSortedLevelItemsAtSubLevel.
        LevelItemSorter.sort(getLevelItemsAtSubLevel(levelName), field, ascending, asTableDescr);
    }
    
    @Override
    public boolean hasCopyMark(LevelItem item, Field f){
        // The mark is stored on the Field, so each field has at most one marked value, and the
        // comparison with it is case-insensitive.
        return f.getCopyMarkValue() != null && 
               f.getCopyMarkValue().equalsIgnoreCase(item.getValueAsKey(f.getName()));
    }
    
    /** Toggles the status of mark/background. If mark is turned on, this is marked as selected for copy. */
    @Override
    public void toggleCopyMark(LevelItem li, Field f, boolean on){
        String key = null;
        // Turning the mark off stores null, which clears it for every item.
        if (on) key = li.getValueAsKey(f.getName());
        f.setCopyMarkValue(key);
    }
    
    /** Calculate simple aggregated values of a given field.
     *  This also allow filtering the field value set using filtering on another field.
     */
    @Override
    public Double getFieldGroupValue(String levelName, String fieldName, String variable, String flt, String fValue){
        List<LevelItem> items = getLevelItemsAtSubLevel(levelName);
        // Recognised variables are sum, max, min, first and last; any other name leaves 0.0, and
        // an empty list also returns 0.0.
        Double v = 0.0;
        if (items.size() > 0){
            if (variable.equals("max")){
                // If the filter skips every item, max returns -Double.MAX_VALUE and min returns
                // Double.MAX_VALUE.
                v = -Double.MAX_VALUE;
            } else if (variable.equals("min")){
                v = Double.MAX_VALUE;
            }
            boolean reverse = variable.equals("last");
            // Only "last" walks backward, so for values 3 then 5, "first" stops at 3 and "last"
            // stops at 5.
            for(ListIterator<LevelItem> iter = items.listIterator(reverse ? items.size() : 0);
                    (reverse ? iter.hasPrevious() : iter.hasNext()); ) {
                LevelItem item = reverse ? iter.previous() : iter.next();
                if (flt != null && !flt.isEmpty()){
                    // Items whose filter field text differs from fValue are left out of the
                    // aggregate.
                    String s = item.getValueAsString(flt);
                    if (!s.equals(fValue)) continue;
                }
                Double d = item.getValueAsDouble(fieldName);
                if (variable.equals("sum")){
                    v += d;
                } else if (variable.equals("max")){
                    v = Math.max(d,v);
                } else if (variable.equals("min")){
                    v = Math.min(d,v);
                } else if (variable.equals("first") || variable.equals("last")){
                    v = d;
                    break;
                }
            }
        }
        return v;
    }
    
    @Override
    public boolean canEdit() {
        return this.canEdit;
    }  

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }  
    
    public boolean allowDuplicatesOnImport(String subLevel) {
        // Only a provider that is itself a LevelItem can defer to its level implementation; all
        // others allow duplicates.
        if (this instanceof LevelItem) {
            LevelItem li = (LevelItem) this;
            LevelItemImpl impl = li.getLevel().getLevelItemImpl();
            if (impl != null) return impl.allowDuplicatesOnImport(li, subLevel);
        } 
        return true;
    }  
  
}
