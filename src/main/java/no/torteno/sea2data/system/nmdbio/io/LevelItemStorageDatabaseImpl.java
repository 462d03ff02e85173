/*
 * Bridges SPD file import and export onto one in-memory mission tree of fish stations, catch
 * samples, individuals and preys, using ImportSPD and ExportSpd as the readers and writers. On
 * import, ImportSPD calls back the insert and lookup methods. Each callback files its value object
 * and business object under one shared id in idBOMap and idBaseVOMap, so later callbacks can
 * resolve parent and reference ids. Export runs the other way: the getters build value objects
 * from the mission and register the business objects under their addresses for the next level.
 * Lookup problems are collected in sets and written to the import task by onFinished.
 */
package no.torteno.sea2data.system.nmdbio.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import no.torteno.guibase.dialogs.TaskDlg;
import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.bio.IPreyCopepodeDevStageBO;
import no.torteno.sea2data.applayer.bio.IPreyLengthBO;
import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.INationBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.bio.utils.CatchSampleUtils;
import no.torteno.sea2data.bio.utils.FishStationUtils;
import no.torteno.sea2data.bio.utils.MissionUtils;
import no.torteno.sea2data.biotic.db.ISPDStorage;
import no.torteno.sea2data.biotic.exceptions.SPDStorageException;
import no.torteno.sea2data.biotic.fileloader.SPDBase;
import no.torteno.sea2data.biotic.io.ExportSpd;
import no.torteno.sea2data.biotic.io.ImportSPD;
import no.torteno.sea2data.biotic.vo.AgeDeterminationVO;
import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.biotic.vo.IndividualBO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.MarkingVO;
import no.torteno.sea2data.biotic.vo.PreyDevStageVO;
import no.torteno.sea2data.biotic.vo.PreyLengthVO;
import no.torteno.sea2data.biotic.vo.PreyVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;
import no.torteno.sea2data.reference.db.SyncListener;
import no.torteno.sea2data.reference.vo.EquipmentVO;
import no.torteno.sea2data.reference.vo.NationVO;
import no.torteno.sea2data.reference.vo.PlatformVO;
import no.torteno.sea2data.reference.vo.PlatformcodeVO;
import no.torteno.sea2data.reference.vo.SerialnumberVO;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.reference.vo.TaxaVO;
import no.torteno.sea2data.reference.vo.UdpListelementVO;
import no.torteno.sea2data.reference.vo.UdpVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyTaxaVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;
import no.torteno.sea2data.system.nmdbio.lbo.IndividualLBO;
import no.torteno.sea2data.system.nmdbio.levelitem.IndividualImpl;
import no.torteno.sea2data.system.nmdbio.levelitem.IndividualLevelItem;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.NationLBO;
import no.torteno.sea2data.system.nmdref.levelitem.TableLevelItem;

import org.openide.util.Exceptions;

/**
 * State piles up across calls: none of the id maps, caches or problem lists are ever cleared in
 * this class, so a reused instance still sees ids and problems from earlier runs.
 */
public class LevelItemStorageDatabaseImpl implements ISPDStorage {

    /**
     * The mission that receives imported data or supplies exported data; its getRefSys() is also
     * the entry point for every reference-code lookup here.
     */
    IMissionBO mission;

    @Override
    public List<FishstationVO> getFishstationsByYear(Integer year) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private class ImportErrorException extends RuntimeException {

        private ImportErrorException(String msg) {
            super(msg);
        }
    }

    /**
     * Maps a value-object id to the business object it stands for. Import inserts fill it, and so
     * do export getters and reference lookups; it is then read to resolve foreign ids such as
     * id_sample, idPlatform or idTaxa.
     */
    Map<String, IBO> idBOMap = new HashMap<>();
    /**
     * Maps the same ids to the value objects themselves. It doubles as the search space for
     * findObjectProperty, findUdp and getStockByTaxaAndName, which scan its values linearly.
     */
    Map<String, BaseVO> idBaseVOMap = new HashMap<>();
    String sampleComment = null;
    /**
     * Inclusive serial-number range set by exportSPD and applied in getFishstationsByMission; when
     * both are null, every station with a non-negative serial number is exported.
     */
    Integer fromSerialNo = null;
    Integer toSerialNo = null;
    /**
     * Every species from the reference system, loaded on first use by lookupTaxasByField or
     * getTaxas and then reused without refresh.
     */
    List<ISpeciesBO> specList = null;
    /**
     * Set only by the import job when a tasked import starts. While it is null, every progress
     * line and warning below is skipped.
     */
    TaskBase importTask;
    /**
     * Reference elements that were found but whose validity period excluded the requested date;
     * being a set, each element is reported once by onFinished.
     */
    Set<IRefBO> invalidElementAccess = new HashSet<>();
    /**
     * Entries of the form "field:code", for example "tsn:123", for species lookups that fell back
     * to the species named UKJENT.
     */
    Set<String> invalidTaxaCodes = new HashSet<>();
    List<String> errorMessages = new ArrayList<>();

    public LevelItemStorageDatabaseImpl(IMissionBO mission) {
        this.mission = mission;
    }

    /**
     * Reads an SPD file into the mission. The MissionVO passed to the reader carries only the
     * mission platform's address and the start and stop dates. With withTask, reading runs inside
     * a TaskDlg job and failures are shown in the dialog. Otherwise it runs directly: exceptions
     * reach the caller and onFinished is not called. messages, if given, collects reader lines
     * that mention error or warning, plus any RuntimeException message from setting up the dialog.
     */
    public void importSPD(String fileName, List messages, Boolean withTask) throws IOException, IllegalAccessException, SPDStorageException {
        ImportSPD imp = new ImportSPD(this);
        // Only setLevelInfo has any effect: the test is case-insensitive, so "WARNING: x" is kept
        // and "Station done" is dropped.
        imp.addListener(new SyncListener() {
            @Override
            public void init(int nObj) {

            }

            @Override
            public boolean doProgress() {
                return false;
            }

            @Override
            public void setLevelInfo(String s) {
                if (messages != null && (s.toLowerCase().contains("error") || s.toLowerCase().contains("warning"))) {
                    messages.add(s);
                }
            }
        });
        MissionVO m = new MissionVO();
        m.init();
        m.setId_platform(mission.getPlatform().getAdress());
        m.setId_missiontype("");
        m.setStart_time(mission.getStartDate());
        m.setStop_time(mission.getStopDate());
        // Runs in both modes before any reading starts, so it happens once for each importSPD
        // call.
        SPDBase.clear();
        if (withTask) {
            try {
                // Counted before the job starts so it can serve as the task maximum;
                // insertFishStation calls doProgress once at the top of each call, including
                // stations it later skips.
                final int stations = getNoStationsFromFile(fileName);
                // Local job class that captures fileName, the prepared MissionVO, the reader and
                // the station count.
                class ImportJob implements TaskJob {

                    @Override
                    public void work(TaskBase task) throws TaskException {
                        // importTask is assigned under the outer instance's lock before reading
                        // begins, so every callback during the read reports to this task.
                        synchronized (LevelItemStorageDatabaseImpl.this) {
                            importTask = task;
                        }
                        task.setMaxOp(stations);
                        try {
                            imp.readSpdFile(fileName, true, false, null, true, m, task);
                            synchronized (LevelItemStorageDatabaseImpl.this) {
                                // Runs only when the read completes without an exception; after a
                                // failure, the collected invalid codes and errors are not written
                                // out.
                                onFinished();
                            }
                            task.setFinished(true);
                        } catch (IOException | IllegalAccessException | SPDStorageException | RuntimeException ex) {
                            task.setTaskState(ex.getMessage() + "\n", true);
                            ex.printStackTrace();
                        }
                    }
                }
                // If creating or starting the dialog throws a RuntimeException, its message goes
                // to messages instead of propagating.
                TaskDlg dlg = new TaskDlg(null, "Importer SPD", new ImportJob(), true, true, false);
                dlg.startTask();
            } catch (RuntimeException e) {
                if (messages != null) {
                    messages.add(e.getMessage());
                }
            }
        } else {
            // The reader gets a null task here, and onFinished is not called on this path.
            imp.readSpdFile(fileName, true, false, null, true, m, null);
        }
    }

    /**
     * Writes each collected problem to the import task as a flagged line: time-invalid codes with
     * their table description, species codes that fell back to UKJENT, and messages from
     * setErrorMessage prefixed "Feil: ". The two sets give no fixed order within their groups.
     * Does nothing when no task was set.
     */
    private void onFinished() {
        if (importTask == null) {
            return;
        }
        for (IRefBO li : invalidElementAccess) {
            String s = "Tidsugyldig kode " + li.getCode()
                    + " referert i tabell " + li.getTable().getDescription() + "\n";
            importTask.setTaskState(s, true);
        }
        for (String tc : invalidTaxaCodes) {
            String s = "Ugyldig arts kode " + tc + "\n";
            importTask.setTaskState(s, true);
        }
        for (String e : errorMessages) {
            String s = "Feil: " + e + "\n";
            importTask.setTaskState(s, true);
        }
    }

    /**
     * Counts lines beginning with an uppercase "S" as stations. If the file cannot be opened or
     * read, the exception is logged and the count so far is returned (0 if opening failed), and
     * that number becomes the task maximum.
     */
    private int getNoStationsFromFile(String fileName) {
        int res = 0;
        try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("S")) {
                    res++;
                }
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return res;
    }

    /**
     * Writes the mission, or the given serial range, to an SPD file. A fresh MissionVO's id is
     * mapped to the mission so that getFishstationsByMission, which ExportSpd calls with this
     * MissionVO, can find it again. The mission type's address goes in as the type id. An
     * IOException is logged and not rethrown.
     */
    public void exportSPD(String fileName, Integer fromSerialNo, Integer toSerialNo, TaskBase task) {
        MissionVO m = new MissionVO();
        m.init();
        idBOMap.put(m.getId(), mission);
        m.setId_platform(mission.getPlatform().getAdress());
        m.setId_missiontype(mission.getMissionType().getAdress());
        this.fromSerialNo = fromSerialNo;
        this.toSerialNo = toSerialNo;
        ExportSpd e = new ExportSpd(this);
        try {
            e.export(m, fileName, task);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Reverse lookup: scans idBOMap for an entry whose business object equals bo, then returns the
     * value object stored under that id. Returns null if bo was never registered, or if only its
     * business object was registered, as the export getters do. Cost grows with the number of
     * registered objects. If several ids hold equal objects, HashMap iteration order decides which
     * one is found.
     */
    BaseVO getVOFromBO(IBO bo) {
        for (Map.Entry<String, IBO> entry : idBOMap.entrySet()) {
            if (entry.getValue().equals(bo)) {
                String id = entry.getKey();
                return idBaseVOMap.get(id);
            }
        }
        return null;
    }

    /**
     * Cache keyed by the asked IOC code; getNation fills it only when it builds a new value
     * object.
     */
    HashMap<String, NationVO> nationMap = new HashMap<>();

    @Override
    public NationVO getNation(NationVO askNation) {
        INationBO nationBO = mission.getRefSys().getNationByIOC(askNation.getNationioc());
        if (nationBO == null) {
            return null;
        }
        NationVO res = nationMap.get(askNation.getNationioc());
        if (res != null) {
            return res;
        }
        NationVO vo = (NationVO) getVOFromBO(nationBO);
        if (vo != null) {
            return vo;
        }
        vo = new NationVO();
        vo.init();
        vo.setId(nationBO.getAdress());
        vo.setNationioc(nationBO.getIoc());
        idBaseVOMap.put(vo.getId(), vo);
        idBOMap.put(vo.getId(), nationBO);
        nationMap.put(askNation.getNationioc(), vo);
        return vo;
    }

    @Override
    public NationVO getNationById(String id) {
        if (id == null) {
            return null;
        }
        IBO refBO = mission.getRefSys().getItemByAdress(id);
        if (refBO == null) {
            return null;
        }
        NationVO vo = (NationVO) getVOFromBO(refBO);
        if (vo != null) {
            return vo;
        }
        vo = new NationVO();
        vo.setId(refBO.getAdress());
        INationBO natBO = new NationLBO(((BaseLBO) refBO).getItem());
        vo.setNationioc(natBO.getIoc());
        idBaseVOMap.put(vo.getId(), vo);
        idBOMap.put(vo.getId(), refBO);
        return vo;
    }

    @Override
    public PlatformcodeVO getplatform(PlatformcodeVO platformcodevo) {
        int codeSys = platformcodevo.getPlatformcodesys();
        if (platformcodevo.getPlatformcode() == null || platformcodevo.getPlatformcode().isEmpty()) {
            return null;
        }
        IPlatformBO platformBO = null;
        switch (codeSys) {
            case 1:
                platformBO = mission.getRefSys().getPlatformByCallSignal(platformcodevo.getPlatformcode(), platformcodevo.getFirstvaliddate());
                if (platformBO == null) {
                    platformBO = mission.getRefSys().getPlatformByCallSignal(platformcodevo.getPlatformcode(), null);
                }
                break;
            case 4:
                platformBO = mission.getRefSys().getPlatformByNodc(platformcodevo.getPlatformcode(), platformcodevo.getFirstvaliddate());
                if (platformBO == null) {
                    platformBO = mission.getRefSys().getPlatformByNodc(platformcodevo.getPlatformcode(), null);
                }
                break;
            default:
                platformBO = mission.getRefSys().getPlatformByPlatformName(platformcodevo.getPlatformcode(), platformcodevo.getFirstvaliddate());
                if (platformBO == null) {
                    platformBO = mission.getRefSys().getPlatformByPlatformName(platformcodevo.getPlatformcode(), null);
                }
                break;
        }
        if (platformBO == null) {
            if (importTask != null) {
                importTask.setTaskState("INFO: Platform " + platformcodevo.getPlatformcode() + " not found.\n", true);
            }
            return null;
        }
        PlatformcodeVO vo = (PlatformcodeVO) getVOFromBO(platformBO);
        if (vo != null) {
            return vo;
        }
        vo = new PlatformcodeVO();
        vo.init();
        vo.setId(platformBO.getAdress());
        vo.setId_platform(platformBO.getAdress());
        switch (codeSys) {
            case 1:
                vo.setPlatformcode(platformBO.getCallsignal());
                break;
            case 4:
                vo.setPlatformcode(platformBO.getIocnodc());
                break;
            default:
                vo.setPlatformcode(platformBO.getPlatformname());
                break;
        }
        vo.setFirstvaliddate(platformBO.getValidFrom());
        vo.setLastvaliddate(platformBO.getValidTo());
        idBaseVOMap.put(vo.getId(), vo);
        idBOMap.put(vo.getId(), platformBO);
        return vo;
    }

    @Override
    public String getShipCodeSPDIdFromUDPList(String shipcode) {
        return null;
    }

    @Override
    public List<Object> getMissions(MissionVO mission) {
        return null;
    }

    @Override
    public String getIDMissionType(int missionType) {
        return null;
    }

    @Override
    public MissionVO createNewMissionByKey(int missionType, int startYear, Integer platform, int missionNumber) {
        return null;
    }

    @Override
    public void insertNewMission(MissionVO mission) throws SPDStorageException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Ignores its argument and always returns the key of this storage's mission.
     */
    @Override
    public String getMissionCode(MissionVO mission) {
        return this.mission.getKey();
    }

    @Override
    public List getStationByMissionDateAndStationNumber(Map<String, Object> myStationMap) {
        return new ArrayList<>();
    }

    @Override
    public List getStationsByMissionStationNumberAndDatabase(Map<String, Object> myStationMap) {
        return new ArrayList<>();
    }

    @Override
    public SerialnumberVO getSerialNumber(SerialnumberVO serialnumber) {
        return null;
    }

    /**
     * Returns null for every input; whether a station already exists is decided in
     * insertFishStation by catch number.
     */
    @Override
    public FishstationVO checkIfFishstationExists(FishstationVO askFishstation) {
        return null;
    }

    @Override
    public VobjectPropertyVO getFishAmountVobjectProperty() {
        return null;
    }

    @Override
    public VobjectPropertyVO getFishDistributionVobjectProperty() {
        return null;
    }

    /**
     * Available only when the mission is a BaseLBO, through its level item; null otherwise. The
     * import-type checks and createSerialNo call into the result without checking for null, while
     * commit and the transaction methods check first.
     */
    NMDBIOSystemArea getSystemArea() {
        if (mission instanceof BaseLBO) {
            return (NMDBIOSystemArea) ((BaseLBO) mission).getItem().getSystemArea();
        }
        return null;
    }

    /**
     * Import type 1 selects measurement-board handling: stations get only a serial number plus
     * hub-link positions, and samples are always inserted as new.
     */
    boolean usingMeasurementBoard() {
        return getSystemArea().getCurrentImportType().equals(1);
    }

    boolean usingScrimpData() {
        return getSystemArea().getCurrentImportType().equals(2);
    }

    /**
     * Only samples, and only in measurement-board mode, skip matching against existing records.
     * Repeated sample numbers from a board therefore each create a new catch sample, while
     * stations, individuals and preys are always matched first.
     */
    private boolean insertWithoutCheck(BaseVO vo) {
        return vo instanceof SampleVO && usingMeasurementBoard();
    }

    /**
     * Returns true for every input, so a matched existing station, sample, individual or prey
     * keeps its fields. Its id is still registered, so child records attach to it.
     */
    private boolean skipUpdateIfExist(BaseVO vo) {
        return true;
    }

    /**
     * Null-safe key. A reference id that no lookup registered resolves to a null object, so the
     * setter receives null.
     */
    private static String getBOKey(IBO bo) {
        return bo != null ? bo.getKey() : null;
    }

    @Override
    public void insertFishStation(FishstationVO fishstationVO) throws SPDStorageException {
        if (importTask != null) {
            importTask.doProgress();
            importTask.setTaskState("Serie nr " + fishstationVO.getSerialNo() + "\n", true);
        }
        Integer year = IMRdate.getYear(fishstationVO.getStartDate(), true);
        if (year != null && mission.getYear() != null && !year.equals(mission.getYear())
                && mission.getFishStations().isEmpty()) {
            if (importTask != null) {
                importTask.setTaskState("Fiskestasjon år " + fishstationVO.getYear()
                        + " samsvarer ikke med oppdragsår " + mission.getYear() + "\n", true);
            }
            return;
        }

        // Stations are matched by catch number, which also becomes the serial number below.
        IFishStationBO fs = MissionUtils.getFishStationByCatchNo(mission, fishstationVO.getCatchNumber());
        boolean exist = fs != null;
        if (insertWithoutCheck(fishstationVO) || !exist) {
            fs = mission.insertFishStation();
        }
        // Registered before the null and existence checks, so samples of an existing, unchanged
        // station still attach to that station.
        idBOMap.put(fishstationVO.getId(), fs);
        idBaseVOMap.put(fishstationVO.getId(), fishstationVO);
        if (fs == null) {
            return;
        }
        if (exist && skipUpdateIfExist(fishstationVO)) {
            if (importTask != null) {
                importTask.setTaskState("Serie nr " + fishstationVO.getSerialNo()
                        + " eksisterer fra før. Blir ikke overskrevet\n", true);
            }
            return;
        }
        IPlatformBO platform = (IPlatformBO) idBOMap.get(fishstationVO.getIdPlatform());
        fs.setSerialNo(fishstationVO.getCatchNumber());

        // In measurement-board mode only the serial number is set here; positions come from the
        // hub link below.
        if (!usingMeasurementBoard()) {
            fs.setPlatform(getBOKey(platform));
            fs.setNation(getBOKey(idBOMap.get(fishstationVO.getIdNation())));
            fs.setStationType(getBOKey(idBOMap.get(fishstationVO.getIdStationtype())));
            fs.setSoakTime(fishstationVO.getSoaktime());
            fs.setLocation(fishstationVO.getLocation());
            fs.setSystem(fishstationVO.getSystem());
            fs.setArea(fishstationVO.getArea());
            fs.setGearCondition(getBOKey(idBOMap.get(fishstationVO.getIdGearcondition())));
            fs.setTrawlQuality(getBOKey(idBOMap.get(fishstationVO.getIdTrawlQuality())));
            fs.setStation(fishstationVO.getStationNo());
            fs.setLatitudeStart(fishstationVO.getLatitudeStart());
            fs.setLongitudeStart(fishstationVO.getLongitudeStart());
            fs.setStartDate(fishstationVO.getStartDate());
            // Must come after setStartDate, because checkPlatform reads the station's start date.
            checkPlatform(fs);
            // The time is copied only when the hour is known; otherwise the station's start time
            // keeps whatever value it had.
            if (!fishstationVO.getHourUnknownStartDate()) {
                fs.setStartTime(fishstationVO.getStartDate());
            }
            fs.setStopDate(fishstationVO.getStopDate());
            if (!fishstationVO.getHourUnknownStopDate()) {
                fs.setStopTime(fishstationVO.getStopDate());
            }
            fs.setStartLog(fishstationVO.getLogStart());
            fs.setGearSpeed(fishstationVO.getSpeedEquipment());
            fs.setDirection(fishstationVO.getDirectionGps());
            fs.setBottomDepthStart(fishstationVO.getBottomDepthStart());
            fs.setBottomDepthStop(fishstationVO.getBottomDepthStop());
            fs.setDistance(fishstationVO.getDistance());
            fs.setGear(getBOKey(idBOMap.get(fishstationVO.getIdEquipment())));
            fs.setGearNo(fishstationVO.getEquipmentNo());
            fs.setGearCount(fishstationVO.getEquipmentCount());
            fs.setWireLength(fishstationVO.getWireLength());
            fs.setTrawlOpening(fishstationVO.getTrawlOpening());
            fs.setTrawlOpeningSD(fishstationVO.getTrawlStdOpening());
            fs.setDoorSpread(fishstationVO.getTrawlDoorSpread());
            fs.setDoorSpreadSD(fishstationVO.getTrawlStdDoorSpread());
            fs.setFishingDepthMin(fishstationVO.getFishingDepthMin());
            fs.setFishingDepthMax(fishstationVO.getFishingDepthMax());
        }

        if (usingMeasurementBoard() && getSystemArea() != null) {
            // The implementation is chosen by whether the system area is database-backed; it is
            // passed the station and the area to fill position data.
            HubLinkInterface hubLink = HubLinkFactory.getHubLinkImplementation(!getSystemArea().isDatabase());
            hubLink.populateFishstationWithPosInformation(fs, getSystemArea());
        }
    }

    @Override
    public void insertUDPValues(Collection<UdpValueVO> udpValues) throws SPDStorageException {
        for (UdpValueVO uv : udpValues) {
            IBO bo = idBOMap.get(uv.getIdGuid());
            VobjectPropertyVO vop = (VobjectPropertyVO) idBaseVOMap.get(uv.getIdVObjectProperty());
            String vopName = vop.getPropertyname();
            String property = MapHelper.getKeyFromValue(IndividualLevelItem.INDIVIDUAL_FIELDS, vopName);
            if (bo instanceof IIndividualBO) {
                IBO valueBO = idBOMap.get(uv.getValueUdpListGuid());
                LevelItem l = valueBO != null ? ((BaseLBO) valueBO).getItem() : null;
                if (vopName.equals("specialstage")) {
                    IIndividualBO ii = (IIndividualBO) bo;
                    ISpeciesBO taxaItem = ii.getCatchSample().getSpecies();
                    Integer sexdep = Conversion
                            .safeStringtoIntegerNULL(getBOKey(ii.getSex()));
                    Date d = ii.getCatchSample().getFishStation().getStartDate();
                    // For specialstage, the value must resolve to a registered reference element,
                    // because its code is read here.
                    String elmKey = ((IRefBO) valueBO).getCode();
                    property = getIndividuallevelItemProperty(vopName, taxaItem, sexdep, d, elmKey);
                }
                ((BaseLBO) bo).getItem().setValue(property, l);
            }
        }
    }

    /**
     * Reuses the registered value object or builds one from the gear: the address becomes the id,
     * the code becomes a number (null if not numeric) and the description becomes the name. The
     * new object is registered in both id maps.
     */
    private EquipmentVO getEquipment(IRefBO eqp) {
        if (eqp == null) {
            return null;
        }
        EquipmentVO vo = (EquipmentVO) getVOFromBO(eqp);
        if (vo != null) {
            return vo;
        }
        vo = new EquipmentVO();
        vo.setId(eqp.getAdress());
        vo.setCode(Conversion.safeStringtoIntegerNULL(eqp.getCode()));
        vo.setName(eqp.getDescription());
        idBaseVOMap.put(vo.getId(), vo);
        idBOMap.put(vo.getId(), eqp);
        return vo;
    }

    @Override
    public EquipmentVO getEquipment(EquipmentVO askVO) {
        if (askVO.getCode() == null) {
            return null;
        }
        IRefBO eqp = mission.getRefSys().getGearByCode(askVO.getCode().toString());
        return getEquipment(eqp);
    }

    @Override
    public EquipmentVO getEquipmentById(EquipmentVO askVO) {
        if (askVO.getId() == null) {
            return null;
        }
        IRefBO li = mission.getRefSys().getItemByAdress(askVO.getId());
        return getEquipment(li);
    }

    @Override
    public void deleteFishStation(FishstationVO askFishstation) throws SPDStorageException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SampleVO checkIfSampleExists(SampleVO askSample) {
        return null;
    }

    @Override
    public String getIDUDPListOtSkj(String otolithScaleTrimed) {
        UdpListelementVO ulvo = getUDPlistElementByElementNameUDPName("OT/SKJ", otolithScaleTrimed, null);
        return ulvo != null ? ulvo.getId() : null;
    }

    @Override
    public void insertSample(SampleVO sampleVO) throws SPDStorageException {
        CatchVO catchVO = (CatchVO) idBaseVOMap.get(sampleVO.getId_catch());
        IFishStationBO fs = (IFishStationBO) idBOMap.get(catchVO.getIdFishstation());
        ISpeciesBO spec = (ISpeciesBO) idBOMap.get(catchVO.getIdTaxa());
        ICatchSampleBO samp = FishStationUtils.getCatchSampleBySpeciesAndSampleNo(fs, spec, sampleVO.getSampleNo());
        boolean exist = samp != null;
        boolean addNew = insertWithoutCheck(sampleVO) || !exist;
        if (addNew) {
            samp = fs.insertCatchSample();
        }
        idBOMap.put(sampleVO.getId(), samp);
        idBaseVOMap.put(sampleVO.getId(), sampleVO);
        if (samp == null || (exist && skipUpdateIfExist(sampleVO))) {
            return;
        }
        // The species is written only when the catch's taxa id resolved to a registered species.
        if (spec != null) {
            samp.setSpecies(spec.getKey());
        }
        samp.setSampleNumber(sampleVO.getSampleNo());
        samp.setSampleType(getBOKey(idBOMap.get(sampleVO.getIdSampletype())));

        String group = getBOKey(idBOMap.get(sampleVO.getIdGroup()));
        samp.setGroup(group);
        // Runs after the group is stored and only issues a warning; the group value is kept either
        // way.
        checkGroup(samp, group);

        samp.setConservation(getBOKey(idBOMap.get(sampleVO.getIdConservationtype())));
        samp.setProductType(getBOKey(idBOMap.get(sampleVO.getIdMeasurementTypeTotal())));
        samp.setWeight(sampleVO.getSampleTotalWeight());
        samp.setCount(sampleVO.getSampleTotalCount());
        samp.setSampleProductType(getBOKey(idBOMap.get(sampleVO.getIdMeasurementTypeSampled())));
        samp.setLengthMeasurement(getBOKey(idBOMap.get(sampleVO.getIdLengthType())));
        samp.setLengthSampleWeight(sampleVO.getSampledWeight());
        samp.setLengthSampleCount(sampleVO.getSampledCount());
        samp.setSpecimenSampleCount(sampleVO.getInumber());
        samp.setAgingStructure(getBOKey(idBOMap.get(sampleVO.getIdUdpOtSkj())));
        samp.setParasite(getBOKey(idBOMap.get(sampleVO.getIdParasite())));
        samp.setStomach(getBOKey(idBOMap.get(sampleVO.getIdStomach())));
        samp.setGenetics(getBOKey(idBOMap.get(sampleVO.getIdUdplistGeneticsSPD())));
        // Because skipUpdateIfExist always returns true, every path reaching here has addNew set;
        // this test matters only if that rule changes.
        if (addNew) {
            samp.setComment(sampleVO.getComment());
        }
    }

    @Override
    public void updateCatch(CatchVO catchVO) throws SPDStorageException {
    }

    @Override
    public void updateSample(SampleVO sampleVO) throws SPDStorageException {
    }

    @Override
    public CatchVO checkIfCatchExists(CatchVO currentCatch) {
        return null;
    }

    @Override
    public void insertCatch(CatchVO catchVO) throws SPDStorageException {
        idBaseVOMap.put(catchVO.getId(), catchVO);
    }

    @Override
    public VobjectPropertyVO getFatPercentVobjectPropertyVO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IndividualVO checkIfIndividualExists(IndividualVO askIndividual) {
        return null;
    }

    @Override
    public void insertIndividual(IndividualVO individualVO) throws SPDStorageException {
        ICatchSampleBO samp = (ICatchSampleBO) idBOMap.get(individualVO.getId_sample());
        IIndividualBO ind = CatchSampleUtils.getIndividualByIndividualNo(samp, individualVO.getIndividualNo());
        boolean exist = ind != null;
        if (insertWithoutCheck(individualVO) || !exist) {
            ind = samp.insertIndividual();
        }
        idBOMap.put(individualVO.getId(), ind);
        idBaseVOMap.put(individualVO.getId(), individualVO);
        if (ind == null || (exist && skipUpdateIfExist(individualVO))) {
            return;
        }
        ind.setSpecimenNo(individualVO.getIndividualNo());
        ind.setProductType(getBOKey(idBOMap.get(individualVO.getIdMeasurementType())));
        ind.setWeight(individualVO.getWeight(), "kg");
        ind.setVolume(individualVO.getVolume());
        ind.setLengthUnit(getBOKey(idBOMap.get(individualVO.getIdLengthType())));
        ind.setLength(individualVO.getLength(), "m");
        ind.setSex(getBOKey(idBOMap.get(individualVO.getIdSex())));
        ind.setStage(getBOKey(idBOMap.get(individualVO.getIdStage())));
        ind.setDigestion(getBOKey(idBOMap.get(individualVO.getIdDigestDeg())));
        ind.setFat(getBOKey(idBOMap.get(individualVO.getIdFat())));
        ind.setLiver(getBOKey(idBOMap.get(individualVO.getIdLiver())));
        ind.setLiverWeight(individualVO.getLiverWeight(), "kg");
        ind.setGonadWeight(individualVO.getGonadWeight(), "kg");
        ind.setStomachWeight(individualVO.getStomachWeight(), "kg");
        ind.setVertebrae(individualVO.getVertebrae());
        ind.setStomachFillField(getBOKey(idBOMap.get(individualVO.getIdStomachFill())));
        ind.setLiverParasite(getBOKey(idBOMap.get(individualVO.getIdLiverParasite())));
    }

    @Override
    public void setExtraLength(IndividualBO individualVO, Double length, String prop) throws SPDStorageException {
        ICatchSampleBO samp = (ICatchSampleBO) idBOMap.get(individualVO.getId_sample());
        IIndividualBO ind = CatchSampleUtils.getIndividualByIndividualNo(samp, individualVO.getIndividualNo());
        if (ind == null) {
            if (importTask != null) {
                importTask.setTaskState("Individual doesnt exist for extra length", true);
            }
            return;
        }
        String property = MapHelper.getKeyFromValue(IndividualLevelItem.INDIVIDUAL_FIELDS, prop);
        if (property == null) {
            property = prop;
        }
        ((IndividualLBO) ind).getItem().setValue(property, length, "m");
    }

    @Override
    public Double getExtraLength(Map<String, UdpValueVO> udpValueMap, IndividualVO individualVO, String prop) {
        ICatchSampleBO samp = (ICatchSampleBO) idBOMap.get(individualVO.getId_sample());
        IIndividualBO ind = CatchSampleUtils.getIndividualByIndividualNo(samp, individualVO.getIndividualNo());
        if (ind == null) {
            return null;
        }
        String property = MapHelper.getKeyFromValue(IndividualLevelItem.INDIVIDUAL_FIELDS, prop);
        if (property == null) {
            property = prop;
        }
        return ((IndividualLBO) ind).getItem().getValueAsDoubleNULL(property, "m");
    }

    @Override
    public void updateIndividual(IndividualVO individualVO) throws SPDStorageException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    Map<String, VobjectPropertyVO> objectPropertyMap = new HashMap<>();

    /**
     * Checks the cache first, then scans every registered value object for a property with this
     * name and caches the first hit. Objects created by getVobjectProperty are found by this scan
     * on their next lookup.
     */
    VobjectPropertyVO findObjectProperty(String property) {
        VobjectPropertyVO res = objectPropertyMap.get(property);
        if (res != null) {
            return res;
        }
        for (BaseVO vo : idBaseVOMap.values()) {
            if (vo instanceof VobjectPropertyVO) {
                VobjectPropertyVO v = (VobjectPropertyVO) vo;
                if (v.getPropertyname().equals(property)) {
                    objectPropertyMap.put(property, v);
                    return v;
                }
            }
        }
        return null;
    }

    Map<String, UdpVO> udpMap = new HashMap<>();

    /**
     * Same cache-then-scan lookup as findObjectProperty, applied to UdpVO objects by UDP name.
     */
    UdpVO findUdp(String udpName) {
        UdpVO res = udpMap.get(udpName);
        if (res != null) {
            return res;
        }
        for (BaseVO vo : idBaseVOMap.values()) {
            if (vo instanceof UdpVO) {
                UdpVO v = (UdpVO) vo;
                if (v.getUdpName().equals(udpName)) {
                    udpMap.put(udpName, v);
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Get-or-create by property name. A new object gets its id from init() and is stored only in
     * idBaseVOMap. Example: the first call for "weight" creates id X; later calls find X through
     * the scan and then the cache, so the id stays stable within one instance.
     */
    public VobjectPropertyVO getVobjectProperty(String property) {
        VobjectPropertyVO vop = findObjectProperty(property);
        if (vop != null) {
            return vop;
        }
        vop = new VobjectPropertyVO();
        vop.init();
        vop.setPropertyname(property);
        idBaseVOMap.put(vop.getId(), vop);
        return vop;
    }

    @Override
    public String getIndividualVobjectPropertyID(String property) {
        return getVobjectProperty(property).getId();
    }

    /**
     * Turns an SPD property name into an individual level-item field by reverse lookup in
     * INDIVIDUAL_FIELDS; null means the name is unmapped. specialstage is kept as its own name,
     * and needs a non-null species. sexdep is the individual's sex code when called from
     * insertUDPValues, and the property's sex-dependence flag when called from
     * getVobjectPropertyTaxaVOByKey. Example: species lodde, sexdep 1, code "12" on a 2003 date
     * gives eggstage; code "9", or a 2006 date, stays specialstage.
     */
    String getIndividuallevelItemProperty(String vopProperty, ISpeciesBO taxaItem, Integer sexdep, Date date, String elmKey) {
        String property = MapHelper.getKeyFromValue(IndividualLevelItem.INDIVIDUAL_FIELDS, vopProperty);
        if (vopProperty.equals("specialstage")) {
            property = vopProperty;
            // Capelin special stages from code 10 up, recorded before 2005, are stored as egg stage
            if (taxaItem.getNorwegianName().equalsIgnoreCase("lodde") && sexdep != null && sexdep == 1) {
                Date d = IMRdate.encodeDate(2004, 12, 31, true);
                Integer elm = Conversion.safeStringtoIntegerNULL(elmKey);
                if (elm != null && elm >= 10 && date != null
                        && date.before(d)) {
                    property = "eggstage";
                }
            }
        }
        return property;
    }

    @Override
    public VobjectPropertyTaxaVO getVobjectPropertyTaxaVOByKey(VobjectPropertyTaxaVO vopt, Date date, String elmKey) {
        String idTaxa = vopt.getId_taxa();
        ISpeciesBO taxaItem = (ISpeciesBO) idBOMap.get(idTaxa);
        Integer sexdep = vopt.getSexdependent();
        VobjectPropertyVO vop = (VobjectPropertyVO) idBaseVOMap.get(vopt.getId_vobjectproperty());
        if (date == null) {
            date = new Date();
        }
        String f = getIndividuallevelItemProperty(vop.getPropertyname(), taxaItem, sexdep, date, elmKey);
        if (f == null) {
            return null;
        }
        List<String> tables = IndividualImpl.getTableNames(f, taxaItem, sexdep, date);
        IRefBO refItem = mission.getRefSys().getItemByTableNamesAndKey(tables, elmKey);
        if (refItem != null) {
            String table = refItem.getTable().getName();
            String udpName = TableLevelItem.levelUdpMap.get(table);
            UdpVO udp = findUdp(udpName);
            if (udp == null) {
                udp = new UdpVO(udpName);
                udp.init();
                idBaseVOMap.put(udp.getId(), udp);
            }
            vopt.setIdUdp(udp.getId());
            return vopt;
        }
        if (importTask != null && taxaItem != null && sexdep != null) {
            importTask.setTaskState("Liste for " + f + " ikke funnet når art=" + taxaItem.getNorwegianNameWithStock()
                    + " og kjønn " + (sexdep == 0 ? "ikke gitt" : sexdep) + "\n", true);
        }
        return null;
    }

    @Override
    public UdpVO getUdpVOById(UdpVO askUdpVO) {
        return (UdpVO) idBaseVOMap.get(askUdpVO.getId());
    }

    @Override
    public AgeDeterminationVO getAgeDeterminationVOByKey(AgeDeterminationVO askVO) {
        return null;
    }

    @Override
    public void insertAgeDeterminationVO(AgeDeterminationVO advo) throws SPDStorageException {
        IIndividualBO ind = (IIndividualBO) idBOMap.get(advo.getId_individual());
        ind.setAge(advo.getAge());
        ind.setSpawningAge(advo.getSpawningAge());
        ind.setSpawningZones(advo.getSpawningZones());
        ind.setReadability(getBOKey(idBOMap.get(advo.getIdReadability())));
        ind.setOtolithType(getBOKey(idBOMap.get(advo.getIdType())));
        ind.setOtolithEdge(getBOKey(idBOMap.get(advo.getIdOtolithEdge())));
        ind.setOtolithCentre(getBOKey(idBOMap.get(advo.getIdOtolithCentre())));
        ind.setCalibration(advo.getCalibration());
        ind.setGrowthZone(1, advo.getGrowthZone1());
        ind.setGrowthZone(2, advo.getGrowthZone2());
        ind.setGrowthZone(3, advo.getGrowthZone3());
        ind.setGrowthZone(4, advo.getGrowthZone4());
        ind.setGrowthZone(5, advo.getGrowthZone5());
        ind.setGrowthZone(6, advo.getGrowthZone6());
        ind.setGrowthZone(7, advo.getGrowthZone7());
        ind.setGrowthZone(8, advo.getGrowthZone8());
        ind.setGrowthZone(9, advo.getGrowthZone9());
        ind.setGrowthZonesTotal(advo.getGrowthZonesTotal());
    }

    @Override
    public void updateAgeDeterminationVO(AgeDeterminationVO advo) throws SPDStorageException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public MarkingVO checkIfMarkingExists(MarkingVO askMark) {
        return null;
    }

    @Override
    public void insertMarkingVO(MarkingVO markingvo) throws SPDStorageException {
        IIndividualBO ind = (IIndividualBO) idBOMap.get(markingvo.getId_individual());
        ind.setTagNo(markingvo.getMarkNumber());
    }

    @Override
    public void updateMarkingVO(MarkingVO markingvo) throws SPDStorageException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public VobjectPropertyVO getVobjectPropertyVO(Map<String, Object> askMap) {
        return getVobjectProperty((String) askMap.get("propertyname"));
    }

    @Override
    public String getidUDPListByttedyrKode(String preycode) {
        return null;
    }

    @Override
    public void insertPreyVO(PreyVO preyVO) throws SPDStorageException {
        IIndividualBO ind = (IIndividualBO) idBOMap.get(preyVO.getId_individual());
        ICatchSampleBO cs = ind.getCatchSample();
        ISpeciesBO indSpec = (ISpeciesBO) idBOMap.get(preyVO.getIdTaxa());
        IPreyBO prey = CatchSampleUtils.getPreyByIndividualNoSpeciesAndPartNo(cs, ind.getSpecimenNo(), indSpec, preyVO.getPartNo());
        boolean exist = prey != null;
        if (insertWithoutCheck(preyVO) || !exist) {
            prey = cs.insertPrey();
        }
        idBOMap.put(preyVO.getId(), prey);
        idBaseVOMap.put(preyVO.getId(), preyVO);
        if (prey == null || (exist && skipUpdateIfExist(preyVO))) {
            return;
        }
        prey.setIndividual(ind);
        prey.setSpecies(getBOKey(idBOMap.get(preyVO.getIdTaxa())));
        prey.setPartno(preyVO.getPartNo());
        prey.setDigestion(getBOKey(idBOMap.get(preyVO.getIdDigestDeg())));
        prey.setTotalCount(preyVO.getTotalCount());
        prey.setTotalWeight(preyVO.getTotalWeight(), "kg");
        prey.setWeightResolution(getBOKey(idBOMap.get(preyVO.getIdWeightUnit())));
        prey.setInterval(getBOKey(idBOMap.get(preyVO.getIdInterval())));
        prey.setDevstage(getBOKey(idBOMap.get(preyVO.getIdDevStage())));
        prey.setLengthmeasurement(getBOKey(idBOMap.get(preyVO.getIdLengthType())));
    }

    @Override
    public void insertPreyLengthVO(PreyLengthVO lengthVO) throws SPDStorageException {
        IPreyBO prey = (IPreyBO) idBOMap.get(lengthVO.getId_prey());
        IPreyLengthBO preylength = prey.insertPreyLength();
        idBOMap.put(lengthVO.getId(), preylength);
        idBaseVOMap.put(lengthVO.getId(), lengthVO);
        preylength.setLength(lengthVO.getLength(), "m");
        preylength.setCount(lengthVO.getCount());
    }

    @Override
    public void insertPreyDevStageVO(PreyDevStageVO devStageVO) throws SPDStorageException {
        IPreyBO prey = (IPreyBO) idBOMap.get(devStageVO.getId_prey());
        IPreyCopepodeDevStageBO preyDevStage = prey.insertPreyCopepodeDevStage();
        idBOMap.put(devStageVO.getId(), preyDevStage);
        idBaseVOMap.put(devStageVO.getId(), devStageVO);
        preyDevStage.setCopepodeDevStage(getBOKey(idBOMap.get(devStageVO.getIdDevStage())));
        preyDevStage.setCount(devStageVO.getCount());
    }

    /**
     * Null-safe: reuses the registered value object or builds one from the species and registers
     * it in both id maps.
     */
    private TaxaVO getTaxa(ISpeciesBO bo) {
        if (bo == null) {
            return null;
        }
        TaxaVO vo = (TaxaVO) getVOFromBO(bo);
        if (vo != null) {
            return vo;
        }
        vo = createTaxaFromBO(bo);
        idBaseVOMap.put(vo.getId(), vo);
        idBOMap.put(vo.getId(), bo);
        return vo;
    }

    @Override
    public TaxaVO getTaxaByTSN(String tsnCode, String stockCode) {
        String key = tsnCode + "";
        if (!stockCode.isEmpty()) {
            key += "." + stockCode;
        }
        ISpeciesBO bo = mission.getRefSys().getSpeciesByKey(key);
        if (bo == null) {
            bo = lookupTaxasByField("norwegianname", "UKJENT", "", true).get(0);
            invalidTaxaCodes.add("tsn:" + tsnCode);
        }
        return getTaxa(bo);
    }

    /**
     * Builds a new value object whose id is the species address. It does not register it; callers
     * do that.
     */
    TaxaVO createTaxaFromBO(ISpeciesBO bo) {
        TaxaVO vo = new TaxaVO();
        vo.init();
        vo.setId(bo.getAdress());
        vo.setNorwegianname(bo.getNorwegianName());
        vo.setEnglishname(bo.getEnglishName());
        vo.setScientificname(bo.getLatinName());
        vo.setNodc(bo.getNodc());
        vo.setTsn(bo.getTsn());
        vo.setAphiaID(bo.getAphia());
        return vo;

    }

    /**
     * Returns at most one species. Candidates must have a stock equal to stockCode under
     * Objects.equals, so null matches only null. Exact mode returns the first case-insensitive
     * equal value. Prefix mode keeps the shortest case-insensitive prefix match, with ties going
     * to the later species: "tors" against "torsk" and "torskefisker" gives "torsk". An unknown
     * field name compares against "", so a prefix search then matches every species.
     */
    public List<ISpeciesBO> lookupTaxasByField(String lookupField, String taxaCode, String stockCode, boolean exact) {
        List<ISpeciesBO> res = new ArrayList<>();
        if (specList == null) {
            specList = mission.getRefSys().getAllSpecies();
        }

        for (ISpeciesBO item : specList) {
            String s = "";
            if (lookupField.equals("norwegianname")) {
                s = item.getNorwegianName();
            } else if (lookupField.equals("latinname")) {
                s = item.getLatinName();
            } else if (lookupField.equals("englishname")) {
                s = item.getEnglishName();
            } else if (lookupField.equals("nodc")) {
                s = item.getNodc();
            }
            if (!Objects.equals(stockCode, item.getStock())) {
                continue;
            }
            if (exact && s.toLowerCase().equals(taxaCode.toLowerCase())) {
                res.clear();
                res.add(item);
                return res;
            }
            if (!exact && s.toLowerCase().startsWith(taxaCode.toLowerCase())) {
                if (res.size() > 0) {
                    String sold = "";
                    ISpeciesBO old = res.get(0);
                    if (lookupField.equals("norwegianname")) {
                        sold = old.getNorwegianName();
                    } else if (lookupField.equals("latinname")) {
                        sold = old.getLatinName();
                    } else if (lookupField.equals("englishname")) {
                        sold = old.getEnglishName();
                    } else if (lookupField.equals("nodc")) {
                        sold = old.getNodc();
                    }
                    if (s.length() > sold.length()) {
                        continue;
                    }
                }
                res.clear();
                res.add(item);
            }
        }
        return res;
    }

    @Override
    public List<TaxaVO> getTaxaByQueryType(TaxaVO askTaxa, String query, String taxaCode, String stockCode) {
        String f = "norwegianname";
        if (query.equals("getTaxaByScientificname")) {
            f = "latinname";
        } else if (query.equals("getTaxaByEnglishname")) {
            f = "englishname";
        } else if (query.equals("getTaxaByNODCcode")) {
            f = "nodc";
        }
        boolean exact = taxaCode.length() < 11;
        if (taxaCode.endsWith("%")) {
            exact = false;
            taxaCode = taxaCode.replace('%', ' ').trim();
        }
        List<ISpeciesBO> lis = null;
        if (f.equals("norwegianname") && (stockCode == null || stockCode.isEmpty())) {
            ISpeciesBO sp = mission.getRefSys().getSpeciesByNorwegianName(taxaCode, exact);
            if (sp != null) {
                lis = new ArrayList<>();
                lis.add(sp);
            }
        }
        if (lis == null) {
            lis = lookupTaxasByField(f, taxaCode, stockCode, exact);

            if (f.equals("norwegianname") && (lis == null || lis.isEmpty())) {
                lis = lookupTaxasByField("latinname", taxaCode, stockCode, exact);
            }

            if (lis == null || lis.isEmpty()) {
                // The fallback uses the current exact flag, so in prefix mode it takes the
                // shortest Norwegian name beginning with "ukjent".
                lis = lookupTaxasByField("norwegianname", "UKJENT", "", exact);
                invalidTaxaCodes.add(f + ":" + taxaCode);
            }
        }
        List<TaxaVO> vos = new ArrayList<>();
        if (lis == null || lis.isEmpty()) {
            return vos;
        }
        for (ISpeciesBO li : lis) {
            TaxaVO vo = (TaxaVO) getVOFromBO(li);
            if (vo == null) {
                vo = createTaxaFromBO(li);
                idBaseVOMap.put(vo.getId(), vo);
                idBOMap.put(vo.getId(), li);
            }
            vos.add(vo);
        }
        return vos;
    }

    @Override
    public StockVO getStockByTaxaAndName(Map<String, Object> myStockMap) {
        String stockCode = (String) myStockMap.get("h_name");
        String idTaxa = (String) myStockMap.get("h_id_taxa");

        for (BaseVO vo : idBaseVOMap.values()) {
            if (vo instanceof StockVO) {
                StockVO svo = (StockVO) vo;
                if (svo.getCode().equals(stockCode) && svo.getId_taxa().equals(idTaxa)) {
                    return svo;
                }
            }
        }
        StockVO svo = new StockVO();
        svo.setCode(stockCode);
        svo.setId_taxa(idTaxa);
        return svo;
    }

    @Override
    public UdpListelementVO getUDPlistElementByElementNameAndUDPName(Map<String, Object> params) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    HashMap<String, UdpListelementVO> udpListElementMap = new HashMap<>();

    /**
     * Turns the UDP name back into a table through levelUdpMap and looks up the element by code.
     * If the element is missing, a blank, non-null name gets a cached placeholder with a null id;
     * any other name gives null. With a date and both bounds set, the date must fall strictly
     * inside them: for 2010-01-01 to 2015-01-01, 2012 passes and exactly 2010-01-01 fails. A
     * failure is recorded and gives null. Cache hits skip this date check.
     */
    public UdpListelementVO getUDPlistElementByElementNameUDPName(String udpName, String elmName, Date date) {
        String id = udpName + elmName;
        UdpListelementVO res = udpListElementMap.get(id);
        if (res != null) {
            return res;
        }
        String tableName = MapHelper.getKeyFromValue(TableLevelItem.levelUdpMap, udpName);
        IRefBO li = mission.getRefSys().getItemByTableNameAndKey(tableName, elmName);
        if (li == null) {
            if (elmName != null && elmName.trim().isEmpty()) {
                UdpListelementVO vo = new UdpListelementVO((String) null);
                vo.setValidfrom(IMRdate.encodeDate(1900, 1, 1));
                vo.setValidto(IMRdate.encodeDate(3000, 1, 1));
                idBaseVOMap.put(vo.getId(), vo);
                udpListElementMap.put(id, vo);
                return vo;
            }
            return null;
        }
        if (date != null && li.getValidFrom() != null && li.getValidTo() != null
                && (!date.after(li.getValidFrom()) || !date.before(li.getValidTo()))) {
            invalidElementAccess.add(li);
            return null;
        }
        // An object found by reverse lookup is returned without being added to the name cache.
        UdpListelementVO vo = (UdpListelementVO) getVOFromBO(li);
        if (vo != null) {
            return vo;
        }
        vo = new UdpListelementVO();
        vo.init();
        vo.setId(li.getAdress());
        vo.setValidfrom(IMRdate.encodeDate(1900, 1, 1));
        vo.setValidto(IMRdate.encodeDate(3000, 1, 1));
        idBaseVOMap.put(vo.getId(), vo);
        idBOMap.put(vo.getId(), li);
        udpListElementMap.put(id, vo);
        return vo;
    }

    @Override
    public UdpListelementVO getUDPlistElementByElementNameUDPNameAndDate(Map<String, Object> params) {
        String udpName = (String) params.get("h_udpname");
        String key = (String) params.get("h_udplistelementname");
        Date date = (Date) params.get("h_date");
        return getUDPlistElementByElementNameUDPName(udpName, key, date);
    }

    @Override
    public CatchVO getCatchById(CatchVO catchVO) {
        return (CatchVO) idBaseVOMap.get(catchVO.getId());
    }

    @Override
    public FishstationVO getFishstationByID(FishstationVO fishstationVO) {
        return (FishstationVO) idBaseVOMap.get(fishstationVO.getId());
    }

    @Override
    public SampleVO getSampleById(SampleVO sampleVO) {
        return (SampleVO) idBaseVOMap.get(sampleVO.getId());
    }

    @Override
    public void deleteMission(MissionVO mission) throws SPDStorageException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateFishStation(FishstationVO fishstationVO) throws SPDStorageException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void commit() {
        if (getSystemArea() == null) {
            return;
        }
        getSystemArea().save(null);
    }

    @Override
    public void stopTransaction() {
        if (getSystemArea() == null) {
            return;
        }
        if (getSystemArea().isDatabase()) {
            ISP.stopTransaction(FishstationVO.class, true);
        }
    }

    @Override
    public void startTransaction() {
        if (getSystemArea() == null) {
            return;
        }
        if (getSystemArea().isDatabase()) {
            ISP.startTransaction(FishstationVO.class, false);
        }
    }

    /**
     * Export-side counterpart of getBOKey: exported ids are reference addresses, while import
     * setters receive reference keys.
     */
    private String getRefId(IBO ref) {
        return ref != null ? ref.getAdress() : null;
    }

    @Override
    public List<FishstationVO> getFishstationsByMission(MissionVO missionVO) {
        IMissionBO m = (IMissionBO) idBOMap.get(missionVO.getId());
        List<FishstationVO> flist = new ArrayList<>();
        if (m != null) {
            List<IFishStationBO> li = m.getFishStations();
            for (IFishStationBO fli : li) {
                Integer sn = fli.getSerialNo();
                if ((fromSerialNo == null && toSerialNo == null)
                        || (sn != null && sn >= fromSerialNo && sn <= toSerialNo)) {
                    if (sn != null && sn >= 0) {
                        FishstationVO vo = new FishstationVO();
                        vo.setId(fli.getAdress());
                        idBaseVOMap.put(vo.getId(), vo);
                        idBOMap.put(vo.getId(), fli);
                        vo.setCatchNumber(sn);
                        vo.setSerialNo(sn);
                        Date sd = fli.getStartDate();
                        // The mission year takes precedence; the station's start-date year is used
                        // only when the mission has no year.
                        vo.setYear(mission.getYear() != null ? mission.getYear() : IMRdate.getYear(sd, true));
                        vo.setIdPlatform(getRefId(fli.getPlatform()));
                        vo.setIdNation(getRefId(fli.getNation()));
                        vo.setIdStationtype(getRefId(fli.getStationType()));
                        vo.setSoaktime(fli.getSoakTime());
                        vo.setLocation(fli.getLocation());
                        vo.setSystem(fli.getSystem());
                        vo.setArea(fli.getArea());
                        vo.setIdGearcondition(getRefId(fli.getGearCondition()));
                        vo.setIdTrawlQuality(getRefId(fli.getTrawlQuality()));
                        vo.setStationNo(fli.getStation());
                        vo.setLatitudeStart(fli.getLatitudeStart());
                        vo.setLongitudeStart(fli.getLongitudeStart());
                        // A null time marks the hour as unknown, and the date is then combined
                        // with a null time below.
                        vo.setHourUnknownStartDate(fli.getStartTime() == null);
                        vo.setHourUnknownStopDate(fli.getStopTime() == null);
                        vo.setStartDate( IMRdate.encodeDate(fli.getStartDate(), fli.getStartTime()));
                        vo.setStopDate( IMRdate.encodeDate(fli.getStopDate(), fli.getStopTime()));
                        vo.setLogStart(fli.getStartLog());
                        vo.setSpeedEquipment(fli.getGearSpeed());
                        vo.setDirectionGps(fli.getDirection());
                        vo.setBottomDepthStart(fli.getBottomDepthStart());
                        vo.setBottomDepthStop(fli.getBottomDepthStop());
                        vo.setDistance(fli.getDistance());
                        vo.setIdEquipment(getRefId(fli.getGear()));
                        vo.setEquipmentNo(fli.getGearNo());
                        vo.setEquipmentCount(fli.getGearCount());
                        vo.setWireLength(fli.getWireLength());
                        vo.setTrawlOpening(fli.getTrawlOpening());
                        vo.setTrawlStdOpening(fli.getTrawlOpeningSD());
                        vo.setTrawlDoorSpread(fli.getDoorSpread());
                        vo.setTrawlStdDoorSpread(fli.getDoorSpreadSD());
                        vo.setFishingDepthMin(fli.getFishingDepthMin());
                        vo.setFishingDepthMax(fli.getFishingDepthMax());
                        flist.add(vo);
                    }
                }
            }
        }
        return flist;
    }

    @Override
    public FishstationVO getFishstationByYearAndSerialNumber(FishstationVO askFishstation) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Object> getFishstationByYearAndSerialNumbers(Map params) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<FishstationVO> getFishstationByDates(Map params) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TaxaVO getTaxaByAphiaID(String aphiaID, String stockCode) {
        ISpeciesBO bo = mission.getRefSys().getSpeciesByAphiaId(aphiaID);
        if (bo == null) {
            bo = lookupTaxasByField("norwegianname", "UKJENT", "", true).get(0);
            invalidTaxaCodes.add("aphia:" + aphiaID);
        }
        return getTaxa(bo);
    }

    @Override
    public List<UdpValueVO> getUdpValuesForIndividualByFishstation(FishstationVO fishstationVO) {
        IFishStationBO fli = (IFishStationBO) idBOMap.get(fishstationVO.getId());
        List<UdpValueVO> res = new ArrayList<>();
        if (fli != null) {
            List<ICatchSampleBO> sli = fli.getCatchSamples();
            for (ICatchSampleBO samp : sli) {
                List<IIndividualBO> ili = samp.getIndividuals();
                for (IIndividualBO ind : ili) {
                    List<String> indProps = Arrays.asList("specialstage", "eggstage", "moultingstage",
                            "gillworms", "swollengills", "fungusheart", "fungusspores", "fungusouter",
                            "blackspot", "carapacewidth", "carapacelength", "rightclawlength",
                            "rightclawwidth", "meroslength", "meroswidth", "diameter",
                            "mantlelength", "headlength", "snouttoendoftail", "snouttoendsqueezed",
                            "snouttoanalfin", "snouttodorsalfin", "forklength", "snouttoboneknob",
                            "lengthwithouthead", "japanesecut");
                    for (String propName : indProps) {
                        Object prop = ((IndividualLBO)ind).getItem().getValue(propName);
                        if (prop != null) {
                            UdpValueVO vo = new UdpValueVO();
                            vo.setIdGuid(ind.getAdress());
                            vo.setIdVObjectProperty(getIndividualVobjectPropertyID((String) IndividualLevelItem.INDIVIDUAL_FIELDS.get(propName)));
                            if (prop instanceof LevelItem) {
                                vo.setValueUdpListGuid(((LevelItem)prop).getAddress());
                            } else if (prop instanceof Double) {
                                vo.setValueDouble((Double)prop);
                            }
                            res.add(vo);
                        }
                    }
                }
            }
        }
        return res;
    }

    @Override
    public List<CatchVO> getCatchByFishstation(FishstationVO fishstationVO) {
        List<CatchVO> catchVOs = new ArrayList<>();
        List<ICatchSampleBO> catchsamples = ((IFishStationBO) idBOMap.get(fishstationVO.getId())).getCatchSamples();
        List<ISpeciesBO> speciesList = new ArrayList<>();
        for (ICatchSampleBO catchsample : catchsamples) {
            ISpeciesBO species = catchsample.getSpecies();
            if (species != null && !speciesList.contains(species)) {
                speciesList.add(species);
            }

        }
        for (ISpeciesBO species : speciesList) {
            CatchVO vo = new CatchVO();
            vo.setIdFishstation(fishstationVO.getId());
            vo.setIdTaxa(species.getAdress());
            catchVOs.add(vo);
        }
        return catchVOs;
    }

    @Override
    public TaxaVO getTaxaByCatch(CatchVO catchVO) {
        ISpeciesBO species = mission.getRefSys().getSpeciesByAdress(catchVO.getIdTaxa());
        return getTaxa(species);
    }

    @Override
    public List<SampleVO> getSamplesByCatch(CatchVO catchVO) {
        ISpeciesBO species = mission.getRefSys().getSpeciesByAdress(catchVO.getIdTaxa());
        if (species == null) {
            return null;
        }
        String stock = species.getStock();
        IFishStationBO fs = (IFishStationBO) idBOMap.get(catchVO.getIdFishstation());
        List<ICatchSampleBO> csl = fs.getCatchSamples();
        List<SampleVO> sl = new ArrayList<>();
        for (ICatchSampleBO cs : csl) {
            ISpeciesBO spec = cs.getSpecies();
            if (!species.equals(spec)) {
                continue;
            }

            SampleVO vo = new SampleVO();
            vo.setId(cs.getAdress());
            idBOMap.put(vo.getId(), cs);
            if (stock != null && !stock.isEmpty()) {
                vo.setIdStock(stock);
            }
            vo.setId_catch(catchVO.getId());
            vo.setSampleNo(cs.getSampleNumber());
            vo.setIdSampletype(getRefId(cs.getSampleType()));
            vo.setIdGroup(getRefId(cs.getGroup()));
            vo.setIdConservationtype(getRefId(cs.getConservation()));
            vo.setIdMeasurementTypeTotal(getRefId(cs.getProductType()));
            vo.setSampleTotalWeight(cs.getWeight("kg"));
            vo.setSampleTotalVolume(cs.getVolume());
            vo.setSampleTotalCount(cs.getCount());
            vo.setIdMeasurementTypeSampled(getRefId(cs.getSampleProductType()));
            vo.setIdLengthType(getRefId(cs.getLengthMeasurement()));
            vo.setSampledWeight(cs.getLengthSampleWeight("kg"));
            vo.setSampledVolume(cs.getLengthSampleVolume());
            vo.setSampledCount(cs.getLengthSampleCount());
            vo.setInumber(cs.getSpecimenSampleCount());
            vo.setRaisingFactor(cs.getRaisingFactor());
            vo.setIdUdpOtSkj(getRefId(cs.getAgingStructure()));
            vo.setIdParasite(getRefId(cs.getParasite()));
            vo.setIdStomach(getRefId(cs.getStomach()));
            vo.setIdUdplistGeneticsSPD(getRefId(cs.getGenetics()));
            vo.setIdNonBiological(getRefId(cs.getForeignObject()));
            vo.setComment(cs.getComment());
            sl.add(vo);
        }
        return sl;
    }

    @Override
    public List<IndividualVO> getIndividualsBySample(SampleVO sampleVO) {
        ICatchSampleBO samp = (ICatchSampleBO) idBOMap.get(sampleVO.getId());
        List<IIndividualBO> indl = samp.getIndividuals();
        List<IndividualVO> il = new ArrayList<>();
        for (IIndividualBO i : indl) {
            Double len = getLengthForSPDExport(i);
            IndividualVO vo = new IndividualVO();
            vo.setId(i.getAdress());
            idBOMap.put(vo.getId(), i);
            vo.setId_sample(sampleVO.getId());
            vo.setIndividualNo(i.getSpecimenNo());
            vo.setWeight(i.getWeight("kg"));
            vo.setVolume(i.getVolume());
            vo.setLength(len);
            vo.setIdSex(getRefId(i.getSex()));
            vo.setIdStage(getRefId(i.getStage()));
            vo.setIdDigestDeg(getRefId(i.getDigestion()));
            vo.setIdFat(getRefId(i.getFat()));
            vo.setIdLiver(getRefId(i.getLiver()));
            vo.setGonadWeight(i.getGonadWeight("kg"));
            vo.setLiverWeight(i.getLiverWeight("kg"));
            vo.setStomachWeight(i.getStomachWeight("kg"));
            vo.setVertebrae(i.getVertebrae());
            vo.setIdLengthType(getRefId(getLengthUnitForSPDExport(i)));
            vo.setIdMeasurementType(getRefId(i.getProductType()));
            vo.setIdStomachFill(getRefId(i.getStomachFillField()));
            vo.setIdStomachFill2(getRefId(i.getStomachFillLab()));
            vo.setIdLiverParasite(getRefId(i.getLiverParasite()));
            vo.setComment(i.getComment());

            il.add(vo);
        }
        return il;
    }

    @Override
    public List<PreyVO> getPreysByIndividual(IndividualVO individualVO) {
        IIndividualBO indli = (IIndividualBO) idBOMap.get(individualVO.getId());
        ICatchSampleBO sampli = indli.getCatchSample();
        List<IPreyBO> preyl = sampli.getPreys();
        List<PreyVO> pl = new ArrayList<>();
        for (IPreyBO p : preyl) {
            IIndividualBO f = p.getIndividual();
            if (f != null && f.equals(indli)) {
                PreyVO vo = new PreyVO();
                vo.setId(p.getAdress());
                idBOMap.put(vo.getId(), p);
                vo.setId_individual(individualVO.getId());
                TaxaVO tvo = getTaxa(p.getSpecies());
                vo.setIdTaxa(tvo != null ? tvo.getId() : null);
                vo.setPartNo(p.getPartno());
                vo.setTotalCount(p.getTotalCount());
                vo.setTotalWeight(p.getTotalWeight("kg"));
                vo.setIdWeightUnit(getRefId(p.getWeightResolution()));
                vo.setIdLengthType(getRefId(p.getLengthmeasurement()));
                vo.setIdDigestDeg(getRefId(p.getDigestion()));
                vo.setIdInterval(getRefId(p.getInterval()));
                vo.setIdDevStage(getRefId(p.getDevstage()));
                pl.add(vo);
            }
        }
        return pl;
    }

    @Override
    public List<PreyLengthVO> getPreyLengthsByPrey(PreyVO preyVO) {
        // Reads the prey registered by getPreysByIndividual. Lengths are in metres, and each row
        // is registered under its address.
        IPreyBO pr = (IPreyBO) idBOMap.get(preyVO.getId());
        List<IPreyLengthBO> preyll = pr.getPreyLengths();
        List<PreyLengthVO> pll = new ArrayList<>();

        for (IPreyLengthBO pl : preyll) {
            PreyLengthVO vo = new PreyLengthVO();
            vo.setId(pl.getAdress());
            idBOMap.put(vo.getId(), pl);
            vo.setId_prey(preyVO.getId());
            vo.setLength(pl.getLength("m"));
            vo.setCount(pl.getCount());
            pll.add(vo);
        }
        return pll;
    }

    @Override
    public List<PreyDevStageVO> getPreyDevStagesByPrey(PreyVO preyVO) {
        // Reads the prey registered by getPreysByIndividual and returns one entry for each stored
        // development stage.
        IPreyBO pr = (IPreyBO) idBOMap.get(preyVO.getId());
        List<IPreyCopepodeDevStageBO> prcopdl = pr.getPreyCopepodeDevStages();
        List<PreyDevStageVO> pdl = new ArrayList<>();

        for (IPreyCopepodeDevStageBO cp : prcopdl) {
            PreyDevStageVO vo = new PreyDevStageVO();
            vo.setId(cp.getAdress());
            idBOMap.put(vo.getId(), cp);
            vo.setId_prey(preyVO.getId());
            vo.setIdDevStage(getRefId(cp.getCopepodeDevStage()));
            vo.setCount(cp.getCount());
            pdl.add(vo);

        }
        return pdl;
    }

    @Override
    public List<AgeDeterminationVO> getAgeDeterminationsByIndividual(IndividualVO individualVO) {
        IIndividualBO ind = (IIndividualBO) idBOMap.get(individualVO.getId());
        List<AgeDeterminationVO> agedl = new ArrayList<>();
        if (ind.hasAgeDetermination()) {
            AgeDeterminationVO vo = new AgeDeterminationVO();
            vo.setId_individual(individualVO.getId());
            vo.setAge(ind.getAge());
            vo.setSpawningAge(ind.getSpawningAge());
            vo.setSpawningZones(ind.getSpawningZones());
            vo.setIdReadability(getRefId(ind.getReadability()));
            vo.setIdType(getRefId(ind.getOtolithType()));
            vo.setIdOtolithEdge(getRefId(ind.getOtolithEdge()));
            vo.setIdOtolithCentre(getRefId(ind.getOtolithCentre()));
            vo.setCalibration(ind.getCalibration());
            vo.setGrowthZone1(ind.getGrowthZone(1));
            vo.setGrowthZone2(ind.getGrowthZone(2));
            vo.setGrowthZone3(ind.getGrowthZone(3));
            vo.setGrowthZone4(ind.getGrowthZone(4));
            vo.setGrowthZone5(ind.getGrowthZone(5));
            vo.setGrowthZone6(ind.getGrowthZone(6));
            vo.setGrowthZone7(ind.getGrowthZone(7));
            vo.setGrowthZone8(ind.getGrowthZone(8));
            vo.setGrowthZone9(ind.getGrowthZone(9));
            vo.setGrowthZonesTotal(ind.getGrowthZonesTotal());
            agedl.add(vo);

        }
        return agedl;
    }

    @Override
    public List<MarkingVO> getMarkingsByIndividual(IndividualVO individualVO) {
        IIndividualBO ind = (IIndividualBO) idBOMap.get(individualVO.getId());
        List<MarkingVO> marl = new ArrayList<>();

        if (ind.hasTag()) {
            MarkingVO vo = new MarkingVO();
            vo.setId_individual(individualVO.getId());
            vo.setMarkNumber(ind.getTagNo());
            marl.add(vo);

        }
        return marl;
    }

    /**
     * Lists every item of the table, reusing registered value objects. New ones get the item's
     * code as name and the fixed 1900–3000 validity, and are registered in both id maps.
     */
    private List<UdpListelementVO> getUDPListElements(String tableName) {
        List<UdpListelementVO> list = new ArrayList<>();
        List<IRefBO> items = mission.getRefSys().getTableItems(tableName);
        for (IRefBO item : items) {
            UdpListelementVO vo = (UdpListelementVO) getVOFromBO(item);
            if (vo == null) {
                vo = new UdpListelementVO();
                vo.setId(item.getAdress());
                vo.setValidfrom(IMRdate.encodeDate(1900, 1, 1));
                vo.setValidto(IMRdate.encodeDate(3000, 1, 1));
                vo.setName(item.getCode());
                idBaseVOMap.put(vo.getId(), vo);
                idBOMap.put(vo.getId(), item);

            }
            list.add(vo);
        }
        return list;
    }

    @Override
    public List<UdpListelementVO> getUDPListElements() {
        List<UdpListelementVO> list = new ArrayList<>();
        Set<String> tableNames = TableLevelItem.levelUdpMap.keySet();
        for (String tableName : tableNames) {
            list.addAll(getUDPListElements(tableName));
        }
        return list;
    }

    @Override
    public List<TaxaVO> getTaxas() {
        List<TaxaVO> list = new ArrayList<>();
        if (specList == null) {
            specList = mission.getRefSys().getAllSpecies();
        }
        for (ISpeciesBO item : specList) {
            TaxaVO vo = createTaxaFromBO(item);
            list.add(vo);
        }
        return list;
    }

    @Override
    public List<UdpValueVO> getUdpValuesByFishStation(FishstationVO fishstationVO) {
        return null;
    }

    @Override
    public PlatformVO getPlatformById(String id) {
        IPlatformBO pli = mission.getRefSys().getPlatformByAdress(id);
        if (pli == null) {
            return null;
        }
        INationBO nli = pli.getNation();
        PlatformVO vo = (PlatformVO) idBaseVOMap.get(id);
        if (vo == null) {
            vo = new PlatformVO();
            vo.setId(id);
            vo.setNationioc(nli != null ? nli.getIoc() : null);
            idBaseVOMap.put(id, vo);
        }
        return vo;
    }

    @Override
    public List<PlatformcodeVO> getPlatformCodesByPlatform(PlatformVO platform, Date d) {
        IPlatformBO li = mission.getRefSys().getPlatformByAdress(platform.getId());
        List<PlatformcodeVO> res = new ArrayList<>();
        Integer codesyslist[] = {1, 4, 76};
        String fields[] = {"callsignal", "iocnodc", "platformname"};
        for (int i = 0; i < 3; i++) {
            PlatformcodeVO vo = new PlatformcodeVO();
            vo.setFirstvaliddate(IMRdate.encodeDate(1900, 1, 1));
            vo.setLastvaliddate(IMRdate.encodeDate(7777, 1, 1));
            vo.setPlatformcodesys(codesyslist[i]);
            String code = li.getPlatformCode(fields[i], d);
            if (code == null) {
                code = li.getPlatformCode(fields[i], null);
            }
            vo.setPlatformcode(code);
            res.add(vo);
        }
        return res;
    }

    @Override
    public Integer getMissionTypeFromMission(MissionVO mission) {
        return Conversion.safeStringtoIntegerNULL(
                ((IMissionBO) idBOMap.get(mission.getId())).getMissionType().getCode());
    }

    @Override
    public String getStockNameByStockId(String stockId) {
        return stockId;
    }

    @Override
    public List<UdpListelementVO> getCopepodeDevStages() {
        return getUDPListElements("copepodedevstage");
    }

    @Override
    public PreyVO checkIfPreyExists(PreyVO askPreyVO) {
        return null;
    }

    @Override
    public void updatePreyVO(PreyVO preyVO) throws SPDStorageException {
    }

    @Override
    public void replaceUdpValuesByGuid(BaseVO baseVO, Collection<UdpValueVO> udpValues) throws Exception {
    }

    @Override
    public boolean useStationPlatformWihtoutCheckingSerialNumbersFirst() {
        return true;
    }

    @Override
    public Integer createSerialNo(Integer stationNo) {
        if (stationNo != null && getSystemArea().getSpecifySerialNo() != null && getSystemArea().getSpecifySerialNo()
                && getSystemArea().getStartSerialNo() != null) {
            return getSystemArea().getStartSerialNo() + stationNo;
        }
        return null;
    }

    @Override
    public void setValueObjectServiceProvider(IValueObjectServiceProvider provider) {
    }

    @Override
    public IValueObjectServiceProvider getValueObjectServiceProvider() {
        return null;
    }

    /**
     * When an individual has no length unit, export falls back to element "3" of the lengthunit
     * table.
     */
    private IRefBO getLengthUnitForSPDExport(IIndividualBO i) {
        if (i.getLengthUnit() == null) {
            return mission.getRefSys().getItemByTableNameAndKey("lengthunit", "3");
        }
        return i.getLengthUnit();
    }

    private Double getLengthForSPDExport(IIndividualBO i) {
        Double len = i.getLength("m");
        if (len == null) {
            return null;
        }
        return len;
    }

    @Override
    public Boolean isVIndividual(IndividualVO vo) {
        IIndividualBO ii = (IIndividualBO) idBOMap.get(vo.getId());
        if (ii != null) {
            return Bio.isVIndividual(ii);
        }
        return false;
    }

    @Override
    public void setErrorMessage(String e) {
        errorMessages.add(e);
    }

    @Override
    public List<Object> getDistinctYearsInFishstations() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Only numeric group codes of 53 or more are checked. Their reference description is read as a
     * list of call signs. For missions with type code 10, the mission platform's call sign must
     * appear inside that text. Example: description "ABCD,EFGH" accepts "EFGH" and warns for "XYZ"
     * or an empty call sign. A mission without a platform is not checked.
     */
    private void checkGroup(ICatchSampleBO cs, String group) {
        if (group != null && !group.isEmpty()) {
            Integer gr = Conversion.safeStringtoIntegerNULL(group);
            if (gr != null && gr >= 53) {
                IRefBO grpBO = cs.getRefSys().getItemByTableNameAndKey("group", group);
                String callSigns = grpBO.getDescription();
                if (callSigns != null && !callSigns.isEmpty()) {
                    Integer mt = Ref.getCodeAsInt(cs.getFishStation().getMission().getMissionType());
                    if (mt != null && mt == 10) {
                        IPlatformBO mPl = cs.getFishStation().getMission().getPlatform();
                        if (mPl == null) {
                            return;
                        }
                        String mclsg = mPl.getCallsignal();
                        if (mclsg == null || mclsg.isEmpty() || !callSigns.contains(mclsg)) {
                            if (importTask != null) {
                                importTask.setTaskState("Kallesignal for Gruppe samsvarer ikke med "
                                        + "kystvaktdata oppdrag fartøy: Stasjon: " + cs.getFishStation().toString()
                                        + " Prøve: " + cs.toString(), true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Warns when the station's year is more than one year after the year the mission platform
     * stops being valid. Example: valid to 2018, so a 2020 station warns and a 2019 station does
     * not. No start date, no platform or no end date means no check.
     */
    private void checkPlatform(IFishStationBO fs) {
        if (fs.getStartDate() == null) {
            return;
        }
        int yr = IMRdate.getYear(fs.getStartDate(), true);
        IPlatformBO mpl = fs.getMission().getPlatform();
        if (mpl == null) {
            return;
        }
        if (mpl.getValidTo() == null) {
            return;
        }
        int myr = IMRdate.getYear(mpl.getValidTo(), true);
        if (myr + 1 < yr && importTask != null) {
            importTask.setTaskState("Fiskestasjon år " + yr
                    + " er mer enn 1 år senere enn " + "gyldighetsår " + myr + "for oppdragsplattform.", true);
        }
    }
}
