/*
 * Maps a nation VO onto four level fields and trims surrounding whitespace from "name" when it is
 * read.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.system.nmdbio.levelitem.BaseVOLevelItem;

public class NationLevelItem extends BaseVOLevelItem {

    public NationLevelItem(ILevelItemProvider provider, Level level, BaseVO vo) {
        // ioc, pgnapes and name read the nationioc, pgnapescode and nationname attributes; nation
        // reads the attribute of the same name.
        super(provider, level, vo, null, MapHelper.mapOf( "nation",     "nation",
                                                          "ioc",        "nationioc",
                                                          "pgnapes",    "pgnapescode",
                                                          "name",       "nationname"    ));
    }

    @Override
    public Object getValueInternal(String f) {
        Object val = super.getValueInternal(f);
        // A null name stays null, and every other field returns the base value unchanged.
        if (val != null && f.equals("name")) {
            val = val.toString().trim();
        }
        return val;
    }
}
