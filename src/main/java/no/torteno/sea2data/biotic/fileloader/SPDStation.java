/*
 * Parses one fixed-width SPD station record into text fields and turns it into a FishstationBO,
 * optionally writing it to the biotic database through ISPDStorage. The constructor slices the
 * line by column, and toString and headers give a matching tab-separated dump of it. On the
 * database path, convert or update builds the start date, fills the business object in
 * initializeFishstation, and resolves nation, platform, mission, mission type and hub station. It
 * then looks for an existing fishstation by serial number and year and inserts or updates it
 * together with its fish amount and distribution UDP values. Equipment lookups are cached per
 * station object in eqMap, and insertedMission tells whether the last call created a mission.
 */
package no.torteno.sea2data.biotic.fileloader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.bio.io.spd.SPDUtils;
import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.exceptions.SPDStorageException;
import no.torteno.sea2data.biotic.vo.FishstationBO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.DataAlreadyExistsException;
import no.torteno.sea2data.reference.db.SyncDataException;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.SerialnumberVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;

import org.apache.commons.lang.StringUtils;

/**
 * One object per station line, with raw column slices as fields. Most stay untrimmed, so each
 * consumer trims them before testing for blanks or parsing.
 */
public class SPDStation extends SPDBase {

    private static final Logger LOGGER = Logger.getLogger(SPDStation.class.getName());
    private final String stationType;
    private final String latitude;
    private final String longitude;
    private final String nsew;
    private Integer system;
    private Integer area;
    private String location;

    private final String bottomDepth;
    private final String noOfFishingGear;
    private final String fishingGearCode;
    private final String fishingGearNo;
    private final String direction;
    private final String speed;
    private final String startTime;
    private final String startLog ;
    private final String stopTime;
    private final String distance;
    private final String gearCondition;
    private final String trawlQuality;
    private final String maxFishingDepth;
    private final String minFishingDepth;
    private final String trawlOpening;
    private final String stdTrawlOpening;
    private final String doorDistance;
    private final String stdDoorDistance;
    private final String specialCode;
    private final String wireLength;
    private final String qualityMark;
    private final String qualityProcedure;
    private final String versionNo;
    private final String originalFormat;
    private final String currentFormat;
    /**
     * Samples attached to this station by whoever reads the following lines; this class only
     * stores the list and never reads it.
     */
    private List<SPDSample> samples = new ArrayList<>();
    /**
     * Cache of equipment lookups keyed by the raw, untrimmed gear code string. A code that is not
     * found is also cached, as an empty EquipmentVO, so the database is asked and the warning
     * logged at most once per code for this station object.
     */
    private Map<String, EquipmentVO> eqMap = new HashMap<>();
    /**
     * Reset to false at the start of the database path of convert and update, and set to true only
     * by createNewMission after it inserts a mission.
     */
    private boolean insertedMission;

    
    /**
     * Column positions are zero-based and end-exclusive, so latitude takes the five characters 27
     * to 31 and longitude the six characters 32 to 37. Columns 103 to 120 are not read by this
     * class. Only location is trimmed here; system and area are parsed to Integer at once, and
     * every other field keeps its padding.
     */
    public SPDStation(String line, ISPDStorage storage){
        super(line, storage);
        this.storage = storage;
        // Single-character code used both as FishstationBO station type and as the key for the
        // Fishstationtype UDP list lookup.
        stationType=Conversion.safeSubstring(line,26,27);
        latitude=Conversion.safeSubstring(line,27,32);
        longitude=Conversion.safeSubstring(line,32,38);
        nsew=Conversion.safeSubstring(line,38,39);
        system=Conversion.safeStringtoIntegerNULL(Conversion.safeSubstring(line,39,40));
        area=Conversion.safeStringtoIntegerNULL(Conversion.safeSubstring(line,40,42));
        location=Conversion.safeSubstring(line,42,45).trim();

        bottomDepth = Conversion.safeSubstring(line,45,49);
        noOfFishingGear = Conversion.safeSubstring(line,49,51);
        fishingGearCode = Conversion.safeSubstring(line,51,55);
        fishingGearNo = Conversion.safeSubstring(line,55,57);
        direction = Conversion.safeSubstring(line,57,59);
        speed = Conversion.safeSubstring(line,59,61);
        startTime = Conversion.safeSubstring(line,61,65);
        startLog = Conversion.safeSubstring(line,65,69);
        stopTime = Conversion.safeSubstring(line,69,73);
        distance = Conversion.safeSubstring(line,73,76);
        gearCondition = Conversion.safeSubstring(line,76,77);
        trawlQuality = Conversion.safeSubstring(line,77,78);
        maxFishingDepth = Conversion.safeSubstring(line,78,82);
        minFishingDepth = Conversion.safeSubstring(line,82,86);
        trawlOpening = Conversion.safeSubstring(line,86,89);
        stdTrawlOpening=Conversion.safeSubstring(line,89,91);
        doorDistance =  Conversion.safeSubstring(line,91,94);
        stdDoorDistance=Conversion.safeSubstring(line,94,97);
        specialCode=Conversion.safeSubstring(line,97,99);
        wireLength=Conversion.safeSubstring(line,99,103);

        // The trailer fields are kept only for toString; initializeFishstation does not copy them
        // into the fishstation.
        qualityMark=Conversion.safeSubstring(line,121,122);
        qualityProcedure=Conversion.safeSubstring(line,122,124);
        versionNo=Conversion.safeSubstring(line,124,126);
        originalFormat=Conversion.safeSubstring(line,126,128);
        currentFormat=Conversion.safeSubstring(line,128,130);
        
    }
    


    
    @Override
    public String toString(){
        // The tab-separated field order must match headers() column for column; the trailing
        // numbers count columns including those from toStringStation.
        return super.toStringStation()+"\t"+
                stationType+                                //5
                "\t"+latitude+
                "\t"+longitude+
                "\t"+nsew+
                "\t"+(system!=null?system:"")+
                "\t"+(area!=null?area:"")+
                "\t"+location+                              //10
                "\t"+bottomDepth+
                "\t"+noOfFishingGear+
                "\t"+fishingGearCode+
                "\t"+fishingGearNo+
                "\t"+direction  +                           //15
                "\t"+speed+
                "\t"+startTime+
                "\t"+startLog+
                "\t"+stopTime+
                "\t"+distance   +                           //20   
                "\t"+gearCondition+      
                "\t"+trawlQuality+
                "\t"+maxFishingDepth+
                "\t"+minFishingDepth+
                "\t"+trawlOpening+     //25
                "\t"+stdTrawlOpening+
                "\t"+doorDistance+
                "\t"+stdDoorDistance+
                "\t"+specialCode+
                "\t"+wireLength+    //30
                "\t"+qualityMark+
                "\t"+qualityProcedure+
                "\t"+versionNo+
                "\t"+originalFormat+
                "\t"+currentFormat; //35
    }
    
   
     public static String headers(){
        // Header row for the toString dump; adding or moving a field in one method requires the
        // same change in the other to keep columns aligned.
        return SPDBase.headersStation()+
     "\tstationType"+                                //5
     "\tlatitude"+
     "\tlongitude"+
     "\tnsew"+
     "\tsystem"+
     "\tarea"+
     "\tlocation"+                              //10
     "\tbottomDepth"+
     "\tnoOfFishingGear"+
     "\tfishingGearCode"+
     "\tfishingGearNo"+
     "\tdirection"  +                           //15
     "\tspeed"+
     "\tstartTime"+
     "\tstartLog"+
     "\tstopTime"+
     "\tdistance"   +                           //20   
     "\tfishingGearCondition"+      
     "\ttrawlQuality"+
     "\tmaxFishingDepth"+
     "\tminFishingDepth"+
     "\ttrawlOpening" +     //25
     "\tstdTrawlOpening" +
     "\tdoorDistance" +
     "\tstdDoorDistance" +
     "\tspecialCode" +
     "\twireLength" +    //30
     "\tqualityMark" +
     "\tqualityProcedure" +
     "\tversionNo" +
     "\toriginalFormat" +
     "\tcurrentFormat"; //35
     
    }
     
    /**
     * @return the samples
     */
    public List<SPDSample> getSamples() {
        return samples;
    }

    /**
     * @param samples the samples to set
     */
    public void setSamples(List<SPDSample> samples) {
        this.samples = samples;
    }    



    /**
     * Older import path that creates or chooses the mission itself instead of receiving one.
     * SPDStorageException and ParseException are logged, recorded with setLevelInfo, and turned
     * into a null result. SyncDataException and DataAlreadyExistsException thrown inside propagate
     * to the caller.
     */
    public FishstationBO convert(boolean dbEnabled, Boolean skipIfExist) throws SyncDataException,Exception {
        MissionVO mission=null;
        try {
            FishstationBO fishstation = new FishstationBO();
            Integer shipcode = getShipCode();
            // Start date text is yyyyMMddHHmmss. A missing month or day becomes 1 and the start
            // time is zero-padded to four digits, so year 2015, month 3, day 7, start " 945" gives
            // 20150307094500, and a blank start time gives midnight.
            Date startDate = IMRdate.getDateFormat("yyyyMMddHHmmss").parse(getYear() + StrUtils.leftPad((getMonth()!=null?getMonth():1),2,'0') + StrUtils.leftPad((getDay()!=null?getDay():1),2,'0') + StrUtils.leftPad(startTime.trim(),4,'0') + "00");

            if(dbEnabled){
                initializeFishstation(fishstation);
                NationVO askNation=new NationVO();
                askNation.setNationioc(getCountryCode());
                NationVO nation=storage.getNation(askNation);
                // Platform lookup needs the nation only for ship code 4, where the nation IOC code
                // is prefixed to the ship code.
                PlatformcodeVO platformcodevo = getPlatformCodeVO(startDate, shipcode, nation);

                StationVO station=null;

                mission=new MissionVO();
                if (platformcodevo==null) {
                    // Thrown outside the catch blocks' types, so a station without a known
                    // platform aborts the call rather than returning null.
                    throw new SyncDataException("Ship/mission not found " + shipcode + ", " + getShip() + ", " + getSeriesNo() + ", " + startDate);
                }
                fishstation.setIdPlatform(platformcodevo.getId_platform());
                mission.setId_platform(platformcodevo.getId_platform());

                // The mission probe uses the station start date as both start and stop, together
                // with platform, mission type and the MISSION_STATUS element for code 3, to ask
                // storage for a matching mission.
                mission.setStart_time(startDate);
                mission.setStop_time(startDate);
                int missionType = getMissionType(shipcode, getSeriesNo());
                mission.setId_missiontype(storage.getIDMissionType(missionType));
                UdpListelementVO listelementVO = getudpelement("MISSION_STATUS", "3", startDate);
                mission.setId_udp_missionstatus(listelementVO.getId());
                Collection missionVOs=storage.getMissions(mission);
                insertedMission=false;
                // No matching mission means a new one is created for the whole year; several
                // matches are reduced to the first, with a note.
                if(missionVOs.isEmpty()){
                   mission=createNewMission(missionType, startDate, platformcodevo, mission, fishstation, shipcode);
                }else{
                   mission=checkIfMultipleMissionsAndMissionStatus(mission, missionVOs, fishstation);
                }

                if (mission != null) {
                    station = getStation(startDate, mission, station);
                    fishstation.setIdMission(mission.getId());
                }

                if (station!=null) {
                    fishstation.setIdStation(station.getId());
                }
                // Existence is checked after the mission and station ids are set, and init() runs
                // only for a new record so an existing record keeps the id copied in by
                // doesFishstationExist.
                Boolean exists = doesFishstationExist(fishstation);
                if (!exists) {
                    fishstation.init();
                }
                Collection<UdpValueVO> udpValues=new ArrayList<>();
                setFishAmountAndDistribution(fishstation, udpValues);
                insertOrUpdateFishStationAndUDPValues(fishstation, exists, udpValues,skipIfExist);
            }
            throw new Exception("Handle mission creation outside this function. Importing must happen on a mission. The convert solution is also outdated an has diverged from the update solution. ");
        } catch (SPDStorageException ex) {
            LOGGER.log(Level.SEVERE,"Exception "+getStr(),ex);
            setLevelInfo("Exception "+getStr()+":"+ex.getMessage()+":");

        } catch (ParseException ex) {
            LOGGER.log(Level.SEVERE,"Exception "+getStr(),ex);
            setLevelInfo("Exception "+getStr()+":"+ex.getMessage()+":");
        }
        return null;
        
    }

    /**
     * Passes skipIfExist true, so an already stored fishstation raises DataAlreadyExistsException
     * instead of being updated.
     */
    public FishstationBO convert(boolean dbEnabled) throws SyncDataException,Exception {
       return convert(dbEnabled,true);
    }

    
    
    /**
     * True only for the eight listed equipment codes; a null equipment or null code gives false.
     * initializeFishstation uses it to decide whether a trawl opening of 100 or more is already in
     * whole units.
     */
    private boolean isKolmuleTrawl(EquipmentVO equipmentVO){
        boolean toReturn=false;
        if(equipmentVO!=null && equipmentVO.getCode()!=null){
            toReturn=((equipmentVO.getCode()==3530) || 
                    (equipmentVO.getCode()==3580) || 
                    (equipmentVO.getCode()==3581) || 
                    (equipmentVO.getCode()==3582) || 
                    (equipmentVO.getCode()==3583) || 
                    (equipmentVO.getCode()==3584) || 
                    (equipmentVO.getCode()==3585) || 
                    (equipmentVO.getCode()==3586));
        }
        return toReturn;
    }
    
    
    /**
     * Never returns null: a code that does not parse as an integer is looked up with a null code,
     * and a lookup that finds nothing yields a new empty EquipmentVO. A warning is recorded only
     * when the code is not blank.
     */
    private EquipmentVO getEquipment(String equipmentCode){
        EquipmentVO eVO;
        if(eqMap.containsKey(equipmentCode)){
            return eqMap.get(equipmentCode);
        }
        EquipmentVO askVO=new EquipmentVO();
        try{
         askVO.setCode(Integer.parseInt(equipmentCode));
        }catch(NumberFormatException ex){
            askVO.setCode(null);
        }
        eVO=this.storage.getEquipment(askVO);
        if(eVO==null){
            eVO=new EquipmentVO();
            if(equipmentCode!=null && !equipmentCode.trim().isEmpty()){
                setLevelInfo("Equipment code :"+equipmentCode+": not found in database :");
            }
        }
        eqMap.put(equipmentCode, eVO);
        return eVO;
    }
    
    
    
 /**
  * Serial numbers 40000-48999 give mission type 9 (ship code 1) or 13 (ship code 6),
  * 50000-51999 mission type 10, 97000-97299 mission type 12,
  * 97301-97999 and 99301-99999 mission type 11.
  * Otherwise the mission type follows the ship code.
  */
 private int getMissionType(Integer shipCode, int serialNo) {
        // Serial number ranges are tested before ship codes, so their order decides the result:
        // serial 45000 with ship 6 gives 13, while serial 45000 with ship 4 matches no range and
        // falls to ship code 4, giving 4. Serial 97300 is in no range. A ship code with no branch,
        // such as 7, gives 0. shipCode must be non-null once a ship-code branch is reached, or
        // equals throws NullPointerException.
        int missionType = 0;
        if (97000 <= serialNo && serialNo <= 97299) {
            missionType = 12;
        } else if ((97301 <= serialNo && serialNo <= 97999) || (99301 <= serialNo && serialNo <= 99999)) {
            missionType = 11;
        } else if (40000 <= serialNo && serialNo <= 48999 && shipCode.equals(1)) {
            missionType = 9;
        } else if (40000 <= serialNo && serialNo <= 48999 && shipCode.equals(6)) {
            missionType = 13;
        } else if (50000 <= serialNo && serialNo <= 51999) {
            missionType = 10;
        } else if (shipCode.equals(1)) {
            missionType = 1;
        } else if (shipCode.equals(3)) {
            missionType = 1;
        } else if (shipCode.equals(4)) {
            missionType = 4;
        } else if (shipCode.equals(5)) {
            missionType = 7;
        } else if (shipCode.equals(6)) {
            missionType = 5;
        } else if (shipCode.equals(8)) {
            missionType = 6;
        } else if (shipCode.equals(9)) {
            // For ship code 9 only, serial 30000 gives 3 and serial 20000 gives 2.
            if (serialNo >= 27000 && serialNo <= 36999) {
                missionType = 3;
            } else {
                missionType = 2;
            }
        }
        return missionType;
    }

    public boolean isInsertedMission() {
        return insertedMission;
    }
   
    /**
     * In update only fishstation, fish amount and fish distribution are stored.
     * @param dbEnabled
     * @param mission
     * @param skipIfExist
     * @param task
     * @return
     * @throws SyncDataException
     * @throws Exception 
     */
    public FishstationBO update(boolean dbEnabled, MissionVO mission,Boolean skipIfExist, TaskBase task) throws SyncDataException,Exception {
        return update(dbEnabled, mission, skipIfExist, false, task);
    }
    /**
     * The database path of update writes only the fishstation and its UDP values; the mission is
     * supplied and is not created here. SPDStorageException and ParseException are logged,
     * recorded, reported to the task when one is given, and turned into a null result.
     * SyncDataException, DataAlreadyExistsException and NumberFormatException from field parsing
     * propagate.
     */
    public FishstationBO update(boolean dbEnabled, MissionVO mission,boolean skipIfExist, boolean insertOnlyNoneExisting, TaskBase task) throws SyncDataException,Exception {
        try {
            FishstationBO fishstation = new FishstationBO();
            Integer shipcode = getShipCode();
            // Built exactly as in convert, defaulting month and day to 1 and zero-padding the
            // start time to HHmm.
            Date startDate = IMRdate.getDateFormat("yyyyMMddHHmmss").parse(getYear() + StrUtils.leftPad((getMonth()!=null?getMonth():1),2,'0') + StrUtils.leftPad((getDay()!=null?getDay():1),2,'0') + StrUtils.leftPad(startTime.trim(),4,'0') + "00");
            // The date range check runs only with a task and a full date (month and day present),
            // and before the dbEnabled test. A station outside the mission period is reported to
            // the task, progress is advanced, and the SyncDataException then leaves the method.
            // mission must be non-null whenever this check or the database path is reached.
            if(task!=null && startDate!=null && getMonth()!=null && getDay() != null && mission.getStart_time()!=null && mission.getStop_time()!=null && (startDate.before(mission.getStart_time()) || startDate.after(mission.getStop_time()))){
                        task.setTaskState("Stasjonsdato "+IMRdate.formatDate(startDate)+" er ikke innen periodestart : "+IMRdate.formatDate(mission.getStart_time())+", og periodeslutt : "+IMRdate.formatDate(mission.getStop_time())+" i stasjon med serienummer "+getSeriesNo()+"\n",true);
                        task.doProgress();
                        throw new SyncDataException("station start date " + startDate + " is not within cruise start : " + mission.getStart_time() + ", and cruise stop : " + mission.getStop_time());
                    }
            // With dbEnabled false the method returns the fresh FishstationBO with none of the
            // record fields copied in.
            if(dbEnabled){
                initializeFishstation(fishstation);
                NationVO askNation=new NationVO();
                askNation.setNationioc(getCountryCode());
                NationVO nation=storage.getNation(askNation);
                PlatformcodeVO platformcodevo = getPlatformCodeVO(startDate, shipcode, nation);

                StationVO station=null;

                insertedMission=false;
                
                // The mission's platform is filled or compared only when the station's platform
                // was found with an id; otherwise the mission platform stays as it is.
                if(platformcodevo!=null && platformcodevo.getId_platform()!=null){
                    setPlatform(mission, platformcodevo, fishstation, shipcode, startDate);
                }
                int missionType = setMissionType(shipcode, mission);
                
                // A platform that differs from the mission platform is only a warning here, and
                // only for mission types outside 1, 9, 10, 11 and 13; for those types the validity
                // note after the write may apply instead.
                if(task!=null && missionType!=1 && missionType!=9 && missionType!=10 && missionType!=11 && missionType!=13 && (platformcodevo!=null && platformcodevo.getId_platform()!=null && !platformcodevo.getId_platform().equals(mission.getId_platform()))){
                    task.setTaskState("Serienr '"+fishstation.getSerialNo()+"', stasjon platform '"+fishstation.getIdPlatform()+"'ulik periode plattform '"+mission.getId_platform()+"', oppdragstype : '"+missionType+"'\n",true);
                    task.doProgress();
                }                  
                
                fishstation.setMissionCode(storage.getMissionCode(mission));
                
                // The station passed in is null, so the result is null unless storage returns a
                // hub station with this station number in the mission.
                station=findStation(mission, station);

                if(mission.getId()!=null){
                    fishstation.setIdMission(mission.getId());
                }
                if (station!=null) {
                    fishstation.setIdStation(station.getId());
                }
                Boolean exists = doesFishstationExist(fishstation);
                if (!exists) {
                    fishstation.init();
                }
                Collection<UdpValueVO> udpValues=new ArrayList<>();
                setFishAmountAndDistribution(fishstation, udpValues);
                // insertOnlyNoneExisting true makes an existing fishstation a no-op, whatever
                // skipIfExist says.
                insertOrUpdateFishStationAndUDPValues(fishstation, exists, udpValues,skipIfExist,insertOnlyNoneExisting);
                
                   // After the write, for mission types 1, 9, 10, 11 or 13 whose mission platform
                   // differs from the station platform, tells the task the platform code's
                   // validity period when the start date falls outside it. The message is
                   // informational and does not stop the import.
                   if( platformcodevo!=null && platformcodevo.getFirstvaliddate()!=null && platformcodevo.getLastvaliddate()!=null && platformcodevo!=null && platformcodevo.getId_platform()!=null &&
                       mission.getId_platform()!=null && startDate!=null && !platformcodevo.getId_platform().equals(mission.getId_platform()) && (missionType==1 || missionType==9 || missionType==10 || missionType==11 || missionType==13) &&
                       (startDate.before(platformcodevo.getFirstvaliddate()) || startDate.after(platformcodevo.getLastvaliddate())) 
                       ){
                        if(task!=null){
                            task.setTaskState("INFO: "+platformcodevo.getPlatformcode()+" er gyldig fra "+IMRdate.formatDate(platformcodevo.getFirstvaliddate())+" til "+IMRdate.formatDate(platformcodevo.getLastvaliddate())+"\n",true);              
                        }
                    }
                
            }
            return fishstation;
        } catch (SPDStorageException ex) {
            LOGGER.log(Level.SEVERE,"Exception "+getStr(),ex);
            setLevelInfo("Exception "+getStr()+":"+ex.getMessage()+":");
            if(task!=null){
                task.setTaskState("Exception "+getStr()+":"+ex.getMessage()+".\n",true);
            }
        } catch (ParseException ex) {
            LOGGER.log(Level.SEVERE,"Exception "+getStr(),ex);
            setLevelInfo("Exception "+getStr()+":"+ex.getMessage()+":");
            if(task!=null){
                task.setTaskState("Exception "+getStr()+":"+ex.getMessage()+".\n",true);
            }
        }
        return null;
        
    }
    
    
    
    /**
     * Reads characters 0 to 1 of timeStr as hour and 2 to 3 as minute, so it expects HHmm in the
     * four-character field; unlike the date text in convert and update it does not left-pad the
     * value first.
     */
    public Date getTimestamp(String timeStr){
        Integer hour =Conversion.safeIntegerFromSubstring(timeStr, 0, 2);
        Integer min =Conversion.safeIntegerFromSubstring(timeStr, 2, 4);
        return SPDUtils.getTimestamp(getYear(), getMonth(), getDay(),  hour, min);
    }

    
    
    
    /**
     * Copies and converts every record field into the FishstationBO and resolves the reference ids
     * (nation, SPD ship code list element, serial number range, station type, gear condition,
     * sample quality, equipment). Both convert and update call it before deciding whether the
     * record exists. ParseException is declared, and NumberFormatException can escape from the
     * unguarded position, depth, opening, door spread and wire length parses.
     */
    private void initializeFishstation(FishstationBO fishstation) throws ParseException {
        EquipmentVO equipmentVO=null;
        fishstation.setCountryCode(getCountryCode());
        fishstation.setPlatformcode(getShip());
        Integer shipcode = getShipCode();



        setPlatformCodesys(shipcode, fishstation);

        fishstation.setStationType(stationType);
        // Blank codes are left unset on the fishstation instead of being stored as empty strings.
        if (!gearCondition.trim().isEmpty()) {
            fishstation.setGearCondition(gearCondition.trim());
        }
        if (!trawlQuality.trim().isEmpty()) {
            fishstation.setTrawlQuality(trawlQuality.trim());
        }
        if (!fishingGearCode.trim().isEmpty()) {
            fishstation.setFishingGearCode(fishingGearCode.trim());
        }
        
        Date startTimeStamp = getTimestamp(startTime);
        Date stopTimeStamp=getTimestamp(stopTime);

        boolean asSoakTime = false;

        // For mission types 2, 3, 9, 10 and 13 with passive gear, the log field holds a soak time;
        // if the start time is blank too, the SPD date is taken as the stop date and no start date
        // is set.
        Boolean spdDateIsStopDate=false;
        int missionType = getMissionType(getShipCode(), getSeriesNo());
        switch(missionType){
            case 2 /* # H    Commercial fishery                                                  */:
            case 3 /* # N    Other commercial fishery                                            */:
            case 9 /* # G    Cruises by the research vessel "GEO"                               */:  
            case 10 /* # J    Cruises by the research vessel "JOHAN HJORT"                       */:     
            case 13 /* # L    Cruises by the research vessel "Loop"                               */:         
                     asSoakTime = isPassiveGear();
                     spdDateIsStopDate = isPassiveGear() && startTime.trim().isEmpty(); 
                break;
            default: break;
        }
        // When a start date is set and the stop clock time is earlier, the stop timestamp is
        // passed through IMRdate.add, covering a haul such as start 2330 and stop 0045 on the same
        // record date.
        if (!spdDateIsStopDate) {
            fishstation.setStartDate(startTimeStamp);
            if(stopTimeStamp!=null && stopTimeStamp.before(startTimeStamp)){
                stopTimeStamp=IMRdate.add(stopTimeStamp,5,1);
            }
        }
        fishstation.setStopDate(stopTimeStamp);
        fishstation.setHourUnknownStartDate(startTime.trim().isEmpty());
        fishstation.setHourUnknownStopDate(stopTime.trim().isEmpty());
        if (asSoakTime) {
            setSoakTime(fishstation);
        } else {
            setLogStart(fishstation);
        }

        NationVO askNation=new NationVO();
        askNation.setNationioc(getCountryCode());
        NationVO nation=storage.getNation(askNation);
        if(nation!=null){
            fishstation.setIdNation(nation.getId());
        }

        
        // Ship code must be non-null here, as toString is called on it.
        String idUdplistShipCodeSPD = storage.getShipCodeSPDIdFromUDPList(shipcode.toString());
        fishstation.setIdUdplistShipCodeSPD(idUdplistShipCodeSPD);

        SerialnumberVO serialnumber=new SerialnumberVO();
        serialnumber.setLowernumber(getSeriesNo());
        serialnumber.setUppernumber(getSeriesNo());
        serialnumber=storage.getSerialNumber(serialnumber);
        if(serialnumber!=null){
            fishstation.setIdSerialnumber(serialnumber.getId());
        }
        // UDP list lookups use the start timestamp, which may be null when the start time is
        // blank.
        UdpListelementVO udpelementFishstationtype = getudpelement("Fishstationtype", stationType, startTimeStamp);
        if(udpelementFishstationtype!=null){
            fishstation.setIdStationtype(udpelementFishstationtype.getId());
        }

        UdpListelementVO gearConditionUdp = getudpelement("Gearcondition", gearCondition, startTimeStamp);
        if(gearConditionUdp!=null){
            fishstation.setIdGearcondition(gearConditionUdp.getId());
        }

        UdpListelementVO sampleQuality =  getudpelement("Samplequality", trawlQuality, startTimeStamp);
        if(sampleQuality!=null){
            fishstation.setIdTrawlquality(sampleQuality.getId());
        }
        
        // fishingGearCode is passed untrimmed, so the eqMap cache key includes any padding.
        EquipmentVO evo=getEquipment(fishingGearCode);
        fishstation.setIdEquipment(evo.getId());
        equipmentVO=evo;

        Double convertedLatitude = null;
        Double convertedLongitude = null;
        // Latitude is DDMMm and longitude DDDMMm, degrees, minutes and tenths of a minute; a blank
        // part counts as zero. Latitude "60305" gives 60 + (30 + 0.5) / 60 = 60.5083, and
        // longitude "005123" gives 5 + (12 + 0.3) / 60 = 5.205. Both are left null unless both
        // fields are non-blank.
        if (!latitude.trim().isEmpty() && !longitude.trim().isEmpty()) {
            Double latitudePart1 = 0d;
            if (!StrUtils.substring(latitude, 0, 2).trim().isEmpty()) {
                latitudePart1 = Double.parseDouble(StrUtils.substring(latitude, 0, 2).trim());
            }
            Double latitudePart2 = 0d;
            if (!StrUtils.substring(latitude, 2, 4).trim().isEmpty()) {
                latitudePart2 = Double.parseDouble(StrUtils.substring(latitude, 2, 4).trim());
            }
            Double latitudePart3 = 0d;
            if (!StrUtils.substring(latitude, 4, 5).trim().isEmpty()) {
                latitudePart3 = Double.parseDouble(StrUtils.substring(latitude, 4, 5).trim());
            }
            convertedLatitude = (latitudePart1 + (latitudePart2 + latitudePart3 / 10.0) / 60.0);
            // The quadrant code negates latitude for 2 and 3 and longitude for 1 and 3, so 0 keeps
            // both positive and 3 negates both.
            if (nsew.equals("2") || nsew.equals("3")) {
                convertedLatitude = -convertedLatitude;
            }

            Double longitudePart1 = 0d;
            if (!StrUtils.substring(longitude, 0, 3).trim().isEmpty()) {
                longitudePart1 = Double.parseDouble(StrUtils.substring(longitude, 0, 3).trim());
            }
            Double longitudePart2 = 0d;
            if (!StrUtils.substring(longitude, 3, 5).trim().isEmpty()) {
                longitudePart2 = Double.parseDouble(StrUtils.substring(longitude, 3, 5).trim());
            }
            Double longitudePart3 = 0d;
            if (!StrUtils.substring(longitude, 5, 6).trim().isEmpty()) {
                longitudePart3 = Double.parseDouble(StrUtils.substring(longitude, 5, 6).trim());
            }
            convertedLongitude = (longitudePart1 + (longitudePart2 + longitudePart3 / 10.0) / 60.0);
            if (nsew.equals("1") || nsew.equals("3")) {
                convertedLongitude = -convertedLongitude;
            }
        }

        Double distanceNM = null;
        // Distance is stored in tenths, so "123" gives 12.3; a non-numeric value leaves it null
        // instead of throwing.
        if (!distance.trim().isEmpty()) {
            try {
                distanceNM = Integer.parseInt(distance.trim()) / 10.0;
            } catch (NumberFormatException ex) {
                distanceNM = null;
            }
        }
        String sOpening = trawlOpening.trim();
        String sDoorSpread = doorDistance.trim();
        String sWirelength = wireLength.trim();

        fishstation.setSystem(system);
        fishstation.setArea(area);
        fishstation.setLocation(location);

        setBottomDepth(fishstation);
        setMaxFishingDepth(fishstation);
        setMinFishingDepth(fishstation);
        setEquipmentCount(fishstation);
        // For passive gear the gear number column is a power-of-ten multiplier used by
        // setEquipmentCount, so it is not stored as an equipment number.
        if (!isPassiveGear()) {
            setEquipmentNumber(fishstation);
        }
        setDirection(fishstation);
        setSpeedEquipment(fishstation);
        
        // The opening is in tenths unless it is 100 or more and the gear is one of the
        // isKolmuleTrawl codes: "95" gives 9.5, "150" gives 15.0 for other gear and 150.0 for a
        // listed code.
        if (!sOpening.isEmpty()) {
            double trawlOpeningDouble = Double.parseDouble(sOpening);
            if(trawlOpeningDouble<100 || !isKolmuleTrawl(equipmentVO)){
               trawlOpeningDouble=trawlOpeningDouble/10;
            }
            fishstation.setTrawlOpening(trawlOpeningDouble);
        }
        // Both standard deviations are in tenths, so "25" gives 2.5; the door spread itself is
        // stored as read.
        Double trawlopnSD =Conversion.safeStringtoDoubleNULL(stdTrawlOpening);
        if(trawlopnSD!=null){
            trawlopnSD=trawlopnSD/10.0;
        }
        fishstation.setTrawlStdOpening(trawlopnSD);

        if (!sDoorSpread.isEmpty()) {
            fishstation.setTrawlDoorSpread(Double.parseDouble(sDoorSpread));
        }
        Double doorSpreadSD = Conversion.safeStringtoDoubleNULL(stdDoorDistance);
        if(doorSpreadSD!=null){
            doorSpreadSD=doorSpreadSD/10.0;
        }
        fishstation.setTrawlStdDoorSpread(doorSpreadSD);
        if (!sWirelength.isEmpty()) {
            fishstation.setWireLength(Integer.parseInt(sWirelength));
        }
        if (distanceNM != null) {
            fishstation.setDistance(distanceNM);
        }

        fishstation.setLatitudeStart(convertedLatitude);
        fishstation.setLongitudeStart(convertedLongitude);
        // Catch number and serial number both take the series number; doesFishstationExist later
        // looks the record up by that catch number and the year.
        fishstation.setYear(getYear());
        fishstation.setSerialNo(getSeriesNo());
        fishstation.setCatchNumber(getSeriesNo());
        fishstation.setStationNo(getStationNo());

    }
 
    boolean isPassiveGear(){
            // Passive gear means a non-blank trimmed gear code starting with one of the five
            // listed two-digit prefixes.
            return (!fishingGearCode.trim().isEmpty() && 
                   (fishingGearCode.trim().startsWith("40") ||
                    fishingGearCode.trim().startsWith("41") ||
                    fishingGearCode.trim().startsWith("43") ||
                    fishingGearCode.trim().startsWith("51") ||
                    fishingGearCode.trim().startsWith("53")));

    }
    
    
    /**
     * Reads the same columns as startLog from the raw line as HHmm, so "1230" gives 12 + 30 / 60 =
     * 12.5 hours; a blank hour or minute part counts as zero.
     */
    private void setSoakTime(FishstationBO fishstation) {
        if (startLog.trim().isEmpty()) {
            return;
        }

        // "9999" is compared with the untrimmed field and maps to a fixed soak time of 100.0
        // hours.
        if ("9999".equals(startLog)) {
            fishstation.setSoaktime(100.0);
        } else {
            String hours = getStr().substring(65, 67);
            String minutes = getStr().substring(67, 69);
            Integer ihours = 0;
            if (!hours.trim().isEmpty()) {
                ihours = Integer.parseInt(hours.trim());
            }
            Integer iminutes = 0;
            if (!minutes.trim().isEmpty()) {
                iminutes = Integer.parseInt(minutes.trim());
            }
            Double decimalHours = iminutes / 60d;
            Double totalHours = ihours + decimalHours;
            fishstation.setSoaktime(totalHours);
        }
    }

    /**
     * Speed is in tenths, so "35" gives 3.5; a blank or non-numeric value throws
     * NumberFormatException, which is caught and leaves the speed null.
     */
    private void setSpeedEquipment(FishstationBO fishstation) {
        Double speedEquipment;
        try {
            speedEquipment = Double.parseDouble(speed);
            speedEquipment = speedEquipment / 10.0;
        } catch (NumberFormatException nfe) {
            speedEquipment = null;
        }
        fishstation.setSpeedEquipment(speedEquipment);
    }

    /**
     * Direction is given in tens of degrees: "09" gives 90 and "00" is read as 36, giving 360, so
     * north is stored as 360 rather than 0. Blank or non-numeric input gives null.
     */
    private void setDirection(FishstationBO fishstation) {
        Integer intDirection;
        try {
            intDirection = Integer.parseInt(direction.trim());
            if (intDirection == 0) {
                intDirection = intDirection+36;
            }
            intDirection = intDirection * 10;
        } catch (NumberFormatException nfe) {
            intDirection = null;
        }
        fishstation.setDirectionGps(intDirection!=null?Double.valueOf(intDirection):null);
    }

    
    
    /**
     * For passive gear, gear number 1 to 4 multiplies the count by 10 to 10000, so count 5 with
     * gear number "2" gives 500; any other gear number, and all non-passive gear, keep factor 1. A
     * blank or unparseable count leaves the count unset.
     */
    private void setEquipmentCount(FishstationBO fishstation) {
        Integer equipmentCount=null;
        if (!noOfFishingGear.trim().isEmpty()) {
            equipmentCount= Conversion.safeStringtoIntegerNULL(noOfFishingGear.trim());
        }
        Integer factor=1;
        if (isPassiveGear()) {
            if (fishingGearNo.trim().equals("1")) {
                factor=10;
            } else if (fishingGearNo.trim().equals("2")) {
                factor=100;
            } else if (fishingGearNo.trim().equals("3")) {
                factor=1000;
            } else if (fishingGearNo.trim().equals("4")) {
                factor=10000;
            }
        }
        if(equipmentCount!=null){
            equipmentCount = equipmentCount*factor;
            fishstation.setEquipmentCount(equipmentCount);
        }
    }

    /**
     * Puts the stop clock time on the date of startDate and moves it one day forward when that
     * falls before the start: start 23:30 with stop "0045" gives 00:45 on the next day.
     */
    private void setStopDate(Date startDate, FishstationBO fishstation) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        String paddedStopTime = StrUtils.leftPad(stopTime.trim(), 4, '0');
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(paddedStopTime.substring(0, 2).trim()));
        cal.set(Calendar.MINUTE, Integer.parseInt(paddedStopTime.substring(2)));
        if (cal.getTime().before(startDate)) {
            //Change todate if across midnight day
            cal.add(Calendar.DATE, 1);
        }
        fishstation.setStopDate(cal.getTime());
    }

    /**
     * Create new mission
      MissionType
TYPE	DESCRIPTION
1    	Fishery-independent data collection (Acoustic cruises)
2  	Commercial fishery
3  	Other commercial fishery
4  	Multispecies cruises
6  	Fishery-independent data collection (Young acoustic cruises)
7  	Cruises by chartered commercial vessel
9  	Cruises by the research vessel "GEO"
10 	Cruises by the research vessel "JOHAN HJORT"
11 	Others cruises
12 	CSRIV
13  	Cruises by the research vessel "Loop"

     * 
     * @param missionType
     * @param startDate
     * @param platformcodevo
     * @param mission
     * @param fishstation
     * @param shipcode
     * @return
     * @throws SPDStorageException
     * @throws SyncDataException 
     */
    private MissionVO createNewMission(int missionType, Date startDate, PlatformcodeVO platformcodevo, MissionVO mission, FishstationBO fishstation, Integer shipcode) throws SPDStorageException, SyncDataException {
        // Mission type 4 cannot be created automatically and raises SyncDataException; all other
        // types get a new mission keyed by type, start year, platform and the number 99.
        if (missionType != 4) {
            Calendar cal = new GregorianCalendar();
            cal.setTime(startDate);
            int startYear = cal.get(Calendar.YEAR);
            // A missing platform is only logged and recorded; the mission is still requested from
            // storage with a null platform.
            if(platformcodevo.getPlatform()==null){
                LOGGER.log(Level.WARNING, " Get platform is null {0} {1}",  new Object[] {platformcodevo.getId_platform(), getShip()});
                setLevelInfo("Get platform is null "+ platformcodevo.getId_platform()+":"+ getShip()+":");
            }
            mission = storage.createNewMissionByKey(missionType, startYear, platformcodevo.getPlatform(), 99);
            mission.init();
            // The new mission spans the whole start year: all fields are set before getTime
            // resolves them, giving 1 January 00:00:00.000 to 31 December 23:59:59.999.
            cal.set(Calendar.DATE, cal.getMinimum(Calendar.DATE));
            cal.set(Calendar.MONTH, cal.getMinimum(Calendar.MONTH));
            cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
            cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
            cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
            mission.setStart_time(cal.getTime());
            cal.set(Calendar.DATE, cal.getMaximum(Calendar.DATE));
            cal.set(Calendar.MONTH, cal.getMaximum(Calendar.MONTH));
            cal.set(Calendar.HOUR_OF_DAY, cal.getMaximum(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, cal.getMaximum(Calendar.MINUTE));
            cal.set(Calendar.SECOND, cal.getMaximum(Calendar.SECOND));
            cal.set(Calendar.MILLISECOND, cal.getMaximum(Calendar.MILLISECOND));
            mission.setStop_time(cal.getTime());
            // Unlike the lookup probe in convert, which uses status code 4 only here, a created
            // mission takes the MISSION_STATUS element for code 4.
            UdpListelementVO missionStatus = getudpelement("MISSION_STATUS", "4", startDate);
            mission.setId_udp_missionstatus(missionStatus!=null?missionStatus.getId():"xxx");
            storage.insertNewMission(mission);
            // Set only after the insert returns, so a failing insert leaves insertedMission false.
            insertedMission=true;
            fishstation.setMissionCode(storage.getMissionCode(mission));
        } else {
            throw new SyncDataException("Mission not found. Mission type:" + missionType + ", shipcode:" + shipcode + ", ship:" + getShip() + ", serial no:" + getSeriesNo() + ", " + startDate);
        }
        return mission;
    }

    /**
     * Uses the first of the found missions and reports multiple missions or a missing mission status.
     * @param mission
     * @param missionVOs
     * @param fishstation
     * @return 
     */
    private MissionVO checkIfMultipleMissionsAndMissionStatus(MissionVO mission, Collection missionVOs, FishstationBO fishstation) {
        // Which mission counts as first depends on the iteration order of the collection storage
        // returns.
        mission=(MissionVO) missionVOs.toArray()[0];
        fishstation.setMissionCode(storage.getMissionCode(mission));
        if (missionVOs.size() > 1) {
            setLevelInfo("More than one mission found, using "+fishstation.getMissionCode()+":");
        }
        if (mission.getId_udp_missionstatus()==null) {
            setLevelInfo("Mission status for "+fishstation.getMissionCode()+ " is not set :");
        }
        return mission;
    }

    /**
     * @param startDate
     * @param mission
     * @param station
     * @return
     */
    private StationVO getStation(Date startDate, MissionVO mission, StationVO station) {
        // Queries the hub station by mission id, the station start date and the unpadded station
        // number; with no station number or no match, the station argument (null from convert) is
        // returned.
        if(getStationNo()==null)return null;
        Map<String, Object> myStationMap=new HashMap();
        myStationMap.put("h_thedate", startDate );
        myStationMap.put( "h_id_h_mission",  mission.getId() );
        myStationMap.put("h_stationnumber",  Integer.toString(getStationNo()));
        List stationlist = storage.getStationByMissionDateAndStationNumber(myStationMap);
        if (stationlist.size() > 0) {
            station = (StationVO) stationlist.get(0);
        }
        return station;
    }

    /**
     * Get platform for the ship of this station.
     * Platform code systems used: 1, 4 (ship prefixed with the nation IOC code)
     * and 76 (special code for unspecified ships).
     * Returns null when the ship is empty or the ship code is not handled.
     * 
     * shipCode
    ShipCode            EngCode,NorDescription
1             ,Fishing vessel Norwegian
3             ,Cargo vessel Norwegian
4             ,Fishing vessel foreign
5             ,Military vessel Norwegian
6             ,Research vessel Norwegian
8             ,Fisheries protection vessel Norwegian
9             ,Aircraft Norwegian
     * @param startDate
     * @param shipcode
     * @param nation
     * @return 
     */
    private PlatformcodeVO getPlatformCodeVO(Date startDate, Integer shipcode, NationVO nation) {
        // A blank ship returns null before the switch, so convert then fails with "Ship/mission
        // not found" and update keeps the mission platform unchanged.
        if (getShip().trim().isEmpty()) {
            return null;
        }
        PlatformcodeVO askPlatformcode;
        // The probe carries the trimmed ship code and the start date as both first and last valid
        // date, and the ship code chooses the platform code system it is looked up in.
        PlatformcodeVO platformcodevo=new PlatformcodeVO();
        platformcodevo.setFirstvaliddate(startDate);
        platformcodevo.setLastvaliddate(startDate);
        platformcodevo.setPlatformcode(getShip().trim());
        // shipcode is unboxed by the switch, so a null ship code throws NullPointerException; ship
        // code 7 and any code without a case give null.
        switch(shipcode){
            case 1:     if(getShip().trim().isEmpty()){
                        askPlatformcode=platformcodevo;
                        platformcodevo.setPlatformcode("Ikke navngitte skip i kommersielt fiske");
                        askPlatformcode.setPlatformcodesys(76);
                        platformcodevo=storage.getplatform(platformcodevo);
                    }else{
                        platformcodevo.setPlatformcodesys(1);
                        platformcodevo=storage.getplatform(platformcodevo);
                    }
                    break;
            case 3:    platformcodevo.setPlatformcodesys(1);
                       platformcodevo=storage.getplatform(platformcodevo);
                       break;
            // Foreign fishing vessels are looked up with the nation IOC code prepended to the ship
            // code, in platform code system 4.
            case 4:    if(nation!=null && nation.getNationioc()!=null){
                           platformcodevo.setPlatformcode(nation.getNationioc().concat(getShip().trim()));
                       }
                       platformcodevo.setPlatformcodesys(4);
                       platformcodevo=storage.getplatform(platformcodevo);
                       break;        
            case 5:    if(getShip().trim().isEmpty()){
                        platformcodevo.setPlatformcode("Uspesifisert Norsk skip");
                        platformcodevo.setPlatformcodesys(76);
                        platformcodevo=storage.getplatform(platformcodevo);
                    }else{
                        platformcodevo.setPlatformcodesys(1);
                        platformcodevo=storage.getplatform(platformcodevo);
                    }
                    break;        
            case 6:    if(getShip().trim().isEmpty()){
                        platformcodevo.setPlatformcode("Uspesifisert Norsk skip");
                        platformcodevo.setPlatformcodesys(76);
                        platformcodevo=storage.getplatform(platformcodevo);
                    }else{
                        platformcodevo.setPlatformcodesys(1);
                        platformcodevo=storage.getplatform(platformcodevo);
                    }
                    break;
            case 7:    platformcodevo=null;            
                       break;
                       
            // Ship code 8 is tried in code system 76 first and only falls back to system 1 when
            // that finds nothing.
            case 8:    askPlatformcode=platformcodevo;
                       if(getShip().trim().isEmpty()){
                        askPlatformcode.setPlatformcode("Uspesifisert Norsk skip");
                    }
                    askPlatformcode.setPlatformcodesys(76);
                    platformcodevo=storage.getplatform(askPlatformcode);
                    if(platformcodevo==null){
                       askPlatformcode.setPlatformcodesys(1);
                       platformcodevo=storage.getplatform(askPlatformcode);
                    }
                       break;           
            case 9:    platformcodevo.setPlatformcodesys(1);
                       platformcodevo=storage.getplatform(platformcodevo);
                       break;               
            default:   platformcodevo=null;
                       break;
        }
        
        return platformcodevo;
    }

    private void setPlatformCodesys(Integer shipcode, FishstationBO fishstation) {

            // Only ship codes 1, 3, 6 and 9 get code system 1 and 4 gets system 4; any other code
            // leaves the system unset on the fishstation.
            if(shipcode.equals(1) || shipcode.equals(3) || shipcode.equals(6) || shipcode.equals(9)){
                fishstation.setPlatformcodesys(1);
            } else if(shipcode.equals(4)){
                fishstation.setPlatformcodesys(4);
            }

    }

    private void setFishAmountAndDistribution(FishstationBO fishstation, Collection<UdpValueVO> udpValues) {
         /**
          * distribution:ok
          code:COMMON
          nor_description:Forekomst i overveiende del
          eng_description:A few/common
          user_edited:0
          additionalinfo:
          amount
          code:LARGE
          nor_description:Meget store mengder
          eng_description:Large
          user_edited:0
          additionalinfo:
          */

        if(this.specialCode==null || this.specialCode.trim().isEmpty() || specialCode.length()!=2)return;
        String fishAmount = specialCode.substring(0,1);
        String fishDistribution = specialCode.substring(1,2);
          
        // The UDP list lookups use the start date, or the stop date when the SPD date was taken as
        // a stop date.
        Date fishstationDate = fishstation.getStartDate()!=null?fishstation.getStartDate():fishstation.getStopDate();
        if (!fishAmount.trim().isEmpty()) {
            VobjectPropertyVO vobjectp=storage.getFishAmountVobjectProperty();                   
            if (vobjectp!=null) {
                UdpValueVO udpValueVO = new UdpValueVO(FishstationVO.class);
                udpValueVO.init();
                // The value points at the fishstation VO id, so this must run after
                // doesFishstationExist has copied in an existing id and after init for a new
                // record, as both callers do.
                udpValueVO.setIdGuid(fishstation.getFishstationVO().getId());
                UdpListelementVO udpListElement = getudpelement("Fiskemengde", fishAmount.trim(),fishstationDate);
                udpValueVO.setValueUdpListGuid(udpListElement.getId());
                udpValueVO.setIdVObjectProperty(vobjectp.getId());
                udpValues.add(udpValueVO);
            }
        }
        if (!fishDistribution.trim().isEmpty()) {
            VobjectPropertyVO vobjectp=storage.getFishDistributionVobjectProperty();
            if (vobjectp!=null) {
                UdpValueVO udpValueVO = new UdpValueVO(FishstationVO.class);
                udpValueVO.init();
                udpValueVO.setIdGuid(fishstation.getFishstationVO().getId());
                UdpListelementVO udpListElement = getudpelement("Fiskefordeling", fishDistribution.trim(),fishstationDate);
                udpValueVO.setValueUdpListGuid(udpListElement.getId());
                udpValueVO.setIdVObjectProperty(vobjectp.getId());
                udpValues.add(udpValueVO);
            }
        }
    }

    /**
     * Matches by catch number (the series number) and year only. When the object has no database
     * access the station is treated as new.
     */
    private Boolean doesFishstationExist(FishstationBO fishstation) throws DataAlreadyExistsException, SPDStorageException {
        Boolean exists;
        FishstationVO askFishstation=new FishstationVO();
        askFishstation.setCatchNumber(getSeriesNo());
        askFishstation.setYear(getYear());
        if(this.isDbAccess()){
            askFishstation=this.storage.checkIfFishstationExists(askFishstation);
        }else{
            askFishstation=null;
        }
        if(askFishstation==null){
            exists=false;
        }else{
            //Update automatic generated first fishstation record
            fishstation.getFishstationVO().setId(askFishstation.getId());
            fishstation.getFishstationVO().setOriginal(askFishstation.getOriginal());
            fishstation.getFishstationVO().setLast_edited(askFishstation.getLast_edited());
            fishstation.getFishstationVO().setComment(askFishstation.getComment());
            exists = true;
        }
        return exists;
    }

    /**
     * The single depth column is stored as both start and stop bottom depth; blank or non-numeric
     * input gives null for both.
     */
    private void setBottomDepth(FishstationBO fishstation) {
        Double myBottomDepth;
        try {
            myBottomDepth = Double.parseDouble(bottomDepth.trim());
        } catch (NumberFormatException nfe) {
            myBottomDepth=null;
        }
        fishstation.setBottomDepthStart(myBottomDepth);
        fishstation.setBottomDepthStop(myBottomDepth);
    }

    private void setEquipmentNumber(FishstationBO fishstation) {
        if (!fishingGearNo.trim().isEmpty()) {
            fishstation.setEquipmentNo(Conversion.safeStringtoIntegerNULL(fishingGearNo.trim()));
        }
    }

    private void setMaxFishingDepth(FishstationBO fishstation) {
        // Unlike bottom depth, a non-blank value that is not numeric throws NumberFormatException
        // out of initializeFishstation.
        if (!maxFishingDepth.trim().isEmpty()) {
            fishstation.setFishingDepthMax(Double.parseDouble(maxFishingDepth.trim()));
        }
    }

    private void setMinFishingDepth(FishstationBO fishstation) {
        if (!minFishingDepth.trim().isEmpty()) {
            fishstation.setFishingDepthMin(Double.parseDouble(minFishingDepth.trim()));
        }
    }

    /**
     * The start log is in tenths, so "1234" gives 123.4; a blank or non-numeric field gives null.
     */
    private void setLogStart(FishstationBO fishstation) {
        Double logStart;
        try {
            logStart = Integer.parseInt(startLog.trim()) / 10.0;
        } catch (NumberFormatException nfe) {
            logStart = null;
        }
        fishstation.setLogStart(logStart);
    }

    /**
     * 
     * @param fishstation
     * @param exists
     * @param udpValues
     * @throws SPDStorageException
     * @throws DataAlreadyExistsException
     * @throws Exception 
     */
    private void insertOrUpdateFishStationAndUDPValues(FishstationBO fishstation, Boolean exists, Collection<UdpValueVO> udpValues, Boolean skipIfExist) throws SPDStorageException, DataAlreadyExistsException, Exception {
        FishstationVO fishstationVO = fishstation.getFishstationVO();
        if (!exists) {
            storage.insertFishStation(fishstationVO);
            if (!udpValues.isEmpty()) {
                storage.insertUDPValues(udpValues);
            }
        } else if (exists && !skipIfExist) {
            storage.updateFishStation(fishstationVO);
            storage.replaceUdpValuesByGuid(fishstationVO, udpValues);
        } else if (exists && skipIfExist) {
            throw new DataAlreadyExistsException("Fishstation exists : " + fishstation.getMissionCode() + ", serial_no : " + getSeriesNo());
        }    
    
    }
    
    /**
     * 
     * @param fishstation
     * @param exists
     * @param udpValues
     * @throws SPDStorageException
     * @throws DataAlreadyExistsException
     * @throws Exception 
     */
    private void insertOrUpdateFishStationAndUDPValues(FishstationBO fishstation, Boolean exists, Collection<UdpValueVO> udpValues, boolean skipIfExist, boolean insertOnlyNoneExisting) throws SPDStorageException, DataAlreadyExistsException, Exception {
        FishstationVO fishstationVO = fishstation.getFishstationVO();
        if (!exists) {
            fishstationVO.init();
            storage.insertFishStation(fishstationVO);
            if (!udpValues.isEmpty()) {
                storage.insertUDPValues(udpValues);
            }
        } else if (exists && !insertOnlyNoneExisting && !skipIfExist) {
            storage.updateFishStation(fishstationVO);
            storage.replaceUdpValuesByGuid(fishstationVO, udpValues);
        } else if (exists && skipIfExist && !insertOnlyNoneExisting) {
            throw new DataAlreadyExistsException("Fishstation exists : " + fishstation.getMissionCode() + ", serial_no : " + getSeriesNo());
        }    
    
    }
    
    
    /**
     * A mission without platform takes the station's platform. A matching platform is used as is.
     * A different platform is accepted for serials 40000 to 48999 and 50000 to 51999, or when
     * storage allows station platforms without the check; any other mismatch, such as serial
     * 30000, throws SyncDataException.
     */
    private void setPlatform(MissionVO mission, PlatformcodeVO platformcodevo, FishstationBO fishstation, Integer shipcode, Date startDate) throws SyncDataException {
        if(mission.getId_platform()==null){
            mission.setId_platform(platformcodevo.getId_platform());
            fishstation.setIdPlatform(platformcodevo.getId_platform());
        }else if(mission.getId_platform().equals(platformcodevo.getId_platform())){
            fishstation.setIdPlatform(mission.getId_platform());
        }else{            
            if(!storage.useStationPlatformWihtoutCheckingSerialNumbersFirst() && ((getSeriesNo()<50000 || getSeriesNo()>51999) && (getSeriesNo()<40000 || getSeriesNo()>48999))){
                throw new SyncDataException("Platform mismatch " + shipcode + ", " + getShip() + ", " + getSeriesNo() + ", " + startDate + ", "+platformcodevo.getPlatformcode());
            }else{
                // use platform from file prepared as id
                fishstation.setIdPlatform(platformcodevo.getId_platform());
            }
        }        
    
    }



    /**
     * The mission type id is set on the mission only when it is missing, so an existing mission
     * type is never overwritten; the computed type is returned either way for the platform checks
     * in update.
     */
    private int setMissionType(Integer shipcode, MissionVO mission) {
        int missionType=getMissionType(shipcode, getSeriesNo());
        if (mission.getId_missiontype()==null) {
            mission.setId_missiontype(storage.getIDMissionType(missionType));
        }
        return missionType;
    }

    /**
     * Find station in mission
     * @param mission
     * @param station
     * @return 
     */
    private StationVO findStation(MissionVO mission, StationVO station) {
        // Unlike getStation, matches on mission id and the station number zero-padded to three
        // digits within the nmdbiotic database, so station 7 is sent as "007"; the date is not
        // used.
        if(getStationNo()==null)return null;
        Map<String, Object> myStationMap=new HashMap();
        myStationMap.put("h_database", "nmdbiotic" );
        myStationMap.put( "h_id_m_mission",  mission.getId() );
        myStationMap.put("h_stationnumber",  StringUtils.leftPad(Integer.toString(getStationNo()),3,'0'));
        List stationlist = storage.getStationsByMissionStationNumberAndDatabase(myStationMap);
        if(stationlist.size()>0){
            station=(StationVO) stationlist.get(0);
        }
        return station;
    }

    
}
