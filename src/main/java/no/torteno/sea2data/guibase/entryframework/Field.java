/*
 * Field describes one column of a Level: its value type, its key, required, derived and hidden
 * flags, its units, formula, lookup list and decimal count. load fills these from a field
 * definition element. saveConfig and loadConfig persist only the user-adjustable subset: hidden,
 * display unit, copy mark value and view index. loadConfig reads viewable and availableUnits, so
 * it must run after load to respect the definition. Descriptions come from the system area's
 * NbBundle resources, keyed by level and field name, and fall back to reference data for list
 * fields or to the stored description.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.Date;

import no.torteno.sea2data.core.util.IMRXML;
import no.torteno.sea2data.imrbase.level.IField;
import no.torteno.sea2data.imrbase.util.Conversion;

import org.dom4j.Element;
import org.openide.util.NbBundle;

public class Field extends NameSupport implements IField {

    public enum FieldType {
        ftInt, ftFloat, ftDate, ftTime, ftTimeStamp, ftList, ftString, ftBoolean, ftIcon
    };
    private Level level;

    /**
     * Writes the four user-adjustable settings as attributes of elm; Level.saveConfig calls this
     * on an element that already carries the field name.
     */
    void saveConfig(Element elm) {
        IMRXML.safeAddAttribute(elm, PROP_HIDDEN, hidden);
        IMRXML.safeAddAttribute(elm, PROP_DISPLAYUNIT, displayUnit);
        IMRXML.safeAddAttribute(elm, PROP_COPYMARKVALUE, copyMarkValue);
        IMRXML.safeAddAttribute(elm, PROP_VIEWINDEX, viewIndex);
    }

    void loadConfig(Element elm) {
        // A field whose definition is not viewable stays hidden whatever the stored setting says.
        // Otherwise the stored attribute wins, with the current hidden value as its default, which
        // is why hidden must be non-null here.
        hidden = !viewable || Boolean.valueOf(IMRXML.safeAttr(elm, PROP_HIDDEN, hidden.toString()));
        displayUnit = IMRXML.safeAttr(elm, PROP_DISPLAYUNIT, displayUnit);
        // Same rule as in load: without alternative units, a stored display unit is discarded.
        if (availableUnits == null || availableUnits.isEmpty()) {
            // hvis enheten er lÃ¥st
            displayUnit = null;
        }
        copyMarkValue = IMRXML.safeAttr(elm, PROP_COPYMARKVALUE, copyMarkValue);
        viewIndex = Conversion.safeStringtoIntegerNULL(IMRXML.safeAttr(elm, PROP_VIEWINDEX, viewIndex));
    }

    @Override
    public Boolean isViewable() {
        return viewable;
    }

    public Field(Level level) {
        this(level, "", "");
    }

    public Field(Level lev, String nam, String desc) {
        super(nam, desc);
        level = lev;
    }

    public Field(Level lev, String nam, String desc, FieldType ft) {
        this(lev, nam, desc, ft, false);
    }

    /**
     * Used for built-in fields such as the reference-level code; required stays false here because
     * only load derives it from key.
     */
    public Field(Level lev, String nam, String desc, FieldType ft, boolean key) {
        this(lev, nam, desc);
        type = ft;
        this.key = key;

    }

    /**
     * Maps a definition type name, e.g. "timestamp" to ftTimeStamp; any other name gives null, and
     * s must be non-null because equals is called on it.
     */
    public static FieldType strToFieldType(String s) {
        if (s.equals("text")) {
            return Field.FieldType.ftString;
        } else if (s.equals("int")) {
            return Field.FieldType.ftInt;
        } else if (s.equals("float")) {
            return Field.FieldType.ftFloat;
        } else if (s.equals("date")) {
            return Field.FieldType.ftDate;
        } else if (s.equals("time")) {
            return Field.FieldType.ftTime;
        } else if (s.equals("timestamp")) {
            return Field.FieldType.ftTimeStamp;
        } else if (s.equals("list")) {
            return Field.FieldType.ftList;
        } else if (s.equals("boolean")) {
            return Field.FieldType.ftBoolean;
        } else {
            return null;
        }
    }

    public boolean isTransparent() {
        return transparent;
    }

    @Override
    public Field load(Element elm) {

        // Numeric and type attributes are applied only when present, so the defaults (length 0,
        // ftString) survive a missing attribute; Integer.valueOf throws NumberFormatException on
        // non-numeric text.
        String lengthValue = elm.attributeValue("length");
        if (lengthValue != null) {
            length = Integer.valueOf(lengthValue);
        }
        String typeValue = elm.attributeValue("type");
        if (typeValue != null) {
            type = strToFieldType(typeValue);
        }
        id = elm.attributeValue("id");
        if (id == null) {
            id = "";
        }
        listName = elm.attributeValue("listname");
        // Boolean.valueOf(null) is false, so absent flags read as false. key must be read before
        // required, which falls back to it: key="true" with no required attribute makes the field
        // required.
        key = Boolean.valueOf(elm.attributeValue("key"));
        hidden = Boolean.valueOf(elm.attributeValue("hidden"));
        String req = elm.attributeValue("required");
        required = req != null ? Boolean.valueOf(req) : key;
        derived = Boolean.valueOf(elm.attributeValue("derived"));
        String viewableValue = elm.attributeValue("viewable");
        viewable = viewableValue != null ? Boolean.valueOf(viewableValue) : true;
        userKey = Boolean.valueOf(elm.attributeValue("userkey"));
        dynamicList = Boolean.valueOf(elm.attributeValue("dynamiclist"));
        transparent = Boolean.valueOf(elm.attributeValue("transparent"));
        inputText = Boolean.valueOf(elm.attributeValue("inputtext"));
        formula = elm.attributeValue("formula");
        dataUnit = elm.attributeValue("dataunit");
        displayUnit = elm.attributeValue("displayunit");
        availableUnits = elm.attributeValue("availableunits");
        // The display unit is kept only when availableunits lists alternatives; otherwise it is
        // cleared, so getDescription adds no unit suffix.
        if (availableUnits == null || availableUnits.isEmpty()) {
            // hvis enheten er lÃ¥st
            displayUnit = null;
        }

        setAlias(elm.attributeValue("alias"));
        lookupList = elm.attributeValue("lookuplist");
        defaultValue = elm.attributeValue("defaultValue");
        String ndecValue = elm.attributeValue("ndec");
        if (ndecValue != null) {
            ndec = Integer.valueOf(ndecValue);
        }
        return (Field) super.load(elm);

    }

    @Override
    public Level getLevel() {
        return (level != null) ? level : null;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public int getLength() {
        return length;
    }

    public String getTooltipDescription() {
        // The tooltip key inserts "long", e.g. level "station" and field "depth" give
        // "station.long.depth"; any lookup failure falls back to getDescription, unit suffix
        // included.
        String code = this.getLevel().getLevelName() + ".long." + this.getName();
        try {
            return NbBundle.getMessage(getLevel().getSystemArea().getClass(), code);
        } catch (Exception e) {
            return getDescription();
        }

    }

    @Override
    public String getDescription() {
        return getDescription(true);
    }

    @Override
    public String getLevelFieldName() {
        return this.getLevel().getLevelName() + "." + this.getName();
    }

    @Override
    public String getLevelLetterFieldName() {
        // Uses only the first letter of the level name, e.g. "station" and "depth" give "s.depth";
        // the level name must be non-empty.
        return this.getLevel().getLevelName().charAt(0) + "." + this.getName();
    }

    public String getDescription(Boolean withUnit) {
        // The resource key is "<level>.<field>", looked up in the bundle of the system area's
        // class; NbBundle.getMessage throws when the key is missing, which sends control to the
        // fallbacks below.
        String code = getLevelFieldName();
        String s;
        try {
            s = NbBundle.getMessage(getLevel().getSystemArea().getClass(), code);
        } catch (Exception e) {
            // Checking if reference data
            if (getType().equals(FieldType.ftList) && super.getDescription().isEmpty()) {
                // A list field with no description of its own names a reference table at
                // "<refSystem>/<fieldName>". The table's description is returned, or the
                // upper-cased field name when no table is found. Either way this returns early,
                // without a unit suffix.
                final String refSystem = getLevel().getSystemArea().getRefSystem();
                final String refLevel = getName();
                final String address = refSystem + "/" + refLevel;
                final LevelItem table = getLevel().getSystemArea().getEf().getLevelItemByAdress(address);
                return table != null ? table.getValueAsString("description") : refLevel.toUpperCase();
            }
            s = super.getDescription();
        }
        // Appends the display unit in parentheses, e.g. "Length" with unit "cm" becomes "Length
        // (cm)"; getFieldDescription passes false to get the bare text.
        if (withUnit && (displayUnit != null && !displayUnit.isEmpty())) {
            s += " (" + displayUnit + ")";
        }
        return s;
    }

    public FieldType getType() {
        return type;
    }

    public boolean isKey() {
        return key;
    }

    public Boolean getHidden() {
        // User key fields count as hidden, and in isDerived as derived, regardless of their own
        // flags.
        return hidden || isUserKey();
    }

    public boolean isDerived() {
        return derived || isUserKey();
    }

    public Boolean isDynamicList() {
        return dynamicList;
    }

    public String getFormula() {
        return formula;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Gives the initial value for a new entry by type; date, time and timestamp fields get the
     * current time on each call, and list, boolean and icon fields get null.
     */
    Object getDefault() {
        if (type.equals(FieldType.ftString)) {
            return "";
        } else if (type.equals(FieldType.ftInt)) {
            return 0;
        } else if (type.equals(FieldType.ftFloat)) {
            return 0.0;
        } else if (type.equals(FieldType.ftDate)
            || type.equals(FieldType.ftTime)
            || type.equals(FieldType.ftTimeStamp)) {
            return new java.util.Date();
        } else {
            return null;
        }
    }

    /**
     * @return the default
     */
    String getDefaultValue() {
        return defaultValue;
    }
    public final static String PROP_HIDDEN = "hidden";
    private String listName;
    private boolean key = false;
    private boolean required = false;
    private boolean derived = false;
    private boolean userKey = false;
    private String formula = "";
    private String dataUnit = null;
    private String dateTimeFormat = "";
    private int length = 0;
    private FieldType type = FieldType.ftString;
    private String displayUnit = "";
    private String availableUnits = "";
    private String lookupList = "";
    public final static String PROP_DISPLAYUNIT = "displayunit";
    /**
     * Must stay non-null, because loadConfig calls toString on it to get its default.
     */
    private Boolean hidden = false;
    private Boolean viewable = true;
    private String id;

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String getDataUnit() {
        return dataUnit;
    }

    @Override
    public String getDisplayUnit() {
        return displayUnit;
    }

    public void setDisplayUnit(String displayUnit) {
        this.displayUnit = displayUnit;
    }

    public String getLookupList() {
        // Falls back to the field name when lookuplist was absent or empty, e.g. field "species"
        // then uses list "species".
        return lookupList != null && !lookupList.isEmpty() ? lookupList : getName();
    }

    public String getId() {
        return id;
    }

    public String getAvailableUnits() {
        return availableUnits;
    }
    private String defaultValue = null;
    private Boolean dynamicList = false;
    private Boolean inputText = false;
    private boolean transparent = false;

    public Boolean isInputText() {
        // String and date/time types always count as text input; for other types only the
        // inputtext attribute decides.
        return inputText
            || getType().equals(FieldType.ftString)
            || getType().equals(FieldType.ftDate)
            || getType().equals(FieldType.ftTime)
            || getType().equals(FieldType.ftTimeStamp);
    }
    Integer ndec = 5;

    public Integer getNdec() {
        return ndec;
    }
    public final static String PROP_COPYMARKVALUE = "copymarkvalue";
    private String copyMarkValue = null;

    /**
     * Value that are transferred when the copyMark is applied.
     *
     * @return the copyMarkValue
     */
    public String getCopyMarkValue() {
        return copyMarkValue;
    }

    /**
     * Set the copy mark value.
     *
     * @param copyMarkValue the copyMarkValue to set
     */
    public void setCopyMarkValue(String copyMarkValue) {
        this.copyMarkValue = copyMarkValue;
    }

    public final static String PROP_VIEWINDEX = "viewindex";
    private Integer viewIndex = null;

    /**
     * Index in viewable.
     *
     * @return the viewIndex
     */
    public Integer getViewIndex() {
        return viewIndex;
    }

    /**
     * Set the viewIndex in viewable.
     *
     * @param viewIndex the viewIndex to set
     */
    public void setViewIndex(Integer viewIndex) {
        this.viewIndex = viewIndex;
    }

    public void setDerived(boolean derived) {
        this.derived = derived;
    }

    public boolean isUserKey() {
        return userKey;
    }

    @Override
    public String getFieldDescription() {
        return getDescription(false);
    }

    @Override
    public String getFieldName() {
        return getName();
    }
}
