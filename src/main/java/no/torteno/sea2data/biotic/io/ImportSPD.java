/*
 * Walks parsed SPD records (stations, their samples, individuals and stomach lines) and turns each
 * into business objects that are linked to their parents, counted and persisted through an
 * ISPDStorage, then committed as one transaction. Both private handleData variants first turn any
 * pending length frequencies into individuals, then process the stations in order, skipping
 * stations whose conversion fails and reporting each problem through setLevelInfo. The public
 * file-reading and update entry points all end in SPDStorageException. The class is also a
 * SyncListener that forwards messages, the station total and progress polls to its registered
 * listeners and, for messages, to an optional log writer.
 */
package no.torteno.sea2data.biotic.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.db.SPDStorageDatabaseImpl;
import no.torteno.sea2data.biotic.exceptions.SPDStorageException;
import no.torteno.sea2data.biotic.fileloader.LengthFreqKey;
import no.torteno.sea2data.biotic.fileloader.SPDIndividual;
import no.torteno.sea2data.biotic.fileloader.SPDLengthFrequency;
import no.torteno.sea2data.biotic.fileloader.SPDSample;
import no.torteno.sea2data.biotic.fileloader.SPDStation;
import no.torteno.sea2data.biotic.fileloader.SPDStomach;
import no.torteno.sea2data.biotic.vo.CatchBO;
import no.torteno.sea2data.biotic.vo.FishstationBO;
import no.torteno.sea2data.biotic.vo.IndividualBO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.PreyBO;
import no.torteno.sea2data.biotic.vo.SampleBO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.DataAlreadyExistsException;
import no.torteno.sea2data.reference.db.SyncDataException;
import no.torteno.sea2data.reference.db.SyncListener;

/**
 * Import of SPD files.
 *
 */
public class ImportSPD implements SyncListener {

    private static final Logger LOG = Logger.getLogger(ImportSPD.class.getName());
    /**
     * Pending length-frequency lists keyed by the station record with its first character replaced
     * by 'U'; each handleData call converts every pending list into individuals and then replaces
     * the map with an empty one.
     */
    private Map<String, List<SPDLengthFrequency>> lengthFrequencyMap = new HashMap<>();
    /**
     * Running totals across all handleData calls on this instance; no shown code resets them.
     */
    int individualCount = 0;
    int sampleCount = 0;
    int stomachCount = 0;
    int lfIndividCount = 0;
    /**
     * totalStationCount grows by the number of lines starting with "S" each time
     * initTotalStationCount reads a file; processedStationCount counts every station attempted,
     * including ones later skipped.
     */
    int totalStationCount = 0;
    int processedStationCount = 0;
    int savedStationsCount = 0;
    int existingStationsCount = 0;
    /**
     * True if run from commandline..
     */
    private boolean cmdLine = false;
    private List<SyncListener> listeners = new ArrayList<SyncListener>();
    /**
     * Holds the result of the latest doProgress poll made by a station loop.
     */
    private boolean canceled = false;
    /**
     * Receives mission deletes, station and individual updates, individual lookups, and the commit
     * and transaction restart at the end of each handleData call.
     */
    private ISPDStorage storage;
    /**
     * When set, setLevelInfo appends every message here and both handleData variants flush it in
     * their finally block.
     */
    private BufferedWriter logWriter = null;

    /**
     * Constructor.
     */
    public ImportSPD() {
        // The default constructor uses the database-backed storage.
        storage = new SPDStorageDatabaseImpl();
    }

    /**
     * @param storage the storage to use
     */
    public ImportSPD(ISPDStorage storage) {
        this.storage = storage;
    }

    /**
     * Start import from commandline
     *
     * @param args command line arguments for filename input.
     * @throws Exception if the import fails
     */
    public static void main(String args[]) throws Exception {
        // Command-line mode makes the first handleData variant also dump every record it handles
        // to its writer.
        ImportSPD importSPD = new ImportSPD();
        importSPD.cmdLine = true;
        // Exactly one argument is expected; otherwise only a usage hint is printed. With one
        // argument the call goes through readSpdFile, which delegates to readYearlySpdFile and so
        // ends in SPDStorageException.
        if (args.length != 1) {
            System.out.println("run with path to file as input");
        } else {
            importSPD.readSpdFile(args[0], false, false, null, null);
        }


    }

    /**
     * No longer supported; always throws.
     *
     * @param fileName The full file name.
     * @return never returns normally
     * @throws SPDStorageException always
     */
    public List<FishstationBO> readYearlySpdFile(String fileName, boolean dbEnabled, boolean export, String errorFileName, Boolean skipIfExist, TaskBase task) throws FileNotFoundException, IOException, IllegalAccessException, SPDStorageException {
        // Every parameter is ignored; the method only throws.
        throw new SPDStorageException("Ny SPD leser i App Base. Denne metoden er deprikert/foreldet (g\u00e5tt ut av funksjon)");
    }

    /**
     * Converts stations with convert, attaching each catch, sample, individual and prey to its
     * parent and returning the non-null stations. The length-frequency conversion must run first
     * because it adds individuals to the given sample. In command-line mode each record is written
     * to out, preceded by a header row whenever the record kind changes; prevHeader holds that
     * kind (1 station, 2 sample, 3 individual, 4 stomach), so station, sample, individual,
     * individual, station gives headers for station, sample, individual, then station again.
     */
    private List<FishstationBO> handleData(List<SPDStation> stationList, SPDSample sample, BufferedWriter out, boolean dbEnabled, Boolean skipIfExist, TaskBase task) throws IllegalAccessException, IOException, SPDStorageException {
        // converts any pending length frequencies to individuals


        if (!lengthFrequencyMap.isEmpty()) {
            for (List<SPDLengthFrequency> lengthFrequencylist : lengthFrequencyMap.values()) {
                lfIndividCount += SPDLengthFrequency.convertToIndividuals(lengthFrequencylist, sample);
            }
            lengthFrequencyMap = new HashMap<>();
        }
        int prevHeader = 0;
        List<FishstationBO> fbos = new ArrayList<>();
        try {
            for (SPDStation spdStation : stationList) {
                // Characters 17 to 20 and 21 to 25 of the raw record are shown; a record shorter
                // than 26 characters makes substring throw, which aborts the whole batch before
                // commit.
                task.setTaskState("Processing station Nr \'" + spdStation.getStr().substring(17, 21) + "\', serial Nr \'" + spdStation.getStr().substring(21, 26) + "\'\n", true);

                if (cmdLine) {
                    try {
                        if (prevHeader != 1) {
                            try {
                                out.write(SPDStation.headers());
                                out.newLine();
                                prevHeader = 1;
                            } catch (IOException ex) {
                                LOG.log(Level.SEVERE, null, ex);
                            }
                        }
                        out.write(spdStation.toString());
                        out.newLine();
                    } catch (IOException ex) {
                        LOG.log(Level.SEVERE, null, ex);
                    }
                }
                // Counted before conversion, so stations skipped below are still included.
                processedStationCount++;
                canceled = doProgress();
                FishstationBO fishstationBO;
                try {
                    // Any value returned here, null included, counts as saved; an existing station
                    // is counted separately, and every other exception is reported and skips only
                    // this station. Each skip path calls task.doProgress itself because continue
                    // bypasses the call at the loop's end, so the task advances once per station
                    // on every path.
                    fishstationBO = spdStation.convert(dbEnabled, skipIfExist);
                    savedStationsCount++;
                } catch (DataAlreadyExistsException ex) {
                    existingStationsCount++;
                    setLevelInfo("Warning : Station exists before : " + ex.getMessage() + ". Skipping station. Input:" + spdStation.getStr() + "\n");
                    task.doProgress();
                    continue;
                } catch (SyncDataException ex) {
                    setLevelInfo("Exception " + ex.getMessage() + ". Skipping station. Input:" + spdStation.getStr() + "\n");
                    task.doProgress();
                    continue;
                } catch (Exception ex) {
                    setLevelInfo("Exception : " + ex.getMessage() + ". Input:" + spdStation.getStr() + "\n");
                    task.doProgress();
                    continue;
                }
                // A null station yields no output and none of its samples are handled.
                if (fishstationBO != null) {
                    fbos.add(fishstationBO);
                    // Limits the mission reassignment below to the first sample of this station
                    // that carries a mission id.
                    boolean first = true;

                    for (SPDSample sPDSample : spdStation.getSamples()) {
                        if (cmdLine) {
                            try {
                                if (prevHeader != 2) {
                                    try {
                                        out.write(SPDSample.headers());
                                        out.newLine();
                                        prevHeader = 2;
                                    } catch (IOException ex) {
                                        LOG.log(Level.SEVERE, null, ex);
                                    }
                                }
                                out.write(sPDSample.toString());
                                out.newLine();
                            } catch (IOException ex) {
                                LOG.log(Level.SEVERE, null, ex);
                            }
                        }

                        CatchBO catchBO = sPDSample.getCatch(sPDSample.getIdTaxa(), fishstationBO.getId());
                        catchBO.setTaxa(sPDSample.getSpecies());
                        SampleBO sampleBO = sPDSample.convert(fishstationBO, skipIfExist);

                        // Deleting must happen before setIdMission, because it targets the mission
                        // id the station held after convert; the station then moves to the
                        // sample's mission and its row is rewritten through storage.
                        if (first && sPDSample.getIdMission() != null) {
                            first = false;
                            if (spdStation.isInsertedMission()) {
                                MissionVO missionVO = new MissionVO();
                                missionVO.setId(fishstationBO.getIdMission());
                                storage.deleteMission(missionVO);
                            }
                            fishstationBO.setIdMission(sPDSample.getIdMission());
                            fishstationBO.setMissionCode(sPDSample.getMissionCode());
                            storage.updateFishStation(fishstationBO.getFishstationVO());
                        }
                        fishstationBO.getCatchBOs().add(catchBO);
                        catchBO.getSampleBOs().add(sampleBO);



                        for (SPDIndividual sPDIndividual : sPDSample.getIndividuals()) {
                            if (cmdLine) {
                                try {
                                    if (prevHeader != 3) {
                                        out.write(SPDIndividual.headers());
                                        out.newLine();
                                        prevHeader = 3;
                                    }
                                    out.write(sPDIndividual.toString());
                                    out.newLine();
                                } catch (IOException ex) {
                                    LOG.log(Level.SEVERE, null, ex);
                                }
                            }
                            // The result is added to the sample even when null; age and marking
                            // are only extracted from a non-null individual.
                            IndividualBO individualBO = sPDIndividual.convert(sampleBO, skipIfExist);
                            sampleBO.getIndividualBOs().add(individualBO);

                            if (individualBO != null) {
                                sPDIndividual.extractAgeInfo(individualBO);
                                sPDIndividual.extractMarking(individualBO);
                            }

                            // Called before the stomach loop, so whatever it sets on the stomachs
                            // is in place when each one is converted.
                            sPDIndividual.addPartNoToStomachs();
                            for (SPDStomach dStomach : sPDIndividual.getStomachs()) {
                                if (cmdLine) {
                                    try {
                                        if (prevHeader != 4) {
                                            out.write(SPDStomach.headers());
                                            out.newLine();
                                            prevHeader = 4;
                                        }
                                        out.write(dStomach.toString());
                                        out.newLine();
                                    } catch (IOException ex) {
                                        LOG.log(Level.SEVERE, null, ex);
                                    }
                                }
                                try {
                                    // A SyncDataException drops only this stomach line; prey is
                                    // attached only when the individual and its prey list both
                                    // exist.
                                    PreyBO preyBO = dStomach.convert(individualBO, skipIfExist);
                                    if (individualBO != null && individualBO.getPreyBOs() != null) {
                                        individualBO.getPreyBOs().add(preyBO);
                                    }
                                } catch (SyncDataException ex) {
                                    setLevelInfo("Exception " + ex.getMessage() + ". Skipping 'W'-line in SPD file and it is : \'" + dStomach.getStr() + "\'\n");
                                }
                            }
                            // The individual, stomach and sample totals are list sizes, so they
                            // include entries that produced null or were skipped.
                            stomachCount += sPDIndividual.getStomachs().size();
                        }
                        individualCount += sPDSample.getIndividuals().size();

                    }
                    sampleCount += spdStation.getSamples().size();
                }
                task.doProgress();
            }
        } finally {
            // Flushes even when an exception escapes the loop; in that case the commit below is
            // not reached.
            logWriter.flush();
        }
        // Commits the batch, then closes and reopens the transaction so the next batch runs in a
        // fresh one.
        storage.commit();
        storage.stopTransaction();
        storage.startTransaction();
        return fbos;
    }

    public List<FishstationBO> readSpdFile(String fileName, boolean dbEnabled, boolean export, String errorFileName, TaskBase task) throws FileNotFoundException, IOException, IllegalAccessException, SPDStorageException {
        // Forwards with skipIfExist set to true; since readYearlySpdFile always throws, so does
        // this.
        return readYearlySpdFile(fileName, dbEnabled, export, errorFileName, true, task);
    }

    /**
     * Uses up one counted fish from the pending length frequencies for this individual's station
     * and returns whether a matching bucket was found; an individual without a converted length
     * returns true at once. For the two listed species the specimen stage takes the place of sex
     * in the key. The interval comes from the length measurement type via
     * Conversion.safeStringtoIntegerDef with 3 as the fallback argument.
     */
    private boolean removeFromLengthFreqMap(String stationRecord, SPDIndividual ind) {
        Double length = ind.convertedLength();
        String sex = ind.getSex();
        switch (ind.getSpecies().trim()) {
            case "SJØKREPS":
            case "DYPVANNSREKE":
                sex = ind.getSpecStage().trim();
                break;
        }
        Integer interval = Conversion.safeStringtoIntegerDef(ind.getLengthMeasurementType(), 3);
        if (length == null) {
            return true;
        }
        boolean found = false;
        // Char plus String concatenates, so a record "S123..." gives "U123..."; the station record
        // needs at least 40 characters.
        String key = 'U' + stationRecord.substring(1, 40);
        if (lengthFrequencyMap.containsKey(key)) {
            List<SPDLengthFrequency> lengthFrequencylist = lengthFrequencyMap.get(key);
            // Sorting a copy keeps the stored list's order, but the count maps inside are shared,
            // so the decrement below changes the stored data. The order is descending by sex, so
            // sexes "2", "1" and " " are tried in that order and a blank sex comes last.
            List<SPDLengthFrequency> sortedlengthFrequencylist = new ArrayList<>(lengthFrequencylist);
            Collections.sort(sortedlengthFrequencylist, new Comparator<SPDLengthFrequency>() {

                @Override
                public int compare(SPDLengthFrequency o1, SPDLengthFrequency o2) {
                    return -1 * o1.getSex().compareTo(o2.getSex());
                }
            });

            loop:
            for (SPDLengthFrequency sPDLengthFrequency : sortedlengthFrequencylist) {
                Map<LengthFreqKey, Integer> lengthCountMap = sPDLengthFrequency.getLengthCountMap();
                if (sPDLengthFrequency.getIntervalValue() == null) {
                    continue;
                }
                // Floors the length to a multiple of the list's interval, rounded to 8 decimals:
                // 23.7 with interval 0.5 gives 47.4, then 47, then 23.5. The 1e-13 absorbs
                // division error: 0.3 / 0.1 is 2.9999999999999996, which would truncate to 2
                // without it but becomes 3, giving key 0.3.
                Double lengthKey = Calc.roundTo((int) ((length / sPDLengthFrequency.getIntervalValue()) + 1e-13) * sPDLengthFrequency.getIntervalValue(), 8);
                LengthFreqKey lfk = new LengthFreqKey(interval, sex, lengthKey);
                Integer val = null;

                // An exact key is preferred; a list with a blank sex is also tried with a
                // single-space sex key, and any other list without the key is passed over.
                if (lengthCountMap.containsKey(lfk)) {
                    val = lengthCountMap.get(lfk);
                } else if (sPDLengthFrequency.getSex().trim().isEmpty()) {
                    lfk = new LengthFreqKey(interval, " ", lengthKey);
                    val = lengthCountMap.get(lfk);
                } else {
                    continue;
                }
                // Absent or used-up buckets move on to the next list; the first bucket with a
                // positive count loses one and the search stops.
                if (val == null || val <= 0) {
                    continue loop;
                }
                val--;
                lengthCountMap.put(lfk, val);
                found = true;
                break;
            }
            // Both miss cases only print a warning to standard output; the caller sees false.
            if (!found) {
                System.out.println("WARNING ingen U funnet");
            }
        } else {
            System.out.println("WARNING ingen U funnet");
        }
        return found;
    }

    /**
     * No duplicate check: a listener added twice receives every event twice.
     */
    public void addListener(SyncListener syncListener) {
        listeners.add(syncListener);
    }

    /**
     * Removes every entry equal to the argument, so duplicates go too; removing through the
     * iterator avoids a ConcurrentModificationException.
     */
    public void removeListener(SyncListener syncListener) {
        for (Iterator<SyncListener> it = listeners.iterator(); it.hasNext();) {
            SyncListener listener = it.next();
            if (listener.equals(syncListener)) {
                it.remove();
            }
        }
    }

    @Override
    public void setLevelInfo(String message) {
        if (listeners.size() > 0) {
            for (SyncListener listener : listeners) {
                listener.setLevelInfo(message);
            }
        }
        try {
            if (logWriter != null) {
                logWriter.write(message);
            }
        } catch (IOException ex) {
        }
    }

    @Override
    public void init(int nobj) {
        if (listeners.size() > 0) {
            for (SyncListener listener : listeners) {
                listener.init(nobj);
            }
        }
    }

    @Override
    public boolean doProgress() {
        boolean finished = false;
        if (listeners.size() > 0) {
            for (SyncListener listener : listeners) {
                finished = finished || listener.doProgress();
            }
        }
        return finished;
    }

    /**
     * Every parameter is ignored; the method only throws.
     */
    public List<FishstationBO> readSpdFile(String fileName, boolean dbEnabled, boolean export, String errorFileName, Boolean incremental, MissionVO mission, TaskBase task) throws FileNotFoundException, IOException, IllegalAccessException, SPDStorageException {
        throw new SPDStorageException("Ny SPD leser i App Base. Denne metoden er deprikert/foreldet (g\u00e5tt ut av funksjon)");
    }

    /**
     * Every parameter is ignored; the method only throws.
     */
    public List<FishstationBO> updateWithSpdFile(String fileName, boolean dbEnabled, boolean export, String errorFileName, MissionVO mission, boolean skipIfExist, TaskBase task) throws FileNotFoundException, IOException, IllegalAccessException, SPDStorageException {
        throw new SPDStorageException("Ny SPD leser i App Base. Denne metoden er deprikert/foreldet (g\u00e5tt ut av funksjon)");
    }

    /**
     * Every parameter is ignored; the method only throws.
     */
    public List<FishstationBO> updateWithSpdFile(String fileName, boolean dbEnabled, boolean export, String errorFileName, MissionVO mission, boolean skipIfExist, boolean insertOnlyNoneExisting, TaskBase task) throws FileNotFoundException, IOException, IllegalAccessException, SPDStorageException {
        throw new SPDStorageException("Ny SPD leser i App Base. Denne metoden er deprikert/foreldet (g\u00e5tt ut av funksjon)");
    }

    /**
     * Update counterpart of the first handleData: stations go through update with the mission and
     * insertOnlyNoneExisting, there is no command-line dump, and task progress is not advanced
     * here. A RuntimeException from a station update is rethrown, ending the batch without commit,
     * while checked exceptions only skip the station.
     */
    private List<FishstationBO> handleData(List<SPDStation> stationList, SPDSample sample, boolean dbEnabled, MissionVO mission, Boolean skipIfExist, boolean insertOnlyNoneExisting, TaskBase task) throws IllegalAccessException, IOException, SPDStorageException {
        // converts any pending length frequencies to individuals


        if (!lengthFrequencyMap.isEmpty()) {
            for (List<SPDLengthFrequency> lengthFrequencylist : lengthFrequencyMap.values()) {
                lfIndividCount += SPDLengthFrequency.convertToIndividuals(lengthFrequencylist, sample);
            }
            lengthFrequencyMap = new HashMap<>();
        }
        List<FishstationBO> fbos = new ArrayList<>();
        try {
            for (SPDStation spdStation : stationList) {
                processedStationCount++;
                canceled = doProgress();
                FishstationBO fishstationBO = null;
                try {
                    fishstationBO = spdStation.update(dbEnabled, mission, skipIfExist, insertOnlyNoneExisting, task);
                    savedStationsCount++;
                } catch (DataAlreadyExistsException ex) {
                    existingStationsCount++;
                    setLevelInfo("Warning : " + ex.getMessage() + ". Skipping station. Input:" + spdStation.getStr() + "\n");
                    continue;
                } catch (SyncDataException ex) {
                    setLevelInfo("Exception : " + ex.getMessage() + ". Skipping station. Input:" + spdStation.getStr() + "\n");
                    continue;
                } catch (Exception ex) {
                    if (ex instanceof RuntimeException) {
                        throw (RuntimeException) ex;
                    }
                    setLevelInfo("Exception : " + ex.getMessage() + ". Input:" + spdStation.getStr() + "\n");
                    continue;
                }
                if (fishstationBO != null) {
                    fbos.add(fishstationBO);
                    for (SPDSample sPDSample : spdStation.getSamples()) {
                        CatchBO catchBO = sPDSample.getCatch(sPDSample.getIdTaxa(), fishstationBO.getFishstationVO().getId());
                        catchBO.setTaxa(sPDSample.getSpecies());

                        SampleBO sampleBO = null;

                        // insertOnlyNoneExisting forces the skip-if-exists flag to true for
                        // samples and everything below them.
                        if (insertOnlyNoneExisting) {
                            sampleBO = sPDSample.update(fishstationBO, true);
                        } else {
                            sampleBO = sPDSample.update(fishstationBO, skipIfExist);
                        }

                        // Unlike the first variant, a station keeps a catch only when its sample
                        // was produced.
                        if (sampleBO == null) {
                            continue;
                        }
                        fishstationBO.getCatchBOs().add(catchBO);
                        catchBO.getSampleBOs().add(sampleBO);


                        for (SPDIndividual sPDIndividual : sPDSample.getIndividuals()) {

                            if (insertOnlyNoneExisting) {
                                IndividualBO individualBO = sPDIndividual.update(sampleBO, true, task);
                                if (individualBO == null) {
                                    continue;
                                }
                                sampleBO.getIndividualBOs().add(individualBO);
                                if (individualBO != null) {
                                    // For an individual already stored, the imported age is copied
                                    // into the stored record only when the stored one has none, so
                                    // an existing age is never overwritten.
                                    IndividualVO individualVO = storage.checkIfIndividualExists(individualBO.getIndividualVO());
                                    // Already existing, add data.
                                    if (individualBO.getIndividualVO().getAge() != null && individualVO.getAge() == null) {

                                        individualVO.setAge(individualBO.getIndividualVO().getAge());
                                        storage.updateIndividual(individualVO);
                                    }
                                    sPDIndividual.extractAgeInfo(individualBO, true);
                                    sPDIndividual.extractMarking(individualBO, true);
                                }

                                sPDIndividual.addPartNoToStomachs();
                                for (SPDStomach dStomach : sPDIndividual.getStomachs()) {
                                    try {
                                        PreyBO preyBO = dStomach.update(individualBO, true);
                                        if (individualBO != null && individualBO.getPreyBOs() != null) {
                                            individualBO.getPreyBOs().add(preyBO);
                                        }
                                    } catch (SyncDataException ex) {
                                        setLevelInfo("Exception " + ex.getMessage() + ". Skipping 'W'-line in SPD file and it is : \'" + dStomach.getStr() + "\'\n");
                                    }
                                }

                            } else {
                                IndividualBO individualBO = sPDIndividual.update(sampleBO, skipIfExist, task);
                                if (individualBO == null) {
                                    continue;
                                }
                                sampleBO.getIndividualBOs().add(individualBO);
                                if (individualBO != null) {
                                    sPDIndividual.extractAgeInfo(individualBO, skipIfExist);
                                    sPDIndividual.extractMarking(individualBO, skipIfExist);
                                }

                                sPDIndividual.addPartNoToStomachs();

                                for (SPDStomach dStomach : sPDIndividual.getStomachs()) {
                                    try {
                                        PreyBO preyBO = dStomach.update(individualBO, skipIfExist);
                                        if (individualBO != null && individualBO.getPreyBOs() != null) {
                                            individualBO.getPreyBOs().add(preyBO);
                                        }
                                    } catch (SyncDataException ex) {
                                        setLevelInfo("Exception " + ex.getMessage() + ". Skipping 'W'-line in SPD file and it is : \'" + dStomach.getStr() + "\'\n");
                                    }
                                }
                            }
                            // Individuals skipped by continue above do not add their stomachs
                            // here, while the individual total below still counts the whole list.
                            stomachCount += sPDIndividual.getStomachs().size();
                        }
                        individualCount += sPDSample.getIndividuals().size();

                    }
                    sampleCount += spdStation.getSamples().size();
                }
            }
        } finally {
            logWriter.flush();
        }
        // Same commit and transaction restart as in the first variant.
        storage.commit();
        storage.stopTransaction();
        storage.startTransaction();
        return fbos;
    }

    /**
     * Reads the file only when listeners are registered, counting lines that start with "S" as
     * stations and then announcing the running total through init. The file is decoded as
     * ISO-8859-1, the charset Java knows under the name "8859_1".
     */
    private void initTotalStationCount(File file) throws IOException {
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        String line;
        try {
            if (listeners.size() > 0) {
                inputStreamReader = new InputStreamReader(new FileInputStream(file), "8859_1");
                bufferedReader = new BufferedReader(inputStreamReader);
                while ((line = bufferedReader.readLine()) != null) {
                    if ((line.startsWith("S"))) {
                        totalStationCount++;
                    }
                }

                init(totalStationCount);
            }
        } finally {
            // Both readers are closed in finally, so the file is released even if reading fails.
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
        }
    }
}
