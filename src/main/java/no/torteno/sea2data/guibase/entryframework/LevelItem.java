/*
 * Represents one record (item) in a level of a hierarchical entry tree, with its field values,
 * key, dirty state and save checks. Every read and write goes through the level's LevelItemImpl.
 * Reads take a value from the valueMap cache or from the impl and convert it from the data unit to
 * the display unit. Writes validate the value, skip unchanged values, clear the caches, convert
 * into the data unit, store through the impl, then mark the field edited and notify the entry
 * framework. Typed getters and setters, key building, lookups and static compare/copy helpers are
 * all built on these two paths.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;

import no.torteno.sea2data.core.util.UnitHelper;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;

import org.openide.util.NbBundle;

public class LevelItem extends LevelItemProvider {

    /**
     * Level this item belongs to; it supplies the field definitions and the LevelItemImpl used by
     * nearly every method.
     */
    private Level level;
    /**
     * New-item flag; while true the item counts as dirty in getIsdirty, and a successful save
     * resets it.
     */
    private boolean nue = false;
    /**
     * Cache of values already read by getValue, keyed by field name. Only plain fields are stored,
     * and a null result is cached too. Cleared on any value change and on deletion.
     */
    protected Map<String, Object> valueMap = new HashMap<>();
    /**
     * Per-field edited flags; isEdited reports true if any entry is true, and clearEdited empties
     * it after a successful save.
     */
    private Map<String, Boolean> editedMap = new HashMap<>();
    /**
     * Cached result of getKey; null means it must be rebuilt. setValue resets it when a value
     * changes, but clearValueMap does not.
     */
    protected String key = null;

    public LevelItem(ILevelItemProvider parentProvider, Level level) {
        super(parentProvider);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Only fields with a non-empty data unit are converted. With get true the value goes from data
     * unit to display unit (reading). With get false it goes from entry unit to data unit
     * (writing). A non-null override replaces the matching end. If either end is still null, the
     * value is returned unchanged. The Double cast means a unit-bearing field must hold a Double,
     * or a ClassCastException results. Example: get true, data unit "m", unitToOverride "km"
     * converts from "m" to "km".
     */
    public Object convertUnit(Field field, Object o, boolean get, String unitFromOverride, String unitToOverride) {
        String dataUnit = field.getDataUnit();
        if (dataUnit != null && !dataUnit.isEmpty()) {
            LevelItemImpl impl = getLevel().getLevelItemImpl();
            String displayUnit = impl.getDisplayUnit(this, field);
            String entryUnit = impl.getEntryUnit(this, field);
            String unitFrom = (unitFromOverride != null ? unitFromOverride : (get ? dataUnit : entryUnit));
            String unitTo = (unitToOverride != null ? unitToOverride : (get ? displayUnit : dataUnit));

            if (unitFrom != null && unitTo != null) {
                return UnitHelper.convertUnit((Double) o, unitFrom, unitTo);
            }
        }
        return o;
    }

    /**
     * Reads the value in the field's display unit.
     */
    public Object getValue(String f) {
        return getValue(f, null);
    }

    public Object getValue(String f, String unitTo) {
        Object o;
        // containsKey rather than a null check, so a cached null is returned without asking the
        // impl again.
        if (valueMap.containsKey(f)) {
            o = valueMap.get(f);

        } else {
            Level level = getLevel();
            if (level == null) {
                return null;
            }
            Field field = level.fieldByName(f);
            LevelItemImpl impl = getLevel().getLevelItemImpl();
            o = impl.getValueInternal(this, f);

            // Unknown, unit-bearing, derived or transparent fields are never cached. A data unit
            // that is empty but not null also blocks caching. Cached fields have no data unit, so
            // the cache hit above needs no unit conversion.
            boolean allwaysCompute = (field == null || (field.getDataUnit() != null)
                    || // Conversion of units done in getValueInternal
                    (field.isDerived()) || (field.isTransparent()));
            // These fields are computed in getValueInternal and 
            // must be computed on every call
            if (field != null && o != null) {
                o = convertUnit(field, o, true, null, unitTo);
            }
            if (!allwaysCompute) {
                valueMap.put(f, o);
            }
        }

        return o;
    }

    //Internal values compatible with valuetype
    public Object getValueInternal(String f) {
        // The tooltip, HTML tooltip and header descriptions all reuse the list description.
        if (f.equals("description_tooltip") || f.equals("description_tooltip_html") || f.equals("description_header")) {
            return getValue("description_list");

        } else if (f.equals("description_list")) {
            // getValueAsString yields "" for a missing value, so s is null only if the impl's
            // string conversion returns null.
            String s = getValueAsString("description_table");
            if (s == null) {
                return null;
            }
            String d = getValueAsString("description");

            // Example: key "12" and description "Cod" give "12: Cod". If the level does not put
            // the key in the description, or the key is empty, only "Cod" is returned. If the
            // description is empty, "12" is returned.
            if (s.isEmpty() || (!getLevel().isKeyindescription())) {
                return d;
            } else {
                if ((d == null) || d.isEmpty()) {
                    return s;
                } else {
                    return s + ": " + d;
                }
            }

        } else if (f.equals("description_table")) {
            return getKeyAsString();

        } else {
            return null;
        }
    }

    /*
     * This method should always be overriden. It's the underlying data
     * structure implementation of a value.
     */
    public void setValueInternal(String f, Object value) {
    }

    private void validateValue(Field field, Object value) {
        // Only string fields with a positive length limit are checked. With a limit of 10, an
        // 11-character value throws. A non-String value in a string field fails the cast.
        if ((value != null) && (field.getType().equals(Field.FieldType.ftString))) {
            if (field.getLength() > 0) {
                if (((String) value).length() > field.getLength()) {
                    throw new RuntimeException("The field '" + field.getDescription() + "' must not exceeed " + field.getLength() + " characters.");
                }
            }
        }
    }

    private boolean isObjectsEqual(Object o1, Object o2) {
        // Null-safe equality; two nulls count as equal.
        return (o1 != null ? o1.equals(o2) : o1 == o2);
    }

    public void setValue(String f, Object value) {
        // The value is taken to be in the field's entry unit.
        setValue(f, value, null);
    }

    public void setValue(String f, Object value, String unitFrom) {
        // Unknown fields throw here, unlike setValueAsString and setValueAsInteger, which return
        // silently.
        Field field = getLevel().fieldByName(f);

        if (field == null) {
            throw new RuntimeException("Error: Field not defined");
        }

        // Derived fields are skipped silently, so callers that copy all fields need not filter
        // them out.
        if (field.isDerived()) {
            // This fields are computed on the fly in getValueInternal and should never be set
            return;
        }
        // Validation runs before the change check, so an over-long string throws even if it equals
        // the stored value.
        validateValue(field, value);
        // The current value is read converted into unitFrom, so both sides are compared in the
        // same unit before the new value is converted.
        if (!isObjectsEqual(value, getValue(f, unitFrom))) {
            // The cache and key are dropped before writing, so later reads recompute values and
            // the key from the new data.
            clearValueMap();
            key = null;
            if (value != null) {
                // Converts from unitFrom, or from the entry unit, into the data unit in which the
                // impl stores values.
                value = convertUnit(field, value, false, unitFrom, null);
            }
            LevelItemImpl impl = getLevel().getLevelItemImpl();
            impl.setValueInternal(this, f, value);
            // Under a silent framework, or with none, the value is stored but the field is not
            // marked edited and no update event fires, so the item does not become dirty.
            if ((getEf() != null) && (!getEf().isSilent())) {
                setEdited(f, true);
                getEf().onLevelItemFieldUpdated(this, f);
            }
        }
    }

    /**
     * Lets the provider handle the deletion first, then drops cached values so later reads go back
     * to the impl.
     */
    @Override
    public void onDeleted(LevelItem levelItem) {
        super.onDeleted(levelItem);
        clearValueMap();
    }

    public void clearValueMap() {
        valueMap.clear();
    }

    @Override
    public List<Level> getSubLevels() {
        LevelItemImpl impl = getLevel().getLevelItemImpl();
        return impl.getSubLevels(this);
    }

    public IEntryFramework getEf() {
        return getSystemArea().getEf();
    }

    public SystemArea getSystemArea() {
        // Walks up through parent LevelItems; the first parent that is not a LevelItem is cast to
        // SystemArea. A null parent therefore yields null.
        LevelItem li = this;
        ILevelItemProvider p;
        for (;;) {
            p = li.getParentProvider();
            if (p instanceof LevelItem) {
                li = (LevelItem) p;
            } else {
                return (SystemArea) p;
            }
        }
    }

    public Integer getValueAsInteger(String f) {
        // Same as getValueAsIntegerNULL, but a missing or unconvertible value gives 0.
        Integer o = getValueAsIntegerNULL(f);
        if (o == null) {
            return 0;
        }
        return o;
    }

    public Integer getValueAsIntegerNULL(String f) {
        // A LevelItem gives its key parsed as an integer, a BigDecimal is truncated by intValue,
        // and a String is parsed. Other types, such as Double, give null.
        Object o = getValue(f, null);

        if (o != null) {
            if (o instanceof LevelItem) {
                return Conversion.safeStringtoIntegerNULL(((LevelItem) o).getKey());
            } else if (o instanceof Integer) {
                return ((Integer) o);
            } else if (o instanceof String) {
                return Conversion.safeStringtoIntegerNULL(o.toString());
            } else if (o instanceof java.math.BigDecimal) {
                return ((BigDecimal) o).intValue();
            }
        }

        return null;
    }

    public Double getValueAsDouble(String f) {
        // Missing values give 0.0; the NULL variants below give null instead.
        return getValueAsDouble(f, null);
    }

    public Double getValueAsDoubleNULL(String f) {
        return getValueAsDouble(f, null, null);
    }

    public Double getValueAsDoubleNULL(String f, String unitTo) {
        return getValueAsDouble(f, unitTo, null);
    }

    public Double getValueAsDouble(String f, String unitTo) {
        return getValueAsDouble(f, unitTo, 0d);
    }

    public Double getValueAsDouble(String f, String unitTo, Double def) {
        // def is returned only for a null value. A LevelItem is converted through its key, and any
        // other type through its toString text.
        Object o = getValue(f, unitTo);
        if (o != null) {
            if (o instanceof Integer) {
                return ((Integer) o).doubleValue();
            } else if (o instanceof Double) { //Speed when internal conversion
                return ((Double) o);
            } else if (o instanceof BigDecimal) {
                return ((BigDecimal) o).doubleValue();
            } else if (o instanceof LevelItem) {
                return Conversion.safeStringtoDouble(((LevelItem) o).getKey());
            } else {
                return Conversion.safeStringtoDouble(o.toString());
            }

        } else {
            return def;
        }
    }

    public String getValueAsString(String f) {
        return getValueAsString(f, null);
    }

    public String getValueAsString(String f, String unitTo) {
        Object o = getValue(f, unitTo);
        if (o != null) {
            // Exact class match: values whose class is a subclass of LevelItem go to the impl's
            // string conversion instead of the table description. A null value yields "".
            if (o.getClass() == LevelItem.class) {
                return ((LevelItem) o).getTableDescription();
            } else {
                Field fld = getLevel().fieldByName(f);
                return getLevel().getLevelItemImpl().getValueAsString(fld, o);
            }
        } else {
            return "";
        }
    }

    public String getValueAsKey(String f) {
        return getValueAsKey(f, null);
    }

    public String getValueAsKey(String f, String unitTo) {
        // Referenced items give their key rather than their display text; getKey uses this so keys
        // stay stable.
        Object o = getValue(f, unitTo);
        if ((o != null) && (o instanceof LevelItem)) {
            return ((LevelItem) o).getKey();
        } else {
            return getValueAsString(f, unitTo);
        }
    }

    public String getValueAsTableDescription(String f, String unitTo) {
        // Referenced items give their table description; other values give their display string.
        Object o = getValue(f, unitTo);
        if ((o != null) && (o instanceof LevelItem)) {
            return ((LevelItem) o).getTableDescription();
        } else {
            return getValueAsString(f, unitTo);
        }
    }

    public String getDescription(String descrContext) {
        // Builds the field name, so "list" reads "description_list" and an empty context reads
        // "description".
        String sep = descrContext.isEmpty() ? "" : "_";
        return getValueAsString("description" + sep + descrContext);
    }

    private String getListDescription() { // List
        return getDescription("list");
    }

    public String getTableDescription() { // Table
        return getDescription("table");
    }

    public String getTooltipDescription() { // Tooltip
        return getDescription("tooltip");
    }

    public String getTooltipDescriptionHTML() { // Tooltip HTML
        return getDescription("tooltip_html");
    }

    public String getListDescriptionHTMLByField(Field f) { // List
        return getDescriptionHTMLByField(f, "list");
    }

    public String getTooltipDescriptionHTMLByField(Field f) { // Tooltip HTML
        return getDescriptionHTMLByField(f, "tooltip_html");
    }

    public String getDescriptionHTMLByField(Field f, String descrContext) {
        // Non-reference values are shown only if their text has at least 10 characters. Date
        // values on start/stop date or time fields are always reformatted as a local date or time.
        String res = null;
        Object o = getValue(f.getName());
        if (o != null) {
            if (o instanceof LevelItem) {
                // Errors from the referenced item's description are swallowed, and the result
                // stays null.
                try {
                    res = ((LevelItem) o).getDescription(descrContext);
                } catch (RuntimeException e) {
                    // not working, but no warning...
                }
            } else {
                res = o.toString();
                // Example: "Cod" (3 characters) gives null, while "North Sea area" (14) is kept.
                if ((res != null) && (res.length() < 10)) {
                    res = null;
                }
                if ((o instanceof Date)
                        && (f.getName().equalsIgnoreCase("startdate")
                        || f.getName().equalsIgnoreCase("stopdate"))) {
                    res = IMRdate.getLocalDate((Date) o).toString();
                } else if ((o instanceof Date)
                        && (f.getName().equalsIgnoreCase("starttime")
                        || f.getName().equalsIgnoreCase("stoptime"))) {
                    res = IMRdate.getLocalTime((Date) o).toString();
                }
            }
        } else {
            // null value
            if (f.getType().equals(Field.FieldType.ftList)) {
                String l = f.getLookupList();
                if (f.isDynamicList()) {
                    List<String> ll = resolveLookupList(f.getName());
                    if (ll == null || ll.isEmpty()) {
                        return null;
                    }
                    // Only the first of the resolved lookup lists is used
                    l = ll.get(0);
                }
                LevelItem tblItem = getEf().getLevelItemByAdress(getSystemArea().getRefSystem() + "/" + l);
                if (tblItem == null) {
                    return null;
                }
                Level tblLevel = tblItem.getSubLevel(l);
                LevelItem emptyItem = tblLevel.getEmptyItem();
                if (emptyItem != null) {
                    res = emptyItem.toString();
                }
            }
        }
        return res;
    }

    public String getLookupAsDescription(String f, String descrContext) {
        // The cast requires the field to hold a LevelItem or null; a null value gives "".
        LevelItem o = (LevelItem) getValue(f);
        if (o != null) {
            return o.getDescription(descrContext);
        } else {
            return "";
        }
    }

    public boolean getIsdirty() {
        // Dirty means at least one field is edited, or the item is new.
        return this.isEdited() || isNue();
    }

    public boolean isEdited() {
        Iterator<Map.Entry<String, Boolean>> it = editedMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Boolean> pair = it.next();
            if (pair.getValue()) {
                return true;
            }
        }
        return false;
    }

    public Boolean isEdited(String f) {
        Boolean ed = editedMap.get(f);
        return (ed != null ? ed : false);
    }

    public void setEdited(String f, boolean edited) {
        // Only a real change is stored. Becoming edited marks the parent as having dirty children,
        // while clearing a flag does not undo that mark.
        if (isEdited(f) != edited) {
            editedMap.put(f, edited);
            if (edited) {
                this.getParentProvider().setSubDirty(true);
            }
        }
    }

    public void clearEdited() {
        // Drops all edited flags at once; save calls this only after all checks and internalsave
        // succeed.
        editedMap.clear();
    }

    public boolean isNue() {
        return nue;
    }

    public void setNue(boolean value) {
        // Like setEdited, only a change to true propagates the dirty mark to the parent.
        if (nue != value) {
            nue = value;
            if (value) {
                this.getParentProvider().setSubDirty(true);
            }
        }
    }

    /**
     * Hook called by save after the required-field and duplicate-key checks pass; empty here.
     */
    public void internalsave() {
    }

    // Returns the first required field without a value
    public Field getErroneousField() {
        // Fields are checked in level order, and only the first missing one is reported.
        for (Field f : getLevel().getFields()) {
            if (f.isRequired()) {
                if (getValue(f.getName()) == null) {
                    return f;
                }
            }
        }
        return null;
    }

    // Check if there exists more items in list with same key as this.
    public Boolean isDuplicateKey() {
        // Compares against all siblings at this item's level under the same parent. Key comparison
        // is exact and case-sensitive. The loop direction does not affect the result.
        List<LevelItem> lis = getParentProvider().getLevelItemsAtSubLevel(getLevel().getLevelName());

        int iStart = lis.size() - 1;
        for (int i = iStart; i >= 0; i--) {
            LevelItem li = lis.get(i);
            if (!li.equals(this) && li.getKey().equals(this.getKey())) {
                return true;
            }
        }

        return false;
    }
    
    @Override
    public void save(LevelItemSaveNotify notify) {
        // The exception is held rather than thrown at once, so edited and new flags are cleared
        // only when every check succeeded.
        LevelItemSaveException e = null;
        // Clean items skip all checks and go straight to super.save.
        if (this.getIsdirty()) {
            try {
                // Check for missing values
                Field f = getErroneousField();
                if (f != null) {
                    String fd = "'" + f.getDescription() + "'";
                    // The message comes from the resource bundle, filled with the quoted field
                    // description.
                    String s = NbBundle.getMessage(LevelItem.class, "LEVELITEM_FIELD_FILLED", fd);
                    throw new LevelItemSaveException(s);
                }

                // Check for duplicate keys
                if (this.isDuplicateKey()) {
                    String skey = "'" + getKeyAsString() + "'";
                    String address = "'" + this.getParentProvider().getAddress() + "'";
                    String s = NbBundle.getMessage(LevelItem.class, "LEVELITEM_KEY_DUPLICATE", skey, address);
                    throw new LevelItemSaveException(s);
                }
                
                this.internalsave();
            } catch (LevelItemSaveException ex) {
                e = ex;
            }

            if (e == null) {
                this.clearEdited();
                this.setNue(false);
            }
        }

        if (e != null) {
            // A failed check is rethrown before super.save, so that call is reached only after a
            // successful check or for a clean item.
            throw e;
        }

        super.save(notify);
    }

    public void delete() {
        // Deletion is handled entirely by the parent provider's onDeleted.
        this.getParentProvider().onDeleted(this);
    }

    public boolean canDelete() {
        LevelItemImpl impl = getLevel().getLevelItemImpl();
        return impl.canDelete(this);
    }

    @Override
    public String getKey() {
        // Returns the cached key; it is rebuilt only after setValue has reset it to null.
        if (key != null) {
            return key;
        }

        key = "";
        for (Field field : getLevel().getFields()) {
            if (field.isKey()) {
                // Key fields are read as keys in their data unit, so reference fields contribute
                // their own key, and unit-bearing fields stay independent of the display unit.
                String s = this.getValueAsKey(field.getName(), field.getDataUnit());
                if (field.getType() == Field.FieldType.ftTimeStamp) {
                    s = s.replace('/', '.');
                }

                // Delimited by "-" or "."
                String sep = "";
                // No separator is added while the key so far is empty. A required field always
                // adds "-", even for an empty value, while an optional field adds "." only when
                // non-empty. Example: required "A1" and "7" with optional "b" give "A1-7.b"; with
                // the optional field empty, the result is "A1-7".
                if (!key.isEmpty()) {
                    if (field.isRequired()) {
                        sep = "-";
                    } else if (!s.isEmpty()) {
                        sep = ".";
                    }
                }
                key = key + sep + s;
            }
        }
        return key;
    }

    @Override
    public String getKeyAsString() {
        String res = "";
        for (Field field : getLevel().getFields()) {
            if (field.isKey()) {
                String s = this.getValueAsString(field.getName());

                if (field.getType() == Field.FieldType.ftTimeStamp) {
                    s = s.replace('/', '.');
                }

                // Delimited by "-" or "."
                String sep = "";
                if (!res.isEmpty()) {
                    if (field.isRequired()) {
                        sep = "-";
                    } else if (!s.isEmpty()) {
                        sep = ".";
                    }
                }
                res = res + sep + s;
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return getListDescription();
    }

    //Returns true if the field is editable, as decided by the system area
    public boolean isEditable(Field f) {
        // The field is not considered; the system area decides for every field.
        return getLevel().getSystemArea().canEdit();
    }

    public String getDynamicListKey(Field field) {
        // Without an impl, the dynamic list key is "".
        LevelItemImpl impl = getLevel().getLevelItemImpl();
        if (impl != null) {
            return impl.getDynamicListKey(this, field);
        } else {
            return "";
        }
    }

    public void setValueAsString(String f, String value) {
        setValueAsString(f, value, null);
    }

    public void setValueAsString(String f, String value, String unitFrom) {
        // Unknown fields are ignored here, whereas setValue would throw.
        Field field = getLevel().fieldByName(f);

        if (field == null) {
            return;
        }

        Object o;
        if (field.getType() == Field.FieldType.ftList) {
            // For list fields, blank text clears the value. Any other text is matched against the
            // lookup items' keys, and text with no match also writes null.
            if (value != null && value.trim().isEmpty()) {
                o = null;
            } else {
                o = lookupLevelItemByField(field, value);
            }

        } else {
            // Non-list fields are parsed by the impl according to the field type.
            o = getLevel().getLevelItemImpl().getStringAsValue(field, value);
        }
        setValue(f, o, unitFrom);
    }

    public void setValueAsInteger(String f, Integer value) {
        setValueAsInteger(f, value, null);
    }

    public void setValueAsInteger(String f, Integer value, String unitFrom) {
        Field field = getLevel().fieldByName(f);

        if (field == null) {
            return;
        }

        Object o;
        // String fields store the text form and float fields a Double. For any field type not
        // handled here, null is written, which clears the value.
        if (field.getType() == Field.FieldType.ftString) {
            o = Conversion.safeIntegertoString(value);

        } else if (field.getType() == Field.FieldType.ftFloat) {
            o = (value == null ? null : value.doubleValue());

        } else if (field.getType() == Field.FieldType.ftInt) {
            o = (Object) value;

        } else {
            o = null;
        }

        setValue(f, o, unitFrom);
    }

    private LevelItem lookupLevelItemByField(Field lookupField, String lookupValue) {

        List<LevelItem> refItems;
        if (lookupValue == null) {
            return null;
        }

        // Only text ending in a space is trimmed, and then on both ends.
        if (!lookupValue.isEmpty() && lookupValue.charAt(lookupValue.length() - 1) == ' ') {
            lookupValue = lookupValue.trim();
        }

        // The candidates come from the impl or from the field's lookup lists; see getValueList.
        refItems = this.getValueList(lookupField);
        if (refItems == null) {
            System.out.println("Reference item doesnt exist for " + lookupField + " and value " + lookupValue);
            return null;
        }

        //Check the key value of all item 
        for (LevelItem item : refItems) {
            // Keys are matched without regard to case, and the first match in list order wins.
            if (lookupValue.equalsIgnoreCase(item.getKey())) {
                return item;
            }
        }

        return null;
    }

    public static LevelItem lookupLevelItemByField(IEntryFramework ef, String refSystem, String refField, String lookupField, String lookupValue, Boolean exact, Boolean valid) {
        // Resolves the reference items at refSystem/refField, then matches on lookupField.
        return lookupLevelItemByField(getRefLevelItems(ef, refSystem, refField), lookupField, lookupValue, exact, valid);
    }

    public static LevelItem lookupLevelItemByField(IEntryFramework ef, String refSystem, String refField, String lookupField, String lookupValue) {
        // Defaults to an exact match and to including invalid items.
        return lookupLevelItemByField(ef, refSystem, refField, lookupField, lookupValue, true, false);
    }

    //Lookup method for general usage.
    public static LevelItem lookupLevelItemByField(List<LevelItem> items, String lookupField, String lookupValue) {
        // Defaults to an exact match and to including invalid items.
        return lookupLevelItemByField(items, lookupField, lookupValue, true, false);
    }

    //Lookup method for general usage.
    public static LevelItem lookupLevelItemByField(List<LevelItem> items, String lookupField, String lookupValue, Boolean exact, Boolean valid) {
        // A first pass looks for a case-insensitive equal value. With exact false, a second pass
        // takes the shortest value that starts with the lookup text, and ties keep the earlier
        // item. Example: "co" against "cod" and "coalfish" returns "cod". With valid true, both
        // passes skip items whose isValid is false.
        if (items == null) {
            return null;
        }
        //Use the lookupfield on each items in the list
        for (LevelItem item : items) {
            if (valid && !item.isValid()) {
                continue;
            }

            String s = item.getValueAsString(lookupField);
            if (s.equalsIgnoreCase(lookupValue)) {
                return item;
            }
        }

        if (exact) {
            return null;
        }

        // No exact match: take the shortest value starting with the lookup value
        LevelItem res = null;
        for (LevelItem item : items) {
            if (valid && !item.isValid()) {
                continue;
            }
            String s = item.getValueAsString(lookupField);
            if (s.toLowerCase().startsWith(lookupValue.toLowerCase())) {
                if ((res == null) || (res.getValueAsString(lookupField).length() > s.length())) {
                    res = item;
                }
            }
        }
        return res;
    }

    public static LevelItem lookupLevelItemByKey(IEntryFramework ef, String refSystem, String refField, String lookupKey) {
        // Resolves the reference items as in lookupLevelItemByField, then matches them by key.
        return lookupLevelItemByKey(getRefLevelItems(ef, refSystem, refField), lookupKey);
    }

    public Boolean isValid() {
        // Without an impl, every item counts as valid.
        LevelItemImpl impl = getLevel().getLevelItemImpl();
        if (impl != null) {
            return impl.isValid(this);
        } else {
            return true;
        }
    }

    public List<LevelItem> getRefLevelItems(IEntryFramework ef, String refField) {
        // Uses the reference system of this item's own system area.
        return getRefLevelItems(ef, getLevel().getSystemArea().getRefSystem(), refField);
    }

    public static List<LevelItem> getRefLevelItems(IEntryFramework ef, String refSystem, String refField) {
        // The level part of the address is the field name itself, so refSystem "R" and refField
        // "species" look up "R/species".
        String refLevel = refField;

        String subAddress = refLevel;
        String lookupAddress = refSystem + "/" + subAddress; //Lookup address, pointing to the correct refsystem
        return ef.getSubLevelItemsByAdressAndField(lookupAddress, refField);
    }

    public List<String> resolveLookupList(String f) {
        // Without an impl, no lookup lists are resolved and null is returned.
        LevelItemImpl impl = getLevel().getLevelItemImpl();
        if (impl != null) {
            return impl.resolveLookupList(this, f);
        } else {
            return null;
        }
    }

    public List<LevelItem> getValueList(Field field) {
        // The impl's own list takes priority. Otherwise the items of each lookup list are
        // concatenated, and lists that resolve to null are skipped. A static field uses its single
        // lookup list, and a dynamic field uses every resolved list. Null is returned only if no
        // list names are available.
        List<LevelItem> res = null;

        LevelItemImpl impl = getLevel().getLevelItemImpl();
        if (impl != null) {
            res = impl.getValueList(this, field);
            if (res != null) {
                return res;
            }
        }

        List<String> lookupLists = Arrays.asList(field.getLookupList());
        if (field.isDynamicList()) {
            lookupLists = resolveLookupList(field.getName());
        }
        if (lookupLists != null && !lookupLists.isEmpty()) {
            res = new ArrayList<LevelItem>();
            for (String ll : lookupLists) {
                List<LevelItem> l = getRefLevelItems(getEf(), ll);
                if (l == null) {
                    continue;
                }
                res.addAll(l);
            }
        }
        return res;
    }

    // Get a (cross-system) list of tags for this level item
    public Set<String> getTags() {
        // Splits the "tag" text on commas without trimming, so an empty tag field yields a set
        // holding one empty string.
        return new HashSet<String>(Arrays.asList(this.getValueAsString("tag").split(",")));
    }

    // Gets root item of toplevelprovider
    public LevelItem findRootLevelItem() {
        // Stops at the first item whose parent is not a LevelItem; this gives the same result as
        // getTopLevelItem, found by a loop instead of recursion.
        LevelItem root;
        ILevelItemProvider pr;
        for (root = this; root != null; root = (LevelItem) pr) {
            pr = root.getParentProvider();
            if (!(pr instanceof LevelItem)) {
                break;
            }
        }
        return root;
    }

    // Get Key if there is an item, return null if item is null
    public static String getKey(LevelItem li) {
        // Null-safe key access; a null item gives null.
        if (li != null) {
            return li.getKey();
        } else {
            return null;
        }
    }

    public static boolean hasSameContent(LevelItem item1, LevelItem item2) {
        // True when checkContent records no differences, including differences in sub items.
        List<String> errors = new ArrayList<String>();
        checkContent(item1, item2, errors);
        return errors.isEmpty();
    }
    
    public static void checkProviderContent(ILevelItemProvider item1, ILevelItemProvider item2, List<String> errors) {
        // Check for items in 2 that are missing in 1
        for(Level l : item2.getSubLevels()) {
            List<LevelItem> l1 = item1.getSortedLevelItemsAtSubLevel(l.getLevelName());
            List<LevelItem> l2 = item2.getSortedLevelItemsAtSubLevel(l.getLevelName());
            for(LevelItem li2 : l2) {
                LevelItem li1 = lookupLevelItemByKey(l1, li2.getKey());
                if (li1 == null) {
                    errors.add("Level '" + l.getLevelName()+ "', Item '" + li2.getKey() + "' appears in list 2, but not in list 1.");
                }
            }            
        }        
        
        // The second pass reports items missing from provider 2 and recursively compares each pair
        // matched by key.
        for(Level l : item1.getSubLevels()) {
            List<LevelItem> l1 = item1.getSortedLevelItemsAtSubLevel(l.getLevelName());
            List<LevelItem> l2 = item2.getSortedLevelItemsAtSubLevel(l.getLevelName());
            for(LevelItem li1 : l1) {
                LevelItem li2 = lookupLevelItemByKey(l2, li1.getKey());
                if (li2 == null) {
                    errors.add("Level '" + l.getLevelName()+ "', Item '" + li1.getKey() + "' appears in list 1, but not in list 2.");
                } else {
                    checkContent(li1, li2, errors);
                }
            }
        }        
    }
    
    // Compares item1 with item2. 
    public static void checkContent(LevelItem item1, LevelItem item2, List<String> errors) {  
        // A missing item or a level mismatch records one error and stops, so no fields or sub
        // items are compared.
        if ((item1==null) || (item2==null)) {
            errors.add("item1 or item2 is missing");
            return;
        }
        if (!item1.getLevel().getLevelName().equals(item2.getLevel().getLevelName())) {
            errors.add("Item " + item1.getAddress() + " and " + item2.getAddress()  + " points to different level");
            return;
        }
        
        for (Field f : item1.getLevel().getFields()) {
            // Derived and transparent fields are skipped because their values are computed and not
            // stored.
            if (!f.isDerived() && !f.isTransparent()) {
                Object v1 = item1.getValue(f.getName());
                Object v2 = item2.getValue(f.getName());
                // Two references count as equal when they point to the same address, even if they
                // are different objects.
                if ((v1 != null) && (v2 != null) && (v1 instanceof LevelItem) && (v2 instanceof LevelItem) && (((LevelItem) v1).getAddress().equals(((LevelItem) v2).getAddress()))) {
                } else if ((v1 != null || v2 != null) && (v1 == null || !v1.equals(v2))) {
                    // Dates that differ but format to the same date (ftDate) or time (ftTime) are
                    // not reported.
                    if ((f.getType() == Field.FieldType.ftDate) && (IMRdate.formatDate((Date) v1).equals(IMRdate.formatDate((Date) v2)))) {
                    } else if ((f.getType() == Field.FieldType.ftTime) && (IMRdate.formatTime((Date) v1).equals(IMRdate.formatTime((Date) v2)))) {
                    } else {                        
                        errors.add("Level '" + item1.getLevel().getLevelName() + "', Item '" + item1.getKey() + "', Field '" + f.getName()+"', Value '"+item1.getValueAsKey(f.getName()) + "' <> '" + item2.getValueAsKey(f.getName()) + "'");
                    }
                }
            }
        }          
        // After the fields, the sub items of both items are compared.
        checkProviderContent(item1, item2, errors);
    }
    
    // Copy content
    public static void copy(LevelItem itemFrom, LevelItem itemTo) {
        // Does nothing unless both items exist and their levels share a name.
        if ((itemFrom==null) || (itemTo==null)) {
            return;
        }
        if (!itemFrom.getLevel().getName().equals(itemTo.getLevel().getName())) {
            return;
        }
        
        for (Field f : itemFrom.getLevel().getFields()) {
            // Derived, transparent and user-key fields are not copied. Copying goes through
            // setValue, so the target gets edited flags and update events like a user edit would.
            if (!f.isDerived() && !f.isTransparent() && !f.isUserKey()){
                if (f.getType().equals(Field.FieldType.ftList)) {
                    // List fields are copied by key text, so setValueAsString resolves the
                    // reference again in the target's own lookup lists.
                    String v1 = itemFrom.getValueAsKey(f.getName());
                    itemTo.setValueAsString(f.getName(), v1);
                } else {
                    Object v1 = itemFrom.getValue(f.getName());
                    itemTo.setValue(f.getName(), v1);
                }
            }
        }
        
        for(Level l : itemFrom.getLevel().getSubLevels()) {
            List<LevelItem> l1 = itemFrom.getLevelItemsAtSubLevel(l.getLevelName());
            for(LevelItem li1 : l1) {
                // A new sub item is inserted for each source sub item and filled recursively.
                // Existing sub items of the target are not removed here.
                LevelItem li2 = itemTo.insertLevelItem(l.getLevelName()); 
                LevelItem.copy(li1, li2);                 
            }
        }
    }
               
    public boolean fieldIsList(Field f) {
        // Whether a field acts as a list is decided by the impl for this item.
        LevelItemImpl impl = getLevel().getLevelItemImpl();
        return impl.fieldIsList(this, f);
    }

    // To be implemented in subclasses
    public void onBeforeSave() {
    }    
    
    public Date getSourceDate() {
        // The source date comes from the impl for this item.
        LevelItemImpl impl = getLevel().getLevelItemImpl();
        return impl.getSourceDate(this);        
    }
    
    public void getActionsForField(Field f, List<Action> actions) {
        // Without an impl, the actions list is left as it was.
        LevelItemImpl impl = getLevel().getLevelItemImpl();
        if (impl != null) {
            impl.getActionsForField(this, f, actions);
        }        
    }

    public LevelItem getTopLevelItem() { //returns toplevel LevelItems for recursive LevelItems
        // Climbs recursively through LevelItem parents and returns the highest one.
        if ((getParentProvider() != null) && (getParentProvider() instanceof LevelItem)) {
            return ((LevelItem) getParentProvider()).getTopLevelItem();
        }
        return this;    
    }
}
