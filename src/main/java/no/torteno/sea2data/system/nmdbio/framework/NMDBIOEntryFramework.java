package no.torteno.sea2data.system.nmdbio.framework;

import no.torteno.sea2data.guibase.entryframework.EntryFramework;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.systemarea.NMDREFSystemArea;

/**
 * Entry framework holding the reference area NMD-REF and the biotic area NMD-BIO.
 */
public class NMDBIOEntryFramework extends EntryFramework {

    /**
     * Level XML resources are read from the classpath at these paths.
     */
    private static final String NMDREF_LEVEL = "/no/torteno/sea2data/system/nmdbio/factory/NMDREFLevel.xml";
    private static final String NMDBIO_LEVEL = "/no/torteno/sea2data/system/nmdbio/factory/NMDBIOLevel.xml";

    public NMDBIOEntryFramework() {
        super();
    }

    @Override
    public IEntryFramework init(boolean loadConfig) {
        // init is called again on a framework already set up (BioLBOUtils), so the areas are
        // registered only once
        if (getSystemAreaByName(NMDREFSystemArea.NMDREF) == null) {
            // NMD-REF is registered before NMD-BIO.
            initSystemArea(NMDREF_LEVEL, new NMDREFSystemArea(this));
            initSystemArea(NMDBIO_LEVEL, new NMDBIOSystemArea(this));
        }
        // Runs on every call, also when the areas were already registered.
        return super.init(loadConfig);
    }

    /**
     * Creates the levelItemClass named in the level XML.
     */
    @Override
    public LevelItemImpl loadLevelItemImpl(String cl) {
        try {
            // The class needs an accessible no-argument constructor. A class that is not a
            // LevelItemImpl fails the cast with a ClassCastException, which is not wrapped.
            return (LevelItemImpl) Class.forName(cl).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            // Reflection failures are rethrown unchecked with the class name.
            throw new RuntimeException("Unable to create level item class " + cl, ex);
        }
    }
}
