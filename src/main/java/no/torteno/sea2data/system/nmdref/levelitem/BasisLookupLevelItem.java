/*
 * Wraps reference-list VOs as level items whose "code" and "description" fields read caller-chosen
 * VO attributes, and filters out placeholder entries. getBasisLookupLevelItems builds one item per
 * VO and keeps only the items that checkItemRedundancy returns. For a UdpListelementVO, validfrom
 * and validto are read straight from the VO and passed through IMRdate.checkDateRedundancy instead
 * of through the field map.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.system.nmdbio.levelitem.BaseVOLevelItem;

public class BasisLookupLevelItem extends BaseVOLevelItem {

    public BasisLookupLevelItem(ILevelItemProvider provider, Level level, BaseVO vo, Map levelMap, Map fieldMap) {
        super(provider, level, vo, levelMap, fieldMap);
    }

    /**
     * The two tags become the field map, so "code" reads the codeTag attribute and "description"
     * the descTag attribute; the null level map declares no sublevels.
     */
    public BasisLookupLevelItem(ILevelItemProvider provider, Level level, BaseVO vo, String codeTag, String descTag) {
        super(provider, level, vo, null, MapHelper.mapOf("code", codeTag, "description", descTag));
    }

    @Override
    public Object getValueInternal(String f) {
        // Only UdpListelementVO is handled here; other VOs, and every other field, fall through to
        // the base lookup.
        if (getVo() instanceof UdpListelementVO) {
            if (f.equals("validfrom")) {
                return IMRdate.checkDateRedundancy(((UdpListelementVO) getVo()).getValidfrom());
            } else if (f.equals("validto")) {
                return IMRdate.checkDateRedundancy(((UdpListelementVO) getVo()).getValidto());
            }
        }
        return super.getValueInternal(f);
    }

    /**
     * The result keeps the order of vos and omits any VO whose item checkItemRedundancy rejects;
     * an empty input gives an empty list.
     */
    public static List<LevelItem> getBasisLookupLevelItems(ILevelItemProvider provider, Level level, List<BaseVO> vos, String codeTag, String descTag) {
        List<LevelItem> l = new ArrayList<>();
        for (BaseVO vo : vos) {
            LevelItem li = checkItemRedundancy(new BasisLookupLevelItem(provider, level, vo, codeTag, descTag));
            if (li != null) {
                l.add(li);
            }
        }
        return l;
    }

    /**
     * Returns null to reject and the item otherwise. Both values are trimmed first, so a blank
     * code counts as empty. Example: code "" with description "IKKE BESTEMT" is rejected by the
     * case-insensitive match, and code "12(I)" is rejected whatever its description.
     */
    public static LevelItem checkItemRedundancy(LevelItem li) {
        //Exclude the invalid/not executed code
        String codeVal = li.getValueAsString("code").trim();
        String descVal = li.getValueAsString("description").trim();
        if ((codeVal.isEmpty()) && (Stream.of("ikke observert", "ikke bestemt", "ikke utført")).anyMatch(s -> s.equalsIgnoreCase(descVal))) {
            return null;
        }
        if (!codeVal.isEmpty() && codeVal.endsWith("(I)")) {
            return null;
        }
        return li;
    }

}
