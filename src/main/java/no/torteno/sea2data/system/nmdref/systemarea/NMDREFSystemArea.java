/*
 * Manages the reference tables of the NMD-REF system area and supplies them as the items of its
 * "table" sub-level. getWorkspaceTables builds that list lazily and caches it, choosing how by the
 * data source of the NMDBIO system area. For standalone, memory and API sources it reads the
 * workspace ref.xml, first replacing it with the bundled copy when it is missing or older than
 * NMDREF_VERSION. For a database source it makes one TableLevelItem per "table" sub-level. The
 * readingRef flag, set only while XML is being read, makes getInternalLevelItemsAtSubLevel fall
 * back to the base class so the reader does not re-enter getWorkspaceTables.
 */
package no.torteno.sea2data.system.nmdref.systemarea;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;

import no.torteno.sea2data.core.util.IMRXML;
import no.torteno.sea2data.guibase.entryframework.EntryFrameworkException;
import no.torteno.sea2data.guibase.entryframework.EntryFrameworkHelper;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemSaveNotify;
import no.torteno.sea2data.guibase.entryframework.NullItem;
import no.torteno.sea2data.guibase.entryframework.SystemArea;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.system.nmdbio.systemarea.NBSADataSourceType;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.levelitem.TableLevelItem;

import org.apache.commons.io.IOUtils;
import org.dom4j.Element;
import org.openide.util.Exceptions;

public class NMDREFSystemArea extends SystemArea {

    public static final String NMDREF = "NMD-REF";
    // Path to images in saves
    private String imagePath = "";
    // TaxaCode table
    private String taxaCodeTable = "DEFAULT";
    /**
     * Like the other settings, this value is written by saveConfig and restored by loadConfig.
     */
    private String taxaCodeHeader = "DEFAULT";
    private String localeLanguage = "NO";
    /**
     * Null means no override; read only by getTaxaCodeTableTranslated.
     */
    private String overridetaxaCodeTable = null;
    /**
     * True only inside the try blocks that read XML, and reset in their finally blocks.
     */
    private boolean readingRef = false;
    // Default version 
    public static final String NMDREF_VERSION = "1.0.56";
    /**
     * These attribute names are shared by loadConfig and saveConfig, so changing one stops configs
     * that were already saved from loading that setting.
     */
    private static final String PROP_IMAGEPATH = "imagepath";
    private static final String PROP_TAXACODETABLE = "taxacodetable";
    private static final String PROP_TAXACODEHEADER = "taxacodeheader";
    private static final String PROP_LOCALELANGUAGE = "localeLanguage";

    public NMDREFSystemArea(IEntryFramework ef) {
        super(ef, NMDREF_VERSION);
    }

    /**
     *
     * @param f
     * @return version
     */
    public String pickVersionFromRefFile(File f) {
        // Streams the file with StAX and stops at the first start element whose local name equals
        // getName(). It returns that element's "version" attribute, or "" when the attribute is
        // missing, no element matches, or any exception occurs.
        InputStream in = null;
        try {
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            // Turns off external entity resolution, so the parser does not fetch entities the file
            // refers to.
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            in = new FileInputStream(f);
            XMLEventReader eventReader = inputFactory.createXMLEventReader(in);
            while (eventReader.hasNext()) {
                XMLEvent event = eventReader.nextEvent();
                if (event.isStartElement()) {
                    String elmName = event.asStartElement().getName().getLocalPart();
                    // Looking for the system area element and its version attribute
                    if (elmName.equals(getName())) {
                        Attribute versionAtt = event.asStartElement().getAttributeByName(new QName("version"));
                        if (versionAtt != null) {
                            return versionAtt.getValue();
                        } else {
                            return "";
                        }
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        return "";
    }

    /**
     * Returns null when the framework has no NMDBIO area. The cast assumes that the area under
     * that name is an NMDBIOSystemArea.
     */
    private NBSADataSourceType getDataSourceType() {
        // Depends on datasourc in NMDBIOSystemArea
        NMDBIOSystemArea area = (NMDBIOSystemArea) getEf().getSystemAreaByName(NMDBIOSystemArea.NMDBIO);
        if (area != null) {
            return area.getDataSourceType();
        }
        return null;
    }

    /**
     * With no known data source every is* predicate below is false, and getWorkspaceTables then
     * leaves the cache unset.
     */
    private boolean isDataSourceType(NBSADataSourceType type) {
        // Decide behaviour depending on datasource of combined system
        NBSADataSourceType ds = getDataSourceType();
        if (ds == null) {
            return false;
        }
        return ds.equals(type);
    }

    private boolean isStandAlone() {
        return isDataSourceType(NBSADataSourceType.STANDALONE);
    }

    private boolean isDatabase() {
        return isDataSourceType(NBSADataSourceType.DATABASE);
    }

    private boolean isMemory() {
        return isDataSourceType(NBSADataSourceType.MEMORY);
    }

    private boolean isAPI() {
        return isDataSourceType(NBSADataSourceType.API);
    }

    /**
     * Compares versions as dot-free integers. For example, a file at "1.0.57" gives 1057, which is
     * at least 1056, so the file is kept and not overwritten.
     */
    Boolean versionIsOk(File fRef) {
        Integer versionAtFile = Conversion.safeStringtoInteger(pickVersionFromRefFile(fRef).replace(".", ""));
        Integer versionRequired = Conversion.safeStringtoInteger(getVersion().replace(".", ""));
        return versionAtFile >= versionRequired;
    }

    /**
     * Cache filled by getWorkspaceTables, cleared by resetWorkSpaceTables and replaced by readXML.
     */
    List<LevelItem> workspaceTables = null;
    /**
     * When false, standalone, memory and API sources get a new empty list on each call, and
     * nothing is cached.
     */
    Boolean loadWorkspace = true;

    public List<LevelItem> getWorkspaceTables() {
        if (workspaceTables == null) {
            if (isStandAlone() || isMemory() || isAPI()) {
                // Read workspace
                if (!loadWorkspace) {
                    return new ArrayList<>();
                }
                // The previous silent flag is restored in finally, so a failed read does not leave
                // the framework silent.
                boolean oldSilent = getEf().isSilent();
                getEf().setSilent(true);
                try {
                    readingRef = true;
                    // Read xml - check if version is new enough
                    File fRef = EntryFrameworkHelper.getXMLPathByWorkspaceFolder("reference", "ref");
                    // Overwrites the workspace ref file with the bundled ref.xml when the file is
                    // absent or its version is too old, so the read below always finds a file.
                    if (!fRef.exists() || !versionIsOk(fRef)) {
                        try {
                            IOUtils.copy(getClass().getResourceAsStream("/no/torteno/sea2data/system/nmdbio/factory/ref.xml"), new FileOutputStream(fRef));
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                    // Loads the "reference"/"ref" workspace file into this area's levelItemsMap.
                    // The "table" entry is taken from that map afterwards.
                    EntryFrameworkHelper.readXml(this, "reference", "ref", false, false);
                } finally {
                    // Reset silent
                    readingRef = false;
                    getEf().setSilent(oldSilent);
                }
                // Fetch table record
                workspaceTables = levelItemsMap.get("table");
            } else if (isDatabase()) {
                // level table -> Table
                Level level = getSubLevel("table");
                List<LevelItem> tables = new ArrayList<>();
                for (Level tableLevel : level.getSubLevels()) {
                    tables.add(new TableLevelItem(this, level, tableLevel.getLevelName()));
                }
                workspaceTables = tables;
            }
            // Runs once per cache fill, for either branch, so each table's empty item is set
            // before the list is returned.
            transferEmptyCodesToLevels();
        }
        return workspaceTables;
    }

    // Used for manually reading (user defined) xml-file, returns in workspaceTables
    public void readXML(String fileName) {
        boolean oldSilent = getEf().isSilent();
        getEf().setSilent(true);
        try {
            readingRef = true;
            // the file's tables replace the loaded ones
            levelItemsMap.remove("table");
            EntryFrameworkHelper.readXml(this, new File(fileName), false, false, false, null);
        } finally {
            readingRef = false;
            getEf().setSilent(oldSilent);
        }
        workspaceTables = levelItemsMap.get("table");
    }

    /**
     * Clearing both the base cache and the table list makes the next getWorkspaceTables call load
     * everything again.
     */
    public void resetWorkSpaceTables() {
        resetCache();
        workspaceTables = null;
    }

    @Override
    public List<LevelItem> getInternalLevelItemsAtSubLevel(String sublevel) {
        // Sends "table" requests to the cached workspace tables. While a read is running, the base
        // items are returned instead, which avoids recursion.
        if (sublevel.equals("table") && !readingRef) {
            return getWorkspaceTables();
        }
        return super.getInternalLevelItemsAtSubLevel(sublevel);
    }

    @Override
    public void activate() {
        super.activate();
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void loadConfig(Element melm) {
        // Each attribute falls back to the current value when it is absent. The language is then
        // applied to the JVM default locale.
        imagePath = IMRXML.safeAttr(melm, PROP_IMAGEPATH, imagePath);
        taxaCodeTable = IMRXML.safeAttr(melm, PROP_TAXACODETABLE, taxaCodeTable);
        taxaCodeHeader = IMRXML.safeAttr(melm, PROP_TAXACODEHEADER, taxaCodeHeader);
        localeLanguage = IMRXML.safeAttr(melm, PROP_LOCALELANGUAGE, localeLanguage);
        resetLocale(localeLanguage);
    }

    @Override
    public void saveConfig(Element melm) {
        IMRXML.safeAddAttribute(melm, PROP_IMAGEPATH, imagePath);
        IMRXML.safeAddAttribute(melm, PROP_TAXACODETABLE, taxaCodeTable);
        IMRXML.safeAddAttribute(melm, PROP_TAXACODEHEADER, taxaCodeHeader);
        IMRXML.safeAddAttribute(melm, PROP_LOCALELANGUAGE, localeLanguage);

    }

    /**
     * Makes the first available locale whose language matches, ignoring case, the JVM default. For
     * example, "NO" matches a locale with language "no". With no match the default is left
     * unchanged.
     */
    public static void resetLocale(String language) {
        // Reset locale
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getLanguage().equalsIgnoreCase(language)) {
                Locale.setDefault(locale);
                break;
            }
        }
    }

    public String getLocaleLanguage() {
        return localeLanguage;
    }

    public void setLocaleLanguage(String localeLanguage) {
        // Only an actual change resets the locale and calls updateBySettings on the framework.
        if (!localeLanguage.equals(this.localeLanguage)) {
            this.localeLanguage = localeLanguage;
            resetLocale(localeLanguage);
            getEf().updateBySettings();
        }
    }

    public String getTaxaCodeHeader() {
        return taxaCodeHeader;
    }

    public void setTaxaCodeHeader(String taxaCodeHeader) {
        this.taxaCodeHeader = taxaCodeHeader;
    }

    public String getTaxaCodeTable() {
        return taxaCodeTable;
    }

    /**
     * Returns the override whenever the framework is silent. When it is not silent, the override
     * is used only if the configured table is "DEFAULT" and the active level is "prey"; in all
     * other cases the configured table is returned.
     */
    public String getTaxaCodeTableTranslated() {
        // Override given by a single table
        if (overridetaxaCodeTable != null && getEf().isSilent()) {
            return overridetaxaCodeTable;
        }
        // Temporarily overriding in prey
        if (overridetaxaCodeTable != null && taxaCodeTable.equals("DEFAULT")
                && getEf().getActiveLevel() != null && getEf().getActiveLevel().getLevelName().equals("prey")) {
            return overridetaxaCodeTable;
        }
        return taxaCodeTable;
    }

    public void setTaxaCodeTable(String taxaCodeTable) {
        this.taxaCodeTable = taxaCodeTable;
    }

    public void setOverridetaxaCodeTable(String overridetaxaCodeTable) {
        this.overridetaxaCodeTable = overridetaxaCodeTable;
        // Outside silent mode, the NMD-REF species items are sorted again on "description_table"
        // after the override changes.
        if (!getEf().isSilent()) {
            // Resort
            getEf().getLevelItemByAdress("NMD-REF/species").sort("species", "description_table", true, false);
        }
    }

    /**
     * Builds an address such as refTable "Species" and key 123 giving
     * "SPECIES:NMD-REF/species/123". The key must not be null.
     */
    public static LevelItem lookupTableItem(IEntryFramework ef, String refTable, Object key) {
        // Lookup table - samemode as NBSAMutable getLookupTable
        String address = refTable.toUpperCase() + ":NMD-REF/" + refTable.toLowerCase() + "/" + key.toString();
        return ef.getLevelItemByAdress(address);
    }

    /**
     * The table name is used both as the sub-level in the address and as the field name.
     */
    public static List<LevelItem> getTableItems(IEntryFramework ef, String refTable) {
        // Lookup table - samemode as NBSAMutable getLookupTable
        String address = "NMD-REF/" + refTable;
        return ef.getSubLevelItemsByAdressAndField(address, refTable);
    }

    @Override
    public boolean canEdit() {
        // Reports that this area cannot be edited.
        return false;
    }

    @Override
    public void exportToXML(String directory) {
        // Export reference table
        // Hent pathname
        String wd = EntryFrameworkHelper.getWorkspaceFolder("reference");
        // The target path comes from this save dialog, which opens in the workspace reference
        // folder with "ref.xml" suggested. Cancelling writes nothing.
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(new File(wd));
        fc.setDialogTitle("Lagre referansefil");
        fc.setSelectedFile(new File("ref.xml"));
        int returnVal = fc.showSaveDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String s = fc.getSelectedFile().getPath();
            try {
                // Skriv til xml-fil NMD-REF til s
                EntryFrameworkHelper.writeXml(this, s, null);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void save(LevelItemSaveNotify notify) {
        try {
            // Runs the base save first, then writes this area to the workspace "reference"/"ref"
            // file. Failures are printed and not rethrown.
            super.save(notify);
            // Save System Area REF
            // Save reference tables to file
            EntryFrameworkHelper.writeXml(this, "reference", "ref", null, false, null);
            
        } catch (FileNotFoundException | EntryFrameworkException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public Boolean getLoadWorkspace() {
        return loadWorkspace;
    }

    public void setLoadWorkspace(Boolean loadWorkspace) {
        this.loadWorkspace = loadWorkspace;
    }

    @Override
    public List<LevelItem> getSortedLevelItemsAtSubLevel(String subLevel) {
        // Returns the items in their stored order rather than a sorted copy.
        return getLevelItemsAtSubLevel(subLevel);
    }

    private void transferEmptyCodesToLevels() {
        // One shared "Ikke observert" item is used for every table that has no blank-code row.
        NullItem notObserved = new NullItem("Ikke observert");
        for (LevelItem table : workspaceTables) {
            // The level to configure is the sub-level named by the table's "name" value.
            Level l = table.getSubLevel(table.getValueAsString("name"));
            LevelItem ni = null;
            // can run only through codeload if code exists as field
            Field fCode = l.getFieldByName("code");
            if (fCode != null) {
                for (LevelItem li : table.getLevelItemsAtSubLevel(l.getLevelName())) {
                    String v = li.getValueAsString(fCode.getName());
                    // Only codes that are empty or whitespace count, and null codes are skipped.
                    // If several rows qualify, the last one wins; for example, a row with code "
                    // " is wrapped in a new NullItem.
                    if (v != null && v.trim().isEmpty()) {
                        ni = li;
                    }
                }
            }
            // If empty code item exists use it, else use the default ("Ikke observert")
            ni = ni != null ? new NullItem(ni) : notObserved;
            l.setEmptyItem(ni);
        }

    }

    @Override
    public String getFormatVersion() {
        // A fixed format version, separate from NMDREF_VERSION and not checked against the ref
        // file.
        return "1.0.0";
    }
}
