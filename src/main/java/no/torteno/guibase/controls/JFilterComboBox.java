package no.torteno.guibase.controls;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Editable combo box whose list is filtered by the typed text, case-insensitively: prefix matches
 * first, then substring matches, each in source order (as in JomboBox). Typed text that matches no
 * item stays the selected item as a String, so callers test getSelectedItem with instanceof.
 */
public class JFilterComboBox extends JComboBox {

    /**
     * The full unfiltered list. The model holds only the filtered view.
     */
    List items = new ArrayList();
    /**
     * True while the model is replaced from code. The editor text changes this causes do not
     * refilter.
     */
    private boolean updatingModel = false;

    public JFilterComboBox() {
        super();
        // Editable is needed for the text editor that the filter listens to.
        setEditable(true);
        // The model cannot be changed inside a document notification, so filtering runs later.
        getTextEditor().getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                filterLater();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                filterLater();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    JTextComponent getTextEditor() {
        return (JTextComponent) getEditor().getEditorComponent();
    }

    /**
     * Replaces the items. A null list gives an empty box. Nothing is selected.
     */
    public void setItems(List items) {
        // The caller's list is kept, not copied, so later changes to it show up at the next
        // filtering.
        this.items = items != null ? items : new ArrayList();
        setModelItems(this.items, null);
    }

    /**
     * Clears the filter and selects the item; null clears the selection and the text.
     */
    public void setSelectedFilteredItem(Object item) {
        setModelItems(items, item);
    }

    /**
     * Text committed from the editor that equals an item's text (ignoring case) selects that item.
     */
    @Override
    public void setSelectedItem(Object anObject) {
        if (anObject instanceof String) {
            for (Object o : items) {
                // The first item in list order whose text matches wins. Null items are skipped.
                // "cod" selects "Cod".
                if (o != null && o.toString().equalsIgnoreCase((String) anObject)) {
                    anObject = o;
                    break;
                }
            }
        }
        super.setSelectedItem(anObject);
    }

    @Override
    public void requestFocus() {
        // Focus goes to the text field, so typing starts at once.
        getTextEditor().requestFocus();
    }

    private void filterLater() {
        // Ignores the text changes that setModel causes.
        if (updatingModel) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                filter(getTextEditor().getText());
            }
        });
    }

    /**
     * Text that shows the selected item (an item picked from the list) does not refilter.
     */
    void filter(String text) {
        Object sel = getModel().getSelectedItem();
        // The flag is checked again because this runs later. An item picked from the list puts its
        // text in the editor, which must not narrow the list to that one item.
        if (updatingModel || (sel != null && sel.toString().equals(text))) {
            return;
        }
        List filtered = filterItems(text);
        // Replacing the model resets the editor text. The caret is put back, clamped to the new
        // length.
        int caret = getTextEditor().getCaretPosition();
        setModelItems(filtered, text);
        getTextEditor().setCaretPosition(Math.min(caret, getTextEditor().getDocument().getLength()));
        if (isShowing()) {
            // The popup is only touched while the box is on screen. Hiding it and showing it again
            // sizes it to the new list; it stays hidden when nothing matches.
            setPopupVisible(false);
            if (!filtered.isEmpty()) {
                setPopupVisible(true);
            }
        }
    }

    /**
     * For example, "CO" over ["TACO", "Cod", "Cobia"] gives ["Cod", "Cobia", "TACO"]. Empty text
     * keeps every item.
     */
    List filterItems(String text) {
        // Both sides are upper-cased. Null text counts as empty, and startsWith("") keeps every
        // item.
        String filter = text == null ? "" : text.toUpperCase();
        List starts = new ArrayList();
        List contains = new ArrayList();
        for (Object o : items) {
            // A null item is compared as "NULL".
            String s = String.valueOf(o).toUpperCase();
            if (s.startsWith(filter)) {
                starts.add(o);
            } else if (s.contains(filter)) {
                contains.add(o);
            }
        }
        starts.addAll(contains);
        return starts;
    }

    private void setModelItems(List list, Object selected) {
        updatingModel = true;
        try {
            // A new model on every change; the array is a copy of the list.
            DefaultComboBoxModel m = new DefaultComboBoxModel(list.toArray());
            // The selection is set before setModel so the editor shows it. Typed text is kept as a
            // String.
            m.setSelectedItem(selected);
            setModel(m);
        } finally {
            // Reset even if building the model fails, or filtering would stop for good.
            updatingModel = false;
        }
    }
}
