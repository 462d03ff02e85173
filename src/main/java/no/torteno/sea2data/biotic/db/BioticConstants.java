package no.torteno.sea2data.biotic.db;

/**
 * Holds the same literal as BioticSchemaLoader.getSchemaName(); keep the two equal.
 */
public interface BioticConstants {

    /**
     * SCHEMA_NAME is the name of the database schema holding database objects 
     *  for the Biotic schema e.g. FishstationVO, SampleVO.
     */
    public static final String SCHEMA_NAME = "nmdbiotic";
}
