/*
 * Fills a fish station's start and stop data from comma-separated pos log files.
 * populateFishstationWithPosInformation lists the matching files in the system area's pos/ref
 * directory and reads each one through a temp copy made by copyFile. It hands each line whose
 * serial number field matches the station to appendTrawlStart or appendTrawlStop, chosen by the
 * line's event code. Those two write their fields straight onto the station and return the parsed
 * epoch milliseconds. setDistanceAndSpeed runs last and combines those times with the station's
 * start and stop logs.
 */
package no.torteno.sea2data.system.nmdbio.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.hub.io.PositionRefactorer;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

import org.apache.commons.io.IOUtils;

/**
 * LinkInterface for processing data merged with pos and ref files
 *
 */
public class HubLinkPosRef implements HubLinkInterface {

    /**
     * Event code index in pos/ref file
     */
    private static final int EVENT_CODE_INDEX = 4;
    /**
     * Serial number index in pos/ref file
     */
    private static final int SERIAL_NUMBER_INDEX = 34;
    /**
     * Latitude index in pos/ref file
     */
    private static final int LATITUDE_INDEX = 12;
    /**
     * Longitude index in pos/ref file
     */
    private static final int LONGITUDE_INDEX = 13;
    /**
     * Date index in pos/ref file
     */
    private static final int DATE_INDEX = 2;
    /**
     * Time index in pos/ref file
     */
    private static final int TIME_INDEX = 3;
    /**
     * Log index in pos/ref file
     */
    private static final int LOG_INDEX = 11;
    /**
     * Depth index in pos/ref file
     */
    private static final int DEPTH_INDEX = 14;
    /**
     * Direction index in pos/ref file
     */
    private static final int DIRECTION_INDEX = 30;
    /**
     * Number of gears index in pos/ref file
     */
    private static final int NUMBER_OF_GEARS_INDEX = 31;
    /**
     * Gear index in pos/ref file
     */
    private static final int GEARCODE_INDEX = 32;
    /**
     * Gear number index in pos/ref file
     */
    private static final int GEAR_NUMBER_INDEX = 33;
    /**
     * Min depth index in pos/ref file
     */
    private static final int MIN_DEPTH_INDEX = 15;
    /**
     * Max depth index in pos/ref file
     */
    private static final int MAX_DEPTH_INDEX = 16;
    /**
     * Wirelength index in pos/ref file
     */
    private static final int WIRELENGTH_INDEX = 35;

    /**
     * Trawlopening index in pos/ref file
     */
    private static final int TRAWLOPENING_INDEX = 36;

    /**
     * Trawlspread index in pos/ref file
     */
    private static final int TRAWLSPREAD_INDEX = 37;

    /**
     * Description index in pos/ref file
     */
    private static final int DESCRIPTION_INDEX = 38;

    /**
     * Station number index in pos/ref file
     */
    private static final int STATIONNO_INDEX = 6;

    /**
     * Reads the pos files in the pos/ref directory and fills in start and stop
     * information for the fish station with the matching serial number.
     *
     * @param fishStation
     * @param systemArea
     */
    @Override
    public void populateFishstationWithPosInformation(IFishStationBO fishStation, NMDBIOSystemArea systemArea) {
        String pathToPosRef = systemArea.getPosRefPath();
        File directory = new File(pathToPosRef);
        // starttime and stoptime are kept across all files, so a start in one file and a stop in a
        // later file still pair up for the speed. A second matching start in any file counts as a
        // duplicate.
        Long starttime = null;
        Long stoptime = null;
        // listFiles gives null when the path is not a readable directory. In that case no file is
        // read and setDistanceAndSpeed is not called.
        File[] files = getPosFiles(directory);
        // Only a duplicate start sets error, and once set it ends both the line loop and the file
        // loop.
        Boolean error = false;
        if (files != null) {
            for (File file : files) {
                InputStream is = null;
                BufferedReader bis = null;
                InputStreamReader isr = null;
                try {
                    // Lines are read from the temp copy, not the log itself. An IOException while
                    // copying reaches the IOException catch below, and that file is skipped.
                    File tempFile = copyFile(file);
                    is = new FileInputStream(tempFile);
                    isr = new InputStreamReader(is);
                    bis = new BufferedReader(isr);
                    // ready() stays true while buffered or available input remains, so the loop
                    // ends at the end of the copied file.
                    while (bis.ready()) {
                        String line = bis.readLine();
                        // A blank line would split into a single field, and reading the event code
                        // at index 4 would then throw.
                        if (line.trim().isEmpty()) {
                            continue;
                        }
                        // Fields are split on bare commas with no quoting. A line with fewer than
                        // five fields throws when its event code is read, and the generic catch
                        // below then skips the rest of that file.
                        String[] elements = line.split(",");
                        if (TrawlStartEventCode.contains(Conversion.safeStringtoInteger(elements[EVENT_CODE_INDEX]))) {
                            // At least 35 fields are needed so that the serial number at index 34
                            // exists. Shorter start lines are logged and ignored.
                            if (elements.length >= 35) {
                                if (Conversion.safeStringtoInteger(elements[SERIAL_NUMBER_INDEX]).equals(fishStation.getSerialNo())) {
                                    // A start already recorded means the serial number matched
                                    // twice. The dialog warns the user, the later start still
                                    // overwrites the station's start fields, and the scan then
                                    // stops.
                                    if (starttime != null) {
                                        JOptionPane.showMessageDialog(null, "Serial no " + fishStation.getSerialNo() + " is used at more than one station of the same type", "Warning", JOptionPane.WARNING_MESSAGE);
                                        error = true;
                                    }
                                    starttime = appendTrawlStart(fishStation, elements, line, file);
                                }
                            } else {
                                Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Fishstation line does not contain catch number. Please update : {0}, line :{1}", new Object[]{file.getAbsolutePath(), line});
                            }
                        } else if (TrawlStopEventCode.contains(Conversion.safeStringtoInteger(elements[EVENT_CODE_INDEX]))) {
                            // Stop lines need the same 35 fields, for the serial number at index
                            // 34.
                            if (elements.length >= 35) {
                                if (Conversion.safeStringtoInteger(elements[SERIAL_NUMBER_INDEX]).equals(fishStation.getSerialNo())) {
                                    stoptime = appendTrawlStop(fishStation, elements, line, file);
                                    // This break ends only the current file's line loop. Without
                                    // an error the code goes on to the next file, and a matching
                                    // stop found there overwrites this one.
                                    break;
                                }
                            } else {
                                Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Fishstation line does not contain catch number. Please update : {0}, line :{1}", new Object[]{file.getAbsolutePath(), line});
                            }
                        }
                        if (error) {
                            break;
                        }
                    }
                    // Go on with the next file unless a duplicate serial number was found
                    if (!error) {
                        continue;
                    }
                } catch (FileNotFoundException ex) {
                    // Each failure is logged, and the loop moves to the next file. The finally
                    // block still closes the readers first.
                    Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Unable to find file: " + file.getAbsolutePath(), ex);
                    continue;
                } catch (IOException ex) {
                    Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Unable to read file: " + file.getAbsolutePath(), ex);
                    continue;
                } catch (Exception ex) {
                    Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Unspecified error occured while merging with pos/ref file " + file.getAbsolutePath(), ex);
                    continue;
                } finally {
                    // The readers are closed from the outermost wrapper inward. closeQuietly
                    // ignores null, so this also works when opening failed part way.
                    IOUtils.closeQuietly(bis);
                    IOUtils.closeQuietly(isr);
                    IOUtils.closeQuietly(is);
                }
                // This is reached only after a duplicate serial number, and it ends the scan of
                // all remaining files.
                break;
            }
            // This runs even when no matching line was found. It then works from whatever logs the
            // station already held before this call.
            setDistanceAndSpeed(fishStation, starttime, stoptime);
        }
    }

    /**
     * Distance is the stop log minus the start log. Speed is distance per hour, computed from the
     * two epoch millisecond times. When either time failed to parse, only the distance is set.
     */
    private void setDistanceAndSpeed(IFishStationBO fishStation, Long starttime, Long stoptime) {
        if (fishStation.getStartLog() != null && fishStation.getStopLog() != null) {
            fishStation.setDistance(fishStation.getStopLog() - fishStation.getStartLog());
            if (starttime != null && stoptime != null) {
                // For example, logs 10.0 and 12.5 give a distance of 2.5. Times 1,800,000 ms apart
                // give 3,600,000 × 2.5 / 1,800,000 = 5.0 log units per hour.
                fishStation.setGearSpeed((60 * 60 * 1000) * fishStation.getDistance() / (stoptime - starttime));
            }
        }
    }

    private File[] getPosFiles(File directory) {
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The name must start with "pos" and end with "log", with no dot required, so
                // "pos1.log" is accepted and "ref1.log" is not.
                return name.startsWith("pos") && name.endsWith("log");
            }
        };
        File[] files = directory.listFiles(filter);
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1 == null) {
                        return -1;
                    }
                    if (o2 == null) {
                        return 1;
                    }
                    if (o1.equals(o2)) {
                        return 0;
                    }
                    if (o1.getName().startsWith("pos")) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return files;
    }

    /**
     * The caller has already checked for at least 35 fields, so indices up to 34 are read without
     * a range check; only the description at index 38 is checked. The three parses fail
     * independently. A bad date leaves the start date unset but still lets the time be set, and a
     * failed combined parse returns null, so no speed is computed.
     */
    private Long appendTrawlStart(IFishStationBO fishStation, String[] elements, String line, File file) {
        Long startTime = null;
        fishStation.setStation(getInteger(elements, STATIONNO_INDEX));
        fishStation.setLongitudeStart(PositionRefactorer.refactorLongitude(elements[LONGITUDE_INDEX].trim()));
        fishStation.setLatitudeStart(PositionRefactorer.refactorLatitude(elements[LATITUDE_INDEX].trim()));
        try {
            fishStation.setStartDate(IMRdate.getDateFormat("dd.MM.yyyy", true).parse(elements[DATE_INDEX].trim()));
        } catch (ParseException ex) {
            Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Unable to parse date on line " + line + " in file " + file.getAbsolutePath(), ex);
        }
        try {
            // With the "HHmmss" pattern, time text 143000 is read as 14:30:00.
            fishStation.setStartTime(IMRdate.getDateFormat("HHmmss", true).parse(elements[TIME_INDEX].trim()));
        } catch (ParseException ex) {
            Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Unable to parse time on line " + line + " in file " + file.getAbsolutePath(), ex);
        }
        try {
            // The date text is followed directly by the time text, matching the single pattern
            // "dd.MM.yyyyHHmmss". This combined instant, not the separate date and time fields, is
            // what feeds the speed.
            startTime = IMRdate.getDateFormat("dd.MM.yyyyHHmmss", true).parse(elements[DATE_INDEX].trim().concat(elements[TIME_INDEX].trim())).getTime();
        } catch (ParseException ex) {
            Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Unable to parse date time on line " + line + " in file " + file.getAbsolutePath(), ex);
        }
        fishStation.setStartLog(getDouble(elements, LOG_INDEX));
        fishStation.setBottomDepthStart(getDouble(elements, DEPTH_INDEX));
        fishStation.setDirection(getDouble(elements, DIRECTION_INDEX));
        fishStation.setGearNo(getInteger(elements, GEAR_NUMBER_INDEX));
        // A blank gear code becomes null; otherwise the untrimmed text is stored.
        fishStation.setGear(elements[GEARCODE_INDEX].trim().isEmpty() ? null : elements[GEARCODE_INDEX]);
        fishStation.setGearCount(getInteger(elements, NUMBER_OF_GEARS_INDEX));
        // The description is used only when the line has at least 39 fields and the text is not
        // blank. Here it replaces any existing comment, while the stop line appends to it.
        if (elements.length >= (DESCRIPTION_INDEX + 1) && !elements[DESCRIPTION_INDEX].trim().isEmpty()) {
            fishStation.setComment(elements[DESCRIPTION_INDEX]);
        }
        return startTime;
    }

    /**
     *
     * @param fishStation
     * @param elements
     * @param line
     * @param file
     * @return Stop time
     */
    private Long appendTrawlStop(IFishStationBO fishStation, String[] elements, String line, File file) {
        // Indices up to 16 always exist because the caller checked for 35 fields. Fields 35 to 38
        // are optional and each is checked on its own, so a 36-field line sets the wire length but
        // leaves opening, spread and comment unchanged.
        fishStation.setLongitudeStop(PositionRefactorer.refactorLongitude(elements[LONGITUDE_INDEX].trim()));
        fishStation.setLatitudeStop(PositionRefactorer.refactorLatitude(elements[LATITUDE_INDEX].trim()));
        Long stoptime = null;
        try {
            fishStation.setStopDate(IMRdate.getDateFormat("dd.MM.yyyy", true).parse(elements[DATE_INDEX].trim()));
        } catch (ParseException ex) {
            Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Unable to parse date on line " + line + " in file " + file.getAbsolutePath(), ex);
        }
        try {
            fishStation.setStopTime(IMRdate.getDateFormat("HHmmss", true).parse(elements[TIME_INDEX].trim()));
        } catch (ParseException ex) {
            Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Unable to parse time on line " + line + " in file " + file.getAbsolutePath(), ex);
        }
        try {
            stoptime = IMRdate.getDateFormat("dd.MM.yyyyHHmmss", true).parse(elements[DATE_INDEX].trim().concat(elements[TIME_INDEX].trim())).getTime();
        } catch (ParseException ex) {
            Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Unable to parse date time on line " + line + " in file " + file.getAbsolutePath(), ex);
        }
        // If the start log was also set, setDistanceAndSpeed later uses this stop log for the
        // distance.
        fishStation.setStopLog(getDouble(elements, LOG_INDEX));
        fishStation.setBottomDepthStop((getDouble(elements, DEPTH_INDEX)));
        fishStation.setFishingDepthMin((getDouble(elements, MIN_DEPTH_INDEX)));
        fishStation.setFishingDepthMax((getDouble(elements, MAX_DEPTH_INDEX)));
        if (elements.length >= (WIRELENGTH_INDEX + 1)) {
            fishStation.setWireLength(getInteger(elements, WIRELENGTH_INDEX));
        }
        if (elements.length >= (TRAWLOPENING_INDEX + 1)) {
            fishStation.setTrawlOpening(getDouble(elements, TRAWLOPENING_INDEX));
        }
        if (elements.length >= (TRAWLSPREAD_INDEX + 1)) {
            fishStation.setDoorSpread(getDouble(elements, TRAWLSPREAD_INDEX));
        }
        if (elements.length >= (DESCRIPTION_INDEX + 1) && !elements[DESCRIPTION_INDEX].isEmpty()) {
            if (fishStation.getComment() != null) {
                // A start description and a stop description end up joined with one space.
                fishStation.setComment(fishStation.getComment() + " " + elements[DESCRIPTION_INDEX]);
            } else {
                fishStation.setComment(elements[DESCRIPTION_INDEX]);
            }
        }
        return stoptime;
    }

    /**
     * Copies file to temp directory in case of file change.
     *
     * @param file File to be copied
     * @return tempfile
     * @throws IOException
     */
    private File copyFile(File file) throws IOException {
        // The temp name carries a hash of the full source path, so files with the same name from
        // different directories get separate copies.
        String tmpdir = System.getProperty("java.io.tmpdir");
        // A trailing separator is added so that the file name below lands inside the temp
        // directory and is not glued to its last folder name.
        tmpdir = tmpdir.endsWith(System.getProperty("file.separator")) ? tmpdir : tmpdir.concat(System.getProperty("file.separator"));
        // The temp name is the hex hash of the absolute source path, an underscore, and the
        // original name, for example <hash>_pos1.log.
        File tempFile = new File(tmpdir + Integer.toHexString(file.getAbsolutePath().hashCode()) + "_" + file.getName());
        if (!tempFile.exists()) {// OK, first time around.
            tempFile.createNewFile();
            copy(file, tempFile);
        }// Temp file exists, but original file has changed
        else {
            Date lastModfiedTemp = new Date(tempFile.lastModified());
            Date lastModifiedOrig = new Date(file.lastModified());
            // The file is copied again only when the temp copy is strictly older than the source.
            // Copying gives the temp file a fresh modification time, so later calls reuse it until
            // the source changes.
            if (lastModfiedTemp.before(lastModifiedOrig)) {
                tempFile.delete();
                tempFile.createNewFile();
                copy(file, tempFile);
            }
        }
        return tempFile;
    }

    /**
     * Any copy failure is logged and rethrown, so copyFile and its caller see it. Both streams are
     * closed even when opening the output fails.
     */
    private void copy(File file, File tempFile) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(file);
            os = new FileOutputStream(tempFile);
            IOUtils.copy(is, os);
        } catch (IOException ex) {
            Logger.getLogger(HubLinkPosRef.class.getName()).log(Level.SEVERE, "Tempfile could not be created." + file.getAbsolutePath() + " " + tempFile.getAbsolutePath(), ex);
            throw ex;
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * Returns Double object
     *
     * @param elements
     * @param index
     * @return
     */
    private Double getDouble(String[] elements, int index) {
        // A blank field gives null; other text goes through safeStringtoDoubleNULL after trimming.
        // The index must lie within the array, or an ArrayIndexOutOfBoundsException is thrown.
        return elements[index].trim().isEmpty() ? null : Conversion.safeStringtoDoubleNULL(elements[index].trim());
    }


    /**
     * Returns Integer
     * @param elements String tokens
     * @param index Elements index
     * @return Integer or NULL
     */
    private Integer getInteger(String[] elements, int index) {
        // A blank field gives null. Other text is passed to safeStringtoInteger without trimming.
        return elements[index].trim().isEmpty() ? null : Conversion.safeStringtoInteger(elements[index]);
    }
}
