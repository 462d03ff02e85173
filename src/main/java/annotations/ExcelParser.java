/*
 * Loads every sheet of a workbook once, in the constructor, into an in-memory map from cell
 * identifier to trimmed cell text, so getCell answers lookups without going back to the file. Each
 * row is keyed by its sheet, the column title and the row's name, complexType and nodeType values.
 * A sheet whose header lacks any of those three columns is still listed by name but adds no cells.
 */
package annotations;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads the documentation spreadsheet (.xls or .xlsx). On every sheet the first row holds the
 * column titles; the columns "name", "complexType" and "nodeType" identify a row, the other
 * columns hold its documentation.
 */
public class ExcelParser {

    /**
     * Header titles must match these exactly after trimming; the match is case-sensitive because
     * they are map keys.
     */
    private static final String NAME = "name";
    private static final String COMPLEXTYPE = "complexType";
    private static final String NODETYPE = "nodeType";

    private final List<String> sheets = new ArrayList<>();
    private final Map<CellIdentifier, String> cells = new HashMap<>();

    public ExcelParser(String file) throws IOException, InvalidFormatException {
        DataFormatter formatter = new DataFormatter();
        // The third argument opens the workbook read-only, and try-with-resources closes it before
        // the constructor returns.
        try (Workbook wb = WorkbookFactory.create(new File(file), null, true)) {
            for (Sheet sheet : wb) {
                sheets.add(sheet.getSheetName());
                // The first physical row is the header. An empty sheet has no such row and is
                // skipped, but its name was already added, so getSheetNames keeps the workbook's
                // sheet order.
                Row header = sheet.getRow(sheet.getFirstRowNum());
                if (header == null) {
                    continue;
                }
                Map<String, Integer> columns = new HashMap<>();
                for (Cell c : header) {
                    // If two header cells share a title, the later column overwrites the earlier
                    // in the map and is the one read.
                    columns.put(formatter.formatCellValue(c).trim(), c.getColumnIndex());
                }
                if (!columns.containsKey(NAME) || !columns.containsKey(COMPLEXTYPE) || !columns.containsKey(NODETYPE)) {
                    continue;
                }
                // Data starts below the header, and rows that are not defined in the file come
                // back null and are skipped.
                for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                    Row row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    String name = value(formatter, row, columns.get(NAME));
                    String complexType = value(formatter, row, columns.get(COMPLEXTYPE));
                    String nodeType = value(formatter, row, columns.get(NODETYPE));
                    // Every titled column is stored, including the three key columns, so those can
                    // be looked up as cells too.
                    for (Map.Entry<String, Integer> col : columns.entrySet()) {
                        cells.put(new CellIdentifierXSD(sheet.getSheetName(), col.getKey(), name, complexType, nodeType),
                                value(formatter, row, col.getValue()));
                    }
                }
            }
        }
    }

    private static String value(DataFormatter formatter, Row row, int column) {
        Cell c = row.getCell(column);
        // A cell absent from the row and a blank cell both give "", and getCell turns "" into
        // null. DataFormatter returns the text as displayed, so a number shown as 12 is stored as
        // "12".
        return c == null ? "" : formatter.formatCellValue(c).trim();
    }

    public List<String> getSheetNames() {
        // This is the live list, in workbook order; ExcelAnnotationParser reads only index 0.
        return sheets;
    }

    /**
     * The cell's text, null if it is blank.
     *
     * @throws InvalidCellException if the sheet has no such row or column
     */
    public String getCell(CellIdentifier id) throws InvalidCellException {
        // A key that was never stored raises the exception, while a stored but empty value comes
        // back as null.
        if (!cells.containsKey(id)) {
            throw new InvalidCellException("No cell " + id);
        }
        String v = cells.get(id);
        return v.isEmpty() ? null : v;
    }

    public static class InvalidCellException extends Exception {

        public InvalidCellException(String message) {
            super(message);
        }
    }
}
