/*
 * Holds one eagerly built singleton with a NMDBIODisplayMode for each key constant, kept in a
 * fixed order. Callers get the shared list or look a mode up by key.
 */
package no.torteno.sea2data.system.nmdbio.mode;

import java.util.ArrayList;
import java.util.List;

public final class NMDBIODisplayModes {
    /**
     * getModes returns this list itself and not a copy, so any change made by a caller is seen by
     * every user of the singleton.
     */
    List<NMDBIODisplayMode> modes = new ArrayList<>();
    private static final NMDBIODisplayModes INSTANCE = new NMDBIODisplayModes();
    
    public static final String COASTAL_GUARD = "coastal_guard";
    public static final String COMMERCIAL_VESSEL = "commercial_vessel";
    public static final String MONITORING_SERVICE = "monitoring_service";
    public static final String REFERENCE_FLEET = "reference_fleet";
    public static final String RESEARCH_VESSEL = "research_vessel";
    public static final String RESEARCH_PELAGIC = "research_pelagic";
    public static final String RESEARCH_BOTTOM = "research_bottom";
    public static final String BEACH_SEINE = "beach_seine";
    public static final String CRAB_MODE = "crab";
    
    private NMDBIODisplayModes(){
        // This order is the order getModes returns, with the research modes first.
        String[] modeNames = {
            RESEARCH_BOTTOM,
            RESEARCH_PELAGIC,
            RESEARCH_VESSEL,
            REFERENCE_FLEET,
            COMMERCIAL_VESSEL,
            COASTAL_GUARD,
            MONITORING_SERVICE,
            BEACH_SEINE,
            CRAB_MODE
        };
        for (String modeName: modeNames){
            modes.add(new NMDBIODisplayMode(modeName));
        }
    }
    
    public static NMDBIODisplayModes getInstance(){
        return INSTANCE;
    }
    
    public List<NMDBIODisplayMode> getModes(){
        return modes;
    }
    
    /**
     * Linear scan that returns the first match; an unknown or null key gives null.
     */
    public NMDBIODisplayMode modeByName(String modeKey){
        for (NMDBIODisplayMode mode: modes){
            if (mode.getModeKey().equals(modeKey)){
                return mode;
            }
        }
        return null;
    }
}
