/*
 * Binds an age-determination value object to the entry framework. The constructor passes an empty
 * level map and a map from lower-case level field names to the VO's property names, so
 * BaseVOLevelItem reads and writes "otolithtype", for example, through the VO's "idType" property.
 * It also adds a read-only virtual field "no" that gives the item's position among its siblings.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;

public class AgeDeterminationLevelItem extends BaseVOLevelItem {

    public AgeDeterminationLevelItem(ILevelItemProvider provider, Level level, Object object) {
        super(provider, level, object,
                MapHelper.mapOf(),
                MapHelper.mapOf("hyalinezones", "hyalineZones",
                        "otolithedge", "idOtolithEdge",
                        "otolithtype", "idType",
                        "otolithcentre", "idOtolithCentre",
                        "coastalannuli", "coastalAnnuli",
                        "oceanicannuli", "oceanicAnnuli",
                        "growthzone1", "growthZone1",
                        "growthzone2", "growthZone2",
                        "growthzone3", "growthZone3",
                        "growthzone4", "growthZone4",
                        "growthzone5", "growthZone5",
                        "growthzone6", "growthZone6",
                        "growthzone7", "growthZone7",
                        "growthzone8", "growthZone8",
                        "growthzone9", "growthZone9",
                        "growthzonestotal", "growthZonesTotal",
                        "calibration", "calibration",
                        "image", "image",
                        "weight", "weight",
                        "weightrightotolith", "weightRightOtolith",
                        "weightleftotolith", "weightLeftOtolith",
                        "otolithlength", "otolithLength",
                        "person", "idPerson",
                        "readerlevel", "readerLevel",
                        "readdate", "readDate",
                        "verifiedby", "verifiedBy",
                        "smoltage", "smoltAge",
                        "seaage", "seaAge",
                        "age", "age",
                        "spawningage", "spawningAge",
                        "spawningzones", "spawningZones",
                        "readability", "idReadability"));
    }

    @Override
    public Object getValueInternal(String fieldName) {
        /**
         * virtual field
         */
        if (fieldName.equals("no")) {
            // Gives the 1-based position in the parent's list of items at this item's level. For
            // the third item indexOf gives 2, so "no" is 3; an item missing from that list gives
            // -1 + 1 = 0.
            return this.getParentProvider().getLevelItemsAtSubLevel(getLevel().getLevelName()).indexOf(this) + 1;
        }
        return super.getValueInternal(fieldName);
    }
    
   @Override
    public void setValueInternal(String fieldName, Object value) {
        // Writes to "no" are dropped because its value comes from list position and no VO property
        // exists to receive it.
        if (fieldName.equals("no")) {
            return;
        }
        super.setValueInternal(fieldName, value);
    }


    
}
