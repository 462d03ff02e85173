/*
 * Loads lookup maps from an ISPDStorage and hands the selected fish stations to
 * processFishStations, which throws IOException. initLists fills UDP list names and the taxa and
 * NODC maps, and must run before the record helpers that read them. The public export entry points
 * select stations by mission serial range, by date range, by year or from a given list. Each
 * switches the JVM default time zone to GMT and restores it afterwards. The helpers build U
 * records, grouping individuals by special stage or by sex. They also decide which individuals
 * belong in the V form, collecting age determinations on the way.
 */
package no.torteno.sea2data.biotic.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import no.torteno.sea2data.bio.io.spd.SPDUtils;
import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.db.SPDStorageDatabaseImpl;
import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;
import no.torteno.sea2data.reference.db.SyncListener;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;

/**
 * Klassen eksporterer analyse data/ individuelle data fra projectET til S-Plus
 * eksportfil
 */
@Deprecated
public class ExportSpd {

    /**
     * Maps a UDP list element id to its name. It also maps a null id to a single space, so a
     * lookup with a null id yields " " rather than null.
     */
    private Map<String, String> udpListValues;

    /**
     * UDP values are keyed by object id followed by property id, the same concatenation that
     * convertUdpList2Map builds.
     */
    private Map<String, UdpValueVO> udpValueMap;

    /**
     * Package-private so CatchTaxaComparator can read it. It maps taxa id to the TaxaType chosen
     * in initTaxaAndNODCLists.
     */
    Map<String, TaxaType> taxaListValues;

    /**
     * Maps taxa id to a NODC TaxaType, falling back through types 1, 2, 3 and 8.
     */
    private Map<String, TaxaType> nodcListValues;

    /**
     * Per class name, a map from object id to parent id, read by getIds. Only the provider
     * constructor assigns it.
     */
    private Map<String, Map<String, String>> idAndParentIds;

    private final List<SyncListener> listeners = new ArrayList<>();

    private final ISPDStorage storage;

    /**
     * Builds database-backed storage and gives it the value object provider. This storage type
     * makes isVIndividual apply its local rule.
     */
    public ExportSpd(IValueObjectServiceProvider provider, Map<String, Map<String, String>> idAndParentIds) {
        this.idAndParentIds = idAndParentIds;
        storage = new SPDStorageDatabaseImpl();
        storage.setValueObjectServiceProvider(provider);
    }

    public ExportSpd() {
        storage = new SPDStorageDatabaseImpl();
    }

    /**
     * With storage other than SPDStorageDatabaseImpl, isVIndividual delegates the V-form decision
     * to the storage itself.
     */
    public ExportSpd(ISPDStorage storage) {
        this.storage = storage;
    }

    /**
     * Each call rebuilds the maps from the current storage. Every export path calls it before
     * processFishStations.
     */
    private void initLists() {
        initUDPListValues(this.storage);
        initTaxaAndNODCLists();
    }

    /**
     * Ikke lenger i bruk; kaster alltid IOException.
     */
    @SuppressWarnings("unchecked")
    private void processFishStations(ISPDStorage storage, MissionVO mission,
                    String xmlFileName, List<FishstationVO> fishstationVOs, TaskBase task) throws IOException {
        throw new IOException("Ny SPD leser i App Base. Denne metoden er deprikert/foreldet (gått ut av funksjon)");
    } //Slutt FishstationList

    //Helpt metode som tar seg av å lage rader i spd filene
    private void exportUrecord(List<IndividualVO> individualVOs, String sampleHeader, TaxaVO taxaVO, PrintWriter out) throws IOException {
        // A null or empty list writes no rows.
        if ((individualVOs != null) && (individualVOs.size() > 0)) {
            ExportURecord exportUrecord = new ExportURecord();

            // Only the first individual's length type decides whether any row is written for the
            // whole list.
            if (individualVOs.get(0).getIdLengthType() != null) {
                //Sjekker om det er en dypvannsreke eller sjøkrepps fangst
                if (taxaVO.getNorwegianname().trim().equalsIgnoreCase("DYPVANNSREKE")
                                || (taxaVO.getNorwegianname().trim().equalsIgnoreCase("SJØKREPS"))) {
                    //Lager en egen lister for DYPVANNSREKE som grupperes etter spesialstadia
                    List<IndividualVO> individualsWithoutUdpvalue = new ArrayList<>();
                    // Groups individuals by the name of their special stage, so two list guids
                    // with the same name end up in one group.
                    Map<String, List<IndividualVO>> individualsAtthesameSpecialstage = new HashMap<>();
                    // The property id is appended to the individual id to form the udpValueMap
                    // key, for example id "I7" and property "P3" give "I7P3".
                    String idSpecialstage = storage.getIndividualVobjectPropertyID("specialstage");

                    for (IndividualVO individualVO : individualVOs) {
                        UdpValueVO udpValueVO = udpValueMap.get(individualVO.getId() + idSpecialstage);
                        if (udpValueVO != null) {
                            // The stage guid is turned into its list name before grouping. A null
                            // guid maps to " " through udpListValues.
                            List<IndividualVO> list = individualsAtthesameSpecialstage.get(udpListValues.get(udpValueVO.getValueUdpListGuid()));
                            if (list == null) {
                                list = new ArrayList<>();
                                list.add(individualVO);
                                individualsAtthesameSpecialstage.put(udpListValues.get(udpValueVO.getValueUdpListGuid()), list);
                            } else {
                                list.add(individualVO);
                            }
                        } else {
                            individualsWithoutUdpvalue.add(individualVO);
                        }
                    }

                    //Lager Urecord til individer uten spesial stadium
                    if (!individualsWithoutUdpvalue.isEmpty()) {
                        // Individuals without a special stage are written first, with an empty
                        // stage string.
                        exportUrecord.createUrecord(storage, taxaVO, out, "", individualsWithoutUdpvalue, sampleHeader, udpListValues, udpValueMap);
                    }

                    //Lager Urecord til individer med spesial stadium, sortert etter spesial stadium
                    if (!individualsAtthesameSpecialstage.isEmpty()) {
                        List<String> keysetList = new ArrayList<>();
                        keysetList.addAll(individualsAtthesameSpecialstage.keySet());
                        // Stage names are sorted so rows come out in alphabetical stage order
                        // instead of HashMap order.
                        Collections.sort(keysetList);

                        for (String specialstage : keysetList) {
                            List<IndividualVO> listToExport = individualsAtthesameSpecialstage.get(specialstage);
                            if (listToExport != null) {
                                exportUrecord.createUrecord(storage, taxaVO, out, specialstage, listToExport, sampleHeader, udpListValues, udpValueMap);
                            }
                        }
                    }
                    //Slutt DYPVANNSREKE
                } else { //Generellarts Urecord
                    // Species other than the two special ones are grouped by sex name.
                    Map<String, List<IndividualVO>> individualsAtthesameSex = new HashMap<>();

                    for (IndividualVO individualVO : individualVOs) {

                        //Setter kjønn til "" hvis den er null
                        String sex = udpListValues.get(individualVO.getIdSex());
                        // An unknown sex id gives "" here. A null id gives " " from the map's null
                        // entry.
                        if (sex == null) {
                            sex = "";
                        }

                        List<IndividualVO> list = individualsAtthesameSex.get(sex);
                        if (list == null) {
                            list = new ArrayList<>();
                            individualsAtthesameSex.put(sex, list);
                        }
                        list.add(individualVO);
                    }

                    //Lager Urecord
                    for (String sex : new TreeSet<>(individualsAtthesameSex.keySet())) {
                        List<IndividualVO> list = individualsAtthesameSex.get(sex);
                        exportUrecord.createUrecord(storage, taxaVO, out, sex, list, sampleHeader, udpListValues, udpValueMap);
                    }
                }
            }
        }
    }

    /**
     *
     * @param vo
     * @param taxa containing TaxaVO detatils
     * @param individualsWithAgeDeterminations contains a list of
     * AgeDeterminationVO for each individual, which is used by the method
     * @return
     */
    Boolean isVIndividual(IndividualVO vo, TaxaVO taxa, Map<IndividualVO, List<AgeDeterminationVO>> individualsWithAgeDeterminations) {
        // As a side effect, the caller's map receives this individual's age determinations, but
        // only when there are some.
        List<AgeDeterminationVO> advos = this.storage.getAgeDeterminationsByIndividual(vo);
        if (!advos.isEmpty()) {
            individualsWithAgeDeterminations.put(vo, advos);
        }
        // The local rule applies only to database storage. Any other storage answers through its
        // own isVIndividual.
        if (storage instanceof SPDStorageDatabaseImpl) {
            // Null stage or stomach fill ids map to " ", which isEmpty treats as blank.
            String stage = udpListValues.get(vo.getIdStage());
            String stomachFill = udpListValues.get(vo.getIdStomachFill());
            String noName = taxa.getNorwegianname();
            String idSpecialstage = storage.getIndividualVobjectPropertyID("specialstage");
            UdpValueVO specialstageUdpValueVO = udpValueMap.get(vo.getId() + idSpecialstage);
            // Null when the individual has no special stage value.
            String specialstage = specialstageUdpValueVO != null ? udpListValues.get(specialstageUdpValueVO.getValueUdpListGuid()) : null;
            boolean hasAge = false;
            if ((vo.getAge() != null) || !advos.isEmpty()) {
                hasAge = true;
            }
            // An individual goes to the V form if any one of these holds: it has a weight, an age
            // or age determinations, a stage, or a stomach fill. A special stage counts only for
            // species other than DYPVANNSREKE and SJØKREPS, which exportUrecord groups by stage
            // instead. For example, a SJØKREPS individual with only a special stage returns false.
            return (vo.getWeight() != null)
                            || hasAge
                            || !isEmpty(stage)
                            || !isEmpty(stomachFill)
                            || (!isEmpty(specialstage) && !noName.toUpperCase().equals("DYPVANNSREKE") && !noName.toUpperCase().equals("SJØKREPS"));
        } else {
            return storage.isVIndividual(vo);
        }
    }

    /**
     * Returns no of individuals to be exported in the v-form and sets field
     * inVForm to true
     */
    private Integer getNrOfIndividualsInVForm(List<IndividualVO> individualVOs,
                    TaxaVO taxaVO, Map<IndividualVO, List<AgeDeterminationVO>> individualsWithAgeDeterminations) {

        // Counts matching individuals and flags each one as in the V form. Individuals that do not
        // match are left unchanged, not set to false.
        Integer value = 0;
        for (IndividualVO individual : individualVOs) {
            if (this.isVIndividual(individual, taxaVO, individualsWithAgeDeterminations)) {
                individual.setInVForm(Boolean.TRUE);
                value++;
            }
        }
        return value;
    }

    /**
     *
     * @param parameter
     * @return true if the specified string is null or empty false otherwise
     */
    private boolean isEmpty(String parameter) {
        return (parameter == null) || parameter.trim().isEmpty();
    }

    public void writeToSpd(String fileName, TaskBase task) throws IOException {
        throw new IOException("Ny SPD leser i App Base. Denne metoden er deprikert/foreldet (gått ut av funksjon)");
    }

    /**
     * Scans the whole map for the class and returns every id whose parent equals parentId, in map
     * iteration order. It returns an empty list when the class has no entries.
     */
    private List<String> getIds(String parentId, String clazzname) {
        List<String> ids = new ArrayList<>();

        Map<String, String> mapIds = idAndParentIds.get(clazzname);

        if ((mapIds == null) || (mapIds.isEmpty())) {
            return ids;
        }

        for (Map.Entry<String, String> entry : mapIds.entrySet()) {
            String id = entry.getKey();
            String parent = entry.getValue();

            if (parent.equals(parentId)) {
                ids.add(id);
            }
        }

        return ids;
    }

    private TaxaVO getTaxa(ISPDStorage storage, CatchVO catchVO) {
        return storage.getTaxaByCatch(catchVO);
    }

    private void initUDPListValues(ISPDStorage storage) {
        // Replaces the whole map on every call, so names from an earlier storage state do not
        // linger.
        List<UdpListelementVO> udpLists = storage.getUDPListElements();
        this.udpListValues = new HashMap<>();
        for (UdpListelementVO ulvo : udpLists) {
            this.udpListValues.put(ulvo.getId(), ulvo.getName());
        }
        // Lets lookups with a null id return " " instead of null.
        this.udpListValues.put(null, " ");
    }

    /**
     * Laster inn mulig verdier av taxa og nodc fra prosject listene
     */
    private void initTaxaAndNODCLists() {
        // Fresh maps on each call, filled from every taxa in storage.
        taxaListValues = new HashMap<>();
        nodcListValues = new HashMap<>();

        List<TaxaVO> taxaVOs = this.storage.getTaxas();
        for (TaxaVO taxaVO : taxaVOs) {
            try {
                String name = taxaVO.getNorwegianname();
                // Type codes follow the fallback chain below: 2 for the Norwegian name, 3 for the
                // scientific name, 8 for the AphiaID and 7 for the TSN.
                int taxaType = 2;
                Boolean useSci = false;

                if (name != null) {
                    // The first 12 characters of the Norwegian name, trimmed and uppercased, are
                    // checked against SPDUtils.ambiguousNoname. A listed name forces a fall back
                    // to the scientific name with type 3.
                    useSci = SPDUtils.ambiguousNoname.contains(Conversion.safeSubstring(name, 0, 12).trim().toUpperCase());
                }

                if ((name == null) || name.isEmpty() || useSci) {
                    name = taxaVO.getScientificname();
                    taxaType = 3;

                    Boolean useAphia = false;

                    if (name != null) {
                        // The same 12-character test against ambiguousSciname pushes a scientific
                        // name on to the AphiaID.
                        useAphia = SPDUtils.ambiguousSciname.contains(Conversion.safeSubstring(name, 0, 12).trim().toUpperCase());
                    }

                    if ((name == null) || name.isEmpty() || useAphia) {
                        name = taxaVO.getAphiaID();
                        taxaType = 8;

                        if ((name == null) || name.isEmpty()) {
                            // The TSN is the last fallback, used only when the AphiaID is null or
                            // empty.
                            name = taxaVO.getTsn().toString();
                            taxaType = 7;
                        }
                    }
                }
                if (name != null) {
                    // Names are stored uppercased, so the taxa comparator orders them without
                    // regard to case.
                    taxaListValues.put(taxaVO.getId(), new TaxaType(taxaType, name.toUpperCase()));
                }

                // The NODC chain has no ambiguity checks and no TSN step. It tries the NODC code
                // (1), then the Norwegian name (2), then the scientific name (3), then the AphiaID
                // (8).
                String nodc = taxaVO.getNodc();
                int nodcType = 1;
                if ((nodc == null) || nodc.isEmpty()) {
                    nodc = taxaVO.getNorwegianname();
                    nodcType = 2;
                    if ((nodc == null) || nodc.isEmpty()) {
                        nodc = taxaVO.getScientificname();
                        nodcType = 3;
                        if ((nodc == null) || nodc.isEmpty()) {
                            nodc = taxaVO.getAphiaID();
                            nodcType = 8;
                        }
                    }
                }
                if (nodc != null) {
                    nodcListValues.put(taxaVO.getId(), new TaxaType(nodcType, nodc.toUpperCase()));
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Wraps the cause of a failed line count in getNoLines.
     */
    public static class SPDImportException extends Exception {
        public SPDImportException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Gets serialnumbers from specific MissionVO(Cruise)
     *
     * @param missionVO
     * @return array of serialnumber
     */
    public Integer[] getSerialNumbersInaMission(MissionVO missionVO) {
        // Queries a new database storage rather than this instance's storage. Serial numbers come
        // in the order the stations are returned.
        ISPDStorage spdStorage = new SPDStorageDatabaseImpl();
        List<FishstationVO> fishstationList = spdStorage.getFishstationsByMission(missionVO);
        Integer[] serialNrArray = new Integer[fishstationList.size()];

        for (int i = 0; i < fishstationList.size(); i++) {
            serialNrArray[i] = fishstationList.get(i).getSerialNo();
        }
        return serialNrArray;
    }

    /**
     * Brukes ikke lenger; kaster alltid IOException.
     *
     * @param mission
     * @param fileName
     * @param task
     * @throws java.io.IOException
     */
    public void export(MissionVO mission, String fileName, TaskBase task) throws IOException {
        throw new IOException("Ny SPD leser i App Base. Denne metoden er deprikert/foreldet (gått ut av funksjon)");
    }

    public void export(MissionVO mission, Integer serialNr, String fileName, TaskBase task) throws IOException {
        throw new IOException("Ny SPD leser i App Base. Denne metoden er deprikert/foreldet (gått ut av funksjon)");
    }

    /**
     * Exports SPD files for the fishstations specified.
     *
     * @param mission
     * @param fromSerialNr
     * @param toSerialNr
     * @param fileName
     * @param task
     * @throws IOException
     */
    public void export(MissionVO mission, Integer fromSerialNr, Integer toSerialNr, String fileName, TaskBase task) throws IOException {
        // TimeZone.setDefault changes the zone for the whole JVM. The finally block restores the
        // saved zone even though processFishStations throws.
        TimeZone originalTimeZone = TimeZone.getDefault();
        //Snur midlertidig tiden til GMT
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        try {
            initLists();
            //Getting FishstationList with all fishstations
            List<FishstationVO> fishstationVOs = null;
            // Station selection is by the mission's start year plus an inclusive-by-name serial
            // range passed as query parameters.
            Map<String, Object> params = new HashMap<>();
            params.put("h_year", mission.getStartyear());
            params.put("h_fromsn", fromSerialNr);
            params.put("h_tosn", toSerialNr);
            List<Object> fishstationsList = storage.getFishstationByYearAndSerialNumbers(params);
            // With no matching stations, only a warning goes to the task and no exception is
            // thrown.
            if ((fishstationsList != null) && (!fishstationsList.isEmpty())) {
                fishstationVOs = new ArrayList<>();
                for (Object fishstationVO : fishstationsList) {
                    fishstationVOs.add((FishstationVO) fishstationVO);
                }
                // Progress is sized to the number of stations before processing starts.
                task.setMaxOp(fishstationVOs.size());
                task.setOp(0);
                task.setStartoptime(Calendar.getInstance().getTimeInMillis());
                processFishStations(storage, mission, fileName, fishstationVOs, task);
            } else {
                task.setTaskState("\n[WARNING] Unable to find fishstation, please check that both serialnumber and start date is set for the fishstation you want to export", true);
            }
        } finally {
            // Omstart timzone
            TimeZone.setDefault(originalTimeZone);
        }
    } // Slutt export

    /**
     *
     * This method handles that export task is run within a given time-period
     *
     * @param fromdate is the earliest allowed date "The export task only
     * includes trawlstations where date is in this period"
     * @param todate is the latest allowed date "The export task only includes
     * trawlstations where date is in this period"
     * @param fileName
     * @param task the export-task being run
     * @throws IOException
     */
    public void export(Date fromdate, Date todate, String fileName, TaskBase task) throws IOException {
        TimeZone originalTimeZone = TimeZone.getDefault();
        //Snur midlertidig tiden til GMT
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        try {
            initLists();

            Map<String, Object> params = new HashMap<>();
            params.put("h_fromdate", fromdate);
            params.put("h_todate", todate);
            List<FishstationVO> fishstationVOs = storage.getFishstationByDates(params);
            // Here the task may be null, in which case progress setup is skipped.
            if (task != null) {
                task.initializeTask(fishstationVOs.size());
            }
            processFishStations(storage, null, fileName, fishstationVOs, task);
        } finally {
            // Omstart timzone
            TimeZone.setDefault(originalTimeZone);
        }
    } // Slutt export

    /**
     * This method does not switch the time zone itself. exportAnnualSPDFile wraps it in the GMT
     * switch.
     */
    private void export(Integer year, String fileName, TaskBase task) throws IOException {
        initLists();

        List<FishstationVO> fishstationVOs = this.storage.getFishstationsByYear(year);
        if (task != null) {
            task.initializeTask(fishstationVOs.size());
        }
        processFishStations(storage, null, fileName, fishstationVOs, task);
    }

    public void exportAnnualSPDFile(Integer year, String fileName, TaskBase task) throws IOException {

        TimeZone originalTimeZone = TimeZone.getDefault();
        //Snur midlertidig tiden til GMT
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        try {
            export(year, fileName, task);
        } finally {
            // Omstart timzone
            TimeZone.setDefault(originalTimeZone);
        }
    }

    /**
     * Colecting distinct years in FISHSTATION
     *
     * @return List<Integer>
     */
    public List<Integer> getDistinctYearsInFishstations() {
        List<Object> objectList = this.storage.getDistinctYearsInFishstations();
        List<Integer> yearList = new ArrayList<>();
        // Each object returned by storage is cast to Integer.
        for (Object year : objectList) {
            yearList.add((Integer) year);
        }
        return yearList;
    }

    /**
     * Exporterer SPD filen til en liste av fishstations.
     *
     * @param fishstationVOs
     * @param fileName
     * @param task
     * @throws IOException
     */
    public void export(List<FishstationVO> fishstationVOs, String fileName, TaskBase task) throws IOException {
        //Forandrer midlertidig tiden til GMT
        TimeZone originalTimeZone = TimeZone.getDefault();
        // The zone is switched inside the same pattern as the other exports, with the restore in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        try {
            initLists();
            processFishStations(storage, null, fileName, fishstationVOs, task);
        } finally {
            // Omstart timzone
            TimeZone.setDefault(originalTimeZone);
        }
    }

    //her telles det opp ikke-blanke linjer i filen
    public int getNoLines(String FileName) throws SPDImportException {
        try {
            int n = 0;
            File aFile = new File(FileName);
            // Reads the file as ISO-8859-1, and try-with-resources closes the reader.
            try (BufferedReader input = new BufferedReader(new InputStreamReader(new FileInputStream(aFile), "8859_1"))) {
                String line;

                while ((line = input.readLine()) != null) {
                    // Lines that are empty or whitespace only are not counted. For example, the
                    // lines "a", "  ", "" and "b" give 2.
                    if (!line.trim().isEmpty()) {
                        n++;
                    }
                }
            }

            return n;

        } catch (Exception ex) {
            // Any failure, such as a missing file or a read error, is wrapped in
            // SPDImportException.
            throw new SPDImportException(ex);
        }
    }

    public static Map<String, UdpValueVO> convertUdpList2Map(List<UdpValueVO> udpValueVOs) {
        Map<String, UdpValueVO> retMap = new HashMap<>();
        for (UdpValueVO udpValueVO : udpValueVOs) {
            // The key is the object id followed by the property id. When two values produce the
            // same key, the later one replaces the earlier.
            retMap.put(udpValueVO.getIdGuid() + udpValueVO.getIdVObjectProperty(), udpValueVO);
        }
        return retMap;
    }

    public void addListener(SyncListener syncListener) {
        this.listeners.add(syncListener);
    }

    public void removeListener(SyncListener syncListener) {
        // Removes every registered entry equal to the given listener, not just the first.
        this.listeners.removeIf(listener -> listener.equals(syncListener));
    }

    private void setLevelInfo(String s) {
        // Forwards the text to each listener in the order they were added.
        if (this.listeners.size() > 0) {
            for (SyncListener listener : this.listeners) {
                listener.setLevelInfo(s);
            }
        }
    }
}
