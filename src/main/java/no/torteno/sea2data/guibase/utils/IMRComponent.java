/*
 * Static Swing helpers for keyboard handling. They add Enter and Shift+Enter as focus traversal
 * keys and turn a component into a focus cycle root. They also bind an Action under a name in an
 * ancestor's input and action maps. The component overload takes that name from a component and,
 * for buttons, also attaches the bound action as a click listener.
 */
package no.torteno.sea2data.guibase.utils;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class IMRComponent {

    public static void addEnterAsFocusTraversalKey(JComponent cmp) {
        // The current forward keys are copied into a new set so that Tab and other existing keys
        // keep working and Enter is added alongside them.
        Set keys = new HashSet(cmp.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        cmp.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

        keys = new HashSet(cmp.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        // Shift+Enter is added to the backward keys to mirror Enter moving forward.
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK));
        cmp.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);
    }

    public static void setAsFocusCycleRoot(JComponent cmp) {
        cmp.setFocusCycleRoot(true);
        // Focus cycles inside cmp, and cmp's own traversal policy governs how focus moves among
        // its descendants.
        cmp.setFocusTraversalPolicyProvider(true);
    }

    /**
     *
     * @param ancestor
     * @param action
     * @param name the action name
     * @param keyStroke may be null
     */
    public static void registerComponentAction(JComponent ancestor, Action action, String name, KeyStroke keyStroke) {
        action.putValue(Action.NAME, name);
        if (keyStroke != null) {
            // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the keystroke fire whenever any descendant
            // of ancestor has focus. The same name is used as the Action's NAME, the input-map
            // value and the action-map key.
            InputMap im = ancestor.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            im.put(keyStroke, name);
        }
        ActionMap am = ancestor.getActionMap();
        am.put(name, action);
    }

    /**
     *
     * @param ancestor
     * @param action
     * @param cmp This must have a name
     * @param keyStroke
     */
    public static void registerComponentAction(JComponent ancestor, Action action, Component cmp, KeyStroke keyStroke) {
        String name = cmp.getName();
        if (name == null) {
            // The component name is the only key linking keystroke, action map and button, so a
            // nameless component is rejected.
            throw new RuntimeException("Missing component name");
        }
        IMRComponent.registerComponentAction(ancestor, action, name, keyStroke);
        ActionMap am = ancestor.getActionMap();
        if (cmp instanceof AbstractButton) {
            ((AbstractButton) cmp).addActionListener(am.get(name));
        }
    }
}
