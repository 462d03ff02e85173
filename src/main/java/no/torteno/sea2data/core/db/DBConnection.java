package no.torteno.sea2data.core.db;

/**
 * Where and as whom one schema is reached: PostgreSQL server (port 5432 is added by the
 * connection), database, schema, user and password.
 */
public class DBConnection {

    private final String serverName;
    private final String databaseName;
    private final String schemaName;
    private final String userName;
    private final String password;

    /**
     * @param serverName host name; a host given as "host:database" (as offered by the logon
     * dialog, e.g. "db-dev.example:nmd_innlesing") names the database too
     * @param databaseName database, used when serverName names none
     * @param schemaName schema, the key the connection is registered under
     * @param userName
     * @param password
     */
    public DBConnection(String serverName, String databaseName, String schemaName, String userName, String password) {
        // Only the first colon splits. "host:db" gives server "host" and database "db", and the
        // databaseName argument is then ignored. A null serverName throws here.
        int colon = serverName.indexOf(':');
        this.serverName = colon < 0 ? serverName : serverName.substring(0, colon);
        this.databaseName = colon < 0 ? databaseName : serverName.substring(colon + 1);
        this.schemaName = schemaName;
        this.userName = userName;
        this.password = password;
    }

    public String getServerName() {
        return serverName;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
