package no.torteno.nmd.commons.missionlog.jaxb;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element for an entry for a mission log
 *
 *
 * <p>
 * Java class for MissionLogType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="MissionLogType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cruise" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="startdate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="stopdate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="purpose" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element ref="log" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="missiontype" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="year" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="platform" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="missionnumber" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="missiontypename" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="callsignal" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="platformname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissionLogType", propOrder = {
    "cruise",
    "startdate",
    "stopdate",
    "purpose",
    "log"
})
@XmlRootElement(name = "missionlog")
public class MissionLogType {

    // The four leading elements and then the log entries are written in propOrder order. A null
    // string element is omitted rather than written empty.
    protected String cruise;
    // startdate and stopdate are plain strings. Nothing parses them, checks their format, or
    // checks that the stop comes after the start.
    protected String startdate;
    protected String stopdate;
    protected String purpose;
    // Each entry is written as a repeated log element after purpose, in list order. Duplicates are
    // kept.
    protected List<LogType> log;
    // These four attributes are required only by the schema. The setters take null, and a null
    // attribute is left out when marshalling.
    @XmlAttribute(name = "missiontype", required = true)
    protected String missiontype;
    // year and missionnumber are unbounded BigIntegers. Zero, negative and very large values are
    // all accepted; no range is checked here.
    @XmlAttribute(name = "year", required = true)
    protected BigInteger year;
    @XmlAttribute(name = "platform", required = true)
    protected String platform;
    @XmlAttribute(name = "missionnumber", required = true)
    protected BigInteger missionnumber;
    // Optional attributes. Each is omitted from the output while its field is null.
    @XmlAttribute(name = "missiontypename")
    protected String missiontypename;
    @XmlAttribute(name = "callsignal")
    protected String callsignal;
    @XmlAttribute(name = "platformname")
    protected String platformname;

    /**
     * Gets the value of the cruise property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCruise() {
        return cruise;
    }

    /**
     * Sets the value of the cruise property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCruise(String value) {
        this.cruise = value;
    }

    /**
     * Gets the value of the startdate property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStartdate() {
        return startdate;
    }

    /**
     * Sets the value of the startdate property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStartdate(String value) {
        this.startdate = value;
    }

    /**
     * Gets the value of the stopdate property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStopdate() {
        return stopdate;
    }

    /**
     * Sets the value of the stopdate property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStopdate(String value) {
        this.stopdate = value;
    }

    /**
     * Gets the value of the purpose property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPurpose() {
        return purpose;
    }

    /**
     * Sets the value of the purpose property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPurpose(String value) {
        this.purpose = value;
    }

    /**
     * Gets the value of the log property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the log property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLog().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LogType }
     *
     *
     * @return
     */
    public List<LogType> getLog() {
        // Lazy creation means getLog never returns null. An instance that was never given entries
        // marshals with no log elements.
        if (log == null) {
            log = new ArrayList<>();
        }
        return this.log;
    }

    /**
     * Gets the value of the missiontype property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMissiontype() {
        return missiontype;
    }

    /**
     * Sets the value of the missiontype property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMissiontype(String value) {
        this.missiontype = value;
    }

    /**
     * Gets the value of the year property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getYear() {
        return year;
    }

    /**
     * Sets the value of the year property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setYear(BigInteger value) {
        // BigInteger is immutable, so the stored year cannot change behind this object.
        this.year = value;
    }

    /**
     * Gets the value of the platform property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Sets the value of the platform property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPlatform(String value) {
        this.platform = value;
    }

    /**
     * Gets the value of the missionnumber property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getMissionnumber() {
        return missionnumber;
    }

    /**
     * Sets the value of the missionnumber property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setMissionnumber(BigInteger value) {
        this.missionnumber = value;
    }

    /**
     * Gets the value of the missiontypename property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMissiontypename() {
        return missiontypename;
    }

    /**
     * Sets the value of the missiontypename property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMissiontypename(String value) {
        this.missiontypename = value;
    }

    /**
     * Gets the value of the callsignal property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCallsignal() {
        return callsignal;
    }

    /**
     * Sets the value of the callsignal property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCallsignal(String value) {
        this.callsignal = value;
    }

    /**
     * Gets the value of the platformname property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPlatformname() {
        return platformname;
    }

    /**
     * Sets the value of the platformname property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPlatformname(String value) {
        this.platformname = value;
    }

}
