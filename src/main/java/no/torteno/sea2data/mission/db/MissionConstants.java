package no.torteno.sea2data.mission.db;

/**
 * Constants for the nmdmission module
 *
 */
public class MissionConstants {

    /**
     * The schema name
     */
    public final static String SCHEMA_NAME = "nmdmission";
}
