/*
 * Central controller of the data-entry editor. It holds the registered system areas and the
 * current selection (system area, level, provider and level item), and relays changes to
 * registered listeners. Navigation is address-based: getAdress encodes the selection as
 * LEVEL:address, with a trailing "/" when the active level lies below the active item, and
 * gotoAdress and getLevelItemByAdress parse that form back. The framework and the active item are
 * published through a NetBeans lookup. Configuration is kept as XML in the user's home directory,
 * holding each system area's settings and the current address.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JOptionPane;

import no.torteno.guibase.dialogs.IMRMessage;
import no.torteno.sea2data.core.util.IMRXML;
import no.torteno.sea2data.guibase.utils.IMRUndoManager;
import no.torteno.sea2data.guibase.utils.LookupUtil;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.InstanceContent;
import org.openide.util.lookup.ProxyLookup;
import org.xml.sax.SAXException;

public class EntryFramework implements IEntryFramework {

    private static final String DELETE_WARNING="DELETE_WARNING";
    List<IEntryFrameworkListener> listeners = new ArrayList<IEntryFrameworkListener>();
    private SystemArea activeSystemArea;
    private List<SystemArea> systemAreas = new ArrayList<SystemArea>();
    private LevelItem activeLevelItem;
    private Level activeLevel;
    private ILevelItemProvider activeProvider;
    private final InstanceContent lookupContent = new InstanceContent();
    /**
     * Slot 0 holds this framework, set in init, and slot 3 the active level item; getLookup
     * combines these two slots.
     */
    LookupUtil.InstanceLookup lookupBag[] = new LookupUtil.InstanceLookup[4];
    /**
     * When true, runtime errors caught in init and setActiveLevel(provider, level) are dropped
     * with no stack trace and no dialog.
     */
    private boolean silent = false;
    private IMRUndoManager undoManager = new IMRUndoManager();

    public EntryFramework() {
        // Every slot is filled up front, so setObject never runs on a null slot.
        for (int i = 0; i < 4; i++) {
            lookupBag[i] = new LookupUtil.InstanceLookup();
        }
    }

    @Override
    public IEntryFramework init(boolean loadConfig) {
        try {
            lookupBag[0].setObject(this);
            if (loadConfig) {
                loadConfig();
            }
        } catch (RuntimeException rte) {
            if (!isSilent()) {
                rte.printStackTrace();
                JOptionPane.showMessageDialog(null, rte.getMessage(), "Feil", JOptionPane.ERROR_MESSAGE);
            }
        }
        return this;
    }

    @Override
    public void initSystemArea(String resSetup, SystemArea sa) {
        SAXReader reader = new SAXReader();
        InputStream doc = this.getClass().getResourceAsStream(resSetup);
        Document document;
        try {
            document = reader.read(doc);

            Element root = document.getRootElement();
            // Only the first child of the root element is loaded. The SystemArea returned by load,
            // not necessarily the argument, is the one registered. A parse error is printed and
            // nothing is added.
            ListIterator itr = root.elements().listIterator(0);
            if (itr.hasNext()) {
                Element systemAreaElm = (Element) itr.next();
                sa = sa.load(systemAreaElm);
                systemAreas.add(sa);
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveConfig() {
        FileOutputStream fos = null;
        try {
            Document doc = DocumentFactory.getInstance().createDocument();
            Element editor = doc.addElement("editor");
            editor.addAttribute("adress", getAdress());
            for (SystemArea sa : getSystemAreas()) {
                Element saElm = editor.addElement("systemarea");
                IMRXML.safeAddAttribute(saElm, "name", sa.getName());
                sa.saveConfig(saElm);
            }
            fos = new FileOutputStream(getConfigPath());
            OutputFormat format = OutputFormat.createPrettyPrint();
            XMLWriter writer = new XMLWriter(fos, format);
            writer.write(doc);
            writer.flush();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private String getConfigPath() {
        return System.getProperty("user.home") + "/.s2deditor.config.xml";
    }

    @Override
    public void loadConfig() {

        //todo : sjekk at jeg har en systemArea først!
        File xml = new File(getConfigPath());
        if (xml.exists()) {
            try {
                SAXReader reader = new SAXReader();
                // The config file is read from disk; do not resolve external entities
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                Document doc = reader.read(xml);
                Element editor = doc.getRootElement();
                Iterator i = editor.elements().iterator();
                while (i.hasNext()) {
                    Element saElm = (Element) i.next();
                    SystemArea sa = getSystemAreaByName(saElm.attributeValue("name"));
                    if (sa != null) {
                        sa.loadConfig(saElm);
                    }
                }
                String adress = IMRXML.safeAttr(editor, "adress", "");
                gotoAdress(adress);

            } catch (DocumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SAXException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // If nothing became active, the first area is activated, so at least one area must be
        // registered through initSystemArea first or get(0) throws.
        if (getActiveSystemArea() == null) {
            getSystemAreas().get(0).activate();
        }


    }

    @Override
    public List<SystemArea> getSystemAreas() {
        return systemAreas;
    }

    @Override
    public SystemArea getSystemAreaByName(String name) {
        for (SystemArea sa : systemAreas) {
            if (sa.getName().equals(name)) {
                return sa;
            }
        }
        return null;
    }

    void gotoLevelDown() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void addListener(IEntryFrameworkListener explorer) {
        listeners.add(explorer);
    }

    @Override
    public void setActiveLevelItem(LevelItem levelItem) {
        if (levelItem == null) {
            if (activeLevelItem == null) {
                return;
            }
            activeProvider = null;
            activeLevel = null;
        } else {
            if (levelItem.equals(activeLevelItem) && (activeLevelItem != null && !activeLevelItem.equals(activeProvider))) {
                return;
            }
            activeProvider = levelItem.getParentProvider();
            activeLevel = levelItem.getLevel();
        }
        activeLevelItem = levelItem;
        onActiveLevelItemSelected();
    }

    public void onActiveLevelItemSelected() {
        lookupBag[3].setObject(activeLevelItem);
    }

    @Override
    public void setActiveProvider(ILevelItemProvider provider) {
        this.activeProvider = provider;
    }

    @Override
    public void reLoad() {
        // Undo history is discarded first, so no edit refers to items from before the reload.
        getUndoManager().die();
        // An edited or new active item is swapped for its root item, so the address captured next
        // points at that root.
        if (activeLevelItem != null && (activeLevelItem.isEdited() || activeLevelItem.isNue())) {
            activeLevelItem = activeLevelItem.findRootLevelItem();
            activeLevel = activeLevelItem.getLevel();
        }
        String adr = getAdress();
        resetCache();
        setActiveLevelItem(null);
        setActiveProvider(null);
        gotoAdress(adr);
        for (IEntryFrameworkListener explorer : listeners) {
            explorer.onEntryFrameworkReloaded();
        }
    }

    public void resetCache() {
        for (SystemArea sa : getSystemAreas()) {
            sa.resetCache();
        }

    }

    @Override
    public ILevelItemProvider getActiveProvider() {
        return activeProvider;
    }

    @Override
    public void setActiveLevel(Level level) {
        if (!level.equals(activeLevel)) {
            activeLevel = level;
            for (IEntryFrameworkListener explorer : listeners) {
                explorer.onActiveLevelChanged(level);
            }
        }
    }

    @Override
    public Level getActiveLevel() {
        return activeLevel;
    }

    @Override
    public SystemArea getActiveSystemArea() {
        return activeSystemArea;
    }

    @Override
    public void setActiveSystemArea(String activeSystemArea) {
        // A name that matches no area leaves the previous area active, yet listeners are still
        // called when the name differs from the current one.
        boolean equal = this.activeSystemArea != null && this.activeSystemArea.getName().equals(activeSystemArea);
        if (!equal) {
            activeLevelItem = null;
            if (activeSystemArea != null) {
                for (SystemArea sa : getSystemAreas()) {
                    if (sa.getName().equals(activeSystemArea)) {
                        this.activeSystemArea = sa;
                    }
                }
            }
            // This index loop rereads size() on each pass, so a listener added during a callback
            // is called too, with no ConcurrentModificationException.
            for (int i = 0; i < listeners.size(); i++) {
                IEntryFrameworkListener explorer = listeners.get(i);
                explorer.onActiveSystemAreaChanged(this.activeSystemArea);
            }

        }
        // When the area changed or no item is active, the area's cache is reset and its first
        // sub-level activated. This needs an active area with at least one sub-level.
        if (!equal || getActiveLevelItem() == null) {
            getActiveSystemArea().resetCache();
            setActiveLevel(getActiveSystemArea(), getActiveSystemArea().getSubLevels().get(0));
        }
    }

    @Override
    public void setActiveLevel(ILevelItemProvider provider, Level level) {
        try {
            List<LevelItem> items = null;
            items = provider.getLevelItemsAtSubLevel(level.getLevelName());
            if (items != null && items.size() > 0) {
                setActiveLevelItem(items.get(0));
            } else {
                setActiveProvider(provider);
                setActiveLevel(level);
            }
        } catch (RuntimeException rte) {
            if (!isSilent()) {
                rte.printStackTrace();
                JOptionPane.showMessageDialog(null, rte.getMessage(), "Feil", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    @Override
    public LevelItem getActiveLevelItem() {
        return activeLevelItem;
    }

    @Override
    public void deleteLevelItems(int[] rows) {
        // Any answer other than 0 from the warning dialog cancels the delete before anything
        // changes.
        if(0!=IMRMessage.showWarningDialog(NbBundle.getMessage(EntryFramework.class, DELETE_WARNING),1)){
            return;
        }
        ILevelItemProvider provider = this.getActiveProvider();
        Level level = this.getActiveLevel();
        // Rows index this list as it stood before the delete.
        List<LevelItem> items = provider.getLevelItemsAtSubLevel(level.getLevelName());
        List<LevelItem> deletedItems = new ArrayList<LevelItem>();
        startTransaction();
        try {
            String keys = "";
            // Rows run from last to first, so if deleting shrinks the list, lower indexes still
            // address the same items, provided rows are ascending. Null items and items whose
            // canDelete is false are skipped.
            for (int i = rows.length - 1; i >= 0; i--) {
                int row = rows[i];
                LevelItem levelItem = items.get(row);
                if (levelItem != null && levelItem.canDelete()) {
                    deletedItems.add(levelItem);
                    levelItem.delete();
                    // Keys are joined with ", " in reverse row order, e.g. rows {1, 3} with keys
                    // K1 and K3 give "K3, K1".
                    if (!keys.isEmpty()) {
                        keys += ", ";
                    }
                    keys += levelItem.getKey();
                }
            }
            // One DELETE_ROWS entry is posted for the whole batch with the level name uppercased,
            // even when nothing was deleted. The save below runs inside the same transaction.
            getActiveSystemArea().postLogistic(provider.getAddress(), "DELETE_ROWS", level.getLevelName().toUpperCase(), null, null, keys);

            save(null);
        } finally {
            stopTransaction(true);
        }
        // canUndoDelete is false in this class, so the undo edit is registered only when a
        // subclass returns true.
        if (canUndoDelete()) {
            DeleteUndoableEdit.registerDeleteUndoableEdit(provider, level, deletedItems);
        }
        // If the active item was deleted and the list fetched earlier now reports empty, selection
        // moves up to the provider when it is itself an item, keeping the emptied level active
        // under it. Otherwise the selection is cleared.
        if (deletedItems.contains(getActiveLevelItem()) && items.isEmpty()) {
            if (provider instanceof LevelItem) {
                setActiveLevelItem((LevelItem) provider);
                setActiveProvider(provider);
                setActiveLevel(level);
            } else {
                setActiveLevelItem(null);
            }
        }
        onChildrenChanged(provider, level);
    }

    @Override
    public void pasteCopyMarks(int[] rows) {
        ILevelItemProvider provider = this.getActiveProvider();
        Level level = this.getActiveLevel();
        List<LevelItem> items = provider.getLevelItemsAtSubLevel(level.getLevelName());

        for (int i = rows.length - 1; i >= 0; i--) {
            int row = rows[i];
            LevelItem li = items.get(row);
            pasteCopyMarks(li);
        }
    }

    private void pasteCopyMarks(LevelItem li) {
        // Every field with a copy-mark value that the item lets you edit is set from that text;
        // other fields keep their values.
        for (Field f : li.getLevel().getFields()) {
            if (f.getCopyMarkValue() != null && li.isEditable(f)) {
                li.setValueAsString(f.getName(), f.getCopyMarkValue());
            }
        }
    }

    @Override
    public void insertLevelItem() {
        // Does nothing without an active provider. The new item is logged as NEW, listeners are
        // told and it becomes active before copy marks are pasted, so listeners first see it
        // without those values.
        ILevelItemProvider provider = this.getActiveProvider();
        Level level = this.getActiveLevel();
        if (provider != null) {
            LevelItem item = this.getActiveProvider().insertLevelItem(this.getActiveLevel().getLevelName());
            item.getSystemArea().postLogistic(provider.getAddress(), "NEW", this.getActiveLevel().getLevelName().toUpperCase(), null, item.getKey(), null);
            onChildrenChanged(provider, level);
            setActiveLevelItem(item);
            pasteCopyMarks(item);
        }
    }

    @Override
    public void onChildrenChanged(ILevelItemProvider provider, Level level) {
        for (IEntryFrameworkListener explorer : listeners) {
            explorer.onChildrenChanged(provider, level);
        }
    }

    @Override
    public void updateBySettings() {
        for (IEntryFrameworkListener explorer : listeners) {
            explorer.onSettingsChanged();
        }
    }

    @Override
    public void onFieldChanged(Field f) {
        for (IEntryFrameworkListener explorer : listeners) {
            explorer.onFieldChanged(f);
        }
    }

    @Override
    public void updateAutoPopup() {
        for (IEntryFrameworkListener explorer : listeners) {
            explorer.onAutoPopupChanged();
        }
    }

    @Override
    public void save() {
        save(null);
    }

    @Override
    public void save(LevelItemSaveNotify notify) {
        this.startTransaction();
        try {
            this.getActiveSystemArea().save(notify);
            for (IEntryFrameworkListener explorer : listeners) {
                explorer.onActiveSystemAreaSaved();
            }
        } finally {
            this.stopTransaction(true);
        }
    }

    @Override
    public void onActiveSystemAreaReloaded() {
        for (IEntryFrameworkListener explorer : listeners) {
            explorer.onActiveSystemAreaReloaded();
        }
    }

    @Override
    public void onLevelItemFieldUpdated(LevelItem levelItem, String f) {
        for (IEntryFrameworkListener explorer : listeners) {
            explorer.onLevelItemFieldUpdated(levelItem, f);
        }
    }

    private SystemArea systemAreaByKey(String descendantlevel, String key) {
        // An empty descendant level accepts any area; otherwise only areas with a sub-level for
        // that descendant level qualify. The first qualifying area whose key matches is returned,
        // or null.
        for (SystemArea sa : systemAreas) {
            if (descendantlevel.isEmpty() || sa.getSubLevelByDescendentLevel(descendantlevel) != null) {
                if (sa.getKey().equals(key)) {
                    return sa;
                }
            }
        }
        return null;
    }

    @Override
    public void gotoAdress(String adress) {
        if (adress == null || adress.isEmpty()) {
            return;
        }

        String keyadress = adress;
        String descendantLevel = "";
        String tokens[] = adress.split(":", 2);
        if (tokens.length == 2) {
            keyadress = tokens[1];
            descendantLevel = tokens[0];
        }
        String keys[] = keyadress.split("/", 2);
        SystemArea sa = systemAreaByKey(descendantLevel, keys[0]);
        if (sa == null) {
            return;
        }
        // The area is activated only when it differs from the active one. An unknown item later on
        // does not undo this activation.
        if (getActiveSystemArea() == null || !getActiveSystemArea().equals(sa)) {
            sa.activate();
        }
        if (keys.length == 2) {
            LevelItem levelItem = sa.getLevelItemByDescendantLevelAndSubAdress(descendantLevel, keys[1]);
            if (levelItem != null) {
                setActiveLevelItem(levelItem);
                if (keys[1].endsWith("/")) {
                    setActiveLevel(levelItem, levelItem.getSubLevel(descendantLevel.toLowerCase()));
                }
            }
        }
    }

    @Override
    public List<LevelItem> getSubLevelItemsByAdressAndField(String adress, String subLevel) {
        LevelItem levelItem = getLevelItemByAdress(adress);
        if (levelItem != null) {
            return levelItem.getLevelItemsAtSubLevel(subLevel);
        }
        return null;
    }

    @Override
    public LevelItem getLevelItemByAdress(String adress) {
        if (adress == null || adress.isEmpty()) {
            return null;
        }

        String keyadress = adress;
        String descendantLevel = "";
        String tokens[] = adress.split(":", 2);
        if (tokens.length == 2) {
            keyadress = tokens[1];
            descendantLevel = tokens[0];
        }
        String keys[] = keyadress.split("/", 2);
        SystemArea sa = systemAreaByKey(descendantLevel, keys[0]);
        if (sa == null) {
            return null;
        }
        if (keys.length == 2) {
            LevelItem levelItem = sa.getLevelItemByDescendantLevelAndSubAdress(descendantLevel, keys[1]);
            return levelItem;
        }
        return null;
    }

    @Override
    public String getAdress() {
        String prefix = "";
        String adress = "";
        String suffix = "";

        if (activeLevel != null) {
            prefix = activeLevel.getLevelName().toUpperCase() + ":";
        }
        if (activeLevelItem != null) {
            suffix = activeLevel.equals(activeLevelItem.getLevel()) ? "" : "/";
            adress = activeLevelItem.getAddress();
        } else if (activeSystemArea != null) {
            adress = activeSystemArea.getName();
        }
        return prefix + adress + suffix;
    }

    @Override
    public String getViewableAddress() {
        String address = "";
        String suffix = "";

        if (activeLevelItem != null) {
            suffix = activeLevel.equals(activeLevelItem.getLevel()) ? "" : "/";
            address = activeLevelItem.getViewableAddress();
        } else if (activeSystemArea != null) {
            address = activeSystemArea.getName();
        }
        String completeAddress = address + suffix;
        // Spaces are put round each slash for display, so "A/B/" becomes "A / B / ". No level
        // prefix is added here.
        completeAddress = completeAddress.replaceAll("/", " / ");

        return completeAddress;

    }

    @Override
    public Lookup getLookup() {
        // A new ProxyLookup is built on each call over slot 0, holding the framework, and slot 3,
        // holding the active item.
        return new ProxyLookup(lookupBag[0].getLookup(), lookupBag[3].getLookup());
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    @Override
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public void reConnect(Component comp) {
    }

    @Override
    public IMRUndoManager getUndoManager() {
        return undoManager;
    }

    @Override
    public void onUndoManagerChanged() {
        for (IEntryFrameworkListener explorer : listeners) {
            explorer.onUndoManagerChanged();
        }

    }

    /**
     * Returning false keeps deleteLevelItems from registering undo edits.
     */
    public Boolean canUndoDelete() {
        return false;
    }

    @Override
    public Boolean isEnterVertically() {
        return false;
    }

    @Override
    public void startTransaction() {
    }

    @Override
    public void stopTransaction(Boolean doCommit) {
    }

    @Override
    public LevelItemImpl loadLevelItemImpl(String cl) {
        return null;
    }
}
