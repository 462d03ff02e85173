/*
 * Shows the items of the entry framework's active level in a table and lets the user edit them.
 * Model column 0 is an index column, and model column n maps to the visible field n - 1.
 * updateTable rebuilds the LevelItemTableModel when the active provider or level changes. It
 * restores column order from each Field's view index, installs renderers and selects the
 * framework's active item; changeSelection pushes the selected row back to the framework. Header
 * clicks sort through the provider, and the header popup switches display units. Enter and
 * Ctrl+Right are rebound to custom navigation, editors are cached per field and row key, and paint
 * overlays corner marks.
 */
package no.torteno.guibase.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import no.torteno.guibase.dialogs.TableProperties;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.utils.ColorUtil;
import no.torteno.sea2data.guibase.utils.IMRtooltip;
import no.torteno.sea2data.guibase.utils.LookupUtil;
import no.torteno.sea2data.imrbase.util.Conversion;

import org.openide.util.Lookup;

/**
 * Specialization of java.swing.JTable for visualizing and editing records on a
 * level
 * <p/>
 * This class implements a number of solutions to improve user experience
 * <p/>
 * 1. Provides functionality to easily navigate between levels by double-clicking the "index" column (has to be col 0)
 * 2. HTML tooltips.
 * 3. A number of keyboard ops
 * <p/>
 * *
 */
public class LevelItemTable extends JTable {

    /**
     * Framework that supplies the active provider, level and item, and that receives the newly
     * selected item from changeSelection.
     */
    final IEntryFramework ef;
    /**
     * Text of the menu item appended to every header popup.
     */
    private static String CMD_PROPERTIES = "Properties";
    /**
     * Lookup built around this table; getLookup exposes it.
     */
    LookupUtil.InstanceLookup lookup = new LookupUtil.InstanceLookup(this);

    /**
     *
     * @param ef
     */
    public LevelItemTable(IEntryFramework ef) {

        this.ef = ef;

        setBackground(Color.white);
        // Columns keep the widths computed by TableHelper instead of being squeezed into the
        // viewport, so a wide level scrolls horizontally.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The table fills the whole viewport height, so clicks below the last row still reach the
        // table.
        setFillsViewportHeight(true);
        // A typed key that starts editing also moves focus into the editor component.
        setSurrendersFocusOnKeystroke(true);
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // With zero spacing, cell rectangles touch, and the corner marks drawn in paint sit
        // exactly on cell edges.
        setIntercellSpacing(new Dimension(0, 0));

        // One shared item, added again to each freshly built popup menu.
        JMenuItem propertiesMenuItem = new JMenuItem(CMD_PROPERTIES);
        propertiesMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Opens the level's property dialog and then forces updateTable(true), so a new
                // model and new columns pick up any changed settings.
                TableProperties prop = new TableProperties(((LevelItemTableModel) getModel()).getLevel());
                prop.setVisible(true);
                updateTable(true);
            }
        });

        /*
         * PROPORTIES AND POPUP BUTTON
         */
        class PopupListener extends MouseAdapter {

            /**
             * Popups are checked on both press and release because the popup trigger arrives on
             * different events depending on the platform.
             */
            @Override
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseClicked(MouseEvent me) {
                // A plain header click sorts by that column.
                if (!me.isPopupTrigger()) {
                    int iCol = columnAtPoint(me.getPoint());
                    // The view index is converted to a model index: 0 is the index column and -1
                    // is outside any column, and neither sorts.
                    iCol = getModelColumnIdx(iCol);

                    if (iCol > 0) {
                        //sort acsending or descending
                        LevelItemTableModel model = (LevelItemTableModel) getModel();
                        // Model columns are offset by one from the visible field list because of
                        // the index column.
                        Field f = model.getFieldByVisibleIndex(iCol - 1);
                        // Flips the last order sent for this column. An unsorted column reads
                        // false, so its first click sends true.
                        Boolean order = getSortOrder(iCol);
                        order = !order;
                        // For fishstation start and stop dates, the provider is first sorted by
                        // the matching time field and then, by the call below, by the clicked date
                        // field itself.
                        if (model.getLevel().getLevelName().equals("fishstation") && f.getName().equals("startdate")) {
                            model.getProvider().sort(model.getLevel().getLevelName(), "starttime", order, true);
                        } else if (model.getLevel().getLevelName().equals("fishstation") && f.getName().equals("stopdate")) {
                            model.getProvider().sort(model.getLevel().getLevelName(), "stoptime", order, true);
                        }

                        model.getProvider().sort(model.getLevel().getLevelName(), f.getName(), order, true);

                        // Remembers the order for the next click. A non-forced updateTable keeps
                        // this model because the provider and level are unchanged, so it only
                        // reselects and repaints.
                        setSortOrder(iCol, order);
                        updateTable();
                    }

                }
            }

            /**
             * Builds a new popup on every trigger. A units submenu appears only for a field column
             * with a non-empty unit list, and the Properties item always comes last.
             */
            private void showPopup(MouseEvent e) {

                if (e.isPopupTrigger()) {
                    JPopupMenu popupMenu = new JPopupMenu();
                    int iCol = columnAtPoint(e.getPoint());
                    iCol = getModelColumnIdx(iCol);
                    if (iCol > 0) {
                        LevelItemTableModel model = (LevelItemTableModel) getModel();
                        final Field f = model.getFieldByVisibleIndex(iCol - 1);

                        // getAvailableUnits is a comma-separated list. For example, "m, cm"
                        // becomes two radio items, "m" and "cm", after trimming.
                        if (f != null && f.getAvailableUnits() != null && !f.getAvailableUnits().isEmpty()) {

                            final JMenu unitsMenu = new JMenu("Units");
                            popupMenu.add(unitsMenu);

                            popupMenu.addSeparator();
                            ButtonGroup rButtongroup = new ButtonGroup();


                            String unitsString = f.getAvailableUnits();
                            String[] unitsArray = unitsString.split(",");
                            final JRadioButtonMenuItem[] rbMenuItems = new JRadioButtonMenuItem[unitsArray.length];
                            for (int i = 0; i < unitsArray.length; i++) {
                                unitsArray[i] = unitsArray[i].trim();
                            }
                            for (int i = 0; i < rbMenuItems.length; i++) {
                                rbMenuItems[i] = new JRadioButtonMenuItem(unitsArray[i]);
                                rButtongroup.add(rbMenuItems[i]);
                                unitsMenu.add(rbMenuItems[i]);
                                rbMenuItems[i].addActionListener(new java.awt.event.ActionListener() {
                                    @Override
                                    public void actionPerformed(java.awt.event.ActionEvent event) {

                                        JRadioButtonMenuItem rbSelected = (JRadioButtonMenuItem) event.getSource();
                                        String textUnit = rbSelected.getText();

                                        // Stores the chosen unit on the field, then
                                        // onColumnChanged rewrites the header suffix and repaints
                                        // the cells.
                                        f.setDisplayUnit(textUnit);
                                        onColumnChanged(f);

                                    }
                                });
                                // Separators go between unit items but not after the last one.
                                if (i != (rbMenuItems.length - 1)) {
                                    unitsMenu.addSeparator();
                                }
                            }
                        }
                    }



                    popupMenu.add(propertiesMenuItem);
                    popupMenu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        }

        MouseListener popupListener = new PopupListener();
        // Only the header gets this listener; clicks on cells are handled by the double-click
        // listener further down.
        getTableHeader().addMouseListener(popupListener);


        // --------------------------------------------------
        // --------------------------------------------------
        // Rebinding Enter way
        // --------------------------------------------------
        // --------------------------------------------------
        // Map key event to an action;
        // Mouse-clicks, Ctrl-combinations will not generate the
        // binding key and therefore will not call given action.
        // --------------------------------------------------
        getActionMap().put("enterFinished", new AbstractAction() {
            // --------------------------------------------------
            // Action will be executed;
            // when entering vertically moves one row down, otherwise
            // proceeds until a selectable cell is located.
            // If reaches last column on a row it continues on the next row.
            // --------------------------------------------------
            boolean isSelectable(int row, int col) {
                // Receives a view column and converts it to a model column. A cell with no field
                // is not selectable.
                LevelItemTableModel model = (LevelItemTableModel) getModel();
                col = getModelColumnIdx(col);
                Field f = model.getFieldByVisibleIndex(col - 1);
                if (f == null) {
                    return false;
                }
                // Fields carrying a copy mark value are skipped, and so are cells the model
                // reports as not editable.
                boolean hasCopyMark = (f.getCopyMarkValue() != null);
                return !hasCopyMark && (getModel().isCellEditable(row, col));
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                // Commits the open editor first so the typed value is stored before the selection
                // moves away.
                if (getCellEditor() != null) {
                    getCellEditor().stopCellEditing();
                }
                Integer iCol = getSelectedColumn();
                Integer iRow = getSelectedRow();
                LevelItemTableModel model = (LevelItemTableModel) getModel();
                // In vertical mode Enter goes one row down in the same column; the range check
                // below ignores a move past the last row.
                if (model.getLevel().getSystemArea().getEf().isEnterVertically()) {
                    iRow = iRow + 1;
                } else {
                    //Regular behavior enter horizontally
                    //check if is growth zone of individual
                    // The field lookup needs the model column; the index column has no field.
                    int mCol = getModelColumnIdx(iCol);
                    // On the individual level, a non-empty growthzone cell whose number equals the
                    // row's age jumps to growthzonestotal when that field is visible. For example,
                    // age 5 matches field "growthzone5".
                    if (model.getLevel().getLevelName().equalsIgnoreCase("individual")
                            && mCol > 0
                            && model.getValueAt(iRow, mCol) != null
                            && model.getFieldByVisibleIndex(mCol - 1).getFieldName().equals("growthzone" + model.getLevelItem(iRow).getValue("age"))
                            && model.getIndexByVisibleField(model.getFieldByName("growthzonestotal")) != -1) {
                        // The value from getIndexByVisibleField is treated as a model column and
                        // converted to its view position.
                        iCol = convertColumnIndexToView(model.getIndexByVisibleField(model.getFieldByName("growthzonestotal")));
                    }//case regular auto advance
                    else {
                        // Steps right until a selectable cell is found. Passing the last column
                        // wraps to column 1 of the next row and stops there without testing it.
                        // With 5 columns, column 4 moves to column 1 of the next row.
                        do {
                            iCol = iCol + 1;
                            if (iCol > getColumnCount() - 1) {
                                iCol = 1;
                                iRow = iRow + 1;
                                break;
                            }
                        } while (!isSelectable(Math.max(iRow, 0), iCol));

                    }
                }

                // Moves only when the target lies inside the table, so Enter past the last row
                // only commits the edit.
                if ((0 <= iCol && iCol <= getColumnCount() - 1) && (0 <= iRow && iRow <= getRowCount() - 1)) {
                    changeSelection(iRow, iCol, false, false);
                }
            }
        });

        InputMap inputMap = null;
        // Enter is bound in both input maps so the action runs whether the table itself or a
        // descendant editor has focus.
        for (Integer keyValue : Arrays.asList(KeyEvent.VK_ENTER)) {
            int keyCode = keyValue;
            inputMap = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            inputMap.put(KeyStroke.getKeyStroke(keyCode, 0), "enterFinished");

            inputMap = getInputMap(WHEN_FOCUSED);
            inputMap.put(KeyStroke.getKeyStroke(keyCode, 0), "enterFinished");
        }

        // --------------------------------------------------
        // --------------------------------------------------
        // Action for ctrl+rightArrow
        // --------------------------------------------------
        getActionMap().put("rightArrowAndControlKey", new AbstractAction() {
            // --------------------------------------------------
            // Action will be executed;
            // skips empty cells until a cell with a value is located,
            // wrapping around at the end of rows and columns.
            // --------------------------------------------------
            boolean isEmptyCell(int row, int col) {
                // A cell counts as empty when its value is null or its text is blank after
                // trimming.
                LevelItemTableModel model = (LevelItemTableModel) getModel();

                Object valueInaCell = model.getValueAt(row, col);
                return valueInaCell == null || "".equals(valueInaCell.toString().trim());
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                // Commits any open edit before searching.
                if (getCellEditor() != null) {
                    getCellEditor().stopCellEditing();
                }
                int iCol = getSelectedColumn();
                int iRow = getSelectedRow();
                LevelItemTableModel model = (LevelItemTableModel) getModel();
                // Uses the same direction setting as Enter. Vertical mode walks down a column and
                // continues at the top of the next column; horizontal mode walks across and
                // continues at column 0 of the next row.
                do {
                    if (model.getLevel().getSystemArea().getEf().isEnterVertically()) {
                        iRow = iRow + 1;
                        if (iRow > getRowCount() - 1) {
                            iRow = 0;
                            iCol = iCol + 1;
                        }

                    } else {
                        iCol = iCol + 1;
                        if (iCol > getColumnCount() - 1) {
                            iCol = 0;
                            iRow = iRow + 1;
                        }
                    }
                    // Running past the last row restarts at row 0, and past the last column at
                    // column 0, so the search cycles through the table.
                    if (iRow > getRowCount() - 1) {
                        iRow = 0;
                    } else {
                        if (iCol > getColumnCount() - 1) {
                            iCol = 0;
                        }

                    }
                } while (isEmptyCell(iRow, iCol));
                if (0 <= iCol && iCol <= getColumnCount() - 1 && 0 <= iRow && iRow <= getRowCount() - 1) {
                    changeSelection(iRow, iCol, false, false);
                }
            }
        });

        // Ctrl+Right is bound in both input maps, like Enter, so it also works while an editor has
        // focus.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_MASK), "rightArrowAndControlKey");

        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_MASK), "rightArrowAndControlKey");


        /*
         * TABLE DATA STUFF
         */
        getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                int row = e.getFirstRow();
                int column = e.getColumn();
                if (e.getType() == TableModelEvent.UPDATE && column == 1) {
                    Object p = e.getSource();
                    TableModel model = (TableModel) p;
                }
            }
        });

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click on the index column of a selected row opens the item's first
                // sub-level, if it has any.
                if (e.getClickCount() == 2 && getSelectedColumn() == 0 && getSelectedRow() >= 0) {
                    LevelItemTableModel model = (LevelItemTableModel) getModel();
                    LevelItem item = model.getLevelItem(getSelectedRow());
                    if (item.getSubLevels().size() > 0) {
                        // A wait cursor is shown while the level switches, and finally restores
                        // the default cursor even if setActiveLevel throws.
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        try {
                            model.getLevel().getSystemArea().getEf().setActiveLevel(item, item.getSubLevels().get(0));
                        } finally {
                            setCursor(Cursor.getDefaultCursor());
                        }
                    }
                }
            }
        });

        getColumnModel().addColumnModelListener(new TableColumnModelAdapter() {
            @Override
            public void columnMoved(TableColumnModelEvent e) {
                // Drag events with equal from and to indexes carry no move and are ignored.
                if (e.getFromIndex() == e.getToIndex()) {
                    return;
                }
                // Saves the new column positions into the fields so the next model keeps this
                // order.
                updateFieldViewIndex();
            }
        });
    }

    /**
     * Writes each column's current view position into its Field's view index, skipping the index
     * column. updateColumnOrderFromModel reads these values back after the model is rebuilt.
     */
    void updateFieldViewIndex() {
        if (getColumnModel() == null) {
            return;
        }
        for (int iViewIdx = 0; iViewIdx < getColumnModel().getColumnCount(); iViewIdx++) {
            int iModel = getModelColumnIdx(iViewIdx);
            if (iModel > 0) {
                Field f = ((LevelItemTableModel) getModel()).getFieldByVisibleIndex(iModel - 1);
                f.setViewIndex(iViewIdx);
            }
        }
    }

    /**
     * Returns the row of the item in the current model, or -1 when it is absent, as updateTable
     * checks.
     */
    int findItem(LevelItem levelItem) {
        return ((LevelItemTableModel) getModel()).findItem(levelItem);
    }

    /**
     * Create new tablemodel and update column settings (width, visibility etc.)
     */
    public void updateTable() {
        // Rebuilds only when the active provider or level has changed.
        updateTable(false);
    }

    /**
     * Syncs the table with the framework: it rebuilds the model and columns when needed, then
     * selects and scrolls to the active item.
     */
    public void updateTable(boolean force) {

        TableModel model = getModel();
        // A DefaultTableModel is JTable's placeholder before any level is loaded, so it counts as
        // no model.
        if (model != null && model instanceof DefaultTableModel) {
            model = null;
        }
        // When the framework has no provider, the current model is detached from its provider and
        // the columns stay as they are.
        if (ef.getActiveProvider() == null && model != null) {
            ((LevelItemTableModel) model).setProvider(null);
            repaint();
        }
        if (ef.getActiveProvider() != null && ef.getActiveLevel() != null) {

            //check if change of active layer
            ILevelItemProvider provider = ef.getActiveProvider();
            Level level = ef.getActiveLevel();

            // A rebuild happens when forced, when there is no real model, or when the level or
            // provider differs from the model's.
            if (force
                    || model == null
                    || !(model instanceof LevelItemTableModel)
                    || ((LevelItemTableModel) model).getProvider() == null
                    || !((LevelItemTableModel) model).getLevel().equals(level)
                    || !((LevelItemTableModel) model).getProvider().equals(provider)) {

                // setModel recreates the columns in model order; the two calls that follow reorder
                // them and then store the resulting positions.
                setModel(new LevelItemTableModel(this, provider, level));
                updateColumnOrderFromModel(getColumnModel());
                updateFieldViewIndex();

                /* Set custom cell renderer */
                for (int j = 0; j < getColumnModel().getColumnCount(); j++) {
                    // Each view column gets its own renderer instance, so alignment set inside a
                    // renderer stays with its column.
                    getColumnModel().getColumn(j).setCellRenderer(new CustomTableCellRenderer(j));
                }

                TableHelper.calcColumnWidths(this, true);
                // A new model starts with no remembered sort orders, so the next header click
                // again sends true.
                sortOrder.clear();
            }

            /* Select the item where cursor is located */
            LevelItem levelItem = ef.getActiveLevelItem();
            // Selection only follows an active item that belongs to the displayed level.
            if (levelItem != null && levelItem.getLevel().equals(level)) {
                int i = findItem(levelItem);
                int s = getSelectionModel().getLeadSelectionIndex();
                // Skips reselecting when the lead row already matches, which avoids a needless
                // changeSelection round trip.
                if (s != i && i != -1) {
                    setRowSelectionInterval(i, i); // current row
                    getSelectionModel().setLeadSelectionIndex(i);
                    scrollRectToVisible(new Rectangle(getCellRect(i, 0, true)));
                }
            }

            repaint();
        }
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        // Header tooltips show the field's tooltip description; the index column and points
        // outside any column get an empty string.
        return new JTableHeader(columnModel) {
            @Override
            public String getToolTipText(MouseEvent e) {
                // The header shares the table's column model, so the table's columnAtPoint
                // resolves the header's x position to the same column.
                int iCol = LevelItemTable.this.columnAtPoint(e.getPoint());
                iCol = getModelColumnIdx(iCol);
                String tip = "";
                if (iCol > 0) {
                    tip = ((LevelItemTableModel) getModel()).getFieldByVisibleIndex(iCol - 1).getTooltipDescription();
                }
                return tip;
            }
        };
    }

    /**
     * Reorders columns to match the fields' saved view indexes. It leaves the order untouched when
     * the column count is not 1 plus the visible field count, or when any field's index is
     * missing, out of range or duplicated.
     */
    public void updateColumnOrderFromModel(TableColumnModel columnModel) {
        LevelItemTableModel m = (LevelItemTableModel) getModel();
        if (columnModel.getColumnCount() != 1 + m.getVisibleFieldCount()) {
            // Wait for complete models to be ready
            return;
        }
        Integer[] vIdx = new Integer[columnModel.getColumnCount()];
        TableColumn[] mColumns = new TableColumn[vIdx.length];
        for (int iCol = 0; iCol < mColumns.length; iCol++) {
            int iModel = getModelColumnIdx(iCol);
            // Columns are collected by model index, relying on model indexes 0 to n-1 each
            // appearing once.
            mColumns[iModel] = columnModel.getColumn(iCol);
        }

        // Get view indexes from models and check ready
        for (int iModel = 1; iModel < mColumns.length; iModel++) {

            Field f = m.getFieldByVisibleIndex(iModel - 1);
            if (f == null || f.getViewIndex() == null) {
                return;
            }
            // Indexes must fall within the column count.
            if (f.getViewIndex() < 0 || f.getViewIndex() > mColumns.length - 1) {
                return;
            }
            // Check for duplicates
            for (int i = 1; i < iModel; i++) {
                if (vIdx[i].equals(f.getViewIndex())) {
                    return;
                }
            }
            vIdx[iModel] = f.getViewIndex();
        }

        // Find the free view index
        for (Integer iView = 0; iView < mColumns.length; iView++) {
            // Check if this index is used
            boolean found = false;
            for (int i = 1; i < mColumns.length; i++) {
                if (vIdx[i].equals(iView)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                vIdx[0] = iView;
                break;
            }
        }

        // Remove all columns
        while (columnModel.getColumnCount() > 0) {
            columnModel.removeColumn(columnModel.getColumn(0));
        }

        // Create new columnModel ordered by viewIndex
        for (Integer iView = 0; iView < mColumns.length; iView++) {
            // The checks above make vIdx a permutation of 0 to n-1, so every view position finds
            // exactly one column.
            for (int iModel = 0; iModel < mColumns.length; iModel++) {
                if (vIdx[iModel].equals(iView)) {
                    columnModel.addColumn(mColumns[iModel]);
                    break;
                }
            }
        }
    }

    /**
     * @return the column name of the cel under the cursor
     */
    public String getCellColumn() {
        // Returns the selected view column's name, or an empty string when the table has no rows
        // or no column is selected.
        if (getRowCount() > 0) {
            int iCol = getSelectedColumn();
            if (iCol >= 0) {
                return getColumnName(iCol);
            }
        }
        return "";
    }

    public String getCellDescription(String descrContext) {
        // A missing selection gives -1 here, and the overload then returns null.
        int iRow = getSelectedRow();
        int iCol = getSelectedColumn();

        return getCellDescription(iRow, iCol, descrContext);
    }

    /**
     * Return html text
     */
    public String getCellDescription(int rowIndex, int colIndex, String descrContext) {

        // Takes view coordinates and returns null for an invalid row or column, or for the index
        // column.
        if (rowIndex != -1 && colIndex > -1) {
            // The view column is converted to its model index, which is then offset by one to find
            // the field.
            int iCol = getColumnModel().getColumn(colIndex).getModelIndex();
            if (iCol > 0) {
                LevelItemTableModel model = (LevelItemTableModel) getModel();
                LevelItem item = model.getLevelItem(rowIndex);

                Field f = model.getFieldByVisibleIndex(iCol - 1);
                return item.getDescriptionHTMLByField(f, descrContext);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getToolTipText(MouseEvent e) {

        // Show description of column in tooltip
        Point p = e.getPoint();
        int rowIndex = rowAtPoint(p);
        int colIndex = columnAtPoint(p);
        // Cell tooltips show the item's HTML description for the hovered field in the
        // "tooltip_html" context.
        return IMRtooltip.wrap(getCellDescription(rowIndex, colIndex,"tooltip_html"));

    }

    /**
     * The model is flagged as user-edited while super commits the editor value through setValueAt.
     * finally clears the flag even when the commit throws, and isTableApplyEditing reads this
     * flag.
     */
    @Override
    public void editingStopped(ChangeEvent e) {
        ((LevelItemTableModel) getModel()).setUserEditing(true);
        try {
            super.editingStopped(e);
        } finally {
            ((LevelItemTableModel) getModel()).setUserEditing(false);
        }
    }

    @Override
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
        // Super is called first, so the selection has moved before the framework is told.
        super.changeSelection(rowIndex, columnIndex, toggle, extend);

        // Set action layer level to match table layer level
        if (rowIndex >= 0) {
            LevelItem item = ((LevelItemTableModel) getModel()).getLevelItem(rowIndex);
            // The framework is called only when the item differs from its active one.
            if (item != null && !item.equals(ef.getActiveLevelItem())) {
                ef.setActiveLevelItem(item);
            }
        }
    }
    /**
     * Maps a model column to the last sort order sent to the provider.
     */
    private Map<Integer, Boolean> sortOrder = new HashMap<Integer, Boolean>();

    private void setSortOrder(int iCol, Boolean order) {
        sortOrder.put(iCol, order);
    }

    /**
     * Missing entries read as false.
     */
    private Boolean getSortOrder(int iCol) {
        Boolean order = sortOrder.get(iCol);
        if (order == null) {
            order = false;
        }
        return order;
    }

    /**
     * Filters a dropdown value list in place for the source item, walking backwards so removals do
     * not shift unvisited entries.
     */
    private void removeInvalidItems(LevelItem sourceItem, List<LevelItem> valueList) {
        for (int i = valueList.size() - 1; i >= 0; i--) {
            LevelItem li = valueList.get(i);
            // FIXME: The following structure lookup can be done once when the dropdowns are made.
            Field code = li.getLevel().fieldByName("code");
            if (code != null && li.getValueAsString("code").trim().isEmpty()) {
                valueList.remove(i);
                continue;
            }
            Field validFromField = li.getLevel().fieldByName("validfrom");
            if (validFromField != null) {
                Date sourceDate = sourceItem.getSourceDate();
                Date validFrom = (Date) li.getValue("validfrom");
                Date validTo = (Date) li.getValue("validto");
                // sample date out of range
                if (sourceDate != null && (validFrom != null && sourceDate.before(validFrom)
                        || validTo != null && sourceDate.after(validTo))) {
                    valueList.remove(i);
                }
            }
        }
        // The level's empty item is put first, but only when some entries survived the filtering.
        if (!valueList.isEmpty()) {
            LevelItem ni = valueList.get(0).getLevel().getEmptyItem();
            if (ni != null) {
                valueList.add(0, ni);
            }
        }
    }

    /*
     * FINISH TABLE DATA -----------------------------------------------
     */
    /*
     * RENDERERA------------------------------------------------
     */
    public class CustomTableCellRenderer extends DefaultTableCellRenderer {

        int iCol;

        public CustomTableCellRenderer(int iCol) {
            this.iCol = iCol;
        }

        /**
         * Boolean fields render as a centred checkbox. Float fields holding a Double are formatted
         * to the field's decimal count, and numeric fields are right aligned.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {

            Component cell = super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
            // The column argument is a view index; it is converted before the field lookup.
            int col = getModelColumnIdx(column);
            if (col > 0 && obj != null) {
                Field field = ((LevelItemTableModel) getModel()).getFieldByVisibleIndex(col - 1);
                if (field.getType().equals(Field.FieldType.ftBoolean)) {
                    JCheckBox check = new JCheckBox();
                    check.setHorizontalAlignment(JCheckBox.CENTER);
                    check.setSelected(((Boolean) obj).booleanValue());
                    cell = check;
                } else if (field.getType().equals(Field.FieldType.ftFloat) && obj instanceof Double) {
                    // The formatted string replaces the value, and super is called again so the
                    // label shows that text.
                    obj = Conversion.formatDoubletoDecimalString((Double) obj, field.getNdec());

                    cell = super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);


                    // The alignment stays on this column's renderer for every later cell it
                    // paints.
                    setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

                } else if (field.getType().equals(Field.FieldType.ftInt)) {
                    setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
                }

            }
            Color f = Color.BLACK;
            Color b = new Color(240, 240, 240);
            if (!getModel().isCellEditable(row, column)) {
                b = new Color(215, 215, 215);
            }
            if (!isSelected) {
                b = ColorUtil.lighter(b, 0.1);


            }

            // The focused cell is drawn white with black text, and unselected index cells get a
            // fixed gray background.
            if (hasFocus) {
                cell.setBackground(Color.WHITE);
                cell.setForeground(Color.BLACK);
            } else {
                if (column == 0 && !isSelected) {
                    cell.setBackground(new Color(240, 240, 240));
                }

            }

            return cell;

        }

        @Override
        protected void setValue(Object value) {
            // LevelItem values, such as list choices, show their table description instead of
            // toString.
            if (value != null && value instanceof LevelItem) {
                value = ((LevelItem) value).getTableDescription();
            }
            super.setValue(value);
        }
    }

    /**
     * Fills a right triangle with legs of the given size in one corner of r. With left false,
     * upper true, r at x 100, y 20, width 50 and size 5, the points are (145,20), (150,20) and
     * (150,25), at the top-right corner.
     */
    private void paintCellMark(Graphics g, Color color, int size, Rectangle r, boolean left, boolean upper) {
        Color oldColor = g.getColor();
        g.setColor(color);
        int xstart = left ? r.x : r.x + r.width;
        int ystart = upper ? r.y : r.y + r.height;
        g.fillPolygon(new int[]{xstart + (left ? size : -size), xstart, xstart},
                new int[]{ystart, ystart, ystart + (upper ? size : -size)}, 3);
        g.setColor(oldColor);
    }

    @Override
    public void paint(Graphics g) {
        // Marks are drawn after the normal painting so they lie on top of the cells.
        super.paint(g);

        // Compute the visible row range from the enclosing viewport
        JViewport viewport = (JViewport) (this.getParent());
        Rectangle viewRect = viewport.getViewRect();
        Rectangle vv = this.getVisibleRect();

        // Only rows inside the viewport are marked. No row at the top edge means nothing to draw.
        int firstRow = rowAtPoint(new Point(0, viewRect.y));
        if (firstRow == -1) {
            return;
        }
        // A viewport that extends below the last row gives -1, so the last row is used instead.
        int lastRow = rowAtPoint(new Point(0, viewRect.y + viewRect.height - 1));
        if (lastRow == -1) {
            lastRow = getRowCount() - 1;
        }
        Rectangle r;
        // Draw marks for dirty, edited and copyFrom marks
        LevelItem item;
        LevelItemTableModel model = (LevelItemTableModel) getModel();
        for (int iRow = firstRow; iRow <= lastRow; iRow++) {
            item = model.getLevelItem(iRow);
            r = getCellRect(iRow, 0, true);
            // On the index column, a dirty item gets a small red top-right mark and a dirty
            // sub-level a red bottom-right mark.
            if (item.getIsdirty()) {
                paintCellMark(g, Color.RED, 5, r, false, true);
            }
            if (item.isSubDirty()) {
                paintCellMark(g, Color.RED, 6, r, false, false);
            }

            for (int iCol = 1; iCol < getColumnCount(); iCol++) {

                r = getCellRect(iRow, iCol, true);
                int column = getModelColumnIdx(iCol);
                Field f = model.getFieldByVisibleIndex(column - 1);
                if (f == null) {
                    continue;
                }
                // Edited fields get a red top-right mark, and copy-marked fields a larger blue
                // bottom-right mark.
                if (item.isEdited(f.getName())) {
                    paintCellMark(g, Color.RED, 5, r, false, true);
                }
                ILevelItemProvider prv = item.getParentProvider();
                if (prv.hasCopyMark(item, f)) {
                    paintCellMark(g, Color.BLUE, 7, r, false, false);
                }

                // Check if there is an image to display
                if (f.getType().equals(Field.FieldType.ftIcon)) {
                    // Icon cells are cleared and the image is drawn 8 pixels left of and above the
                    // cell centre, which centres a 16 by 16 icon.
                    g.clearRect(r.x, r.y, r.width, r.height);
                    g.drawImage(((ImageIcon) item.getValue(f.getName())).getImage(), r.x + (r.width / 2 - 8), r.y + (r.height / 2 - 8), this);
                }
            }
        }
    }

    /**
     * Fills the active editor's text with the cell's current model value and selects all of it, so
     * typing replaces the whole value.
     */
    public void selectEditorComponent() {
        Component editor = getEditorComponent();
        if (editor != null) {
            JTextComponent textComponent = null;
            if (editor instanceof JTextComponent) {
                textComponent = (JTextComponent) editor;
            } else if (editor instanceof JComboBox) {
                // Assuming the editor is an editable JComboBox
                textComponent = (JTextComponent) ((JComboBox) editor).getEditor().getEditorComponent();
            }
            if (textComponent != null) {
                int iRow = getSelectedRow();
                int iCol = getSelectedColumn();
                if (iRow >= 0 && iCol >= 0) {
                    iCol = getModelColumnIdx(iCol);
                    Object o = getModel().getValueAt(iRow, iCol);
                    textComponent.setText((o != null) ? o.toString() : "");
                }
                textComponent.selectAll();
            }
        }

    }

    /**
     * Replaces the unit in a header such as "Length (cm)" with the field's display unit, giving
     * "Length (mm)". Headers without "(" keep their text, and the cells are repainted either way.
     */
    public void onColumnChanged(Field f) {

        JTableHeader tableHeader = getTableHeader();
        TableColumnModel tableColumnModel = tableHeader.getColumnModel();
        int cIdx = ((LevelItemTableModel) getModel()).getIndexByVisibleField(f);
        // The index from getIndexByVisibleField is used directly as a position in the column
        // model.
        TableColumn tableColumn = tableColumnModel.getColumn(cIdx);
        String columnHeader = tableColumn.getHeaderValue().toString();
        int i = columnHeader.indexOf("(");

        if (i >= 0) {
            String baseHeader = columnHeader.substring(0, columnHeader.indexOf("(")).trim();
            String newHeader = baseHeader + " (" + f.getDisplayUnit() + ")";
            tableColumn.setHeaderValue(newHeader);
            tableHeader.repaint();
        }

        repaint();
    }

    @Override
    public boolean editCellAt(int rowIndex, int columnIndex, EventObject eo) {
        boolean ret = super.editCellAt(rowIndex, columnIndex, eo);
        if (ret) {
            // Editing started by a key, an action or code selects the text at once.
            if (eo == null || eo instanceof KeyEvent || eo instanceof ActionEvent) {
                selectEditorComponent();
            } else if (eo instanceof MouseEvent) {
                // Select text later as the editor component is not ready yet
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        selectEditorComponent();
                    }
                });
            }

        }
        return ret;
    }

    /**
     * Alt, Ctrl and action keys such as arrows or function keys must not start editing, so
     * auto-start is turned off for that key and switched back on after every binding, whatever its
     * result.
     */
    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent ke, int condition, boolean pressed) {
        // Turn off editing when using control and alt as this is carried just as options
        if (ke.isAltDown() || ke.isControlDown() || ke.isActionKey()) {
            putClientProperty("JTable.autoStartsEdit", Boolean.FALSE);
        }
        boolean result = super.processKeyBinding(ks, ke, condition, pressed);
        putClientProperty("JTable.autoStartsEdit", Boolean.TRUE);
        return result;
    }
    // Map field and row key to TableCellEditor

    private Map<Field, Map<String, TableCellEditor>> mapCellEditor = new HashMap<Field, Map<String, TableCellEditor>>();

    /**
     * Returns the cached editor for a field and row key, or null when none is stored.
     */
    private TableCellEditor getCellEditor(Field field, String rowKey) {
        Map<String, TableCellEditor> m = mapCellEditor.get(field);
        if (m != null) {
            TableCellEditor tce = m.get(rowKey);
            return tce;
        }
        return null;
    }

    /**
     * Creates the inner map for a field on first use.
     */
    private void putCellEditor(Field field, String rowKey, TableCellEditor tce) {
        Map<String, TableCellEditor> m = mapCellEditor.get(field);
        if (m == null) {
            m = new HashMap<String, TableCellEditor>();
            mapCellEditor.put(field, m);
        }
        if (m != null) {
            m.put(rowKey, tce);
        }
    }

    /**
     * Empties the cache so every field's editor is rebuilt on its next use.
     */
    public void clearCellEditorMap() {
        if (mapCellEditor != null) {
            mapCellEditor.clear();
        }
    }

    /**
     * Converts a view column to its model index, or returns -1 when the view index is out of
     * range.
     */
    public int getModelColumnIdx(int column) {
        if (column >= 0 && column < getColumnModel().getColumnCount()) {
            return getColumnModel().getColumn(column).getModelIndex();
        } else {
            return -1;
        }
    }

    /**
     * Chooses and caches an editor for a cell. The index column uses JTable's default. Other cells
     * are keyed by field and row key: "1" for ordinary fields, or the item's dynamic list key for
     * dynamic lists.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int columnin) {
        int column = getModelColumnIdx(columnin);
        if (column == 0) {
            return super.getCellEditor(row, columnin);
        }
        LevelItemTableModel model = (LevelItemTableModel) getModel();
        Field field = model.getFieldByVisibleIndex(column - 1);
        LevelItem item = model.getLevelItem(row);
        String rowKey;
        Boolean isDynamicField = field.isDynamicList();
        // Dynamic-list fields rebuild their editor on every call because the value list depends on
        // the row; other fields are built once and then reused from the cache.
        Boolean reEvaluateCellEditor = isDynamicField;
        rowKey = "1";
        if (isDynamicField) {
            rowKey = item.getDynamicListKey(field);
        }

        TableCellEditor tce = getCellEditor(field, rowKey);
        if (tce == null) {
            reEvaluateCellEditor = true;
        }
        if (reEvaluateCellEditor) {
            // With auto popup, list fields use a JomboBox over the filtered value list, or the
            // default editor when the item has no list. Without auto popup they use a
            // ListElementEditor.
            if (field.getType() == Field.FieldType.ftList) {
                if (model.getLevel().getSystemArea().isUseAutoPopup()) {

                    List<LevelItem> valueList = item.getValueList(field);
                    if (valueList != null) {
                        removeInvalidItems(item, valueList);
                        final JomboBox comboBox = new JomboBox(valueList);
                        TableCellEditor ce = new JomboCellEditor(comboBox);
                        // The combo's text editor shares the table's enterFinished action and
                        // binds Enter to it in both input maps, so Enter commits and advances.
                        comboBox.getEditor().getActionMap().put("enterFinished", getActionMap().get("enterFinished"));
                        // Hook enter to stopCellEditing
                        InputMap inputMap = null;
                        for (Integer keyValue : Arrays.asList(KeyEvent.VK_ENTER)) {
                            int keyCode = keyValue;
                            inputMap = comboBox.getEditor().getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                            inputMap.put(KeyStroke.getKeyStroke(keyCode, 0), "enterFinished");

                            inputMap = comboBox.getEditor().getInputMap(WHEN_FOCUSED);
                            inputMap.put(KeyStroke.getKeyStroke(keyCode, 0), "enterFinished");
                        }
                        tce = ce;
                    } else {
                        tce = super.getCellEditor(row, columnin);
                    }
                } else {
                    tce = new ListElementEditor(field);
                }

            } else if (field.getType() != Field.FieldType.ftInt
                    && (field.getType() != Field.FieldType.ftFloat || field.isInputText())) {
                tce = super.getCellEditor(row, columnin);
            } else {
                tce = new NumberEditor(field);
            }
            if (tce != null) {
                putCellEditor(field, rowKey, tce);
            }
        }
        if (tce != null) {
            Component cmp = null;
            // The editor component is fetched so the Enter handler can be attached once; cached
            // editors are reused, so the check prevents duplicate listeners.
            cmp = tce.getTableCellEditorComponent(this, null, false, row, columnin);
            if (cmp != null) {
                Boolean found = false;
                for (KeyListener kl : cmp.getKeyListeners()) {
                    if (kl instanceof EnterKeyHandler) {
                        found = true;
                    }
                }
                if (!found) {
                    cmp.addKeyListener(new EnterKeyHandler());
                }
            }
        }
        return tce;
    }

    /**
     * Runs the table's enterFinished action, with the table as source, whenever Enter is pressed
     * inside an editor component, then passes the event on.
     */
    private class EnterKeyHandler extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {

            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                getActionMap().get("enterFinished").actionPerformed(
                        new ActionEvent(LevelItemTable.this, ActionEvent.ACTION_PERFORMED, "\n"));
            }
            super.keyPressed(e);
        }
    }

    /**
     * Exposes the lookup built around this table.
     */
    public Lookup getLookup() {
        return lookup.getLookup();
    }

    /**
     * Reports whether the selected cell's field has a copy mark for its item. Returns false
     * without a selection or on the index column.
     */
    public boolean toggledCopyMark() {
        LevelItemTableModel model = (LevelItemTableModel) getModel();
        int iCol = getSelectedColumn();
        iCol = getModelColumnIdx(iCol);
        int iRow = getSelectedRow();
        if (iCol >= 1 && iRow >= 0 && iRow < getRowCount() && iCol < getColumnCount()) {
            Field f = model.getFieldByVisibleIndex(iCol - 1);
            LevelItem item = model.getLevelItem(iRow);
            ILevelItemProvider prv = item.getParentProvider();

            return prv.hasCopyMark(item, f);
        }
        return false;
    }

    public void addToggleCopyMarkListener(ToggleCopyMarkListener listener) {
        toggleCopyMarkListeners.add(listener);
    }

    /**
     * Each listener is notified, in the order it was added, after every toggleCopyMark.
     */
    List<ToggleCopyMarkListener> toggleCopyMarkListeners = new ArrayList<ToggleCopyMarkListener>();

    /**
     * Flips the provider's copy mark for the selected cell, notifies listeners and repaints so
     * paint adds or removes the blue mark. Does nothing on the index column or without a selected
     * row.
     */
    public void toggleCopyMark() {
        LevelItemTableModel model = (LevelItemTableModel) getModel();
        int iCol = getSelectedColumn();
        iCol = getModelColumnIdx(iCol);
        int iRow = getSelectedRow();
        if (iCol >= 1 && iRow >= 0) {
            Field f = model.getFieldByVisibleIndex(iCol - 1);
            LevelItem item = model.getLevelItem(iRow);
            ILevelItemProvider prv = item.getParentProvider();

            boolean on = prv.hasCopyMark(item, f);
            prv.toggleCopyMark(item, f, !on);
            for (ToggleCopyMarkListener l : toggleCopyMarkListeners) {
                l.onToggled();
            }
            repaint();
        }
    }

    /**
     * Same effect as clearCellEditorMap: every editor is rebuilt on next use.
     */
    public void resetCellEditors() {
        mapCellEditor.clear();
    }

    /**
     * True only while editingStopped is committing a user edit; false for the placeholder default
     * model.
     */
    public boolean isTableApplyEditing() {
        if (getModel() != null) {
            if (getModel() instanceof DefaultTableModel) {
                return false;
            }
            return ((LevelItemTableModel) getModel()).isUserEditing();
        } else {
            return false;
        }
    }

    /**
     * Callback run after each copy mark toggle.
     */
    public interface ToggleCopyMarkListener {

        void onToggled();
    }
}
