package no.torteno.sea2data.imrbase.matrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Nested map from String keys to values or sub matrices: group -> row -> col/cell -> value.
 * Sub matrices are made when a value is added or set. Sorted keys compare as numbers when both
 * parse as numbers (length groups, pages: "2" before "10"), numbers before other text, and
 * other text as text. Lookups of missing keys give null, or an empty key list.
 */
public class MatrixBO {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Keys equal as numbers, such as "2" and "2.0", compare as 0, so the stable sort leaves them
     * in insertion order.
     */
    static final Comparator<String> KEY_ORDER = (k1, k2) -> {
        Double d1 = toNumber(k1);
        Double d2 = toNumber(k2);
        if (d1 != null && d2 != null) {
            return d1.compareTo(d2);
        }
        if (d1 != null || d2 != null) {
            return d1 != null ? -1 : 1;
        }
        return k1.compareTo(k2);
    };

    private static Double toNumber(String s) {
        try {
            // trim lets " 2" count as a number; "NaN" and "Infinity" also parse as numbers.
            return Double.valueOf(s.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** Keys in insertion order. */
    public List<String> getKeys() {
        // A copy, so callers may sort or change it without touching the map.
        return new ArrayList<>(values.keySet());
    }

    public List<String> getSortedKeys() {
        List<String> res = getKeys();
        Collections.sort(res, KEY_ORDER);
        return res;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    private void setValue(String key, Object value) {
        values.put(key, value);
    }

    public void removeValue(String key) {
        values.remove(key);
    }

    public MatrixBO getValueAsMatrix(String key) {
        Object o = values.get(key);
        // A plain value at the key gives null, not an exception.
        return o instanceof MatrixBO ? (MatrixBO) o : null;
    }

    /**
     * Creates and stores an empty sub matrix when the key is missing or holds a plain value,
     * replacing that value.
     */
    private MatrixBO matrix(String key) {
        MatrixBO m = getValueAsMatrix(key);
        if (m == null) {
            m = new MatrixBO();
            values.put(key, m);
        }
        return m;
    }

    private static List<String> sortedKeys(MatrixBO m) {
        return m != null ? m.getSortedKeys() : new ArrayList<>();
    }

    /** Adds n to the Integer value at key; a missing value counts as 0. */
    private void addValue(String key, Integer n) {
        // The key must hold an Integer or nothing; any other value throws ClassCastException.
        Integer v = (Integer) values.get(key);
        // A null n adds 0 but still creates the cell, so it shows up in the key lists.
        values.put(key, (v != null ? v : 0) + (n != null ? n : 0));
    }

    // Two levels: row and col (STUVReport pages and their slots).
    public List<String> getRowKeys() {
        return getKeys();
    }

    public List<String> getSortedRowKeys() {
        return getSortedKeys();
    }

    public void setRowColValue(String row, String col, Object value) {
        matrix(row).setValue(col, value);
    }

    public List<String> getSortedRowColKeys(String row) {
        return sortedKeys(getValueAsMatrix(row));
    }

    public Object getRowColValue(String row, String col) {
        MatrixBO m = getValueAsMatrix(row);
        // null when the row is missing or holds a plain value.
        return m != null ? m.getValue(col) : null;
    }

    // Three levels: group, row and cell.
    public void addGroupRowCellValue(String group, String row, String cell, Integer n) {
        // Repeated adds to one cell accumulate: adding 3 then 2 gives 5.
        matrix(group).matrix(row).addValue(cell, n);
    }

    public Object getGroupRowCellValue(String group, String row, String cell) {
        MatrixBO g = getValueAsMatrix(group);
        return g != null ? g.getRowColValue(row, cell) : null;
    }

    public List<String> getSortedGroupRowKeys(String group) {
        return sortedKeys(getValueAsMatrix(group));
    }

    public List<String> getSortedGroupRowCellKeys(String group, String row) {
        MatrixBO g = getValueAsMatrix(group);
        return sortedKeys(g != null ? g.getValueAsMatrix(row) : null);
    }

    // Four levels: group, row, col and cell.
    public void addGroupRowColCellValue(String group, String row, String col, String cell, Integer n) {
        matrix(group).matrix(row).matrix(col).addValue(cell, n);
    }

    public void setGroupRowColCellValue(String group, String row, String col, String cell, Object value) {
        // Replaces whatever the cell held; a later add on the same cell only works if this value
        // is an Integer.
        matrix(group).matrix(row).matrix(col).setValue(cell, value);
    }

    public MatrixBO getGroupRowColValueAsMatrix(String group, String row, String col) {
        MatrixBO g = getValueAsMatrix(group);
        MatrixBO r = g != null ? g.getValueAsMatrix(row) : null;
        // null at the first missing level.
        return r != null ? r.getValueAsMatrix(col) : null;
    }
}
