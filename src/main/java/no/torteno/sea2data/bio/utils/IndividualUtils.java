/*
 * Computes a condition factor for one individual, or null when length or weight is missing.
 */
package no.torteno.sea2data.bio.utils;

import no.torteno.sea2data.applayer.bio.IIndividualBO;

public class IndividualUtils {
    public static Double getConditionFactor(IIndividualBO ind) {
        if (ind.getLength() != null && ind.getWeight() != null) {
            // For example, weight 1000 and length 50 give 1000 / 125000 * 100 = 0.8.
            return ind.getWeight() / Math.pow(ind.getLength(), 3) * 100;
        }
        return null;
    }
}
