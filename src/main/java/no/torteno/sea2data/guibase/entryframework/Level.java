/*
 * Level is a node in the tree of levels that make up a system area. load builds it from a level or
 * reflevel element, recursing into child level elements as sub-levels and turning field elements
 * into Field objects. saveConfig and loadConfig walk the same tree to persist per-user field
 * settings, matching sub-levels and fields by name. Descriptions come from the system area's
 * NbBundle resources keyed by level name, and the ILevel methods delegate to the Level-typed
 * members.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.stream.Collectors;

import no.torteno.sea2data.core.util.IMRXML;
import no.torteno.sea2data.imrbase.level.IField;
import no.torteno.sea2data.imrbase.level.ILevel;

import org.dom4j.Element;
import org.openide.util.NbBundle;

/**
 * Class of the levels of the drill hierarchy in an object
 *
 */
public class Level extends NameSupport implements ILevel {

    /**
     * List of sublevels
     */
    List<Level> subLevels = new ArrayList<>();
    /**
     * Built on the first getSubLevelNames call and never rebuilt, so sub-levels added afterwards
     * are not reflected; load must finish first.
     */
    private transient List<String> subLevelNames = null;
    /**
     * List of fields at the level
     */
    List<Field> fields = new ArrayList<>();
    /**
     * If true, it is possible to edit
     */
    boolean canEdit = true;
    /**
     * Reference to the system area
     */
    SystemArea systemArea;
    /**
     * Reference to the level above
     */
    Level parent = null;
    /**
     * The implementation of the engine that will be used as an element of this level
     */
    LevelItemImpl levelItemImpl = new LevelItemImpl();
    /**
     * Key field is in description
     */
    boolean keyindescription = true;
    /**
     * Test Level
     */
    Boolean testLevel = false;
    /**
     * Show a progressbar
     */
    boolean progressbar = false;

    /**
     * Constructor with System Area
     *
     * @param as K System Area
     * @param l Location above
     */
    public Level(SystemArea as, Level l) {
        this(as, l, "", "");
    }

    /**
     * Constructor with System Area
     *
     * @param as K System Area
     * @param l Location above
     * @param nam Name
     * @param desc Description
     */
    public Level(SystemArea as, Level l, String nam, String desc) {
        super(nam, desc);
        systemArea = as;
        parent = l;
    }

    /**
     * Recursive check if this level or a sublevel is connected to a given name
     *
     * @param descendantLevel
     * @return true if level name = this or subevel of this.
     */
    public boolean isThisOrDescendantLevel(String descendantLevel) {
        // Case-insensitive and depth-first: for a tree station > sample > individual,
        // station.isThisOrDescendantLevel("INDIVIDUAL") is true while
        // sample.isThisOrDescendantLevel("station") is false.
        if (getLevelName().equalsIgnoreCase(descendantLevel)) {
            return true;
        }
        for (Level level : subLevels) {
            if (level.isThisOrDescendantLevel(descendantLevel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creating structures on the level with subsets and fields
     *
     * @param elm Element to create
     * @return Level
     */
    @Override
    public Level load(Element elm) {
        // A reference level gets four fixed fields before any defined in XML: code (the key),
        // description, validfrom and validto. Lookups by those names therefore find these first.
        if (elm.getName().equalsIgnoreCase("reflevel")) {
            fields.add(new Field(this, "code", "Code", Field.FieldType.ftString, true));
            fields.add(new Field(this, "description", "Description", Field.FieldType.ftString));
            fields.add(new Field(this, "validfrom", "Valid from", Field.FieldType.ftDate));
            fields.add(new Field(this, "validto", "Valid to", Field.FieldType.ftDate));
        }
        if (elm.getName().equalsIgnoreCase("level") || elm.getName().equalsIgnoreCase("reflevel")) {
            String cl = elm.attributeValue("levelItemClass");
            if (cl != null) {
                // The class named by levelItemClass is instantiated through
                // IEntryFramework.loadLevelItemImpl, so the system area and its framework must
                // already be set; without the attribute, the default LevelItemImpl is kept.
                levelItemImpl = getSystemArea().getEf().loadLevelItemImpl(cl);
            }
            String ki = elm.attributeValue("keyindescription");
            // Absent attributes give keyindescription true and testlevel and progressbar false.
            keyindescription = ki != null ? Boolean.valueOf(ki) : true;
            String tl = elm.attributeValue("testlevel");
            testLevel = tl != null ? Boolean.valueOf(tl) : false;
            setAlias(elm.attributeValue("alias"));
            String pb = elm.attributeValue("progressbar");
            progressbar = pb != null ? Boolean.valueOf(pb) : false;
        }
        // Child elements are processed in document order, so subLevels and fields keep that order;
        // elements other than level, reflevel and field are ignored.
        ListIterator itr = elm.elements().listIterator(0);
        while (itr.hasNext()) {
            Element subElm = (Element) itr.next();
            if (subElm.getName().equalsIgnoreCase("level") || subElm.getName().equalsIgnoreCase("reflevel")) {
                // Each sub-level shares this level's system area and gets this level as parent
                // before its own load recurses.
                Level subLevel = new Level(systemArea, this).load(subElm);
                subLevels.add(subLevel);
            } else if (subElm.getName().equalsIgnoreCase("field")) {
                fields.add(new Field(this).load(subElm));
            }
        }
        return (Level) super.load(elm);
    }

    public List<Field> getFields() {
        return fields;
    }

    /**
     * Exact, case-sensitive match, unlike fieldByName, which uses equalsByName; loadConfig relies
     * on this one; returns the first match or null.
     */
    public Field getFieldByName(String name) {
        for (Field field : fields) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    public List<Level> getSubLevels() {
        return subLevels;
    }

    public List<String> getSubLevelNames() {
        if (subLevelNames != null) {
            return subLevelNames;
        }
        subLevelNames = subLevels.stream().map(l -> l.getLevelName()).collect(Collectors.toList());
        return subLevelNames;
    }

    public Level getSubLevelByName(String name) {
        return getSubLevelByName(subLevels, name);
    }

    /**
     * An exception from one level's comparison is printed and that level skipped, so the search
     * goes on and returns null if nothing matches.
     */
    public static Level getSubLevelByName(List<Level> levels, String name) {
        for (Level level : levels) {
            try {
                if (level.equalsByName(name)) {
                    return level;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean canEdit(int j) {
        return canEdit;
    }

    public Field fieldByName(String s) {
        for (Field f : fields) {
            if (f.equalsByName(s)) {
                return f;
            }
        }
        return null;
    }

    public SystemArea getSystemArea() {
        return systemArea;
    }

    public LevelItemImpl getLevelItemImpl() {
        return levelItemImpl;
    }

    public boolean isKeyindescription() {
        return keyindescription;
    }

    @Override
    public String getDescription() {
        // The bundle key is the bare level name; a missing key falls back to NameSupport's
        // description.
        String code = getLevelName();
        String s;
        try {
            s = NbBundle.getMessage(getSystemArea().getClass(), code);
        } catch (Exception e) {
            s = super.getDescription();
        }
        return s;
    }

    /**
     * Writes one nested level element per sub-level, recursing, then one field element per field,
     * each tagged with a name attribute, e.g. <level name="sample"><field name="length"
     * hidden="true"/></level>.
     */
    public void saveConfig(Element elm) {
        for (Level level : getSubLevels()) {
            Element lElm = elm.addElement("level");
            IMRXML.safeAddAttribute(lElm, "name", level.getLevelName());
            level.saveConfig(lElm);
        }
        for (Field field : getFields()) {
            Element fElm = elm.addElement("field");
            IMRXML.safeAddAttribute(fElm, "name", field.getName());
            field.saveConfig(fElm);
        }
    }

    /**
     * Reverse of saveConfig: child elements are matched to sub-levels and fields by their name
     * attribute, and names that no longer exist are skipped, so stale configuration is ignored
     * rather than failing.
     */
    public void loadConfig(Element melm) {
        for (Object o : melm.elements()) {
            Element sElm = (Element) o;
            if (sElm.getName().equals("level")) {
                String n = sElm.attributeValue("name");
                Level l = getSubLevelByName(n);
                if (l != null) {
                    l.loadConfig(sElm);
                }
            } else if (sElm.getName().equals("field")) {
                String n = sElm.attributeValue("name");
                Field f = getFieldByName(n);
                if (f != null) {
                    f.loadConfig(sElm);
                }
            }
        }
    }

    public boolean isProgressbar() {
        return progressbar;
    }

    public Level getParent() {
        return parent;
    }
    /**
     * Transient, so it is left out of Java serialization; it is set from outside through
     * setEmptyItem.
     */
    private transient LevelItem emptyItem;

    public LevelItem getEmptyItem() {
        return emptyItem;
    }

    public void setEmptyItem(LevelItem emptyItem) {
        this.emptyItem = emptyItem;
    }

    @Override
    public Boolean isTestLevel() {
        return testLevel;
    }

    @Override
    public List<ILevel> getLevels() {
        // A raw cast of the same list, so callers see and share the live sub-level list.
        return (List) getSubLevels();
    }

    @Override
    public List<String> getLevelNames() {
        return getSubLevelNames();
    }

    @Override
    public ILevel getLevelByName(String name) {
        return getSubLevelByName(subLevels, name);
    }

    @Override
    public String getLevelDescription() {
        return getDescription();
    }

    @Override
    public String getLevelName() {
        return getName();
    }

    @Override
    public IField getField(String field) {
        return fieldByName(field);
    }

    @Override
    public List<IField> getLevelFields() {
        return (List) fields;
    }

    private static final String PROP_FROMSTATION = "fromstation";

}
