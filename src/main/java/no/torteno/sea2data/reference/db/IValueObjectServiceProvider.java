/*
 * Service contract for reading and writing value objects. Queries take a VO that fixes the type, a
 * query name and a parameter object, and insert and update can raise the version number. It also
 * covers login and roles, registered DB connections, per-class transactions and access checks,
 * connection listeners, ad hoc SQL, and creating ISyncData instances that move data between two
 * providers.
 */
package no.torteno.sea2data.reference.db;

import java.sql.SQLException;
import java.util.List;

import no.torteno.sea2data.core.db.DBConnection;
import no.torteno.sea2data.core.filter.UDF;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.reference.vo.PersonVO;
import no.torteno.sea2data.reference.vo.PersonroleVO;

public interface IValueObjectServiceProvider {


    public abstract Object queryForObject(BaseVO dbVO, String spname,
        Object param);

    public abstract <T extends BaseVO> List queryForObjectList(T vo,
        String spname, Object param);

    public abstract <T extends BaseVO> List queryForFilteredObjectList(T vo,
        String spname, Object param);

    public abstract List<PersonroleVO> logon(PersonVO personParent);

    public abstract PersonVO getLoginPerson();

    public abstract void setLogonRoles(List<PersonroleVO> roles)
        throws IllegalAccessException;

    /**
     * When increaseVersionNo is true, the stored version number is raised on write.
     */
    public abstract <T extends BaseVO> void insert(T dbVO, Boolean increaseVersionNo)
        throws IllegalAccessException;

    public abstract <T extends BaseVO> void update(T dbVO, Boolean increaseVersionNo)
        throws IllegalAccessException;

    public abstract <T extends BaseVO> void queryDelete(T dbVO, String spName, Object param)
        throws IllegalAccessException;

    public abstract void registerDBConnection(DBConnection conn);

    public abstract void removeAllDBConnections();

    public abstract void removeDBConnection(DBConnection conn);

    /**
     * Transaction calls take a class, as getConnection does, so a start, commit and stop sequence
     * should pass the same class.
     */
    public abstract void startTransaction(Class clazz, Boolean immediateCommit);

    public abstract void stopTransaction(Class clazz, Boolean immediateCommit);

    public abstract void commit(Class clazz);

    public abstract Boolean isSyncing();

    /**
     * targetService receives data and sourceService supplies it, while transferType and direction
     * choose what is copied and which way.
     */
    public abstract ISyncData createSyncData(
        IValueObjectServiceProvider targetService,
        IValueObjectServiceProvider sourceService,
        TransferType transferType, SyncDirection direction);

    public abstract boolean isWorkingAtLocalHost(Class clazz);

    public abstract boolean hasFullDBAccess(Class clazz);

    public abstract boolean hasWriteAccess(Class clazz);

    public abstract boolean hasExplicitAccess(Class clazz);

    public abstract boolean hasDeleteAccess(Class clazz);

    /**
     * adHocResult returns its result as a String, while adHocResultAnySql returns nothing.
     */
    public abstract String adHocResult(String sql) throws SQLException;

    public abstract void adHocResultAnySql(String sql) throws SQLException;

    public abstract void addConnectionListener(ConnectionListener l);

    public abstract void removeConnectionListener(ConnectionListener l);

    public abstract void fireConnectionChanged();

    public abstract void fireContextChanged(BaseVO vo);

    public abstract DBConnection getConnection(Class clazz);

    public abstract UDF getUdf();

    public abstract void setUdf(UDF udf);
}
