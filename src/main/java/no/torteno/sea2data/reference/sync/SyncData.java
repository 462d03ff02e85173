/*
 * Synchronises value objects for one class at a time, either from an archive provider into a work
 * provider, or between the work provider and a serialized file. The constructor opens the object
 * stream the direction needs. syncAllPojosInAllSchemas reads each schema's dbversion from work.
 * For import it replays the file through importSyncFile; otherwise it orders the requested
 * schemas, checks their versions against the archive and calls syncThePojo for each class.
 * syncThePojo compares work and archive rows by id and ukey, then inserts, refreshes or writes
 * objects. The shared parent-id lists, filled while parents are synced, restrict the later
 * UdpValueVO and TranslationVO passes to those parents' children.
 */
package no.torteno.sea2data.reference.sync;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import no.torteno.sea2data.core.io.ZipFile;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.core.vo.ObjectVO;
import no.torteno.sea2data.core.vo.SharedBaseVO;
import no.torteno.sea2data.core.vo.TranslationVO;
import no.torteno.sea2data.core.vo.UdpValueVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.ISyncData;
import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;
import no.torteno.sea2data.reference.db.SchemaLoader;
import no.torteno.sea2data.reference.db.SyncDataException;
import no.torteno.sea2data.reference.db.SyncDirection;
import no.torteno.sea2data.reference.db.SyncListener;
import no.torteno.sea2data.reference.db.TransferType;
import no.torteno.sea2data.reference.exceptions.SyncException;
import no.torteno.sea2data.reference.vo.VobjectVO;

import org.openide.util.io.NbObjectInputStream;

public class SyncData implements ISyncData {

    /**
     * Source side for archive-to-work sync; its per-schema dbversion must equal work's, and under
     * ownership transfer its originals are turned into copies after download.
     */
    private final IValueObjectServiceProvider archive;
    /**
     * Target of downloads and imports, and the source of exported objects; it also answers the
     * dbversion and property-count queries.
     */
    private final IValueObjectServiceProvider work;
    private final TransferType transferType;
    private final SyncDirection syncDirection;
    /**
     * Listeners are held through weak references, so registering one does not keep it reachable.
     */
    private List<WeakReference<SyncListener>> listeners = new ArrayList<>();
    private File file;
    private TaskBase task;
    private List<String> schemasToSync;
    /**
     * Schema name mapped to the objects to sync; each VobjectVO name is a class name that is
     * constructed reflectively, so its order sets the order in which classes are synced.
     */
    private Map<String, List<VobjectVO>> objectsToSync;
    private String idMission;
    /**
     * Set per class by setObjectHasUdpsOrTranslations and read by the download and file-write
     * steps, which record each handled object's id in the matching parent list while it is TRUE.
     */
    private Boolean objectMayHaveUdpValues;
    private Boolean objectMayHaveTranslations;
    /**
     * Ids of parents whose UdpValueVO rows must follow; syncThePojo turns a non-empty list into an
     * IN clause, and an empty list makes the child pass return at once.
     */
    private List<String> udpValuesParentObjectIds = new ArrayList<>();
    private List<String> translationParentObjectIds = new ArrayList<>();
    /**
     * Only one of the two streams is opened, chosen by the sync direction in the long constructor.
     */
    private NbObjectInputStream objectInputStream = null;
    private ObjectOutputStream objectOutputStream = null;

    /**
     * Leaves file, task and both schema collections null and opens no stream, so it can only serve
     * calls that need none of them.
     */
    public SyncData(IValueObjectServiceProvider archive, IValueObjectServiceProvider work, TransferType transferType, SyncDirection syncDirection) {
        this.archive = archive;
        this.work = work;
        this.transferType = transferType;
        this.syncDirection = syncDirection;
    }

    /**
     * Opens the stream for file directions here, so later sync calls can write to or read from it
     * without checking the direction again.
     */
    public SyncData(IValueObjectServiceProvider archive, IValueObjectServiceProvider work, TransferType transferType, SyncDirection syncDirection,
            File file, TaskBase task, List<String> schemasToSync, Map<String, List<VobjectVO>> objectsToSync,
            String idMission) throws SyncException {
        this.archive = archive;
        this.work = work;
        this.transferType = transferType;
        this.syncDirection = syncDirection;
        this.task = task;
        this.file = file;
        this.schemasToSync = schemasToSync;
        this.objectsToSync = objectsToSync;
        this.idMission = idMission;
        // Export needs a target file; without one the object fails to construct rather than later
        // at the first write.
        if (syncDirection == SyncDirection.EXPORT_FROM_WORK_TO_FILE) {
            if (file == null) {
                throw new SyncException("Trying to export to file without a valid file name");
            }
            try {
                // For a name ending in "zip" the stream goes to that name without its last four
                // characters, which the zip step at the end of the export packs into the chosen file.
                if (file.getName().endsWith("zip")) {
                    this.file = new File(file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 4));
                }
                // This stream stays open across every class of the export and is only flushed,
                // closed and zipped at the end of syncAllPojosInAllSchemas.
                objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(this.file)));
            } catch (IOException ex) {
                throw new SyncException("Unable to create export file " + file.getAbsolutePath(), ex);
            }
        } else {
            objectOutputStream = null;
        }
        if (syncDirection == SyncDirection.IMPORT_FROM_FILE_TO_WORK) {
            if (file != null) {
                try {
                    // A zipped import is unpacked first, and the stream is opened on the name
                    // without its last four characters, e.g. "/tmp/run.zip" is read from
                    // "/tmp/run"; if unZipOk reports false, no input stream is opened.
                    if (file.getName().endsWith("zip")) {
                        ZipFile myZipper = new ZipFile();
                        myZipper.unZip(file.getAbsolutePath());
                        if (myZipper.unZipOk()) {
                            File unzippedFile = new File(file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 4));
                            objectInputStream = new NbObjectInputStream(new FileInputStream(unzippedFile));
                        }
                    } else {
                        objectInputStream = new NbObjectInputStream(new FileInputStream(file));
                    }
                } catch (IOException ex) {
                    throw new SyncException("Unable to open file for import " + file.getAbsolutePath(), ex);
                }
            } else {
                throw new SyncException("Trying to import from file without a valid file name");
            }
        }
    }

    @Override
    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public void addListener(SyncListener syncListener) {
        listeners.add(new WeakReference(syncListener));
    }

    @Override
    public void removeListener(SyncListener syncListener) {
        Iterator<WeakReference<SyncListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<SyncListener> listener = iterator.next();
            if (listener.get() != null && listener.get().equals(syncListener)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void syncAllPojosInAllSchemas() throws SyncDataException, IllegalAccessException, IOException, SyncException {
        // The loader is iterated several times below; ServiceLoader returns its cached providers
        // on later iterations, so each pass sees the same instances.
        ServiceLoader<SchemaLoader> loaders = ServiceLoader.load(SchemaLoader.class);
        List<SchemaLoader> orderedloaders = new ArrayList<>();
        Map<String, String> dbversions = new HashMap<>();
        // Every schema except DEFAULT_SCHEMA contributes its work dbversion; one failing query
        // aborts the whole run.
        for (SchemaLoader loader : loaders) {
            String schemaName = loader.getSchemaName();
            if (!schemaName.equals("DEFAULT_SCHEMA")) {
                String dbVersion;
                try {
                    dbVersion = work.adHocResult("select value as s from " + schemaName + ".dbproperty where name = 'dbversion'");
                    dbversions.put(loader.getSchemaName(), dbVersion);
                } catch (SQLException ex) {
                    throw new SyncException("Unable to get DBversion from schema " + schemaName + " in work database", ex);
                }
            }
        }
        // Import takes a separate path: the header and objects in the file drive it, so the
        // ordering, archive version check and per-class sync below are skipped.
        if (syncDirection == SyncDirection.IMPORT_FROM_FILE_TO_WORK) {
            importSyncFile(dbversions);
            return;
        } else {
            //Write the current dataset parameters on export
            if (syncDirection == SyncDirection.EXPORT_FROM_WORK_TO_FILE) {
                // The header object is written before any value object, because importSyncFile
                // reads the first object as this type and checks its schema versions before
                // reading data.
                SyncDatasetParameters syncDatasetParameters = new SyncDatasetParameters();
                if (transferType == TransferType.OWNERSHIP_OF_ORIGINAL) {
                    syncDatasetParameters.setTransferOwnership(Boolean.TRUE);
                } else {
                    syncDatasetParameters.setTransferOwnership(Boolean.FALSE);
                }
                for (SchemaLoader loader : loaders) {
                    if (!loader.getSchemaName().equals("DEFAULT_SCHEMA")) {
                        String dbVersion;
                        try {
                            dbVersion = work.adHocResult("select value as s from " + loader.getSchemaName() + ".dbproperty where name = 'dbversion'");
                            syncDatasetParameters.setSchemaDbVersion(loader.getSchemaName(), dbVersion);
                        } catch (SQLException ex) {
                            throw new SyncException("Unable to get DBversion from schema " + loader.getSchemaName() + " in work database", ex);
                        }
                    }
                }
                objectOutputStream.writeObject(syncDatasetParameters);
                objectOutputStream.flush();
            }
        }
        // Three passes fix the order: nmdreference first, then nmdmission, then the remaining
        // schemas in loader order; only schemas named in schemasToSync are kept.
        for (SchemaLoader orderingLoader : loaders) {
            if (orderingLoader.getSchemaName().equals("nmdreference") && schemasToSync.contains("nmdreference")) {
                orderedloaders.add(orderingLoader);
            }
        }
        for (SchemaLoader orderingLoader : loaders) {
            if (orderingLoader.getSchemaName().equals("nmdmission") && schemasToSync.contains("nmdmission")) {
                orderedloaders.add(orderingLoader);
            }
        }
        for (SchemaLoader orderingLoader : loaders) {
            if (!orderingLoader.getSchemaName().equals("DEFAULT_SCHEMA") && !orderingLoader.getSchemaName().equals("nmdmission") && !orderingLoader.getSchemaName().equals("nmdreference") && schemasToSync.contains(orderingLoader.getSchemaName())) {
                orderedloaders.add(orderingLoader);
            }
        }
        // Progress total is the sum of pojo counts reported by the loaders, e.g. schemas with 12
        // and 30 pojos give 42 steps.
        int totalNumOperations = 0;
        for (SchemaLoader schemaLoader : orderedloaders) {
            totalNumOperations += schemaLoader.getSchemaPojos().size();
        }
        task.initializeTask(totalNumOperations);
        for (SchemaLoader loader : orderedloaders) {
            String dbVersionArchive = "";
            try {
                // The archive version is read per schema; a mismatch with the work version only
                // reports a message and skips this schema, and the others still sync.
                dbVersionArchive = archive.adHocResult("select value as s from " + loader.getSchemaName() + ".dbproperty where name = 'dbversion'");
            } catch (SQLException ex) {
                throw new SyncException("Unable to get DBversion from schema " + loader.getSchemaName() + " in archive database", ex);
            }
            if (dbversions.get(loader.getSchemaName()) != null && !dbversions.get(loader.getSchemaName()).equals(dbVersionArchive)) {
                task.setTaskState("The version of your database (" + dbversions.get(loader.getSchemaName()) + ") schema for" + loader.getSchemaName() + " doesn't match the version on the archive database " + dbVersionArchive + " and will therefore not be synced.\nPlease contact help@support.example for help on how to  your schema.\n\n", true);
            } else {
                List<Class> schemaPojos = new ArrayList<>();
                List<VobjectVO> schemaPojosVO = objectsToSync.get(loader.getSchemaName());
                for (VobjectVO vo : schemaPojosVO) {
                    schemaPojos.add(ObjectVO.constructObjectByClassName(vo.getName()).getClass());
                }
                if (!schemaPojos.isEmpty()) {
                    // The first class of the schema is used as the parent class for the
                    // schema-wide UDP and translation passes further down.
                    Class parentClass = schemaPojos.get(0);
                    // The parent-id lists start empty for each schema, so ids from an earlier
                    // schema never reach this schema's child passes.
                    udpValuesParentObjectIds.clear();
                    translationParentObjectIds.clear();
                    for (Class pojoClass : schemaPojos) {
                        if (!task.isCancelled()) {
                            task.setTaskState("Syncing data for " + pojoClass.getSimpleName() + "\n", Boolean.TRUE);
                            Object vo = ObjectVO.constructObjectByClassName(pojoClass.getName());
                            // Flags are set before syncPojo, because the download and write steps
                            // consult them to record parent ids while handling this class.
                            setObjectHasUdpsOrTranslations(pojoClass.getName());
                            // StockSynonymVO is not synced
                            if (!vo.getClass().getSimpleName().equals("StockSynonymVO")) {
                                syncPojo((BaseVO) vo, idMission);
                            }
                            // In schemas other than nmdreference and nmdmission, the child rows
                            // follow each class at once, with that class as parent class.
                            if (!loader.getSchemaName().equals("nmdreference") && !loader.getSchemaName().equals("nmdmission")) {
                                // Flags are switched off first, so the child passes do not add
                                // their own ids to the parent lists they are reading from.
                                objectMayHaveUdpValues = Boolean.FALSE;
                                objectMayHaveTranslations = Boolean.FALSE;
                                if (!udpValuesParentObjectIds.isEmpty()) {
                                    vo = ObjectVO.constructObjectByClassName(UdpValueVO.class.getName());
                                    ((SharedBaseVO) vo).setParentClass(pojoClass);
                                    syncPojo((BaseVO) vo, null);
                                    // Cleared after use, so the next class starts with an empty
                                    // parent list.
                                    udpValuesParentObjectIds.clear();
                                }
                                if (!translationParentObjectIds.isEmpty()) {
                                    vo = ObjectVO.constructObjectByClassName(TranslationVO.class.getName());
                                    ((SharedBaseVO) vo).setParentClass(pojoClass);
                                    syncPojo((BaseVO) vo, null);
                                    translationParentObjectIds.clear();
                                }
                            }
                            task.doProgress();
                        } else {
                            task.done();
                            return;
                        }
                    }
                    // For nmdreference and nmdmission, one UDP pass and one translation pass run
                    // after all classes, covering ids collected across the whole schema;
                    // syncThePojo returns early for an empty list.
                    if (loader.getSchemaName().equals("nmdreference") || loader.getSchemaName().equals("nmdmission")) {
                        Object vo = ObjectVO.constructObjectByClassName(UdpValueVO.class.getName());
                        ((SharedBaseVO) vo).setParentClass(parentClass);
                        syncPojo((BaseVO) vo, null);
                        vo = ObjectVO.constructObjectByClassName(TranslationVO.class.getName());
                        ((SharedBaseVO) vo).setParentClass(parentClass);
                        syncPojo((BaseVO) vo, null);
                    }
                }
            }
        }
        task.done();
        // Only an export has an output stream; it is closed, then ZipFile packs the written file,
        // and the unpacked file is deleted.
        if (objectOutputStream != null) {
            objectOutputStream.flush();
            objectOutputStream.close();
            ZipFile myZipper = new ZipFile();
            myZipper.zip(file.getAbsolutePath());
            file.delete();
        }
    }

    private void setObjectHasUdpsOrTranslations(String clazzname) {
        // Two named queries on work count the UDP value properties and the translation properties
        // defined for the class name; a count above zero sets the flag, e.g. 0 gives FALSE and 3
        // gives TRUE.
        Integer numUdpProp = (Integer) work.queryForObject((BaseVO) ObjectVO.constructObjectByClassName("no.torteno.sea2data.reference.vo.VobjectVO"), "countUdpValuePropsVobjectVO", clazzname);
        objectMayHaveUdpValues = Boolean.FALSE;
        if (numUdpProp > 0) {
            objectMayHaveUdpValues = Boolean.TRUE;
        }
        Integer numTranslationProp = (Integer) work.queryForObject((BaseVO) ObjectVO.constructObjectByClassName("no.torteno.sea2data.reference.vo.VobjectVO"), "countTranslationPropsVobjectVO", clazzname);
        objectMayHaveTranslations = Boolean.FALSE;
        if (numTranslationProp > 0) {
            objectMayHaveTranslations = Boolean.TRUE;
        }
    }

    @Override
    public void syncPojo(BaseVO syncPojo, String idMission) throws SyncDataException, IllegalAccessException, IOException, SyncException {
        syncThePojo(syncPojo, idMission);
    }

    /**
     * Builds three id lists for one class: ids to download, ids to refresh, and work ids missing
     * from the archive. It then acts on the first two, and on export writes every work object to
     * the file.
     */
    private void syncThePojo(BaseVO syncPojo, String idMission) throws IllegalAccessException, SyncException {
        List<String> ukeysWithDifferentGuid = new ArrayList<>();
        Map<String, Object> askWorkParamMap = new HashMap<>();
        Map<String, Object> askArchiveParamMap = new HashMap<>();
        List<String> iDsToRefreshFromArchiveToWorkCopy = new ArrayList<>();
        List<String> iDsToDownloadFromArchiveToWorkCopy = new ArrayList<>();
        List<String> iDsToDeleteInWorkDoesnotExistInArchiveAsOriginal = new ArrayList<>();
        Integer archiveSize = 0;
        int offsetWork = 0;
        int limitWork = 50000;
        String missionwhereclause;
        // With a mission id the where clause is just the quoted id, e.g. "'M1'", and the named
        // query supplies the rest. Without a mission id, child passes filter by their parent-id
        // list and return when it is empty.
        if (idMission != null && !idMission.isEmpty()) {
            missionwhereclause = "'" + idMission + "'";
        } else {
            missionwhereclause = "";
            if (syncPojo.getClass().getSimpleName().equals("UdpValueVO")) {
                if (udpValuesParentObjectIds.isEmpty()) {
                    return;
                } else {
                    missionwhereclause = " p.id_guid  in " + whereClauseInList(udpValuesParentObjectIds);
                }
            }
            if (syncPojo.getClass().getSimpleName().equals("TranslationVO")) {
                if (translationParentObjectIds.isEmpty()) {
                    return;
                } else {
                    missionwhereclause = " p.id_guid  in " + whereClauseInList(translationParentObjectIds);
                }
            }
        }
        // Empty offset and limit make the work query return all matching rows in one list.
        askWorkParamMap.put("whereclause", missionwhereclause);
        askWorkParamMap.put("offset", "");
        askWorkParamMap.put("limit", "");

        /* Fetch syncPojos from  work database */
        List<Object> voListWork = work.queryForObjectList(syncPojo, "get" + syncPojo.getClass().getSimpleName() + "ForSync", askWorkParamMap);

        /* Fetch syncPojos from  archive database */
        if (syncDirection == SyncDirection.EXPORT_FROM_WORK_TO_FILE) {
            // Export does no archive comparison: every work object of the class is queued for
            // writing to the file.
            for (Object vo : voListWork) {
                iDsToDownloadFromArchiveToWorkCopy.add(((BaseVO) vo).getId());
            }
        } else {
            Map<String, BaseVO> workMap = voMap(voListWork);
            Map<String, String> workUkeyGuid = voUkeyGuidMap(voListWork);
            Set<String> archiveSet = new HashSet<>();
            int offsetArchive = 0;
            int limitArchive = 50000;
            String originalOrCopy = "";
            // Transfer type filters archive rows: originals only for COPY_OF_ORIGINAL and
            // OWNERSHIP_OF_ORIGINAL, copies only for COPY_OF_COPY, and no filter for COPY_OF_ALL.
            if (transferType == TransferType.COPY_OF_ORIGINAL || transferType == TransferType.OWNERSHIP_OF_ORIGINAL) {
                originalOrCopy = " and p.original = 1";
            } else if (transferType == TransferType.COPY_OF_COPY) {
                originalOrCopy = " and p.original = 0";
            } else if (transferType == TransferType.COPY_OF_ALL) {
                originalOrCopy = "";
            }
            askArchiveParamMap.put("whereclause", missionwhereclause + originalOrCopy);
            askArchiveParamMap.put("offset", offsetArchive);
            askArchiveParamMap.put("limit", limitArchive);
            // Archive rows are read in pages of 50000 until a page comes back empty, e.g. 120000
            // rows give pages at offsets 0, 50000 and 100000 (20000 rows), then an empty page at
            // 150000.
            List<Object> voListArchive = archive.queryForObjectList(syncPojo, "get" + syncPojo.getClass().getSimpleName() + "ForSync", askArchiveParamMap);
            archiveSize = voListArchive.size();
            while (!voListArchive.isEmpty()) {
                Map<String, String> archiveUkeyGuid = voUkeyGuidMap(voListArchive);
                // A ukey held by both databases under different ids is recorded; archive objects
                // with such a ukey are neither downloaded nor refreshed.
                checkForIllegalUkeyGuidCombination(ukeysWithDifferentGuid, workUkeyGuid, archiveUkeyGuid);
                appendToVoIdSet(archiveSet, voListArchive);
                for (Object archiveObject : voListArchive) {
                    BaseVO archiveVO = ((BaseVO) archiveObject);
                    BaseVO workVO = workMap.get(archiveVO.getId());
                    if (workVO != null) {
                        // Refresh happens only when the archive holds the original, work holds a
                        // copy, and last_edited differs by more than 100 ms, e.g. 1000 vs 1050 is
                        // skipped, 1000 vs 1200 is refreshed.
                        if (archiveVO.getOriginal() == 1 && workVO.getOriginal() == 0 && Math.abs(workVO.getLast_edited().getTime() - archiveVO.getLast_edited().getTime()) > 100l) {
                            if (!ukeysWithDifferentGuid.contains(archiveVO.getUkey())) {
                                iDsToRefreshFromArchiveToWorkCopy.add(archiveVO.getId());
                            }
                        }
                    } else {
                        if (!ukeysWithDifferentGuid.contains(archiveVO.getUkey())) {
                            iDsToDownloadFromArchiveToWorkCopy.add(archiveVO.getId());
                        }
                    }
                }

                offsetArchive += limitArchive;
                askArchiveParamMap.put("offset", offsetArchive);
                askArchiveParamMap.put("limit", limitArchive);
                voListArchive = archive.queryForObjectList(syncPojo, "get" + syncPojo.getClass().getSimpleName() + "ForSync", askArchiveParamMap);
                archiveSize += voListArchive.size();
            }
            /* Collect ids of objects in work database not found in archive database. */
            for (Object vo : voListWork) {
                if (!archiveSet.contains(((BaseVO) vo).getId())) {
                    iDsToDeleteInWorkDoesnotExistInArchiveAsOriginal.add(((BaseVO) vo).getId());
                }
            }
        }

        /* Perform download operations from archive database */
        Integer buffersize = 50000;
        // Sub-progress counts one step per downloaded or refreshed object.
        task.initializeSubTask(iDsToDownloadFromArchiveToWorkCopy.size() + iDsToRefreshFromArchiveToWorkCopy.size());
        if (!iDsToDownloadFromArchiveToWorkCopy.isEmpty()) {
            if (syncDirection == SyncDirection.EXPORT_FROM_WORK_TO_FILE) {
                writeWorkObjectsToFile(iDsToDownloadFromArchiveToWorkCopy, syncPojo, false);
            } else {
                // When every archive row is new, and this is neither a mission sync nor a child
                // pass, one query using only the transfer-type filter fetches them all instead of
                // a long id list.
                if (iDsToDownloadFromArchiveToWorkCopy.size() == archiveSize && (idMission == null || idMission.isEmpty()) && !syncPojo.getClass().getSimpleName().equals("UdpValueVO") && !syncPojo.getClass().getSimpleName().equals("TranslationVO")) {
                    String originalOrCopy = "";
                    if (transferType == TransferType.COPY_OF_ORIGINAL || transferType == TransferType.OWNERSHIP_OF_ORIGINAL) {
                        originalOrCopy = " p.original = 1";
                    } else if (transferType == TransferType.COPY_OF_COPY) {
                        originalOrCopy = " p.original = 0";
                    } else if (transferType == TransferType.COPY_OF_ALL) {
                        originalOrCopy = "";
                    }
                    performDownloadFromArchive(originalOrCopy, syncPojo, false);
                } else if (iDsToDownloadFromArchiveToWorkCopy.size() < buffersize) {
                    performDownloadFromArchive(whereClause(iDsToDownloadFromArchiveToWorkCopy), syncPojo, false);
                } else {
                    // Larger lists are split into full batches of 50000 and then the remainder,
                    // e.g. 120000 ids give two batches of 50000 and one of 20000.
                    List<String> iDList = new ArrayList<>();
                    Integer nloops = iDsToDownloadFromArchiveToWorkCopy.size() / buffersize;
                    Integer i = 0;
                    while (i < nloops) {
                        iDList.clear();
                        Integer j = 0;
                        while (j < buffersize) {
                            iDList.add(iDsToDownloadFromArchiveToWorkCopy.get(j + (i * buffersize)));
                            j++;
                        }
                        performDownloadFromArchive(whereClause(iDList), syncPojo, false);
                        i++;
                    }
                    iDList.clear();
                    Integer remainderIndex = (buffersize * nloops);
                    while (remainderIndex < iDsToDownloadFromArchiveToWorkCopy.size()) {
                        iDList.add(iDsToDownloadFromArchiveToWorkCopy.get(remainderIndex));
                        remainderIndex++;
                    }
                    performDownloadFromArchive(whereClause(iDList), syncPojo, false);
                }
            }
        }
        if (!iDsToRefreshFromArchiveToWorkCopy.isEmpty()) {
            // Refreshes use the same batching rule, but large refresh lists are fetched one id at
            // a time by performDownloadFromArchiveLoopingIds.
            if (iDsToRefreshFromArchiveToWorkCopy.size() < buffersize) {
                performDownloadFromArchive(whereClause(iDsToRefreshFromArchiveToWorkCopy), syncPojo, true);
            } else {
                List<String> iDList = new ArrayList<>();
                Integer nloops = iDsToRefreshFromArchiveToWorkCopy.size() / buffersize;
                Integer i = 0;
                while (i < nloops) {
                    iDList.clear();
                    Integer j = 0;
                    while (j < buffersize) {
                        iDList.add(iDsToRefreshFromArchiveToWorkCopy.get(j + (i * buffersize)));
                        j++;
                    }
                    performDownloadFromArchiveLoopingIds(iDList, syncPojo, true);
                    i++;
                }
                iDList.clear();
                Integer remainderIndex = (buffersize * nloops);
                while (remainderIndex < iDsToRefreshFromArchiveToWorkCopy.size()) {
                    iDList.add(iDsToRefreshFromArchiveToWorkCopy.get(remainderIndex));
                    remainderIndex++;
                }
                performDownloadFromArchiveLoopingIds(iDList, syncPojo, true);
            }
        }
    }

    /**
     * Shows at most the first 10 guids, in a read-only 10x40 text area; above 10 a count line
     * comes first, e.g. 25 guids give the count line and 10 ids.
     */
    private JScrollPane scrollMessagePane(String info, List<String> guidlist) {
        String longMessage = "";
        int showGuidListSize = 10;
        if (guidlist.size() > 10) {
            longMessage += "\nThere are" + guidlist.size() + " objects, showing the first 10:\n";
        } else {
            showGuidListSize = guidlist.size();
        }
        for (int i = 0; i < showGuidListSize; i++) {
            longMessage += guidlist.get(i) + "\n";
        }
        JTextArea textArea = new JTextArea(10, 40);
        textArea.setText(longMessage);
        textArea.setEditable(false);
        return new JScrollPane(textArea);
    }

    /**
     * Fetches archive rows matching the where clause, writes them to work in one transaction, and
     * records parent ids for the later child passes while the flags are on.
     */
    private void performDownloadFromArchive(String whereclause, BaseVO syncPojo, boolean update) throws IllegalAccessException {
        Map<String, Object> askmap = new HashMap<>();
        askmap.put("joinclause", "");
        askmap.put("whereclause", whereclause);
        List<Object> voListArchive = archive.queryForObjectList(syncPojo, "get" + syncPojo.getClass().getSimpleName() + "ByWhereClause", askmap);
        Class pojoClassInSchema;
        // Shared value objects such as UDP values and translations open the transaction for their
        // parent class, not for their own class.
        if (syncPojo instanceof SharedBaseVO) {
            pojoClassInSchema = ((SharedBaseVO) syncPojo).getParentClass();
        } else {
            pojoClassInSchema = syncPojo.getClass();
        }
        work.startTransaction(pojoClassInSchema, Boolean.TRUE);
        Integer i = 0;
        while (i < voListArchive.size()) {
            Boolean changedOriginal = Boolean.FALSE;
            BaseVO updateobject = (BaseVO) voListArchive.get(i);
            if (objectMayHaveUdpValues) {
                udpValuesParentObjectIds.add(updateobject.getId());
            }
            if (objectMayHaveTranslations) {
                translationParentObjectIds.add(updateobject.getId());
            }
            // For COPY_OF_ORIGINAL and COPY_OF_ALL, an original arrives in work as a copy; the
            // flag is restored to 1 in memory afterwards, so the fetched list again matches the
            // archive values.
            if (transferType == TransferType.COPY_OF_ORIGINAL && updateobject.getOriginal() == 1 || (transferType == TransferType.COPY_OF_ALL && updateobject.getOriginal() == 1)) {
                updateobject.setOriginal(0);
                changedOriginal = Boolean.TRUE;
            }
            if (update) {
                work.update(updateobject, Boolean.FALSE);
            } else {
                work.insert(updateobject, Boolean.FALSE);
            }
            if (changedOriginal) {
                updateobject.setOriginal(1);
            }
            task.doSubProgress();
            i++;
        }
        work.stopTransaction(pojoClassInSchema, Boolean.TRUE);
/**
 * If transfer ownership set all transferred to copy original in archive
 */
        if (transferType == TransferType.OWNERSHIP_OF_ORIGINAL) {
            archive.startTransaction(pojoClassInSchema, Boolean.TRUE);
            Integer ownerIndex = 0;
            while (ownerIndex < voListArchive.size()) {
                BaseVO updateobject = (BaseVO) voListArchive.get(ownerIndex);
                if (updateobject.getOriginal() == 1) {
                    updateobject.setOriginal(0);
                    archive.update(updateobject, Boolean.FALSE);
                }
                ownerIndex++;
            }
            archive.stopTransaction(pojoClassInSchema, Boolean.TRUE);
        }
    }

    /**
     * Fetches each id with its own query, named "get" plus the class name with "VO" removed (e.g.
     * StationVO gives getStation). Every object is stored in work as a copy whatever the transfer
     * type, and no parent ids are recorded.
     */
    private void performDownloadFromArchiveLoopingIds(List<String> ids, BaseVO syncPojo, boolean update) throws IllegalAccessException {
        List<Object> voListArchive = new ArrayList<>();
        Object askPojo = ObjectVO.constructObjectByClassName(syncPojo.getClass().getName());
        Object vo;
        for (String id : ids) {
            ((BaseVO) askPojo).setId(id);
            vo = archive.queryForObject(syncPojo, "get" + syncPojo.getClass().getSimpleName().replace("VO", ""), askPojo);
            voListArchive.add(vo);
        }
        Class pojoClassInSchema;
        if (syncPojo instanceof SharedBaseVO) {
            pojoClassInSchema = ((SharedBaseVO) syncPojo).getParentClass();
        } else {
            pojoClassInSchema = syncPojo.getClass();
        }
        work.startTransaction(pojoClassInSchema, Boolean.TRUE);
        Integer i = 0;
        while (i < voListArchive.size()) {
            BaseVO updateobject = (BaseVO) voListArchive.get(i);
            updateobject.setOriginal(0);
            if (update) {
                work.update(updateobject, Boolean.FALSE);
            } else {
                work.insert(updateobject, Boolean.FALSE);
            }
            task.doSubProgress();
            i++;
        }
        work.stopTransaction(pojoClassInSchema, Boolean.TRUE);
    }

    /**
     * Reads each id from work and serialises it at once, so the file holds each class's objects
     * consecutively. importSyncFile relies on this, because it writes one batch whenever the class
     * changes.
     */
    private void writeWorkObjectsToFile(List<String> ids, BaseVO syncPojo, boolean update) throws IllegalAccessException, SyncException {
        Object askPojo = ObjectVO.constructObjectByClassName(syncPojo.getClass().getName());
        Object vo;
        List<BaseVO> voList = new ArrayList<>();
        for (String id : ids) {
            ((BaseVO) askPojo).setId(id);
            vo = work.queryForObject(syncPojo, "get" + syncPojo.getClass().getSimpleName().replace("VO", ""), askPojo);
            voList.add((BaseVO) vo);
            if (objectMayHaveUdpValues) {
                udpValuesParentObjectIds.add(id);
            }
            if (objectMayHaveTranslations) {
                translationParentObjectIds.add(id);
            }
            try {
                // Each object is written before any ownership change below, so the file carries
                // the original flag as it was in work.
                objectOutputStream.writeObject(vo);
            } catch (IOException ex) {
                throw new SyncException("Unable to sync data to file " + vo.toString(), ex);
            }
        }
        try {
            objectOutputStream.flush();
        } catch (IOException ex) {
            throw new SyncException("Unable to sync data to file", ex);
        }
        // Under ownership transfer, work's originals that were just exported are turned into
        // copies in one transaction, leaving the file as the holder of the originals.
        if (transferType == TransferType.OWNERSHIP_OF_ORIGINAL) {
            Class pojoClassInSchema;
            if (syncPojo instanceof SharedBaseVO) {
                pojoClassInSchema = ((SharedBaseVO) syncPojo).getParentClass();
            } else {
                pojoClassInSchema = syncPojo.getClass();
            }
            work.startTransaction(pojoClassInSchema, Boolean.TRUE);
            Integer i = 0;
            while (i < voList.size()) {
                BaseVO updateobject = voList.get(i);
                if (updateobject.getOriginal() == 1) {
                    updateobject.setOriginal(0);
                    work.update(updateobject, Boolean.FALSE);
                }
                i++;
            }
            work.stopTransaction(pojoClassInSchema, Boolean.TRUE);
        }
    }

    /**
     * Returns null for an empty list, else " p.id in " plus the quoted list, e.g. [a,b] gives "
     * p.id in  ('a','b') ".
     */
    private String whereClause(List<String> idList) {
        String whereclause = null;
        if (!idList.isEmpty()) {
            whereclause = " p.id in " + whereClauseInList(idList);
        }
        return whereclause;
    }

    /**
     * Quotes each id and joins them with commas inside parentheses, e.g. [a] gives " ('a') " and
     * [a,b,c] gives " ('a','b','c') "; an empty list yields null.
     */
    private String whereClauseInList(List<String> idList) {
        String whereclause = null;
        if (!idList.isEmpty()) {
            whereclause = " (";
            if (idList.size() == 1) {
                whereclause += "'" + idList.get(0) + "') ";
            } else {
                Integer i = 0;
                while (i < idList.size() - 1) {
                    whereclause += "'" + idList.get(i) + "',";
                    i++;
                }
                whereclause += "'" + idList.get(idList.size() - 1) + "') ";
            }
        }
        return whereclause;
    }

    /**
     * Indexes objects by id; with duplicate ids the later object wins.
     */
    private Map<String, BaseVO> voMap(List<Object> voList) {
        Map<String, BaseVO> voMap = new HashMap<>();
        for (Object vo : voList) {
            voMap.put(((BaseVO) vo).getId(), (BaseVO) vo);
        }
        return voMap;
    }

    /**
     * Maps ukey to id, skipping objects without a ukey; with a duplicate ukey the later id wins.
     */
    private Map<String, String> voUkeyGuidMap(List<Object> voList) {
        Map<String, String> voUkeyGuidMap = new HashMap<>();
        for (Object vo : voList) {
            if (((BaseVO) vo).getUkey() != null) {
                voUkeyGuidMap.put(((BaseVO) vo).getUkey(), ((BaseVO) vo).getId());
            }
        }
        return voUkeyGuidMap;
    }

    private void appendToVoIdSet(Set<String> archiveSet, List<Object> voListArchive) {
        for (Object vo : voListArchive) {
            if (!archiveSet.contains(((BaseVO) vo).getId())) {
                archiveSet.add(((BaseVO) vo).getId());
            }
        }
    }

    /**
     * Adds every ukey present in both maps whose work id differs from its archive id; ukeys found
     * on only one side are ignored.
     */
    private void checkForIllegalUkeyGuidCombination(List<String> ukeysWithDifferentGuid, Map<String, String> workUkeyGuid, Map<String, String> archiveUkeyGuid) {
        for (Map.Entry<String, String> entry : archiveUkeyGuid.entrySet()) {
            String ukeyArchive = entry.getKey();
            String idArchive = entry.getValue();
            String idWork = workUkeyGuid.get(ukeyArchive);
            if (idWork != null && !idWork.equals(idArchive)) {
                ukeysWithDifferentGuid.add(ukeyArchive);
            }
        }
    }

    /**
     * Reads the header first and requires its version for each work schema to match exactly,
     * otherwise import stops. It then gathers consecutive objects of one class and writes each
     * batch in one work transaction when the class changes or the file ends.
     */
    private void importSyncFile(Map<String, String> dbversions) throws SyncException {
        Class previousVOClass = null;
        Integer numberOfObjectsForClass = 0;
        SyncDatasetParameters syncDatasetParameters = new SyncDatasetParameters();
        List<BaseVO> voList = new ArrayList<>();
        boolean first = true;
        boolean more = true;
        while (more) {
            try {
                Object obj;
                if (first) {
                    // The header written first on export; its transfer-ownership flag decides
                    // below how every batch is stored.
                    syncDatasetParameters = (SyncDatasetParameters) objectInputStream.readObject();
                    for (Map.Entry<String, String> entry : dbversions.entrySet()) {
                        String schemaname = entry.getKey();
                        String dbversion = entry.getValue();
                        if (!syncDatasetParameters.getSchemaDbVersion(schemaname).equals(dbversion)) {
                            throw new SyncException("Import file dbversion mismatch database dbversion\nFiledbversion: " + syncDatasetParameters.getSchemaDbVersion(schemaname) + "\nDatabase dbversion: " + dbversion);
                        }
                    }
                    first = false;
                } else {
                    try {
                        obj = objectInputStream.readObject();
                    } catch (EOFException ex) {
                        // End of file: no class, so the last batch is written as on a class change
                        obj = null;
                        more = false;
                    }
                    Class currentVOClass = obj == null ? null : obj.getClass();
                    // Only the first data object finds no previous class; adopting its class keeps
                    // it from triggering a flush of the empty batch.
                    if (previousVOClass == null) {
                        previousVOClass = currentVOClass;
                    }
                    // At end of file the current class is null, which differs from the last class
                    // and flushes the final batch, e.g. A, A, B, end writes [A, A] on reaching B
                    // and then [B].
                    if (currentVOClass != previousVOClass) {
                        numberOfObjectsForClass = voList.size();
                        Class pojoClassInSchema;
                        if (voList.get(0) instanceof SharedBaseVO) {
                            pojoClassInSchema = ((SharedBaseVO) voList.get(0)).getParentClass();
                        } else {
                            pojoClassInSchema = previousVOClass;
                        }
                        work.startTransaction(pojoClassInSchema, true);
                        for (BaseVO baseVO : voList) {
                            try {
                                // With ownership transfer, each object goes through
                                // ISP.updateOrInsert unchanged, so originals stay originals in
                                // work.
                                if (syncDatasetParameters.getTransferOwnership()) {
                                    ISP.updateOrInsert(baseVO);
                                } else {
                                    // A copy is stored as a copy: inserted where missing, and
                                    // refreshing a stored copy but never an original
                                    BaseVO stored = ISP.queryById(work, baseVO);
                                    baseVO.setOriginal(0);
                                    if (stored == null) {
                                        work.insert(baseVO, false);
                                    } else if (stored.getOriginal() == 0) {
                                        work.update(baseVO, false);
                                    }
                                }
                            } catch (IllegalAccessException ex) {
                                throw new SyncException("Unable to insert/update data of type " + pojoClassInSchema.getSimpleName(), ex);
                            }
                        }
                        work.stopTransaction(pojoClassInSchema, true);
                        voList.clear();
                        // The object that changed the class starts the next batch.
                        voList.add((BaseVO) obj);
                        previousVOClass = currentVOClass;
                    } else if (currentVOClass == previousVOClass) {
                        voList.add((BaseVO) obj);
                        numberOfObjectsForClass++;
                    }
                }
            } catch (IOException ex) {
                throw new SyncException("Unable to read data from file", ex);
            } catch (ClassNotFoundException ex) {
                throw new SyncException("ClassNotFound during import", ex);
            }
        }
    }
}
