/*
 * Forwards each data operation to the work instance returned by DBConnectionManager. Every public
 * method holds this provider's monitor, so calls through one instance run one at a time. Where a
 * method gets only a class, Refl builds a blank value object of that class to serve as the result
 * prototype, and standard queries are named through Linguistic. updateOrInsert combines queryById,
 * queryByKey, insert and update under the same lock. Java monitors are reentrant, so those nested
 * calls do not block. The ServiceProvider annotation registers the class with NetBeans lookup as
 * an IDataQueryProvider.
 */
package no.torteno.sea2data.reference.db;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.core.db.Linguistic;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.imrbase.util.Refl;
import no.torteno.sea2data.reference.exceptions.NewDataAvailableException;

import org.openide.util.lookup.ServiceProvider;

/** No context, toolbox/framwork neutral data query provider. */
@ServiceProvider(service = IDataQueryProvider.class)
public class DataQueryProvider implements IDataQueryProvider {

    private static final Logger LOGGER = Logger.getLogger(DataQueryProvider.class.getName());

    /**
     * The work instance is fetched anew on every call, so each operation reaches whatever instance
     * DBConnectionManager returns at that moment.
     */
    private IValueObjectServiceProvider getConnectionTarget() {
        return DBConnectionManager.getWorkInstance();
    }

    @Override
    public <T extends BaseVO> T queryByKey(T askVO) {
        synchronized (this) {
            // The result is cast to T without a check, so the mapped statement must yield the same
            // VO type as askVO.
            return (T) getConnectionTarget().queryForObject(askVO, Linguistic.cmdByKey(askVO.getPojoName(), true), null);
        }
    }

    @Override
    public <T extends BaseVO> void insert(T obj, Boolean makeOriginal) throws IllegalAccessException {
        synchronized (this) {
            getConnectionTarget().insert(obj, makeOriginal);
        }
    }

    @Override
    public <T extends BaseVO> void delete(T vo) throws IllegalAccessException {
        synchronized (this) {
            getConnectionTarget().queryDelete(vo, Linguistic.cmdDelete(vo.getPojoName(), true), null);
        }
    }

    @Override
    public <T extends BaseVO> void update(T obj, Boolean updateTime) throws IllegalAccessException {
        synchronized (this) {
            getConnectionTarget().update(obj, updateTime);
        }
    }

    @Override
    public <T extends BaseVO> T queryById(T askVO) {
        synchronized (this) {
            return (T) getConnectionTarget().queryForObject(askVO, Linguistic.cmdById(askVO.getPojoName(), true), null);
        }
    }

    @Override
    public List<Object> queryForObjectList(Class voClass, String query, Object par) {
        synchronized (this) {
            // The blank instance only tells the connection target which VO type to map rows into;
            // par is passed through unchanged.
            BaseVO vo = (BaseVO) Refl.constructObjectByClass(voClass);
            return getConnectionTarget().queryForObjectList(vo, query, par);
        }
    }

    @Override
    public Object queryForObject(BaseVO vo, String query) {
        synchronized (this) {
            return getConnectionTarget().queryForObject(vo, query, null);
        }
    }

    @Override
    public <T extends BaseVO, T2 extends BaseVO> List<T> queryForObjectListByContext(Class voClass, T2 contextVO) {
        synchronized (this) {
            // A null context gives an empty mutable list instead of running a query.
            if (contextVO == null) {
                return new ArrayList<T>();
            }
            String query = Linguistic.cmdByContext(voClass, contextVO);
            Map<String, String> par = new HashMap<String, String>();
            // The context query from cmdByContext reads the parent's id from the "h_id" parameter.
            par.put("h_id", contextVO.getId());
            BaseVO vo = (BaseVO) Refl.constructObjectByClass(voClass);
            return getConnectionTarget().queryForObjectList(vo, query, par);
        }
    }

    @Override
    public void startTransaction(Class voClass, Boolean isSyncing) {
        synchronized (this) {
            getConnectionTarget().startTransaction(voClass, isSyncing);
        }
    }

    @Override
    public void stopTransaction(Class voClass, Boolean doCommit) {
        synchronized (this) {
            getConnectionTarget().stopTransaction(voClass, doCommit);
        }

    }

    @Override
    public <T extends BaseVO> void queryDelete(T valueObject, String query, Object par) throws IllegalAccessException {
        synchronized (this) {
            getConnectionTarget().queryDelete(valueObject, query, par);
        }
    }

    @Override
    public <T extends BaseVO> Integer countByContext(T voClass, BaseVO contextVO) {
        synchronized (this) {
            Map<String, String> valueMap = new HashMap<String, String>();
            // contextVO must be non-null here, because its id is read directly as "h_id" without
            // the null check that queryForObjectListByContext has.
            valueMap.put("h_id", contextVO.getId());
            // voClass is an instance, so its runtime class supplies both the pojo name and a fresh
            // query VO; the passed object itself is never sent.
            String query = Linguistic.cmdCountBy(Linguistic.pojoNameFromVOClass(voClass.getClass()), contextVO.getPojoName(), true);
            BaseVO queryVO = (BaseVO) Refl.constructObjectByClass(voClass.getClass());
            // The cast requires the mapped count statement to return an Integer.
            return (Integer) getConnectionTarget().queryForObject(queryVO, query, valueMap);
        }
    }

    @Override
    public <T extends BaseVO> List<T> queryForVOList(T vo, String query, Object par) {
        synchronized (this) {
            return (List<T>) getConnectionTarget().queryForObjectList(vo, query, par);
        }
    }

    @Override
    public <T extends BaseVO> List<T> queryAll(Class voClass) {
        synchronized (this) {
            T askVO = (T) Refl.constructObjectByClass(voClass);
            return (List<T>) getConnectionTarget().queryForObjectList(askVO, Linguistic.cmdAll(askVO.getPojoName(), true), null);
        }
    }

    @Override
    public <T extends BaseVO> T queryForObject(Class voClass, String query, Object par) {
        synchronized (this) {
            T askVO = (T) Refl.constructObjectByClass(voClass);
            return (T) getConnectionTarget().queryForObject(askVO, query, par);
        }
    }

    @Override
    public <T extends BaseVO> Boolean hasOriginals(Class clazz, T vo) {
        synchronized (this) {
            T askVO = (T) Refl.constructObjectByClass(clazz);
            Map<String, String> inputValues = new HashMap<String, String>();
            inputValues.put("h_id_mission", vo.getId());
            // Runs the statement named "countOriginals", with the vo's id bound as "h_id_mission".
            Integer numOriginals = (Integer) getConnectionTarget().queryForObject(askVO, "countOriginals", inputValues);
            // Unboxing fails if the count comes back null; otherwise a count of 0 gives FALSE and
            // a count of 3 gives TRUE.
            return numOriginals > 0 ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    @Override
    public boolean hasWriteAccess(Class clazz) {
        synchronized (this) {
            return getConnectionTarget().hasWriteAccess(clazz);
        }
    }

    @Override
    public String adHocResult(String queryString, BaseVO databaseValueObject) {
        synchronized (this) {
            String result = "";
            try {
                // adHocResult is called on DBConnectionManager directly, so the work instance must
                // be one, or a ClassCastException results.
                result = ((DBConnectionManager) getConnectionTarget()).adHocResult(queryString, databaseValueObject);
            } catch (SQLException ex) {
                // The failure is only logged, and the empty string is returned, so callers cannot
                // tell a failed query from an empty result.
                LOGGER.log(Level.SEVERE, "Unable to perform ad hoc query on the database: \n" + queryString, ex);
            }
            return result;
        }
    }

    /**
     * Updates an existing reference value object, or inserts a new, if it
     * doesn't exist
     * <br>Should not be used for data VOs.
     *
     * @param <T> subclass of BaseVO
     * @param objectToUpdateOrInsert object to update or insert
     * @throws IllegalAccessException If it is not possible to perform an
     * update, or an insert.
     */
    @Override
    public <T extends BaseVO> void updateOrInsert(T objectToUpdateOrInsert) throws IllegalAccessException {
        // The lock makes the lookup and the following write one step for other callers of this
        // instance.
        synchronized (this) {
            //Check for id
            BaseVO vo = queryById(objectToUpdateOrInsert);
            // With no match by id, a match by key is tried before inserting as new.
            if (vo == null) {
                vo = queryByKey(objectToUpdateOrInsert);
                if (vo == null) {
                    insert(objectToUpdateOrInsert, true);
                } else {
                    // Copies the stored row's id so the update targets the row matched by key.
                    objectToUpdateOrInsert.setId(vo.getId());
                    update(objectToUpdateOrInsert, true);
                }
            } else {
                // Check for last edited
                if (vo.getLast_edited() != null && objectToUpdateOrInsert.getLast_edited() != null
                        && objectToUpdateOrInsert.getLast_edited().before(vo.getLast_edited())) {
                    // The update is refused only when both timestamps exist and the incoming one
                    // is older: incoming 10:00 against stored 10:05 throws, while equal times or a
                    // null on either side go on to update.
                    throw new NewDataAvailableException("Error: Backend data is updated with an older date of last edited. Refresh the data and retry.", null);
                } else {
                    update(objectToUpdateOrInsert, true);
                }
            }
        }
    }

    @Override
    public boolean hasFullDBAccess(Class clazz) {
        synchronized (this) {
            return getConnectionTarget().hasFullDBAccess(clazz);
        }
    }
}
