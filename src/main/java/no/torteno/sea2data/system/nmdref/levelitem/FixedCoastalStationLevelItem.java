/*
 * Exposes a fixed coastal station VO as a level item through field-name mapping alone, with no
 * sublevels and no overridden lookups, so the base class does all reading and writing.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.system.nmdbio.levelitem.BaseVOLevelItem;

public class FixedCoastalStationLevelItem extends BaseVOLevelItem {

    public FixedCoastalStationLevelItem(ILevelItemProvider provider, Level level, BaseVO vo) {
        // Each pair is a level field name followed by a VO attribute name. Most map to the
        // attribute of the same name, but coastalarea, substrate, topography and exposure map to
        // id_-prefixed attributes. A renamed VO attribute must be changed here too, or that field
        // stops resolving.
        super(provider, level, vo, null, MapHelper.mapOf(   "station",          "station",
                                                            "name",             "name",
                                                            "description",      "description",
                                                            "latitude",         "latitude",
                                                            "longitude",        "longitude",
                                                            "coastalarea",      "id_coastalarea",
                                                            "substrate",        "id_substrate",
                                                            "topography",       "id_topography",
                                                            "exposure",         "id_exposure",
                                                            "gein1",            "gein1",
                                                            "gein2",            "gein2",
                                                            "startyear",        "startyear",
                                                            "endyear",          "endyear"   ));
    }
}
