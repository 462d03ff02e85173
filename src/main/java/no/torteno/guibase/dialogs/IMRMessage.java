package no.torteno.guibase.dialogs;

import javax.swing.JOptionPane;

/**
 * Message and question dialogs over JOptionPane, shown without an owner.
 */
public class IMRMessage {

    public static void showErrorDialog(String message) {
        JOptionPane.showMessageDialog(null, message, "Feil", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * optionType is a JOptionPane option type (1 = yes/no/cancel). Returns the chosen option:
     * 0 is yes or OK.
     */
    public static int showWarningDialog(String message, int optionType) {
        // Returns -1 (CLOSED_OPTION) when the window is closed without a choice. With a null
        // parent the dialog is centred on the screen.
        return JOptionPane.showConfirmDialog(null, message, "Advarsel", optionType, JOptionPane.WARNING_MESSAGE);
    }
}
