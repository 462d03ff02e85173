/*
 * Applies batch corrections to a mission's fish stations and catch samples by deriving one field
 * from others. Distance comes from gear speed and duration, count from sample count and weights,
 * and length sample weight from individual weights. Serial numbers come from station order,
 * start/stop times and soak time from each other, and area/location from start position. Several
 * corrections come as a single-item method plus a mission-wide loop that calls it for every
 * station or catch sample. A station or sample lacking a needed input is generally left unchanged,
 * and only the start/stop time correction shows Swing message dialogs.
 */
package no.torteno.sea2data.system.nmdbio.autocorrect;

import com.vividsolutions.jts.geom.LineString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.imrbase.map.LatLonUtil;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrmap.layer.AreaUnits;

public final class AutoCorrect {

    /**
     * Sets each station's distance to gear speed times the elapsed hours between start and stop,
     * in whatever unit the speed uses per hour; for example, 3.0 over 90 minutes gives 4.5.
     */
    public static void correctDistanceBySpeedTime(IMissionBO mission) {
        for (IFishStationBO fs : mission.getFishStations()) {
            // All five inputs are needed; a station missing any of them keeps its current
            // distance.
            if (fs.getGearSpeed() == null || fs.getStartDate() == null || fs.getStartTime() == null || fs.getStopDate() == null || fs.getStopTime() == null) {
                continue;
            }

            // Combines each date and time pair into an instant through IMRdate.encodeDate and
            // takes the difference in milliseconds.
            double msec = IMRdate.encodeDate(fs.getStopDate(), fs.getStopTime()).getTime() - IMRdate.encodeDate(fs.getStartDate(), fs.getStartTime()).getTime();

            // A zero or negative duration, where stop is not after start, leaves the distance as
            // it was instead of writing zero or a negative value.
            if (msec <= 0) {
                continue;
            }

            double hours = (msec / (1000 * 60 * 60));
            double distance = fs.getGearSpeed() * hours;
            fs.setDistance(distance);

        }
    }

    /**
     * Recomputes area and location from the start position for the given position system. Systems
     * 2 and 3 are handled; any other value only records the system number.
     */
    public static void correctAreaLocByPos(IFishStationBO fs, int system) {
        // Without a start position nothing changes, not even the system field.
        if (fs.getLatitudeStart() == null || fs.getLongitudeStart() == null) {
            return;
        }

        // Set before the switch, so the system is recorded for every system value once a start
        // position exists.
        fs.setSystem(system);

        switch (system) {
            // System 2 looks the position up in named area polygons through
            // setAreaLocationFromPos.
            case 2:
                setAreaLocationFromPos(fs, fs.getLatitudeStart(), fs.getLongitudeStart());
                break;
            // System 3 derives the area from latitude alone and the location from longitude alone
            // through LatLonUtil.
            case 3:
                Integer area = LatLonUtil.getSystem3Area(fs.getLatitudeStart());
                String loc = LatLonUtil.getSystem3Location(fs.getLongitudeStart());
                fs.setArea(area);
                fs.setLocation(loc);
                break;
        }

    }

    public static void correctAreaLocByPos(IMissionBO mission, int system) {
        for (IFishStationBO fs : mission.getFishStations()) {
            correctAreaLocByPos(fs, system);
        }
    }

    /**
     * Scales the length sample count up to the whole catch: count = sample count × catch weight ÷
     * sample weight, rounded.
     */
    public static void correctCountBySampleCountAndWeight(ICatchSampleBO cs) {
        Double lsw = cs.getLengthSampleWeight();
        Integer lsc = cs.getLengthSampleCount();
        Double w = cs.getWeight();

        // A zero sample weight would divide by zero, so it is treated like a missing value and
        // nothing is written.
        if (w == null || lsw == null || lsc == null || lsw == 0) {
            return;
        }

        // Adding 0.5 before the int cast rounds half up for positive values: 7 × 10.0 ÷ 3.0 =
        // 23.33 becomes 23, and 50 × 12.3 ÷ 4.0 = 153.75 becomes 154.
        int c = (int) ((lsc * w / lsw) + 0.5);
        cs.setCount(c);
    }

    public static void correctCountBySampleCountAndWeight(IMissionBO mission) {
        for (IFishStationBO fs : mission.getFishStations()) {
            for (ICatchSampleBO cs : fs.getCatchSamples()) {
                correctCountBySampleCountAndWeight(cs);
            }
        }
    }


    /**
     * Sets the length sample weight to the sum of all individual weights in grams, but only when
     * every individual has a weight.
     */
    public static void setLengthSampleWeight(ICatchSampleBO cs) {
        boolean kanSumWeights = true;
        Double sumOfWeightsInG = 0.0;
        for (IIndividualBO individual : cs.getIndividuals()) {
            // A single individual without a weight abandons the sum, so a partial total is never
            // stored.
            if (individual.getWeight() == null) {
                kanSumWeights = false;
                break;
            }

            Double weightInG = individual.getWeight("g");
            sumOfWeightsInG += weightInG;

        }

        // A zero total, which also covers a sample with no individuals, leaves the existing length
        // sample weight untouched.
        if (kanSumWeights && sumOfWeightsInG != 0) {
            cs.setLengthSampleWeight(sumOfWeightsInG, "g");
        }
    }

    public static void setLengthSampleWeight(IMissionBO mission) {
        for (IFishStationBO fs : mission.getFishStations()) {
            for (ICatchSampleBO cs : fs.getCatchSamples()) {
                setLengthSampleWeight(cs);
            }
        }
    }

    /**
     * Renumbers serial numbers consecutively from start in station order; for example, start 100
     * with three stations gives 100, 101, 102. A null start does nothing.
     */
    public static void correctSerialNoByStart(IMissionBO mission, Integer start) {
        if (start == null) {
            return;
        }

        final Integer minStNo = start;

        // Sorts a copy, so the mission's own station list keeps its order and only the serial
        // numbers change.
        List<IFishStationBO> sorted = new ArrayList<>(mission.getFishStations());

        Collections.sort(sorted, new Comparator<IFishStationBO>() {
            @Override
            public int compare(IFishStationBO o1, IFishStationBO o2) {
                // Stations with equal station numbers, or both null, are ordered by start
                // date-time, then by start date, then by current serial number; all other pairs
                // are ordered by station number. Null station and serial numbers compare as
                // Integer.MAX_VALUE, which places them last.
                if (o1.getStation() == null && o2.getStation() == null
                        || o1.getStation() != null && o2.getStation() != null && o1.getStation().equals(o2.getStation())) {
                    Date d1 = o1.getStartDateTime();
                    Date d2 = o2.getStartDateTime();
                    if (d1 != null && d2 != null) {
                        return d1.compareTo(d2);
                    }
                    d1 = o1.getStartDate();
                    d2 = o2.getStartDate();
                    if (d1 != null && d2 != null) {
                        return d1.compareTo(d2);
                    }
                    return Integer.compare(o1.getSerialNo() == null ? Integer.MAX_VALUE : o1.getSerialNo(), o2.getSerialNo() == null ? Integer.MAX_VALUE : o2.getSerialNo());

                } else {
                    return Integer.compare(o1.getStation() == null ? Integer.MAX_VALUE : o1.getStation(), o2.getStation() == null ? Integer.MAX_VALUE : o2.getStation());
                }
            }

        });

        int st = minStNo;
        for (IFishStationBO fs : sorted) {
            fs.setSerialNo(st++);
        }

    }

    /**
     * Fills in a missing stop time from start plus soak time when calcStopTime is true, or a
     * missing start time from stop minus soak time when it is false. Only mission types 2, 3 and
     * 11 are accepted: other types show a message and return, and a mission type without an int
     * code returns silently.
     */
    public static void correctStartStopTime(IMissionBO mission, boolean calcStopTime) {
        Integer mt = Ref.getCodeAsInt(mission.getMissionType());
        if (mt == null) {
            return;
        }
        if (!(mt == 2 || mt == 3 || mt == 11)) {
            JOptionPane.showMessageDialog(null, "For å kalkulere start eller stopp tid må, oppdragstype må være ref.flåte eller prøvebåt");
            return;
        }

        boolean calcStartTime = !calcStopTime;
        String error = null;

        for (IFishStationBO fs : mission.getFishStations()) {
            if (fs.getSoakTime() == null) {
                continue;
            }

            // Gear codes starting with 40, 41, 43, 51 or 53 count as passive gear.
            String eqp = Ref.getCode(fs.getGear());
            boolean isPassive = (!eqp.isEmpty() && (eqp.trim().startsWith("40") || eqp.startsWith("41") || eqp.startsWith("43") || eqp.startsWith("51") || eqp.startsWith("53")));
            // Back-calculating a start time is allowed only for mission type 3 with passive gear.
            // Other stations are skipped, and the message is kept and shown once after the loop.
            if (calcStartTime && (mt != 3 || !isPassive)) {
                error = "Kalkulering av startid hører kun sammen med passive redskap for ref flåte kyst";
                continue;
            }

            Boolean startTimeGiven = fs.getStartDate() != null && fs.getStartTime() != null;
            Boolean stopTimeGiven = fs.getStopDate() != null && fs.getStopTime() != null;

            // Skips a station when the target side is already complete or the source side lacks
            // its date or time, so existing values are never overwritten.
            if (calcStopTime && (stopTimeGiven || !startTimeGiven) || calcStartTime && (startTimeGiven || !stopTimeGiven)) {
                continue;
            }

            Calendar cal = IMRdate.getCalendar(true);
            // Converts soak hours to whole minutes as integer hours × 60 plus the fraction × 60,
            // truncated: 2.5 h gives 120 + 30 = 150, and 1.26 h gives 60 + 15 = 75.
            int nMin = fs.getSoakTime().intValue() * 60 + (int) ((fs.getSoakTime() - fs.getSoakTime().intValue()) * 60);
            // The computed instant is written to the date field, and to the time field only when
            // the source side carries a time.
            if (calcStopTime) {
                cal.setTime(fs.getStartTime() != null ? fs.getStartDateTime() : fs.getStartDate());
                cal.add(Calendar.MINUTE, nMin);
                fs.setStopDate(cal.getTime());
                if (fs.getStartTime() != null) {
                    fs.setStopTime(cal.getTime());
                }
            } else {
                cal.setTime(fs.getStopTime() != null ? fs.getStopDateTime() : fs.getStopDate());
                cal.add(Calendar.MINUTE, -nMin);
                fs.setStartDate(cal.getTime());
                if (fs.getStopTime() != null) {
                    fs.setStartTime(cal.getTime());
                }
            }

        }
        if (error != null) {
            JOptionPane.showMessageDialog(null, error);
        }
    }

    /**
     * Fills a missing soak time with the hours between the start and stop date-times, so 90
     * minutes gives 1.5; an existing soak time is kept.
     */
    public static void calculateSoaktime(IMissionBO mission) {
        for (IFishStationBO fs : mission.getFishStations()) {
            if (fs.getStartDateTime() != null && fs.getStopDateTime() != null && fs.getSoakTime() == null) {
                // The 60.0 makes the division floating point so fractions of an hour survive; a
                // stop before start yields a negative value.
                double hoursCalculated = ((fs.getStopDateTime().getTime() - fs.getStartDateTime().getTime()) / (1000 * 60 * 60.0));
                fs.setSoakTime(hoursCalculated);
            }
        }
    }

    /**
     * Finds which named area polygon contains the position, then writes the area and location
     * parsed from that polygon's name.
     */
    public static void setAreaLocationFromPos(IFishStationBO fs, Double lat, Double lon) {
        try {
            if (lat == null || lon == null) {
                return;
            }

            List<LineString> fdOmrLok = AreaUnits.getFDOmrLokList();
            String sOmrLok = AreaUnits.getLineStringNameFromPos(fdOmrLok, lat, lon);

            // A five-character name holds the area in its first two characters and the location in
            // its fourth and fifth; the third character is skipped.
            if (sOmrLok != null && sOmrLok.length() == 5) {
                fs.setArea(Conversion.safeStringtoIntegerNULL(sOmrLok.substring(0, 2)));
                fs.setLocation(sOmrLok.substring(3, 5).trim());
            } else {
                // Without an area-and-location match, falls back to area-only polygons whose names
                // are two characters long. A match there sets the area and clears the location; no
                // match leaves both unchanged.
                List<LineString> fdOmr = AreaUnits.getFDOmrList();

                String sOmr = AreaUnits.getLineStringNameFromPos(fdOmr, lat, lon);

                if (sOmr != null && sOmr.length() == 2) {
                    fs.setArea(Conversion.safeStringtoIntegerNULL(sOmr.substring(0, 2)));
                    fs.setLocation(null);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
