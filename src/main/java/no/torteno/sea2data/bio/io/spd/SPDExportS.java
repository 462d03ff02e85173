/*
 * Builds the S line for one fish station and returns it so catch sample lines can be attached
 * below it. writeS inserts the line into the parent and fills each field from the station,
 * rounding or scaling values and capping numbers with ImrMath.safeMin. Helpers handle the fields
 * that need more than a plain copy: date and time, ship, position, gear count, direction, log or
 * soak time and trawl opening.
 */
package no.torteno.sea2data.bio.io.spd;

import java.util.Calendar;
import java.util.Date;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.applayer.ref.SPDLineParent;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.imrbase.math.ImrMath;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.StrUtils;

public class SPDExportS {

    static SPDLine writeS(IFishStationBO fs, SPDLineParent pr) {
	SPDLine s = pr.insertLine('S');
	writeDateTime(fs, s);
	s.setValueAsString("land",
		fs.getNation() != null ? fs.getNation().getIoc() : null);
	writeShipCodeAndShip(fs, s);
	s.setValueAsInteger("stnr", ImrMath.safeMin(9999, fs.getStation()));
	s.setValueAsString("serienr", StrUtils.leftPad0(fs.getSerialNo(), 5));
	writeLatitudeAndLongitude(fs, s);
	s.setValueAsString("sttype", Ref.getCode(fs.getStationType()));
	s.setValueAsInteger("system", ImrMath.safeMin(9, fs.getSystem()));
	s.setValueAsString("omr", StrUtils.leftPad0(fs.getArea(), 2));
	s.setValueAsString("lok", fs.getLocation());
	s.setValueAsInteger("bunndyp", ImrMath.safeMin(9999, fs.getBottomDepthStart() != null ? fs.getBottomDepthStart().intValue() : null));
	s.setValueAsString("redskkode", Ref.getCode(fs.getGear()));
	writegearCountAndNo(fs, s);
	writeDirection(fs, s);
	s.setValueAsInteger("fart", ImrMath.safeMin(99, getDeciVarAsInt(fs.getGearSpeed())));
	writeLogOrSoakTime(fs, s);
	s.setValueAsInteger("dist", ImrMath.safeMin(999, getDeciVarAsInt(fs.getDistance())));
	s.setValueAsString("tilstand", Ref.getCode(fs.getGearCondition()));
	s.setValueAsString("kvalitet", Ref.getCode(fs.getTrawlQuality()));
	s.setValueAsInteger("fiskedypmaks", ImrMath.safeMin(9999, fs.getFishingDepthMax() != null ? fs.getFishingDepthMax().intValue() : null));
	s.setValueAsInteger("fiskedypmin", ImrMath.safeMin(9999, fs.getFishingDepthMin() != null ? fs.getFishingDepthMin().intValue() : null));
	writeTrawlOpening(fs, s);
	s.setValueAsInteger("stavikaapning", ImrMath.safeMin(99, getDeciVarAsInt(fs.getTrawlOpeningSD())));
	s.setValueAsInteger("spredning", ImrMath.safeMin(999, fs.getDoorSpread() != null ? (int) Math.round(fs.getDoorSpread()) : null));
	s.setValueAsInteger("stavvikspredning", ImrMath.safeMin(999, getDeciVarAsInt(fs.getDoorSpreadSD())));
	writeSpecialCode(fs, s);
	s.setValueAsInteger("wirelengde", ImrMath.safeMin(9999, fs.getWireLength()));
	s.setValueAsString("kvalmerking", Ref.getCode(fs.getDataQuality()));
	s.setValueAsInteger("gjeldkvalpro", 10);
	s.setValueAsInteger("gjeldenedeformat", 31);
	return s;
    }

    /**
     * Turns a time into hhmm, rounded to the nearest minute: 10:15:45 becomes 10:16 and returns
     * 1016. The added minute can roll over the hour, so 23:59:30 gives 0. A null time gives null.
     */
    public static Integer getSPDTime(Date time) {
	if (time != null) {
	    int sec = IMRdate.getSecond(time, true);
	    if (sec >= 30) {
		time = IMRdate.add(time, Calendar.MINUTE, 1);
	    }
	    int h = IMRdate.getHourOfDay(time, true);
	    int m = IMRdate.getMinute(time, true);
	    return h * 100 + m;
	}
	return null;
    }

    public static void writeDateTime(IFishStationBO fs, SPDLine s) {
	// Passive gear with a stop date but no start date or start time is dated by its stop date;
	// otherwise the start date is used, with the stop date as fallback.
	Boolean spdDateIsStopDate = fs.getStopDate() != null && Bio.isPassiveGear(fs)
		&& (fs.getStartDate() == null || fs.getStartTime() == null);
	Date spdDate = spdDateIsStopDate ? fs.getStopDate() : fs.getStartDate() != null ? fs.getStartDate() : fs.getStopDate();
	// The mission year takes precedence over the date's year; only its last three digits are kept,
	// zero-padded to three.
	Integer spdYear = ImrMath.safeMod(
		fs.getMission().getYear() != null ? fs.getMission().getYear()
		: IMRdate.getYear(spdDate, true), 1000);
	s.setValueAsString("aar", StrUtils.leftPad0(spdYear, 3));
	if (spdDate != null) {
	    s.setValueAsString("mnd", StrUtils.leftPad0(IMRdate.getMonth(spdDate, true), 2));
	    s.setValueAsString("dag", StrUtils.leftPad0(IMRdate.getDayOfMonth(spdDate, true), 2));
	}
	s.setValueAsInteger("starttid", getSPDTime(fs.getStartTime()));
	s.setValueAsInteger("stopptid", getSPDTime(fs.getStopTime()));
    }

    public static void writeShipCodeAndShip(IFishStationBO fs, SPDLine s) {
	String ship = "";
	Integer shipCode = SPDUtils.getShipCodeFromMissionType(Ref.getCodeAsInt(fs.getMission().getMissionType()));
	Date dt = IMRdate.encodeDate(fs.getStartDate(), fs.getStartTime());
	// Case 4 takes the iocnodc code valid at the start, else any iocnodc code, and drops its first
	// two characters. With no platform, or a code of two characters or fewer, shipCode becomes 6
	// and control falls through to the default case, which uses the call signal. Case 8 uses the
	// platform name.
	switch (shipCode) {
	    case 4:
		if (fs.getPlatform() != null) {
		    ship = fs.getPlatform().getPlatformCode("iocnodc", dt);
		    if (ship == null) {
			ship = fs.getPlatform().getPlatformCode("iocnodc", null);
		    }
		    if (ship != null && ship.length() > 2) {
			ship = ship.substring(2);
			break;
		    }
		}
		shipCode = 6;
	    default:
		if (fs.getPlatform() != null) {
		    ship = fs.getPlatform().getPlatformCode("callsignal", dt);
		    if (ship == null) {
			ship = fs.getPlatform().getCallsignal();
		    }
		}
		break;
	    case 8:
		if (fs.getPlatform() != null) {
		    ship = fs.getPlatform().getPlatformCode("platformname", dt);
		}
		break;
	}
	s.setValueAsInteger("skipskode", shipCode);
	s.setValueAsString("skip", StrUtils.rightPad(ship, 6));
    }

    /**
     * Quadrant from the signs: north and east give 0, north and west 1, south and east 2, south
     * and west 3.
     */
    public static int getQuad(double lat, double lon) {
	return lat >= 0
		? lon < 0 ? 1 : 0
		: lon < 0 ? 3 : 2;
    }

    /**
     * Packs degrees and tenths of minutes as deg*1000+min3 after clamping the absolute value to
     * limit: 60.5 gives 60300. A fraction that rounds to 600 carries into the degrees, so 59.9999
     * gives 60000.
     */
    public static int getDegMin3(double decDeg, double limit) {
	decDeg = Math.min(Math.abs(decDeg), limit);
	int deg = (int) decDeg;
	int min3 = (int) Math.round((decDeg - deg) * 600.0);
	if (min3 == 600) {
	    min3 = 0;
	    deg++;
	}
	return deg * 1000 + min3;
    }

    /**
     * Zero-pads to length minus one digits and never truncates: latitude 0.5 with length 5 becomes
     * 0300.
     */
    public static String getDegMin3Str(double decDeg, int length, double limit) {
	int degMin3 = getDegMin3(decDeg, limit);
	int len2 = length - 1;
	String res = String.valueOf(degMin3);
	if (res.length() < len2) {
	    res = StrUtils.leftPad0(degMin3, len2);
	}
	return res;
    }

    public static void writeLatitudeAndLongitude(IFishStationBO fs, SPDLine s) {
	Double lat = fs.getLatitudeStart();
	Double lon = fs.getLongitudeStart();
	if (lat == null || lon == null) {
	    return;
	}
	s.setValueAsString("bredde", getDegMin3Str(lat, 5, 90.0));
	s.setValueAsString("lengde", getDegMin3Str(lon, 6, 180.0));
	s.setValueAsInteger("nsoev", getQuad(lat, lon));
    }

    public static void writeSpecialCode(IFishStationBO fs, SPDLine s) {
	//No special coding.
    }

    public static void writegearCountAndNo(IFishStationBO fs, SPDLine s) {
	Integer gearNo = null;
	Integer gearCount = fs.getGearCount();
	// Passive gear stores the magnitude of the gear count: 250 gives 1, 12000 gives 3, and under
	// 100 gives null. Other gear uses the station's own gear number.
	if (Bio.isPassiveGear(fs)) {
	    if (gearCount != null) {
		if (gearCount >= 100000) {
		    gearNo = 4;
		} else if (gearCount >= 10000) {
		    gearNo = 3;
		} else if (gearCount >= 1000) {
		    gearNo = 2;
		} else if (gearCount >= 100) {
		    gearNo = 1;
		} else {
		    gearNo = null;
		}
	    }
	} else {
	    gearNo = fs.getGearNo();
	}
	// Numbers above 99 keep only their first two digits, so 123 becomes 12.
	if (gearNo != null && gearNo > 99) {
	    gearNo = Conversion.safeStringtoIntegerNULL(("" + gearNo).substring(0, 2));
	}
	s.setValueAsInteger("redsknr", gearNo);
	if (gearCount != null && gearCount > 0) {
	    s.setValueAsString("antredsk", StrUtils.leftPad(gearCount, 2));
	}
    }

    public static void writeDirection(IFishStationBO fs, SPDLine s) {
	Integer dir = null;
	if (fs.getDirection() != null) {
	    // Converts degrees to tens, rounded half up: 355 gives 36, and 4 gives 0, which becomes
	    // 36. Results above 36 are dropped.
	    dir = (int) ((double) fs.getDirection() / 10.0 + .5);
	    if (dir == 0) {
		dir += 36;
	    }
	    if (dir > 36) {
		dir = null;
	    }
	}
	s.setValueAsInteger("retning", ImrMath.safeMin(99, dir));
    }

    public static Integer getDeciVarAsInt(Double val) {
	if (val == null) {
	    return null;
	}
	// Tenths of the absolute value, rounded half up: 2.54 gives 25 and -1.26 gives 13.
	return (int) (Math.abs(val) * 10 + .5);
    }

    public static void writeLogOrSoakTime(IFishStationBO fs, SPDLine s) {
	Double soakTime = null;
	if (Bio.isPassiveGear(fs)) {
	    soakTime = fs.getSoakTime();
	    // When no soak time is recorded, passive gear uses the hours between start and stop, but
	    // only when they exceed 24.
	    if (soakTime == null && fs.getStartDate() != null && fs.getStopDate() != null) {
		Date stop = IMRdate.encodeDate(fs.getStopDate(), fs.getStopTime());
		Date start = IMRdate.encodeDate(fs.getStartDate(), fs.getStartTime());
		Double t = (double) (stop.getTime() - start.getTime()) / 3600000.0;
		if (t > 24.0) {
		    soakTime = t;
		}
	    }
	}
	Integer loggVal = null;
	// A positive soak time is written as hhmm: 30.5 hours gives 3030, and 100 hours or more gives
	// 9999. Otherwise the start log in tenths keeps its last four digits, so 1234.56 gives 2345.
	if (soakTime != null && soakTime > 0.0) {
	    Integer hh, min;
	    if (soakTime >= 100.0) {
		hh = 99;
		min = 99;
	    } else {
		hh = soakTime.intValue();
		min = (int) Math.round((soakTime - hh) * 60.0);
	    }
	    loggVal = hh * 100 + min;
	} else if (fs.getStartLog() != null) {
	    loggVal = (int) (fs.getStartLog() * 10) % 10000;
	}
	s.setValueAsInteger("logg", ImrMath.safeMin(9999, loggVal));
    }

    public static void writeTrawlOpening(IFishStationBO fs, SPDLine s) {
	Double to = fs.getTrawlOpening();
	if (to == null) {
	    return;
	}
	Integer toi = to.intValue();
	// Written in tenths, so 25.34 gives 253, capped at 999. When the gear code passes
	// isBlueWhitingTrawlLargerThan100m, whole units are kept instead.
	if (!SPDUtils.isBlueWhitingTrawlLargerThan100m(Ref.getCodeAsInt(fs.getGear()))) {
	    toi = Math.min(999, (int) Math.round(to * 10.0));
	}
	s.setValueAsInteger("aapning", ImrMath.safeMin(999, toi));
    }

}
