package no.torteno.sea2data.system.nmdbio.systemarea;

/**
 * Where the NMD-BIO system area reads and writes its missions.
 */
public enum NBSADataSourceType {
    /**
     * Saved in the config by name() and read back with valueOf, so renaming a constant breaks
     * saved configs.
     */
    STANDALONE, DATABASE, MEMORY, API
}
