/*
 * Returns the wrapper when it holds a non-null item and null otherwise, so callers can construct a
 * wrapper first and test it afterwards.
 */
package no.torteno.sea2data.system.nmdref.lbo;

public class LBOUtils {

    public static <T extends BaseLBO> T check(T lbo) {
        return lbo.getItem() != null ? lbo : null;
    }
}
