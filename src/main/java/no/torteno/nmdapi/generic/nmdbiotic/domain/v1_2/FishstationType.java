package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FishstationType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FishstationType", propOrder = {
        "nation",
        "platform",
        "station",
        "fixedstation",
        "startdate",
        "starttime",
        "stopdate",
        "stoptime",
        "stationtype",
        "latitudestart",
        "longitudestart",
        "latitudeend",
        "longitudeend",
        "system",
        "area",
        "location",
        "bottomdepthstart",
        "bottomdepthstop",
        "fishingdepthmax",
        "fishingdepthmin",
        "fishingdepthmean",
        "gearno",
        "gear",
        "gearcount",
        "direction",
        "gearspeed",
        "startlog",
        "stoplog",
        "distance",
        "gearcondition",
        "trawlquality",
        "trawlopening",
        "trawlopeningsd",
        "doorspread",
        "doorspreadsd",
        "wirelength",
        "soaktime",
        "tripno",
        "fishabundance",
        "fishdistribution",
        "landingsite",
        "fishingground",
        "countofvessels",
        "dataquality",
        "haulvalidity",
        "flora",
        "vegetationcover",
        "visibility",
        "flowcount",
        "flowconst",
        "comment",
        "catchsample"
})
public class FishstationType {

    // Each field binds to a child element with the same name, because access is by field and no
    // name is overridden. Renaming a field renames the XML element, and propOrder must keep naming
    // every field exactly or JAXB will not build a context. Output order follows propOrder, not
    // declaration order, so catchsample elements always come last.
    protected StringDescriptionType nation;
    protected StringDescriptionType platform;
    // station, system, area, gearno, gearcount, wirelength, tripno, countofvessels and flowcount
    // are BigInteger. Any size of value from the XML fits without overflow, and no range is
    // enforced here.
    protected BigInteger station;
    protected StringDescriptionType fixedstation;
    // Dates and times are kept as raw strings and never parsed. Their format, time zone and
    // whether stop follows start are not checked. Sorting them as strings compares characters, not
    // instants, so "9:05" sorts after "10:00".
    protected String startdate;
    protected String starttime;
    protected String stopdate;
    protected String stoptime;
    protected StringDescriptionType stationtype;
    // Positions are BigDecimal and keep the digits and scale of the XML text. Use compareTo rather
    // than equals, because "60.50" and "60.5" differ under equals. The start and end pairs are
    // independent, and any of the four may be null on its own.
    protected BigDecimal latitudestart;
    protected BigDecimal longitudestart;
    protected BigDecimal latitudeend;
    protected BigDecimal longitudeend;
    protected BigInteger system;
    protected BigInteger area;
    protected String location;
    // None of the depth values is checked against another. Nothing requires fishingdepthmin to be
    // at most fishingdepthmax. fishingdepthmean is stored, not computed, so min 20 and max 40 can
    // sit beside a null or out-of-range mean.
    protected BigDecimal bottomdepthstart;
    protected BigDecimal bottomdepthstop;
    protected BigDecimal fishingdepthmax;
    protected BigDecimal fishingdepthmin;
    protected BigDecimal fishingdepthmean;
    // gearno and gear are stored separately, and nothing keeps them consistent with each other.
    protected BigInteger gearno;
    protected StringDescriptionType gear;
    protected BigInteger gearcount;
    protected BigDecimal direction;
    protected BigDecimal gearspeed;
    // distance is not derived from stoplog minus startlog. With startlog 100.0 and stoplog 101.5,
    // distance stays at whatever was set, including null.
    protected BigDecimal startlog;
    protected BigDecimal stoplog;
    protected BigDecimal distance;
    protected StringDescriptionType gearcondition;
    protected StringDescriptionType trawlquality;
    // Each value and its sd partner, trawlopening with trawlopeningsd and doorspread with
    // doorspreadsd, are set and read independently. A partner may be present while the value is
    // null.
    protected BigDecimal trawlopening;
    protected BigDecimal trawlopeningsd;
    protected BigDecimal doorspread;
    protected BigDecimal doorspreadsd;
    // wirelength is an integer type while soaktime is decimal. A fractional wirelength in the XML
    // cannot be read into this field.
    protected BigInteger wirelength;
    protected BigDecimal soaktime;
    protected BigInteger tripno;
    protected StringDescriptionType fishabundance;
    protected StringDescriptionType fishdistribution;
    protected StringDescriptionType landingsite;
    protected StringDescriptionType fishingground;
    protected BigInteger countofvessels;
    protected StringDescriptionType dataquality;
    protected StringDescriptionType haulvalidity;
    protected StringDescriptionType flora;
    protected StringDescriptionType vegetationcover;
    protected StringDescriptionType visibility;
    // flowcount and flowconst are separate inputs. No product or other derived value is computed
    // from them here.
    protected BigInteger flowcount;
    protected BigDecimal flowconst;
    // A null comment omits the element. An empty string still produces an empty comment element.
    protected String comment;
    // Each CatchsampleType is written as its own repeated catchsample element, in list order. The
    // field stays null until the getter is called or the unmarshaller fills it. A null list and an
    // empty list both marshal as no catchsample elements.
    protected List<CatchsampleType> catchsample;
    // required = true only affects a generated schema. Without schema validation, a missing
    // serialno unmarshals to null, and a null value is not written.
    @XmlAttribute(name = "serialno", required = true)
    protected BigInteger serialno;

    /**
     * Gets the value of the nation property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getNation() {
        return nation;
    }

    /**
     * Sets the value of the nation property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setNation(StringDescriptionType value) {
        this.nation = value;
    }

    /**
     * Gets the value of the platform property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getPlatform() {
        return platform;
    }

    /**
     * Sets the value of the platform property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setPlatform(StringDescriptionType value) {
        this.platform = value;
    }

    /**
     * Gets the value of the station property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getStation() {
        return station;
    }

    /**
     * Sets the value of the station property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setStation(BigInteger value) {
        this.station = value;
    }

    /**
     * Gets the value of the fixedstation property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getFixedstation() {
        return fixedstation;
    }

    /**
     * Sets the value of the fixedstation property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setFixedstation(StringDescriptionType value) {
        this.fixedstation = value;
    }

    /**
     * Gets the value of the startdate property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getStartdate() {
        return startdate;
    }

    /**
     * Sets the value of the startdate property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setStartdate(String value) {
        this.startdate = value;
    }

    /**
     * Gets the value of the starttime property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getStarttime() {
        return starttime;
    }

    /**
     * Sets the value of the starttime property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setStarttime(String value) {
        this.starttime = value;
    }

    /**
     * Gets the value of the stopdate property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getStopdate() {
        return stopdate;
    }

    /**
     * Sets the value of the stopdate property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setStopdate(String value) {
        this.stopdate = value;
    }

    /**
     * Gets the value of the stoptime property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getStoptime() {
        return stoptime;
    }

    /**
     * Sets the value of the stoptime property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setStoptime(String value) {
        this.stoptime = value;
    }

    /**
     * Gets the value of the stationtype property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getStationtype() {
        return stationtype;
    }

    /**
     * Sets the value of the stationtype property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setStationtype(StringDescriptionType value) {
        this.stationtype = value;
    }

    /**
     * Gets the value of the latitudestart property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getLatitudestart() {
        return latitudestart;
    }

    /**
     * Sets the value of the latitudestart property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setLatitudestart(BigDecimal value) {
        this.latitudestart = value;
    }

    /**
     * Gets the value of the longitudestart property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getLongitudestart() {
        return longitudestart;
    }

    /**
     * Sets the value of the longitudestart property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setLongitudestart(BigDecimal value) {
        this.longitudestart = value;
    }

    /**
     * Gets the value of the latitudeend property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getLatitudeend() {
        return latitudeend;
    }

    /**
     * Sets the value of the latitudeend property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setLatitudeend(BigDecimal value) {
        this.latitudeend = value;
    }

    /**
     * Gets the value of the longitudeend property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getLongitudeend() {
        return longitudeend;
    }

    /**
     * Sets the value of the longitudeend property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setLongitudeend(BigDecimal value) {
        this.longitudeend = value;
    }

    /**
     * Gets the value of the system property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getSystem() {
        return system;
    }

    /**
     * Sets the value of the system property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setSystem(BigInteger value) {
        this.system = value;
    }

    /**
     * Gets the value of the area property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getArea() {
        return area;
    }

    /**
     * Sets the value of the area property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setArea(BigInteger value) {
        this.area = value;
    }

    /**
     * Gets the value of the location property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the value of the location property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setLocation(String value) {
        this.location = value;
    }

    /**
     * Gets the value of the bottomdepthstart property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getBottomdepthstart() {
        return bottomdepthstart;
    }

    /**
     * Sets the value of the bottomdepthstart property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setBottomdepthstart(BigDecimal value) {
        this.bottomdepthstart = value;
    }

    /**
     * Gets the value of the bottomdepthstop property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getBottomdepthstop() {
        return bottomdepthstop;
    }

    /**
     * Sets the value of the bottomdepthstop property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setBottomdepthstop(BigDecimal value) {
        this.bottomdepthstop = value;
    }

    /**
     * Gets the value of the fishingdepthmax property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getFishingdepthmax() {
        return fishingdepthmax;
    }

    /**
     * Sets the value of the fishingdepthmax property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setFishingdepthmax(BigDecimal value) {
        this.fishingdepthmax = value;
    }

    /**
     * Gets the value of the fishingdepthmin property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getFishingdepthmin() {
        return fishingdepthmin;
    }

    /**
     * Sets the value of the fishingdepthmin property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setFishingdepthmin(BigDecimal value) {
        this.fishingdepthmin = value;
    }

    /**
     * Gets the value of the fishingdepthmean property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getFishingdepthmean() {
        return fishingdepthmean;
    }

    /**
     * Sets the value of the fishingdepthmean property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setFishingdepthmean(BigDecimal value) {
        this.fishingdepthmean = value;
    }

    /**
     * Gets the value of the gearno property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGearno() {
        return gearno;
    }

    /**
     * Sets the value of the gearno property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGearno(BigInteger value) {
        this.gearno = value;
    }

    /**
     * Gets the value of the gear property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getGear() {
        return gear;
    }

    /**
     * Sets the value of the gear property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setGear(StringDescriptionType value) {
        this.gear = value;
    }

    /**
     * Gets the value of the gearcount property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getGearcount() {
        return gearcount;
    }

    /**
     * Sets the value of the gearcount property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setGearcount(BigInteger value) {
        this.gearcount = value;
    }

    /**
     * Gets the value of the direction property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getDirection() {
        return direction;
    }

    /**
     * Sets the value of the direction property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setDirection(BigDecimal value) {
        this.direction = value;
    }

    /**
     * Gets the value of the gearspeed property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getGearspeed() {
        return gearspeed;
    }

    /**
     * Sets the value of the gearspeed property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setGearspeed(BigDecimal value) {
        this.gearspeed = value;
    }

    /**
     * Gets the value of the startlog property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getStartlog() {
        return startlog;
    }

    /**
     * Sets the value of the startlog property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setStartlog(BigDecimal value) {
        this.startlog = value;
    }

    /**
     * Gets the value of the stoplog property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getStoplog() {
        return stoplog;
    }

    /**
     * Sets the value of the stoplog property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setStoplog(BigDecimal value) {
        this.stoplog = value;
    }

    /**
     * Gets the value of the distance property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getDistance() {
        return distance;
    }

    /**
     * Sets the value of the distance property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setDistance(BigDecimal value) {
        this.distance = value;
    }

    /**
     * Gets the value of the gearcondition property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getGearcondition() {
        return gearcondition;
    }

    /**
     * Sets the value of the gearcondition property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setGearcondition(StringDescriptionType value) {
        this.gearcondition = value;
    }

    /**
     * Gets the value of the trawlquality property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getTrawlquality() {
        return trawlquality;
    }

    /**
     * Sets the value of the trawlquality property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setTrawlquality(StringDescriptionType value) {
        this.trawlquality = value;
    }

    /**
     * Gets the value of the trawlopening property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getTrawlopening() {
        return trawlopening;
    }

    /**
     * Sets the value of the trawlopening property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setTrawlopening(BigDecimal value) {
        this.trawlopening = value;
    }

    /**
     * Gets the value of the trawlopeningsd property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getTrawlopeningsd() {
        return trawlopeningsd;
    }

    /**
     * Sets the value of the trawlopeningsd property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setTrawlopeningsd(BigDecimal value) {
        this.trawlopeningsd = value;
    }

    /**
     * Gets the value of the doorspread property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getDoorspread() {
        return doorspread;
    }

    /**
     * Sets the value of the doorspread property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setDoorspread(BigDecimal value) {
        this.doorspread = value;
    }

    /**
     * Gets the value of the doorspreadsd property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getDoorspreadsd() {
        return doorspreadsd;
    }

    /**
     * Sets the value of the doorspreadsd property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setDoorspreadsd(BigDecimal value) {
        this.doorspreadsd = value;
    }

    /**
     * Gets the value of the wirelength property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getWirelength() {
        return wirelength;
    }

    /**
     * Sets the value of the wirelength property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setWirelength(BigInteger value) {
        this.wirelength = value;
    }

    /**
     * Gets the value of the soaktime property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getSoaktime() {
        return soaktime;
    }

    /**
     * Sets the value of the soaktime property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setSoaktime(BigDecimal value) {
        this.soaktime = value;
    }

    /**
     * Gets the value of the tripno property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getTripno() {
        return tripno;
    }

    /**
     * Sets the value of the tripno property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setTripno(BigInteger value) {
        this.tripno = value;
    }

    /**
     * Gets the value of the fishabundance property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getFishabundance() {
        return fishabundance;
    }

    /**
     * Sets the value of the fishabundance property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setFishabundance(StringDescriptionType value) {
        this.fishabundance = value;
    }

    /**
     * Gets the value of the fishdistribution property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getFishdistribution() {
        return fishdistribution;
    }

    /**
     * Sets the value of the fishdistribution property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setFishdistribution(StringDescriptionType value) {
        this.fishdistribution = value;
    }

    /**
     * Gets the value of the landingsite property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getLandingsite() {
        return landingsite;
    }

    /**
     * Sets the value of the landingsite property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setLandingsite(StringDescriptionType value) {
        this.landingsite = value;
    }

    /**
     * Gets the value of the fishingground property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getFishingground() {
        return fishingground;
    }

    /**
     * Sets the value of the fishingground property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setFishingground(StringDescriptionType value) {
        this.fishingground = value;
    }

    /**
     * Gets the value of the countofvessels property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getCountofvessels() {
        return countofvessels;
    }

    /**
     * Sets the value of the countofvessels property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setCountofvessels(BigInteger value) {
        this.countofvessels = value;
    }

    /**
     * Gets the value of the dataquality property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getDataquality() {
        return dataquality;
    }

    /**
     * Sets the value of the dataquality property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setDataquality(StringDescriptionType value) {
        this.dataquality = value;
    }

    /**
     * Gets the value of the haulvalidity property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getHaulvalidity() {
        return haulvalidity;
    }

    /**
     * Sets the value of the haulvalidity property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setHaulvalidity(StringDescriptionType value) {
        this.haulvalidity = value;
    }

    /**
     * Gets the value of the flora property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getFlora() {
        return flora;
    }

    /**
     * Sets the value of the flora property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setFlora(StringDescriptionType value) {
        this.flora = value;
    }

    /**
     * Gets the value of the vegetationcover property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getVegetationcover() {
        return vegetationcover;
    }

    /**
     * Sets the value of the vegetationcover property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setVegetationcover(StringDescriptionType value) {
        this.vegetationcover = value;
    }

    /**
     * Gets the value of the visibility property.
     *
     * @return
     *         possible object is
     *         {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getVisibility() {
        return visibility;
    }

    /**
     * Sets the value of the visibility property.
     *
     * @param value
     *        allowed object is
     *        {@link StringDescriptionType }
     *
     */
    public void setVisibility(StringDescriptionType value) {
        this.visibility = value;
    }

    /**
     * Gets the value of the flowcount property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getFlowcount() {
        return flowcount;
    }

    /**
     * Sets the value of the flowcount property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setFlowcount(BigInteger value) {
        this.flowcount = value;
    }

    /**
     * Gets the value of the flowconst property.
     *
     * @return
     *         possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getFlowconst() {
        return flowconst;
    }

    /**
     * Sets the value of the flowconst property.
     *
     * @param value
     *        allowed object is
     *        {@link BigDecimal }
     *
     */
    public void setFlowconst(BigDecimal value) {
        this.flowconst = value;
    }

    /**
     * Gets the value of the comment property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     *
     * @param value
     *        allowed object is
     *        {@link String }
     *
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the catchsample property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the catchsample property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCatchsample().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link CatchsampleType }
     *
     *
     */
    public List<CatchsampleType> getCatchsample() {
        // Creating the list on first access means this getter never returns null, so callers can
        // add samples directly.
        if (catchsample == null) {
            catchsample = new ArrayList<>();
        }
        // This returns the live list, not a copy. There is no setter, so replace the samples by
        // calling clear and then addAll on this list.
        return this.catchsample;
    }

    /**
     * Gets the value of the serialno property.
     *
     * @return
     *         possible object is
     *         {@link BigInteger }
     *
     */
    public BigInteger getSerialno() {
        return serialno;
    }

    /**
     * Sets the value of the serialno property.
     *
     * @param value
     *        allowed object is
     *        {@link BigInteger }
     *
     */
    public void setSerialno(BigInteger value) {
        this.serialno = value;
    }

}
