/*
 * Declares the contract for one mission log entry. The entry records who acted, from where, when,
 * with which application, and which action was taken on which code, with the old and new values.
 * The constants name each field and the allowed action words.
 */
package no.torteno.sea2data.applayer.bio;

import java.util.Date;

/**
 * Unlike the other record interfaces in this package, it does not extend IBO.
 */
public interface IMissionLogBO
{
    /**
     * The field keys are lowercase strings, while the ACTION_ values below are uppercase words.
     * The two groups therefore never share a string.
     */
    public static final String MISSIONLOG_LEVEL = "missionlog";
    public static final String MISSIONLOG_HOST = "host";
    public static final String MISSIONLOG_USER = "user";
    public static final String MISSIONLOG_TIMESTAMP = "timestamp";
    public static final String MISSIONLOG_ACTION = "action";
    public static final String MISSIONLOG_CODE = "code";
    public static final String MISSIONLOG_OLDVALUE = "oldvalue";
    public static final String MISSIONLOG_NEWVALUE = "newvalue";
    public static final String MISSIONLOG_NOTE = "note";
    public static final String MISSIONLOG_ADDRESS = "address";
    public static final String MISSIONLOG_DBUSER = "dbuser";
    public static final String MISSIONLOG_DATATYPE = "datatype";
    public static final String MISSIONLOG_APPLICATION = "application";
    public static final String MISSIONLOG_VERSION = "version";
    /**
     * These are the action words offered for setAction. The action is typed as a plain String, so
     * the compiler does not restrict it to these values.
     */
    public static final String ACTION_CHANGE = "CHANGE";
    public static final String ACTION_NEW = "NEW";
    public static final String ACTION_DELETE = "DELETE";
    public static final String ACTION_IMPORT = "IMPORT";
    public static final String ACTION_FAILURE_IGNORE = "FAILURE_IGNORE";
    public static final String ACTION_FAILURE_UNIGNORE = "FAILURE_UNIGNORE";

    String getHost();

    void setHost(String host);

    String getUser();

    void setUser(String user);

    Date getTimeStamp();

    void setTimeStamp(Date timeStamp);

    String getAction();

    void setAction(String action);

    String getCode();

    void setCode(String code);

    /**
     * Old and new values are both held as Strings, whatever the type of the logged field.
     */
    String getOldValue();

    void setOldValue(String oldValue);

    String getNewValue();

    void setNewValue(String newValue);

    String getNote();

    void setNote(String note);

    String getAddress();

    void setAddress(String address);

    String getDbUser();

    void setDbUser(String dbUser);

    String getDataType();

    void setDataType(String dataType);

    String getApplication();

    void setApplication(String application);

    String getVersion();

    void setVersion(String version);
}
