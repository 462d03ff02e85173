/*
 * Exposes a platform VO with platform and nation fields and a "platformcode" sublevel of
 * PlatformcodeLevelItem objects. All platform codes are loaded once into a static list shared by
 * every instance. Each request for sublevel items filters that list by this platform's id and
 * drops placeholder platform names.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.applayer.ref.IPlatformCodeBO;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.system.nmdbio.levelitem.BaseVOLevelItem;
import no.torteno.sea2data.system.nmdref.lbo.PlatformCodeLBO;

public class PlatformLevelItem extends BaseVOLevelItem {

    public PlatformLevelItem(ILevelItemProvider provider, Level level, BaseVO vo) {
        super(provider, level, vo, MapHelper.mapOf("platformcode", new Class[]{PlatformcodeVO.class, PlatformcodeLevelItem.class}), MapHelper.mapOf("platform", "platform", "nation", "id_nation"));
    }

    /**
     * Null until checkPlatformCodes first runs; after that, this class never reloads it.
     */
    private static List<PlatformcodeVO> platformCodes = null;

    private static void checkPlatformCodes() {
        if (platformCodes != null) {
            return;
        }
        platformCodes = ISP.queryAll(PlatformcodeVO.class);
    }

    @Override
    public List<LevelItem> getInternalLevelItemsAtSubLevel(String subLevel) {
        checkPlatformCodes();
        // checkPlatformCodes must run first; otherwise getPlatformCodesByPlatform returns null and
        // no items are produced.
        List<PlatformcodeVO> codes = getPlatformCodesByPlatform();
        List<LevelItem> li = new ArrayList<>();
        if (codes != null) {
            for (PlatformcodeVO c : codes) {
                LevelItem pco = new PlatformcodeLevelItem(this, getLevel().getSubLevelByName(subLevel), c);
                IPlatformCodeBO pcobo = new PlatformCodeLBO(pco);
                // Only platformname codes equal to "ikke navngitt" or "feil kallesignal", ignoring
                // case, are skipped; codes of other systems always pass.
                if (pcobo.getSystem() != null && pcobo.getSystem().equals("platformname")
                        && (pcobo.getCode().equalsIgnoreCase("ikke navngitt") || pcobo.getCode().equalsIgnoreCase("feil kallesignal"))) {
                    continue;
                }
                li.add(new PlatformcodeLevelItem(this, getLevel().getSubLevelByName(subLevel), c));
            }
        }
        return li;
    }

    /**
     * Scans every loaded code and compares its platform id to this VO's id; returns an empty list
     * when none match.
     */
    List<PlatformcodeVO> getPlatformCodesByPlatform() {
        if (platformCodes == null) {
            return null;
        }
        List<PlatformcodeVO> codes = new ArrayList<>();
        for (PlatformcodeVO pc : platformCodes) {
            if (pc.getId_platform().equals(getVo().getId())) {
                codes.add(pc);
            }
        }

        return codes;
    }
}
