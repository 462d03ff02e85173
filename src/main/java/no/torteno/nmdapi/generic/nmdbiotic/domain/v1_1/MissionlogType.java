package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MissionlogType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissionlogType", propOrder = {
    "action",
    "code",
    "oldvalue",
    "newvalue",
    "note",
    "address",
    "dbuser",
    "datatype",
    "application",
    "version"
})
public class MissionlogType {

    // Every element here is an optional String with no conversion, so values such as oldvalue and
    // newvalue are kept as the exact text that was read.
    protected String action;
    protected String code;
    protected String oldvalue;
    protected String newvalue;
    protected String note;
    protected String address;
    protected String dbuser;
    protected String datatype;
    protected String application;
    protected String version;
    // host, user and timestamp are XML attributes, not elements; they are the only required
    // members of a log entry.
    @XmlAttribute(name = "host", required = true)
    protected String host;
    @XmlAttribute(name = "user", required = true)
    protected String user;
    // timestamp is a plain String, so no date parsing or format check happens on read or on write.
    @XmlAttribute(name = "timestamp", required = true)
    protected String timestamp;

    /**
     * Gets the value of the action property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAction(String value) {
        this.action = value;
    }

    /**
     * Gets the value of the code property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * Gets the value of the oldvalue property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOldvalue() {
        return oldvalue;
    }

    /**
     * Sets the value of the oldvalue property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOldvalue(String value) {
        this.oldvalue = value;
    }

    /**
     * Gets the value of the newvalue property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNewvalue() {
        return newvalue;
    }

    /**
     * Sets the value of the newvalue property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNewvalue(String value) {
        this.newvalue = value;
    }

    /**
     * Gets the value of the note property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNote() {
        return note;
    }

    /**
     * Sets the value of the note property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNote(String value) {
        this.note = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the dbuser property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDbuser() {
        return dbuser;
    }

    /**
     * Sets the value of the dbuser property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDbuser(String value) {
        this.dbuser = value;
    }

    /**
     * Gets the value of the datatype property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDatatype() {
        return datatype;
    }

    /**
     * Sets the value of the datatype property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDatatype(String value) {
        this.datatype = value;
    }

    /**
     * Gets the value of the application property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getApplication() {
        return application;
    }

    /**
     * Sets the value of the application property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setApplication(String value) {
        this.application = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the host property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getHost() {
        return host;
    }

    /**
     * Sets the value of the host property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setHost(String value) {
        this.host = value;
    }

    /**
     * Gets the value of the user property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUser(String value) {
        this.user = value;
    }

    /**
     * Gets the value of the timestamp property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTimestamp(String value) {
        this.timestamp = value;
    }

}
