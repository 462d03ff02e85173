package no.torteno.sea2data.bio.io.spd;

import java.util.Calendar;
import java.util.Date;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.INationBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.bio.utils.MissionUtils;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

/**
 * Kaller til metodene for å lese feltverdiene i en S linje for FishStationBO og
 * setter FishStationBO med den innleste informasjonen.
 */
public class SPDImportS {

    /**
     * Leser data fra S linje og setter i FishStationBO
     *
     * @param task Task
     * @param s SPD linje
     * @param m Mission object
     * @param handler Import handler
     * @param currentSerialNr Serienummer som brukes i stedet for serienr i linjen, kan være null
     * @return FishStationBO
     */
    public static IFishStationBO readSLine(ITaskProgress task, SPDLine s, IMissionBO m, SPDImportHandler handler, Integer currentSerialNr) {

        // Sjekker tid
        if (!checkDateTime(s, m, task)) {
            // A station dated outside the mission period is not created at all.
            return null;
        }

        // Sett oppdragstype hvis den ikke er satt
        Integer mt = SPDUtils.getMissionTypeFromShipCodeAndSeriesNo(s.spdInt("skipskode"), currentSerialNr != null ? currentSerialNr : s.spdInt("serienr"));
        // Only fills an empty mission type and never overwrites an existing one.
        if (mt != null && m.getMissionType() == null) {
            m.setMissionType(mt + "");
            task.setTaskState("Oppdragstype korrigert til " + mt + "\n", true);
        }

        // Sjekk om fiskestasjonen alt finnes i samme oppdrag
        Integer serialNo = currentSerialNr != null ? currentSerialNr : s.spdInt("serienr");
        IFishStationBO fse = MissionUtils.getFishStationByCatchNo(m, serialNo);
        if (fse != null) {
            // An existing station with the same serial number is returned untouched, so a repeated
            // S line adds its samples to that station without rereading its fields.
            return fse;
        }

        final IFishStationBO fs = m.insertFishStation();
        // Sett serienummer
        fs.setSerialNo(serialNo);
        task.setTaskState("Serienr " + serialNo + "\n", true);

        // Dato og tid
        readDateAndTime(fs, s);

        // Nation
        readNation(fs, s);

        // Plattform
        IPlatformBO pl = readPlatform(fs, s);
        if (pl == null) {
            // The missing-platform message is suppressed when the mission type is 13, but the
            // comment on the station is always set.
            if (!Ref.isNULL(m.getMissionType()) && Ref.getCodeAsInt(m.getMissionType()) != 13) {
                task.setTaskState("Platform fantes ikke for SERIE NR : '" + s.spdInt("serienr") + "', SKIPSKODE : '" + s.spdInt("skipskode") + "', SKIP : '" + s.spdStr("skip").trim() + "'\n", true);
            }
            fs.setComment("Platform fantes ikke for SKIPSKODE : '" + s.spdInt("skipskode") + "', SKIP : '" + s.spdStr("skip").trim() + "'");
        } else {
            if (!checkPlatform(pl, fs, task)) {
                // The station was already inserted, so a rejected platform must remove it again
                // before returning null.
                fs.delete(); // Fjerner uten spørring
                task.setTaskState("Fiskestasjonen er ikke lagret.\n", true);
                return null;
            }
        }
        // Reached with a null platform when none was found; the station keeps no platform in that
        // case.
        fs.setPlatform(SPDUtils.getBOKey(pl));

        // Station number and station type
        fs.setStation(s.spdInt("stnr"));
        SPDUtils.readRefByField(task, s, "sttype", (key) -> fs.setStationType(key), () -> fs.getStationType());

        // Redskapstype
        SPDUtils.readRefByField(task, s, "redskkode", (key) -> fs.setGear(key), () -> fs.getGear());

        // Redskapstilstand
        SPDUtils.readRefByField(task, s, "tilstand", (key) -> fs.setGearCondition(key), () -> fs.getGearCondition());

        // Trål kvalitet
        SPDUtils.readRefByField(task, s, "kvalitet", (key) -> fs.setTrawlQuality(key), () -> fs.getTrawlQuality());

        // Datakvalitet
        SPDUtils.readRefByField(task, s, "kvalmerking", (key) -> fs.setDataQuality(key), () -> fs.getDataQuality());

        // Start posisjon lat og lon
        fs.setLatitudeStart(getFishstationLatOrLon(s, true, task));
        fs.setLongitudeStart(getFishstationLatOrLon(s, false, task));

        // Retning
        readDirection(fs, s);

        // Redskap Antall og Serienr
        readGearCountAndNo(fs, s);

        // Log eller soak time (Logg)
        readLogOrSoakTime(fs, s);

        // trawlOpening
        readTrawlOpening(fs, s);

        // Special code
        readSpecialCode(fs, s);

        // System
        fs.setSystem(s.spdInt("system"));

        // Area
        fs.setArea(s.spdInt("omr"));

        // Location
        String loc = s.spdStr("lok").trim();
        // The trim already ran on the value, so the null test does not guard the trim itself; only
        // non-blank locations are stored.
        if (loc != null && !loc.isEmpty()) {
            fs.setLocation(loc);
        }

        // Depth
        fs.setBottomDepthStart(Conversion.safeStringtoDoubleNULL(s.spdStr("bunndyp")));
        // Only one depth is read, so stop depth always mirrors start depth.
        fs.setBottomDepthStop(fs.getBottomDepthStart());

        // Speed
        fs.setGearSpeed(SPDUtils.getDeciVar(s.spdInt("fart")));

        // Distance
        fs.setDistance(SPDUtils.getDeciVar(s.spdInt("dist")));

        // Fiskedyp min og maks
        fs.setFishingDepthMin(Conversion.safeStringtoDoubleNULL(s.spdStr("fiskedypmin")));
        fs.setFishingDepthMax(Conversion.safeStringtoDoubleNULL(s.spdStr("fiskedypmaks")));

        // trawlOpeningSD
        fs.setTrawlOpeningSD(SPDUtils.getDeciVar(s.spdInt("stavikaapning")));

        // doorSpread og doorSpreadSD
        fs.setDoorSpread(Conversion.safeStringtoDoubleNULL(s.spdStr("spredning")));
        fs.setDoorSpreadSD(SPDUtils.getDeciVar(s.spdInt("stavvikspredning")));

        // Wire lengde
        fs.setWireLength(s.spdInt("wirelengde"));

        // Edit handler
        if (handler != null) {
            handler.onNewFishStationRead(fs);
        }

        // OK
        return fs;
    }

    /**
     * Henter timestamp for et gitt tidsfelt
     *
     * @param s SPD linje
     * @param timeField Tidsfelt
     * @return Timestamp
     */
    public static Date getTimestamp(SPDLine s, String timeField) {
        Integer year = SPDUtils.unpivotYear(s.spdInt("aar"));
        Integer month = s.spdInt("mnd");
        Integer day = s.spdInt("dag");
        String timeStr = s.spdStr(timeField);
        // Time field is HHMM, e.g. "1435" gives hour 14 and minute 35.
        Integer hour = Conversion.safeIntegerFromSubstring(timeStr, 0, 2);
        Integer min = Conversion.safeIntegerFromSubstring(timeStr, 2, 4);
        return SPDUtils.getTimestamp(year, month, day, hour, min);
    }

    private static boolean checkDateTime(SPDLine s, IMissionBO mission, ITaskProgress task) {
        Date startTimeStamp = getTimestamp(s, "starttid");
        // The check is skipped when the time stamp or either mission date is missing, so such
        // lines are accepted.
        if (task != null && startTimeStamp != null && mission.getStartDate() != null && mission.getStopDate() != null
                && (startTimeStamp.before(mission.getStartDate())
                || startTimeStamp.after(mission.getStopDate()))) {
            task.setTaskState("Linje " + s.getLineNo()
                    + ": Serienr " + s.spdInt("serienr") + " med dato "
                    + IMRdate.formatDate(startTimeStamp) + " er ikke innenfor gyldig oppdragsperiode "
                    + IMRdate.formatDate(mission.getStartDate()) + " til " + IMRdate.formatDate(mission.getStopDate()) + "\n",
                    Boolean.TRUE);
            return false;
        }
        return true;
    }

    /**
     * Dato og tid
     *
     * @param fs FishStationBO
     * @param s SPD linje
     */
    private static void readDateAndTime(IFishStationBO fs, SPDLine s) {

        Date startTimeStamp = getTimestamp(s, "starttid");
        Date stopTimeStamp = getTimestamp(s, "stopptid");
        Boolean startTimeIsGiven = !(s.spdStr("starttid").trim().isEmpty());
        Boolean stopTimeIsGiven = !(s.spdStr("stopptid").trim().isEmpty());

        // Passivt redskap uten starttid: datoen i SPD er stoppdato
        final Boolean spdDateIsStopDate = Bio.isPassiveGear(s.spdStr("redskkode")) && !startTimeIsGiven;

        // Sett startdato; stopptid før starttid betyr neste dag
        if (!spdDateIsStopDate) {
            fs.setStartDate(startTimeStamp);
            // A stop time earlier than the start time is taken as the next day, e.g. start 2300
            // and stop 0130 puts the stop on the following date.
            if (stopTimeStamp != null && stopTimeStamp.before(startTimeStamp)) {
                stopTimeStamp = IMRdate.add(stopTimeStamp, Calendar.DAY_OF_MONTH, 1);
            }
        }

        // Sett datoer
        fs.setStopDate(stopTimeStamp);

        // Sett tid
        if (startTimeIsGiven) {
            // Only dates are kept when a time field is blank; the time stamp is stored as a time
            // only when the field has a value.
            fs.setStartTime(startTimeStamp);
        }
        if (stopTimeIsGiven) {
            fs.setStopTime(stopTimeStamp);
        }
    }

    /**
     * Leser orginal SPD verdi og finner platform i referanse registeret.
     *
     * @param fs FishStationBO som inneholder startdato for oppslaget
     * @param s SPD linje som inneholder informasjon om platform
     * @return PlatformBO eller null hvis ikke funnet
     */
    public static IPlatformBO readPlatform(IFishStationBO fs, SPDLine s) {

        Integer shipcode = s.spdInt("skipskode");
        if (shipcode == null) {
            return null;
        }
        String ship = s.spdStr("skip").trim();

        switch (shipcode) {
            case 4: {
                // Nasjon fulgt av skip, søk på nodc
                String countryAndShip = s.spdStr("land") + ship;
                // Nodc lookup uses the country field directly followed by the trimmed ship field,
                // first valid at the station date and then without date.
                IPlatformBO pl = fs.getRefSys().getPlatformByNodc(countryAndShip, fs.getStartDate());
                if (pl == null) {
                    pl = fs.getRefSys().getPlatformByNodc(countryAndShip, null);
                }
                if (pl != null) {
                    return pl;
                }
                // Ikke funnet, prøv med kallesignal
                break;
            }
            // Shipcode 8 returns the name lookup result, even null, and never falls back to call
            // sign.
            case 8: {
                // Skipsnavn
                IPlatformBO pl = fs.getRefSys().getPlatformByPlatformName(ship, fs.getStartDate());
                if (pl == null) {
                    pl = fs.getRefSys().getPlatformByPlatformName(ship, null);
                }
                return pl;
            }
            default:
                break;
        }

        // Søk på kallesignal, først med dato og deretter uten
        IPlatformBO pl = fs.getRefSys().getPlatformByCallSignal(ship, fs.getStartDate());
        if (pl == null) {
            pl = fs.getRefSys().getPlatformByCallSignal(ship, null);
        }

        // OK    
        return pl;
    }

    /**
     * Breddegrad eller lengdegrad for fiskestasjonen, konvertert til grader.
     *
     * @param s SPD linje
     * @param isLat true for breddegrad, false for lengdegrad
     * @param task Task
     * @return Fiskestasjon lat eller lon
     */
    public static Double getFishstationLatOrLon(SPDLine s, Boolean isLat, ITaskProgress task) {
        String posField = isLat ? "bredde" : "lengde";
        String str = s.spdStr(posField);
        Integer nsew = s.spdInt("nsoev");
        if (nsew == null) {
            task.setTaskState("Linje " + s.getLineNo() + " : Serienr "
                    + s.spdInt("serienr") + " : "
                    + posField + " : "
                    + str + " : " + "kvadrant i posisjon er ikke satt.\n", true);
            // Without a quadrant the position cannot be signed, so null is stored and reported.
            return null;
        }
        return SPDUtils.getLatOrLon(isLat, str, nsew);
    }

    /**
     * Redskap antall og serienr. For passive redskap er redskapsnr en faktor
     * for antallet.
     *
     * @param fs FishStationBO
     * @param s SPD linje
     */
    private static void readGearCountAndNo(IFishStationBO fs, SPDLine s) {

        Integer gearCount = s.spdInt("antredsk");
        Integer gearNo = s.spdInt("redsknr");

        Boolean isPassive = Bio.isPassiveGear(s.spdStr("redskkode"));

        // GearNo når ikke passiv redskap
        if (!isPassive) {
            // For passive gear the number is used only as the factor and is not stored as gear
            // number.
            fs.setGearNo(gearNo);
        }

        // Factor
        Integer factor = 1;
        if (isPassive && gearNo != null) {
            switch (gearNo) {
                case 1:
                    // For passive gear the gear number is a power-of-ten exponent, e.g. count 5
                    // with gear number 2 gives 500; other numbers leave factor 1.
                    factor = 10;
                    break;
                case 2:
                    factor = 100;
                    break;
                case 3:
                    factor = 1000;
                    break;
                case 4:
                    factor = 10000;
                    break;
            }
        }

        // Korriger gear_count ved passiv redskap
        if (gearCount != null) {
            gearCount = gearCount * factor;
            fs.setGearCount(gearCount);
        }
    }

    /**
     * Retning. Retning i S linjen i SPD filen.
     * <p>
     * <b>NB:</b> Hvis retningen er 0 så må denne først legge til 36 og deretter
     * multiplisere med 10 for å få korrigert retningen.
     * <br>NB: finnes ikke retning vil objektet få null som retning.
     * </p>
     *
     * @param fs Fiskestasjon
     * @param s SPD linje
     */
    private static void readDirection(IFishStationBO fs, SPDLine s) {
        Integer dir = s.spdInt("retning");
        // Korriger hvis retning er satt
        if (dir != null) {
            if (dir == 0) {
                // Zero is read as 36, so north is stored as 360 rather than 0; e.g. 9 gives 90.
                dir = dir + 36;
            }
            dir = dir * 10;
        }
        fs.setDirection(dir != null ? Double.valueOf(dir) : null);
    }

    /**
     * Logg eller for passive redskap bløtetiden (HHMM).
     * <p>
     * Hvis passivt redskap: bløtetiden regnes om til timer slik at en halv time
     * blir 0.5. Ellers lagres logg.
     * </p>
     *
     * @param fs FishStationBO
     * @param s SPD linje
     */
    private static void readLogOrSoakTime(IFishStationBO fs, SPDLine s) {

        if (Bio.isPassiveGear(s.spdStr("redskkode"))) {
            String soakTimeStr = s.spdStr("logg");

            // Hvis tom streng
            if (soakTimeStr.trim().isEmpty()) {
                return;
            }

            // 9999 tolkes som 100 timer
            Integer hour, min;
            // The special value 9999 gives 100 hours; otherwise e.g. "0130" gives 1.5 hours and
            // "  45", as a soak under one hour is written, 0.75 hours.
            if ("9999".equals(soakTimeStr)) {
                hour = 100;
                min = 0;
            } else {
                Integer hhmm = Conversion.safeStringtoIntegerNULL(soakTimeStr.trim());
                if (hhmm == null) {
                    return;
                }
                hour = hhmm / 100;
                min = hhmm % 100;
            }
            fs.setSoakTime(hour + min / 60d);
        } else {
            fs.setStartLog(SPDUtils.getDeciVar(s.spdInt("logg")));
        }
    }

    /**
     * Trålåpning
     *
     * @param fs FishStationBO
     * @param s SPD linje
     */
    private static void readTrawlOpening(IFishStationBO fs, SPDLine s) {
        Integer to = s.spdInt("aapning");
        if (to != null) {
            Double d = to.doubleValue();
            if (!SPDUtils.isBlueWhitingTrawlLargerThan100m(s.spdInt("redskkode"))) {
                // Opening is stored in tenths except for the large blue whiting trawl, whose value
                // is taken as whole units.
                d /= 10d;
            }
            fs.setTrawlOpening(d);
        }
    }

    /**
     * Special kode
     *
     * @param fs FishStationBO
     * @param s SPD linje
     */
    private static void readSpecialCode(IFishStationBO fs, SPDLine s) {

    }

    /**
     * Sjekk for å se at vi har korrekt platform
     *
     * @param pl Platform
     * @param fs Fiskestasjon
     * @param task ITask
     * @return true hvis platformen godtas
     */
    private static boolean checkPlatform(IPlatformBO pl, IFishStationBO fs, ITaskProgress task) {
        // Called only when the platform was found.
        IRefBO missionType = fs.getMission().getMissionType();
        Integer mType = Ref.getCodeAsInt(missionType);

        // Fiskeplattform må være lik oppdragsplattform, med unntak av enkelte plattformer og oppdragstyper
        if (
                pl != null && fs.getMission() != null && fs.getMission().getPlatform() != null && !pl.getKey().equals(fs.getMission().getPlatform().getKey())
                && !fs.getMission().getPlatform().getPlatform().equals(9000)
                && !fs.getMission().getPlatform().getPlatform().equals(10001)
                && mType != null && (mType != 1 && mType != 9  && mType != 10 && mType != 11 && mType != 13)) {
            task.setTaskState("Fiske plattform avviker fra oppdrags platform\n", true);
            return false;
        }

        // Sjekk at fiskestasjonens år ligger innenfor oppdragsplattformens gyldighet
        if (fs.getStartDate() == null) {
            return true;
        }
        int yr = IMRdate.getYear(fs.getStartDate(), true);

        // Sjekk med mission platform
        IPlatformBO mpl = fs.getMission().getPlatform();
        if (mpl == null) {
            return true;
        }
        if (mpl.getValidTo() == null) {
            return true;
        }
        int myr = IMRdate.getYear(mpl.getValidTo(), true);

        // Tillater inntil 1 år etter gyldighetsåret
        if (((myr + 1) < yr)) {
            task.setTaskState("Fiskestasjon år " + yr + " er mer enn 1 år senere enn gyldighetsår " + myr + " for oppdragsplattform.\n", false);
            return false;
        }

        //OK
        return true;
    }

    private static void readNation(IFishStationBO fs, SPDLine s) {
        INationBO n = fs.getRefSys().getNationByIOC(s.spdStr("land"));
        if (n != null) {
            fs.setNation(n.getKey());
        }
    }
}
