/*
 * Looks up an individual or a prey inside one catch sample by linear search, returning the first
 * match or null when nothing matches.
 */
package no.torteno.sea2data.bio.utils;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;

public class CatchSampleUtils {

    /**
     * A null individualNo never matches, since equals on a non-null specimen number with null is
     * false.
     */
    public static IIndividualBO getIndividualByIndividualNo(ICatchSampleBO cs, Integer individualNo) {
        for (IIndividualBO i : cs.getIndividuals()) {
            if (i.getSpecimenNo() != null
                    && i.getSpecimenNo().equals(individualNo)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Matches on specimen number, part number and species; a null species argument matches only
     * preys without a species, and a null individualNo or partNo matches nothing.
     */
    public static IPreyBO getPreyByIndividualNoSpeciesAndPartNo(ICatchSampleBO cs, Integer individualNo, ISpeciesBO species, Integer partNo) {
        for (IPreyBO pr : cs.getPreys()) {
            if (pr.getIndividual() != null
                    && pr.getIndividual().getSpecimenNo() != null
                    && pr.getIndividual().getSpecimenNo().equals(individualNo)
                    && pr.getPartno() != null
                    && pr.getPartno().equals(partNo)
                    && ((pr.getSpecies() == null && species == null)
                    || (pr.getSpecies() != null
                    && pr.getSpecies().equals(species)))) {
                return pr;
            }
        }
        return null;
    }
}
