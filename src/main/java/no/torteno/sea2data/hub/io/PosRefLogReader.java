/*
 * Reads a comma-separated position log file line by line and stores each usable line as a track
 * point through the hub and query data providers. It can also attach weather measurements,
 * user-defined property values, a station and a super station to each point.
 * readAfileForDataReader first compares the file's checksum with earlier reads, then
 * createAndInsertData parses the lines and hands each one to createTrack, which stores the point,
 * links it to the point before and adds the extra rows. Across files the reader instance keeps the
 * insertedTracks duplicate counter and the measurement-type cache. A file whose name contains
 * "ref" is read every time, and such a file replaces stored tracks and stations instead of
 * updating them.
 */
package no.torteno.sea2data.hub.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.core.io.ChecksumUtility;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.hub.db.HubDataProviderInterface;
import no.torteno.sea2data.hub.exceptions.HubException;
import no.torteno.sea2data.hub.exceptions.NoEventCodeFoundException;
import no.torteno.sea2data.hub.exceptions.WrongMissionException;
import no.torteno.sea2data.hub.vo.FilesReadVO;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.hub.vo.SuperStationVO;
import no.torteno.sea2data.hub.vo.TrackMeasurementVO;
import no.torteno.sea2data.hub.vo.TrackVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.IDataQueryProvider;
import no.torteno.sea2data.reference.exceptions.DataProviderException;
import no.torteno.sea2data.reference.vo.DatabaseVO;
import no.torteno.sea2data.reference.vo.EventtypeVO;

import org.apache.commons.io.IOUtils;
import org.openide.util.Lookup;

public class PosRefLogReader {
    // -10 minutes.

    private static final int MAXIMUM_MINUTES_SINCE_LAST_TRACK = -10;
    /**
     * Event code for which insertStation creates no station; any other code is looked up in the
     * event code resource.
     */
    private static final int POSITION_POINT_CODE = 3100;
    private final MissionVO missionVO;
    private final TaskBase task;
    /**
     * Set in the constructor from the given stream; if reading that stream fails the exception is
     * only logged and the field stays unset.
     */
    private EventCodeResource ecr;
    private final HubDataProviderInterface hubDatap;
    private final IDataQueryProvider idqp;
    private final Boolean insertMeasurement;
    /**
     * Cache from measurement type number to the id returned by hubDatap, created on first use so
     * each type is fetched once per reader.
     */
    private Map<Integer, String> trackMeasurementTypes;
    /**
     * Tracks stored by this reader, each mapped to how many same-time tracks have been shifted
     * after it; keys are compared with TrackVO's equals and hashCode.
     */
    private final Map<TrackVO, Integer> insertedTracks;
    /**
     * Built from the loaders of setupLoadingParameters and used for every user-defined value on
     * tracks and stations.
     */
    private final InsertUDPValue insertUDPValue;

    /**
     * Takes its providers from the default Lookup, so any registered implementations are used for
     * all reads by this instance.
     */
    public PosRefLogReader(MissionVO missionVO, TaskBase task, InputStream eventcodeStream, Boolean insertMeasurement) {
        this.missionVO = missionVO;
        this.task = task;
        this.insertMeasurement = insertMeasurement;
        try {
            ecr = EventCodeResource.getInstance(eventcodeStream);
        } catch (IOException ex) {
            Logger.getLogger("PosRefLogReader").log(Level.WARNING, "Exception while initializing EventCodeResource", ex);
        }

        hubDatap = Lookup.getDefault().lookup(HubDataProviderInterface.class);
        idqp = Lookup.getDefault().lookup(IDataQueryProvider.class);
        insertedTracks = new HashMap<>();
        List<UDPpropertyLoader> udpPropertyLoaders = setupLoadingParameters();
        insertUDPValue = new InsertUDPValue(idqp, udpPropertyLoaders);
    }

    /**
     * Decides whether to read the file, parses it, and saves the files-read row with the last end
     * track once parsing ends.
     */
    public void readAfileForDataReader(Boolean incremental, String absolutePath, Logger logger) throws HubException {
        task.setTaskState("Started reading file: " + absolutePath + "\n", Boolean.TRUE);
        BufferedReader bufferedReader = null;
        try {
            File file = new File(absolutePath);
            FilesReadVO frvo = new FilesReadVO();
            frvo.setIdMission(missionVO.getId());
            frvo.setFilename(file.getName());
            // False only when a file with the same name and checksum was read before; for a
            // changed file the earlier tracks are already removed when this returns.
            boolean insertData = checkIfInsertedEarler(file, frvo);
            boolean isRefFile = false;
            // The name test is case-insensitive, so "REF" or "Ref" in the name also forces a read
            // and switches createTrack and createStation to replace stored rows.
            if (file.getName().toLowerCase().contains("ref")) {
                insertData = true;
                isRefFile = true;
            }
            if (insertData) {
                bufferedReader = new BufferedReader(new FileReader(file));
                createAndInsertData(bufferedReader, insertData, frvo, isRefFile);
                // The row was inserted when the first track was created; this update saves the end
                // track set by later lines.
                idqp.update(frvo, Boolean.TRUE);
            }

        } catch (IOException | IllegalAccessException | ParseException | HubException | WrongMissionException ex) {
            task.setTaskState("[ERROR]: " + ex.getMessage() + ".\n", Boolean.TRUE);
            logException(ex);
            // Every listed failure, including a HubException from deeper calls, reaches the caller
            // as one HubException after being reported to the task and log.
            throw new HubException("Exception while importing pos file.\n" + ex.getMessage(), ex);
        } finally {
            // closeQuietly accepts null, which covers files that were never opened because they
            // needed no read.
            IOUtils.closeQuietly(bufferedReader);
        }
    }

    /**
     * Writes the exception class and message to the log and the task, then logs the full stack
     * trace as one string.
     */
    private void logException(Exception ex) {
        Logger.getLogger("PosRefLogReader")
                .log(Level.SEVERE, "Exception of type \"{0}\" thrown and cause is \"{1}\".\n",
                        new Object[]{ex.getClass().getName(), ex.getMessage()});
        task.setTaskState("Exception of type " + ex.getClass().getName() + " thrown and cause is " + ex.getMessage() + ".\n", true);
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        Logger.getLogger("PosRefLogReader")
                .log(Level.SEVERE, "Exception thrown : \"{0}\".", new Object[]{sw.toString()});
    }

    /**
     * Parses the lines in file order, so each track is linked to the one created from the line
     * before it.
     */
    private void createAndInsertData(BufferedReader bufferedReader, Boolean dataNotInDatabaseForFile, FilesReadVO frvo,
            boolean isRefFile) throws IOException,
            IllegalAccessException, ParseException, WrongMissionException, HubException {
        Boolean firsttrackpoint = true;
        TrackVO previousTrack = null;
        String currentLine;
        while ((currentLine = bufferedReader.readLine()) != null) {
            // The "+." pair is removed whole before lone plus signs are dropped; the other order
            // would leave a stray "." behind.
            currentLine = currentLine.replace("*5c", "");
            // String.split drops trailing empty strings, so padding each comma with a space keeps
            // empty trailing columns as " " and the column count stable for the length checks;
            // trim removes the padding later.
            currentLine = currentLine.replace(",", ", ");
            currentLine = currentLine.replace("+.", "");
            currentLine = currentLine.replace("+", "");
            String[] elements = currentLine.split(",");
            try {
                // Lines with fewer than 31 columns or a blank date are skipped silently and do not
                // end the first-track phase.
                if (elements.length >= 31 && !"".equals(elements[PosRefFileIndex.DATE_INDEX].trim())) {
                    // A ParseException from here is caught below, reported with the line's log
                    // value, and reading goes on with the next line.
                    Date myDate = getDate(elements);

                    // Mission check and previous-track lookup run on each accepted line until the
                    // first track is created, so a wrong cruise code aborts the whole file before
                    // anything is inserted.
                    if (firsttrackpoint) {
                        checkCorrectMission(elements);

                        // Only for the first track is the link partner looked up in the database;
                        // after that it is the track returned for the previous line.
                        previousTrack = checkDatabaseForPreviousTrack(myDate);
                    }
                    String sOpcode = stripLeadingZeroFromEventCode(elements);
                    // A blank event code skips the line without creating a track, so the next line
                    // is still handled as the first track.
                    if (sOpcode.length() >= 1) {
                        previousTrack = createTrack(elements, sOpcode, myDate, dataNotInDatabaseForFile,
                                previousTrack, isRefFile);
                    } else {
                        continue;
                    }
                    // The first line that creates a track records the start track and inserts the
                    // files-read row at once; later lines only move the end track, and the row is
                    // saved again by the caller after the loop.
                    if (firsttrackpoint) {
                        frvo.setIdTrackStart(previousTrack.getId());
                        frvo.init();
                        idqp.insert(frvo, Boolean.TRUE);
                    } else {
                        frvo.setIdTrackEnd(previousTrack.getId());
                    }
                    firsttrackpoint = false;
                }
            } catch (ParseException ex) {
                task.setTaskState("Unparseable date in current file. The line with log: " + elements[PosRefFileIndex.LOG_INDEX]
                        + " could not be put into the database\n",
                        Boolean.TRUE);
            }
        }
    }

    /**
     * Scans every stored track of the mission for the latest one dated at or before myDate; on
     * equal dates the one met first in the list is kept.
     */
    private TrackVO checkDatabaseForPreviousTrack(Date myDate) {
        TrackVO previousTrack = null;
        List<TrackVO> tracks = hubDatap.getTracksByMission(missionVO);
        if (tracks != null) {
            for (TrackVO trackVO : tracks) {
                if (trackVO.getDateclock().compareTo(myDate) <= 0) {
                    if (previousTrack == null) {
                        previousTrack = trackVO;
                    } else if (trackVO.getDateclock().compareTo(previousTrack.getDateclock()) > 0) {
                        previousTrack = trackVO;
                    }
                }
            }
        }
        // A candidate older than ten minutes is dropped, e.g. for a line at 12:00 a track at 11:52
        // is kept but one at 11:49 gives null, so the new chain starts unlinked.
        if (previousTrack != null && !withinTimeDistance(myDate, previousTrack)) {
            // check that track date is within the time distance of the previous track
            previousTrack = null;
        }
        return previousTrack;
    }

    /**
     * A reference station number of "000" means no super station; otherwise the mission's super
     * station with that number is found or inserted, its description set from this line, and the
     * station updated to point to it.
     */
    private void createSuperStation(String[] elements, StationVO station) throws IllegalAccessException {
        if (elements[PosRefFileIndex.REFSTATION_INDEX].trim().compareTo("000") != 0) { // If not set to 000 indicating no superstation for this station.
            // Lines with fewer than 39 columns give an empty description, which then overwrites
            // the stored one.
            String description = elements.length >= 39 ? elements[PosRefFileIndex.DESCRIPTION_INDEX].trim() : "";
            SuperStationVO ssvo = new SuperStationVO();
            ssvo.setIdMission(missionVO.getId());
            ssvo.setRefstationno(elements[PosRefFileIndex.REFSTATION_INDEX].trim());
            SuperStationVO querySStation = idqp.queryByKey(ssvo);
            if (querySStation == null) {
                ssvo.setDescription(description);
                ssvo.init();
                idqp.insert(ssvo, Boolean.TRUE);
            } else {
                ssvo = querySStation;
                ssvo.setDescription(description);
                idqp.update(ssvo, Boolean.TRUE);
            }
            station.setIdSuperStation(ssvo.getId());
            idqp.update(station, Boolean.TRUE);
        }
    }

    /**
     * True when the previous track is not earlier than myDate minus ten minutes: for 12:00 the
     * limit is 11:50, so 11:50 passes and 11:49:59 fails; a previous track dated after myDate also
     * passes.
     */
    private Boolean withinTimeDistance(Date myDate, TrackVO previousTrack) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(myDate);
        cal.add(GregorianCalendar.MINUTE, MAXIMUM_MINUTES_SINCE_LAST_TRACK);
        if (previousTrack.getDateclock().before(cal.getTime())) {
            return false;
        }
        return true;
    }

    /**
     * Removes one leading zero, and only from codes longer than two characters: "03100" becomes
     * "3100", "05" stays "05", "003100" becomes "03100".
     */
    private String stripLeadingZeroFromEventCode(String[] elements) {
        String sOpcode = elements[PosRefFileIndex.EVENT_CODE_INDEX].trim();
        if ((sOpcode.length() > 2) && (sOpcode.substring(0, 1).equals("0"))) {
            sOpcode = sOpcode.substring(1);
        }
        return sOpcode;
    }

    /**
     * Joins the date and time columns before parsing with dd.MM.yyyyHHmmss, so a time column
     * "134501" reads as 13:45:01 on the given day.
     */
    private Date getDate(String[] elements) throws ParseException {
        String sDate;
        String sTime;
        // We have a time and date...
        sDate = elements[PosRefFileIndex.DATE_INDEX].trim();
        sTime = elements[PosRefFileIndex.TIME_INDEX].trim();
        return IMRdate.getDateFormat("dd.MM.yyyyHHmmss", true).parse(sDate.concat(sTime));
    }

    /**
     * Runs only when measurements were requested; all measurements of the track are deleted first
     * so a reread does not duplicate them, then one row per weather column is tried.
     */
    private void addTrackmeasurementsInTrackPointVO(TrackVO trackVO, String[] elements) throws IllegalAccessException {
        if (insertMeasurement) { // if insert trackpoints
            TrackMeasurementVO deletes = new TrackMeasurementVO();
            deletes.setIdTrack(trackVO.getId());
            hubDatap.deleteTrackmeasurementsByTrack(deletes);

            insertTrackmeasurementVO(trackVO, 1, elements[PosRefFileIndex.AIRTEMP_INDEX].trim());
            insertTrackmeasurementVO(trackVO, 3, elements[PosRefFileIndex.WATERTEMP_INDEX].trim());
            insertTrackmeasurementVO(trackVO, 4, elements[PosRefFileIndex.WINDSPEED_INDEX].trim());
            insertTrackmeasurementVO(trackVO, 5, elements[PosRefFileIndex.WINDDIR_INDEX].trim());
            insertTrackmeasurementVO(trackVO, 6, elements[PosRefFileIndex.HUMIDITY_INDEX].trim());
            insertTrackmeasurementVO(trackVO, 2, elements[PosRefFileIndex.AIRPRES_INDEX].trim());
            insertTrackmeasurementVO(trackVO, 7, elements[PosRefFileIndex.WEATHER_INDEX].trim());
            insertTrackmeasurementVO(trackVO, 8, elements[PosRefFileIndex.CLOUDS_INDEX].trim());
            insertTrackmeasurementVO(trackVO, 9, elements[PosRefFileIndex.SEACON_INDEX].trim());
            insertTrackmeasurementVO(trackVO, 10, elements[PosRefFileIndex.ICECON_INDEX].trim());
        }
    }

    /**
     * Skips null, empty and "-1" values; any other value must parse as a double, otherwise
     * NumberFormatException leaves the read.
     */
    private void insertTrackmeasurementVO(TrackVO trackVO, int trackmeasurementtype, String sValue)
            throws IllegalAccessException {
        TrackMeasurementVO trackmeasurementVO = new TrackMeasurementVO(trackVO);
        if (!((sValue == null) || (sValue.equals("-1")) || (sValue.isEmpty()))) {

            Double value = Double.parseDouble(sValue);
            trackmeasurementVO.setValue(value);
            String tmType;
            // The type id comes from the cache when present and is fetched and cached otherwise;
            // the else branch also creates the map on first use.
            if (trackMeasurementTypes != null) {
                tmType = trackMeasurementTypes.get(trackmeasurementtype);
                if (tmType == null) {
                    tmType = hubDatap.getTrackmeasurementtype(trackmeasurementtype).getId();
                    trackMeasurementTypes.put(trackmeasurementtype, tmType);
                }
            } else {
                trackMeasurementTypes = new HashMap<>();
                tmType = hubDatap.getTrackmeasurementtype(trackmeasurementtype).getId();
                trackMeasurementTypes.put(trackmeasurementtype, tmType);
            }
            trackmeasurementVO.setIdTrackmeasurementtype(tmType);
            trackmeasurementVO.init();
            hubDatap.insertTrackmeasurement(trackmeasurementVO);
        }
    }

    /**
     * Returns false only when inserting a new track fails with DataProviderException, which
     * happens for several lines with the same key; the caller then rereads the stored track.
     */
    private boolean isInstanceInsertedAndContinueReading(TrackVO vo, Boolean dataNotInDatabaseForFile,
            boolean isRefFile)
            throws IllegalAccessException {
        // With the flag set, a track found by key keeps its stored id and original value and is
        // updated, and a missing one is inserted; both are recorded in insertedTracks with count
        // 0.
        if (dataNotInDatabaseForFile) { // if data needs to be inserted for the first time
            // we must check if the value has been inserted already
            BaseVO baseVOdb = idqp.queryByKey(vo);
            if (baseVOdb == null) {
                vo.init();
                try {
                    idqp.insert(vo, Boolean.TRUE);
                } catch (DataProviderException ex) {
                    // several lines in the data file with the same date gives error
                    task.setTaskState("There is multiple entries in the input file for: " + vo.getDateclock(), Boolean.TRUE);
                    return false;
                }
            } else {
                vo.setId(baseVOdb.getId());
                vo.setOriginal(baseVOdb.getOriginal());
                idqp.update(vo, Boolean.TRUE);
            }
            insertedTracks.put(vo, 0);
            return true;
        } else { // the data does not need to be inserted as it exists.
            // Without the flag, a stored track is deleted and the new one inserted in its place,
            // and nothing is recorded in insertedTracks.
            BaseVO baseVOdb = idqp.queryByKey(vo);
            if (baseVOdb == null) {
                vo.init();
                idqp.insert(vo, Boolean.TRUE);
                return true;
            } else {
                idqp.delete(baseVOdb);
                vo.init();
                idqp.insert(vo, Boolean.TRUE);
                return true;
            }
        }
    }

    /**
     * Create and insert the TrackVO to database.
     */
    private TrackVO createTrack(String[] elements, String sOpcode, Date myDate,
            Boolean dataNotInDatabaseForFile, TrackVO previousTrack,
            boolean isRefFile) throws IllegalAccessException, HubException {
        // Date, mission and event type are set first because for ref files checkIfTrackExists
        // looks the track up by them and may return the stored track, which the rest of this
        // method then overwrites.
        TrackVO track = new TrackVO();
        track.setDateclock(myDate);
        track.setIdMission(missionVO.getId());
        // An unknown event code leaves the event type unset on the track.
        EventtypeVO eventtype = hubDatap.getEventtype(sOpcode);
        if (eventtype != null) {
            track.setIdEventtype(eventtype.getId());
        }

        if (isRefFile) {
            track = checkIfTrackExists(track);
        }

        // Blank numeric columns become null; non-blank text that is not a number throws
        // NumberFormatException.
        track.setDepth(elements[PosRefFileIndex.DEPTH_INDEX].trim().isEmpty() ? null : Double.valueOf(elements[PosRefFileIndex.DEPTH_INDEX].trim()));
        track.setDirection(elements[PosRefFileIndex.DIRECTION_INDEX].trim().isEmpty() ? null : Double.valueOf(elements[PosRefFileIndex.DIRECTION_INDEX].trim()));
        track.setLatitude(PositionRefactorer.refactorLatitude(elements[PosRefFileIndex.LATITUDE_INDEX].trim()));
        track.setLongitude(PositionRefactorer.refactorLongitude(elements[PosRefFileIndex.LONGITUDE_INDEX].trim()));
        track.setLog(elements[PosRefFileIndex.LOG_INDEX].trim().isEmpty() ? null : Double.valueOf(elements[PosRefFileIndex.LOG_INDEX].trim()));
        track.setSpeed(elements[PosRefFileIndex.SPEED_INDEX].trim().isEmpty() ? null : Double.valueOf(elements[PosRefFileIndex.SPEED_INDEX].trim()));
        // The point geometry uses the converted latitude and longitude, so it must follow those
        // two setters.
        track.createNewPointGeometry(track.getLatitude(), track.getLongitude());
        // In case the export from PosRef has several entries for the same date.
        checkTrackAgainstPrevious(track);
        // Extra rows and the link are added only for a newly stored track; after a failed insert
        // the stored track is returned instead so the next line can still link to it.
        if (isInstanceInsertedAndContinueReading(track, dataNotInDatabaseForFile, isRefFile)) {
            addTrackUDPs(track, elements);
            if (!isRefFile) {
                // Ref files never get weather measurements.
                addTrackmeasurementsInTrackPointVO(track, elements);
            }
            // Linking uses the ten-minute rule, so a longer gap starts a new chain.
            updatePreviousTrack(previousTrack, track);
            insertStation(sOpcode, elements, track, isRefFile);
        } else {
            track = idqp.queryByKey(track);
        }
        return track;
    }

    /**
     * Depth values "-1" and "-9" are skipped like blanks; the later optional columns are used only
     * when the line has at least 36, 37, 38 or 39 columns.
     */
    private void addTrackUDPs(TrackVO track, String[] elements) throws HubException {
        if (!elements[PosRefFileIndex.MIN_DEPTH_INDEX].trim().isEmpty() && !elements[PosRefFileIndex.MIN_DEPTH_INDEX].trim().equals("-1") && !elements[PosRefFileIndex.MIN_DEPTH_INDEX].trim().equals("-9")) {
            insertUDPValue.insertUDPValue(track, Double.valueOf(elements[PosRefFileIndex.MIN_DEPTH_INDEX].trim()), "minDepth");
        }
        if (!elements[PosRefFileIndex.MAX_DEPTH_INDEX].trim().isEmpty() && !elements[PosRefFileIndex.MAX_DEPTH_INDEX].trim().equals("-1") && !elements[PosRefFileIndex.MAX_DEPTH_INDEX].trim().equals("-9")) {
            insertUDPValue.insertUDPValue(track, Double.valueOf(elements[PosRefFileIndex.MAX_DEPTH_INDEX].trim()), "maxDepth");
        }
        // Wire length uses Double.valueOf and throws on text that is not a number, while trawl
        // opening and spread go through safeStringtoDoubleDef with null as the default and are
        // skipped when null.
        if (elements.length >= 36 && !elements[PosRefFileIndex.WIRELENGTH_INDEX].trim().isEmpty()) {
            insertUDPValue.insertUDPValue(track, Double.valueOf(elements[PosRefFileIndex.WIRELENGTH_INDEX].trim()), "wireLength");
        }
        if (elements.length >= 37 && !elements[PosRefFileIndex.TRAWLOPENING_INDEX].trim().isEmpty()) {
            Double d = Conversion.safeStringtoDoubleDef(elements[PosRefFileIndex.TRAWLOPENING_INDEX].trim(), null);
            if (d != null) {
                insertUDPValue.insertUDPValue(track, d, "trawlOpening");
            }
        }
        if (elements.length >= 38 && !elements[PosRefFileIndex.TRAWLSPREAD_INDEX].trim().isEmpty()) {
            Double d = Conversion.safeStringtoDoubleDef(elements[PosRefFileIndex.TRAWLSPREAD_INDEX].trim(), null);
            if (d != null) {
                insertUDPValue.insertUDPValue(track, d, "trawlSpread");
            }
        }
        if (elements.length >= 39 && !elements[PosRefFileIndex.DESCRIPTION_INDEX].trim().isEmpty()) {
            insertUDPValue.insertUDPValue(track, elements[PosRefFileIndex.DESCRIPTION_INDEX].trim(), "comment");
        }

    }

    /**
     * Stations are keyed by mission, station number, database, event type and date; a new station
     * or any station from a ref file takes its position from the track.
     */
    private void createStation(String[] elements, TrackVO track, DatabaseVO dbvo, String sOpcode,
            boolean isRefFile) throws IllegalAccessException, HubException {
        StationVO station = new StationVO();
        station.setIdMission(missionVO.getId());
        station.setStationno(elements[PosRefFileIndex.STATIONNO_INDEX].trim());
        station.setIdDatabase(dbvo.getId());
        station.setIdEventtype(track.getIdEventtype());
        station.setDateclock(track.getDateclock());
        StationVO existStation = idqp.queryByKey(station);

        if (existStation == null || isRefFile) {
            station.init();
            station.setLatitude(track.getLatitude());
            station.setLongitude(track.getLongitude());
        } else {
            station = existStation;
        }

        // The line's description is appended unless already contained; an empty description is
        // always contained, so it leaves the text unchanged.
        String oldString = station.getDescription();
        String newString = elements.length >= 39 ? elements[PosRefFileIndex.DESCRIPTION_INDEX].trim() : "";
        if (!oldString.contains(newString)) {
            newString = oldString.concat(newString);
            // Over 1024 characters the text is cut to its first 1023, e.g. 1000 stored plus 30 new
            // gives 1030, stored as 1023.
            if (newString.length() > 1024) {
                newString = newString.substring(0, 1023);
            }
            station.setDescription(newString);
        }
        // A new station is inserted, a ref-file station replaces the stored one by delete and
        // insert, and otherwise the stored station is updated.
        if (existStation == null) {
            idqp.insert(station, Boolean.TRUE);
        } else if (isRefFile) {
            idqp.delete(existStation);
            idqp.insert(station, Boolean.TRUE);
        } else {
            idqp.update(station, Boolean.TRUE);
        }
        // Station user-defined values are written only for the nmdbiotic and nmdbenthos databases.
        if (dbvo.getShortname().equals("nmdbiotic") || dbvo.getShortname().equals("nmdbenthos")) {
            addStationUDPs(station, elements, track);
        }
        // The track is updated after the station is saved so it carries the station's id.
        track.setIdStation(station.getId());
        idqp.update(track, Boolean.TRUE);
        createSuperStation(elements, station);
    }

    /**
     * Each value is used only when the line has enough columns (32 to 35) and the column is not
     * blank; text that is not an integer throws NumberFormatException.
     */
    private void addStationUDPs(StationVO station, String[] elements, TrackVO track) throws HubException {
        if (elements.length >= 32 && !elements[PosRefFileIndex.NUMBER_OF_GEARS_INDEX].trim().isEmpty()) {
            insertUDPValue.insertUDPValue(station, Long.valueOf(elements[PosRefFileIndex.NUMBER_OF_GEARS_INDEX].trim()), "numberOfGears");
        }
        if (elements.length >= 35 && !elements[PosRefFileIndex.SERIAL_NUMBER_INDEX].trim().isEmpty()) {
            insertUDPValue.insertUDPValue(station, Long.valueOf(elements[PosRefFileIndex.SERIAL_NUMBER_INDEX].trim()), "serialNumber");
        }
        if (elements.length >= 33 && !elements[PosRefFileIndex.GEARCODE_INDEX].trim().isEmpty()) {
            insertUDPValue.insertUDPValue(station, Long.valueOf(elements[PosRefFileIndex.GEARCODE_INDEX].trim()), "gearCode");
        }
        if (elements.length >= 34 && !elements[PosRefFileIndex.GEAR_NUMBER_INDEX].trim().isEmpty()) {
            insertUDPValue.insertUDPValue(station, Long.valueOf(elements[PosRefFileIndex.GEAR_NUMBER_INDEX].trim()), "gearNumber");
        }

    }

    /**
     * Checks whether the file has to be read, removing the data of an earlier read of a changed file.
     */
    private boolean checkIfInsertedEarler(File file,
            FilesReadVO frvo) throws IOException, IllegalAccessException {
        // The checksum is stored on frvo so the files-read row written after parsing records this
        // version of the file.
        String checksum = ChecksumUtility.getFileChecksum(file.getAbsolutePath());
        frvo.setChecksum(checksum);
        // Matches earlier reads of this mission by file name only; the first row with that name
        // decides.
        List<FilesReadVO> filesRead = idqp.queryForObjectListByContext(FilesReadVO.class, missionVO);

        if (filesRead != null) {
            for (FilesReadVO filesReadVO : filesRead) {
                if (filesReadVO.getFilename().equals(file.getName())) {
                    // An unchanged file is not read; for a ref file the old row is deleted first
                    // because the caller reads it anyway and inserts a new row.
                    if (filesReadVO.getChecksum().equals(checksum)) {
                        if (file.getName().toLowerCase().contains("ref")) { // we need to delete the filesread Vo
                            // so it can be reinserted after inserting new data
                            idqp.delete(filesReadVO);
                        }
                        return false;
                    } else {
                        task.setTaskState("Rereading file " + file.getName() + " as there has been updates made to it.\n",
                                Boolean.TRUE);
                        // For a changed file, the track before the old start track is unlinked
                        // first so it does not keep pointing at tracks about to be deleted.
                        TrackVO tmpTrack = new TrackVO();

                        tmpTrack.setId(filesReadVO.getIdTrackStart());
                        List<Object> prevTracks = idqp.queryForObjectList(TrackVO.class, "getPreviousTrack", tmpTrack);
                        if (prevTracks != null && !prevTracks.isEmpty()) {
                            TrackVO prevTrack = (TrackVO) prevTracks.get(0);
                            prevTrack.setIdNext(null);
                            idqp.update(prevTrack, Boolean.TRUE);
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("startTrack", filesReadVO.getIdTrackStart());
                        params.put("endTrack", filesReadVO.getIdTrackEnd());
                        params.put("idMission", missionVO.getId());
                        idqp.delete(filesReadVO);
                        // The delete of the old start-to-end range runs as a named query through
                        // queryForObjectList, after the files-read row is removed.
                        idqp.queryForObjectList(TrackVO.class, "deleteTracksBetweenTimestampsForMission", params);
                        return true;
                    }
                }
            }
        }
        // A file never read for this mission is read.
        return true;
    }

    /**
     * Sets the next id and builds the line geometry from the previous track to this one, then
     * saves the previous track.
     */
    private void updatePreviousTrack(TrackVO previousTrack, TrackVO track) throws IllegalAccessException {
        if (previousTrack != null && withinTimeDistance(track.getDateclock(), previousTrack)) {
            previousTrack.setIdNext(track.getId());
            previousTrack.createNewLineGeometry(track);
            idqp.update(previousTrack, Boolean.TRUE);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for a code that is not a number; stations are
     * only made for databases whose short name contains "nmd".
     */
    private void insertStation(String sOpcode, String[] elements, TrackVO track, boolean isRefFile)
            throws IllegalAccessException, HubException {
        if (Integer.parseInt(sOpcode) != POSITION_POINT_CODE) {
            try {
                DatabaseVO dbvo = ecr.getDatabaseVOBasedOnEventCode(Integer.valueOf(sOpcode));
                if (dbvo != null && dbvo.getShortname().contains("nmd")) {
                    createStation(elements, track, dbvo, sOpcode, isRefFile);
                }
            } catch (NoEventCodeFoundException ex) {
                task.setTaskState("Event code: " + sOpcode + " not found in eventcode list. Station " + elements[PosRefFileIndex.STATIONNO_INDEX] + " not added.\n",
                        Boolean.TRUE);
            }
        }
    }

    /**
     * With a stored count of n the date moves forward by n+1 milliseconds and the count becomes
     * n+1, so count 0 gives +1 ms and count 1 gives +2 ms.
     */
    private void checkTrackAgainstPrevious(TrackVO track) {
        if (insertedTracks.containsKey(track)) {
            // The copy is taken before the date changes so lookup and increment use the unshifted
            // track as key.
            TrackVO tempTrack = new TrackVO(track);
            Calendar cal = new GregorianCalendar();
            cal.setTime(track.getDateclock());
            cal.add(GregorianCalendar.MILLISECOND, insertedTracks.get(tempTrack) + 1);
            track.setDateclock(cal.getTime());
            insertedTracks.put(tempTrack, (insertedTracks.get(tempTrack) + 1));
        }
    }

    /**
     * Looks up the mission for the line's cruise code and throws when none is found or its id
     * differs from the target mission.
     */
    private void checkCorrectMission(String[] elements) throws WrongMissionException {
        Map cruiseSelectInput = new HashMap<>();
        cruiseSelectInput.put("h_cruisecode", elements[PosRefFileIndex.CRUISE_INDEX].trim());
        MissionVO fileMission = (MissionVO) idqp.queryForObject(MissionVO.class, "getMissionsForCruiseByCruiseCode", cruiseSelectInput);

        if (fileMission == null || !fileMission.getId().equals(missionVO.getId())) {
            throw new WrongMissionException("Current file contains wrong cruise number compared to the mission you are trying to insert the data in.\n"
                    + "Cruise code in file: " + elements[PosRefFileIndex.CRUISE_INDEX] + "\n");
        }
    }

    /**
     * Registers six track properties and four station properties; the names passed to
     * insertUDPValue in addTrackUDPs and addStationUDPs are these same strings.
     */
    private List<UDPpropertyLoader> setupLoadingParameters() {
        List<UDPpropertyLoader> propLoaders = new ArrayList<>();
        UDPpropertyLoader loader = new UDPpropertyLoader();
        loader.setClazz(TrackVO.class);
        List<String> parameters = new ArrayList<>();
        parameters.add("wireLength");
        parameters.add("minDepth");
        parameters.add("maxDepth");
        parameters.add("trawlOpening");
        parameters.add("trawlSpread");
        parameters.add("comment");
        loader.setPropertyNames(parameters);

        propLoaders.add(loader);

        UDPpropertyLoader loaderSt = new UDPpropertyLoader();
        loaderSt.setClazz(StationVO.class);
        List<String> stParam = new ArrayList<>();
        stParam.add("serialNumber");
        stParam.add("gearNumber");
        stParam.add("numberOfGears");
        stParam.add("gearCode");
        loaderSt.setPropertyNames(stParam);
        propLoaders.add(loaderSt);

        return propLoaders;
    }

    /**
     * Returns the stored track for the mission, date and event type already set on the given
     * track, or the given track when none is found.
     */
    private TrackVO checkIfTrackExists(TrackVO track) {
        TrackVO tmptrack = hubDatap.getTrackByMissionDateAndEvent(track);
        if (tmptrack != null) {
            return tmptrack;
        } else {
            return track;
        }
    }

}
