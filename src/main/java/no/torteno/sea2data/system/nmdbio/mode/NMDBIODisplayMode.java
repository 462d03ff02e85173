/*
 * Display mode whose definition is the text resource named after its key in this package, e.g.
 * "crab" gives ".../mode/crab.txt".
 */
package no.torteno.sea2data.system.nmdbio.mode;

import no.torteno.sea2data.guibase.entryframework.DisplayMode;

public class NMDBIODisplayMode extends DisplayMode {
    
    public NMDBIODisplayMode(String modeKey){
        super(NMDBIODisplayMode.class, modeKey, "/no/torteno/sea2data/system/nmdbio/mode/" + modeKey + ".txt");
    }
}
