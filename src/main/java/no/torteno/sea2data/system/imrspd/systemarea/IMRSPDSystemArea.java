/*
 * Loads a fixed-width text file of typed lines into an editable tree and writes the tree back out.
 * readSPD routes each line by its first character into a hierarchy below one dataset item: S
 * lines, T lines under the latest S, U and V lines under the latest T, and W lines under the
 * latest V. It checks that each child repeats its parent's leading key characters. Each
 * RegFiskLevelItem cuts its field values from the line by the level's field lengths, after a key
 * prefix built from its ancestors, and getLine rebuilds the same layout from the stored values.
 * The system area reads the configured input file on first activation or when a name is set, and
 * save writes every line depth-first to the output file.
 */
package no.torteno.sea2data.system.imrspd.systemarea;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.applayer.ref.SPDLineParent;
import no.torteno.sea2data.core.util.IMRXML;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.guibase.entryframework.DefaultLevelItem;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemSaveNotify;
import no.torteno.sea2data.guibase.entryframework.SystemArea;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

import org.dom4j.Element;
import org.openide.util.Exceptions;

/**
 * Main SPD system area class.
 */
public class IMRSPDSystemArea extends SystemArea {

    /**
     * Created lazily by getDataset and kept; readSPD refills its child list in place, so the same
     * root item survives rereads.
     */
    private DatasetLevelItem dataset;
    /**
     * Unique system area names
     */
    public static final String SYSTEMAREA_IMRSPD = "IMR-SPD";
    /**
     * Input path used by readFile; stored in the config under the filename attribute.
     */
    private String fileName = "";
    private String outfileName = "";
    /**
     * False until the current fileName has been read; loadConfig clears it so the next activate
     * reads again.
     */
    private boolean loaded = false;
    private final static String PROP_SELECTED_FILENAME = "filename";

    public IMRSPDSystemArea(IEntryFramework ef) {
        super(ef, "");
    }

    /**
     * Writes p's children depth-first: each item's rebuilt line, ended by CRLF, is followed at
     * once by its own children, which gives the parent-before-child order readSPD needs to read
     * the file back. The unchecked cast assumes every item below p is a RegFiskLevelItem. A failed
     * write is printed and the loop goes on, so later lines may still be written.
     */
    public void save(BufferedWriter b, ILevelItemProvider p) {

        Iterator<Level> i = p.getSubLevels().iterator();
        while (i.hasNext()) {

            String l = i.next().getLevelName();
            List<RegFiskLevelItem> refs = (List<RegFiskLevelItem>)(List<?>)p.getLevelItemsAtSubLevel(l);
            for (RegFiskLevelItem li : refs) {
                try {
                    b.write(li.getLine() + "\r\n");

                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
                save(b, li);
            }
        }
    }

    @Override
    public void save(LevelItemSaveNotify liSaveNotify) {

        // Writes ISO-8859-1, the charset readSPD reads with; an exception opening or writing the
        // file is printed and not passed on.
        try (BufferedWriter b = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outfileName), "8859_1"))) {
            save(b, getDataset());
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public DatasetLevelItem getDataset() {
        if (dataset == null) {
            dataset = new DatasetLevelItem(this, getSubLevel("dataset"));
        }
        return dataset;
    }

    /**
     * The single dataset item is returned for whatever level name is asked, so the framework
     * always sees one root.
     */
    @Override
    public List<LevelItem> getLevelItemsAtSubLevel(String level) {
        return Arrays.asList(getDataset());
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;

        // Setting a name reads the file at once and marks it loaded, so the next activate does not
        // read it again.
        readFile();
        loaded = true;
    }

    @Override
    public void activate() {
        // The file is loaded on the first activation only, so edits are kept when switching back.
        if (!loaded) {
            readFile();
            loaded = true;
        }
        super.activate();
    }

    /**
     * Reads the file into the dataset. The message of a line that stops the reading is shown as
     * the framework shows errors, unless it is silent.
     */
    private void readFile() {
        // readSPD reports an early stop through setTaskState on this task; the first entry of
        // getCurrentOp is shown afterward.
        TaskBase task = new TaskBase(null);
        getDataset().readSPD(fileName, task);
        // In silent mode no dialog appears and the message is dropped.
        if (!task.getCurrentOp().isEmpty() && !getEf().isSilent()) {
            JOptionPane.showMessageDialog(null, task.getCurrentOp().get(0), "Feil", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * @return the outfileName
     */
    public String getOutfileName() {
        return outfileName;
    }

    /**
     * @param outfileName the outfileName to set
     */
    public void setOutfileName(String outfileName) {
        this.outfileName = outfileName;
    }
    private static final String PROP_SELECTED_OUTFILENAME = "outfilename";

    @Override
    public void loadConfig(Element config) {
        // Attributes missing from config keep the current values; loaded is cleared so the next
        // activate reads the input file again even if it was read before.
        fileName = IMRXML.safeAttr(config, PROP_SELECTED_FILENAME, fileName);
        loaded = false;
        outfileName = IMRXML.safeAttr(config, PROP_SELECTED_OUTFILENAME, outfileName);
    }

    @Override
    public void saveConfig(Element config) {
        // Written under the same attribute names loadConfig reads.
        config.addAttribute(PROP_SELECTED_FILENAME, fileName);
        config.addAttribute(PROP_SELECTED_OUTFILENAME, outfileName);
    }

    /**
     * One typed line of the file. type is the line's first character and decides the key size and
     * how many leading fields children inherit; lineNo is the file line it came from, or null for
     * items created in the editor.
     */
    public static class RegFiskLevelItem extends DefaultLevelItem implements SPDLine {

        char type;
        Integer lineNo;

        public RegFiskLevelItem(Integer lineNo, String line, ILevelItemProvider parentProvider, Level level) {
            super(parentProvider, level);
            this.lineNo = lineNo;
            // Throws on an empty line; readSPD skips blank lines before building items, and every
            // create method starts the line with its type letter.
            type = line.charAt(0);
            // Fields are read in level order; the first field for which getLineValue returns null
            // stops the loop, leaving that field and all later ones unset.
            for (Field f : level.getFields()) {
                String s = getLineValue(f, line);
                if (s == null) {
                    break;
                } else {
                    setValueAsString(f.getName(), s);
                }
            }
        }

        private int getFieldLength(Field f) {
            return f.getLength();
        }

        /**
         * Length of the prefix toString shows. The values equal the end indexes readSPD uses when
         * comparing a child with this type as parent: 26 for S, 40 for T, 43 for V; U, W and any
         * other type get the same width as their parent type.
         */
        int getKeySize() {
            switch (type) {
                case 'S':
                    return 26;
                case 'T':
                case 'U':
                    return 40;
                case 'V':
                case 'W':
                    return 43;
            }
            return 43;
        }

        /**
         * Number of leading fields of this line that are repeated at the start of each child line:
         * 8 for S, 3 for T, 1 for V, none for U, W or any other type.
         */
        final int noRelativeKeyFields() {
            switch (type) {
                case 'S':
                    return 8;
                case 'T':
                    return 3;
                case 'V':
                    return 1;
            }
            return 0;
        }

        /**
         * Character count of the prefix inherited from ancestors, found by recursion: the parent's
         * own offset plus the lengths of its first noRelativeKeyFields fields. The recursion ends
         * at a parent that is not a RegFiskLevelItem, such as the dataset, so S lines get 0. For a
         * W line it sums the first 8 S fields, the first 3 T fields and the first V field.
         */
        final int getRelativeKeyOffset() {
            int offs = 0;
            if (getParentProvider() instanceof RegFiskLevelItem) {
                RegFiskLevelItem li = (RegFiskLevelItem) getParentProvider();
                int noRel = li.noRelativeKeyFields();
                offs += li.getRelativeKeyOffset();
                for (int i = 0; i < noRel; i++) {
                    offs += this.getFieldLength(li.getLevel().getFields().get(i));
                }
            }
            return offs;
        }

        // Key prefix taken from the leading key fields of all parent lines
        final String getRelativeKey() {
            StringBuilder sb = new StringBuilder();
            if (getParentProvider() instanceof RegFiskLevelItem) {
                RegFiskLevelItem li = (RegFiskLevelItem) getParentProvider();
                // Outer ancestors are appended first, so the prefix has the order and width that
                // getRelativeKeyOffset counts; each value is padded to its field length by
                // getValueAsSPDString.
                sb.append(li.getRelativeKey());

                int noRel = li.noRelativeKeyFields();
                for (int i = 0; i < noRel; i++) {
                    sb.append(li.getValueAsSPDString(li.getLevel().getFields().get(i)));
                }
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            // Shows the line number when known, then the first getKeySize characters of the
            // rebuilt line.
            return (getLineNo() != null ? "Line " + getLineNo() + ": " : "") + Conversion.safeSubstring(getLine(), 0, getKeySize());
        }

        /**
         * Index where f starts in the line: 1 skips the type letter, then the inherited key, then
         * the lengths of the fields listed before f. Example: with a 25-character inherited key
         * and earlier fields of lengths 3 and 5, the third field starts at 1 + 25 + 3 + 5 = 34. A
         * field not in the level gives the index just past all fields.
         */
        private int getFieldStartIndex(Field f) {
            Integer idx = 1;

            idx += getRelativeKeyOffset();

            Iterator<Field> i = this.getLevel().getFields().iterator();
            while (i.hasNext()) {
                Field field = i.next();
                if (field.equals(f)) {
                    break;
                }
                idx += field.getLength();
            }

            return idx;
        }

        private String getLineValue(Field f, String line) {
            int startIdx = getFieldStartIndex(f);

            // Takes exactly the field's length from its start index; lines shorter than that are
            // handled by Conversion.safeSubstring.
            return Conversion.safeSubstring(line, startIdx, startIdx + getFieldLength(f));
        }

        /**
         * Rebuilds the text from stored values, not from the text read: type letter, inherited
         * key, then every field padded to its length. The final trim drops trailing spaces, so a
         * blank last field shortens the line. readSPD compares children against this rebuilt form.
         */
        public String getLine() {
            StringBuilder sb = new StringBuilder();
            sb.append(type);
            sb.append(getRelativeKey());
            for (Field f : getLevel().getFields()) {
                String s = getValueAsSPDString(f);
                sb.append(s);
            }
            return sb.toString().trim();
        }

        /**
         * Pads to the field length: null becomes n spaces, and a shorter value is padded on the
         * left, e.g. "12" in a 4-wide field gives "  12". Longer values come back unchanged;
         * setValueInternal keeps them out of stored values.
         */
        public String getValueAsSPDString(Field f) {
            String val = getValueAsString(f.getName());
            int n = getFieldLength(f);
            if (val == null) {
                val = String.format("%" + n + "s", " ");
            } else if (val.length() < n) {
                val = StrUtils.leftPad(val, n);
            }
            return val;
        }

        @Override
        public void setValueInternal(String f, Object value) {
            Field fn = getLevel().getFieldByName(f);
            // A value whose text is longer than its field is stored as null instead, so the
            // rebuilt line keeps its fixed widths.
            if (value != null && value.toString().length() > getFieldLength(fn)) {
                value = null;
            }
            super.setValueInternal(f, value);
        }

        @Override
        public String spdStr(String field) {
            return this.getValueAsString(field);
        }

        @Override
        public Integer spdInt(String field) {
            return Conversion.safeStringtoIntegerNULL(spdStr(field));
        }

        @Override
        public String spdDescr() {
            return this.getDescription("");
        }
        @Override
        public Integer getLineNo() {
            return lineNo;
        }
        
        @Override
        public List<SPDLine> getLines(char type) {
            // Children are looked up by the sub level named with the single type letter, such as
            // "U" or "V".
            return (List<SPDLine>)(List<?>)getLevelItemsAtSubLevel(String.valueOf(type));
        }
        
        @Override
        public SPDLine insertLine(char type) {
            return (SPDLine) insertLevelItem(String.valueOf(type));
        }
    }

    /**
     * Root of the tree. It holds only the S items and returns that list for any sub level name,
     * supplies fixed name and tag values, and ignores writes.
     */
    public static class DatasetLevelItem extends LevelItem implements SPDLineParent {

        List<LevelItem> fiskestasjonLevelItems = new ArrayList<>();

        @Override
        public List<LevelItem> getLevelItemsAtSubLevel(String level) {
            return fiskestasjonLevelItems;
        }

        public DatasetLevelItem(ILevelItemProvider parentProvider, Level level) {
            super(parentProvider, level);
        }

        @Override
        public Object getValueInternal(String f) {
            if (f.equals("name")) {
                return "Dataset";
            }
            if (f.equals("tag")) {
                return "coordinateprovider";
            }
            return super.getValueInternal(f);
        }

        @Override
        protected LevelItem internalCreateLevelItem(String sublevel) {
            // A new S line is the type letter padded with spaces to 18 plus the total field
            // length, e.g. 78 characters for fields totalling 60, so every field the constructor
            // cuts lies inside the padded line.
            String line = "S";

            Integer count = 1 + 17;
            for (Field field : getSubLevel(sublevel).getFields()) {
                count += field.getLength();
            }
            line = StrUtils.rightPad(line, count);
            return new FiskestasjonLevelItem(null, line, this, getSubLevel(sublevel));
        }

        /**
         * Replaces the dataset's children with the content of filePath. Lines are read as
         * ISO-8859-1 and routed by their first character; a child line attaches to the latest item
         * of its parent type and must repeat that item's key characters. A missing file returns
         * with no message. After any stop, items added so far stay in the tree.
         */
        public void readSPD(String filePath, ITaskProgress taskProgress) {

            // Cleared before the existence check, so a missing file also leaves the dataset empty.
            fiskestasjonLevelItems.clear();

            // Latest item of each type; a new line clears the pointers of the types below it, so a
            // child cannot attach to a parent from an earlier group.
            FiskestasjonLevelItem curS = null;
            ProeveskjemaLevelItem curT = null;
            LengdefrekvensLevelItem curU = null;
            IndividLevelItem curV = null;

            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            try (BufferedReader input = new BufferedReader(new InputStreamReader(new FileInputStream(file), "8859_1"))) {

                String line = null;
                // Counts every physical line, blank ones included, so stored numbers match the
                // file.
                Integer lineNo = 0;

                while ((line = input.readLine()) != null) {
                    lineNo += 1;
                    // These headers mark a different file format, so reading stops at the first
                    // one. Here and in the error branches the message goes to taskProgress.
                    if (line.startsWith("[General]")
                            || line.startsWith("SerialNumber")
                            || line.startsWith("[Data]")) {
                        taskProgress.setTaskState("The file seems to be a fmd file, avbrutt. \n", true);
                        return;
                    }
                    // Blank lines are skipped; lines starting with a letter other than S, T, U, V
                    // or W match no case and are ignored too.
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    char c = line.charAt(0);
                    switch (c) {
                        case 'S':
                            curT = null;
                            curU = null;
                            curV = null;
                            curS = new FiskestasjonLevelItem(lineNo, line, this, getSubLevel("S"));
                            fiskestasjonLevelItems.add(curS);
                            break;
                        case 'T':
                            curU = null;
                            curV = null;

                            if (curS == null) {
                                taskProgress.setTaskState("S Line not defined before T: " + line + "\n", true);
                                return;
                            }
                            // Compares the T line from index 1 up to 26 with the current S line as
                            // getLine rebuilds it, not as it was read; a mismatch stops reading.
                            if (!Conversion.safeSubstring(line, 1, 26).equals(Conversion.safeSubstring(curS.getLine(), 1, 26))) {
                                taskProgress.setTaskState("T2-26 does not equals S2-26: " + line + "\n", true);
                                return;
                            }
                            curT = new ProeveskjemaLevelItem(lineNo, line, curS, curS.getSubLevel("T"));
                            curS.getProeveskjema().add(curT);
                            break;
                        case 'U':
                            // A U line ends the current V group, so a W that follows needs a new V
                            // line first.
                            curV = null;

                            if (curT == null) {
                                taskProgress.setTaskState("T Line not defined before U: " + line + "\n", true);
                                return;
                            }
                            if (!Conversion.safeSubstring(line, 1, 40).equals(Conversion.safeSubstring(curT.getLine(), 1, 40))) {
                                taskProgress.setTaskState("U2-40 does not equals T2-40: " + line + "\n", true);
                                return;
                            }
                            curU = new LengdefrekvensLevelItem(lineNo, line, curT, curT.getSubLevel("U"));
                            curT.getLengdefrekvensskjema().add(curU);
                            break;
                        case 'V':

                            if (curT == null) {
                                taskProgress.setTaskState("T Line not defined before V: " + line + "\n", true);
                                return;
                            }
                            if (!Conversion.safeSubstring(line, 1, 40).equals(Conversion.safeSubstring(curT.getLine(), 1, 40))) {
                                taskProgress.setTaskState("V2-40 does not equals T2-40: " + line + "\n", true);
                                return;
                            }
                            // Like U, a V line attaches to the latest T after matching it up to
                            // index 40.
                            curV = new IndividLevelItem(lineNo, line, curT, curT.getSubLevel("V"));
                            curT.getIndividskjema().add(curV);
                            break;
                        case 'W':
                            if (curV == null) {
                                taskProgress.setTaskState("V Line not defined before W: " + line + "\n", true);
                                return;
                            }
                            if (!Conversion.safeSubstring(line, 1, 43).equals(Conversion.safeSubstring(curV.getLine(), 1, 43))) {
                                taskProgress.setTaskState("W2-43 does not equals V2-43: " + line + "\n", true);
                                return;
                            }
                            MageLevelItem curW = new MageLevelItem(lineNo, line, curV, curV.getSubLevel("W"));
                            curV.getMageskjema().add(curW);
                            break;
                    }

                }
            } catch (Throwable t) {
                // Any other error, unchecked ones included, is only printed; items read before it
                // stay in the tree and no message reaches taskProgress.
                Exceptions.printStackTrace(t);
            }
        }

        /**
         * Writes to the root are dropped.
         */
        @Override
        public void setValueInternal(String f, Object value) {
        }
        
        @Override
        public List<SPDLine> getLines(char type) {
            return (List<SPDLine>)(List<?>)getLevelItemsAtSubLevel(String.valueOf(type));
        }
        
        @Override
        public SPDLine insertLine(char type) {
            return (SPDLine) insertLevelItem(String.valueOf(type));
        }
    }

    /**
     * S item; its children are the T items.
     */
    public static class FiskestasjonLevelItem extends RegFiskLevelItem {

        List<LevelItem> proeveskjema = new ArrayList<>();

        public FiskestasjonLevelItem(Integer lineNo, String sline, ILevelItemProvider parentProvider, Level level) {
            super(lineNo, sline, parentProvider, level);
        }

        @Override
        public List<LevelItem> getLevelItemsAtSubLevel(String level) {
            return proeveskjema;
        }

        public List<LevelItem> getProeveskjema() {
            return proeveskjema;
        }

        @Override
        protected LevelItem internalCreateLevelItem(String sublevel) {
            // A new T line copies the parent's rebuilt text from index 1 up to 26 as its inherited
            // key, then is right-padded to the sum of T's field lengths; the constructor skips the
            // inherited key by getRelativeKeyOffset and reads its own fields after it.
            String line = "T" + Conversion.safeSubstring(getLine(), 1, 26);

            Integer count = 0;
            for (Field field : getSubLevel(sublevel).getFields()) {
                count += field.getLength();
            }
            line = StrUtils.rightPad(line, count);
            return new ProeveskjemaLevelItem(null, line, this, getSubLevel(sublevel));
        }

        /**
         * Stored bredde divided by 1000, with the fractional part divided by 0.6: 60305 gives
         * 60.305, then 60 + 0.305 / 0.6, about 60.508. An nsoev of 2 or 3 makes the result
         * negative.
         */
        public double getLat() {
            Double bredde = Conversion.safeStringtoDouble(getValueAsString("bredde")) / 1000;
            bredde = Math.floor(bredde) + (bredde - Math.floor(bredde)) / .6;
            if (getValueAsString("nsoev").equals("2") | getValueAsString("nsoev").equals("3")) {
                bredde = -1 * bredde;
            }
            return bredde;
        }

        /**
         * Same conversion on lengde; an nsoev of 1 or 3 makes it negative, so 3 negates both
         * coordinates and any value other than 1, 2 or 3 negates neither.
         */
        public double getLon() {
            Double lengde = Conversion.safeStringtoDouble(getValueAsString("lengde")) / 1000;
            lengde = Math.floor(lengde) + (lengde - Math.floor(lengde)) / .6;
            if (getValueAsString("nsoev").equals("1") | getValueAsString("nsoev").equals("3")) {
                lengde = -1 * lengde;
            }
            return lengde;
        }

        @Override
        public Object getValueInternal(String f) {
            // lat and lon are computed on each read from the stored fields and tag is fixed, so
            // these names are never looked up in the stored values.
            if (f.equals("lat")) {
                return getLat();
            }
            if (f.equals("lon")) {
                return getLon();
            }
            if (f.equals("tag")) {
                return "coordinate";
            }
            return super.getValueInternal(f);
        }

        @Override
        public String toString() {
            // Replaces the line-prefix display with the serienr value alone.
            return getValueAsString("serienr");
        }

    }

    /**
     * T item, with two child lists: U items and V items.
     */
    public static class ProeveskjemaLevelItem extends RegFiskLevelItem {

        List<LevelItem> lengdefrekvensskjema = new ArrayList<>();
        List<LevelItem> individskjema = new ArrayList<>();

        public ProeveskjemaLevelItem(Integer lineNo, String sline, ILevelItemProvider parentProvider, Level level) {
            super(lineNo, sline, parentProvider, level);
        }

        @Override
        public List<LevelItem> getLevelItemsAtSubLevel(String level) {
            // Only "U" and "V" are known; any other name gives null.
            if (level.equals("U")) {
                return lengdefrekvensskjema;
            }
            if (level.equals("V")) {
                return individskjema;
            }
            return null;
        }

        public List<LevelItem> getIndividskjema() {
            return individskjema;
        }

        public List<LevelItem> getLengdefrekvensskjema() {
            return lengdefrekvensskjema;
        }

        @Override
        protected LevelItem internalCreateLevelItem(String sublevel) {
            // Sub level U builds a U item and any other name a V item; both inherit the parent's
            // rebuilt text from index 1 up to 40 and are padded to the sum of the new level's
            // field lengths.
            String line = ((sublevel.equals("U") ? "U" : "V")+ Conversion.safeSubstring(getLine(), 1, 40));
            Integer count = 0;
            for (Field field : getSubLevel(sublevel).getFields()) {
                count += field.getLength();
            }
            line = StrUtils.rightPad(line, count);
            if(sublevel.equals("U")) {
                return new LengdefrekvensLevelItem(null,line,this,getSubLevel(sublevel));
            }
            else {
                return new IndividLevelItem(null,line,this,getSubLevel(sublevel));
            }
        }

    }

    /**
     * U line: uses the shared parsing and rebuild of RegFiskLevelItem and keeps no child list of
     * its own.
     */
    public static class LengdefrekvensLevelItem extends RegFiskLevelItem {

        public LengdefrekvensLevelItem(Integer lineNo, String sline, ILevelItemProvider parentProvider, Level level) {
            super(lineNo, sline, parentProvider, level);
        }

    }

    /**
     * V item; its children are the W items.
     */
    public static class IndividLevelItem extends RegFiskLevelItem {

        List<LevelItem> mageskjema = new ArrayList<>();

        public IndividLevelItem(Integer lineNo, String sline, ILevelItemProvider parentProvider, Level level) {
            super(lineNo, sline, parentProvider, level);
        }

        @Override
        public List<LevelItem> getLevelItemsAtSubLevel(String level) {
            return mageskjema;
        }

        public List<LevelItem> getMageskjema() {
            return mageskjema;
        }

        @Override
        protected LevelItem internalCreateLevelItem(String sublevel) {
            // A new W line inherits the V line's rebuilt text from index 1 up to 43, then is
            // padded to the sum of W's field lengths.
            String line = ("W"+ Conversion.safeSubstring(getLine(), 1, 43));
            Integer count = 0;
            for (Field field : getSubLevel(sublevel).getFields()) {
                count += field.getLength();
            }
            line = StrUtils.rightPad(line, count);
                return new MageLevelItem(null,line,this,getSubLevel(sublevel));
        }

    }

    /**
     * W line: the deepest type, with no child list of its own.
     */
    public static class MageLevelItem extends RegFiskLevelItem {

        public MageLevelItem(Integer lineNo, String sline, ILevelItemProvider parentProvider, Level level) {
            super(lineNo, sline, parentProvider, level);
        }

    }
}
