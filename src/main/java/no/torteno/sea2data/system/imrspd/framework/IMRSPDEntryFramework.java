/*
 * Sets up the entry framework by registering an IMRSPDSystemArea from a level XML resource before
 * running the base initialization.
 */
package no.torteno.sea2data.system.imrspd.framework;

import no.torteno.sea2data.guibase.entryframework.EntryFramework;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.system.imrspd.systemarea.IMRSPDSystemArea;

public class IMRSPDEntryFramework extends EntryFramework {

    @Override
    public IEntryFramework init(boolean loadConfig) {
        // The system area is registered first, so it is already in place when the base init runs
        // with loadConfig.
        initSystemArea("/no/torteno/sea2data/system/imrspd/factory/IMRSPDLevel.xml", new IMRSPDSystemArea(this));
        return super.init(loadConfig);    
    }
    
}
