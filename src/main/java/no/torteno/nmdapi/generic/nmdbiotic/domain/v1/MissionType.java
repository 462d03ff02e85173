/*
 * Holds one mission as bound by JAXB: the cruise, startdate, stopdate and purpose child elements
 * in that fixed order, then one fishstation element per list entry, with the identifying data
 * carried in attributes. Because it is also an XML root element, a single mission can be read or
 * written on its own as well as inside a missions list. JAXB reads and writes the fields directly,
 * and the accessors only store and return values without checking them.
 */
package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mission in the v1 format: as in v1_2, there is no missionlog element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissionType", propOrder = {"cruise", "startdate", "stopdate", "purpose", "fishstation"})
@XmlRootElement(name = "mission")
public class MissionType {

    // With field access, each unannotated field binds to a child element of the same name.
    // Renaming one changes the XML, and propOrder must be changed to match or building the JAXB
    // context fails.
    protected String cruise;
    protected String startdate;
    protected String stopdate;
    protected String purpose;
    // Stays null until getFishstation is first called or JAXB fills it. On output each entry
    // becomes one fishstation element, written after purpose.
    protected List<FishStationType> fishstation;
    // The four required attributes are marked required for schema output only. Without schema
    // validation, a missing one simply leaves its field null.
    @XmlAttribute(name = "missiontype", required = true)
    protected String missiontype;
    @XmlAttribute(name = "year", required = true)
    protected BigInteger year;
    @XmlAttribute(name = "platform", required = true)
    protected String platform;
    @XmlAttribute(name = "missionnumber", required = true)
    protected BigInteger missionnumber;
    // Optional attributes stay null when absent on input, and a null value is left out of the
    // output.
    @XmlAttribute(name = "missiontypename")
    protected String missiontypename;
    @XmlAttribute(name = "callsignal")
    protected String callsignal;
    @XmlAttribute(name = "platformname")
    protected String platformname;

    public String getCruise() {
        return cruise;
    }

    public void setCruise(String value) {
        this.cruise = value;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String value) {
        this.startdate = value;
    }

    public String getStopdate() {
        return stopdate;
    }

    public void setStopdate(String value) {
        this.stopdate = value;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String value) {
        this.purpose = value;
    }

    // Creates the list on first call, so callers never get null. There is no setter, so entries
    // are added to or removed from this live list.
    public List<FishStationType> getFishstation() {
        if (fishstation == null) {
            fishstation = new ArrayList<>();
        }
        return this.fishstation;
    }

    public String getMissiontype() {
        return missiontype;
    }

    public void setMissiontype(String value) {
        this.missiontype = value;
    }

    public BigInteger getYear() {
        return year;
    }

    public void setYear(BigInteger value) {
        this.year = value;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String value) {
        this.platform = value;
    }

    public BigInteger getMissionnumber() {
        return missionnumber;
    }

    public void setMissionnumber(BigInteger value) {
        this.missionnumber = value;
    }

    public String getMissiontypename() {
        return missiontypename;
    }

    public void setMissiontypename(String value) {
        this.missiontypename = value;
    }

    public String getCallsignal() {
        return callsignal;
    }

    public void setCallsignal(String value) {
        this.callsignal = value;
    }

    public String getPlatformname() {
        return platformname;
    }

    public void setPlatformname(String value) {
        this.platformname = value;
    }

}
