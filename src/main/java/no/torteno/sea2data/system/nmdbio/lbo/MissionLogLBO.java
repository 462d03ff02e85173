/*
 * Wraps a mission log LevelItem as an IMissionLogBO, mapping each getter and setter pair onto the
 * item field with the same name in lowercase. Every setter stores its argument through setValue.
 * Every getter except getTimeStamp reads through getValueAsString. Instances come from MissionLBO,
 * through getMissionlogs or insertMissionLog.
 */
package no.torteno.sea2data.system.nmdbio.lbo;

import java.util.Date;

import no.torteno.sea2data.applayer.bio.IMissionLogBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class MissionLogLBO extends BaseLBO implements IMissionLogBO {

    /**
     * The class has no fields of its own, so every read and write goes straight to the wrapped
     * item.
     */
    public MissionLogLBO(LevelItem item) {
        super(item);
    }

    @Override
    public String getHost() {
        return getItem().getValueAsString("host");
    }

    @Override
    public void setHost(String value) {
        // Writes through setValue, whereas the reference-key setters in MissionLBO use
        // setValueAsString. The remaining setters in this class follow this same pattern.
        getItem().setValue("host", value);
    }

    @Override
    public String getUser() {
        return getItem().getValueAsString("user");
    }

    @Override
    public void setUser(String value) {
        getItem().setValue("user", value);
    }

    @Override
    public Date getTimeStamp() {
        // Casts the raw stored value to Date, unlike the string getters in this class. A value of
        // any other type throws ClassCastException.
        return (Date) getItem().getValue("timestamp");
    }

    @Override
    public void setTimeStamp(Date value) {
        getItem().setValue("timestamp", value);
    }

    @Override
    public String getAction() {
        return getItem().getValueAsString("action");
    }

    @Override
    public void setAction(String value) {
        getItem().setValue("action", value);
    }

    @Override
    public String getCode() {
        return getItem().getValueAsString("code");
    }

    @Override
    public void setCode(String value) {
        getItem().setValue("code", value);
    }

    @Override
    public String getOldValue() {
        return getItem().getValueAsString("oldvalue");
    }

    @Override
    public void setOldValue(String value) {
        getItem().setValue("oldvalue", value);
    }

    @Override
    public String getNewValue() {
        return getItem().getValueAsString("newvalue");
    }

    @Override
    public void setNewValue(String value) {
        getItem().setValue("newvalue", value);
    }

    @Override
    public String getNote() {
        return getItem().getValueAsString("note");
    }

    @Override
    public void setNote(String value) {
        getItem().setValue("note", value);
    }

    @Override
    public String getAddress() {
        return getItem().getValueAsString("address");
    }

    @Override
    public void setAddress(String value) {
        getItem().setValue("address", value);
    }

    @Override
    public String getDbUser() {
        return getItem().getValueAsString("dbuser");
    }

    @Override
    public void setDbUser(String value) {
        getItem().setValue("dbuser", value);
    }

    @Override
    public String getDataType() {
        return getItem().getValueAsString("datatype");
    }

    @Override
    public void setDataType(String value) {
        getItem().setValue("datatype", value);
    }

    @Override
    public String getApplication() {
        return getItem().getValueAsString("application");
    }

    @Override
    public void setApplication(String value) {
        getItem().setValue("application", value);
    }

    @Override
    public String getVersion() {
        return getItem().getValueAsString("version");
    }

    @Override
    public void setVersion(String value) {
        getItem().setValue("version", value);
    }

}
