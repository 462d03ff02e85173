package no.torteno.sea2data.guibase.entryframework;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import no.torteno.sea2data.imrbase.level.ILevel;
import no.torteno.sea2data.imrbase.level.ILevelProvider;

import org.dom4j.Element;

/**
 * A system area presents a tree view node at the root level.
 * A system area corresponds to a number of database table families that should
 * relate similar data, normally belonging to the same data collection system.
 */
public class SystemArea extends LevelItemProvider implements IName.Virtual, ILevelProvider {
    //Fields

    boolean xmlMode = false;
    List<Level> subLevels = new ArrayList<>();
    protected IEntryFramework ef;
    private NameSupport nameSupport;
    private String refSystem;

    /**
     * Stays null until setDisplayMode receives a non-null mode. After that, setDisplayMode can
     * never set it back to null.
     */
    DisplayMode mode = null;
    //Config
    protected Boolean useAutoPopup = true;
    protected Boolean unitsVisible = true;
    String version;
    String storedVersion;
    String xmlns = null;

    public SystemArea(IEntryFramework ef, String version) {
        this(ef, version, "", "");
    }

    public SystemArea(IEntryFramework ef, String version, String name, String description) {
        super(null);
        this.version = version;
        this.ef = ef;
        nameSupport = new NameSupport(name, description);
    }

    /**
     * Each child element becomes a top-level Level owned by this area, with no parent level.
     * Levels are appended to subLevels, which is not cleared first. Name and description are read
     * after the levels.
     */
    public SystemArea load(Element elm) {
        ListIterator itr = elm.elements().listIterator(0);
        // dom4j returns null for an absent attribute, so refSystem and xmlns stay null when
        // refsystem or sysns is missing.
        refSystem = elm.attributeValue("refsystem");
        xmlns = elm.attributeValue("sysns");
        while (itr.hasNext()) {
            Element levelElm = (Element) itr.next();
            subLevels.add(new Level(this, null).load(levelElm));
        }
        nameSupport.load(elm);
        return this;
    }

    @Override
    public List<Level> getSubLevels() {
        return subLevels;
    }

    /**
     * @return the ef
     */
    public IEntryFramework getEf() {
        return ef;
    }

    // implements (from Object)
    @Override
    public String toString() {
        return nameSupport.toString();
    }

    // implements IName
    @Override
    public IName getIName() {
        return nameSupport;
    }

    public void loadConfig(Element melm) {
    }

    /**
     * Store runtime information into melm
     */
    public void saveConfig(Element melm) {    // Does nothing in this implementation
    }

    public void activate() {
        // Activation goes through the framework by name, so the name must match what the framework
        // uses for lookup.
        getEf().setActiveSystemArea(getName());
    }

    public String getRefSystem() {
        return refSystem;
    }

    public SystemArea getRefSystemArea() {
        // Looks the reference area up by name. refSystem is null when the loaded element had no
        // refsystem attribute.
        return getEf().getSystemAreaByName(refSystem);
    }

    @Override
    public String getKey() {
        // Areas are keyed by name, and getXMLKey reuses this key.
        return getName();
    }

    public DisplayMode getDisplayMode() {    // Can return null
        return mode;
    }

    /**
     * If the mode changes, true is returned and onDisplayModeSet(subLevels)
     * is called recursively on all subLevels.
     * If mode is null or identical to current mode (equals), no calls are made
     * @param mode
     * @return true if the mode was changed
     */
    public boolean setDisplayMode(DisplayMode mode) {
        // A null mode, or one equal to the current mode, changes nothing, so the fields' hidden
        // flags are not recomputed.
        if (mode != null && !mode.equals(this.mode)) {
            this.mode = mode;
            onDisplayModeSet(getSubLevels());
            return true;
        }
        return false;
    }

    /**
     * When the displaymode changes, call this function to update the hidden
     * state of the fields in the given levels and their sublevels.
     * @param levels
     */
    public void onDisplayModeSet(List<Level> levels) {
        for (Level level : levels) {
            for (Field field : level.getFields()) {
                boolean hidden = field.getHidden();
                // With no mode, each field keeps its own hidden flag. With a mode, the mode's
                // visibility rule overrides it.
                if (mode != null) {
                    hidden = !mode.isVisibleField(field);
                }
                field.setHidden(hidden);
            }
            List<Level> lvsl = level.getSubLevels();
            // A null sublevel list ends the recursion on that branch.
            if (lvsl != null) {
                onDisplayModeSet(lvsl);
            }
        }
    }

    /**
     * Override to export this system area as XML into the given directory.
     * @param directory
     */
    public void exportToXML(String directory) {
    }

    /**
     * Does nothing in this implementation
     */
    public void saveConfig() {
    }

    /**
     * @return the useAutoPopup
     */
    public Boolean isUseAutoPopup() {
        return useAutoPopup;
    }

    /**
     * @param useAutoPopup the useAutoPopup to set
     */
    public void setUseAutoPopup(Boolean useAutoPopup) {
        // Compares with the stored value, which starts as true. The framework is told only when
        // the value really changes.
        boolean change = !this.useAutoPopup.equals(useAutoPopup);
        this.useAutoPopup = useAutoPopup;
        if (change) {
            getEf().updateAutoPopup();
        }
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @return the format version, empty in this implementation
     */
    public String getFormatVersion() {
        return "";
    }

    public void insertLevelItemInWorkspace(String subLevel, LevelItem item, boolean checkDuplicate) {
        // This method is overridden by children
    }

    public void postLogistic(String address, String action, String note) {
        // The short form passes null for code, old value and new value.
        postLogistic(address, action, null, null, null, note);
    }

    public void postLogistic(String address, String action, String code, String oldVal, String newVal, String note) {
        // Override in children...
    }

    public void postLogistic(String address, String action, String code, String oldVal, String newVal,
            String note, Date date, Boolean silent) {
        // Override in children...
    }

    /**
     * @return the unitsVisible
     */
    public Boolean isUnitsVisible() {
        return unitsVisible;
    }

    /**
     * @param unitsVisible the unitsVisible to set
     */
    public void setUnitsVisible(Boolean unitsVisible) {
        boolean change = !this.unitsVisible.equals(unitsVisible);
        this.unitsVisible = unitsVisible;
        if (change) {
            getEf().updateBySettings();
        }
    }

    /**
     * @return the xmlns
     */
    public String getXmlns() {
        return xmlns;
    }

    /**
     * The key identifying the items uniquely in the exported xml document
     * @return the key
     */
    public String getXMLKey() {
        return this.getKey();
    }

    @Override
    public List<ILevel> getLevels() {
        // The raw cast gives a view of the same list, not a copy, so changes made through either
        // type affect subLevels.
        return (List<ILevel>) (List) getSubLevels();
    }
}
