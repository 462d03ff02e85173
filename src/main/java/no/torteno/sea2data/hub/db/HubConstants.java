/*
 * Holds the hub schema name used by the schema loader; the private constructor keeps the class
 * from being instantiated.
 */
package no.torteno.sea2data.hub.db;

public final class HubConstants {

    public static final String SCHEMA_NAME = "nmdhub";

    private HubConstants() {
    }

}
