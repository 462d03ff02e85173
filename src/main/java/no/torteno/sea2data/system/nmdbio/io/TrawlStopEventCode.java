/*
 * Lists the stop event codes, each exactly one above the TrawlStartEventCode value of the same
 * gear name; contains checks membership by a linear scan of values().
 */
package no.torteno.sea2data.system.nmdbio.io;

public enum TrawlStopEventCode {

    PELAGISK_TRAWL_STOP(1501),
    BUNN_TRAWL_STOP(1601),
    REDSKAP_FORSOK_STOP(2101),
    ITI_TRAWLER_STOP(5101),
    SKRAPE_STOP(5401),
    AGASSIS_TRAWL_STOP(5501),
    BOM_STOP(5601),
    STOR_PELAGISK_TRAWL_STOP(10001),
    MULTISAMPLER_STOP(10101);

    private int code;

    private TrawlStopEventCode(int val) {
        code = val;
    }

    public int getCode() {
        return code;
    }

    public static boolean contains(int c) {
        for (TrawlStopEventCode val : TrawlStopEventCode.values()) {
            if (c == val.getCode()) return true;
        }
        return false;
    }
}
