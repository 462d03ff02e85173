/*
 * Writes a tab-separated PGNAPES file for one mission: a header row, then one row for each track
 * on each station whose event type name lacks "stop". Platform, nation and cruise are looked up
 * once per export. Then each station's tracks are queried, and each track's event type decides
 * both whether a row is written and which code goes in STTYPE. Wind values come from track
 * measurements. A TaskBase receives progress once per station and can stop the loop, and both
 * writers are closed in finally even when the export fails.
 */
package no.torteno.sea2data.hub.io;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.hub.db.HubDataProviderInterface;
import no.torteno.sea2data.hub.vo.StationVO;
import no.torteno.sea2data.hub.vo.TrackMeasurementVO;
import no.torteno.sea2data.hub.vo.TrackVO;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.mission.db.IMissionDataProvider;
import no.torteno.sea2data.mission.vo.CruiseMissionVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.IDataQueryProvider;
import no.torteno.sea2data.reference.vo.EventtypeVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PlatformVO;

import org.openide.util.Lookup;

public class ExportHubToPGNAPES {

    private static final String TABULATOR = "\t";
    private static final String HEADER = "COUNTRY"
                            + TABULATOR + "VESSEL"
                            + TABULATOR + "CRUISE"
                            + TABULATOR + "STATION"
                            + TABULATOR + "STTYPE"
                            + TABULATOR + "YEAR"
                            + TABULATOR + "LOG"  // intLog
                            + TABULATOR + "MONTH"
                            + TABULATOR + "DAY"
                            + TABULATOR + "HOUR"
                            + TABULATOR + "MIN"
                            + TABULATOR + "LAT"  // station lat
                            + TABULATOR + "LON"  // station lon
                            + TABULATOR + "BOTTDEPTH"
                            + TABULATOR + "WINDIR"
                            + TABULATOR + "WINSPEED"
                            + "\n";

    /**
     * Maps event type name fragments to the short codes written in the STTYPE column;
     * getEventtypeName does the matching.
     */
    private final Map<String,String> eventTypesPGNAPES = new HashMap();

    public ExportHubToPGNAPES () {
        
        eventTypesPGNAPES.put("CTD", "CTD");
        eventTypesPGNAPES.put("Grabbstasjon", "GRABB");
        eventTypesPGNAPES.put("Bunn tr", "BTRAWL");
        eventTypesPGNAPES.put("Pelagisk tr", "PTRAWL");
        eventTypesPGNAPES.put("v-trekk stasjon", "WPII");
        eventTypesPGNAPES.put("Mocness", "MOC");
        eventTypesPGNAPES.put("Kurs forandring", "CC");
        eventTypesPGNAPES.put("Mik. start", "MIK");
        eventTypesPGNAPES.put("Annen stasjon", "OTHER");        
    }
    
    public void export(MissionVO missionVO, String fileName, TaskBase task) throws IOException {
        BufferedWriter bufferedWriter = null;
        FileWriter fileWriter = null;
        
        try {
            fileWriter = new FileWriter(fileName);
            bufferedWriter = new BufferedWriter(fileWriter);

            HubDataProviderInterface hubDataProvider = Lookup.getDefault().lookup(HubDataProviderInterface.class);
            IDataQueryProvider dataProvider = Lookup.getDefault().lookup(IDataQueryProvider.class);
            IMissionDataProvider missionDataProvider = Lookup.getDefault().lookup(IMissionDataProvider.class);
            
            // The nation is found through the platform. Both lookups run once per export, and
            // their values repeat on every row.
            PlatformVO platformVO = dataProvider.queryById(new PlatformVO(missionVO.getId_platform()));
            NationVO nationVO = dataProvider.queryById(new NationVO(platformVO.getId_nation()));

            // Its cruise code is written on every row, so a null result here fails with
            // NullPointerException as soon as the first row is built.
            CruiseMissionVO cruiseMission = missionDataProvider.getCruiseMissionByMission(missionVO);
        
            bufferedWriter.write(HEADER);
            List<StationVO> stationList = hubDataProvider.getStationsByMission(missionVO);

            // Progress is sized by the number of stations, not rows, because doProgress runs once
            // per station.
            task.initializeTask(stationList.size());
            
            Logger.getLogger(getClass().getName()).log(Level.INFO, "Total number of stations is : \"{0}\".", stationList.size());
            
            for (StationVO station : stationList) {

                // Tracks are fetched with the station as context. A null list writes no rows for
                // that station, but the station still counts toward progress.
                List<TrackVO> tracks = dataProvider.queryForObjectListByContext(TrackVO.class, station);
                if (tracks != null) {

                    for (TrackVO track : tracks) {
                        // Each track costs one event type query by id, including stop events that
                        // are then skipped.
                        EventtypeVO eventtypeVO  = dataProvider.queryById(new EventtypeVO(track.getIdEventtype()));
                        // Only write the "start" events
                        if (!eventtypeVO.getName().contains("stop")) {
                            
                            // All date parts come from the station's dateclock, so every row for a
                            // station shows the same time. LOG and BOTTDEPTH, by contrast, come
                            // from the track.
                            Integer year   = IMRdate.getYear(station.getDateclock(), true);
                            Integer month  = IMRdate.getMonth(station.getDateclock(), true);
                            Integer day    = IMRdate.getDayOfMonth(station.getDateclock(), true);
                            Integer hour   = IMRdate.getHourOfDay(station.getDateclock(), true);
                            Integer minute = IMRdate.getMinute(station.getDateclock(), true);
                            Double log     = track.getLog();
                            Double latitude = station.getLatitude();
                            Double longitude = station.getLongitude();
                            Double depth   = track.getDepth();
                            // Measurement type 4 fills the WINSPEED column and type 5 fills
                            // WINDIR. The row writes windDirection before windSpeed to match the
                            // header order.
                            String windSpeed = getTrackMeasurementValue(hubDataProvider, track, dataProvider ,4);
                            String windDirection = getTrackMeasurementValue(hubDataProvider, track, dataProvider, 5);
                            String eventType = getEventtypeName(eventtypeVO, station);

                            Logger.getLogger(getClass().getName()).log(Level.INFO, "Writing Hub data for station : \"{0}\".", station.getStationno());
                            task.setTaskState("Writing Hub data for station : \"" + station.getStationno() + "\".\n", true);
                            
                            // Write the row to the file
                            String lineToBeWritten = nationVO.getPgnapescode() + TABULATOR
                            +  platformVO.getPlatformcallsignal() + TABULATOR
                            +  cruiseMission.getCruisecode() + TABULATOR
                            +  station.getStationno() + TABULATOR
                            +  eventType + TABULATOR
                            +  year + TABULATOR
                            +  log + TABULATOR
                            +  month + TABULATOR
                            +  day + TABULATOR
                            +  hour + TABULATOR
                            +  minute + TABULATOR
                            +  latitude + TABULATOR
                            +  longitude + TABULATOR
                            +  depth + TABULATOR 
                            +  windDirection + TABULATOR
                            +  windSpeed
                            + "\n";
                            // A null log, depth, latitude or longitude is written as the text
                            // "null" by string concatenation, while a missing wind value becomes
                            // an empty field.
                            bufferedWriter.write(lineToBeWritten);
                        }
                    }
                }

                // Checked after the station's rows are written, so a stopped task still gets the
                // current station but no later ones, and doProgress is skipped for the station
                // where the loop stops.
                if (task.isFinished()) {
                    break;
                }
                
                task.doProgress();
            }

            // These lines also run after a break, so a stopped export still reports the file name
            // and marks the task done.
            task.setTaskState("You can see the content of file in \"" + fileName + "\"\n", true);
            task.done();

        } finally {
            // The buffered writer is closed first so its buffer is flushed into the file writer.
            // Closing the already-closed file writer afterwards has no effect, as the Closeable
            // contract states.
            closeWriter(bufferedWriter);
            closeWriter(fileWriter);
        }
    }

    /**
     * Starts with an empty result and tests every key; either startsWith or contains sets the
     * code, so a key found anywhere in the name matches. For example, "Pelagisk tr. start"
     * contains "Pelagisk tr" and yields "PTRAWL". When several keys match, the one visited last in
     * the HashMap's key order wins.
     */
    private String getEventtypeName(EventtypeVO eventtypeVO, StationVO station) {
        String eventType = "";
        List<String> keys = new ArrayList<>(eventTypesPGNAPES.keySet() );
        
        for (String key: keys) {
            if (eventtypeVO.getName().startsWith(key)) {
                eventType = eventTypesPGNAPES.get(key);
            } else if (eventtypeVO.getName().contains(key)) {
                eventType = eventTypesPGNAPES.get(key);
            }    
        }
        
        // When no key matched, the event type's own name is written instead, and it is logged with
        // its code and the station number.
        if ("".equals(eventType)) {
            Logger.getLogger(getClass().getName()).log(Level.INFO, "Unconverted event type is \"{0}\" with code \"{1}\" on station \"{2}\".", 
                        new Object[] { eventtypeVO.getName(), eventtypeVO.getCode(), station.getStationno() });
            eventType = eventtypeVO.getName();
        }
        return eventType;
    }

    private String getTrackMeasurementValue(HubDataProviderInterface hubDataProvider, TrackVO track, IDataQueryProvider dataProvider, int trackMeasurementType) {
        // Resolves the numeric measurement type code to its id. If that lookup returns null, getId
        // throws NullPointerException.
        String windTMVOId = hubDataProvider.getTrackmeasurementtype(trackMeasurementType).getId();

        TrackMeasurementVO tmVO = new TrackMeasurementVO();
        tmVO.setIdTrack(track.getId());
        tmVO.setIdTrackmeasurementtype(windTMVOId);
        // Queries by the pair of track id and measurement type id. A missing measurement or
        // missing value gives an empty string; otherwise Double.toString is used, so 7.5 becomes
        // "7.5".
        TrackMeasurementVO windspeedTMVO = dataProvider.queryByKey(tmVO);
        Double value = null;
        if (windspeedTMVO != null) {
            if (windspeedTMVO.getValue() != null) {
                value = windspeedTMVO.getValue();
            }
        }
        return value != null ? value.toString() : "";
    }


    /**
     * A close failure is logged at SEVERE and swallowed, so it never replaces an exception already
     * leaving export.
     */
    private void closeWriter(Writer writer) {
        try {
            if(writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Unable to close writer when exporting hub data to pgnapes", e);
        }
    }
}
