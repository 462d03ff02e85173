/*
 * Provides static lookups of reference entries, platforms and species in the NMDREF system area.
 * Each lookup returns the found level item in the matching wrapper, or null. The file also holds a
 * fixed list of species names for which the SPD export supports the millimetre length unit.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.systemarea.NMDREFSystemArea;

public class RefLBOUtils {

    /**
     * The reference-list name that getGear passes to getRef.
     */
    public static final String GEAR = "gear";

    public static IRefBO getRef(IEntryFramework ef, String refList, String key) {
        // A null key returns null without any lookup. A lookup that yields no item also ends as
        // null through LBOUtils.check.
        return key != null ? LBOUtils.check(new RefLBO(LevelItem.lookupLevelItemByKey(ef, NMDREFSystemArea.NMDREF, refList, key))) : null;
    }

    public static IRefBO getGear(IEntryFramework ef, String key) {
        return getRef(ef, GEAR, key);
    }

    public static IPlatformBO getPlatform(IEntryFramework ef, String key) {
        // Has the same null handling as getRef but looks in the "platform" list and wraps the
        // result as a PlatformLBO.
        return key != null ? LBOUtils.check(new PlatformLBO(LevelItem.lookupLevelItemByKey(ef, NMDREFSystemArea.NMDREF, "platform", key))) : null;
    }

    public static ISpeciesBO getSpeciesByField(IEntryFramework ef, String field, String lookupValue) {
        // Matches on an arbitrary field of the "species" list rather than the key; a null lookup
        // value returns null without searching.
        return lookupValue != null ? LBOUtils.check(new SpeciesLBO(LevelItem.lookupLevelItemByField(ef, NMDREFSystemArea.NMDREF, "species", field, lookupValue))) : null;
    }

    public static Boolean supportLengthUnitMMAtSPDExport(String spec) {
        // Upper-cases the name with the default locale before matching, so "sild" matches "SILD".
        // A null name raises NullPointerException, and every name not listed returns false.
        switch (spec.toUpperCase()) {
            case "HESTMAKRELL":
            case "MAKRELL":
            case "LODDE":
            case "KANINSILD":
            case "SILD":
            case "POLARTORSK":
            case "KOLMULE":
            case "BRISLING":
            case "ØYEPÅL":
            case "HAVSIL":
            case "SMÅSIL":
            case "STORSIL":
            case "UFLEKKET STORSIL":
            case "LAKS":
            case "AURE":
            case "REGNBUEAURE":
            case "PERIFYLLA":
            case "ANSJOS":
            case "SARDIN":
                return true;
        }
        return false;
    }

}
