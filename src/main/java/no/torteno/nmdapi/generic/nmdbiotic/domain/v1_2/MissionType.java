package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MissionType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissionType", propOrder = {
    "cruise",
    "startdate",
    "stopdate",
    "purpose",
    "fishstation"
})
@XmlRootElement(name = "mission")
public class MissionType {

    // Field-bound like the other types. The elements are cruise, startdate, stopdate, purpose and
    // fishstation, in propOrder sequence. The remaining fields are attributes of the mission
    // element. As a root element, this class can be marshalled on its own as a mission document,
    // and it also appears inside missions.
    protected String cruise;
    // Dates are kept as plain strings. Nothing here parses them, checks their format, or checks
    // that stopdate is not before startdate.
    protected String startdate;
    protected String stopdate;
    protected String purpose;
    // Each fish station is written as a repeated fishstation element with no wrapper. Null and
    // empty lists marshal the same way.
    protected List<FishstationType> fishstation;
    // The four required attributes are only declared required. An unset one is omitted on output
    // rather than rejected.
    @XmlAttribute(name = "missiontype", required = true)
    protected String missiontype;
    // year is a BigInteger, so it passes through the package's BigInteger adapter like the other
    // whole numbers.
    @XmlAttribute(name = "year", required = true)
    protected BigInteger year;
    @XmlAttribute(name = "platform", required = true)
    protected String platform;
    @XmlAttribute(name = "missionnumber", required = true)
    protected BigInteger missionnumber;
    @XmlAttribute(name = "missiontypename")
    protected String missiontypename;
    @XmlAttribute(name = "callsignal")
    protected String callsignal;
    @XmlAttribute(name = "platformname")
    protected String platformname;

    /**
     * Henter verdien til cruise-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCruise() {
        return cruise;
    }

    /**
     * Setter verdien til cruise-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCruise(String value) {
        this.cruise = value;
    }

    /**
     * Henter verdien til startdate-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStartdate() {
        return startdate;
    }

    /**
     * Setter verdien til startdate-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStartdate(String value) {
        this.startdate = value;
    }

    /**
     * Henter verdien til stopdate-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStopdate() {
        return stopdate;
    }

    /**
     * Setter verdien til stopdate-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStopdate(String value) {
        this.stopdate = value;
    }

    /**
     * Henter verdien til purpose-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPurpose() {
        return purpose;
    }

    /**
     * Setter verdien til purpose-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPurpose(String value) {
        this.purpose = value;
    }

    /**
     * Gets the value of the fishstation property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the fishstation property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getFishstation().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FishstationType }
     *
     *
     */
    public List<FishstationType> getFishstation() {
        // The list is created lazily, so reading it alters a freshly built mission. The returned
        // list is the live one, and changes to it are marshalled.
        if (fishstation == null) {
            fishstation = new ArrayList<>();
        }
        return this.fishstation;
    }

    /**
     * Henter verdien til missiontype-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMissiontype() {
        return missiontype;
    }

    /**
     * Setter verdien til missiontype-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMissiontype(String value) {
        this.missiontype = value;
    }

    /**
     * Henter verdien til year-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getYear() {
        return year;
    }

    /**
     * Setter verdien til year-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setYear(BigInteger value) {
        this.year = value;
    }

    /**
     * Henter verdien til platform-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Setter verdien til platform-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPlatform(String value) {
        this.platform = value;
    }

    /**
     * Henter verdien til missionnumber-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getMissionnumber() {
        return missionnumber;
    }

    /**
     * Setter verdien til missionnumber-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setMissionnumber(BigInteger value) {
        this.missionnumber = value;
    }

    /**
     * Henter verdien til missiontypename-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMissiontypename() {
        return missiontypename;
    }

    /**
     * Setter verdien til missiontypename-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMissiontypename(String value) {
        this.missiontypename = value;
    }

    /**
     * Henter verdien til callsignal-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCallsignal() {
        return callsignal;
    }

    /**
     * Setter verdien til callsignal-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCallsignal(String value) {
        this.callsignal = value;
    }

    /**
     * Henter verdien til platformname-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPlatformname() {
        return platformname;
    }

    /**
     * Setter verdien til platformname-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPlatformname(String value) {
        this.platformname = value;
    }

}
