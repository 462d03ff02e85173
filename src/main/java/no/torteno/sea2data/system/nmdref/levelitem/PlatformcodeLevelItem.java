/*
 * Exposes one platform code row as a level item whose validfrom, validto and code read the VO's
 * firstvaliddate, lastvaliddate and platformcode attributes. The "system" field is not in the
 * field map. Reads turn the VO's integer platformcodesys into a system name, and writes turn a
 * name back into the integer, using two switches that must stay mirror images. Validity dates pass
 * through IMRdate.checkDateRedundancy on read.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.system.nmdbio.levelitem.BaseVOLevelItem;

public class PlatformcodeLevelItem extends BaseVOLevelItem {

    public PlatformcodeLevelItem(ILevelItemProvider provider, Level level, BaseVO vo) {
        super(provider, level, vo, null, MapHelper.mapOf(   "validfrom",     "firstvaliddate",
                                                            "validto",       "lastvaliddate",
                                                            "code",          "platformcode"      ));
    }

    @Override
    public Object getValueInternal(String f) {
        if (f.equals("system")) {
            // A null or unknown integer gives a null system, which a non-null system filter in
            // PlatformLevelImpl never matches.
            return getSystemFromVOSys(((PlatformcodeVO) getVo()).getPlatformcodesys());
        }
        Object res = super.getValueInternal(f);
        switch (f) {
            case "validfrom":
                return IMRdate.checkDateRedundancy((Date) res);
            case "validto":
                return IMRdate.checkDateRedundancy((Date) res);
            default:
                break;
        }
        return res;
    }

    @Override
    public void setValueInternal(String f, Object value) {
        // Writes to "system" go to platformcodesys through getVOSysFromSystem; a name outside the
        // eight listed systems stores null.
        if (f.equals("system")) {
            ((PlatformcodeVO) getVo()).setPlatformcodesys(getVOSysFromSystem((String) value));
        } else {
            super.setValueInternal(f, value);
        }
    }

    /**
     * Example: 76 reads as "platformname" and 1 as "callsignal"; getVOSysFromSystem maps each name
     * back to the same number.
     */
    private static String getSystemFromVOSys(Integer voSys) {
        if (voSys == null) {
            return null;
        }
        switch (voSys) {
            case 76:
                return "platformname";
            case 1:
                return "callsignal";
            case 3:
                return "icescode";
            case 4:
                return "iocnodc";
            case 5:
                return "wmoboy";
            case 9:
                return "nationalid";
            case 75:
                return "fishregister";
            case 77:
                return "argo";
            default:
                return null;
        }
    }

    /**
     * Any case added here needs the matching case in getSystemFromVOSys, or a value written this
     * way would read back as null.
     */
    private static Integer getVOSysFromSystem(String system) {
        if (system == null) {
            return null;
        }
        switch (system) {
            case "platformname":
                return 76;
            case "callsignal":
                return 1;
            case "icescode":
                return 3;
            case "iocnodc":
                return 4;
            case "wmoboy":
                return 5;
            case "nationalid":
                return 9;
            case "fishregister":
                return 75;
            case "argo":
                return 77;
            default:
                return null;
        }
    }
}
