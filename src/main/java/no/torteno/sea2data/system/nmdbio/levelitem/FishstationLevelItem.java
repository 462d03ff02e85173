/*
 * Binds a fish-station value object to the entry framework as a level item whose catch samples are
 * child items, translating framework field names to value-object properties. Writes pass through
 * setValueInternal, which adjusts serial numbers, merges separate date and time fields into one
 * stored Date, and keeps unknown-hour flags that getValueInternal reads back to hide times. A year
 * plus serial number must be unique. When the parent mission's type code is 16 and the framework
 * is not silent, a clash offers to jump to the other mission. Both onBeforeSave and save refuse a
 * clashing record before delegating to the base save.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.biotic.db.ISPBiotic;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemSaveException;
import no.torteno.sea2data.guibase.entryframework.LevelItemSaveNotify;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.ImrSort;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.mission.db.IMissionDataProvider;
import no.torteno.sea2data.mission.vo.CruiseMissionVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.ISPReference;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

import org.openide.util.Lookup;

public class FishstationLevelItem extends BaseVOLevelItem
{

    /**
     * Builds the base item with one child level, catchsample, backed by SampleVO and
     * CatchSampleLevelItem, and a flat list of alternating framework field names and value-object
     * property names. Both startdate and starttime map to startDate (likewise for stop), so a date
     * and its time of day share one property. The year is then copied from the provider's year
     * value into the value object.
     */
    @SuppressWarnings("unchecked")
    public FishstationLevelItem(ILevelItemProvider provider, Level level,
            Object object) {
        super(provider, level, object,
                MapHelper.mapOf("catchsample", new Class[]{SampleVO.class, CatchSampleLevelItem.class}),
                MapHelper.mapOf("serialno", "catchNumber", "station", "stationNo",
                "serialno", "serialNo", "nation", "idNation", "platform", "idPlatform",
                "stationtype", "idStationtype", "year", "year",
                "startdate", "startDate", "starttime", "startDate",
                "stopdate", "stopDate", "stoptime", "stopDate",
                "latitudestart", "latitudeStart", "longitudestart", "longitudeStart",
                "latitudeend", "latitudeEnd", "longitudeend", "longitudeEnd",
                "startlog", "logStart", "stoplog", "logStop",
                "soaktime", "soaktime",
                "distance", "distance",
                "gearspeed", "speedEquipment", "direction", "directionGps",
                "location", "location", "system", "system", "area", "area",
                "gear", "idEquipment", "gearno", "equipmentNo", "gearcount", "equipmentCount",
                "gearcondition", "idGearcondition",
                "wirelength", "wireLength",
                "trawlopening", "trawlOpening", "trawlopeningsd", "trawlStdOpening",
                "doorspread", "trawlDoorSpread", "doorspreadsd", "trawlStdDoorSpread",
                "bottomdepthstart", "bottomDepthStart", "bottomdepthstop", "bottomDepthStop",
                "fishingdepthmin", "fishingDepthMin", "fishingdepthmax", "fishingDepthMax",
                "fishingdepthmean", "depthGear",
                "trawlquality", "idTrawlQuality",
                "tripno", "tripNo",
                "comment", "comment",
                "fishabundance", "FishAmount",
                "fishdistribution", "FishDistribution",
                "landingsite", "DeliveryPlace",
                "fishingground", "FishingGround",
                "dataquality", "idDataQuality",
                "countofvessels", "NumberOfGroundVessels",
                "haulvalidity", "HaulValidity",
                "flora", "Flora",
                "vegetationcover", "VegetationCover",
                "visibility", "Visibility",
                "fixedstation", "idFixedStation",
                "flowcount", "flowcount",
                "flowconst", "flowconst",
                "waterlevel", "waterlevel",
                "winddirection", "winddirection",
                "windspeed", "windspeed",
                "clouds", "clouds",
                "sea", "sea",
                "weather", "weather"));
        ((FishstationVO) object).setYear(((LevelItem) provider).getValueAsInteger("year"));
    }

    

 
    /**
     * True only for a positive serial number, so zero and the negative numbers stored for mission
     * type 16 give false.
     */
    @Override
    protected boolean avoidIndexError() {
        // Allow error on serialno
        Integer serialNo = getValueAsInteger("serialno");
        return serialNo > 0;
    }

    @Override
    public void setValueInternal(String f, Object value) {
        // The number is written to serialNo and catchNumber before any sign change below, so those
        // two get it as typed; only the value handed to the base setter at the end is negated.
        if (f.equals ("serialno"))
        {
            ((FishstationVO) getVo()).setSerialNo ((Integer) value);
            ((FishstationVO) getVo()).setCatchNumber ((Integer) value);
            if (value != null)
            {
                // The parent mission is read through a MissionLBO wrapper to get its type code and
                // year.
                IMissionBO m = new MissionLBO ((LevelItem) getParentProvider ());
                Integer mt = Ref.getCodeAsInt(m.getMissionType ());
                if (mt != null && mt == 16) // Mission type 16 stores serial numbers as negative values
                {
                     // Example: typing 25 or -25 gives ser = 25 and stores -25, while the
                     // duplicate check and the address below use the positive 25.
                     Integer ser = Math.abs((Integer) value);
                     value = -ser;
                     
                     // The prompt appears only when the mission has a year and the entry framework
                     // is not silent, so programmatic loads never open a dialog.
                     if (m.getYear() != null && !getEf().isSilent()) {
                     // Do a check of serial no
                     IMissionBO md = getDuplicateMissionForYearAndSerialNo ( m.getYear(), ser);
                     // Option 0 is the Yes button of a YES_NO dialog; choosing No keeps the entry
                     // as typed in this mission.
                     if (md != null)
                        if (0 == JOptionPane.showConfirmDialog (null, "\u00c5r/Serienr " + m.getYear () + "/" + ser + " er brukt i oppdrag " + md.toString () + ". Vil du bytte til dette oppdraget?", "Serienr er allerede lagt inn.", JOptionPane.YES_NO_OPTION))
                        {
                             NMDBIOSystemArea nmdbio = (NMDBIOSystemArea) getSystemArea();
                             // missionsStr is a comma-separated list of mission keys. The other
                             // mission is appended with a comma only when the list is non-empty,
                             // e.g. "" becomes "K2" and "K1" becomes "K1,K2". The framework is
                             // then reloaded so that the target address exists before navigation.
                             if (!nmdbio.getMissionsStr ().contains (md.getKey ()))
                             {
                                 nmdbio.setMissionsStr (nmdbio.getMissionsStr () + (nmdbio.getMissionsStr ().isEmpty () ? "": ",") + md.getKey ());
                                 nmdbio.getEf ().reLoad ();
                             }
                             // The address is the level name, a colon, the mission address, a
                             // slash and the positive serial number.
                             String adress = getLevel ().getLevelName () + ":" + md.getAdress () + "/" + ser;
                             nmdbio.getEf ().gotoAdress (adress);
                        }
                     }
                }
            }
        }
        
        // A new date keeps the stored time of day, which comes from the Date now held in the same
        // property. When the new value or the stored Date is null, the hour is flagged unknown
        // instead.
        if (f.equals("startdate") || f.equals("stopdate")) {
            Date time = (Date) super.getValueInternal(f);
            if (value == null || time == null) {
                if (f.equals("startdate")) {
                    ((FishstationVO) getVo()).setHourUnknownStartDate(true);
                } else if (f.equals("stopdate")) {
                    ((FishstationVO) getVo()).setHourUnknownStopDate(true);                    
                }    
            }
            if (value != null && time != null) {
                // encodeDate gets the date first and the time second, the same order used for the
                // time fields below.
                value = IMRdate.encodeDate((Date) value, time);
            }
        } else if (f.equals("starttime") || f.equals("stoptime")) {
            // The unknown-hour flag follows whether a time was given; clearing a time returns
            // early, leaving the stored Date untouched.
            if (f.equals("starttime")) {
                ((FishstationVO) getVo()).setHourUnknownStartDate(value == null);
            } else if (f.equals("stoptime")) {
                ((FishstationVO) getVo()).setHourUnknownStopDate(value == null);                
            }
            if (value == null) {
                return; // we are done, no date and no hour
            }
            // The date part comes from the Date already in the same property. A stop time with no
            // stop date takes the start property's Date, and failing that, today.
            Date date = (Date) super.getValueInternal(f);
            if (date == null) {
                if (f.equals("stoptime")) {
                    date = (Date) super.getValueInternal("starttime"); // default same day as start date
                }
                if (date == null) {
                    date = new Date(); // Default today                   
                }
            }
            value = IMRdate.encodeDate(date, (Date) value);

        } else if (f.equals("platform")) {
            // Choosing a platform also sets the SPD ship-code list element: the parent mission's
            // type code is mapped to a skip code, looked up in the SKIPSKODE_SPD list, and its id
            // stored on the value object.
            LevelItem mission = (LevelItem) getParentProvider();
            Integer missionType = mission.getValueAsInteger("missiontype");
            Integer skipCode = ISPBiotic.getSPDSkipKodeFromMissionType(missionType);
            String idSkipsKode = ISPReference.lookupUdpListelement("SKIPSKODE_SPD", skipCode.toString()).getId();
            ((FishstationVO) getVo()).setIdUdplistShipCodeSPD(idSkipsKode);
        }
        // Every field reaches the base setter with its possibly adjusted value, except a cleared
        // time, which returned above.
        super.setValueInternal(f, value);
    }    

    @Override
    public Object getValueInternal(String f) {
        // Times flagged unknown read as null even though startDate or stopDate still holds a Date,
        // so the time field shows empty while the date stays visible.
        if (f.equals("starttime")) {
            if (((FishstationVO)getVo()).getHourUnknownStartDate()){
                return null;
            }
        } else if (f.equals("stoptime")) {
            if (((FishstationVO)getVo()).getHourUnknownStopDate()){
                return null;
            }            
        }
        return super.getValueInternal(f);
    }
    
    @Override
    public void save(LevelItemSaveNotify notify) {
        // Looks up any fish station with the same year and serial number. A match whose id differs
        // from this record aborts the save, and the message names the cruise code, the mission
        // code when the mission is not a cruise, or nothing extra when the station or mission
        // cannot be loaded.
        Integer year = ((FishstationVO) getVo()).getYear();
        Integer serial_no = ((FishstationVO) getVo()).getSerialNo();
        if (year != null && serial_no != null) {
            String id = (String) ISP.queryForObject(FishstationVO.class, "getFishstationByYearAndSerialNo", MapHelper.mapOf("h_year", year, "h_serial_no", serial_no));
            if (id != null && !id.equals(getVo().getId())) {
                FishstationVO fs = new FishstationVO();
                fs.setId(id);
                fs = ISP.queryById(fs);
                String add = "";
                if (fs != null) {
                    MissionVO mv = new MissionVO();
                    mv.setId(fs.getIdMission());
                    mv = ISP.queryById(mv);
                    if (mv != null) {
                        CruiseMissionVO cm = new CruiseMissionVO(mv);
                        IMissionDataProvider missionDP = Lookup.getDefault().lookup(IMissionDataProvider.class);
                        // A null cruise result selects the mission-code wording.
                        cm = missionDP.getCruiseMissionByKey(cm);
                        if (cm != null) {
                          add = " p\u00e5 tokt " + cm.getCruisecode();
                        } else {
                            add = " i oppdrag " + missionDP.getMissionCode(mv);
                        }
                    }
                }
                throw new LevelItemSaveException("\u00c5r " + year + " med serienr. " + serial_no + " er i bruk" + add);
            }
        }
        // Reached when no other station matches, or when year or serial number is null.
        super.save(notify);
    }

    /**
     * Returns the other mission already holding this year and serial number, wrapped as a
     * MissionLBO. The result is null when this station has no mission id, an argument is null,
     * nothing matches, the match is this station's own mission, or the mission row cannot be
     * loaded.
     */
    private IMissionBO getDuplicateMissionForYearAndSerialNo ( Integer year, Integer serialNo)
    {
                String idM = ((FishstationVO) getVo()).getIdMission();
                if (idM != null && serialNo != null && year != null) {
                Map m = MapHelper.mapOf ("h_serialNo", serialNo, "h_year", year);
                String idMission = (String) ISP.queryForObject(FishstationVO.class, "getMissionBySerialNoAndYear", m);
                if (idMission != null && !idMission.isEmpty () && !idM.equals (idMission))
                {
                     
                      MissionVO mvo = new MissionVO ();
                      mvo.setId (idMission);
                      mvo = ISP.queryById (mvo);
                      if (mvo != null)
                      {
                          return new MissionLBO (((NMDBIOSystemArea) getSystemArea ()).getMissionlevelItem (mvo));
                      }
                 }   
               }
                return null;
    }
    
    @Override
    public void onBeforeSave() {
        // Only an edited serial number is rechecked here, so saving other changes is not blocked
        // by this step.
        if (isEdited ("serialno"))
        {
            Integer serialNo = ((FishstationVO) getVo()).getSerialNo();
            Integer year = ((FishstationVO) getVo()).getYear ();
            IMissionBO m = getDuplicateMissionForYearAndSerialNo (year, serialNo);
            if (m != null)
                throw new LevelItemSaveException ("Serienr " + serialNo + " er brukt i oppdrag " + m.toString () );
        }
        super.onBeforeSave();
    }

    
    
    /**
     * Catch-sample children are sorted in place with the lexical comparator; other sublevels keep
     * retrieval order, and the base hook is not called.
     */
    @Override
    protected void onLevelItemsRetrieved(String subLevel, List<LevelItem> levelItems) {
        if (subLevel.equals("catchsample")) {
            Collections.sort(levelItems, new ImrSort.LexicalComparator(true));
        } 
    }
    
    
}
