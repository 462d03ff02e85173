package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_1;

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
    "fishstation",
    "missionlog"
})
@XmlRootElement(name = "mission")
public class MissionType {

    // Element fields have no annotation and map by field name, because access is FIELD; their
    // order in XML comes from propOrder, not from declaration order here.
    protected String cruise;
    protected String startdate;
    protected String stopdate;
    protected String purpose;
    // The list is left null until first read so that an absent element and an empty list look the
    // same; there is no setter, so callers change it through the list that the getter returns.
    protected List<FishstationType> fishstation;
    protected List<MissionlogType> missionlog;
    // The required attributes come first (missiontype, year, platform, missionnumber); JAXB only
    // checks "required" when a schema validates, so a null here is written out with the attribute
    // left off.
    @XmlAttribute(name = "missiontype", required = true)
    protected String missiontype;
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
     * Gets the value of the fishstation property.
     *
     * @return possible object is {@link List<FishstationType> }
     *
     */
    public List<FishstationType> getFishstation() {
        // This creates the list lazily, so the getter never returns null. Repeated calls return
        // the same live list, and so do calls made after unmarshalling.
        if (fishstation == null) {
            fishstation = new ArrayList<FishstationType>();
        }
        return this.fishstation;
    }

    /**
     * Gets the value of the missionlog property.
     *
     * @return possible object is {@link List<MissionlogType> }
     *
     */
    public List<MissionlogType> getMissionlog() {
        // Same lazy creation as fishstation; adding to the returned list is the only way to fill
        // missionlog.
        if (missionlog == null) {
            missionlog = new ArrayList<MissionlogType>();
        }
        return this.missionlog;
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
