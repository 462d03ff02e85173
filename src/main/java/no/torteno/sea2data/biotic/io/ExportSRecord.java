/*
 * Builds one fixed-width text record for a fish station. The record starts with "S" and its fields
 * are appended one after another to a single StringBuilder. toSpdFormat drives the whole record.
 * It calls write helpers that each append one or a few padded fields, so the order of the calls
 * fixes every column position. Reference data comes from ISPDStorage and ISP lookups, and
 * one-character codes come from the caller's udpListValues map. The instance keeps a cache of
 * equipment codes across calls, so reusing one exporter for many stations saves repeated equipment
 * lookups.
 */
package no.torteno.sea2data.biotic.io;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import no.torteno.sea2data.biotic.db.ISPBiotic;
import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;

@Deprecated
public class ExportSRecord {

    /**
     * Keyed by equipment id and filled by getReferenceVal for as long as the instance lives. An id
     * whose equipment is not found is cached as "", so it is not queried again.
     */
    private final Map<String, String> refValue = new HashMap<>(); //Bufring av verdier slik at man slipper å hente igjen og igjen
    //Konstanter og tilleggsinfo for SPD format
    private static final int MAX_SOAK_TIME = 100; //Skrives ikke ut over 99 timer
    private static final int CALL_SIGNAL_CODE = 1;//5,6 første siffer (1=Kallesignal)
    private static final int IOC_NODC_CODE = 4;//5,6 annet siffer(4 = IOC-NODC-kode)
    private static final int SHIPNAME_CODE = 76;//5,6 annet siffer(76 = Skipsnavn)
    /**
     * In writeCountryAndPlatform, ship codes 1, 3, 6, 9 and 5 take the call-signal code, 8 takes
     * the ship-name code, and 4 takes the IOC-NODC code without its first two characters. Any
     * other numeric code gets a blank platform field.
     */
    private static final int COMMERSIAL_FISHING_CODE = 1;//Norsk kommersiell fiske   
    private static final int COMMERSIAL_OR_RENTED_CODE = 3;//Norsk kommersiell fiske på leieplass   
    private static final int UNKNOWN_RENTED_CODE = 6;//Leidd fartøy hvor bruker av fartøyet er ukjent   
    private static final int REFERENCE_FLEET_CODE = 9;//Referansefartøy/Kammerslede observatør    
    private static final int TOURISTFISHING_CODE = 8;//Turistfiske
    private static final int RESEARCHVESSEL_CODE = 4;//Forskningsfartøy    
    private static final int FREETIMEFISHING_CODE = 5;//Idrettsfiske
    private static final int OCEANHARVESTING_CODE = 7;//Havbeiting  

    private Integer getShipCode(ISPDStorage ispdStorage, MissionVO mission) {
        Integer missionType = ispdStorage.getMissionTypeFromMission(mission);
        return ISPBiotic.getSPDSkipKodeFromMissionType(missionType);
    }

    /**
     * Column layout depends only on the order of the appends below and the width passed to each
     * pad call. Inserting, removing or resizing a field shifts every later column. udpListValues
     * maps list-element ids to output codes; an id missing from the map gives null, which is
     * padded like any absent value. mission may be null and is then loaded by the station's
     * mission id.
     */
    public String toSpdFormat(ISPDStorage ispdStorage, MissionVO mission, FishstationVO fishstationVO, Map<String, String> udpListValues) {
        StringBuilder sb = new StringBuilder("S");
        // Drops the first digit of the year string, so 2019 becomes "019" in a three-wide field.
        sb.append(StrUtils.leftPad(fishstationVO.getYear() != null ? fishstationVO.getYear().toString().substring(1) : null, 3));
        // The mission must be known before writeCountryAndPlatform, because the ship-code fallback
        // reads the mission type from it.
        if (mission == null) {
            MissionVO askM = new MissionVO();
            askM.setId(fishstationVO.getIdMission());
            mission = ISP.queryById(askM);
        }

        writeCountryAndPlatform(ispdStorage, mission, fishstationVO, sb);

        Calendar cal_spd = null;

        // The date choice follows. A passive-gear station with a stop date and a missing or
        // hour-unknown start date takes its month and day from the stop date. Every other station
        // uses the start date, or the stop date when the start date is absent. Example: passive
        // gear, start hour unknown, stop on 5 March gives "0305".
        Boolean isPassiveGear = isPassiveGear(ispdStorage, fishstationVO);
        if ((fishstationVO.getStopDate() != null) && (fishstationVO.getStartDate() == null || fishstationVO.getHourUnknownStartDate()) && isPassiveGear) {
            cal_spd = Calendar.getInstance();
            cal_spd.setTime(fishstationVO.getStopDate());
        } else {
            Date spdDate = fishstationVO.getStartDate() != null ? fishstationVO.getStartDate() : fishstationVO.getStopDate();
            if (spdDate != null) {
                cal_spd = Calendar.getInstance();
                cal_spd.setTime(spdDate);
            }
        }
        // Calendar.MONTH is zero-based, hence +1: March is 2 and is written as "03". With no
        // usable date, both month and day are padded as absent.
        sb.append(StrUtils.leftPad((cal_spd != null) ? cal_spd.get(Calendar.MONTH) + 1 : null, 2, '0'));
        sb.append(StrUtils.leftPad((cal_spd != null) ? cal_spd.get(Calendar.DATE) : null, 2, '0'));
        writeStationNumber(fishstationVO, sb);
        sb.append(StrUtils.leftPad(fishstationVO.getSerialNo(), 5, '0'));
        writeStationType(fishstationVO, sb, udpListValues);
        writeLatitudeAndLongitude(fishstationVO, sb);

        writeSystem(fishstationVO, sb);
        sb.append(StrUtils.leftPad(fishstationVO.getArea(), 2, '0'));
        writeLocality(fishstationVO, sb);
        writeBottomDepthStart(fishstationVO, sb);
        writeEquipmentCount(fishstationVO, sb);
        EquipmentVO evo = new EquipmentVO(fishstationVO.getIdEquipment());
        // Four-wide equipment code, fetched through the per-instance cache keyed by the same
        // equipment id.
        sb.append(StrUtils.leftPad(getReferenceVal(ispdStorage, evo.getId(), evo), 4));
        writeEquipmentNumber(ispdStorage, fishstationVO, sb);
        writeDirection(fishstationVO, sb);
        writeSpeed(fishstationVO, sb);

        // A start time is written only when the start date exists and its hour is known. Otherwise
        // four blank positions keep the width.
        if (fishstationVO.getStartDate() != null && !fishstationVO.getHourUnknownStartDate()) {
            writeTime(sb, fishstationVO.getStartDate());
        } else {
            sb.append(StrUtils.leftPad(null, 4));
        }

        // Written between the start and stop times; for passive gear it holds soak time instead of
        // a log reading.
        writeStartLog(ispdStorage, mission, fishstationVO, sb);

//Stopptidspunkt
        if (fishstationVO.getStopDate() != null && !fishstationVO.getHourUnknownStopDate()) {
            writeTime(sb, fishstationVO.getStopDate());
        } else {
            sb.append(StrUtils.leftPad(null, 4));
        }

        writeDistance(fishstationVO, sb);
        // Gear condition and trawl quality are one character each, looked up in udpListValues by
        // the station's list-element ids.
        sb.append(StrUtils.leftPad(udpListValues.get(fishstationVO.getIdGearcondition()), 1));
        sb.append(StrUtils.leftPad(udpListValues.get(fishstationVO.getIdTrawlQuality()), 1));
        // Maximum fishing depth is truncated, not rounded, to whole units, so 123.9 is written as
        // 123.
        sb.append(StrUtils.leftPad((fishstationVO.getFishingDepthMax() == null) ? null : (Integer) fishstationVO.getFishingDepthMax().intValue(), 4));

        writeMinFishingDepth(fishstationVO, sb);
        writeTrawlOpening(ispdStorage, fishstationVO, sb);
        writeStdDevOpening(fishstationVO, sb);

        writeDoorSpread(fishstationVO, sb);
        writeStDevDoor(fishstationVO, sb);

        // Both properties must exist for the two one-character fields to be filled; otherwise two
        // spaces keep the width. The loop scans the station's UDP values by property id and stops
        // as soon as both are found.
        VobjectPropertyVO vobjectpFishAmount = ispdStorage.getFishAmountVobjectProperty();
        VobjectPropertyVO vobjectpFishDistribution = ispdStorage.getFishDistributionVobjectProperty();
        if (vobjectpFishAmount != null && vobjectpFishDistribution != null) {
            UdpValueVO udpValueFishAmount = null;
            UdpValueVO udpValueFishDistribution = null;
            List<UdpValueVO> udpValuesList = ispdStorage.getUdpValuesByFishStation(fishstationVO);
            for (UdpValueVO udpValueVO : udpValuesList) {
                if (udpValueVO.getIdVObjectProperty().equals(vobjectpFishAmount.getId())) {
                    udpValueFishAmount = udpValueVO;
                }
                if (udpValueVO.getIdVObjectProperty().equals(vobjectpFishDistribution.getId())) {
                    udpValueFishDistribution = udpValueVO;
                }
                if (udpValueFishAmount != null && udpValueFishDistribution != null) {
                    break;
                }
            }
            // Each found value is translated through udpListValues by its list-element guid. A
            // value that is absent, or whose guid is not in the map, gets a single padded
            // position.
            if (udpValueFishAmount != null) {
                sb.append(StrUtils.leftPad(udpListValues.get(udpValueFishAmount.getValueUdpListGuid()), 1));
            } else {
                sb.append(StrUtils.leftPad(null, 1));
            }
            if (udpValueFishDistribution != null) {
                sb.append(StrUtils.leftPad(udpListValues.get(udpValueFishDistribution.getValueUdpListGuid()), 1));
            } else {
                sb.append(StrUtils.leftPad(null, 1));
            }
        } else {
            sb.append("  ");
        }

        writeWireLength(fishstationVO, sb);

        // Fixed trailing text closes the record; its length is part of the layout, so changing it
        // shifts nothing before it but alters the record length.
        sb.append("                  "); // Dybde ved stasjonsslutt, motstand ved start, sluttvariabler, en tom og tre ledige felter
        sb.append("210    31");  // Juridisk bestemt felt + ledig
        return sb.toString();
    }

    /**
     * Returns the cached code for idEquipment when present. Otherwise it queries storage with
     * askVO, and the caller builds askVO from the same id so the cache key and the query agree. A
     * missing equipment yields and caches "".
     */
    private Object getReferenceVal(ISPDStorage ispdStorage, String idEquipment, EquipmentVO askVO) {
        if (refValue.containsKey(idEquipment)) {
            return refValue.get(idEquipment);
        } else {
            EquipmentVO vo = ispdStorage.getEquipmentById(askVO);
            String code = "";
            if (vo != null) {
                code = vo.codeValue();
            }
            refValue.put(idEquipment, code);
            return code;
        }
    }

    /**
     * Appends the two-digit nation IOC code, a one-character ship code and a six-wide,
     * right-padded platform code. Platform codes are fetched for the station's platform and start
     * date. For call sign (1), IOC-NODC (4) and ship name (76) the loop keeps the latest match,
     * and it ends early once all three are found.
     */
    private void writeCountryAndPlatform(ISPDStorage ispdStorage, MissionVO mission, FishstationVO fishstationVO, StringBuilder sb) {
        PlatformcodeVO platformcode1 = null;
        PlatformcodeVO platformcode4 = null;
        PlatformcodeVO platformcode76 = null;

        PlatformVO platformVO = null;
        if (fishstationVO.getIdPlatform() != null) {
            platformVO = ispdStorage.getPlatformById(fishstationVO.getIdPlatform());
            List<PlatformcodeVO> platformcodeVOs = ispdStorage.getPlatformCodesByPlatform(platformVO, fishstationVO.getStartDate());
            for (PlatformcodeVO platformcodeVO : platformcodeVOs) {
                if (platformcodeVO.getPlatformcodesys().equals(CALL_SIGNAL_CODE)) {
                    platformcode1 = platformcodeVO;
                } else if (platformcodeVO.getPlatformcodesys().equals(IOC_NODC_CODE)) {
                    platformcode4 = platformcodeVO;
                } else if (platformcodeVO.getPlatformcodesys().equals(SHIPNAME_CODE)) {
                    platformcode76 = platformcodeVO;
                }
                if ((platformcode1 != null) && (platformcode4 != null) && (platformcode76 != null)) {
                    break;
                }
            }
        }

        String shipCode = "";
        NationVO nvo = ispdStorage.getNationById(fishstationVO.getIdNation());
        // An unknown nation is padded like an absent value, with '0' as the pad character.
        sb.append(StrUtils.leftPad(nvo != null ? nvo.getNationioc() : null, 2, '0'));

        // A ship code set on the station through a UDP list element wins: its name is used as the
        // code. Without one, the code is derived from the mission type.
        String idUdplistShipCodeSPD = fishstationVO.getIdUdplistShipCodeSPD();
        if (idUdplistShipCodeSPD == null || idUdplistShipCodeSPD.trim().isEmpty()) {
            Integer missionType = ispdStorage.getMissionTypeFromMission(mission);
            shipCode = ISPBiotic.getSPDSkipKodeFromMissionType(missionType).toString();
        } else {
            UdpListelementVO udpListelementVO = (UdpListelementVO) ISP.lookup(idUdplistShipCodeSPD, UdpListelementVO.class);
            shipCode = udpListelementVO.getName();
        }

        // This check runs before the platform branch, so such a station is written as 6 and takes
        // the call-signal path.
        if (shipCode != null && shipCode.equals("4") && (platformcode4 == null || platformcode4.getPlatformcode() == null || platformcode4.getPlatformcode().isEmpty())) {//Hvis forsøksfiske uten registrert platform settes til 6=leieskute
            shipCode = "6";
        }
        // A blank ship code writes one space plus a blank six-wide platform field, so the seven
        // positions are kept.
        if (shipCode.trim().isEmpty()) {
            shipCode = " ";
            sb.append(shipCode);
            String platformCode = null;
            sb.append(StrUtils.rightPad(platformCode, 6));
        } else {
            sb.append(shipCode);
            String platformCode = "";
            // From here the ship code must be numeric; a non-numeric list-element name makes
            // parseInt throw NumberFormatException.
            int shipcodeInt = Integer.parseInt(shipCode);
            if (shipcodeInt == COMMERSIAL_FISHING_CODE || shipcodeInt == COMMERSIAL_OR_RENTED_CODE || shipcodeInt == UNKNOWN_RENTED_CODE || shipcodeInt == REFERENCE_FLEET_CODE) {
                if (platformcode1 != null) {
                    platformCode = platformcode1.getPlatformcode();
                }
            } else if (shipcodeInt == TOURISTFISHING_CODE) {
                if (platformcode76 != null) {
                    platformCode = platformcode76.getPlatformcode();
                }
            } else if (shipcodeInt == RESEARCHVESSEL_CODE) {
                // Drops the first two characters of the IOC-NODC code and pads to six, so "58ABCD"
                // becomes "ABCD  ". Codes shorter than two characters leave the field blank.
                if (platformcode4 != null && platformcode4.getPlatformcode() != null && !(platformcode4.getPlatformcode().length() < 2)) {
                    platformCode = StrUtils.rightPad(platformcode4.getPlatformcode().substring(2), 6);
                }
            } else if (shipcodeInt == FREETIMEFISHING_CODE) {
                if (platformcode1 != null) {
                    platformCode = platformcode1.getPlatformcode();
                }
            }
            sb.append(StrUtils.rightPad(platformCode, 6));
        }
    }

    /**
     * Writes 12 characters: latitude degrees (2), latitude in tenths of minutes (3), longitude
     * degrees (3), longitude in tenths of minutes (3) and a quadrant digit. The quadrant is 0 for
     * north/east, 1 for north/west, 2 for south/east and 3 for south/west. Example: 60.5, -5.25
     * gives 60, 300, 05, 150 and quadrant 1.
     */
    public void writeLatitudeAndLongitude(FishstationVO fishstationVO, StringBuilder sb) {
        Double latitude = fishstationVO.getLatitudeStart();
        Double longitude = fishstationVO.getLongitudeStart();
        if (latitude != null && longitude != null) {
            int quad = 0;
            if (latitude < 0) {// sjekk beste definisjonen
                latitude = -latitude;
                quad = 2;
            }
            int latDeg = latitude.intValue();
            // The fraction of a degree times 600 gives tenths of minutes. Rounding can reach 600,
            // for example 59.9999 gives round(599.94) = 600, so it is carried into the degree as
            // 60 degrees and 000.
            int latMin3 = (int) Math.round((latitude - latDeg) * 600);
            if (latMin3 == 600) {
                latMin3 = 0;
                latDeg++;
            }
            sb.append(StrUtils.leftPad(latDeg, 2));
            sb.append(StrUtils.leftPad(latMin3, 3, '0'));

            if (longitude < 0) {
                longitude = -longitude;
                quad++;
            }
            int lonDeg = longitude.intValue();
            int lonMin3 = (int) Math.round((longitude - lonDeg) * 600);
            if (lonMin3 == 600) {
                lonMin3 = 0;
                lonDeg++;
            }
            // Longitude degrees below ten get a leading "0" before padding to three, so 5 becomes
            // "05".
            String lonVal = lonDeg < 10 ? "0" : "";
            lonVal = lonVal + lonDeg;
            sb.append(StrUtils.leftPad(lonVal, 3));
            sb.append(StrUtils.leftPad(lonMin3, 3, '0'));
            sb.append(quad);
        } else {
            sb.append(StrUtils.leftPad(null, 12));
        }
    }

    /**
     * False when the station has no equipment id; otherwise it loads the equipment and tests its
     * code. toSpdFormat reaches this three times per record, for the date choice, the equipment
     * number and the start log, and each call queries storage.
     */
    private Boolean isPassiveGear(ISPDStorage ispdStorage, FishstationVO fishstationVO) {
        if (fishstationVO.getIdEquipment() != null) {
            EquipmentVO askEquipmentVO = new EquipmentVO();
            askEquipmentVO.setId(fishstationVO.getIdEquipment());
            EquipmentVO equipmentVO = ispdStorage.getEquipmentById(askEquipmentVO);
            return isPassiveGear(equipmentVO);
        }
        return false;
    }

    private void writeEquipmentCount(FishstationVO fishstationVO, StringBuilder sb) {
        Integer equipmentCount = fishstationVO.getEquipmentCount();
        // A count of zero is treated the same as a missing count.
        if (equipmentCount != null && equipmentCount != 0) {
            sb.append(StrUtils.leftPad(equipmentCount, 2));
        } else {
            sb.append(StrUtils.leftPad(null, 2));
        }
    }

    /**
     * Rounds to the nearest minute: 30 seconds or more adds one minute, which may roll the hour
     * over, so 14:05:40 is written as "1406". Hour 0 becomes null, so midnight hours are padded
     * like an absent hour. Their minutes are then padded without leading zeros: 00:07 gives a
     * blank hour and minute 7.
     */
    private void writeTime(StringBuilder sb, Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        if (cal.get(Calendar.SECOND) >= 30) {
            cal.add(Calendar.MINUTE, 1);
        }
        Integer hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour == 0) {
            hour = null;
        }
        sb.append(StrUtils.leftPad(hour, 2));

        if (hour == null) {
            Integer minute = cal.get(Calendar.MINUTE);
            sb.append(StrUtils.leftPad(minute, 2));
        } else {
            sb.append(StrUtils.leftPad(cal.get(Calendar.MINUTE), 2, '0'));
        }
    }

    private void writeStationNumber(FishstationVO fishstationVO, StringBuilder sb) {
        if (fishstationVO.getStationNo() != null && fishstationVO.getStationNo() == 0) {//Ikke skriv ut 0000
            sb.append(StrUtils.leftPad(null, 4));
        } else {
            sb.append(StrUtils.leftPad(fishstationVO.getStationNo(), 4));
        }
    }

    /**
     * The map lookup turns the station-type id into its output code.
     */
    private void writeStationType(FishstationVO fishstationVO, StringBuilder sb, Map<String, String> udpListValues) {
        String stationtype = udpListValues.get(fishstationVO.getIdStationtype());
        // A station type that maps to "", or is missing from the map, is written as one space, so
        // the field keeps its width.
        if (stationtype == null || "".equals(stationtype)) {
            stationtype = " ";
        }
        sb.append(stationtype);
    }

    private void writeSystem(FishstationVO fishstationVO, StringBuilder sb) {
        Integer system = fishstationVO.getSystem();
        if (system != null && system == 0) {//Ikke skriv ut 0
            system = null;
        }
        sb.append(StrUtils.leftPad(system, 1));
    }

    /**
     * Right-aligns the trimmed location in three characters and keeps only the first three of a
     * longer one. For example, "AB" becomes " AB" and "ABCDE" becomes "ABC". A null or blank
     * location gives three spaces.
     */
    private void writeLocality(FishstationVO fishstationVO, StringBuilder sb) {
        String stringToWrite;
        if (fishstationVO.getLocation() == null) {
            stringToWrite = "   ";
        } else {
            String loc = fishstationVO.getLocation().trim();
            if (loc.length() == 0) {
                stringToWrite = "   ";
            } else if (loc.length() == 1) {
                stringToWrite = "  " + loc;
            } else if (loc.length() == 2) {
                stringToWrite = " " + loc;
            } else if (loc.length() == 3) {
                stringToWrite = "" + loc;
            } else {
                stringToWrite = loc.substring(0, 3);
            }
        }
        sb.append(StrUtils.leftPad(stringToWrite, 3));
    }

    private void writeBottomDepthStart(FishstationVO fishstationVO, StringBuilder sb) {
        Integer bottomDepthStart = null;
        if (fishstationVO.getBottomDepthStart() != null) {
            // Depth is truncated before the zero test, so a depth of 0.7 is also treated as
            // missing.
            bottomDepthStart = fishstationVO.getBottomDepthStart().intValue();
            if (bottomDepthStart == 0) {//Ikke skriv ut 0000
                bottomDepthStart = null;
            }
        }
        sb.append(StrUtils.leftPad(bottomDepthStart, 4));
    }

    /**
     * For passive gear the field holds the magnitude class of the count instead of an equipment
     * number: 100 or more gives 1, 1000 gives 2, 10000 gives 3 and 100000 gives 4. For example,
     * 2500 gives 2, and a count under 100 or missing gives an absent value. Active gear writes
     * equipmentNo unchanged.
     */
    private void writeEquipmentNumber(ISPDStorage ispdStorage, FishstationVO fishstationVO, StringBuilder sb) {
        Integer equipmentNo = null;
        if (isPassiveGear(ispdStorage, fishstationVO)) {
            if (fishstationVO.getEquipmentCount() != null) {
                if (fishstationVO.getEquipmentCount() >= 100000) {
                    equipmentNo = 4;
                } else if (fishstationVO.getEquipmentCount() >= 10000) {
                    equipmentNo = 3;
                } else if (fishstationVO.getEquipmentCount() >= 1000) {
                    equipmentNo = 2;
                } else if (fishstationVO.getEquipmentCount() >= 100) {
                    equipmentNo = 1;
                }
            }
        } else {
            equipmentNo = fishstationVO.getEquipmentNo();
        }
        sb.append(StrUtils.leftPad(equipmentNo, 2));
    }

    private void writeDirection(FishstationVO fishstationVO, StringBuilder sb) {
        Integer gpsDirection = null;
        if (fishstationVO.getDirectionGps() != null) {
            // Degrees become tens of degrees, rounded half-up by adding 0.5 before truncating. For
            // example, 184 gives 18.9 and is written 18, 356 gives 36, and 3 gives 0, which
            // becomes 36. Results above 36 (from 365 up) are dropped as absent.
            gpsDirection = (int) (fishstationVO.getDirectionGps() / 10.0 + 0.5);
            if (gpsDirection == 0) {
                gpsDirection += 36;
            }
            if (gpsDirection > 36) {
                gpsDirection = null;
            }
        }
        sb.append(StrUtils.leftPad(gpsDirection, 2));
    }

    private void writeSpeed(FishstationVO fishstationVO, StringBuilder sb) {
        Integer speed = null;
        if (fishstationVO.getSpeedEquipment() != null) {
            // Speed in tenths, rounded half-up, so 3.46 gives 35.1 and is written 35.
            Double dSpeed = fishstationVO.getSpeedEquipment() * 10 + 0.5;
            speed = dSpeed.intValue();
        }
        sb.append(StrUtils.leftPad(speed, 2));
    }

    /**
     * For passive gear the four-wide field holds soak time as hhmm; otherwise it holds the start
     * log in tenths, modulo 10000. For example, 30.5 hours gives 3030, and a log of 1234.56 gives
     * 12345 % 10000 = 2345.
     */
    private void writeStartLog(ISPDStorage ispdStorage, MissionVO mission, FishstationVO fs, StringBuilder sb) {
        //Logg eller soaktime
        Double soakTime = null;
        if (isPassiveGear(ispdStorage, fs)) {
            soakTime = fs.getSoaktime();
            // The station's own soak time wins. It is computed from the start and stop dates only
            // when absent, and a computed time of 24 hours or less is not used.
            if (soakTime == null && fs.getStartDate() != null && fs.getStopDate() != null) {
                //Beregn soaktime selv
                Date stop = fs.getStopDate();
                Date start = fs.getStartDate();

                Double t = (stop.getTime() - start.getTime()) / 3.6E06; //milliseconds to hours conversion.
                if (t > 24) { // Ved 24 eller mindre, skal det ikke registreres
                    soakTime = t;
                }
            }
        }
        Integer loggVal = null;
        // A zero or negative soak time falls through to the log branch.
        if (soakTime != null && soakTime > 0) {
            Integer hh;
            Integer min;
            if (soakTime >= MAX_SOAK_TIME) {
                hh = 99;
                min = 99;
            } else {
                hh = soakTime.intValue();
                min = (int) Math.round((soakTime - hh) * 60);
            }
            loggVal = hh * 100 + min;
        } else if (fs.getLogStart() != null) {
            loggVal = (int) (fs.getLogStart() * 10) % 10000;
        }
        sb.append(StrUtils.leftPad(loggVal, 4));
    }

    private void writeDistance(FishstationVO fishstationVO, StringBuilder sb) {
        Integer distance = null;
        if (fishstationVO.getDistance() != null) {
            // Absolute distance in tenths, rounded half-up, so 2.34 gives 23.9 and is written 23,
            // and -2.34 is written the same way.
            distance = (int) (Math.abs(fishstationVO.getDistance()) * 10 + 0.5);
        }
        sb.append(StrUtils.leftPad(distance, 3));
    }

    private void writeMinFishingDepth(FishstationVO fishstationVO, StringBuilder sb) {
        if (fishstationVO.getFishingDepthMin() != null) {
            // A minimum equal to the maximum depth is padded as absent; otherwise it is truncated
            // to whole units.
            sb.append(StrUtils.leftPad(fishstationVO.getFishingDepthMin().equals(fishstationVO.getFishingDepthMax()) ? null : (Integer) fishstationVO.getFishingDepthMin().intValue(), 4));
        } else {
            sb.append("    ");
        }
    }

    /**
     * The opening is written in tenths when the equipment is found and the opening is below 100,
     * so 12.34 is written 123. At 100 or more, non-kolmule gear writes 999, while kolmule gear
     * writes the truncated whole value, so 150.7 is written 150. An unknown equipment or a zero
     * result is absent, so a missing opening or 0.04 ends as absent.
     */
    private void writeTrawlOpening(ISPDStorage ispdStorage, FishstationVO fishstationVO, StringBuilder sb) {
        EquipmentVO equipmentVO = new EquipmentVO();
        equipmentVO.setId(fishstationVO.getIdEquipment());
        equipmentVO = ispdStorage.getEquipmentById(equipmentVO);

        Double trawlOpeningDouble = (fishstationVO.getTrawlOpening() == null) ? 0 : fishstationVO.getTrawlOpening();
        Integer trawlOpening;
        if (equipmentVO != null && trawlOpeningDouble < 100) {
            trawlOpening = (int) Math.round(trawlOpeningDouble * 10);
        } else if ((equipmentVO != null) && (trawlOpeningDouble >= 100) && (!isKolmuleTrawl(equipmentVO))) {
            trawlOpening = 999;
        } else {
            trawlOpening = trawlOpeningDouble.intValue();
        }

        if (equipmentVO == null || trawlOpening == 0) {
            trawlOpening = null;
        }
        sb.append(StrUtils.leftPad(trawlOpening, 3));
    }

    private boolean isKolmuleTrawl(EquipmentVO equipmentVO) {
        boolean toReturn = false;
        if (equipmentVO != null && equipmentVO.getCode() != null) {
            toReturn = (equipmentVO.getCode() == 3530)//Alle fra kolmule prosjektet
                    || (equipmentVO.getCode() == 3580)
                    || (equipmentVO.getCode() == 3581)
                    || (equipmentVO.getCode() == 3582)
                    || (equipmentVO.getCode() == 3583)
                    || (equipmentVO.getCode() == 3584)
                    || (equipmentVO.getCode() == 3585)
                    || (equipmentVO.getCode() == 3586);
        }
        return toReturn;
    }

    private void writeStdDevOpening(FishstationVO fishstationVO, StringBuilder sb) {
        // Standard deviation of the opening in tenths, rounded half-up, so 1.25 gives round(12.5)
        // = 13.
        Integer trawlStdOpening = (fishstationVO.getTrawlStdOpening() == null) ? null : (int) Math.round(fishstationVO.getTrawlStdOpening() * 10);
        sb.append(StrUtils.leftPad(trawlStdOpening, 2));
    }

    private void writeDoorSpread(FishstationVO fishstationVO, StringBuilder sb) {
        // Door spread is rounded to the nearest whole unit.
        Integer doorSpread = (fishstationVO.getTrawlDoorSpread() == null) ? null : (int) Math.round(fishstationVO.getTrawlDoorSpread());
        sb.append(StrUtils.leftPad(doorSpread, 3));
    }

    private void writeStDevDoor(FishstationVO fishstationVO, StringBuilder sb) {
        // Standard deviation of door spread in tenths, so 2.36 gives 24.
        Integer doorSpreadSD = (fishstationVO.getTrawlStdDoorSpread() == null) ? null : (int) Math.round(fishstationVO.getTrawlStdDoorSpread() * 10);
        sb.append(StrUtils.leftPad(doorSpreadSD, 3));
    }

    private void writeWireLength(FishstationVO fishstationVO, StringBuilder sb) {
        Integer wireLength = fishstationVO.getWireLength();
        if (wireLength != null && wireLength == 0) {//Ikke skriv ut 0000
            wireLength = null;
        }
        sb.append(StrUtils.leftPad(wireLength, 4));
    }

    private boolean isPassiveGear(EquipmentVO equipmentVO) {
        if (equipmentVO != null && equipmentVO.getCode() != null) {
            // Tests the decimal form of the gear code against the prefixes 40, 41, 43, 51 and 53.
            // For example, code 4110 counts as passive and 3530 does not. A null equipment or code
            // counts as not passive.
            String fishingGearCode = equipmentVO.getCode().toString();
            return !fishingGearCode.isEmpty() && (fishingGearCode.startsWith("40") || fishingGearCode.startsWith("41") || fishingGearCode.startsWith("43") || fishingGearCode.startsWith("51") || fishingGearCode.startsWith("53"));//Alle passive redskapsgrupper
        } else {
            return false;
        }
    }

}
