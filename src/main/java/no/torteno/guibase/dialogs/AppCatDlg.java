/*
 * Shows one application's entry in an XML catalogue and downloads the offered file. The
 * constructor runs initComponents, then readCatalog, then pack. readCatalog fills the
 * offered-version label, the status text and offeredUrl, and enables Fetch only when the offered
 * version compares greater than the installed one, so offeredUrl is set whenever Fetch can be
 * pressed. fetch copies the file at offeredUrl into a folder the user picks and reports the
 * outcome in the same status label.
 */
package no.torteno.guibase.dialogs;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.openide.windows.WindowManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Application catalogue dialog: shows the catalogue entry of an application (installed and offered
 * version) and fetches the offered file. The catalogue is the XML at the system property
 * appcatalog.url: &lt;catalog&gt;&lt;application name="..." version="..." url="..."/&gt;...&lt;/catalog&gt;,
 * url relative to the catalogue.
 */
public class AppCatDlg extends JDialog {

    public static final String CATALOG_URL_PROPERTY = "appcatalog.url";

    private final String app;
    /**
     * Null until readCatalog finds the application; fetch reads it.
     */
    private URL offeredUrl;
    JLabel lblStatus = new JLabel();
    JLabel lblOffered = new JLabel("-");
    JButton btnFetch = new JButton("Fetch...");

    public AppCatDlg(String app, String version) {
        super((Frame) null, "Application catalogue", true);
        this.app = app;
        initComponents(version);
        // Must run after initComponents, because it writes to the labels and button placed there.
        // pack follows so the dialog is sized to the filled-in texts.
        readCatalog(version);
        pack();
        setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
    }

    private void initComponents(String version) {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Zero rows lets GridLayout add rows as needed, with two cells per row, so each caption
        // sits left of its value.
        JPanel info = new JPanel(new GridLayout(0, 2, 10, 4));
        info.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        info.add(new JLabel("Application:"));
        info.add(new JLabel(app));
        info.add(new JLabel("Installed version:"));
        info.add(new JLabel(version));
        info.add(new JLabel("Offered version:"));
        info.add(lblOffered);
        lblStatus.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        JButton btnClose = new JButton("Close");
        btnClose.addActionListener(e -> dispose());
        // Starts disabled; only readCatalog turns it on.
        btnFetch.setEnabled(false);
        btnFetch.addActionListener(e -> fetch());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnFetch);
        buttons.add(btnClose);
        getContentPane().add(info, BorderLayout.NORTH);
        getContentPane().add(lblStatus, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Finds the application in the catalogue and tells whether the offered version is newer.
     */
    private void readCatalog(String version) {
        String cat = System.getProperty(CATALOG_URL_PROPERTY);
        if (cat == null) {
            lblStatus.setText("No catalogue set (system property " + CATALOG_URL_PROPERTY + ")");
            return;
        }
        // try-with-resources closes the stream on every way out, including the early return after
        // a match.
        try (InputStream in = new URL(cat).openStream()) {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // These three features stop the parser from reading external entities or an external
            // DTD, so parsing reads only the catalogue stream itself.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            NodeList apps = dbf.newDocumentBuilder().parse(in).getElementsByTagName("application");
            for (int i = 0; i < apps.getLength(); i++) {
                Element e = (Element) apps.item(i);
                // The first application element with a matching name wins, and later duplicates
                // are never looked at. A missing name attribute gives an empty string, which
                // matches no non-empty app name.
                if (app.equals(e.getAttribute("name"))) {
                    String offered = e.getAttribute("version");
                    lblOffered.setText(offered);
                    // A relative url resolves against the catalogue's own URL, so a bare file name
                    // points into the catalogue's folder; an absolute url is used as it is.
                    offeredUrl = new URL(new URL(cat), e.getAttribute("url"));
                    boolean newer = compareVersions(offered, version) > 0;
                    btnFetch.setEnabled(newer);
                    lblStatus.setText(newer ? "A newer version is available: " + offered : "The installed version is up to date.");
                    return;
                }
            }
            lblStatus.setText(app + " is not in the catalogue.");
        } catch (Exception ex) {
            // Any failure, from a malformed URL to unreadable XML, ends here with its message
            // shown in the status label.
            lblStatus.setText("Cannot read the catalogue " + cat + ": " + ex.getMessage());
        }
    }

    /**
     * Compares dotted versions part by part as numbers (1.10 is newer than 1.9); non-numeric parts as text.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // A missing part counts as 0, so 1.2 and 1.2.0 compare equal.
            String x = i < pa.length ? pa[i] : "0", y = i < pb.length ? pb[i] : "0";
            // Example: 1.10 against 1.9 ties on 1, then 10 beats 9 as numbers, giving a positive
            // result. If either part holds a non-digit, as in 9b, plain string order decides
            // instead.
            int c = x.matches("\\d+") && y.matches("\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Downloads the offered file to a folder the user picks (the user home by default).
     */
    private void fetch() {
        JFileChooser fc = new JFileChooser(System.getProperty("user.home"));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Cancelling or closing the chooser returns with nothing changed.
        if (fc.showDialog(this, "Save here") != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // The saved name is the last segment of the URL path; a query string is not part of
        // getPath.
        String name = new File(offeredUrl.getPath()).getName();
        File dest = new File(fc.getSelectedFile(), name);
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try (InputStream in = offeredUrl.openStream()) {
            // An existing file with the same name is overwritten. The copy runs on the event
            // thread, so the dialog waits until it ends, and finally restores the cursor on
            // success or failure.
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            lblStatus.setText("Saved " + dest);
        } catch (Exception ex) {
            lblStatus.setText("Download failed: " + ex.getMessage());
        } finally {
            setCursor(Cursor.getDefaultCursor());
        }
    }
}
