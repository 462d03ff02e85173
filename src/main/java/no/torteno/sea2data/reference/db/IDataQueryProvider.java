package no.torteno.sea2data.reference.db;

import java.util.List;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Data access contract for value objects, keyed by their class or pojo name.
 */
public interface IDataQueryProvider {
    
    <T extends BaseVO> T queryByKey(T askVO);

    <T extends BaseVO> void insert(T obj, Boolean makeOriginal) throws IllegalAccessException;

    <T extends BaseVO> void delete(T vo) throws IllegalAccessException;

    <T extends BaseVO> void update(T obj, Boolean updateTime) throws IllegalAccessException;

    <T extends BaseVO> T queryById(T askVO);

    List<Object> queryForObjectList(Class voClass, String query, Object par);

    Object queryForObject(BaseVO vo, String query);

    <T extends BaseVO, T2 extends BaseVO> List<T> queryForObjectListByContext(Class voClass, T2 contextVO);

    /**
     * Callers pair this with stopTransaction for the same voClass; doCommit decides between commit
     * and rollback.
     */
    void startTransaction(Class voClass, Boolean isSyncing);

    void stopTransaction(Class voClass, Boolean doCommit);

    <T extends BaseVO> void queryDelete(T valueObject, String query, Object par) throws IllegalAccessException;

    <T extends BaseVO> Integer countByContext(T voClass,  BaseVO contextVO);

    <T extends BaseVO> List<T> queryForVOList(T vo, String query, Object par);

    <T extends BaseVO> List<T> queryAll(Class voClass);

    <T extends BaseVO> T queryForObject(Class voClass, String query, Object par);

    <T extends BaseVO> Boolean hasOriginals(Class clazz, T vo);

    boolean hasWriteAccess(Class clazz);

    boolean hasFullDBAccess(Class clazz);

    /**
     * Runs a free-form query and returns its result rendered as text.
     */
    String adHocResult(String queryString, BaseVO databaseValueObject);

    /**
     * Updates an existing reference value object, or inserts a new, if it doesn't exist
     * Should not be used for data VOs
     * @param objectToUpdateOrInsert
     * @throws IllegalAccessException  If it is not possible to perform an update, or an insert.
     */
    <T extends BaseVO> void updateOrInsert(T objectToUpdateOrInsert) throws IllegalAccessException;
}
