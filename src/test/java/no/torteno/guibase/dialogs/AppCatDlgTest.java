/*
 * Points AppCatDlg at a test catalogue through a system property and checks what the dialog shows
 * in three cases: a newer offered version, an equal one, and an application absent from the
 * catalogue. The property is set once before all tests and cleared after them, so every dialog
 * built here reads the resource file.
 */
package no.torteno.guibase.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Catalogue reading of AppCatDlg (needs a display: run under xvfb-run -a).
 */
public class AppCatDlgTest {

    @BeforeAll
    static void setCatalog() {
        System.setProperty(AppCatDlg.CATALOG_URL_PROPERTY, AppCatDlgTest.class.getResource("appcatalog.xml").toString());
    }

    @AfterAll
    static void clearCatalog() {
        System.clearProperty(AppCatDlg.CATALOG_URL_PROPERTY);
    }

    @Test
    void newerOfferedVersionCanBeFetched() {
        // Installed "1.1" against offered "1.10" counts as older, so the fetch button is enabled.
        AppCatDlg dlg = new AppCatDlg("pgnapesclient", "1.1");
        assertEquals("1.10", dlg.lblOffered.getText());
        assertTrue(dlg.lblStatus.getText().contains("newer"), dlg.lblStatus.getText());
        assertTrue(dlg.btnFetch.isEnabled());
        dlg.dispose();
    }

    @Test
    void sameVersionIsUpToDate() {
        // "1.10.0" against the offered "1.10" is reported up to date, so a trailing zero part does
        // not make either version newer.
        AppCatDlg dlg = new AppCatDlg("pgnapesclient", "1.10.0");
        assertTrue(dlg.lblStatus.getText().contains("up to date"), dlg.lblStatus.getText());
        assertFalse(dlg.btnFetch.isEnabled());
        dlg.dispose();
    }

    @Test
    void missingApplicationIsReported() {
        AppCatDlg dlg = new AppCatDlg("nosuchapp", "1.1");
        assertTrue(dlg.lblStatus.getText().contains("not in the catalogue"), dlg.lblStatus.getText());
        assertFalse(dlg.btnFetch.isEnabled());
        dlg.dispose();
    }
}
