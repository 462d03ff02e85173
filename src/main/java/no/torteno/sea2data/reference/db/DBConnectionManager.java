/*
 * Routes value-object operations to per-schema database connections and gates writes by the
 * logged-in person's roles. Two lazily created singletons (work and archive) share a static
 * class-to-schema map filled from SchemaLoader services at construction, while each keeps its own
 * schema-name-to-connection map filled by registerDBConnection. Every data call resolves the value
 * object's target class, looks up its schema, then the connection for that schema, throwing
 * IllegalArgumentException if either is absent. logon must run before setLogonRoles, whose chosen
 * roles are checked against those logon loaded; the active roles then drive hasFullDBAccess and
 * write access.
 */
package no.torteno.sea2data.reference.db;

import java.lang.ref.WeakReference;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.core.db.DBConnection;
import no.torteno.sea2data.core.filter.UDF;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.ObjectVO;
import no.torteno.sea2data.core.vo.SharedBaseVO;
import no.torteno.sea2data.core.vo.TranslationVO;
import no.torteno.sea2data.reference.dbprivate.IbatisDBConnection;
import no.torteno.sea2data.reference.sync.SyncData;
import no.torteno.sea2data.reference.vo.PersonVO;
import no.torteno.sea2data.reference.vo.PersonroleVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;
import no.torteno.sea2data.reference.vo.VobjectVO;

public class DBConnectionManager implements IValueObjectServiceProvider {

    private static final Logger LOGGER = Logger.getLogger(DBConnectionManager.class.getName());
    /**
     * Keyed by DBConnection.getSchemaName(), so at most one wrapped connection exists per schema;
     * a replaced one has its session closed in registerDBConnection.
     */
    private final Map<String, IbatisDBConnection> dbConnections;
    /**
     * Static, so both instances read the same map; each constructor reassigns and refills it from
     * the same loaders.
     */
    private static Map<Class, String> tableSchemaMap;
    /**
     * Roles loaded by logon; setLogonRoles accepts only roles whose ids appear here.
     */
    private List<PersonroleVO> personRoles;
    /**
     * Active roles consulted by hasFullDBAccess; it starts empty, so before logon no role-based
     * check succeeds.
     */
    private List<PersonroleVO> usedPersonRoles = new ArrayList();
    /**
     * Weak references, so registering does not keep a listener reachable; cleared entries are
     * pruned in findConnectionListener.
     */
    private final List<WeakReference<ConnectionListener>> connectionListeners = new ArrayList<>();
    /**
     * While true, hasWriteAccess returns true for every class; set by startTransaction and reset
     * by stopTransaction.
     */
    private Boolean isSyncing = false;
    private PersonVO loginPerson;
    /**
     * Optional filter; while null, queryForObjectList never filters.
     */
    private UDF udf = null;

    /**
     * Holder idiom: the JVM initializes WORK_INSTANCE once, on the first call of getWorkInstance.
     */
    private static class DBConnectionManagerWorkInstanceHolder {

        private static final DBConnectionManager WORK_INSTANCE = new DBConnectionManager();
    }

    /**
     * A separate holder, so the archive instance is built independently with its own connections
     * but the shared static map.
     */
    private static class DBConnectionManagerArchiveInstanceHolder {

        private static final DBConnectionManager ARCHIVE_INSTANCE = new DBConnectionManager();
    }

    public synchronized static IValueObjectServiceProvider getWorkInstance() {
        return DBConnectionManagerWorkInstanceHolder.WORK_INSTANCE;
    }

    public static IValueObjectServiceProvider getArchiveInstance() {
        return DBConnectionManagerArchiveInstanceHolder.ARCHIVE_INSTANCE;
    }

    /**
     * With all true, returns the live static map itself; otherwise a new map without classes whose
     * full name contains "studiodb" or whose schema is "DEFAULT_SCHEMA". A null all throws
     * NullPointerException on unboxing.
     */
    public static Map<Class, String> getVOClasses(Boolean all) {
        if (all) {
            return tableSchemaMap;
        }
        Map<Class, String> voClasses = new HashMap<>();
        for (Map.Entry<Class, String> entry : tableSchemaMap.entrySet()) {
            Class key = entry.getKey();
            String value = entry.getValue();
            if (key.getName().contains("studiodb") || value.equals("DEFAULT_SCHEMA")) {
                continue;
            } else {
                voClasses.put(key, value);
            }
        }
        return voClasses;
    }

    /**
     * Matches on the class name, not the schema value: "reference" selects every class whose
     * package path contains "reference", whatever schema it maps to.
     */
    public static Map<Class, String> getVOClasses(String schemaname) {
        Map<Class, String> voClasses = new HashMap<>();
        for (Map.Entry<Class, String> entry : tableSchemaMap.entrySet()) {
            Class key = entry.getKey();
            String value = entry.getValue();
            if (key.getName().contains(schemaname)) {
                voClasses.put(key, value);
            }
        }
        return voClasses;
    }

    /**
     * If no SchemaLoader service is found, the RuntimeException makes the holder's class
     * initialization fail, so getWorkInstance or getArchiveInstance fails on first use.
     */
    private DBConnectionManager() {
        dbConnections = new HashMap();
        tableSchemaMap = new HashMap<>();

        ServiceLoader<SchemaLoader> loaders
                = ServiceLoader.load(SchemaLoader.class);
        boolean read = false;
        // Every pojo of every loader is mapped to that loader's schema name; a later loader
        // overwrites an earlier entry for the same class.
        for (SchemaLoader schemaLoader : loaders) {
            String schemaName = schemaLoader.getSchemaName();
            List<Class> pojos = schemaLoader.getSchemaPojos();
            for (int i = 0; i < pojos.size(); i++) {
                tableSchemaMap.put(pojos.get(i), schemaName);
            }
            read = true;
        }
        Logger.getLogger(DBConnectionManager.class.getName()).log(Level.INFO, "End Reading schemas");
        if (!read) {
            throw new RuntimeException("No schema loaders available");
        }
    }

    /**
     * A connection already registered under the same schema name is replaced, and its session
     * closed, so only the new one stays in use.
     */
    @Override
    public void registerDBConnection(DBConnection connection) {
        IbatisDBConnection ibatisDBConnection = new IbatisDBConnection(this, connection);
        IbatisDBConnection oldConnection = dbConnections.put(connection.getSchemaName(), ibatisDBConnection);
        if (oldConnection != null) {
            oldConnection.closeSession(true);
        }
    }

    @Override
    public void removeAllDBConnections() {
        for (IbatisDBConnection connection : dbConnections.values()) {
            connection.closeSession(true);
        }
        dbConnections.clear();
    }

    /**
     * Looks up by schema name only, so whatever connection is registered for that schema is closed
     * and removed, not necessarily the instance passed in.
     */
    @Override
    public void removeDBConnection(DBConnection connection) {
        IbatisDBConnection dBConnection = dbConnections.get(connection.getSchemaName());
        if (dBConnection != null) {
            dBConnection.closeSession(true);
            dbConnections.remove(connection.getSchemaName());
        }
    }

    /**
     * Finds the person matching the credentials in personVO through the
     * "getPersonByUsernameAndPwd" query; with no match it returns null and leaves the roles of any
     * earlier logon in place.
     */
    @Override
    public List<PersonroleVO> logon(PersonVO personVO) {
        loginPerson = (PersonVO) getIbatisConnection(personVO).queryForObject(personVO, "getPersonByUsernameAndPwd", null);
        if (loginPerson == null) {
            return null;
        }
        personRoles = ISP.queryForObjectListByContext(PersonroleVO.class, loginPerson);
        if (personRoles == null) {
            personRoles = new ArrayList<>();
        }
        // All of the person's roles become active; both fields now point to the same list, empty
        // if the person has none.
        usedPersonRoles = personRoles;
        return personRoles;
    }

    /**
     * Needs a prior successful logon, as personRoles is otherwise null. Each chosen role must
     * match a loaded role by id; the first mismatch throws before anything changes. An empty list
     * is accepted and clears the active roles.
     */
    @Override
    public void setLogonRoles(List<PersonroleVO> chosenPersonRoles) throws IllegalAccessException {
        for (PersonroleVO vo1 : chosenPersonRoles) {
            boolean found = false;
            for (PersonroleVO vo2 : personRoles) {
                if (vo1.getId().equals(vo2.getId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new IllegalAccessException("User does not have this role " + vo1.getName());
            }
        }
        usedPersonRoles = chosenPersonRoles;
        // Listeners are told about the new role set only after it is stored.
        fireConnectionChanged();
    }

    /**
     * Access is checked against the resolved target class, so a shared value object with a parent
     * class is judged by that parent.
     */
    @Override
    public <T extends BaseVO> void insert(T valueObject, Boolean makeOriginal) throws IllegalAccessException {
        if (hasWriteAccess(valueObject)) {
            getIbatisConnection(valueObject).insert(valueObject, makeOriginal);
        } else {
            throw new IllegalAccessException("User has wrong access");
        }
    }

    @Override
    public <T extends BaseVO> void update(T valueObject, Boolean updateTime) throws IllegalAccessException {
        if (hasWriteAccess(valueObject)) {
            getIbatisConnection(valueObject).update(valueObject, updateTime);
        } else {
            throw new IllegalAccessException("User has wrong access");
        }
    }

    @Override
    public <T extends BaseVO> void queryDelete(T valueObject, String query, Object par) throws IllegalAccessException {
        if (hasWriteAccess(valueObject)) {
            getIbatisConnection(valueObject).queryDelete(valueObject, query, par);
        } else {
            throw new IllegalAccessException("User has wrong access");
        }
    }

    @Override
    public Object queryForObject(BaseVO valueObject, String query, Object par) {
        return getIbatisConnection(valueObject).queryForObject(valueObject, query, par);
    }

    @Override
    public <T extends BaseVO> List queryForObjectList(T valueObject, String query, Object par) {
        if ((udf != null) && (udf.isUsefilter(valueObject))) {
            return queryForFilteredObjectList(valueObject, query, par);
        }
        return getIbatisConnection(valueObject).queryForObjectList(valueObject, query, par);
    }

    /**
     * Three cases, from the udf's where clause for the full class name: an empty clause runs the
     * query unfiltered; a non-global clause is attached to the value object and, when par is a
     * HashMap, put under "whereclause" before the given query runs; a global clause replaces the
     * query name, e.g. PersonVO becomes "getPersonVOByWhereClause", with a new map holding
     * "whereclause" and "joinclause", and par is ignored.
     */
    @Override
    public <T extends BaseVO> List queryForFilteredObjectList(T valueObject, String query, Object par) {
        String className = valueObject.getClass().getSimpleName();
        String classFullName = valueObject.getClass().getName();
        String sqlwhereclause = udf.getPojoWhereClause(classFullName);
        String sqljoinclause = udf.getPojoJoinClause(classFullName);
        List<Object> list;
        if (sqlwhereclause.equals("")) {
            list = getIbatisConnection(valueObject).queryForObjectList(valueObject, query, par);
        } else {
            if (!udf.isGlobalWhereClause(classFullName)) {
                if (valueObject instanceof BaseVO) {
                    ((BaseVO) valueObject).putWhereclause(sqlwhereclause);
                }
                if (par instanceof HashMap) {
                    ((HashMap) par).put("whereclause", sqlwhereclause);
                }
                list = getIbatisConnection(valueObject).queryForObjectList(valueObject, query, par);

            } else {
                HashMap<String, String> parsql = new HashMap<>();
                parsql.put("whereclause", sqlwhereclause);
                parsql.put("joinclause", sqljoinclause);
                list = getIbatisConnection(valueObject).queryForObjectList(valueObject, "get" + className + "ByWhereClause", parsql);
            }
        }
        return list;
    }

    /**
     * Connections to localhost may always delete; otherwise both write access and the schema
     * loader's canDelete for the class are required.
     */
    @Override
    public boolean hasDeleteAccess(Class valueObjectClass) {
        if (isWorkingAtLocalHost(valueObjectClass)) {
            return true;
        }
        if (hasWriteAccess(valueObjectClass)) {
            SchemaLoader sl = ISP.getSchemaLoader(valueObjectClass);
            return sl.canDelete(valueObjectClass);
        }
        return false;
    }

    public <T extends BaseVO> boolean hasWriteAccess(T valueObject) {
        return hasWriteAccess(resolveTargetClass(valueObject));
    }

    /**
     * Compares the registered connection's server name with "localhost", ignoring case; a class
     * without schema or connection throws IllegalArgumentException.
     */
    @Override
    public boolean isWorkingAtLocalHost(Class valueObjectClass) {
        return getIbatisConnection(valueObjectClass).getdBConnection().getServerName().equalsIgnoreCase("localhost");
    }

    /**
     * True only if some active role has level 1 and a database name equal to the class's schema or
     * "all_imrdatabases"; a class absent from the map gives false.
     */
    @Override
    public boolean hasFullDBAccess(Class valueObjectClass) {
        Class key = valueObjectClass;
        if (tableSchemaMap.containsKey(key)) {
            String schemaName = tableSchemaMap.get(key);
            if (schemaName != null) {
                for (PersonroleVO personroleVO : usedPersonRoles) {
                    if (personroleVO.getPrivelige_level().equals(1) && (personroleVO.getDatabasename().equals(schemaName) || personroleVO.getDatabasename().equals("all_imrdatabases"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * For schemas other than "nmdreference" this defers to hasFullDBAccess; for "nmdreference"
     * classes it applies the same level-1 role test inline.
     */
    @Override
    public boolean hasExplicitAccess(Class valueObjectClass) {
        Class key = valueObjectClass;
        if (tableSchemaMap.containsKey(key)) {
            String schemaName = tableSchemaMap.get(key);
            if (!schemaName.equals("nmdreference")){
                return hasFullDBAccess(valueObjectClass);
            }            
            if (schemaName != null) {
                for (PersonroleVO personroleVO : usedPersonRoles) {
                    if (personroleVO.getPrivelige_level().equals(1) && (personroleVO.getDatabasename().equals("all_imrdatabases") || personroleVO.getDatabasename().equals(schemaName))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Cached per instance on the first check and never refreshed.
     */
    private Boolean b_accessSystemIsValid = null;

    /**
     * The role system counts as valid when the role table, counted through this instance, has at
     * least one row.
     */
    private boolean accessSystemIsValid() {
        if (b_accessSystemIsValid == null) {
            b_accessSystemIsValid = (0 < ISP.countAll(this,PersonroleVO.class).intValue());
        }
        return b_accessSystemIsValid;
    }

    /**
     * Checked in order: syncing, localhost, then roles; when the role table is empty, write access
     * is granted for every class.
     */
    @Override
    public boolean hasWriteAccess(Class valueObjectClass) {
        if (isSyncing) {
            return true;
        }
        if (isWorkingAtLocalHost(valueObjectClass)) {
            return true;
        }
        if (accessSystemIsValid()) {
            return hasFullDBAccess(valueObjectClass);
        }
        return true;
    }

    /**
     * Accepts only SQL starting with "SELECT", "select" or "SHOW" (a case-sensitive prefix), runs
     * it on PersonVO's schema connection and returns the first column of the first row as a
     * string, or null for an empty result.
     */
    @Override
    public String adHocResult(String sql) throws SQLException {

        if (sql.startsWith("SELECT") || sql.startsWith("select") || sql.startsWith("SHOW")) {
        } else {
            throw new UnsupportedOperationException("Only SELECT is supported");
        }

        IbatisDBConnection dbCon = getIbatisConnection(new PersonVO());
        try {
            dbCon.currentSession().clearCache();
            Connection con = dbCon.currentSession().getConnection();
            PreparedStatement statement = con.prepareStatement(sql);
            ResultSet rs = statement.executeQuery();
            if (!rs.next()) {
                return null;
            }
            return rs.getString(1);
        } finally {
            // The session is closed whether the query returns or throws.
            if (dbCon != null) {
                dbCon.closeSession(true);
            }
        }
    }

    /**
     * No prefix check: any statement runs on PersonVO's schema connection and its result is
     * discarded; the session is closed in finally.
     */
    @Override
    public void adHocResultAnySql(String sql) throws SQLException {
        IbatisDBConnection dbCon = getIbatisConnection(new PersonVO());
        try {
            dbCon.currentSession().clearCache();
            Connection con = dbCon.currentSession().getConnection();
            PreparedStatement statement = con.prepareStatement(sql);
            statement.execute();
        } finally {
            if (dbCon != null) {
                dbCon.closeSession(true);
            }
        }
    }

    /**
     * Like the one-argument adHocResult, but the connection follows voObject's target class and
     * "SHOW" is refused; clearCache runs before the try, so a failure there skips closeSession.
     */
    public String adHocResult(String sql, BaseVO voObject) throws SQLException {
        if (sql.startsWith("SELECT") || sql.startsWith("select")) {
        } else {
            throw new UnsupportedOperationException("Only SELECT is supported");
        }
        IbatisDBConnection dbCon = getIbatisConnection(voObject);
        dbCon.currentSession().clearCache();
        try {
            Connection con = dbCon.currentSession().getConnection();
            PreparedStatement statement = con.prepareStatement(sql);
            ResultSet rs = statement.executeQuery();
            if (!rs.next()) {
                return null;
            }
            return rs.getString(1);
        } finally {
            if (dbCon != null) {
                dbCon.closeSession(true);
            }
        }
    }

    /**
     * A SharedBaseVO with a parent class resolves to that parent. A TranslationVO without one
     * follows id_r_u_vobject_property to its property row, then id_vobject to its vobject row,
     * builds an object from that row's name and stores its class as the parent, so later calls
     * skip the lookups. If a row is missing, the object's own class is used.
     */
    private <T extends BaseVO> Class resolveTargetClass(T valueObject) {
        if (valueObject instanceof SharedBaseVO) {
            if (((SharedBaseVO) valueObject).getParentClass() != null) {
                return ((SharedBaseVO) valueObject).getParentClass();
            } else if (valueObject instanceof TranslationVO) {
                if (((SharedBaseVO) valueObject).getParentClass() == null) {
                    TranslationVO translationVO = (TranslationVO) valueObject;
                    VobjectPropertyVO askPropVO = new VobjectPropertyVO();
                    askPropVO.setId(translationVO.getId_r_u_vobject_property());
                    VobjectPropertyVO propertyVO = ISP.queryById(askPropVO);
                    if (propertyVO != null) {
                        VobjectVO askVO = new VobjectVO();
                        askVO.setId(propertyVO.getId_vobject());
                        VobjectVO vobjectVO = ISP.queryById(askVO);
                        if (vobjectVO != null) {
                            Object object = ObjectVO.constructObjectByClassName(vobjectVO.getName());
                            translationVO.setParentClass(object.getClass());
                            return translationVO.getParentClass();
                        }
                    }
                }
            }
        }
        return valueObject.getClass();
    }
    
    /**
     * The sync flag is manager-wide, so until stopTransaction hasWriteAccess returns true for
     * classes of every schema, not only this one's.
     */
    @Override
    public void startTransaction(Class valueObjectClass, Boolean isSyncing) {
        this.isSyncing = isSyncing;
        getIbatisConnection(valueObjectClass).startTransaction(isSyncing);
    }

    @Override
    public void stopTransaction(Class valueObjectClass, Boolean doCommit) {
        // The flag is reset before the transaction ends, whether it commits or not.
        isSyncing = false;
        getIbatisConnection(valueObjectClass).stopTransaction(doCommit);
    }

    @Override
    public void commit(Class valueObjectClass) {
        getIbatisConnection(valueObjectClass).commit();
    }

    @Override
    public Boolean isSyncing() {
        return isSyncing;
    }

    /**
     * Adds four entries per registered connection under "h_<databaseName>_host", "_db", "_user"
     * and "_pw"; connections with the same database name overwrite each other's entries.
     */
    public Map<String, String> getHashMapWithAllDBs() {
        Map<String, String> hashMap = new HashMap<>();
        for (IbatisDBConnection con : dbConnections.values()) {
            hashMap.put("h_" + con.getdBConnection().getDatabaseName() + "_host", con.getdBConnection().getServerName());
            hashMap.put("h_" + con.getdBConnection().getDatabaseName() + "_db", con.getdBConnection().getDatabaseName());
            hashMap.put("h_" + con.getdBConnection().getDatabaseName() + "_user", con.getdBConnection().getUserName());
            hashMap.put("h_" + con.getdBConnection().getDatabaseName() + "_pw", con.getdBConnection().getPassword());
        }
        return hashMap;
    }

    @Override
    public ISyncData createSyncData(IValueObjectServiceProvider archive, IValueObjectServiceProvider work, TransferType transferType, SyncDirection syncDirection) {
        return new SyncData(archive, work, transferType, syncDirection);
    }

    @Override
    public void addConnectionListener(ConnectionListener connectionListener) {
        // findConnectionListener also prunes cleared references, and a listener equal to one
        // already registered is not added twice.
        WeakReference<ConnectionListener> listener = findConnectionListener(connectionListener);//check if exists before optional clean up
        if (listener == null) {
            connectionListeners.add(new WeakReference<>(connectionListener));
        }
    }

    @Override
    public void removeConnectionListener(ConnectionListener connectionListener) {
        WeakReference<ConnectionListener> listener = findConnectionListener(connectionListener);
        if (listener != null) {
            connectionListeners.remove(listener);
        }
    }

    @Override
    public void fireConnectionChanged() {
        // Cleared references are skipped here but left in the list.
        for (WeakReference<ConnectionListener> listener : connectionListeners) {
            if (listener.get() != null) {//check if null
                listener.get().connectionChanged();
            }
        }
    }

    @Override
    public void fireContextChanged(BaseVO context) {
        for (WeakReference<ConnectionListener> listener : connectionListeners) {
            if (listener.get() != null) {//check if null
                listener.get().contextChanged(context);
            }
        }
    }

    /**
     * A class without a schema or registered connection throws IllegalArgumentException from
     * getIbatisConnection.
     */
    @Override
    public DBConnection getConnection(Class voClass) {
        IbatisDBConnection ibtsConnection = getIbatisConnection(voClass);
        return ibtsConnection != null ? ibtsConnection.getdBConnection() : null;
    }

    @Override
    public PersonVO getLoginPerson() {
        return loginPerson;
    }

    @Override
    public UDF getUdf() {
        return udf;
    }

    @Override
    public void setUdf(UDF udf) {
        this.udf = udf;
    }

    /**
     * Has no effect while no udf is set.
     */
    public void setuseFilter(Boolean usefilter) {
        if (udf != null) {
            udf.setUsefilter(usefilter);
        }
    }

    public <T extends BaseVO> IbatisDBConnection getIbatisConnection(T valueObject) {
        return getIbatisConnection(resolveTargetClass(valueObject));
    }

    /**
     * Two lookups: class to schema name, then schema name to connection, with a distinct
     * IllegalArgumentException message for each failure.
     */
    private IbatisDBConnection getIbatisConnection(Class valueObjectClass) {
        if (tableSchemaMap.containsKey(valueObjectClass)) {
            String schema = tableSchemaMap.get(valueObjectClass);
            if (dbConnections.containsKey(schema)) {
                return dbConnections.get(schema);
            } else {
                throw new IllegalArgumentException("DBConnection  not found for schema " + schema);
            }
        }
        throw new IllegalArgumentException("Schema not found for class: " + valueObjectClass);
    }

    /**
     * Removes cleared references while scanning, and returns the first reference whose referent
     * equals the given listener, or null.
     */
    private WeakReference<ConnectionListener> findConnectionListener(ConnectionListener connectionListener) {
        Iterator<WeakReference<ConnectionListener>> iterator = connectionListeners.iterator();

        while (iterator.hasNext()) {
            WeakReference<ConnectionListener> listener = iterator.next();
            if (listener.get() == null) {//remove inactive listeners
                iterator.remove();
            } else if (listener.get().equals(connectionListener)) {
                return listener;
            }
        }
        return null;
    }
}
