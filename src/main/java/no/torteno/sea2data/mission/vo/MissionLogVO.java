/*
 * Value object for one logged change to a mission: who made it (host, user, database user,
 * address, application and version), when it happened, the action and code, the old and new
 * values, and a note. Each field has a plain getter and setter with no checks, so renaming a field
 * or accessor changes the property name other code sees. description() gives the action, or an
 * empty string when none is set, so it never returns null.
 */
package no.torteno.sea2data.mission.vo;

import java.util.Date;
import no.torteno.sea2data.core.vo.BaseVO;

/**
 * One entry of a mission's change log. The field names are the keys of IMissionLogBO; the level item
 * reads them by reflection.
 */
public class MissionLogVO extends BaseVO {

    /**
     * Kept fixed so instances serialized earlier still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The mission is referred to by its id as text, not by a mission object.
     */
    private String idMission;
    private String host;
    private String user;
    /**
     * The setter and getter store and hand out the same mutable Date, so a caller that changes it
     * changes this entry.
     */
    private Date timestamp;
    private String action;
    private String code;
    /**
     * Old and new values are both held as text, whatever the type of the changed field.
     */
    private String oldvalue;
    private String newvalue;
    private String note;
    private String address;
    private String dbuser;
    private String datatype;
    private String application;
    private String version;

    /**
     * Unlike the reference value objects, which pass null here, this passes MissionVO.class to
     * BaseVO.
     */
    public MissionLogVO() {
        super("Mission log", MissionVO.class, "1.0.1");
    }

    public String getIdMission() {
        return idMission;
    }

    public void setIdMission(String idMission) {
        this.idMission = idMission;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOldvalue() {
        return oldvalue;
    }

    public void setOldvalue(String oldvalue) {
        this.oldvalue = oldvalue;
    }

    public String getNewvalue() {
        return newvalue;
    }

    public void setNewvalue(String newvalue) {
        this.newvalue = newvalue;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDbuser() {
        return dbuser;
    }

    public void setDbuser(String dbuser) {
        this.dbuser = dbuser;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String description() {
        // A missing action maps to an empty string rather than null.
        return action == null ? "" : action;
    }
}
