package no.torteno.sea2data.system.nmdbio.io;

/**
 * Chooses where station positions are merged from: pos/ref log files or the hub database.
 */
public class HubLinkFactory {

    public static HubLinkInterface getHubLinkImplementation(boolean posRefFiles) {
        // A new instance on each call. True uses pos/ref log files, false uses the hub database.
        return posRefFiles ? new HubLinkPosRef() : new HubLinkDatabase();
    }
}
