package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4;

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
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * <pre>
 * &lt;complexType name="MissionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cruise" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="startdate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="stopdate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="purpose" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element ref="fishstation" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="missiontype" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="year" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="platform" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="missionnumber" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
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
@XmlType(name = "MissionType", propOrder = {
        "cruise",
        "startdate",
        "stopdate",
        "purpose",
        "fishstation"
})
@XmlRootElement(name = "mission")
public class MissionType {

    // The four optional elements are written in the order fixed by propOrder, which matches the
    // schema sequence; renaming a field or reordering that list changes the XML.
    protected String cruise;
    protected String startdate;
    protected String stopdate;
    protected String purpose;
    // Null until getFishstation is first called; the field declaration order does not decide the
    // output order, propOrder does.
    protected List<FishstationType> fishstation;
    // The required flag marks the attribute in the generated schema metadata, but nothing here
    // stops a null value from being set or marshalled.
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
     * @return possible object is
     * {@link String }
     */
    public String getCruise() {
        return cruise;
    }

    /**
     * Sets the value of the cruise property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCruise(String value) {
        this.cruise = value;
    }

    /**
     * Gets the value of the startdate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStartdate() {
        return startdate;
    }

    /**
     * Sets the value of the startdate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStartdate(String value) {
        this.startdate = value;
    }

    /**
     * Gets the value of the stopdate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStopdate() {
        return stopdate;
    }

    /**
     * Sets the value of the stopdate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStopdate(String value) {
        this.stopdate = value;
    }

    /**
     * Gets the value of the purpose property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPurpose() {
        return purpose;
    }

    /**
     * Sets the value of the purpose property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPurpose(String value) {
        this.purpose = value;
    }

    /**
     * Gets the value of the fishstation property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fishstation property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFishstation().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FishstationType }
     */
    public List<FishstationType> getFishstation() {
        // Created on first access, so an unmarshalled mission without fishstations still returns
        // an empty list instead of null.
        if (fishstation == null) {
            fishstation = new ArrayList<FishstationType>();
        }
        // The live list is returned; changes made through it are marshalled with the mission.
        return this.fishstation;
    }

    /**
     * Gets the value of the missiontype property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMissiontype() {
        return missiontype;
    }

    /**
     * Sets the value of the missiontype property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMissiontype(String value) {
        this.missiontype = value;
    }

    /**
     * Gets the value of the year property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getYear() {
        return year;
    }

    /**
     * Sets the value of the year property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setYear(BigInteger value) {
        this.year = value;
    }

    /**
     * Gets the value of the platform property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Sets the value of the platform property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPlatform(String value) {
        this.platform = value;
    }

    /**
     * Gets the value of the missionnumber property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getMissionnumber() {
        return missionnumber;
    }

    /**
     * Sets the value of the missionnumber property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setMissionnumber(BigInteger value) {
        this.missionnumber = value;
    }

    /**
     * Gets the value of the missiontypename property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMissiontypename() {
        return missiontypename;
    }

    /**
     * Sets the value of the missiontypename property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMissiontypename(String value) {
        this.missiontypename = value;
    }

    /**
     * Gets the value of the callsignal property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCallsignal() {
        return callsignal;
    }

    /**
     * Sets the value of the callsignal property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCallsignal(String value) {
        this.callsignal = value;
    }

    /**
     * Gets the value of the platformname property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPlatformname() {
        return platformname;
    }

    /**
     * Sets the value of the platformname property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPlatformname(String value) {
        this.platformname = value;
    }

}
