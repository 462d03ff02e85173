/*
 * Supplies mission-level behaviour to the entry framework. A new fish station under a mission gets
 * defaults chosen by the mission type code, including the next serial number after the mission's
 * current maximum. Derived fields such as the display name, serial range, call signal, platform
 * name and type name are computed here by reading the mission through MissionLBO, and any other
 * field is passed to the item itself. Writes reach the superclass after a year check that can only
 * raise an error dialog.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.guibase.dialogs.IMRMessage;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.bundle.SystemBundle;
import no.torteno.sea2data.system.nmdbio.lbo.FishStationLBO;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;

import org.openide.util.NbBundle;

public class MissionImpl extends LevelItemImpl {

    /**
     * Only fishstation children are handled, and only when the mission type has an integer code.
     * For type 2, 3, 4 or 5 the station gets the mission platform's key when its call signal is
     * non-empty, and its nation key when there is a nation. Type 15 gets fixed gear values
     * instead.
     */
    @Override
    public void onChildCreated(LevelItem item, LevelItem child, String subLevel) {
        if (subLevel.equals("fishstation")) {
            IMissionBO m = new MissionLBO(item);
            Integer mt = Ref.getCodeAsInt(m.getMissionType());
            if (mt != null) {
                IFishStationBO fs = new FishStationLBO(child);
                switch (mt) {
                    case 5:
                    case 4:
                    case 3:
                    case 2: {
                        IPlatformBO platform = m.getPlatform();
                        if (platform != null) {
                            if (!platform.getCallsignal().isEmpty()) {
                                fs.setPlatform(platform.getKey());
                            }
                            if (platform.getNation() != null) {
                                fs.setNation(platform.getNation().getKey());
                            }
                        }
                        break;
                    }
                    case 15: {  // Set default gear type and count
                        fs.setGear("3721");
                        fs.setGearCount(1);
                        break;
                    }
                }
                // The serial number is the highest serialno among the mission's fish stations plus
                // one, so a maximum of 41 gives 42; this runs after the type-specific defaults.
                if (mt != 16) {  // No automatic serial number for mission type 16
                    fs.setSerialNo(item.getFieldGroupValue("fishstation", "serialno", "max", "", "").intValue() + 1);
                }
            }
        }
    }

    /**
     * A branch that finds nothing falls through to item.getValueInternal(f). Examples are name
     * with a null type or number, or callsignal when the mission has no platform.
     */
    @Override
    public Object getValueInternal(LevelItem item, String f) {
        // item is the mission item

        if (f.equals("tag")) {
            return "coordinateprovider";
        }
        if (f.equals("description_tooltip")) {
            return item.getValueAsString("purpose");
        }
        if (f.equals("description")) {
            return item.getValueAsString("name");
        }
        if (f.equals("name")) {
            Integer mt = item.getValueAsIntegerNULL("missiontype");
            Integer p = item.getValueAsIntegerNULL("missionnumber");
            // For type 2 with number 7 and key K the result is "Tur 7 (K)". Type 1 maps listed
            // numbers to fixed labels, and an unlisted number breaks out to the same "Tur" form.
            // Types 9, 10, 11 and 13 give the "Levering" form, and any unlisted type gives
            // "Oppdrag <key>".
            if (mt != null && p != null) {
                switch (mt) {
                    case 1:
                        switch (p) {
                            case 10:
                                return "SILD'G03";
                            case 20:
                                return "SILD'G05";
                            case 30:
                                return "MAKRELL";
                            case 40:
                                return "HESTMAKRELL";
                            case 50:
                                return "KOLMULE";
                            case 60:
                                return "BRISLING";
                            case 70:
                                return "LODDE";
                            case 80:
                                return "LAKS";
                            case 90:
                                return "TOBIS";
                            case 100:
                                return "ØYEPÅL";
                            case 110:
                                return "SILD'G07";
                            case 900:
                                return "REF-FLÅTEN";
                            case 950:
                                return "ANNET";
                            case 960:
                                return "MAKRELLSTØRJE";
                            case 970:
                                return "STRIPET PELAMIDE";
                        }
                        break;
                    case 2:
                    case 3:
                        break;
                    case 4:
                    case 5:
                        String cruise = item.getValueAsString("cruise");
                        // An empty cruise code has no break, so control runs on into default and
                        // the name becomes "Oppdrag <key>".
                        if (!cruise.isEmpty()) {
                            return "Tokt " + cruise + " (" + item.getKey() + ")";
                        }
                    default:
                        return "Oppdrag " + item.getKey();
                    case 9:
                    case 10:
                    case 11:
                    case 13:
                        return "Levering " + p + " (" + item.getKey() + ")";
                }
                return "Tur " + p + " (" + item.getKey() + ")";
            }
        } else if (f.equals("minserialno")) {
            // These are the lowest and highest serialno over the mission's fish stations, returned
            // as ints.
            return  item.getFieldGroupValue("fishstation", "serialno", "min", "", "").intValue();
        } else if (f.equals("maxserialno")) {
            return  item.getFieldGroupValue("fishstation", "serialno", "max", "", "").intValue();
        } else  if (f.equals("callsignal")) {
            IMissionBO m = LBOUtils.check(new MissionLBO(item));
            if (m.getPlatform() != null) {
                return m.getPlatform().getCallsignal();
            }
        } else  if (f.equals("platformname")) {
            IMissionBO m = LBOUtils.check(new MissionLBO(item));
            if (m.getPlatform() != null) {
                // The platform is cast to BaseLBO to reach its level item, whose list description
                // serves as the name.
                return ((BaseLBO)m.getPlatform()).getItem().getDescription("list");
            }
        } else  if (f.equals("missiontypename")) {
            IMissionBO m = LBOUtils.check(new MissionLBO(item));
            
            if (m.getMissionType() != null) {
                return m.getMissionType().getDescription();
            }
        }
        return item.getValueInternal(f);
    }

    /**
     * Deletion is allowed only when the system area runs standalone.
     */
    @Override
    public boolean canDelete(LevelItem li) {
        return ((NMDBIOSystemArea) li.getSystemArea()).isStandAlone();
    }
    
    /**
     * Import may duplicate every child level except missionlog.
     */
    @Override
    public boolean allowDuplicatesOnImport(LevelItem li, String subLevel) {
        return !subLevel.equals("missionlog");
    }
    /**
     * The check runs only when the framework is not silent and a value is given, and year values
     * must be Integers. A mismatch only shows a dialog, because super.setValueInternal at the end
     * stores the value regardless.
     */
    @Override
    public void setValueInternal(LevelItem item, String f, Object value) {
        // level, field, value
        IMissionBO m = new MissionLBO(item);
        if (!item.getEf().isSilent() && value != null ) {
            switch (f) {
                case "year":
                    Integer yr = (Integer)value;
                    if (m.getStartDate() != null && m.getStopDate() != null) {
                        Integer startyear = IMRdate.getYear(m.getStartDate(), true);
                        Integer stopyear = IMRdate.getYear(m.getStopDate(), true);
                        // Both dates must be present, and the year must equal both of them. For
                        // example, year 2020 with a start in 2019 and a stop in 2020 shows the
                        // dialog.
                        if (!yr.equals(startyear) || !yr.equals(stopyear)) {
                            IMRMessage.showErrorDialog(NbBundle.getMessage(SystemBundle.class, "YEAR_ERROR", yr, startyear, stopyear));
                        }
                    }
                    // Only the first fish station in the list is compared.
                    if (m.getFishStations().size() > 0) {
                        IFishStationBO fs = m.getFishStations().get(0);
                        if (fs.getStartDate() != null) {
                            Integer fsyear = IMRdate.getYear(fs.getStartDate(), true);
                            if (!yr.equals(fsyear)) {
                                IMRMessage.showErrorDialog(NbBundle.getMessage(SystemBundle.class, "YEAR_ERROR_STATIONS", yr, fsyear));
                            }
                        }
                    }
                    break;
            }
        }
        
        super.setValueInternal(item, f, value);
    }
}
