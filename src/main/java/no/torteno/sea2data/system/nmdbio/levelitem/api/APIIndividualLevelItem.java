/*
 * Wraps an individual object from the biotic API as a level item with two sublevels. The
 * agedetermination sublevel is built from AgedeterminationType objects as
 * APIAgeDeterminationLevelItem, and the tag sublevel from TagType objects as APITagLevelItem. No
 * field map is given.
 */
package no.torteno.sea2data.system.nmdbio.levelitem.api;

import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.AgedeterminationType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.TagType;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;

public class APIIndividualLevelItem extends APILevelItem {

    public APIIndividualLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj,
                MapHelper.mapOf(
                        "agedetermination", new Class[]{AgedeterminationType.class,APIAgeDeterminationLevelItem.class},
                        "tag", new Class[]{TagType.class,APITagLevelItem.class}
                ),
                null
        );

    }

}
