/*
 * Exports a mission's track points and start stations as fixed-width text lines into one
 * directory. export first writes every track point to kurs.dat. It then writes each station whose
 * event type name contains "start" to a file named after that event type's code. The
 * code-to-stream map ensures each such file is opened once and reused. The finally block closes
 * every opened stream, and any IOException is logged and rethrown as ExportException. getInstance
 * creates one shared instance on first use under a class lock.
 */
package no.torteno.sea2data.hub.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.hub.db.HubDataProvider;
import no.torteno.sea2data.hub.db.HubDataProviderInterface;
import no.torteno.sea2data.hub.exceptions.ExportException;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.hub.vo.TrackVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.vo.EventtypeVO;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Exports the tracks and the start stations of a mission to fixed width text files.
 */
public class ExportHubTracksAndStations {

    private static final Logger LOGGER = Logger.getLogger(ExportHubTracksAndStations.class.getName());
    private static ExportHubTracksAndStations instance = null;

    public final static ExportHubTracksAndStations getInstance() {
        synchronized (ExportHubTracksAndStations.class) {
            // Only the first call creates the object; later calls get the same instance.
            if (instance == null) {
                instance = new ExportHubTracksAndStations();
            }
        }
        return instance;
    }

    /**
     * A null dir fails before any file is opened, so the finally block has nothing to close.
     */
    public void export(File dir, MissionVO mission) throws ExportException {
        FileOutputStream trackStream = null;
        Map<Integer, FileOutputStream> eventsStreams = new HashMap<Integer, FileOutputStream>();
        HubDataProviderInterface dataProvider = new HubDataProvider();
        try {
            if (dir == null) {
                throw new ExportException("File is null.");
            }
            // The result of mkdirs is ignored; the isDirectory check rejects both a failed create
            // and an existing plain file.
            dir.mkdirs();
            if (!dir.isDirectory()) {
                throw new ExportException("File " + dir.getAbsolutePath() + " is not a directory.");
            }
            File file = new File(dir.getAbsolutePath() + File.separator + "kurs.dat");



            List<TrackVO> tracks = dataProvider.getTracksByMission(mission);
            trackStream = FileUtils.openOutputStream(file);
            // Gives at most four decimals with no trailing zeros, using the default locale's
            // separator: 60.39126 becomes "60.3913" and 5.0 becomes "5".
            DecimalFormat format = new DecimalFormat("#.####");
            for (TrackVO trackVO : tracks) {
                StringBuilder b = new StringBuilder();
                // leftPad only pads and never truncates, so 10 characters is a minimum width:
                // "60.3913" gets three leading spaces.
                b.append(StringUtils.leftPad(format.format(trackVO.getLatitude()), 10));
                b.append(StringUtils.leftPad(format.format(trackVO.getLongitude()), 10));
                b.append(System.lineSeparator());
                trackStream.write(b.toString().getBytes("UTF8"));
            }
            List<StationVO> stations = dataProvider.getStationsByMission(mission);

            for (StationVO station : stations) {
                EventtypeVO eventtypeVO = dataProvider.getEventtypeById(station.getIdEventtype());
                // Matching ignores case, so "Start" and "START" both pass; other stations are
                // skipped.
                if (eventtypeVO.getName().toLowerCase().contains("start")) {
                    // one output file per event type code
                    if (!eventsStreams.containsKey(eventtypeVO.getCode())) {
                        // The file is named from the code, so code 3 gives st3.dat. It is created
                        // only when the code is first seen, and replaced if it already exists.
                        file = new File(dir.getAbsolutePath() + File.separator + "st" + eventtypeVO.getCode() + ".dat");
                        eventsStreams.put(eventtypeVO.getCode(), FileUtils.openOutputStream(file));
                    }
                    // Each line is lat(10), lon(10), station number(5) and event code(5), which is
                    // 30 characters before the line separator when no field overflows.
                    String output = appendStr(StringUtils.leftPad(format.format(station.getLatitude()), 10),
                            StringUtils.leftPad(format.format(station.getLongitude()), 10),
                            StringUtils.leftPad(station.getStationno(), 5),
                            StringUtils.leftPad(eventtypeVO.getCode().toString(), 5),
                            System.lineSeparator());
                    eventsStreams.get(eventtypeVO.getCode()).write(output.getBytes("UTF8"));

                }
            }

        } catch (IOException e) {
            LOGGER.log(Level.INFO, "Error writing tracks to file.", e);
            throw new ExportException("Error occured while writing file", e);
        } finally {
            // closeQuietly ignores null streams and close errors, so a failure on one stream does
            // not keep the others open.
            IOUtils.closeQuietly(trackStream);
            for (Map.Entry<Integer, FileOutputStream> entry : eventsStreams.entrySet()) {
                IOUtils.closeQuietly(entry.getValue());
            }
        }
    }

    private String appendStr(String... args) {
        StringBuilder builder = new StringBuilder();
        for (String str : args) {
            builder.append(str);
        }
        return builder.toString();
    }
}
