/*
 * Shows the items of a JomboBox in an undecorated popup window placed directly under the box. The
 * list model is a live view of filteredItems, which the box refills before telling the model to
 * fire a change and repack. While the popup is shown, a toolkit-wide event listener tracks the row
 * under the mouse and hides the popup on outside clicks, Escape, window deactivation, or moved and
 * resized ancestors. The listener is added when the window is shown and removed when it is hidden.
 */
package no.torteno.guibase.controls;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class JomboList extends JWindow {

    Component anc = SwingUtilities.windowForComponent(this);
    /**
     * Full item list given by the box; filteredItems holds the subset on display and is refilled
     * in place by JomboBox.
     */
    List items;
    List filteredItems = new ArrayList();
    JList list;
    final JomboBox jombo;
    AWTEventListener awtListener;
    JScrollPane scrollPane;
    /**
     * Index of the row under the mouse, or -1; the renderer tints it unless it is selected.
     */
    int hoverIdx = -1;

    /**
     * Places the window at the box's screen position plus its height, so the popup's top edge
     * meets the box's bottom edge. It returns early only when there are no items at all; a
     * non-empty list with no matches still opens.
     */
    public void makeVisible() {
        if (items == null || items.size() == 0) {
            return;
        }
        setLocation(this.jombo.getLocationOnScreen().x, this.jombo.getLocationOnScreen().y + jombo.getBounds().height);
        scrollPane.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        ((JomboListModel) list.getModel()).fireContentsChanged();
        this.setAlwaysOnTop(true);
        this.setVisible(true);
        packList();
    }

    public void packList() {
        // Shows between 1 and 20 rows: 3 items give 3, 50 give 20 with scrolling, and 0 still
        // gives 1. The minimum width keeps the popup at least as wide as the box.
        list.setVisibleRowCount(Math.min(20, Math.max(filteredItems.size(), 1)));
        int w = this.jombo.getWidth();
        this.setMinimumSize(new Dimension(w, 1));
        this.pack();
    }

    public JList getList() {
        return list;
    }

    void setSelectedIndex(int idx) {
        // Ignores the current index; on a change the hover tint is cleared so only the selected
        // row stands out.
        if (idx != list.getSelectedIndex()) {
            list.setSelectedIndex(idx);
            hoverIdx = -1;
            this.repaint();
        }
    }

    Object getSelectedValue() {
        // Returns null when nothing is selected or the index is past the end of the filtered list.
        if (0 <= list.getSelectedIndex() && list.getSelectedIndex() <= filteredItems.size() - 1) {
            return filteredItems.get(list.getSelectedIndex());
        }
        return null;
    }

    public class JomboListModel extends AbstractListModel {

        public JomboListModel() {
        }

        @Override
        public int getSize() {
            return filteredItems != null ? filteredItems.size() : 0;
        }

        @Override
        public Object getElementAt(int index) {
            return filteredItems != null && index < filteredItems.size() ? filteredItems.get(index) : null;
        }

        public void fireContentsChanged() {
            // Announces the whole range 0 to size-1 as changed, then repacks so the popup height
            // follows the new count.
            super.fireContentsChanged(this, 0, getSize() - 1);
            packList();
        }

    }
    private static final Color HOVER_COLOR = new Color(235, 244, 254);

    public JomboList(final JomboBox jombo, final List items) {
        this.jombo = jombo;
        this.items = items;
        this.list = new JList(new JomboListModel()) {
            @Override
            public void setSelectionInterval(int anchor, int lead) {
                super.setSelectionInterval(anchor, lead);
                // pass Enter to the box after each selection change
                Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (owner != null && SwingUtilities.isDescendingFrom(owner, jombo)) {
                    long now = System.currentTimeMillis();
                    owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_PRESSED, now, 0, KeyEvent.VK_ENTER, '\n'));
                    owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_RELEASED, now, 0, KeyEvent.VK_ENTER, '\n'));
                }
            }
        };
        this.list.updateUI();
        this.list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Component cmp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (index == hoverIdx && !isSelected) {
                    cmp.setBackground(HOVER_COLOR);
                }

                return cmp;
            }
        });

        this.scrollPane = new JScrollPane(this.list);
        scrollPane.setWheelScrollingEnabled(true);
        add(scrollPane);

        this.awtListener = new AWTEventListener() {
            @Override
            public void eventDispatched(AWTEvent event) {
                if (!isVisible()) {
                    return;
                }
                // Mouse motion only updates the hover row: the row under the pointer when over the
                // list, otherwise -1.
                if (event.getID() == MouseEvent.MOUSE_MOVED) {

                    int hIdx = -1;
                    if (event.getSource().equals(list)) {
                        MouseEvent me = (MouseEvent) event;
                        hIdx = list.locationToIndex(me.getPoint());
                        repaint();
                    }
                    if (hIdx != hoverIdx) {
                        hoverIdx = hIdx;
                        repaint();
                    }

                    return;

                }
                // Checked before the own-window test, so deactivation of any window, this one
                // included, hides the popup.
                if (event.getID() == WindowEvent.WINDOW_DEACTIVATED) {
                    setVisible(false);
                    return;
                }
                Component cmp = (Component) event.getSource();

                Window cmpAnc = SwingUtilities.windowForComponent(cmp);
                // Other events from inside the popup itself are ignored, so clicks and keys in the
                // list do not close it.
                if (JomboList.this.equals(cmpAnc)) {
                    return;
                }
                switch (event.getID()) {
                    // The popup's position is fixed when it is shown, so a moved or resized
                    // ancestor hides it.
                    case HierarchyEvent.ANCESTOR_MOVED:
                    case HierarchyEvent.ANCESTOR_RESIZED:
                        setVisible(false);
                        return;

                    case KeyEvent.KEY_PRESSED:
                        if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_ESCAPE) {
                            setVisible(false);
                        }
                        break;
                    case MouseEvent.MOUSE_PRESSED:
                        if (!cmp.equals(jombo.getbutton())) {
                            setVisible(false);
                        }
                        return;
                    default:
                        break;

                }
            }
        };

        this.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent e) {
                Toolkit.getDefaultToolkit().removeAWTEventListener(awtListener);
            }

            @Override
            public void componentShown(ComponentEvent e) {
                // Adding on show and removing on hide keeps the global listener inactive while no
                // popup is open.
                Toolkit.getDefaultToolkit().addAWTEventListener(awtListener, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK | AWTEvent.HIERARCHY_EVENT_MASK | AWTEvent.HIERARCHY_BOUNDS_EVENT_MASK);

            }

        }

        );
    }

    /**
     * Does nothing when nothing is filtered; otherwise it selects the matching entry and scrolls
     * to it, and any exception is printed rather than thrown.
     */
    public void setSelectedItem(Object selectedItem) {

        try {
            if (getFilteredItems().isEmpty()) {
                return;
            }
            list.setSelectedValue(selectedItem, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List getItems() {
        return items;
    }

    public List getFilteredItems() {
        return filteredItems;
    }
}
