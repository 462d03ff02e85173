package no.torteno.sea2data.system.api;

import javafx.application.Platform;

/**
 * Manage ADFS login
 *
 * Wraps ADFSAuthClient and ADFSLogonPanel behind a single POJO.
 */
public class ADFSManager {

    ADFSAuthClient ad;
    ADFSLogonPanel logonPanel;
    ADFSLogonDlg dlg;

    public ADFSManager(String fsUrl, String redirectURI, String clientId, int refreshTokenExpiresIn) {
        ad = new ADFSAuthClient(fsUrl, redirectURI, clientId, refreshTokenExpiresIn);
    }

    public String acquireAccessToken() {
        if (ad.getAccessToken() == null) {
            // if not set ask
            Platform.setImplicitExit(false);
            logonPanel = new ADFSLogonPanel(ad);
            dlg = new ADFSLogonDlg(ad, logonPanel);
            // Will exit only when code is receieved
            // One may invoke logonPanel.reload() in case of login error
            dlg.setVisible(true);
        }
        // Still null if the dialog was closed without a successful login.
        return ad.getAccessToken();
    }

    public ADFSAuthClient getAdfsAuthClient() {
        return ad;
    }
}
