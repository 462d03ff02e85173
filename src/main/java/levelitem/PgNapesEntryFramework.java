/*
 * Entry framework that registers a PgNapesSystemArea, configured from the PgNapesSystemArea.xml
 * resource, before running the base initialisation, and returns what the base init returns.
 */
package levelitem;

import no.torteno.sea2data.guibase.entryframework.EntryFramework;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;

public class PgNapesEntryFramework extends EntryFramework {

    @Override
    public IEntryFramework init(boolean loadConfig) {
        initSystemArea("/levelitem/PgNapesSystemArea.xml",new PgNapesSystemArea(this));
        IEntryFramework ef=super.init(loadConfig);
        return ef;
    }
    
}
