/*
 * Shows a list of string rows as a one-level entry framework. The constructor builds one
 * TabularSystemArea whose only sub-level is a "line" LineLevel. fillInTestResult then stores the
 * grid and rebuilds that level's fields from the first row. It activates the area and inserts one
 * LineLevelItem per row while silent mode is on. Each item answers value requests by turning the
 * field name into a column index of its row. fillInTestResult depends on sa, which the constructor
 * sets.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.List;

import no.torteno.sea2data.imrbase.util.Conversion;

public class TabularFramework extends EntryFramework {

    /**
     * @return the sa
     */
    public TabularSystemArea getSa() {
        return sa;
    }

    public class TabularSystemArea extends SystemArea {

        public class LineLevel extends Level {

            public LineLevel(SystemArea systemarea, Level parent) {
                super(systemarea, parent, "line", "Line");
            }

            // One string field per column of the first grid line
            public void createFields() {
                // Clearing first means a second call with a new grid replaces the old columns
                // instead of adding to them.
                getFields().clear();
                // grid is the enclosing TabularFramework's field, reachable because LineLevel is a
                // non-static inner class; a null or empty grid leaves the level with no fields.
                if (grid == null || grid.isEmpty()) {
                    return;
                }
                int i = 0;
                for (String l : grid.get(0)) {
                    // The first row gives the column labels, so a first row {"A","B"} yields col1
                    // labelled "A" and col2 labelled "B".
                    Field f = new Field(this, "col" + (++i), l, Field.FieldType.ftString);
                    getFields().add(f);
                }
            }
        }

        public TabularSystemArea(IEntryFramework ef, String version) {
            super(ef, version, "grid", "Tabular grid");
            // A null parent makes the "line" level a top-level sub-level of this area.
            getSubLevels().add(new LineLevel(this, null));
        }
    }

    public class LineLevelItem extends LevelItem {

        String[] line;
        Integer ok = 0;

        public LineLevelItem(ILevelItemProvider parentProvider, Level level, String[] line) {
            super(parentProvider, level);
            this.line = line;
        }

        @Override
        public Object getValueInternal(String f) {
            // Fields are named "colN" from 1
            if (!f.startsWith("col")) {
                return super.getValueInternal(f);
            }
            // Field names start at col1, so "col2" gives substring "2", which becomes 2 - 1 = 1
            // and reads line[1].
            int col = Conversion.safeStringtoInteger(f.substring(3)) - 1;
            return line[col];
        }

        @Override
        public void setValueInternal(String f, Object value) {
        }
    }
    TabularSystemArea sa;
    List<String[]> grid = null;

    public void fillInTestResult(List<String[]> grid) {
        this.grid = grid;
        ((TabularSystemArea.LineLevel) sa.getSubLevel("line")).createFields();
        sa.activate();
        setSilent(true);
        getSa().resetCache();
        // Every row is inserted, including the first row that supplied the column labels.
        for (String[] line : grid) {
            getSa().insertLevelItem("line", new LineLevelItem(getSa(), getSa().getSubLevel("line"), line), false, false);
        }
        setSilent(false);
    }

    public TabularFramework() {
        sa = new TabularSystemArea(this, "1.0");
        getSystemAreas().add(sa);
    }
}
