/*
 * Lists the numeric event codes for trawl and other gear start events; contains checks whether a
 * number is one of them by a linear scan of values().
 */
package no.torteno.sea2data.system.nmdbio.io;

public enum TrawlStartEventCode {

    PELAGISK_TRAWL_START(1500),
    BUNN_TRAWL_START(1600),
    REDSKAP_FORSOK_START(2100),
    /**
     * The only start code without a matching stop code one above it in TrawlStopEventCode.
     */
    BIOLOGISK_PROVE_FISKEFARTOY(4000),
    ITI_TRAWLER_START(5100),
    SKRAPE_START(5400),
    AGASSIS_TRAWL_START(5500),
    BOM_START(5600),
    STOR_PELAGISK_TRAWL_START(10000),
    MULTISAMPLER_START(10100);

    private int code;

    private TrawlStartEventCode(int val) {
        code = val;
    }

    public int getCode() {
        return code;
    }

    public static boolean contains(int c) {
        for (TrawlStartEventCode val : TrawlStartEventCode.values()) {
            if (c == val.getCode()) return true;
        }
        return false;
    }
}
