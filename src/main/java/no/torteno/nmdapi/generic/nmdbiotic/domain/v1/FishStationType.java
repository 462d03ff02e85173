/*
 * Holds one fish station for JAXB binding. With field access every instance field is bound:
 * unannotated ones as child elements written in the propOrder sequence, and serialno as the only
 * attribute. Getters and setters read and write the fields directly, with no checks or conversion.
 * catchsample has only a getter, which creates the list on first use and returns that list itself,
 * so callers add samples through it. No field has an initializer, so everything starts null.
 */
package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Fish station in the v1 format (the v1_1 elements, with the v1 CamelCase type names).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FishStationType", propOrder = {"nation", "platform", "station", "fixedstation", "startdate", "starttime", "stopdate", "stoptime", "stationtype", "latitudestart", "longitudestart", "latitudeend", "longitudeend", "system", "area", "location", "bottomdepthstart", "bottomdepthstop", "fishingdepthmax", "fishingdepthmin", "fishingdepthmean", "gearno", "gear", "gearcount", "direction", "gearspeed", "startlog", "stoplog", "distance", "gearcondition", "trawlquality", "trawlopening", "trawlopeningsd", "doorspread", "doorspreadsd", "wirelength", "soaktime", "tripno", "fishabundance", "fishdistribution", "landingsite", "fishingground", "countofvessels", "dataquality", "haulvalidity", "flora", "vegetationcover", "visibility", "flowcount", "flowconst", "comment", "catchsample"})
public class FishStationType {

    // Coded values such as nation and platform are StringDescriptionType elements. An element
    // absent from the XML leaves its field null, and a null field is left out when marshalling.
    protected StringDescriptionType nation;
    protected StringDescriptionType platform;
    // Whole-number elements use BigInteger, so any integer in the XML text fits without overflow.
    protected BigInteger station;
    protected StringDescriptionType fixedstation;
    // Dates and times are kept as plain text. Nothing in this class parses them or checks their
    // form, so a start after the stop is not detected here.
    protected String startdate;
    protected String starttime;
    protected String stopdate;
    protected String stoptime;
    protected StringDescriptionType stationtype;
    // Positions use BigDecimal, which holds the decimal value exactly, without the binary rounding
    // a double would add.
    protected BigDecimal latitudestart;
    protected BigDecimal longitudestart;
    protected BigDecimal latitudeend;
    protected BigDecimal longitudeend;
    // system and area are plain integers; this class does not check that the pair matches any
    // known value.
    protected BigInteger system;
    protected BigInteger area;
    // location is free text, kept beside the numeric system and area.
    protected String location;
    // Depths are separate decimals; nothing here checks that max is at least min or computes the
    // mean from them.
    protected BigDecimal bottomdepthstart;
    protected BigDecimal bottomdepthstop;
    protected BigDecimal fishingdepthmax;
    protected BigDecimal fishingdepthmin;
    protected BigDecimal fishingdepthmean;
    // gearno and gear are independent elements; setting one leaves the other unchanged.
    protected BigInteger gearno;
    protected StringDescriptionType gear;
    protected BigInteger gearcount;
    protected BigDecimal direction;
    protected BigDecimal gearspeed;
    // startlog, stoplog and distance are stored separately; distance is not derived from the two
    // log values here.
    protected BigDecimal startlog;
    protected BigDecimal stoplog;
    protected BigDecimal distance;
    protected StringDescriptionType gearcondition;
    protected StringDescriptionType trawlquality;
    // Each measure and its sd companion are set independently, and neither is computed from the
    // other.
    protected BigDecimal trawlopening;
    protected BigDecimal trawlopeningsd;
    protected BigDecimal doorspread;
    protected BigDecimal doorspreadsd;
    // wirelength takes whole numbers only, while the neighbouring measures are decimals.
    protected BigInteger wirelength;
    // soaktime is a decimal, so fractional values are kept.
    protected BigDecimal soaktime;
    protected BigInteger tripno;
    protected StringDescriptionType fishabundance;
    protected StringDescriptionType fishdistribution;
    protected StringDescriptionType landingsite;
    protected StringDescriptionType fishingground;
    // countofvessels is stored as given; a negative count is not rejected here.
    protected BigInteger countofvessels;
    protected StringDescriptionType dataquality;
    protected StringDescriptionType haulvalidity;
    protected StringDescriptionType flora;
    protected StringDescriptionType vegetationcover;
    protected StringDescriptionType visibility;
    // flowcount and flowconst are stored as read; no product or other derived value is kept.
    protected BigInteger flowcount;
    protected BigDecimal flowconst;
    // Free-text comment; this class applies no length limit.
    protected String comment;
    // Repeated catchsample elements in document order. The field is null until getCatchsample
    // first runs or unmarshalling fills it.
    protected List<CatchSampleType> catchsample;
    // required = true states the rule for the schema, but this class never checks it, so serialno
    // is null until set.
    @XmlAttribute(name = "serialno", required = true)
    protected BigInteger serialno;

    // Returns the stored object itself, not a copy, so changes made to it show in this station.
    public StringDescriptionType getNation() {
        return nation;
    }

    // Accepts any value, null included; null drops nation from marshalled output.
    public void setNation(StringDescriptionType value) {
        this.nation = value;
    }

    public StringDescriptionType getPlatform() {
        return platform;
    }

    public void setPlatform(StringDescriptionType value) {
        this.platform = value;
    }

    // Null when the station element was absent, so callers must check before using it in
    // arithmetic.
    public BigInteger getStation() {
        return station;
    }

    // No range check: zero or a negative number is stored as given.
    public void setStation(BigInteger value) {
        this.station = value;
    }

    public StringDescriptionType getFixedstation() {
        return fixedstation;
    }

    public void setFixedstation(StringDescriptionType value) {
        this.fixedstation = value;
    }

    // Returns the text as stored, with no parsing.
    public String getStartdate() {
        return startdate;
    }

    // Any text is accepted, including one that is not a date.
    public void setStartdate(String value) {
        this.startdate = value;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String value) {
        this.starttime = value;
    }

    public String getStopdate() {
        return stopdate;
    }

    public void setStopdate(String value) {
        this.stopdate = value;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String value) {
        this.stoptime = value;
    }

    public StringDescriptionType getStationtype() {
        return stationtype;
    }

    public void setStationtype(StringDescriptionType value) {
        this.stationtype = value;
    }

    // Null when the element was absent.
    public BigDecimal getLatitudestart() {
        return latitudestart;
    }

    // No range check; a value outside the usual span of latitudes is stored unchanged.
    public void setLatitudestart(BigDecimal value) {
        this.latitudestart = value;
    }

    public BigDecimal getLongitudestart() {
        return longitudestart;
    }

    public void setLongitudestart(BigDecimal value) {
        this.longitudestart = value;
    }

    public BigDecimal getLatitudeend() {
        return latitudeend;
    }

    public void setLatitudeend(BigDecimal value) {
        this.latitudeend = value;
    }

    public BigDecimal getLongitudeend() {
        return longitudeend;
    }

    public void setLongitudeend(BigDecimal value) {
        this.longitudeend = value;
    }

    public BigInteger getSystem() {
        return system;
    }

    public void setSystem(BigInteger value) {
        this.system = value;
    }

    public BigInteger getArea() {
        return area;
    }

    public void setArea(BigInteger value) {
        this.area = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    public BigDecimal getBottomdepthstart() {
        return bottomdepthstart;
    }

    public void setBottomdepthstart(BigDecimal value) {
        this.bottomdepthstart = value;
    }

    public BigDecimal getBottomdepthstop() {
        return bottomdepthstop;
    }

    public void setBottomdepthstop(BigDecimal value) {
        this.bottomdepthstop = value;
    }

    public BigDecimal getFishingdepthmax() {
        return fishingdepthmax;
    }

    public void setFishingdepthmax(BigDecimal value) {
        this.fishingdepthmax = value;
    }

    public BigDecimal getFishingdepthmin() {
        return fishingdepthmin;
    }

    public void setFishingdepthmin(BigDecimal value) {
        this.fishingdepthmin = value;
    }

    public BigDecimal getFishingdepthmean() {
        return fishingdepthmean;
    }

    public void setFishingdepthmean(BigDecimal value) {
        this.fishingdepthmean = value;
    }

    public BigInteger getGearno() {
        return gearno;
    }

    public void setGearno(BigInteger value) {
        this.gearno = value;
    }

    public StringDescriptionType getGear() {
        return gear;
    }

    public void setGear(StringDescriptionType value) {
        this.gear = value;
    }

    public BigInteger getGearcount() {
        return gearcount;
    }

    public void setGearcount(BigInteger value) {
        this.gearcount = value;
    }

    public BigDecimal getDirection() {
        return direction;
    }

    public void setDirection(BigDecimal value) {
        this.direction = value;
    }

    public BigDecimal getGearspeed() {
        return gearspeed;
    }

    public void setGearspeed(BigDecimal value) {
        this.gearspeed = value;
    }

    public BigDecimal getStartlog() {
        return startlog;
    }

    public void setStartlog(BigDecimal value) {
        this.startlog = value;
    }

    public BigDecimal getStoplog() {
        return stoplog;
    }

    public void setStoplog(BigDecimal value) {
        this.stoplog = value;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal value) {
        this.distance = value;
    }

    public StringDescriptionType getGearcondition() {
        return gearcondition;
    }

    public void setGearcondition(StringDescriptionType value) {
        this.gearcondition = value;
    }

    public StringDescriptionType getTrawlquality() {
        return trawlquality;
    }

    public void setTrawlquality(StringDescriptionType value) {
        this.trawlquality = value;
    }

    public BigDecimal getTrawlopening() {
        return trawlopening;
    }

    public void setTrawlopening(BigDecimal value) {
        this.trawlopening = value;
    }

    public BigDecimal getTrawlopeningsd() {
        return trawlopeningsd;
    }

    public void setTrawlopeningsd(BigDecimal value) {
        this.trawlopeningsd = value;
    }

    public BigDecimal getDoorspread() {
        return doorspread;
    }

    public void setDoorspread(BigDecimal value) {
        this.doorspread = value;
    }

    public BigDecimal getDoorspreadsd() {
        return doorspreadsd;
    }

    public void setDoorspreadsd(BigDecimal value) {
        this.doorspreadsd = value;
    }

    public BigInteger getWirelength() {
        return wirelength;
    }

    public void setWirelength(BigInteger value) {
        this.wirelength = value;
    }

    public BigDecimal getSoaktime() {
        return soaktime;
    }

    public void setSoaktime(BigDecimal value) {
        this.soaktime = value;
    }

    public BigInteger getTripno() {
        return tripno;
    }

    public void setTripno(BigInteger value) {
        this.tripno = value;
    }

    public StringDescriptionType getFishabundance() {
        return fishabundance;
    }

    public void setFishabundance(StringDescriptionType value) {
        this.fishabundance = value;
    }

    public StringDescriptionType getFishdistribution() {
        return fishdistribution;
    }

    public void setFishdistribution(StringDescriptionType value) {
        this.fishdistribution = value;
    }

    public StringDescriptionType getLandingsite() {
        return landingsite;
    }

    public void setLandingsite(StringDescriptionType value) {
        this.landingsite = value;
    }

    public StringDescriptionType getFishingground() {
        return fishingground;
    }

    public void setFishingground(StringDescriptionType value) {
        this.fishingground = value;
    }

    public BigInteger getCountofvessels() {
        return countofvessels;
    }

    public void setCountofvessels(BigInteger value) {
        this.countofvessels = value;
    }

    public StringDescriptionType getDataquality() {
        return dataquality;
    }

    public void setDataquality(StringDescriptionType value) {
        this.dataquality = value;
    }

    public StringDescriptionType getHaulvalidity() {
        return haulvalidity;
    }

    public void setHaulvalidity(StringDescriptionType value) {
        this.haulvalidity = value;
    }

    public StringDescriptionType getFlora() {
        return flora;
    }

    public void setFlora(StringDescriptionType value) {
        this.flora = value;
    }

    public StringDescriptionType getVegetationcover() {
        return vegetationcover;
    }

    public void setVegetationcover(StringDescriptionType value) {
        this.vegetationcover = value;
    }

    public StringDescriptionType getVisibility() {
        return visibility;
    }

    public void setVisibility(StringDescriptionType value) {
        this.visibility = value;
    }

    public BigInteger getFlowcount() {
        return flowcount;
    }

    public void setFlowcount(BigInteger value) {
        this.flowcount = value;
    }

    public BigDecimal getFlowconst() {
        return flowconst;
    }

    public void setFlowconst(BigDecimal value) {
        this.flowconst = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    // Never returns null. The first call creates an empty ArrayList and later calls return that
    // same list, so additions change this station directly.
    public List<CatchSampleType> getCatchsample() {
        if (catchsample == null) {
            catchsample = new ArrayList<>();
        }
        return this.catchsample;
    }

    // Null until set or unmarshalled; nothing assigns a default.
    public BigInteger getSerialno() {
        return serialno;
    }

    // Null leaves the required attribute out when marshalling.
    public void setSerialno(BigInteger value) {
        this.serialno = value;
    }

}
