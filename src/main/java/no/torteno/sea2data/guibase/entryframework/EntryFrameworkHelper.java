/*
 * Writes a tree of level items or a system area to an XML file, and reads such files back into the
 * tree. The main writeXml overload wraps a LevelItem root in a plural container element, then
 * recurses through writeItem and writeItemList: key fields become attributes and other fields
 * become child elements. readXml streams StAX events and keeps a stack of the items being filled,
 * creating and inserting a child item for each element that names a sub level. scanXml and
 * countXmlElements only walk start elements, and XMLEventNotify lets a caller watch each start
 * element or stop a read early.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;

import no.torteno.guibase.dialogs.TaskDlg;
import no.torteno.sea2data.core.util.StAXWriter;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

public class EntryFrameworkHelper {

    /**
     * Joins base and dir with "/" and creates the whole chain of directories if it is missing, so
     * later file writes there find the folder in place.
     */
    public static String getDir(String base, String dir) {
        String res = base + "/" + dir;
        File f = new File(res);
        if (!f.exists()) {
            f.mkdirs();
        }
        return res;
    }

    /**
     * Both levels are created on demand: "ui" gives user.home + "/workspace/ui".
     */
    public static String getWorkspaceFolder(String workspaceFolder) {
        return getDir(getDir(System.getProperty("user.home"), "workspace"), workspaceFolder);
    }

    public static File getXMLPathByWorkspaceFolder(String workspaceFolder, String fileName) {
        return getXMLPathByFolder(getWorkspaceFolder(workspaceFolder), fileName);
    }

    /**
     * Builds the path only, without touching the disk: folder "a" and fileName "b" give "a/b.xml".
     */
    public static File getXMLPathByFolder(String folder, String fileName) {
        return new File(folder + "/" + fileName + ".xml");

    }

    /**
     * Goes through the File overload below, so the export runs inside a progress dialog.
     */
    public static void writeXml(LevelItemProvider itempr, String workspaceFolder, String fileName, String levelsToWrite, boolean cleardirty) throws FileNotFoundException, EntryFrameworkException {
        writeXml(itempr, getXMLPathByWorkspaceFolder(workspaceFolder, fileName), levelsToWrite, cleardirty);
    }

    /**
     * Skips the dialog and reports progress straight to the caller's task.
     */
    public static void writeXml(LevelItemProvider itempr, String workspaceFolder, String fileName, String levelsToWrite, boolean cleardirty, TaskBase task) throws FileNotFoundException, EntryFrameworkException {
        writeXml(itempr, getXMLPathByWorkspaceFolder(workspaceFolder, fileName), levelsToWrite, cleardirty, task);
    }

    /**
     * Not clearing dirty flags, and still routed through the dialog overload.
     */
    public static void writeXml(LevelItemProvider itempr, String fileName, String levelsToWrite) throws Exception {
        writeXml(itempr,  new File(fileName), levelsToWrite, false);
    }

    /**
     * The local job lets the dialog run the real export with its own task as the progress sink.
     */
    public static void writeXml(LevelItemProvider itempr, File fileName, String levelsToWrite, boolean cleardirty) throws FileNotFoundException, EntryFrameworkException {
        class ExportXMLJob implements TaskJob {

            @Override
            public void work(TaskBase task) throws TaskException {

                try {
                    // The dialog's TaskBase is passed in as the ITaskProgress of the main
                    // overload.
                    writeXml(itempr, fileName, levelsToWrite, cleardirty, task);
                } catch (Exception ex) {
                    // TaskJob.work may only throw TaskException, so every export failure is
                    // wrapped here.
                    throw new TaskException(ex);
                }
            }
        }

        TaskDlg dialog = new TaskDlg(null, "Eksporterer til XML...", new ExportXMLJob(), true, true, false);
        dialog.startTask();
    }
    
    /**
     * Write failures are rethrown unchecked, so the caller knows that the file was not written.
     */
    public static void writeLevelItemXml(LevelItem itempr, String fileName) {
        try {
            // A null levelsToWrite writes every sub level; no progress task and no filter.
            writeXml(itempr, new File(fileName), null, false, null, null);
        } catch (FileNotFoundException ex) {
            throw new RuntimeException(ex);
        } catch (EntryFrameworkException ex) {
            throw new RuntimeException(ex);
        }

    }

    public static void writeXml(LevelItemProvider itempr, File fileName, String levelsToWrite, boolean cleardirty, ITaskProgress task) throws FileNotFoundException, EntryFrameworkException {
        writeXml(itempr, fileName, levelsToWrite, cleardirty, task, null);
    }

    /**
     * levelsToWrite limits which sub levels are written, cleardirty resets edit flags on each
     * written item, and task and filter may be null.
     */
    public static void writeXml(LevelItemProvider itempr, File fileName, String levelsToWrite, boolean cleardirty, ITaskProgress task, ILevelItemFilter filter) throws FileNotFoundException, EntryFrameworkException {

        // With a null provider no file is created or truncated.
        if (itempr == null) {
            return;
        }

        // Opened outside the try, so a missing directory surfaces as FileNotFoundException, not
        // EntryFrameworkException.
        OutputStream os = new FileOutputStream(fileName);
        BufferedOutputStream bos = new BufferedOutputStream(os);
        final String encoding = "UTF-8";
        try {
            XMLOutputFactory xmlof = XMLOutputFactory.newInstance();
            XMLStreamWriter xmlw = xmlof.createXMLStreamWriter(bos, encoding);
            xmlw.writeStartDocument(encoding, "1.0");
            xmlw.writeCharacters("\n");

            int level = 0;
            //Write start for items container
            boolean usePluralContainer = itempr instanceof LevelItem;
            String pluralTag = "";

            // Only a LevelItem root gets a container, so a list of same-named siblings has a
            // single document root element.
            if (usePluralContainer) {
                // adding the Namespace attribute if any
                Map<String, String> attr = new HashMap<>();
                LevelItem item = (LevelItem) itempr;
                String xmlNS = item.getSystemArea() != null ? item.getSystemArea().getXmlns() : null;
                if (xmlNS != null) {
                    attr.put("xmlns", xmlNS);
                }

                // A level named "Station" yields the container tag "Stations".
                pluralTag = getTagName(itempr) + "s";
                StAXWriter.writeXMLElementStart(level++, xmlw, pluralTag, attr);
            }
            // Children start one step deeper when the container was written; maxlevel 99 only
            // stops the recursion at that depth.
            writeItem(itempr, level, 99, levelsToWrite, cleardirty, xmlw, task, filter);

            if (usePluralContainer) {
                level--;
                StAXWriter.writeXMLElementEnd(level, xmlw);
            }

            xmlw.writeEndDocument();
            // Closing the StAX writer does not close the underlying stream, hence the closes in
            // finally.
            xmlw.close();
        } catch (FactoryConfigurationError ex) {
            throw new EntryFrameworkException("Exception while creating a new XMLOutputFactory", ex);
        } catch (XMLStreamException ex) {
            throw new EntryFrameworkException("Unable to write data to the xml file", ex);
        } catch (Throwable ex) {
            ex.printStackTrace();
            // This also catches the RuntimeException that writeItem throws on a writer error.
            throw new EntryFrameworkException("Unknown error when writing xml", ex);
        } finally {
            try {
                // An IOException while closing replaces any exception already on its way out.
                bos.close();
                os.close();
            } catch (IOException ex) {
                throw new EntryFrameworkException("Unable to close the output file: " + fileName, ex);
            }
        }


    }

    /*
     * This will return the character data of the next xml event, or "" if it is not character data
     * @param eventReader
     */
    public static String getElementValue(XMLEventReader eventReader) {
        // Consumes exactly one event even when it is not character data, so the reader has moved
        // on either way.
        try {
            XMLEvent event = eventReader.nextEvent();
            if (event.isCharacters() == false) {
                return "";
            }
            return event.asCharacters().getData();
        } catch (XMLStreamException ex) {
            ex.printStackTrace();
            return "";
        }

    }

    public static void readXml(LevelItemProvider itempr, String workspaceFolder, String fileName, boolean checkDuplicate, boolean markAsNew) {
        // Reads the whole file with no early stop and no event callback.
        readXml(itempr, getXMLPathByWorkspaceFolder(workspaceFolder, fileName), checkDuplicate, false, markAsNew, null);
    }

    /**
     * Counts start elements by local name, so a namespace prefix does not matter.
     */
    public static int countXmlElements(File fileName, String elmName) {
        class XMLCountNotify implements XMLEventNotify {

            public int n = 0;
            String elmName;

            XMLCountNotify(String elmName) {
                this.elmName = elmName;
            }

            @Override
            public Boolean onStartElement(String elmName) {
                // Counts every occurrence, at any nesting depth.
                if (this.elmName.equals(elmName)) {
                    n++;
                }
                // Always true, so the scan goes on to the end of the file.
                return true;
            }

            @Override
            public void onError(String msg) {
            }
        }
        XMLCountNotify notify = new XMLCountNotify(elmName);
        // If the file cannot be opened the count is 0; a parse error midway returns what was
        // counted so far.
        scanXml(fileName, notify);
        return notify.n;
    }

    /**
     * Failures to open or parse the file end the scan with no report; onError is not called here.
     */
    public static void scanXml(File fileName, XMLEventNotify eventNotify) {

        XMLInputFactory inputFactory = XMLInputFactory.newInstance();
        // Turning off DTDs and external entities keeps the parser from reading anything but this
        // file.
        inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        boolean out = false;
        try {
            
        InputStream in = null;
        try {
            in = new FileInputStream(fileName);
        } catch (FileNotFoundException ex) {
            // Wrapped and then absorbed by the outer catch, like every other failure in the scan.
            throw new Exception("Unable to open file: " + fileName, ex);
        }
        try {
            XMLEventReader eventReader
                    = inputFactory.createXMLEventReader(in);

            
            if (out) {
                System.out.println("Start reading " + fileName);
            }
            
            while (eventReader.hasNext()) {
                XMLEvent event = eventReader.nextEvent();
                if (event.isStartElement()) {
                    String elmName = event.asStartElement().getName().getLocalPart();
                    if (eventNotify != null) {
                        // A false return stops the scan; a null return fails on unboxing and ends
                        // the scan like an error.
                        if (!eventNotify.onStartElement(elmName)) {
                            break;
                        }
                    }
                }
            }
        } finally {
            in.close();
        }
        } catch (Throwable ex) {
        }

    }

    /**
     * Items are created and inserted as their start elements are met, so anything read before an
     * error stays in the tree; errors go to eventNotify.onError and the stack trace.
     */
    public static void readXml(LevelItemProvider itempr, File fileName, boolean checkDuplicate, boolean quitAfterTopItem, boolean markAsNew, XMLEventNotify eventNotify) {
        // No DTD, no validation, no entity replacement and no external entities, so only the
        // file's own content is read.
        XMLInputFactory inputFactory = XMLInputFactory.newInstance();
        inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        inputFactory.setProperty(XMLInputFactory.IS_VALIDATING, false);
        inputFactory.setProperty(XMLInputFactory.IS_REPLACING_ENTITY_REFERENCES, false);
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

        //Go through each xml-element

        Stack<LevelItem> items = new Stack<>();

        boolean out = false;

        try {

            InputStream in = null;
            try {
                in = new FileInputStream(fileName);
            } catch (FileNotFoundException ex) {
                throw new Exception("Unable to open file: " + fileName, ex);
            }
            try {
                XMLEventReader eventReader
                        = inputFactory.createXMLEventReader(in);

                // Item that end elements write field values into; it is either a freshly created
                // item or the top of the stack.
                LevelItem currentItem = null;
                if (out) {
                    System.out.println("Start reading " + fileName);
                }

                // Text is accumulated until the next end element, which consumes it as the value
                // of a field.
                String currentCharacters = "";
                while (eventReader.hasNext()) {
                    XMLEvent event = eventReader.nextEvent();
                    if (event.isCharacters()) {
                        String data = event.asCharacters().getData();
                        // Whitespace-only chunks such as indentation are dropped, so "\n  "
                        // between tags never becomes a value.
                        if (!data.trim().isEmpty()) {
                            currentCharacters += data;
                        }
                        continue;
                    }

                    if (!event.isStartElement()) {
                        if (event.isEndElement()) {
                            String elmName = event.asEndElement().getName().getLocalPart();
                            if (currentItem != null) {
                                Field f = currentItem.getLevel().fieldByName(elmName);
                                // Key fields are skipped because they were already taken from the
                                // start element's attributes.
                                if ((f != null) && (!f.isKey())) {
                                    String elmValue = currentCharacters;
                                    currentItem.setValueAsString(f.getName(), elmValue, f.getDataUnit());
                                    if (out) {
                                        System.out.println("Setting attribute " + elmName + " with value " + elmValue);
                                    }
                                }
                            }
                            // Reset on every end element, so text never leaks into the next field.
                            currentCharacters = "";
                            if (!items.empty()) {
                                LevelItem topL = items.peek();
                                // The stack is popped only when the closing tag is the item's own
                                // level, not one of its field elements.
                                if (topL.getLevel().equalsByName(elmName)) {
                                    items.pop();
                                }
                            }

                            // After an item closes, reading continues on its parent, or on no item
                            // at top level.
                            currentItem = items.empty() ? null : items.peek();


                        }
                        continue;
                    }
                    String elmName = event.asStartElement().getName().getLocalPart();
                    if (eventNotify != null) {
                        if (!eventNotify.onStartElement(elmName)) {
                            break;
                        }
                    }

                    // Children are looked up under the item being read, or under the root provider
                    // when none is open.
                    LevelItemProvider pr = (currentItem != null) ? currentItem : itempr;
                    Boolean readAttributes = false;

                    if (pr == null) {
                        continue;
                    }

                    // The element names a child level of pr, so it starts a new item.
                    if (pr.getSubLevel(elmName) != null) {
                        // With quitAfterTopItem, reading stops at the first child item inside the
                        // top item, after the top item's own attributes.
                        if (quitAfterTopItem && (items.size() == 1)) {
                            break;
                        }
                        readAttributes = true;
                        if (out) {
                            System.out.println("Creating element " + elmName);
                        }
                        // If no item is created, currentItem stays as it was.
                        LevelItem i = pr.createLevelItem(elmName, false);
                        if (i != null) {
                            currentItem = i;
                        }

                    } else if ((currentItem == null) && (itempr != null)
                            && (itempr instanceof LevelItem)
                            && (((LevelItem) itempr).getLevel().getLevelName().equalsIgnoreCase(elmName))
                            && (((LevelItem) itempr).getKey().isEmpty())) {
                        // The element names the root item's own level, compared
                        // case-insensitively, and the root has no key yet, so the root item itself
                        // is filled rather than a child created.
                        readAttributes = true;
                        currentItem = (LevelItem) itempr;
                    }

                    if ((currentItem != null) && readAttributes) {
                        Iterator<Attribute> it = event.asStartElement().getAttributes();
                        while (it.hasNext()) {
                            Attribute att = it.next();
                            String attr = att.getName().getLocalPart();
                            // Any attribute that matches a field, key or not, is set from its
                            // string value in the field's data unit.
                            Field f = currentItem.getLevel().fieldByName(attr);

                            if (f != null) {
                                String value = att.getValue();
                                currentItem.setValueAsString(f.getName(), value, f.getDataUnit());
                                if (out) {
                                    System.out.println("Setting key attribute " + att.getName().getLocalPart() + " with value " + att.getValue());
                                }
                            }
                        }

                        {
                            Boolean doCheck = checkDuplicate;
                            // A provider that rejects duplicates for this element forces the check
                            // even when checkDuplicate is false.
                            if (!pr.allowDuplicatesOnImport(elmName)) {
                                doCheck = true;
                            }
                            // The stack holds what insertLevelItem returns, and later end elements
                            // take currentItem from that stack top.
                            items.push(pr.insertLevelItem(currentItem.getLevel().getLevelName(), currentItem, doCheck, markAsNew));
                        }
                    }

                }
                if (out) {
                    System.out.println("End reading " + fileName);
                }
            } finally {
                in.close();
            }

        } catch (Throwable ex) {
            // Only the message reaches the listener; items inserted so far are kept.
            if (eventNotify != null) {
                eventNotify.onError(ex.getMessage());
            }
            ex.printStackTrace();
        }

    }

    private static int writeItemList(List<LevelItem> items, int level, int maxlevel, String levelsToWrite, boolean cleardirty, XMLStreamWriter xmlw, ITaskProgress task, ILevelItemFilter filter) throws StAXWriter.StAXWriterException {
        // Progress is reported per item only for levels marked with a progress bar.
        for (LevelItem item : items) {
            if (task != null && item.getLevel().isProgressbar()) {
                task.setTaskState("Exporting " + item.getLevel().getLevelName() + " " + item.getKeyAsString() + "\n", true);
                task.doProgress();
                // Once the task reports it is finished, the remaining items of this list are not
                // written.
                if (task.isFinished()) {
                    return level;
                }
            }
            // writeItem returns the depth it was given, so level stays the same for every sibling.
            level = writeItem(item, level, maxlevel, levelsToWrite, cleardirty, xmlw, task, filter);
        }
        return level;
    }

    private static String getTagName(LevelItemProvider itempr) {
        // An unknown provider type yields an empty tag name.
        if (itempr instanceof LevelItem) {
            LevelItem item = (LevelItem) itempr;
            return item.getLevel().getLevelName();
        } else if (itempr instanceof SystemArea) {
            SystemArea ar = (SystemArea) itempr;
            return ar.getXMLKey();
        }

        return "";
    }

    private static Map<String, String> getTagAttribute(LevelItemProvider itempr) {
        // Insertion order is kept, so attributes come out in field order.
        Map<String, String> attr = new LinkedHashMap<>();
        if (itempr instanceof LevelItem) {

            LevelItem item = (LevelItem) itempr;
            for (Field f : item.getLevel().getFields()) {
                // Key and user key fields become attributes; a null value leaves the attribute
                // out.
                if (f.isKey() || f.isUserKey()) {
                    String val = item.getValueAsKey(f.getName(), f.getDataUnit());
                    if (val != null) {
                        attr.put(f.getName(), val);
                    }
                }
            }

        } else if (itempr instanceof SystemArea) {
            SystemArea sa = (SystemArea) itempr;
            // Version and format version are always written; xmlns only when set.
            attr.put("version", sa.getVersion());
            attr.put("formatversion", sa.getFormatVersion());
            if (sa.getXmlns() != null) {
                attr.put("xmlns", sa.getXmlns());
            }
        }
        return attr;
    }

    // return new level
    private static int writeItem(LevelItemProvider itempr, int level, int maxlevel, String levelsToWrite, boolean cleardirty, XMLStreamWriter xmlw, ITaskProgress task, ILevelItemFilter filter) {

        try {
            // The item's tag is written at the current depth; its fields and children go one level
            // deeper.
            StAXWriter.writeXMLElementStart(level++, xmlw, getTagName(itempr), getTagAttribute(itempr));

            if (itempr instanceof LevelItem) {
                LevelItem item = (LevelItem) itempr;
                for (Field f : item.getLevel().getFields()) {
                    // Key fields are skipped because they are already attributes; derived and
                    // transparent fields are not written.
                    if (!f.isKey() && !f.isDerived() && !f.isTransparent()) {
                        Object val = item.getValue(f.getName());
                        if (val != null) {
                            String s = item.getValueAsKey(f.getName(), f.getDataUnit());
                            // An empty string is skipped unless the value is a referenced
                            // LevelItem, whose element is then written even with an empty key.
                            if (!s.isEmpty() || (val instanceof LevelItem)) {
                                StAXWriter.writeXMLElement(level, xmlw, f.getName(), s);
                            }
                        }

                    }

                }

                // Flags are cleared only after the item's fields have been written.
                if (cleardirty) {
                    item.clearEdited();
                    item.setNue(false);
                    item.setSubDirty(false);
                }
            }


            // Example: the root item under a container starts at 1, so children are written at 2
            // and beyond, until the depth passes maxlevel.
            if (level <= maxlevel) {
                //write all the details
                for (Level subLevel : itempr.getSubLevels()) {
                    // Matched with String.contains, so "Station,Catch" selects both levels, and
                    // any name found inside the string as a substring passes.
                    if (levelsToWrite != null && !levelsToWrite.contains(subLevel.getLevelName())) {
                        continue;
                    }

                    List<LevelItem> items = itempr.getSortedLevelItemsAtSubLevel(subLevel.getLevelName());
                    if (filter != null) {
                        // The filter may drop or reorder items of one sub level before they are
                        // written.
                        items = filter.filter(subLevel.getLevelName(), items);
                    }

                    if (task != null && subLevel.isProgressbar()) {
                        task.setTaskState("Exporting " + items.size() + "  items of type " + subLevel.getLevelName() + "\n", true);
                        // The progress range is reset to the item count of each marked sub level.
                        task.initializeTask(items.size());
                    }

                    // Its returned depth is not needed, since it equals the value passed in.
                    writeItemList(items, level, maxlevel, levelsToWrite, cleardirty, xmlw, task, filter);
                }
            }
            // Back to the depth this item started at, so its end tag lines up with its start tag.
            level--;

            StAXWriter.writeXMLElementEnd(level, xmlw);

        } catch (StAXWriter.StAXWriterException ex) {
            // Writer errors are printed and rethrown unchecked, so the export stops and the
            // caller reports the failure.
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }


        return level;
    }

    /**
     * Linear search returning the first item whose key equals key; a null list or no match gives
     * null.
     */
    public static LevelItem findItemByKey(List<LevelItem> l, String key) {
        if (l != null) {
            for (LevelItem li : l) {
                if (li.getKey().equals(key)) {
                    return li;
                }
            }
        }
        return null;
    }

    /**
     * Lets a reader follow or stop a pass over an XML file.
     */
    public interface XMLEventNotify {

        /**
         * Called with the local name of each start element; returning false stops reading.
         */
        Boolean onStartElement(String elmName);

        /**
         * Receives the exception message when readXml fails; scanXml does not call it.
         */
        void onError(String msg);
    }
}
