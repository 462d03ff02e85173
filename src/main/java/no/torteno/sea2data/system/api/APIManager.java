/*
 * Wraps an ADFSManager created with a lifetime argument of 60*60*8 = 28800; checkAccess asks it
 * for an access token only when security was enabled in the constructor.
 */
package no.torteno.sea2data.system.api;

public class APIManager {

    boolean enableSecurity = false;
    ADFSManager ad;

    String opRes = null;

    public APIManager(String fsURL, String redirectURI, String clientId, boolean enableSecurity) {
        ad = new ADFSManager(fsURL, redirectURI, clientId, 60 * 60 * 8);
        this.enableSecurity = enableSecurity;
    }

    public ADFSManager getAd() {
        return ad;
    }

    protected void checkAccess() {
        if (enableSecurity) {
            ad.acquireAccessToken();
        }
    }

}
