/*
 * Derives platform display text and current code values from a platform item's "platformcode"
 * sublevel. Descriptions are built through PlatformLBO. The named code systems and
 * validfrom/validto are answered by getFirstLastPlatformcode, which scans the sublevel items and
 * picks one by date. Fields not handled here go to LevelItemImpl.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IPlatformCodeBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdref.lbo.PlatformLBO;

public class PlatformLevelImpl extends LevelItemImpl {

    @Override
    public Object getValueInternal(LevelItem item, String f) {
        switch (f) {
            // Fallback order is call signal, then the NODC code when it equals one of the six
            // listed values (trimmed, any case), then platform name, then the platform value as
            // text. Example: with no call signal and NODC " gd", the untrimmed " gd" is returned.
            case "description_table":
                IPlatformBO p = new PlatformLBO(item);
                if (p.getCallsignal() != null && !p.getCallsignal().isEmpty()) {
                    return p.getCallsignal();
                }
                if (p.getNodc() != null && !p.getNodc().isEmpty()
                        && (p.getNodc().trim().equalsIgnoreCase("GD") || p.getNodc().trim().equalsIgnoreCase("JH")
                        || p.getNodc().trim().equalsIgnoreCase("GS") || p.getNodc().trim().equalsIgnoreCase("HJ")
                        || p.getNodc().trim().equalsIgnoreCase("AA") || p.getNodc().trim().equalsIgnoreCase("MS"))) {
                    return p.getNodc();
                }
                if (p.getPlatformname() != null && !p.getPlatformname().isEmpty()) {
                    return p.getPlatformname();
                }

                return p.getPlatform() + "";
            case "description":
            case "description_header":
                String s = getDescription(item);
                if (s != null) {
                    return s;
                }
                break;
            // These field names double as code system names. The answer is the code of that
            // system's entry with the latest validto, as chosen by getFirstLastPlatformcode, or
            // null when the platform has no entry in that system.
            case "platformname":
            case "callsignal":
            case "iocnodc":
            case "fishregister":
                LevelItem lastplatformcode = getFirstLastPlatformcode(item, f, false);
                if (lastplatformcode != null) {
                    return lastplatformcode.getValueAsString("code");
                } else {
                    return null;
                }
            // Looks across all systems: validfrom comes from the code with the earliest validfrom,
            // and validto from the code with the latest validto.
            case "validfrom":
            case "validto":
                LevelItem pc = getFirstLastPlatformcode(item, null, f.equals("validfrom"));
                if (pc != null) {
                    return pc.getValue(f);
                } else {
                    return null;
                }
            default:
                break;
        }
        return super.getValueInternal(item, f);
    }

    /**
     * When firstOrLast is true it compares validfrom and keeps the earliest; when false it
     * compares validto and keeps the latest. The first matching code seeds the limit. A later code
     * with a null date is returned at once. Once the current limit has a null date it is returned at once,
     * so a null limit date acts as unbounded. With no matching codes the result is null.
     */
    LevelItem getFirstLastPlatformcode(LevelItem li, String system, boolean firstOrLast) {
        LevelItem limit = null;
        // Example with firstOrLast true and validfrom dates 2005, 1998 and null, in that order:
        // 2005 seeds the limit, 1998 replaces it, and the null-dated third code is returned. Had
        // the seed been undated, a dated second code would return the seed.
        for (LevelItem pc : li.getLevelItemsAtSubLevel("platformcode")) {
            // A null system skips this filter, so codes of every system compete.
            if ((system != null) && !system.equals(pc.getValue("system"))) {
                continue;
            }
            Date vf = (Date) pc.getValue(firstOrLast ? "validfrom" : "validto");
            if (limit == null) {
                limit = pc;
            } else {
                if (vf == null) {
                    return pc; //Null date is unbounded
                } else {
                    Date vfl = (Date) limit.getValue(firstOrLast ? "validfrom" : "validto");
                    if (vfl == null) {
                        return limit; //We have found no valid so return in
                    } else if (firstOrLast) {
                        if (vf.before(vfl)) {
                            limit = pc;
                        }
                    } else {
                        if (vf.after(vfl)) {
                            limit = pc;
                        }
                    }
                }
            }
        }
        return limit;
    }

    /**
     * Builds "names/callsigns" text, newest first, with each code followed by its validfrom year
     * in brackets when a year is available.
     */
    private String getDescription(LevelItem item) {
        IPlatformBO platform = new PlatformLBO(item);
        List<IPlatformCodeBO> pcodes = platform.getPlatformCodes();
        // Sorts ascending by validfrom with undated codes first. The loop below walks backwards,
        // so the newest codes are emitted first and undated ones last.
        Collections.sort(pcodes, (o1, o2) -> {
            if (o1.getValidFrom() == null && o2.getValidFrom() == null) {
                return 0;
            }
            if (o1.getValidFrom() == null) {
                return -1; //Null date comes first
            }
            if (o2.getValidFrom() == null) {
                return 1; //Null date comes first
            }
            return o1.getValidFrom().compareTo(o2.getValidFrom());
        });
        String platformName = "";
        String callSignal = "";
        for (int i = pcodes.size() - 1; i >= 0; i--) {
            IPlatformCodeBO pcode = pcodes.get(i);
            // Empty codes, and codes of systems other than the two below, add nothing.
            if (!pcode.getCode().isEmpty()) {
                Integer year = IMRdate.getYear(pcode.getValidFrom(), true);
                switch (pcode.getSystem()) {
                    case "platformname":
                        platformName += getCodeWithYear(platformName, pcode.getCode(), year);
                        break;
                    case "callsignal":
                        callSignal += getCodeWithYear(callSignal, pcode.getCode(), year);
                        break;
                }
            }
        }
        // Example: names A (2001) and B (2010) with call sign C (2010) give
        // "B[2010],A[2001]/C[2010]"; with no call sign the slash is dropped.
        String sep = callSignal.isEmpty() ? "" : "/";
        String description = platformName + sep + callSignal;
        return description;
    }

    /**
     * Returns only the piece to append. It adds a leading comma only when something was already
     * accumulated, and a year suffix only when year is non-null.
     */
    private String getCodeWithYear(String accumulated, String code, Integer year) {
        String res = "";
        if (!accumulated.isEmpty()) {
            res += ",";
        }
        res += code;
        if (year != null) {
            res += "[" + year + "]";
        }
        return res;
    }

}
