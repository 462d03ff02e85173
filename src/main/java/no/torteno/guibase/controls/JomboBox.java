/*
 * Provides a type-ahead combo box: a text field and arrow button over a popup JomboList of the
 * items matching the typed text. Each edit goes through a document filter that upper-cases it and
 * calls updateFilter, which refills the popup's filtered list, selects the first match and shows
 * or hides the popup. Picking an entry in the popup flows back through updateEditorFromList into
 * the editor. The settingFilter and updatingEditor flags stop these two paths from re-triggering
 * each other.
 */
package no.torteno.guibase.controls;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

public class JomboBox extends JPanel {

    /**
     * Upper-cased typed text, used as the match prefix and as the start of the highlighted
     * completion; null means every item passes.
     */
    String filter;
    private final JomboList list;
    /**
     * True while a user edit is being applied, so the selection that updateFilter makes does not
     * overwrite the typed text through updateEditorFromList.
     */
    private boolean settingFilter = false;
    /**
     * True while code sets the editor text, so the document filter's updateFilter call returns
     * without refiltering.
     */
    private boolean updatingEditor = false;

    public JomboBox(final List items) {
        initComponents();
        setRequestFocusEnabled(true);
        list = new JomboList(this, items);

        editor.addHierarchyListener(new HierarchyListener() {

            @Override
            public void hierarchyChanged(HierarchyEvent e) {
            }
        });

        list.getList().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                updateEditorFromList();
            }
        });
        // typed text is upper-cased and the list is refiltered on every change
        PlainDocument doc = (PlainDocument) editor.getDocument();
        doc.setDocumentFilter(new DocumentFilter() {
            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                settingFilter = true;
                try {
                    super.replace(fb, offset, length, text.toUpperCase(), attrs);
                    updateFilter(false, true);
                } finally {
                    settingFilter = false;
                }
            }

            @Override
            public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
                settingFilter = true;
                try {
                    super.remove(fb, offset, length);
                    updateFilter(false, true);
                } finally {
                    settingFilter = false;
                }
            }
        });

    }

    /**
     * Prefix matches come first, then items that only contain the filter, each group in original
     * order. With filter AP and items BANANA, PINEAPPLE, APPLE the result is APPLE, PINEAPPLE. A
     * null item list leaves the filtered list empty.
     */
    public void updateFilteredItems() {
        list.getFilteredItems().clear();
        if (list.getItems() == null) {
            return;
        }
        List contains = new ArrayList();
        for (Object o : list.getItems()) {
            // A null filter makes the first test true for every item, so the else branch never
            // sees a null filter.
            if ((filter == null || o.toString().toUpperCase().startsWith(filter))) {
                list.getFilteredItems().add(o);
            } else if (o.toString().toUpperCase().contains(filter.toUpperCase())) {
                contains.add(o);
            }
        }
        list.getFilteredItems().addAll(contains);
    }

    public void clear() {
        setFilter(null);
        updatingEditor = true;
        try {
            getEditor().setText("");
        } finally {
            updatingEditor = false;
        }
    }

    @Override
    public void requestFocus() {
        editor.requestFocus();
    }

    /**
     * Takes the editor text as the filter, refreshes the model, then selects nothing for blank
     * text and otherwise the first match. When the box is on screen and changeVisiblity is set, it
     * opens the popup for matches and closes it when none remain; updateText copies the selection
     * back into the editor.
     */
    public void updateFilter(Boolean updateText, Boolean changeVisiblity) {
        if (!updatingEditor) {
            this.filter = editor.getText().toUpperCase();
            updateFilteredItems();

            ((JomboList.JomboListModel) list.getList().getModel()).fireContentsChanged();
            if (filter.trim().isEmpty()) {
                list.getList().removeSelectionInterval(0, list.getFilteredItems().size() - 1);
            } else {
                list.setSelectedItem(list.getFilteredItems().size() > 0 ? list.getFilteredItems().get(0) : null);

            }
            if (isShowing() && changeVisiblity) {
                if (list.getFilteredItems().size() > 0 && !list.isVisible()) {
                    this.list.makeVisible();
                } else if (list.getFilteredItems().isEmpty() && list.isVisible()) {
                    list.setVisible(false);
                }
            }
            if (updateText) {
                updateEditorTextFromList();
            }
        }
    }

    /**
     * Sets the text under the updatingEditor guard so no refilter follows; with no selection the
     * editor is left untouched.
     */
    public void updateEditorTextFromList() {
        try {
            updatingEditor = true;
            if (list.getSelectedValue() != null) {
                getEditor().setText(list.getSelectedValue().toString());
                highlightText();
            }
        } finally {
            updatingEditor = false;
        }
    }

    /**
     * Nulling the filter makes highlightText select the whole item text, not just the part after a
     * typed prefix.
     */
    public void updateEditorFromList() {
        if (!settingFilter) {
            setFilter(null);
            updateEditorTextFromList();
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        editor.requestFocusInWindow();
        updateFilter(false, false);

    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Selects from the end of the typed prefix to the end of the text, so further typing replaces
     * only the completion: filter AP with text APPLE selects 2 to 5, and a null filter selects
     * all. Math.min keeps the start within text shorter than the filter.
     */
    public void highlightText() {
        int start = filter != null ? Math.min(editor.getDocument().getLength(), filter.length()) : 0;
        editor.setSelectionStart(start);
        editor.setSelectionEnd(editor.getDocument().getLength());
    }

    /**
     * Lets the popup skip hiding on presses on this button, leaving the button's action to toggle
     * the popup.
     */
    Component getbutton() {
        return this.button;
    }

    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        if (isVisible()) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                    return true;

                case KeyEvent.VK_PAGE_DOWN:
                case KeyEvent.VK_PAGE_UP:
                    if (list.isVisible()) {
                        return true;
                    }
                    break;

                default:
                    break;
            }
        }

        // let the editor's key bindings handle the event
        InputMap map = editor.getInputMap(condition);
        ActionMap am = editor.getActionMap();

        if (map != null && am != null && isEnabled()) {
            Object binding = map.get(ks);
            Action action = (binding == null) ? null : am.get(binding);
            if (action != null) {
                return SwingUtilities.notifyAction(action, ks, e, editor, e.getModifiers());
            }
        }
        //it doesn't belong to me, let my superclass deal with it.
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        button1 = new Button();
        editor = new javax.swing.JTextField();
        button = new javax.swing.JButton();

        button1.setLabel("button1");

        setBackground(java.awt.Color.white);
        setFocusable(false);
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        editor.setBorder(null);
        editor.setMargin(new java.awt.Insets(2, 5, 2, 2));
        editor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                editorKeyPressed(evt);
            }
        });
        add(editor, java.awt.BorderLayout.CENTER);

        button.setBackground(java.awt.Color.white);
        button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/arrow486.png"))); // NOI18N
        button.setBorder(null);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setFocusable(false);
        button.setMargin(new java.awt.Insets(5, 2, 2, 5));
        button.setMaximumSize(new java.awt.Dimension(22, 16));
        button.setMinimumSize(new java.awt.Dimension(22, 16));
        button.setRequestFocusEnabled(false);
        button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonActionPerformed(evt);
            }
        });
        add(button, java.awt.BorderLayout.LINE_END);
    }// </editor-fold>//GEN-END:initComponents

    private void buttonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonActionPerformed
        if (list.isVisible()) {
            list.setVisible(false);
        } else {
            updateFilteredItems();
            list.makeVisible();
        }
    }//GEN-LAST:event_buttonActionPerformed

    /**
     * Navigation keys open a hidden popup at row 0; once it is open they move the selection by
     * getOffsetFromKey, clamped to the list. With 10 items, row 8 selected and 5 visible rows,
     * PAGE_DOWN gives 13, clamped to 9.
     */
    private void editorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_editorKeyPressed
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_PAGE_UP:
                if (!list.isVisible()) {
                    list.makeVisible();
                    if (list.getList().getSelectedIndex() != 0) {
                        list.getList().setSelectedIndex(0);
                    }
                } else {
                    int idx = list.getList().getSelectedIndex() + getOffsetFromKey(evt.getKeyCode());
                    list.setSelectedIndex(Math.max(0, Math.min(list.getList().getModel().getSize() - 1, idx)));
                }
                list.getList().ensureIndexIsVisible(list.getList().getSelectedIndex());
                break;
            default:
                break;
        }

    }//GEN-LAST:event_editorKeyPressed

    public void hideList() {
        if (list.isVisible()) {
            this.list.setVisible(false);
        }
    }

    public javax.swing.JTextField getEditor() {
        return editor;
    }

    public JomboList getList() {
        return list;
    }

    private int getOffsetFromKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.VK_PAGE_UP:
                return -list.getList().getVisibleRowCount();
            case KeyEvent.VK_PAGE_DOWN:
                return list.getList().getVisibleRowCount();

            case KeyEvent.VK_UP:
                return -1;
            case KeyEvent.VK_DOWN:
                return 1;
            default:
                return 0;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton button;
    private java.awt.Button button1;
    private javax.swing.JTextField editor;
    // End of variables declaration//GEN-END:variables
    public void setSelectedItem(Object value) {
        this.highlightText();
        this.clear();
        if (value != null) {
            // Unlike clear, this setText skips the updatingEditor guard, so it passes the document
            // filter: the text is upper-cased and refilters the list, selecting the first match
            // that getSelectedItem returns. Selecting all of it then lets typing replace it.
            this.getEditor().setText(value.toString());
            this.getEditor().setSelectionStart(0);
            this.getEditor().setSelectionEnd(value.toString().length());
        }
    }

    /**
     * Returns the popup's selected item, so text that matches nothing gives null.
     */
    public Object getSelectedItem() {
        return this.list.getSelectedValue();
    }
}
