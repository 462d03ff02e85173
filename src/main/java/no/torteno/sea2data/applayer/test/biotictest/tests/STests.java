/*
 * Runs plausibility checks on one fishing station record and turns each outcome into a TestResult:
 * ok, not performed when an input it needs is missing, or invalid or failed with the offending
 * fields and the reference values used. addTestMethods registers each check with the TestClass
 * base under a test id and one or more field names. Many checks compare the station with its
 * mission (year, dates, mission type, platform) or with the station whose serial number is one
 * lower, which getPrevious finds. Those related objects are then attached to the result as
 * dependencies. testDuplicates is not registered there; it takes a plain Object and compares the
 * mission's stations pairwise.
 */
package no.torteno.sea2data.applayer.test.biotictest.tests;

import static java.lang.Math.abs;
import static no.torteno.sea2data.applayer.ref.Ref.getCode;
import static no.torteno.sea2data.applayer.ref.Ref.getCodeAsInt;
import static no.torteno.sea2data.applayer.ref.Ref.isNULL;
import static no.torteno.sea2data.bio.Bio.isPassiveGear;
import static no.torteno.sea2data.imrbase.math.Calc.roundTo;
import static no.torteno.sea2data.imrbase.util.ArrayUtil.cSet;
import static no.torteno.sea2data.imrbase.util.Conversion.safeStringtoInteger;
import static no.torteno.sea2data.imrbase.util.IMRdate.daysBetween;
import static no.torteno.sea2data.imrbase.util.IMRdate.formatDate;
import static no.torteno.sea2data.imrbase.util.IMRdate.getEndOfDay;
import static no.torteno.sea2data.imrbase.util.IMRdate.getLocalDate;
import static no.torteno.sea2data.imrbase.util.IMRdate.getStartOfDay;
import static no.torteno.sea2data.imrbase.util.IMRdate.getYear;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.test.testframework.TestClass;
import no.torteno.sea2data.applayer.test.testframework.domain.TestResult;
import no.torteno.sea2data.imrbase.level.ILevel;
import no.torteno.sea2data.imrbase.map.LatLonUtil;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrmap.utils.FlatEarthDistance;

import org.openide.util.NbBundle;

/**
 * The class holds no per-instance state, only the static test id constants, so each check depends
 * only on its arguments and the objects reachable from the station. testStartDate is the one
 * exception: it temporarily changes the JVM default time zone.
 */
public class STests extends TestClass {

    /**
     * Test ids: each constant is the id under which one check is registered in addTestMethods.
     * S_STARTDATE is also the fixed id that testDuplicates reports under.
     */
    public static final String S_STARTDATE = "S-STARTDATE";
    public static final String S_NATION = "S-NATION";
    public static final String S_SERIALNO = "S-SERIALNO";
    public static final String S_STATIONTYPE = "S-STATIONTYPE";
    public static final String S_AREA = "S-AREA";
    public static final String S_LOCATION = "S-LOCATION";
    public static final String S_BOTTOMDEPTHSTART = "S-BOTTOMDEPTHSTART";
    public static final String S_BOTTOMDEPTHSTOP = "S-BOTTOMDEPTHSTOP";
    public static final String S_MEANBOTTOMDEPTH = "S-MEANBOTTOMDEPTH";
    public static final String S_GEARSPEED = "S-GEARSPEED";
    public static final String S_STARTTIME = "S-STARTTIME";
    public static final String S_STARTLOG = "S-STARTLOG";
    public static final String S_STOPTIME = "S-STOPTIME";
    public static final String S_DISTANCE = "S-DISTANCE";
    public static final String S_ESTIMATEDDISTANCE = "S-ESTIMATEDDISTANCE";
    public static final String S_FISHINGDEPTH = "S-FISHINGDEPTH";
    public static final String S_WIRELENGTH = "S-WIRELENGTH";
    public static final String S_NUMBERCATCHSAMPLELINES = "S-NUMBERCATCHSAMPLELINES";
    public static final String S_TRAWLQUALITY = "S-TRAWLQUALITY";
    public static final String S_GEARNO = "S-GEARNO";
    public static final String S_GEARCOUNT = "S-GEARCOUNT";
    public static final String S_SOAKTIME = "S-SOAKTIME";
    public static final String S_PLATFORM = "S-PLATFORM";
    public static final String S_TRAWLOPENING = "S-TRAWLOPENING";
    public static final String S_GEARCONDITION = "S-GEARCONDITION";

    public STests(ILevel level) {
        super(level);
    }

    /**
     * Each addMethod call pairs a check with its id and a field name string. The optional cSet
     * lists further field names tied to the check; for example, testStartTime is paired with
     * "starttime" plus "startdate". Checks that cover several fields pass null as the single field
     * name and rely only on the set.
     */
    @Override
    protected void addTestMethods() {

        // Enkle tester
        addMethod(this::testNation, S_NATION, "nation");
        addMethod(this::testPlatform, S_PLATFORM, "platform");
        addMethod(this::testSerialNo, S_SERIALNO, "serialno");
        addMethod(this::testStartDate, S_STARTDATE, "startdate");
        addMethod(this::testStartTime, S_STARTTIME, "starttime", cSet("startdate"));
        addMethod(this::testStopTime, S_STOPTIME, "stoptime", cSet("stopdate"));
        addMethod(this::testStationType, S_STATIONTYPE, "stationtype");
        addMethod(this::testArea, S_AREA, "area");
        addMethod(this::testLocation, S_LOCATION, "location");
        addMethod(this::testBottomDepthStart, S_BOTTOMDEPTHSTART, "bottomdepthstart");
        addMethod(this::testBottomDepthStop, S_BOTTOMDEPTHSTOP, "bottomdepthstop");
        addMethod(this::testGearNo, S_GEARNO, "gearno");
        addMethod(this::testGearCount, S_GEARCOUNT, "gearcount");
        addMethod(this::testGearSpeed, S_GEARSPEED, "gearspeed");
        addMethod(this::testStartLog, S_STARTLOG, "startlog");
        addMethod(this::testDistance, S_DISTANCE, "distance");
        addMethod(this::testGearCondition, S_GEARCONDITION, "gearcondition");
        addMethod(this::testTrawlQuality, S_TRAWLQUALITY, "trawlquality");
        addMethod(this::testTrawlOpening, S_TRAWLOPENING, "trawlopening");

        // Tester med avhengigheter
        addMethod(this::testWireLength, S_WIRELENGTH, "wirelength");
        addMethod(this::testSoaktime, S_SOAKTIME, "soaktime");
        // Fishing depth has no single field of its own here; the check is tied to both the minimum
        // and the maximum depth fields.
        addMethod(this::testFishingDepth, S_FISHINGDEPTH, null, cSet("fishingdepthmin", "fishingdepthmax"));
        addMethod(this::testMeanBottomDepth, S_MEANBOTTOMDEPTH, null, cSet("bottomdepthstart", "bottomdepthstop"));
        // The estimated distance check is tied to six fields at once: distance, gear speed, and
        // the start and stop dates and times.
        addMethod(this::testEstimatedDistance, S_ESTIMATEDDISTANCE, null,
            cSet("distance", "gearspeed", "stopdate",
                "stoptime", "startdate", "starttime"));
        addMethod(this::testNumberCatchSampleLines, S_NUMBERCATCHSAMPLELINES, null, cSet("gearcondition"));
    }

    /**
     * Checks run in a fixed order, and the first problem found is returned. First the start year,
     * or else the stop year, must equal the mission year. Then, when both dates exist, start must
     * not be after stop, and the two must be less than 10 days apart. Finally the start date must
     * lie within the mission's start and stop days. A missing start date or mission year makes the
     * result not performed.
     */
    public TestResult testStartDate(String id, IFishStationBO fs) {
        if (fs.getStartDate() == null) {
            return notPerformed(id, fs);
        }
        // Both years are read before the mission year is checked; a null year simply skips its own
        // comparison below.
        Integer startYear = getYear(fs.getStartDate(), true);
        Integer stopYear = getYear(fs.getStopDate(), true);
        Integer yearMission = fs.getMission().getYear();
        if (yearMission == null) {
            return notPerformed(id, fs);
        }
        if (startYear != null && !startYear.equals(yearMission)) {
            return invalidValue(id, fs, "startdate", formatDate(fs.getStartDate()), fs.getMission(),
                "year", yearMission).addDependency(fs.getMission());
        } else if (fs.getStopDate() != null) {
            if (stopYear != null && !stopYear.equals(yearMission)) {
                return invalidValue(id, fs, "stopdate", formatDate(fs.getStopDate()), fs.getMission(),
                    "year", yearMission).addDependency(fs.getMission());
            }
        }

        // The JVM-wide default zone is switched to GMT for the date comparisons that follow, and
        // the saved zone is put back before every return from here on. Any new early return added
        // below must restore it as well, or the GMT default stays in force for the rest of the
        // program.
        TimeZone originalTimeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        if (fs.getStartDate() != null && fs.getStopDate() != null) {
            if (getLocalDate(fs.getStartDate()).isAfter(getLocalDate(fs.getStopDate()))) {
                TimeZone.setDefault(originalTimeZone);
                return invalidValueLegalValues(id, fs, "startdate", formatDate(fs.getStartDate()), fs,
                    "stopdate", formatDate(fs.getStopDate()), null);
            }
            // A null day count skips this test. A count of 10 or more is rejected, so 9 is the
            // largest span accepted.
            Integer daysBetween = daysBetween(fs.getStartDate(), fs.getStopDate());
            if (daysBetween != null && daysBetween >= 10) {
                // Mer enn 10 dager er usannsynlig
                TimeZone.setDefault(originalTimeZone);
                return invalidValueLegalValues(id, fs, "startdate", formatDate(fs.getStartDate()), fs,
                    "stopdate", formatDate(fs.getStopDate()), null);
            }
        }
        if (fs.getMission().getStartDate() != null) {
            // The mission start is widened to the start of its day with getStartOfDay, so a
            // station on the mission's first day passes whatever its time. The stop date below is
            // widened to the end of its day in the same way.
            Date missionStartDate = getStartOfDay(fs.getMission().getStartDate(), true);
            // fs.getStartDate() cannot be null here, because the method already returned at the
            // top when it was.
            if (fs.getStartDate().before(missionStartDate)) {
                TimeZone.setDefault(originalTimeZone);
                return invalidValue(id, fs, "startdate", formatDate(fs.getStartDate()), fs.getMission(), "startdate",
                    formatDate(missionStartDate)).addDependency(fs.getMission());
            }
        }
        if (fs.getMission().getStopDate() != null) {
            Date missionStopDate = getEndOfDay(fs.getMission().getStopDate(), true);
            if (fs.getStartDate().after(missionStopDate)) {
                TimeZone.setDefault(originalTimeZone);
                return invalidValue(id, fs, "startdate", formatDate(fs.getStartDate()), fs.getMission(), "stopdate",
                    formatDate(missionStopDate)).addDependency(fs.getMission());
            }
        }
        TimeZone.setDefault(originalTimeZone);
        return ok(id, fs);
    }

    /**
     * Nations are compared as reference objects with equals. Only when they differ are their IOC
     * codes read, for the message. A missing nation on either side, or a missing platform, makes
     * the result not performed.
     */
    public TestResult testNation(String id, IFishStationBO fs) {
        IPlatformBO platform = fs.getPlatform();
        if (fs.getNation() == null || platform == null || platform.getNation() == null) {
            return notPerformed(id, fs);
        }
        if (!fs.getNation().equals(platform.getNation())) {
            String stnation = ((fs.getNation()).getIoc());
            String plnation = ((platform.getNation()).getIoc());
            return invalidValue(id, fs, "nation", stnation, platform, "nation", plnation);
        }
        return ok(id, fs);
    }

    /**
     * The allowed serial number range is chosen by the mission type code, and for some types also
     * by the mission year. Mission type codes not listed in the switch leave failed false, so any
     * number passes that stage. A separate rule for system codes 4 to 7 and 9 follows.
     */
    public TestResult testSerialNo(String id, IFishStationBO fs) {
        boolean failed = false;
        Integer cNo = fs.getSerialNo();
        IRefBO missionType = fs.getMission().getMissionType();

        if (cNo == null || isNULL(missionType)) {
            return notPerformed(id, fs);
        }
        Integer year = fs.getMission().getYear();
        if (year == null) {
            return notPerformed(id, fs);
        }
        Integer mType = getCodeAsInt(missionType);
        switch (mType) {
            case 2: //fleetOcean
                failed = serialNrRefFleetOceanFailed(year, cNo);
                break;
            case 3: //coastal
                failed = serialNrRefFleetCoastFailed(year, cNo);
                break;
            case 4:
                // All conditions are joined with AND, so the number fails only if it lies outside
                // every listed range. For example, 40000 is inside 22000..49999 and passes.
                failed = (1 > cNo || cNo > 12999) && (20000 > cNo || cNo > 26999) && (30400 > cNo || cNo > 30464) && (22000 > cNo || cNo > 49999) && (60000 > cNo || cNo > 64999) && (37001 > cNo || cNo > 37041) && (55000 > cNo || cNo > 57999) && (60000 > cNo || cNo > 62999) && (70000 > cNo || cNo > 85999) && (65000 > cNo || cNo > 66999);
                break;
            case 5:
                // Same pattern with fewer ranges. Here 40000 falls in none of them (it lies
                // between 39999 and 55000), so it fails for mission type 5 although it passes for
                // type 4.
                failed = (1 > cNo || cNo > 12999) && (20000 > cNo || cNo > 26999) && (37000 > cNo || cNo > 39999) && (55000 > cNo || cNo > 57999) && (60000 > cNo || cNo > 62999) && (70000 > cNo || cNo > 85999);
                break;
            case 6:
                // Single ranges are inclusive at both ends. For type 6, 58000 and 58599 pass and
                // 58600 fails; that value is the first one type 7 accepts.
                failed = cNo < 58000 || cNo > 58599;
                break;
            case 7:
                failed = cNo < 58600 || cNo > 58999;
                break;
            case 10:
                failed = cNo < 50000 || cNo > 51999;
                break;
            case 11:
                failed = cNo < 96000 || cNo > 96999;
                break;
            case 12: //other research
                failed = serialNrMoreResearchFailed(year, cNo);
                break;
        }
        if (failed) {
            // The result names both the mission type and the year, because the fleet and
            // other-research ranges depend on the year as well as the type.
            return invalidValueLegalValues(id, fs, "serialno", cNo, fs.getMission(), "missiontype", mType, fs.getMission(), "year", year, null).addDependency(fs.getMission());
        }
        Integer sys = fs.getSystem();
        // && binds tighter than ||, so this reads as system 4..7 or system 9. Such stations must
        // also have a serial number in 70000..85999, even after passing the mission-type range
        // above.
        if (sys != null && (sys >= 4 && sys <= 7 || sys == 9)) {
            if (70000 > cNo || cNo > 85999) {
                return invalidValueLegalValues(id, fs, "serialno", cNo, "system", sys, "70000..85999");
            }
        }
        return ok(id, fs);
    }

    private boolean serialNrResearchFailed(Integer year, Integer serialNo) {
        boolean failed = (22000 > serialNo || serialNo > 49999) && (60000 > serialNo || serialNo > 64999) && (1980 <= year && year <= 2003) || (37001 > serialNo || serialNo > 37041) && year == 2007;
        return failed;
    }

    /**
     * Years 2001 to 2015 each map to one range, whose lower bound falls from 90000 to 86000 and
     * upper bound rises from 95999 to 98999. Any other year leaves failed false, so the number is
     * accepted. For example, 96500 passes in 2011 but fails in 2008.
     */
    private boolean serialNrRefFleetOceanFailed(Integer year, Integer cNo) {
        boolean failed = false;
        switch (year) {
            case 2001:
            case 2002:
            case 2003:
                failed = (cNo < 90000 || cNo > 95999);
                break;
            case 2004:
            case 2005:
                failed = (cNo < 88000 || cNo > 95999);
                break;
            case 2006:
            case 2007:
            case 2008:
            case 2009:
                failed = (cNo < 86000 || cNo > 95999);
                break;
            case 2010:
            case 2011:
            case 2012:
                failed = (cNo < 86000 || cNo > 96999);
                break;
            case 2013:
            case 2014:
            case 2015:
                failed = (cNo < 86000 || cNo > 98999);
                break;
        }
        return failed;
    }

    /**
     * Coastal missions from 2005 to 2015 all use 27000..36999; in any other year the number is
     * accepted.
     */
    private boolean serialNrRefFleetCoastFailed(Integer year, Integer cNo) {
        boolean failed = false;
        switch (year) {
            case 2005:
            case 2006:
            case 2007:
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2015:
                failed = (cNo < 27000 || cNo > 36999);
                break;
        }
        return failed;
    }

    /**
     * The range narrows over the years: 97000..97999 in 2000, 97000..97499 for 2001 to 2008,
     * 97000..97099 for 2009 to 2012, and 99000..99099 for 2013 to 2016. Any other year accepts
     * every number.
     */
    private boolean serialNrMoreResearchFailed(Integer year, Integer cNo) {
        boolean failed = false;
        switch (year) {
            case 2000:
                failed = (cNo < 97000 || cNo > 97999);
                break;
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
                failed = (cNo < 97000 || cNo > 97499);
                break;
            case 2009:
            case 2010:
            case 2011:
            case 2012:
                failed = (cNo < 97000 || cNo > 97099);
                break;
            case 2013:
            case 2014:
            case 2015:
            case 2016:
                failed = (cNo < 99000 || cNo > 99099);
                break;
        }
        return failed;
    }

    /**
     * Only mission type code 1 restricts station type, allowing the codes "D" and "E". Every other
     * mission type accepts any station type.
     */
    public TestResult testStationType(String id, IFishStationBO fs) {
        if (isNULL(fs.getMission().getMissionType()) || isNULL(fs.getStationType())) {
            return notPerformed(id, fs);
        }
        Integer mType = getCodeAsInt(fs.getMission().getMissionType());
        String stType = getCode(fs.getStationType());
        if (mType == 1 && !stType.equals("D") && !stType.equals("E")) {
            return invalidValueLegalValues(id, fs, "stationtype", stType, fs.getMission(), "missiontype", mType, "D, E").addDependency(fs.getMission());
        }
        return ok(id, fs);
    }

    /**
     * The mission type must be known. For types 2 to 5 a trawl quality code must be present, and
     * for types 2 and 3 it must also lie in 5..9. Other types accept anything, including a missing
     * code, since the default branch never reads cQlt.
     */
    public TestResult testTrawlQuality(String id, IFishStationBO fs) {

        Integer mType = getCodeAsInt(fs.getMission().getMissionType());
        Integer cQlt = getCodeAsInt(fs.getTrawlQuality());

        if (mType == null) {
            return notPerformed(id, fs);
        }

        if (cQlt == null && (mType == 2 || mType == 3 || mType == 4 || mType == 5)) {
            return invalidValue(id, fs, "trawlquality", cQlt);
        }

        switch (mType) {
            case 2: //Fleet Ocean
            case 3: //Fleet Coast
                // A value inside 5..9 has no break, so it falls through to the default branch and
                // returns ok.
                if (cQlt < 5 || cQlt > 9) {
                    return invalidValueLegalValues(id, fs, "trawlquality", cQlt, fs.getMission(), "missiontype", mType, "5..9").addDependency(fs.getMission());
                }
            default:
                return ok(id, fs);
        }

    }

    /**
     * Only checks that a gear condition code is present for mission types 2 to 5; its value is not
     * examined. An unknown mission type makes the result not performed.
     */
    public TestResult testGearCondition(String id, IFishStationBO fs) {
        Integer gearCondition = getCodeAsInt(fs.getGearCondition());
        Integer mType = getCodeAsInt(fs.getMission().getMissionType());
        if (mType == null) {
            return notPerformed(id, fs);
        }

        if (gearCondition == null && (mType == 2 || mType == 3 || mType == 4 || mType == 5)) {
            return invalidValue(id, fs, "gearcondition", gearCondition);
        }

        return ok(id, fs);
    }

    /**
     * Only an opening of exactly zero is rejected; a missing opening and any other value, negative
     * included, return ok. The legal-values text is built from the level's field description plus
     * the value.
     */
    public TestResult testTrawlOpening(String id, IFishStationBO fs) {
        Double trawlOpening = fs.getTrawlOpening();
        if(trawlOpening != null) {
            if(trawlOpening == 0) {
                return invalidValueLegalValues(id, fs, "trawlopening", trawlOpening, null, null, fs.getLevel().getFieldDescr("trawlopening") + " ulik " + trawlOpening); 
            }
        }
        
        return ok(id, fs);
    }

    /**
     * The rule depends on the system code. System 2 checks the area against a fixed list of
     * ranges; system 3 derives the expected area from the start latitude. Any other system returns
     * ok.
     */
    public TestResult testArea(String id, IFishStationBO fs) {
        Integer sys = fs.getSystem();
        Integer area = fs.getArea();
        if (sys == null || area == null) {
            return notPerformed(id, fs);
        }
        switch (sys) {
            case 2:
                // Fiskeridirektoratets områdedefinisjon
                if (!(0 <= area && area <= 28)
                    && !(30 <= area && area <= 31)
                    && !(34 <= area && area <= 82)) {
                    return invalidValueLegalValues(id, fs, "area", area, "system", sys, "00..28,30..31,34..82");
                }
                break;
            case 3:
                // Område beregnet fra startbreddegrad
                Double lat = fs.getLatitudeStart();
                if (lat == null) {
                    return notPerformed(id, fs);
                }
                // The cast truncates toward zero. For example, latitude 60.2 gives (60.2 − 35.5) *
                // 2 = 49.4, so the expected area is 49. Latitude 35.3 gives −0.4, which truncates
                // to 0.
                Integer estArea = (int) ((lat - 35.5) * 2);
                if (!estArea.equals(area)) {
                    return invalidValueLegalValues(id, fs, "area", area, "system", sys, estArea);
                }
                break;
        }
        return ok(id, fs);
    }

    /**
     * Only system 2 is checked. First the reference system says whether the location belongs to
     * the area; a null answer skips that step. Then the area and location looked up from the start
     * position must match the recorded ones. A mismatch that disappears at a nearby point gives
     * not performed instead of an error.
     */
    public TestResult testLocation(String id, IFishStationBO fs) {
        Integer sys = fs.getSystem();
        Integer area = fs.getArea();
        String sloc = fs.getLocation();
        if (sys == null || area == null || sloc == null) {
            return notPerformed(id, fs);
        }
        switch (sys) {
            case 2:
                // Fiskeridirektoratets områdedefinisjon
                Integer loc = Conversion.safeStringtoIntegerNULL(sloc);
                Boolean b = fs.getRefSys().isLocationInArea(area, loc);
                if (b != null && !b) {
                    return invalidValueLegalValues(id, fs, "location", loc, "area", area, null);
                }
                if (loc != null && fs.getLatitudeStart() != null && fs.getLongitudeStart() != null) {
                    String sOmrLok = fs.getRefSys().getFDOmrLokFromPos(fs.getLatitudeStart(), fs.getLongitudeStart());
                    // The looked-up code is expected to be five characters: two for the area and
                    // three for the location, which is trimmed before parsing. Any other length,
                    // or null, goes to the "blank" report further down.
                    if (sOmrLok != null && sOmrLok.length() == 5) {
                        Integer a = Conversion.safeStringtoIntegerNULL(sOmrLok.substring(0, 2));
                        Integer l = Conversion.safeStringtoIntegerNULL(sOmrLok.substring(2, 5).trim());
                        if (!area.equals(a) || !loc.equals(l)) {
                            // Posisjonsfeil? Sjekk litt rundt for å forsikre seg om at posisjonen er et sted med usikkerhet
                            Double halfDecMin = 0.5 / 60.;
                            // Both latitude and longitude are lowered, so only the one
                            // neighbouring point on that diagonal is tried, not a full ring around
                            // the position.
                            String sOmrLok2 = fs.getRefSys().getFDOmrLokFromPos(fs.getLatitudeStart() - halfDecMin, fs.getLongitudeStart() - halfDecMin);
                            if (sOmrLok2 != null && sOmrLok2.length() == 5) {
                                Integer a2 = Conversion.safeStringtoIntegerNULL(sOmrLok2.substring(0, 2));
                                Integer l2 = Conversion.safeStringtoIntegerNULL(sOmrLok2.substring(2, 5).trim());
                                if (area.equals(a2) && loc.equals(l2)) {
                                    return notPerformed(id, fs);
                                }
                            }
                            // Reports the recorded area/location against the pair found from the
                            // position, and shows the position in the message.
                            return invalidValueLegalValuesBundle(id, fs,
                                NbBundle.getMessage(STests.class, "AREA_LOCATION"), area + "/" + loc,
                                NbBundle.getMessage(STests.class, "POSITION"),
                                "[" + LatLonUtil.doubleToPos(fs.getLatitudeStart(), true) + ","
                                + LatLonUtil.doubleToPos(fs.getLongitudeStart(), false) + "]",
                                a + "/" + l);
                        }
                    } else {
                        return invalidValueLegalValuesBundle(id, fs,
                            fs.getLevel().getFieldDescr("area") + "/" + fs.getLevel().getFieldDescr("location"), sloc + "/"
                            + area, NbBundle.getMessage(STests.class, "POSITION"),
                            "[" + LatLonUtil.doubleToPos(fs.getLatitudeStart(), true) + ","
                            + LatLonUtil.doubleToPos(fs.getLongitudeStart(), false) + "]", "blank");
                    }
                }
                break;
        }
        return ok(id, fs);
    }

    public TestResult testBottomDepthStart(String id, IFishStationBO fs) {
        return testBottomDepth(id, fs, "bottomdepthstart", fs.getBottomDepthStart());
    }

    public TestResult testBottomDepthStop(String id, IFishStationBO fs) {
        return testBottomDepth(id, fs, "bottomdepthstop", fs.getBottomDepthStop());
    }

    /**
     * Shared by the start and stop bottom depth checks; f is the field name used in the result.
     * The allowed range is 5..10000, and passive gear lowers the minimum to 0. The legal-values
     * text is built from the Double values, so it reads "5.0..10000.0".
     */
    public TestResult testBottomDepth(String id, IFishStationBO fs, String f, Double bDep) {
        if (bDep == null) {
            return notPerformed(id, fs);
        }
        Double minDep = 5.;
        Double maxDep = 10000.;
        if (isPassiveGear(fs)) {
            minDep = 0.;
            maxDep = 10000.;
        }
        if (bDep < minDep || bDep > maxDep) {
            return invalidValueLegalValues(id, fs, f, bDep, null, null, minDep + ".." + maxDep);
        }
        return ok(id, fs);
    }

    /**
     * Applies only to gear codes 3100..3300. It compares the mean of the two bottom depths with
     * the mean of the two fishing depths. The allowed gap is 2% of the haul distance converted to
     * metres.
     */
    public TestResult testMeanBottomDepth(String id, IFishStationBO fs) {
        if (isNULL(fs.getGear())) {
            return notPerformed(id, fs);
        }

        Integer eq = getCodeAsInt(fs.getGear());
        if (!(eq >= 3100 && eq <= 3300)) {
            return ok(id, fs); // Test ikke utført
        }

        Double dist = fs.getDistance(); //trekklengde
        Double fDepMax = fs.getFishingDepthMax(); // Fishing depth max
        Double fDepMin = fs.getFishingDepthMin(); // Fishing depth min
        if (dist == null || fDepMin == null || fDepMax == null) {
            return notPerformed(id, fs);
        }

        Double fDep = 0.5 * (fDepMax + fDepMin); // Beregnet snittdyp
        Double bDepStart = fs.getBottomDepthStart(); // Bunndyp ved start
        Double bDepStop = fs.getBottomDepthStop(); // Bunndyp ved stopp
        if (bDepStart == null || bDepStop == null) {
            return notPerformed(id, fs);
        }

        Double bDep = 0.5 * (bDepStart + bDepStop); // Beregnet snittdyp
        Double dev = abs(bDep - fDep);
        Double maxDevPst = 2.0; // Maximum deviation, %
        // 1852 is metres per nautical mile, so the distance is taken here as nautical miles.
        dist *= 1852; // Trekklengde i m
        // Example: a distance of 1.5 gives 2778 m and maxDev 55.56. Bottom depths of 100 and 120
        // (mean 110) against fishing depths of 40 and 60 (mean 50) give dev 60, so the check
        // fails.
        Double maxDev = (maxDevPst / 100) * dist;

        if (dev > maxDev) {
            return failed(id, fs, NbBundle.getMessage(STests.class, "MEANBOTTOMDEPTH", roundTo(dev, 1), eq, maxDev, maxDevPst));
        }

        return ok(id, fs);
    }

    /**
     * Works in two stages. First the recorded speed must lie in a window that depends on the gear,
     * 0.8..6.2 by default. Then the speed implied by moving from the previous station's start
     * position to this one must not exceed 15. That speed is the equiRecApprox distance divided by
     * the hours between the two start times.
     */
    public TestResult testGearSpeed(String id, IFishStationBO fs) {

        Double speed = fs.getGearSpeed();
        if (speed == null) {
            return notPerformed(id, fs);
        }
        Integer eqp = getCodeAsInt(fs.getGear());
        Double minSpeed = 0.8;
        Double maxSpeed = 6.2;
        if (eqp != null) {
            // Finn minste og største gyldige hastighet i kn (kn: nautiske mil per time).
            switch (eqp) {
                case 3600:
                    minSpeed = 0.5;
                    maxSpeed = 4.;
                    break;
                case 4150:
                case 4151:
                case 4152:
                case 5120:
                    minSpeed = 0.1;
                    maxSpeed = 0.6;
                    break;
                case 5210:
                    minSpeed = 0.3;
                    maxSpeed = 3.8;
                    break;
                // For gear code 5230 the minimum and maximum are both 1.0, so only that exact
                // speed passes.
                case 5230:
                    minSpeed = 1.0;
                    maxSpeed = 1.0;
                    break;
            }
        }
        if (speed < minSpeed || speed > maxSpeed) {
            // The gear field is named in the result only when a gear code is known; otherwise the
            // window shown is the default one.
            String f = eqp != null ? "gear" : null;
            return invalidValueLegalValues(id, fs, "gearspeed", speed, f, eqp, minSpeed + ".." + maxSpeed);
        }

        IFishStationBO prevSt = getPrevious(fs);
        if (prevSt == null) {
            return notPerformed(id, fs);
        }
        Double x1 = prevSt.getLongitudeStart();
        Double x2 = fs.getLongitudeStart();
        Double y1 = prevSt.getLatitudeStart();
        Double y2 = fs.getLatitudeStart();
        if (x1 == null || x2 == null || y1 == null || y2 == null) {
            return notPerformed(id, fs);
        }
        Double distFromPos = roundTo(FlatEarthDistance.equiRecApprox(y1, x1, y2, x2), 4);
        if (prevSt.getStartDateTime() == null || fs.getStartDateTime() == null) {
            return notPerformed(id, fs);
        }
        // The millisecond difference divided by 3,600,000 gives hours. For example, start times 90
        // minutes apart give 1.5 hours.
        Double hours = ((double) (fs.getStartDateTime().getTime() - prevSt.getStartDateTime().getTime())) / 3600000;

        // Zero or negative hours, meaning the previous station started at the same time or later,
        // would make the division meaningless, so the test ends as not performed.
        if (hours <= 0) {
            return notPerformed(id, fs);
        }
        // Example: a distance of 30 over 1.5 hours gives 20, which is above 15, so the check
        // fails.
        Double sp = distFromPos / hours;
        if (sp > 15.) {
            return failed(id, fs,
                NbBundle.getMessage(STests.class, "SPEEDEQUIPMENT",
                    roundTo(distFromPos, 2), roundTo(hours, 2), roundTo(sp, 2))).addDependency(prevSt);
        }
        return ok(id, fs);
    }

    /**
     * Scans the mission's stations linearly and returns the first one whose serial number is
     * exactly one lower than this station's, or null. The right side of == is an int, so the
     * Integer on the left is unboxed and the values are compared, not the references.
     */
    IFishStationBO getPrevious(IFishStationBO fs) {
        for (IFishStationBO s : fs.getMission().getFishStations()) {
            if (!s.equals(fs) && s.getSerialNo() != null && fs.getSerialNo() != null
                && s.getSerialNo() == fs.getSerialNo() - 1) {
                return s;
            }
        }
        return null;
    }

    /**
     * Mission types 9, 10 and 13, passive gear, and a missing previous station or previous stop
     * time all end as not performed. Otherwise the start must not be before the previous station's
     * stop. Mission type 2 is exempt from that rule, so for it an overlap still returns ok.
     */
    public TestResult testStartTime(String id, IFishStationBO fs) {

        if (fs.getStartDateTime() == null) {
            return notPerformed(id, fs);
        }
        Integer mType = getCodeAsInt(fs.getMission().getMissionType());
        if (mType == null || mType == 10 || mType == 9 || mType == 13) {
            return notPerformed(id, fs);
        }

        IFishStationBO prevSt = getPrevious(fs);
        if (prevSt == null || prevSt.getStopDateTime() == null) {
            return notPerformed(id, fs);
        }

        if (isPassiveGear(fs)) {
            return notPerformed(id, fs);
        }
        if (fs.getStartDateTime().before(prevSt.getStopDateTime()) && mType != 2) {
            String s1 = formatDate(fs.getStartDateTime(), "yyyy-MM-dd HH:mm:ss", true);
            String s2 = formatDate(prevSt.getStopDateTime(), "yyyy-MM-dd HH:mm:ss", true);
            return invalidValueLegalValuesBundle(id, fs, "starttime", s1,
                NbBundle.getMessage(STests.class, "STOPTIME_PREVIOUS_STATION"), s2, null).addDependency(prevSt);
        }
        return ok(id, fs);
    }

    /**
     * Compares start log readings with the previous station. A log that went down, or grew less
     * than the positional distance allows, is reported, but only when the two stations are at most
     * three days apart. Each station's date is its start, or its stop when the start is missing.
     */
    public TestResult testStartLog(String id, IFishStationBO fs) {

        if (fs.getStartLog() == null) {
            return notPerformed(id, fs);
        }
        IFishStationBO prevSt = getPrevious(fs);
        if (prevSt == null || prevSt.getStartLog() == null) {
            return notPerformed(id, fs);
        }

        Double dist = fs.getStartLog() - prevSt.getStartLog();

        // A difference below −500 ends the check as not performed. A difference of −400 continues
        // and is reported just below if the stations are within three days.
        if (dist < -500.0) {
            return notPerformed(id, fs);
        }

        Date curentStationDate = (fs.getStartDateTime() != null ? fs.getStartDateTime() : fs.getStopDateTime());
        Date previousStatioDate = (prevSt.getStartDateTime() != null ? prevSt.getStartDateTime() : prevSt.getStopDateTime());
        // If either station has no date at all, the difference is set to 0 days, so the three-day
        // conditions below count as met.
        long differenceInMilliseconds = (curentStationDate != null && previousStatioDate != null ? curentStationDate.getTime() - previousStatioDate.getTime() : 0);
        double differenceInNrOfDays = (differenceInMilliseconds) / (1000. * 60 * 60 * 24);

        if (dist < 0.0 && differenceInNrOfDays <= 3) {
            return invalidValueLegalValuesBundle(id, fs, "startlog", fs.getStartLog(),
                NbBundle.getMessage(STests.class, "LOGSTART_PREVIOUS_STATION"), prevSt.getStartLog(), null).addDependency(prevSt);
        }

        Double x1 = prevSt.getLongitudeStart();
        Double x2 = fs.getLongitudeStart();
        Double y1 = prevSt.getLatitudeStart();
        Double y2 = fs.getLatitudeStart();
        if (x1 == null || x2 == null || y1 == null || y2 == null) {
            return notPerformed(id, fs);
        }

        Double distFromPos = roundTo(FlatEarthDistance.equiRecApprox(y1, x1, y2, x2), 4);
        // Example: a log difference of 10 gives 10 * 1.083 = 10.83. A positional distance of 12
        // exceeds that, so the log increase is reported as too small.
        if (dist * 1.083 < distFromPos && differenceInNrOfDays <= 3) {
            return invalidValueLegalValuesBundle(id, fs,
                NbBundle.getMessage(STests.class, "LOGSTART_DIFFERENCE"),
                roundTo(fs.getStartLog(), 3) + "-" + roundTo(prevSt.getStartLog(), 3) + " = " + roundTo(dist, 3),
                NbBundle.getMessage(STests.class, "DISTANCE_PREVIOUS_STATION"),
                roundTo(distFromPos, 3), "Sjekk at GPS logg er brukt og ikke skipslogg (doppler/propell)").addDependency(prevSt);
        }

        return ok(id, fs);
    }

    /**
     * Rejects only a start strictly after the stop; equal start and stop times pass. Missing
     * either one makes the result not performed.
     */
    public TestResult testStopTime(String id, IFishStationBO fs) {

        if (fs.getStartDateTime() == null || fs.getStopDateTime() == null) {
            return notPerformed(id, fs);
        }
        if (fs.getStartDateTime().after(fs.getStopDateTime())) {
            String s1 = formatDate(fs.getStartDateTime(), "yyyy-MM-dd HH:mm:ss", true);
            String s2 = formatDate(fs.getStopDateTime(), "yyyy-MM-dd HH:mm:ss", true);
            return invalidValueLegalValuesBundle(id, fs, "starttime", s1, "stoptime", s2, null);
        }
        return ok(id, fs);
    }

    /**
     * The estimated distance d is the duration divided by 3600, times the gear speed; for example,
     * duration 1800 at speed 3 gives 1.5. Gear 3600 must have d within 0.667 to 1.7 times the
     * recorded distance. Then, when a maximum fishing depth is present and is not one of the codes
     * 9001 to 9004, d must lie within 0.28 of the recorded distance.
     */
    public TestResult testEstimatedDistance(String id, IFishStationBO fs) {

        Double dur = fs.getDuration();
        if (dur == null || dur <= 0 || fs.getGearSpeed() == null || fs.getDistance() == null) {
            return notPerformed(id, fs);
        }
        Double d = (dur / 3600) * fs.getGearSpeed();
        Double dist = fs.getDistance();
        Integer eqp = getCodeAsInt(fs.getGear());
        String strDist = fs.getLevel().getFieldDescr("distance");
        String estVar = NbBundle.getMessage(STests.class, "ESTIMATED") + " " + strDist;

        if (eqp != null) {
            if (eqp == 3600) {
                if (d < 0.667 * dist || d > 1.7 * dist) {
                    return invalidValueLegalValuesBundle(id, fs,
                        estVar, equalExpr(strDist, roundTo(d, 2)),
                        "0.667*" + strDist + "..1.7*" + strDist);
                }
            }
        }

        Double maxFDep = fs.getFishingDepthMax();
        if (maxFDep != null && !(9001 <= maxFDep && maxFDep <= 9004)) {
            // Example: a recorded distance of 1.5 allows d from 1.22 to 1.78, so a d of 1.9 is
            // reported.
            if (d < dist - 0.28 || d > dist + 0.28) {
                return invalidValueLegalValuesBundle(id, fs,
                    NbBundle.getMessage(STests.class, "S-ESTIMATEDDISTANCE_DESCR") + " = " + roundTo(d, 3),
                    equalExpr(fs, "distance", dist, false), equalExpr(fs, "fishingdepthmax", maxFDep, false),
                    strDist + "-0.28.." + strDist + "+0.28");
            }
            return ok(id, fs);
        }

        return ok(id, fs);
    }

    /**
     * The gear is sorted by the first two characters of its code. Groups 31, 32, 34 and 35 are
     * accepted directly, followed by a list of specific codes, part of which must have a distance
     * in 0.6..3.4. Any other gear fails with no legal values given. Every distance that gets
     * through must also lie between 0.08 and 72.
     */
    public TestResult testDistance(String id, IFishStationBO fs) {

        Integer eqp = getCodeAsInt(fs.getGear());
        Double dist = fs.getDistance();
        if (dist == null) {
            return notPerformed(id, fs);
        }

        if (eqp != null) {
            // This takes the first two characters of the code, so the gear code must be at least
            // two characters long.
            Integer maineqp = safeStringtoInteger(getCode(fs.getGear()).substring(0, 2));
            Boolean fail = true;

            switch (maineqp) {
                case 31:
                case 32:
                case 34:
                case 35:
                    fail = false;
                    break;
                default:
                    switch (eqp) {
                        case 3600:
                        case 4400:
                        case 4401:
                        case 4402:
                        case 5210:
                        case 5230:
                        case 6600:
                            fail = false;
                            break;
                        case 4150:
                        case 4151:
                        case 4152:
                        case 4153:
                        case 5101:
                        case 5120:
                            if (dist < 0.6 || dist > 3.4) {
                                return invalidValueLegalValues(id, fs, "distance", dist, "gear", eqp, "0.6..3.4");
                            }
                            fail = false;
                            break;
                    }
            }

            if (fail) {
                return invalidValueLegalValues(id, fs, "distance", dist, "gear", eqp, null);
            }
        }

        if (dist < 0.08 || dist > 72) {
            return invalidValueLegalValues(id, fs, "distance", dist, null, null, "0.1..72");
        }

        return ok(id, fs);
    }

    /**
     * The order matters. Giving all three depths fails first. Next, a maximum above 9000 combined
     * with a mean or minimum fails. Then negative values are rejected, and both minimum and
     * maximum must be present. Finally the maximum must not be below the minimum, nor 9000 or
     * more. For example, a maximum of 9002 on its own stops at the not-performed step, while
     * minimum 50 and maximum 30 is invalid.
     */
    public TestResult testFishingDepth(String id, IFishStationBO fs) {

        if (fs.getFishingDepthMean() != null
            && fs.getFishingDepthMax() != null && fs.getFishingDepthMin() != null) {
            return failed(id, fs, NbBundle.getMessage(STests.class, "FISHINGDEPTHMAX_GIVEN"));
        }

        if (fs.getFishingDepthMax() != null && fs.getFishingDepthMax() > 9000
            && (fs.getFishingDepthMean() != null || fs.getFishingDepthMin() != null)) {
            return failed(id, fs, NbBundle.getMessage(STests.class, "FISHINGDEPTHMAX_GT_9000"));
        }

        if (fs.getFishingDepthMin() != null && fs.getFishingDepthMin() < 0) {
            return invalidValueLegalValues(id, fs, "fishingdepthmin", fs.getFishingDepthMin(), null, null, ">=0");
        }
        if (fs.getFishingDepthMax() != null && fs.getFishingDepthMax() < 0) {
            return invalidValueLegalValues(id, fs, "fishingdepthmax", fs.getFishingDepthMax(), null, null, ">=0");
        }
        if (fs.getFishingDepthMin() == null || fs.getFishingDepthMax() == null) {
            return notPerformed(id, fs);
        }
        if (fs.getFishingDepthMax() < fs.getFishingDepthMin() || fs.getFishingDepthMax() >= 9000) {
            return invalidValue(id, fs, "fishingdepthmin", fs.getFishingDepthMin(),
                "fishingdepthmax", fs.getFishingDepthMax());
        }

        return ok(id, fs);
    }

    /**
     * Wire length must be 20..3008, and zero counts as not recorded. For gear group 35, depth
     * codes in the maximum fishing depth are first turned into metres. The remaining rules depend
     * on the platform, the first two characters of the gear code, and the exact gear code.
     */
    public TestResult testWireLength(String id, IFishStationBO fs) {
        Integer eqp = getCodeAsInt(fs.getGear());
        if (eqp == null) {
            return notPerformed(id, fs);
        }

        Integer wire = fs.getWireLength();
        if (wire == null || wire == 0) {
            return notPerformed(id, fs);
        }

        if (wire < 20 || wire > 3008) {
            return invalidValueLegalValues(id, fs, "wirelength", wire, null, null, "20..3008");
        }

        Double maxFDep = fs.getFishingDepthMax();
        String strMaxFDep = fs.getLevel().getFieldDescr("fishingdepthmax");

        // The gear group is the first two characters of the gear code, parsed as a number.
        Integer maineqp = safeStringtoInteger(getCode(fs.getGear()).substring(0, 2));

        if (maineqp == 35 && maxFDep != null) {
            // Oversette kodene 9001-9018 til et dyp i m
            switch (maxFDep.intValue()) {

                case 9001:
                    maxFDep = 0.;
                    break;
                case 9002:
                    maxFDep = 20.;
                    break;
                case 9003:
                    maxFDep = 40.;
                    break;
                case 9004:
                    maxFDep = 60.;
                    break;
                case 9005:
                    maxFDep = 80.;
                    break;
                case 9006:
                    maxFDep = 20.;
                    break;
                case 9007:
                    maxFDep = 40.;
                    break;
                case 9008:
                    maxFDep = 60.;
                    break;
                case 9009:
                    maxFDep = 40.;
                    break;
                case 9010:
                    maxFDep = 60.;
                    break;
                case 9011:
                    maxFDep = 60.;
                    break;
                case 9012:
                    maxFDep = 80.;
                    break;
                case 9013:
                    maxFDep = 80.;
                    break;
                case 9014:
                    maxFDep = 30.;
                    break;
                case 9015:
                    maxFDep = 50.;
                    break;
                case 9016:
                    maxFDep = 100.;
                    break;
                case 9017:
                    maxFDep = 120.;
                    break;
                case 9018:
                    maxFDep = 100.;
                    break;
                default:
            }
        }

        // All of the rules below need a maximum depth. Without one, a wire length within 20..3008
        // returns ok.
        if (maxFDep != null) {

            // This ratio rule applies only to the platform numbered 1018, and is checked before
            // the gear group rules.
            if (fs.getPlatform() != null && fs.getPlatform().getPlatform() == 1018) {
                if (wire > 12.5 * maxFDep) {
                    return invalidValueLegalValues(id, fs, "wirelength", wire, "fishingdepthmax", maxFDep,
                        "platform", fs.getPlatform(), "<12.5*" + strMaxFDep);
                }
            }
            switch (maineqp) {
                case 31:
                case 32:
                    // A maximum depth of 0 uses a fixed 40..50 window instead of a ratio. A zero
                    // depth would make the ratio bounds below both 0.
                    if (maxFDep == 0 && (wire < 40 || wire > 50)) {
                        return invalidValueLegalValues(id, fs, "wirelength", wire, "gear", maineqp, "fishingdepthmax", maxFDep, "20..3008");

                    }
                    // Example: a depth of 100 allows wire from 150 to 790.
                    if (maxFDep != 0 && (wire < 1.5 * maxFDep || wire > 7.9 * maxFDep)) {
                        return invalidValueLegalValues(id, fs, "wirelength", wire, "fishingdepthmax", maxFDep,
                            "1.5*" + strMaxFDep + "..7.9*" + strMaxFDep);
                    }
                    break;
                case 34:
                    if (wire < 1.97 * maxFDep || wire > 5.2 * maxFDep) {
                        return invalidValueLegalValues(id, fs, "wirelength", wire, "gear", maineqp, "fishingdepthmax", maxFDep,
                            "1.97*" + strMaxFDep + "..5.2*" + strMaxFDep);
                    }
                    break;

                case 35:
                    // After translation, a depth code of 9002 becomes 20 m, which is below 36 and
                    // so uses 25..500. A code of 9003 becomes 40 m and goes to the else branch.
                    // There it must pass 30..2200 and then, for gears other than 3560, the ratio
                    // 50..378.4.
                    if (maxFDep < 36 || (9001 <= maxFDep && maxFDep <= 9004)) {
                        if (wire < 25 || wire > 500) {
                            return invalidValueLegalValues(id, fs, "wirelength", wire, "gear", maineqp,
                                "fishingdepthmax", maxFDep, "25..500");
                        }
                    } else {
                        if (wire < 30 || wire > 2200) {
                            return invalidValueLegalValues(id, fs, "wirelength", wire, "gear", maineqp, "fishingdepthmax", maxFDep,
                                "30..2200");
                        }
                        if (eqp == 3560) {
                            if (wire < 1.25 * maxFDep || wire > 5.6 * maxFDep) {
                                return invalidValueLegalValues(id, fs, "wirelength", wire, "gear", maineqp, "fishingdepthmax", maxFDep,
                                    "1.25*" + strMaxFDep + "..5.6*" + strMaxFDep);
                            }
                        } else {
                            if (wire < 1.25 * maxFDep || wire > 9.46 * maxFDep) {
                                return invalidValueLegalValues(id, fs, "wirelength", wire, "gear", maineqp, "fishingdepthmax", maxFDep,
                                    "1.25*" + strMaxFDep + "..9.46*" + strMaxFDep);
                            }
                        }
                    }

                    break;
                case 44:
                    if (wire < 100 || wire > 360) {
                        return invalidValueLegalValues(id, fs, "wirelength", wire, "gear", maineqp, "100..360");
                    }
                    break;
                default:
            }

            // Gear code 4202 is checked after the group switch, whatever group it is in.
            if (eqp == 4202) {
                if (wire < 16 || wire > 65) {
                    return invalidValueLegalValues(id, fs, "wirelength", wire, "gear", maineqp, "16..65");
                }

            }
        }

        return ok(id, fs);

    }

    /**
     * Gear condition codes 6 and 7 must have no catch sample lines. Any other condition, or no
     * samples, returns ok. A missing condition code makes the result not performed.
     */
    public TestResult testNumberCatchSampleLines(String id, IFishStationBO fs) {
        if (isNULL(fs.getGearCondition())) {
            return notPerformed(id, fs);
        }
        Integer gearCond = getCodeAsInt(fs.getGearCondition());
        Integer numCatcSamp = fs.getCatchSamples().size();
        if ((gearCond == 6 || gearCond == 7) && numCatcSamp > 0) {
            String estVar = NbBundle.getMessage(STests.class, "NUMBEROFSAMPLES");
            return invalidValueLegalValuesBundle(id, fs, estVar, numCatcSamp,
                fs.getLevel().getFieldDescr("gearcondition"), gearCond, null);
        }
        return ok(id, fs);
    }

    /**
     * A gear number of 0 is invalid. The rest compares with the previous station. The same gear
     * number with a different gear group (first two characters of the code) fails. An identical
     * gear code combined with an equal station value is also reported.
     */
    public TestResult testGearNo(String id, IFishStationBO fs) {

        if (fs.getGearNo() == null) {
            return notPerformed(id, fs);
        }
        if (fs.getGearNo() == 0) {
            return invalidValue(id, fs, "gearno", fs.getGearNo());
        }
        IFishStationBO prevSt = getPrevious(fs);
        if (prevSt == null || prevSt.getGearNo() == null) {
            return notPerformed(id, fs);
        }
        String prevEq = getCode(prevSt.getGear());
        String eq = getCode(fs.getGear());

        if (eq.length() >= 2 && prevEq.length() >= 2 && !prevEq.substring(0, 2).equals(eq.substring(0, 2))
            && prevSt.getGearNo().equals(fs.getGearNo())) {
            return failed(id, fs, NbBundle.getMessage(STests.class, "EQUIPMENTNO", fs.getGearNo(), prevEq, eq)).addDependency(prevSt);
        }

        if (prevEq.equals(eq) && prevSt.getStation() != null && fs.getStation() != null
            && prevSt.getStation().equals(fs.getStation())) {
            return invalidValueLegalValuesBundle(id, fs,
                NbBundle.getMessage(STests.class, "PREVIOUS_FISHSTATION_STATION"), prevSt.getStation(),
                NbBundle.getMessage(STests.class, "PREVIOUS_FISHSTATION_GEAR"), prevEq, null);
        }
        return ok(id, fs);
    }

    /**
     * Unlike most checks, a missing gear count is reported as invalid rather than not performed,
     * and so is zero.
     */
    public TestResult testGearCount(String id, IFishStationBO fs) {

        if (fs.getGearCount() == null || fs.getGearCount() == 0) {
            return invalidValue(id, fs, "gearcount", fs.getGearCount());
        }

        return ok(id, fs);
    }

    /**
     * The result is always reported for o under S_STARTDATE, even when the duplicate pair found
     * does not include o itself. The scan stops at the first pair, so at most one duplicate is
     * reported per call.
     */
    public TestResult testDuplicates(Object o) {
        String id = S_STARTDATE;
        IFishStationBO fs = (IFishStationBO) o;

        if (hasNULLvalues(fs)) {
            return notPerformed(id, o);
        } else {
            // This scans all ordered pairs, quadratic in the station count. Stations with null
            // values are skipped on both sides, since duplicates unboxes their values.
            List<IFishStationBO> l = fs.getMission().getFishStations();
            for (IFishStationBO fs1 : l) {
                for (IFishStationBO fs2 : l) {
                    if (!fs1.equals(fs2) && !hasNULLvalues(fs1) && !hasNULLvalues(fs2) && duplicates(fs1, fs2)) {
                        return failed(id, o,
                            NbBundle.getMessage(STests.class, "S_DUPLICATE", fs1.getKeyAsString(), fs2.getKeyAsString()));
                    }
                }
            }
        }

        return ok(id, o);
    }

    /**
     * A station missing any one of these nine values is left out of the duplicate comparison.
     */
    private boolean hasNULLvalues(IFishStationBO fs) {
        return (fs.getPlatform() == null
            || fs.getStartDate() == null
            || fs.getStartTime() == null
            || fs.getStopDate() == null
            || fs.getStopTime() == null
            || fs.getLatitudeStart() == null
            || fs.getLongitudeStart() == null
            || fs.getBottomDepthStart() == null
            || fs.getGear() == null);
    }

    /**
     * Two stations count as duplicates only if all of these hold: the same platform number,
     * exactly equal start latitude and longitude (double ==), the same trimmed gear code, start
     * bottom depths within 20 of each other, and overlapping time spans. Each empty branch leaves
     * duplicates false.
     */
    private boolean duplicates(IFishStationBO fishStation1, IFishStationBO fishStation2) {
        boolean duplicates = false;
        IPlatformBO platform1 = fishStation1.getPlatform();
        IPlatformBO platform2 = fishStation2.getPlatform();
        Date startDate1 = fishStation1.getStartDateTime();
        Date stopDate1 = fishStation1.getStopDateTime();
        Date startDate2 = fishStation2.getStartDateTime();
        Date stopDate2 = fishStation2.getStopDateTime();
        // These assignments unbox the Double values; testDuplicates only calls this method for
        // stations that passed hasNULLvalues.
        double latitudeStart1 = fishStation1.getLatitudeStart();
        double longitudeStart1 = fishStation1.getLongitudeStart();
        double latitudeStart2 = fishStation2.getLatitudeStart();
        double longitudeStart2 = fishStation2.getLongitudeStart();
        double bottomDepthStart1 = fishStation1.getBottomDepthStart();
        double bottomDepthStart2 = fishStation2.getBottomDepthStart();
        IRefBO equipment1 = fishStation1.getGear();
        IRefBO equipment2 = fishStation2.getGear();
        if (!platform1.getPlatform().equals(platform2.getPlatform())) {
        } else if (latitudeStart1 != latitudeStart2) {
        } else if (longitudeStart1 != longitudeStart2) {
        } else if (!equipment1.getCode().trim().equals(equipment2.getCode().trim())) {
        } else if (!bottomDepthWithinRange(bottomDepthStart1, bottomDepthStart2, 20)) {
        } else {
            if (datesOverlap(startDate1, stopDate1, startDate2, stopDate2)) {
                duplicates = true;
            }
        }
        return duplicates;
    }

    /**
     * The range is inclusive: with range 20, depths of 100 and 120 match, while 100 and 121 do
     * not.
     */
    private boolean bottomDepthWithinRange(Double bottomDepthStart1, Double bottomDepthStart2, int range) {
        return ((bottomDepthStart1 - range <= bottomDepthStart2 && bottomDepthStart2 <= bottomDepthStart1 + range)
            || (bottomDepthStart2 - range <= bottomDepthStart1 && bottomDepthStart1 <= bottomDepthStart2 + range));
    }

    /**
     * Overlap is declared when isValidDate accepts either end of one station's span against the
     * other station's start and stop. It is tried in both directions, so the result does not
     * depend on argument order.
     */
    private boolean datesOverlap(Date startDate1, Date stopDate1, Date startDate2, Date stopDate2) {
        boolean overlap = false;
        if (IMRdate.isValidDate(startDate2, stopDate2, startDate1) || IMRdate.isValidDate(startDate2, stopDate2, stopDate1)) {
            overlap = true;
        } else {
            if (IMRdate.isValidDate(startDate1, stopDate1, startDate2) || IMRdate.isValidDate(startDate1, stopDate1, stopDate2)) {
                overlap = true;
            }
        }
        return overlap;
    }

    /**
     * Soak time is multiplied by 60 and compared with the minutes between start and stop, allowing
     * up to one minute of difference. Example: start at 08:00 and stop at 20:30 give 750 minutes.
     * A soak time of 12.5 gives 750 and passes, while 12.4 gives 744 and is reported.
     */
    public TestResult testSoaktime(String id, IFishStationBO fs) {
        if (fs.getStartDateTime() == null) {
            return notPerformed(id, fs);
        }
        if (fs.getStopDateTime() == null) {
            return notPerformed(id, fs);
        }
        if (fs.getSoakTime() == null) {
            return notPerformed(id, fs);
        }
        double nrMinutesCalculated = (fs.getStopDateTime().getTime() - fs.getStartDateTime().getTime()) / (1000. * 60.);
        double nrMinutesSoaktime = fs.getSoakTime() * 60.;
        if (Math.abs(nrMinutesCalculated - nrMinutesSoaktime) > 1.) {
            return invalidValueLegalValuesBundle(id, fs, "soaktime", roundTo(nrMinutesSoaktime, 2),
                NbBundle.getMessage(STests.class, "SOAKTIME"), roundTo(nrMinutesCalculated, 2),
                null);
        }
        return ok(id, fs);
    }

    /**
     * A missing platform is invalid. The station platform must equal the mission platform unless
     * the mission type is unknown or one of 1 and 9 to 13. The station's start and stop dates must
     * also fall inside the platform's validity period. The mission comparison runs before the
     * validity period is checked, so it still applies when either validity date is missing.
     */
    public TestResult testPlatform(String id, IFishStationBO fs) {
        IPlatformBO stationPlatform = fs.getPlatform();
        if (stationPlatform == null) {
            return invalidValue(id, fs, "platform", stationPlatform);
        }
        IPlatformBO missionPlatform = fs.getMission().getPlatform();
        Integer mType = getCodeAsInt(fs.getMission().getMissionType());

        if (missionPlatform != null
            && !missionPlatform.equals(stationPlatform)
            && (mType != null && mType != 1 && mType != 9 && mType != 10 && mType != 11 && mType != 12 && mType != 13)) {
            return invalidValueLegalValues(id, fs, "platform", fs.getPlatform(), fs.getMission(), "platform",
                missionPlatform, missionPlatform);
        }

        // Sjekk at plattformen er gyldig for de aktuelle datoene
        if (stationPlatform.getValidFrom() == null || stationPlatform.getValidTo() == null) {
            // Both validity dates are needed; if one is missing, neither station date is checked
            // against the period.
            return notPerformed(id, fs);
        }
        if (fs.getStartDate() != null) {
            // before and after exclude the boundaries themselves, so a date exactly equal to
            // validFrom or validTo passes.
            if (fs.getStartDate().before(stationPlatform.getValidFrom()) || fs.getStartDate().after(stationPlatform.getValidTo())) {
                return invalidValueLegalValues(id, fs, "startdate", formatDate(fs.getStartDate()),
                    stationPlatform, "validfrom", formatDate(stationPlatform.getValidFrom()), stationPlatform,
                    "validto", formatDate(stationPlatform.getValidTo()), null);
            }
        }
        if (fs.getStopDate() != null) {
            if (fs.getStopDate().before(stationPlatform.getValidFrom()) || fs.getStopDate().after(stationPlatform.getValidTo())) {
                return invalidValueLegalValues(id, fs, "stopdate", formatDate(fs.getStopDate()), stationPlatform,
                    "validfrom", formatDate(stationPlatform.getValidFrom()), stationPlatform, "validto",
                    formatDate(stationPlatform.getValidTo()), null);
            }
        }
        return ok(id, fs);
    }

}
