/*
 * Wraps a fish station object from the biotic API as a level item whose catchsample sublevel is
 * built from CatchsampleType objects as APICatchSampleLevelItem. It limits the temporary-key save
 * in APILevelItem.onBeforeSave to stations whose serialno is above zero. A null or zero serial
 * number skips it.
 */
package no.torteno.sea2data.system.nmdbio.levelitem.api;

import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.CatchsampleType;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;

public class APIFishstationLevelItem extends APILevelItem {

    public APIFishstationLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj,
                MapHelper.mapOf(
                        "catchsample", new Class[]{CatchsampleType.class,APICatchSampleLevelItem.class}
                ),
                null
        );
    }

    @Override
    protected boolean avoidIndexError() {
        // Only positive serial numbers use the temporary key save; an empty serialno does not.
        Integer serialNo = getValueAsInteger("serialno");
        return serialNo != null && serialNo > 0;
    }

}
