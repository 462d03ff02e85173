/*
 * Presents a VO as an individual-list entry with species, sex and validity fields read from the
 * id_taxa, sexdependent, validfrom and validto attributes. It also carries udpName and property,
 * both fixed at construction. getValueInternal answers "table" by looking udpName up in
 * TableLevelItem.levelUdpMap and answers "property" directly. It routes validfrom and validto
 * through IMRdate.checkDateRedundancy after the base lookup.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.system.nmdbio.levelitem.BaseVOLevelItem;

public class IndividualListLevelItem extends BaseVOLevelItem {

    /**
     * Set once in the constructor and never read from the VO; "table" is derived from it on every
     * read.
     */
    String udpName = null;
    String property = null;

    public IndividualListLevelItem(ILevelItemProvider provider, Level level, BaseVO vo, String udpName, String property) {
        super(provider, level, vo, null, MapHelper.mapOf(   "species",          "id_taxa",
                                                            "sex",              "sexdependent",
                                                            "validfrom",        "validfrom",
                                                            "validto",          "validto"           ));
        this.property = property;
        this.udpName = udpName;                        
    }

    @Override
    public Object getValueInternal(String f) {
        switch (f) {
            case "table":
                return MapHelper.getKeyFromValue(TableLevelItem.levelUdpMap, udpName);
            case "property":
                return property;
            default:
                Object res = super.getValueInternal(f);
                switch (f) {
                    case "validfrom":
                        // The cast assumes the base lookup yields a Date or null for the mapped
                        // validfrom and validto attributes.
                        return IMRdate.checkDateRedundancy((Date) res);
                    case "validto":
                        return IMRdate.checkDateRedundancy((Date) res);
                    default:
                        break;
                }
                return res;
        }
    }
}
