/*
 * Exposes a person VO as a level item with only the firstname and familyname fields, each read
 * from the VO attribute of the same name; these are the two fields PersonLevelImpl reads.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.system.nmdbio.levelitem.BaseVOLevelItem;

public class PersonLevelItem extends BaseVOLevelItem {

    public PersonLevelItem(ILevelItemProvider provider, Level level, BaseVO vo) {
        super(provider, level, vo, null, MapHelper.mapOf("firstname",   "firstname",
                                                            "familyname",  "familyname"   ));
    }


}
