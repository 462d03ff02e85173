package no.torteno.sea2data.reference.sync;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The class contain all the parameters needed when we want to sync a new file to a database
 */
public class SyncDatasetParameters implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * May be null when the ownership transfer is not specified.
     */
    private Boolean TransferOwnership;
    private Integer nObjects;
    /*
     * The dbversion of all the schemas
     */
    private final Map<String, String> schemaDbVersion = new HashMap<>();

    public Boolean getTransferOwnership() {
        return TransferOwnership;
    }

    public void setTransferOwnership(Boolean TransferOwnership) {
        this.TransferOwnership = TransferOwnership;
    }

    public void setSchemaDbVersion(String schemaName, String dbVersion) {
        schemaDbVersion.put(schemaName, dbVersion);
    }

    /**
     * Return the database version used for a schema (result base or project base) used in that file
     *
     * @param schemaName The schemaname
     * @return The version, or an empty string if none is set
     */
    public String getSchemaDbVersion(String schemaName) {
        // An empty string stands in for an unknown schema, so callers never receive null.
        if (schemaDbVersion.get(schemaName) == null) {
            return "";
        } else {
            return schemaDbVersion.get(schemaName);
        }
    }

    /**
     * Count of objects in the dataset; may be null if it was never set.
     */
    public Integer getNObjects() {
        return nObjects;
    }

    public void setNObjects(Integer nObjects) {
        this.nObjects = nObjects;
    }
}
