/*
 * Wraps a MyBatis session factory, built on demand from an in-memory XML configuration, and keeps
 * one shared batch session for a PostgreSQL database. The factory is built lazily by reconnect,
 * which collects mapper XML paths from every SchemaLoader found by ServiceLoader; openSession then
 * opens a BATCH session and sets search_path to the connection's schema. Each data method fetches
 * or opens the current session, runs one mapped statement, and in its finally block closes the
 * session, committing unless startTransaction has marked a transaction. In that case the session
 * stays open until stopTransaction commits or rolls back. Session work locks
 * IbatisDBConnection.class, so all instances share one lock and run one call at a time.
 */
package no.torteno.sea2data.reference.dbprivate;

import java.io.StringReader;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.core.db.DBConnection;
import no.torteno.sea2data.core.db.Linguistic;
import no.torteno.sea2data.core.util.IMRSetupParameters;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.SharedBaseVO;
import no.torteno.sea2data.reference.db.DBConnectionManager;
import no.torteno.sea2data.reference.db.SchemaLoader;
import no.torteno.sea2data.reference.exceptions.DataProviderException;

import org.apache.ibatis.exceptions.PersistenceException;
import org.apache.ibatis.executor.BatchExecutorException;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

public class IbatisDBConnection {

    /**
     * Root folder of the mapper XML resources on the classpath; XMLPathFromNamespaceAndPOJO puts
     * it in front of every mapper path.
     */
    public final static String S_PACKAGE_DOMAIN_NAME = "no/torteno/sea2data";
    /**
     * Supplies the server, database, schema, user name and password that reconnect and openSession
     * use.
     */
    private DBConnection dBConnection;
    /**
     * Null until getsessionFactory first calls reconnect, then reused for every session.
     */
    private SqlSessionFactory sessionFactory;
    private DBConnectionManager connectionManager;
    /**
     * Set true by reconnect only after the factory is built; while it is false, getsessionFactory
     * rebuilds the factory.
     */
    private boolean isconnected;
    /**
     * While true, closeSession leaves the session open, so several calls share one batch and
     * commit together in stopTransaction.
     */
    private transient Boolean inTransaction = false;
    /**
     * Single session shared by every call on this instance; null means the next currentSession
     * call opens a new one.
     */
    private transient SqlSession currentSession = null;
    /**
     * When true, update skips the original check and does not stamp last_edited, so synced rows
     * keep the values they arrive with.
     */
    private Boolean isSyncing = false;

    /**
     * Does not touch the database; the factory and session are created on first use.
     */
    public IbatisDBConnection(DBConnectionManager connectionManager, DBConnection dBConnection) {
        this.connectionManager = connectionManager;
        this.dBConnection = dBConnection;
        this.isconnected = false;
    }

    /**
     * Returns the open session or opens one; openSession throws a RuntimeException when the
     * database cannot be reached instead of leaving the field null.
     */
    public SqlSession currentSession() {
        synchronized (IbatisDBConnection.class) {
            if (currentSession == null) {
                openSession();
            }
        }
        return currentSession;
    }

    /**
     * Does nothing while a transaction is open, which is what keeps the shared session alive
     * across the data methods' finally blocks. Otherwise it commits if asked and closes the
     * session. The finally clears the field even when commit throws, so the next call opens a
     * fresh session.
     */
    public void closeSession(Boolean doCommit) {
        synchronized (IbatisDBConnection.class) {
            if (!inTransaction) {
                try {
                    if (currentSession != null) {
                        if (doCommit) {
                            commit();
                        }
                        currentSession.close();
                    }
                } finally {
                    currentSession = null;
                }
            }
        }
    }

    /**
     * Only sets flags and takes no lock; the session itself is opened by the next data call and
     * stays open until stopTransaction.
     */
    public void startTransaction(Boolean isSyncing) {
        this.isSyncing = isSyncing;
        this.inTransaction = true;
    }

    /**
     * Flushes the queued batch statements and commits. With the BATCH executor a failed statement
     * arrives as PersistenceException, wrapping BatchExecutorException, wrapping
     * BatchUpdateException. The driver's real error is in getNextException, so its message is
     * logged and rethrown. Any other failure is logged and rethrown unchanged. The data methods
     * below unwrap errors the same way.
     */
    public void commit() {
        synchronized (IbatisDBConnection.class) {
            if (currentSession != null) {
                try {
                    this.currentSession.commit();
                } catch (PersistenceException pe) {
                    if (pe.getCause() instanceof BatchExecutorException) {
                        BatchExecutorException bee = (BatchExecutorException) pe.getCause();
                        if (bee.getCause() instanceof BatchUpdateException) {
                            BatchUpdateException bue = (BatchUpdateException) bee.getCause();
                            SQLException sqle = bue.getNextException();
                            LOGGER.log(Level.SEVERE, "Exception in commit", sqle);
                            throw new PersistenceException(sqle.getMessage());
                        }
                    }
                    LOGGER.log(Level.SEVERE, "Exception in commit", pe);
                    throw pe;
                }
            }
        }
    }

    /**
     * On rollback it goes through currentSession, which opens a session if none exists. Both flags
     * are cleared before closeSession, because that method does nothing while inTransaction is
     * true; it then commits when docommit is true and closes the session.
     */
    public void stopTransaction(Boolean docommit) {
        synchronized (IbatisDBConnection.class) {
            if (!docommit) {
                //Rollback database
                this.currentSession().rollback();
            }
            inTransaction = false;
            isSyncing = false;
            closeSession(docommit);
        }
    }

    /**
     * When makeOriginal is true, the object is marked before it is written. Outside a transaction
     * the queued insert is committed by closeSession(true), which leaves the field null so the
     * finally closeSession(false) has nothing to do. If the insert call itself throws, the finally
     * closes the session without committing. Inside a transaction both closeSession calls do
     * nothing. Every failure becomes a DataProviderException, carrying the driver's message when
     * the batch chain holds one.
     */
    public <T extends BaseVO> void insert(T valueObject, Boolean makeOriginal) {
        synchronized (IbatisDBConnection.class) {
            if (makeOriginal) {
                valueObject.makeOriginal();
            }
            // Only an assertion, so it has no effect when assertions are disabled.
            checkSharedTarget(valueObject);
            try {
                this.currentSession().insert(Linguistic.cmdInsert(valueObject.getPojoName(), true), valueObject);
                this.closeSession(true);
            } catch (Exception pe) {
                if (pe.getCause() instanceof BatchExecutorException) {
                    BatchExecutorException bee = (BatchExecutorException) pe.getCause();
                    if (bee.getCause() instanceof BatchUpdateException) {
                        BatchUpdateException bue = (BatchUpdateException) bee.getCause();
                        SQLException sqle = bue.getNextException();
                        LOGGER.log(Level.SEVERE, "Exception in insert", sqle);
                        throw new DataProviderException(sqle.getMessage(), sqle);
                    }
                }
                LOGGER.log(Level.SEVERE, "Exception in insert", pe);
                throw new DataProviderException("Exception while inserting data", new Exception(pe));

            } finally {
                closeSession(false);
            }
        }
    }

    /**
     * The finally commits and closes the session outside a transaction, and it runs even when the
     * original check throws.
     */
    public <T extends BaseVO> void update(T valueObject, Boolean updateTime) {
        synchronized (IbatisDBConnection.class) {
            assert valueObject != null;
            try {
                // For example, an object whose original is 0 is rejected with
                // IllegalArgumentException unless syncing. That exception is not a
                // PersistenceException, so it passes the catch untouched.
                if (valueObject.getOriginal() != 1 && !isSyncing) {
                    throw new IllegalArgumentException("Must be original to update " + valueObject.getPojoName() + ", ID: " + valueObject.getId());
                }
                // last_edited is set to the current time only for normal edits, never while
                // syncing.
                if (updateTime && !isSyncing) {
                    valueObject.setLast_edited(new java.util.Date());
                }
                this.currentSession().update(Linguistic.cmdUpdate(valueObject.getPojoName(), true), valueObject);
            } catch (PersistenceException pe) {
                if (pe.getCause() instanceof BatchExecutorException) {
                    BatchExecutorException bee = (BatchExecutorException) pe.getCause();
                    if (bee.getCause() instanceof BatchUpdateException) {
                        BatchUpdateException bue = (BatchUpdateException) bee.getCause();
                        SQLException sqle = bue.getNextException();
                        LOGGER.log(Level.SEVERE, "Exception in update", sqle);
                        throw new PersistenceException(sqle.getMessage());
                    }
                }
                LOGGER.log(Level.SEVERE, "Exception in update", pe);
                throw pe;
            } finally {
                closeSession(true);
            }
        }
    }

    /**
     * clearCache drops the session's local cache, so repeating a select in the same session reads
     * the database again.
     */
    public Object queryForObject(BaseVO valueObject, String query, Object par) {
        synchronized (IbatisDBConnection.class) {
            try {
                currentSession().clearCache();
                query = Linguistic.ns(valueObject.getPojoName(), query);
                // A null par makes the value object the parameter. A HashMap par is changed in
                // place: every entry from getHashMapWithAllDBs is added, overwriting keys that are
                // already present.
                if (par == null) {
                    par = valueObject;
                } else if (par instanceof HashMap) {
                    ((HashMap) par).putAll(connectionManager.getHashMapWithAllDBs());
                }
                Object o = currentSession().selectOne(query, par);
                // A SharedBaseVO result takes the parent class of valueObject, which must then be
                // a SharedBaseVO itself or the cast throws ClassCastException.
                if (o != null && o instanceof SharedBaseVO) {
                    ((SharedBaseVO) o).setParentClass(((SharedBaseVO) valueObject).getParentClass());
                }
                return o;
            } catch (PersistenceException pe) {
                if (pe.getCause() instanceof BatchExecutorException) {
                    BatchExecutorException bee = (BatchExecutorException) pe.getCause();
                    if (bee.getCause() instanceof BatchUpdateException) {
                        BatchUpdateException bue = (BatchUpdateException) bee.getCause();
                        SQLException sqle = bue.getNextException();
                        LOGGER.log(Level.SEVERE, "Exception in queryForObject", sqle);
                        throw new PersistenceException(sqle.getMessage());
                    }
                }
                LOGGER.log(Level.SEVERE, "Exception in queryForObject", pe);
                throw pe;
            } finally {
                closeSession(true);
            }
        }
    }

    /**
     * Parameter handling matches queryForObject.
     */
    public <T extends BaseVO> List<Object> queryForObjectList(T valueObject, String query, Object par) {
        synchronized (IbatisDBConnection.class) {
            try {
                currentSession().clearCache();
                query = Linguistic.ns(valueObject.getPojoName(), query);
                if (par == null) {
                    par = valueObject;
                } else if (par instanceof HashMap) {
                    ((HashMap) par).putAll(connectionManager.getHashMapWithAllDBs());
                }
                List<Object> objs = null;
                // objs stays null, and null is returned, when the namespaced query is null.
                if (query != null) {
                    objs = currentSession().selectList(query, par);
                }
                // Only the first element is type-checked. If it is a SharedBaseVO, every element
                // is cast and given valueObject's parent class.
                if (objs != null && objs.size() > 0 && objs.get(0) instanceof SharedBaseVO) {
                    Iterator iter = objs.iterator();
                    while (iter.hasNext()) {
                        ((SharedBaseVO) iter.next()).setParentClass(((SharedBaseVO) valueObject).getParentClass());
                    }
                }
                return objs;
            } catch (PersistenceException pe) {
                if (pe.getCause() instanceof BatchExecutorException) {
                    BatchExecutorException bee = (BatchExecutorException) pe.getCause();
                    if (bee.getCause() instanceof BatchUpdateException) {
                        BatchUpdateException bue = (BatchUpdateException) bee.getCause();
                        SQLException sqle = bue.getNextException();
                        LOGGER.log(Level.SEVERE, "Exception in queryForObjectList", sqle);
                        throw new PersistenceException(sqle.getMessage());
                    }
                }
                LOGGER.log(Level.SEVERE, "Exception in queryForObjectList", pe);
                throw pe;
            } finally {
                closeSession(true);
            }
        }
    }

    /**
     * Unlike the query methods, it neither clears the cache nor adds database entries to HashMap
     * parameters. It returns whatever SqlSession.delete gives for the batch session.
     */
    public <T extends BaseVO> Object queryDelete(T valueObject, String query, Object par) {
        synchronized (IbatisDBConnection.class) {
            try {
                query = Linguistic.ns(valueObject.getPojoName(), query);
                if (par == null) {
                    par = valueObject;
                }
                return currentSession().delete(query, par);
            } catch (PersistenceException pe) {
                if (pe.getCause() instanceof BatchExecutorException) {
                    BatchExecutorException bee = (BatchExecutorException) pe.getCause();
                    if (bee.getCause() instanceof BatchUpdateException) {
                        BatchUpdateException bue = (BatchUpdateException) bee.getCause();
                        SQLException sqle = bue.getNextException();
                        LOGGER.log(Level.SEVERE, "Exception in queryDelete", sqle);
                        throw new PersistenceException(sqle.getMessage());
                    }
                }
                LOGGER.log(Level.SEVERE, "Exception in queryDelete", pe);
                throw pe;
            } finally {
                closeSession(true);
            }
        }
    }

    public DBConnection getdBConnection() {
        return dBConnection;
    }

    /**
     * A SharedBaseVO must carry a parent class; null and plain BaseVO values pass without checks.
     */
    private <T extends BaseVO> void checkSharedTarget(T valueObject) {
        if (valueObject != null) {
            if (valueObject instanceof SharedBaseVO) {
                assert ((SharedBaseVO) valueObject).getParentClass() != null;
            }
        }
    }

    /**
     * Builds the factory on first use, or again after disconnect clears the flag.
     */
    private SqlSessionFactory getsessionFactory() {
        synchronized (IbatisDBConnection.class) {
            if (!this.getisIsconnected()) {
                this.reconnect();
            }
        }
        return sessionFactory;
    }

    private boolean getisIsconnected() {
        return isconnected;
    }

    private void setIsconnected(boolean isconnected) {
        this.isconnected = isconnected;
    }

    /**
     * Only clears the flag. The current session is left as it is, and the next getsessionFactory
     * call rebuilds the factory.
     */
    private void disconnect() {
        this.setIsconnected(false);
    }

    private String getDBNamespace() {
        return dBConnection.getDatabaseName();
    }

    private String XMLPathFromNamespaceAndPOJO(String DBNamespace, Class pojoClass) {
        // The schema name DEFAULT_SCHEMA maps to the nmdreference folder. For example, schema "x"
        // with pojo "Foo" gives no/torteno/sea2data/x/sqlconfig/Foo.xml.
        String usedNamespace = DBNamespace.equals("DEFAULT_SCHEMA") ? "nmdreference" : DBNamespace;
        String pojo = Linguistic.pojoNameFromVOClass(pojoClass);
        return S_PACKAGE_DOMAIN_NAME + "/" + usedNamespace + "/sqlconfig/" + pojo + ".xml";
    }

    /**
     * reconnect appends one mapper element per path inside the mappers section.
     */
    private String addMapperResource(String resource) {
        return "  <mapper resource=\"" + resource + "\"/>";
    }

    // Escapes a value for use inside a double-quoted XML attribute
    private static String xmlAttr(String value) {
        // For example, a"b&c becomes a&quot;b&amp;c. & is replaced first so the ampersands of the
        // entities added afterwards are not escaped again. A null value becomes the text null.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /**
     * Each pair of schema name and pojo class from every registered SchemaLoader becomes one
     * mapper path. The set drops a path listed by two loaders, so each mapper XML is registered
     * once.
     */
    private Set<String> getSqlMaps() {
        Set<String> returnSet = new HashSet<String>();
        ServiceLoader<SchemaLoader> loaders = ServiceLoader.load(SchemaLoader.class);
        for (SchemaLoader loader : loaders) {
            List<Class> pojos = loader.getSchemaPojos();
            for (int i = 0; i < pojos.size(); i++) {
                returnSet.add(this.XMLPathFromNamespaceAndPOJO(loader.getSchemaName(), pojos.get(i)));
            }
        }
        return returnSet;
    }

    private void reconnect() {
        final StringBuilder buf = new StringBuilder();
        for (String s : getSqlMaps()) {
            buf.append(this.addMapperResource(s));
        }
        String sqlMapXMLStr = buf.toString();
        // Registers type handlers for JTS geometry types, byte arrays and date/time types, and a
        // pooled PostgreSQL data source. User name and password pass through xmlAttr so quotes or
        // ampersands cannot break the attribute. The pool checks a connection with SELECT 1 once
        // it has been idle for 600000 ms (ten minutes).
        final String myxml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?> "
                + "<!DOCTYPE configuration "
                + " PUBLIC \"-//mybatis.org//DTD SQL Map Config 3.0//EN\" \"http://mybatis.org/dtd/mybatis-3-config.dtd\">"
                + "<configuration>"
                + " <typeHandlers>"
                + "  <typeHandler javaType=\"com.vividsolutions.jts.geom.Geometry\" handler=\"no.torteno.sea2data.reference.dbprivate.GeometryTypehandler\"/>"
                + "  <typeHandler javaType=\"com.vividsolutions.jts.geom.Point\" handler=\"no.torteno.sea2data.reference.dbprivate.PointTypehandler\"/>"
                + "  <typeHandler javaType=\"com.vividsolutions.jts.geom.LineString\" handler=\"no.torteno.sea2data.reference.dbprivate.LineStringTypehandler\"/>"
                + "  <typeHandler javaType=\"com.vividsolutions.jts.geom.MultiPolygon\" handler=\"no.torteno.sea2data.reference.dbprivate.MultiPolygonTypehandler\"/>"
                + "  <typeHandler javaType=\"byte[]\" handler=\"no.torteno.sea2data.reference.dbprivate.ByteArrayBlobTypeHandler\"/>"
                + "  <typeHandler javaType=\"java.util.Date\" handler=\"no.torteno.sea2data.reference.dbprivate.GMTDateTypeHandler\"/>"
                + "  <typeHandler javaType=\"java.sql.Timestamp\" handler=\"no.torteno.sea2data.reference.dbprivate.GMTDateTypeHandler\"/>"
                + "  <typeHandler javaType=\"java.sql.Time\" handler=\"no.torteno.sea2data.reference.dbprivate.GMTDateTypeHandler\"/>"
                + "  <typeHandler javaType=\"java.sql.Date\" handler=\"no.torteno.sea2data.reference.dbprivate.GMTDateTypeHandler\"/>"
                + " </typeHandlers>"
                + " <environments default=\"development\">"
                + "  <environment id=\"development\">"
                + "   <transactionManager type=\"JDBC\"/>"
                + "   <dataSource type=\"POOLED\">"
                + "     <property name=\"driver\" value=\"org.postgresql.Driver\"/>"
                + "     <property name=\"url\" value=\"jdbc:postgresql://" + getdBConnection().getServerName() + ":5432/" + getdBConnection().getDatabaseName() + "\"/>"
                + "     <property name=\"username\" value=\"" + xmlAttr(getdBConnection().getUserName()) + "\"/>"
                + "     <property name=\"password\" value=\"" + xmlAttr(getdBConnection().getPassword()) + "\"/>"
                + "     <property name=\"poolTimeToWait\" value=\"20000\"/>"
                + "     <property name=\"poolPingQuery\" value=\"SELECT 1\"/>"
                + "     <property name=\"poolPingEnabled\" value=\"true\"/>"
                + "     <property name=\"poolPingConnectionsNotUsedFor\" value=\"600000\"/>"
                + "    </dataSource>"
                + "   </environment>"
                + " </environments>"
                + " <mappers>"
                + sqlMapXMLStr
                + " </mappers>"
                + "</configuration>";

        StringReader reader = new StringReader(myxml);
        // Building parses the configuration and loads every mapper resource, so a missing mapper
        // XML or handler class fails here.
        sessionFactory = new SqlSessionFactoryBuilder().build(reader);
        // Set only after a successful build, so a failed build is tried again on the next
        // getsessionFactory call.
        this.setIsconnected(true);
    }

    private void openSession() {
        synchronized (IbatisDBConnection.class) {
            try {
                // BATCH mode queues inserts, updates and deletes until commit or the next select.
                currentSession = getsessionFactory().openSession(ExecutorType.BATCH);
                Connection con = currentSession.getConnection();
                // Unqualified table names resolve first in the connection's schema, then in local,
                // then in public.
                PreparedStatement statement = con.prepareStatement("SET search_path = " + this.getdBConnection().getSchemaName() + ", local, public");
                statement.executeUpdate();
            } catch (Exception e) {
                IMRSetupParameters.setParameter("no.torteno.db.isDBConnected", Boolean.FALSE);
                throw new RuntimeException("Databasen " + this.getdBConnection().getServerName() + " er ikke tilgjengelig, sjekk nettverksforbindelsen og prøv igjen.");
            }
        }
    }
    /**
     * Used by every error path, which logs at SEVERE before rethrowing.
     */
    static final Logger LOGGER = Logger.getLogger(IbatisDBConnection.class.getName());
}
