package no.torteno.sea2data.reference.db;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.core.db.Linguistic;
import no.torteno.sea2data.core.filter.UDF;
import no.torteno.sea2data.core.util.IMRSetupParameters;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.TranslationVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.imrbase.util.Refl;
import no.torteno.sea2data.reference.vo.PersonVO;

/**
 * Static access point for VO handling.
 * Most of the work is done by an IValueObjectServiceProvider, 
 * but as a convenience this class knows which IValueObjectServiceProvider instance to contact.
 * 
 */
public final class ISP {
    private ISP() {} // Prevent externally constructed instances

    private static final Logger LOGGER = Logger.getLogger(ISP.class.getName());
    private static IValueObjectServiceProvider theProvider = null;

    /**
     * Unless a provider has been set, this is the DBConnectionManager work instance.
     * @return the IValueObjectServiceProvider to use
     */
    public static IValueObjectServiceProvider getConnectionTarget() {
        // Checked on every call, so setting the provider back to null restores the work instance.
        if (theProvider == null) {
            return DBConnectionManager.getWorkInstance();
        } else {
            return theProvider;
        }
    }

    /**
     * Set which connection target that should be returned by getConnectionTarget, which is used everywhere within this class.
     * @param provider 
     */
    public static void setValueObjectServiceProvider(IValueObjectServiceProvider provider) {
        theProvider = provider;
    }

    /**
     * checks if a POJO class exists
     * @param pojoclassname
     * @return true/false
     */
    public static Boolean pojoClassExists(Class pojoclassname) {
        // Looks the class up in the map DBConnectionManager returns; only exact keys count, so a
        // subclass of a listed class is not found.
        Map<Class, String> theVOClassesMap = DBConnectionManager.getVOClasses(true);
        return theVOClassesMap.containsKey(pojoclassname);
    }
    
    /**
     * Runs an adhoc SQL and gets the result back as a string
     * @param sql The SQL to run.
     * @param vo The POJO instance used when running the SQL.
     * @return The result as a String, or null if an SQL exception occurred.
     */
    public static String adHocResult(String sql,BaseVO vo) {
        // Always uses the work instance, even when a provider has been set, and needs it to be a
        // DBConnectionManager or the cast throws ClassCastException.
        DBConnectionManager dbcon = (DBConnectionManager) DBConnectionManager.getWorkInstance();
        String result;
        try {
            result = dbcon.adHocResult(sql,vo);
            return result;
        } catch (SQLException ex) {
            // Only SQLException is caught and logged with the SQL text; the method then returns
            // null.
            LOGGER.log(Level.WARNING, "SQL exception while running adHockResult in ISP\nSQL that was run is: {0}", sql);
        }
        return null;
    }
    
    /**
     * Wrapper for getConnectionTarget().startTransaction(voClass, isSyncing)
     * @see IValueObjectServiceProvider#startTransaction(java.lang.Class, java.lang.Boolean) 
     */
    public static void startTransaction(Class voClass, Boolean isSyncing) {
        getConnectionTarget().startTransaction(voClass, isSyncing);
    }

    /**
     * Wrapper for getConnectionTarget().stopTransaction(voClass, doCommit)
     * @see IValueObjectServiceProvider#stopTransaction(java.lang.Class, java.lang.Boolean) 
     */
    public static void stopTransaction(Class voClass, Boolean doCommit) {
        getConnectionTarget().stopTransaction(voClass, doCommit);
    }

    /**
     * Wrapper for getConnectionTarget().commit(voClass)
     * @see IValueObjectServiceProvider#commit(java.lang.Class) 
     */
    public static void commit(Class voClass) {
        getConnectionTarget().commit(voClass);
    }

    /**
     * Wrapper for getConnectionTarget().queryForObjectList(vo, query, par)
     * @see IValueObjectServiceProvider#queryForObjectList(no.torteno.sea2data.core.vo.BaseVO, java.lang.String, java.lang.Object) 
     */
    public static List<Object> queryForObjectList(BaseVO vo, String query, Object par) {
        return getConnectionTarget().queryForObjectList(vo, query, par);
    }

    /**
     * Queries for a list of strings where the query was run agains BaseVO.  
     * @param vo The vo instance which holds the paramters in the query.
     * @param query The query to run. 
     * @param par The parameters.
     * @return The query result.
     */
    public static List<String> queryForStringList(BaseVO vo, String query, Object par) {
        // The provider's list is returned as List<String> without any element check, so a
        // non-String element throws ClassCastException only where it is read.
        return getConnectionTarget().queryForObjectList(vo, query, par);
    }

    /**
     * Utility method for the <i>nuts and bolts</i> in the queryForVOList - methods. 
     * @param provider The IValueObjectServiceProvider instance to use. 
     * @param <T> The type of the vo.
     * @param vo The vo instance which holds the paramters in the query.
     * @param query The query to run. 
     * @param par The parameters.
     * @return The query result.
     */
    private static <T extends BaseVO> List queryForVOList(IValueObjectServiceProvider provider, T vo, String query, Object par) {
        return provider.queryForObjectList(vo, query, par);
    }

    /**
     * Queries for a list of a vo where the query was run agains BaseVO.  
     * @param <T> The type of the vo.
     * @param vo The vo instance which holds the paramters in the query.
     * @param query The query to run. 
     * @param par The parameters.
     * @return The query result.
     */
    public static <T extends BaseVO> List<T> queryForVOList(T vo, String query, Object par) {
        return queryForVOList(getConnectionTarget(), vo, query, par);
    }

    /**
     * Queries for a list of objects where no parameters are needed.
     * @param vo The vo instance which holds the paramters in the query.
     * @param query The query to run. 
     * @return The query result.
     */
    public static List<Object> queryForObjectList(BaseVO vo, String query) {
        return getConnectionTarget().queryForObjectList(vo, query, null);
    }

    /**
     * Queries for a list of objects where no parameters are needed.
     * @param vo The vo instance which holds the paramters in the query.
     * @param query The query to run. 
     * @return The query result.
     */
    public static List<String> queryForStringList(BaseVO vo, String query) {
        return getConnectionTarget().queryForObjectList(vo, query, null);
    }

    /**
     * Queries for a list of a vo where no parameters are needed.  
     * @param <T> The type of the vo.
     * @param vo The vo instance which holds the paramters in the query.
     * @param query The query to run. 
     * @return The query result.
     */
    public static <T extends BaseVO> List<T> queryForVOList(T vo, String query) {
        return getConnectionTarget().queryForObjectList(vo, query, null);
    }

    public static <T extends BaseVO, T2 extends BaseVO> List<T> queryForObjectListByContext(T vo, T2 contextVO) {
        return queryForObjectListByContext(getConnectionTarget(), vo, contextVO);
    }

    public static <T extends BaseVO, T2 extends BaseVO> List<T> queryForObjectListByContext(Class<? extends T> voClass, T2 contextVO) {
        return queryForObjectListByContext(getConnectionTarget(), voClass, contextVO);
    }

    public static <T extends BaseVO, T2 extends BaseVO> List<T> queryForObjectListByContext(IValueObjectServiceProvider provider, Class<? extends T> voClass, T2 contextVO) {
        // A new instance of voClass serves as the query vo, so the class must be constructible by
        // Refl.constructObjectByClass and be a BaseVO.
        return queryForObjectListByContext(provider, (BaseVO) Refl.constructObjectByClass(voClass), contextVO);
    }

    private static <T extends BaseVO, T2 extends BaseVO> List<T> queryForObjectListByContext(IValueObjectServiceProvider provider, BaseVO vo, T2 contextVO) {
        // A null context gives an empty list without contacting the provider.
        if (contextVO == null) {
            return new ArrayList();
        }
        String query = Linguistic.cmdByContext(vo.getClass(), contextVO);
        // The context query takes the context vo's id as the "h_id" parameter.
        Map<String, String> par = new HashMap<String, String>();
        par.put("h_id", contextVO.getId());
        return queryForVOList(provider, vo, query, par);
    }

    /**
     * Queries for a list of objects using a new instance of the given vo class.
     * @param voClass The vo class to instantiate for the query.
     * @param query The query to run. 
     * @param par The parameters.
     * @return The query result.
     */
    public static List<Object> queryForObjectList(Class voClass, String query, Object par) {
        return getConnectionTarget().queryForObjectList((BaseVO) Refl.constructObjectByClass(voClass), query, par);
    }

    /**
     * Queries for a list of a vo using a new instance of the given vo class.  
     * @param <T> The type of the vo.
     * @param voClass The vo class to instantiate for the query.
     * @param query The query to run. 
     * @param par The parameters.
     * @return The query result.
     */
    public static <T extends BaseVO> List<T> queryForVOList(Class voClass, String query, Object par) {
        // Goes through queryForObjectList with a fresh instance; the double cast only changes the
        // compile-time type and checks no elements.
        return (List<T>) (List) queryForObjectList((BaseVO) Refl.constructObjectByClass(voClass), query, par);
    }

    /**
     * Queries for a list of strings using a new instance of the given vo class.
     * @param voClass The vo class to instantiate for the query.
     * @param query The query to run. 
     * @param par The parameters.
     * @return The query result.
     */
    public static List<String> queryForStringList(Class voClass, String query, Object par) {
        return (List<String>) (List) queryForObjectList((BaseVO) Refl.constructObjectByClass(voClass), query, par);
    }

    /**
     * Queries for a list of objects where no parameters are needed.
     * @param voClass The vo class to instantiate for the query.
     * @param query The query to run. 
     * @return The query result.
     */
    public static List<Object> queryForObjectList(Class voClass, String query) {
        return queryForObjectList(voClass, query, null);
    }

    public static Object queryForObject(BaseVO vo, String query) {
        return queryForObject(getConnectionTarget(), vo, query);
    }

    private static Object queryForObject(IValueObjectServiceProvider provider, BaseVO vo, String query) {
        return provider.queryForObject(vo, query, null);
    }

    public static <T extends BaseVO> T queryForVO(T vo, String query) {
        return queryForVO(getConnectionTarget(), vo, query);
    }

    private static <T extends BaseVO> T queryForVO(IValueObjectServiceProvider provider, T vo, String query) {
        return (T) queryForObject(provider, vo, query, null);
    }

    public static <T extends BaseVO> Object queryForObject(T vo, String query, Object par) {
        return queryForObject(getConnectionTarget(), vo, query, par);
    }

    public static <T extends BaseVO> Object queryForObject(IValueObjectServiceProvider provider, T vo, String query, Object par) {
        return provider.queryForObject(vo, query, par);
    }

    public static Object queryForObject(Class voClass, String query, Object par) {
        return queryForObject(getConnectionTarget(), voClass, query, par);
    }

    private static Object queryForObject(IValueObjectServiceProvider provider, Class voClass, String query, Object par) {
        return queryForObject(provider, (BaseVO) Refl.constructObjectByClass(voClass), query, par);
    }

    public static <T extends BaseVO> T queryForVO(Class voClass, String query, Object par) {
        return (T) queryForObject((BaseVO) Refl.constructObjectByClass(voClass), query, par);
    }

    public static <T extends BaseVO> List<T> queryAll(IValueObjectServiceProvider provider, Class voClass) {
        T askVO = (T) Refl.constructObjectByClass(voClass);
        // The query is the "all" command built from the pojo name of a freshly constructed vo.
        return queryForVOList(provider, askVO, Linguistic.cmdAll(askVO.getPojoName(), true), null);
    }

    public static <T extends BaseVO> List<T> queryAll(Class voClass) {
        return queryAll(getConnectionTarget(), voClass);
    }

    public static <T extends BaseVO> T queryById(T askVO) {
        return queryById(getConnectionTarget(), askVO);
    }

    public static <T extends BaseVO> T queryById(IValueObjectServiceProvider provider, T askVO) {
        // By-id and by-key lookups build their command from the vo's pojo name; the vo's own
        // fields supply the values.
        return queryForVO(provider, askVO, Linguistic.cmdById(askVO.getPojoName(), true));
    }

    public static <T extends BaseVO> T queryByKey(T askVO) {
        return queryByKey(getConnectionTarget(), askVO);
    }

    public static <T extends BaseVO> T queryByKey(IValueObjectServiceProvider provider, T askVO) {
        return queryForVO(provider, askVO, Linguistic.cmdByKey(askVO.getPojoName(), true));
    }

    private static <T extends BaseVO> Integer countAll(IValueObjectServiceProvider provider, T vo) {
        // The count query's result must be an Integer or the cast throws ClassCastException.
        return (Integer) queryForObject(provider, vo, Linguistic.cmdCountAll(vo.getPojoName(), true), null);
    }

    public static <T extends BaseVO> Integer countAll(T vo) {
        return countAll(getConnectionTarget(), vo);
    }

    public static <T extends BaseVO> Integer countAll(IValueObjectServiceProvider provider, Class pojoClass) {
        return countAll(provider, (BaseVO) Refl.constructObjectByClass(pojoClass));
    }

    public static <T extends BaseVO> void insert(T obj, Boolean makeOriginal) throws IllegalAccessException {
        getConnectionTarget().insert(obj, makeOriginal);
    }

    public static <T extends BaseVO> void update(T obj, Boolean updateTime) throws IllegalAccessException {
        getConnectionTarget().update(obj, updateTime);
    }

    /**
     * Insert or update with data integrity: an update with an older last edited date is refused.
     * @param <T>
     * @param valueObject
     * @throws IllegalAccessException
     * @throws RuntimeException
     */
    public static <T extends BaseVO> void updateOrInsert(T valueObject) throws IllegalAccessException, RuntimeException {
        // Lookup is by id first, then by key. A vo found only by key is updated only if it is an
        // original; its id and last edited date are then copied into valueObject, which is
        // changed in place.
        BaseVO vo = queryById(valueObject);
        if (null == vo) {
            vo = queryByKey(valueObject);
            if (null == vo) {
                insert(valueObject, true);
            } else {//Take over the id of the existing original
                if (vo.getOriginal() == 1) {
                    valueObject.setId(vo.getId());
                    valueObject.setLast_edited(vo.getLast_edited());
                    update(valueObject, true);
                }
            }
        } else {
            // Refused only when both dates are set and the incoming one is strictly earlier:
            // stored 10:05 and incoming 10:00 throws, while incoming 10:05 or a missing date on
            // either side goes on to the update.
            if (vo.getLast_edited() != null && valueObject.getLast_edited() != null
                    && valueObject.getLast_edited().before(vo.getLast_edited())) {
                throw new RuntimeException("Error: Backend data is updated with an older date of last edited. Refresh the data and retry.");
            }
            update(valueObject, true);
        }
    }

    /**
     * Delete a vo based on its id field.
     * @param <T> The vo type to delete
     * @param vo The vo. 
     */
    public static <T extends BaseVO> void delete(T vo) throws IllegalAccessException {
        queryDelete(vo, Linguistic.cmdDelete(vo.getPojoName(), true), null);
    }

    /**
     * Utility to ease the delete process for a BaseVO. Used by delete(vo).
     * @param <T> The vo type to delete
     * @param valueObject The vo
     * @param query the query to use
     * @param par Extra parameters. 
     */
    private static <T extends BaseVO> void queryDelete(T valueObject, String query, Object par) throws IllegalAccessException {
        getConnectionTarget().queryDelete(valueObject, query, par);
    }

    /**
     * askVO's id is overwritten. When no row is found, askVO itself comes back, so the result is
     * never null and lookupDescription can call description() on it.
     */
    public static <T extends BaseVO> T lookup(String id, T askVO) {
        askVO.setId(id);
        T vo = queryById(askVO);
        return vo != null ? vo : askVO;
    }

    public static <T extends BaseVO> T lookup(String id, Class voClass) {
        return (T) lookup(id, (BaseVO) Refl.constructObjectByClass(voClass));
    }

    /**
     * Falls back to askVO when nothing matches the key, so the result is never null.
     */
    public static <T extends BaseVO> T lookupByKey(T askVO) {
        T vo = queryByKey(askVO);
        return vo != null ? vo : askVO;
    }

    public static <T extends BaseVO> String lookupDescription(String id, Class voClass) {
        return lookup(id, voClass).description();
    }

    /**
     * Every call loads the SchemaLoader services anew. The first loader whose schema name matches
     * wins, and null is returned when none does.
     */
    private static SchemaLoader getSchemaLoader(String schemaName) {
        ServiceLoader<SchemaLoader> loaders = ServiceLoader.load(no.torteno.sea2data.reference.db.SchemaLoader.class);
        for (SchemaLoader loader : loaders) {
            if (loader.getSchemaName().equals(schemaName)) {
                return loader;
            }
        }
        return null;
    }

    /**
     * The first loader listing pojoClass among its schema pojos wins; null when no loader lists
     * it.
     */
    public static SchemaLoader getSchemaLoader(Class pojoClass) {
        ServiceLoader<SchemaLoader> loaders = ServiceLoader.load(no.torteno.sea2data.reference.db.SchemaLoader.class);
        for (SchemaLoader loader : loaders) {
            for (Class schemaPojo : loader.getSchemaPojos()) {
                if (schemaPojo.equals(pojoClass)) {
                    return loader;
                }
            }
        }
        return null;
    }

    /**
     * A schema name with no matching loader makes getSchemaLoader return null, so this throws
     * NullPointerException.
     */
    private static List<Class> getSchemaPojos(String schemaName) {
        return getSchemaLoader(schemaName).getSchemaPojos();
    }

    /**
     * Determines the object relation model for a POJO context
     * @param pojoClass 
     * @param schemaName 
     * @return A List of Class objects which represents the child/leaf/subtable nodes of the schema of a given POJO class.
     */
    public static List<Class> getPojoContextChildren(Class pojoClass, String schemaName) {
        return getPojoContextChildren(pojoClass, getSchemaPojos(schemaName));
    }

    /**
     * The context class itself is never its own child. A class with a parent vo class is a child
     * only when that parent is the context class; a class without one is a child when it declares
     * a field whose name equals the context's id name ignoring case, added at most once.
     */
    private static List<Class> getPojoContextChildren(Class contextClass, List<Class> schemaPojos) {
        List<Class> childrenPOJOs = new ArrayList<Class>();
        for (Class schemaPojo : schemaPojos) {
            if (contextClass.equals(schemaPojo)) {
                continue;
            }
            Class parentClass = Linguistic.voFromVOClass(schemaPojo).parentVOClass();
            if (parentClass == null) {//Could be leaf node, lets check if id guid exists
                for (Field f : schemaPojo.getDeclaredFields()) {
                    if (f.getName().equalsIgnoreCase(Linguistic.cmdIdFromVOClass(contextClass))) {
                        childrenPOJOs.add(schemaPojo);
                        break;//Found
                    }
                }
            } else if (contextClass.equals(parentClass)) {
                childrenPOJOs.add(schemaPojo);
            }
        }
        return childrenPOJOs;
    }

    /**
     * Get the POJO classes that is a root for other subtables. 
     * @param schemaName The name of the schema to use. 
     * @return a list of POJO classes that holdes other POJOs. 
     */
    public static List<Class> getRootPOJOs(String schemaName) {
        // Each root class is added once, in the order first met among the schema pojos.
        List<Class> rootPOJOs = new ArrayList<Class>();
        for (Class schemaPojo : getSchemaPojos(schemaName)) {
            Class rootClass = Linguistic.voFromVOClass(schemaPojo).rootVOClass();
            if (!rootPOJOs.contains(rootClass)) {
                rootPOJOs.add(rootClass);
            }
        }
        return rootPOJOs;
    }

    /**
     * Gets a list of UDP values.
     * @param valueObject the BAseVO to get the UDPs for.
     * @return a List of UDP values.
     */
    public static List<UdpValueVO> getUdpValues(BaseVO valueObject) {
        return queryForVOList(new UdpValueVO(valueObject), "getUdpValuesByIdGuid");
    }

    public static List<UdpValueVO> getUdpValuesByContext(BaseVO contextVO) {
        return queryForObjectListByContext(new UdpValueVO(contextVO), contextVO);
    }

    /**
     * When the provider is already syncing, no transaction is opened or closed here, so the
     * caller's transaction covers the delete and inserts. Otherwise all existing values for the vo
     * are deleted and the given ones inserted inside one transaction; a null collection leaves the
     * vo with no values.
     */
    public static void replaceUdpValuesByGuid(IValueObjectServiceProvider provider, BaseVO vo, Collection<UdpValueVO> udpValues) throws IllegalAccessException {
        try {
            boolean isSyncing = provider.isSyncing();
            if (!isSyncing) {
                provider.startTransaction(vo.getClass(), false);
            }
            provider.queryDelete(new UdpValueVO(vo), "deleteUdpValuesByGuid", null);
            if (udpValues != null) {
                for (UdpValueVO value : udpValues) {
                    // Each value takes vo's original flag and last edited date, replacing whatever
                    // it held, and is inserted with makeOriginal false.
                    value.setOriginal(vo.getOriginal());
                    value.setLast_edited(vo.getLast_edited());
                    provider.insert(value, false);
                }
            }
            if (!isSyncing) {
                provider.stopTransaction(vo.getClass(), true);
            }
        } catch (IllegalAccessException e) {
            // Closes the transaction on the current connection target without committing, then
            // rethrows.
            stopTransaction(vo.getClass(), false);
            throw e;
        }
    }

    /**
     * Gets a translated string
     * @param valueObject
     * @param idRULanguage
     * @param idRUVobjectProperty
     * @return a translated String or null if no translation was found.
     */
    public static String getTranslation(BaseVO valueObject, String idRULanguage, String idRUVobjectProperty) {
        TranslationVO askVO = new TranslationVO();
        askVO.setParentClass(valueObject.getClass());
        askVO.setId_guid(valueObject.getId());
        askVO.setId_r_u_vobject_property(idRUVobjectProperty);
        askVO.setId_r_u_language(idRULanguage);
        TranslationVO translationVO = (TranslationVO) queryForObject(askVO, "getTranslationById_guidAndId_r_u_vobject_propertyAndId_r_u_language", null);
        if (translationVO != null) {
            return translationVO.getStringvalue();
        } else {
            return null;
        }
    }

    /**
     * Used by the current user in order to change a password.
     * @param oldPassword
     * @param password
     * @throws IllegalAccessException if the old password does not match.
     */
    public static void changeOwnPassword(String oldPassword, String password) throws IllegalAccessException {
        // The check relies on setPwd storing the old password in the same form that getPwd
        // returned before, so equal strings mean the old password matched.
        PersonVO loginPerson = getConnectionTarget().getLoginPerson();
        String oldEncrypted = loginPerson.getPwd();
        loginPerson.setPwd(oldPassword);
        String newEncrypted = loginPerson.getPwd();
        if (oldEncrypted.equals(newEncrypted)) {
            loginPerson.setPwd(password);
            // The transaction is opened with isSyncing true and is closed with commit true in
            // every case.
            getConnectionTarget().startTransaction(PersonVO.class, true);
            try {
                getConnectionTarget().update(loginPerson, false);
            } finally {
                getConnectionTarget().stopTransaction(PersonVO.class, true);
            }
        } else {
            loginPerson.setEncryptedPwd(oldEncrypted);
            throw new IllegalAccessException("Old and new password do not match");
        }
    }

    /**
     * Used by administrators in order to change a password. <b>No security check</b> is performed except for write access to PersonVO.  
     * @param person the person with the new password
     * @throws IllegalAccessException if the user lacks write access to PersonVO.
     */
    public static void changePassword(PersonVO person) throws IllegalAccessException {
        // Only write access to PersonVO is checked; the old password is not compared.
        if (getConnectionTarget().hasWriteAccess(PersonVO.class)) {
            getConnectionTarget().startTransaction(PersonVO.class, true);
            try {
                getConnectionTarget().update(person, false);
            } finally {
                getConnectionTarget().stopTransaction(PersonVO.class, true);
            }
        } else {
            throw new IllegalAccessException("User does not have access to set password");
        }
    }

    /**
     * @return the UDF of the connection target
     */
    public static UDF getUDF() {
        return getConnectionTarget().getUdf();
    }

    /**
     * Use this to set whether the UDF class uses filtering; the setting is also stored as a setup parameter.
     * @param usefilter
     */
    public static void setUseFilter(Boolean usefilter) {
        // The UDF and the setup parameter are both set so isUsefilter gives the same answer either
        // way.
        getConnectionTarget().getUdf().setUsefilter(usefilter);
        IMRSetupParameters.setParameter("usefilter", usefilter);
    }

    public static Boolean isUsefilter() {
        // A stored setup parameter takes precedence over the UDF's own flag; the UDF is asked only
        // when no parameter exists.
        Boolean usefilter = (Boolean) IMRSetupParameters.getParameter("usefilter");
        if (usefilter == null) {
            return getConnectionTarget().getUdf().isUsefilter();
        } else {
            return usefilter;
        }
    }
}
