/*
 * Manages the missions of the biotic area over four data sources, together with the session state
 * that chooses among them. The data source type, set through setDataSourceType, the logon dialog
 * or loadConfig, decides three things: where getMissions reads from, which level item
 * internalCreateLevelItem builds for a new mission, and whether save also writes files. logon
 * records the hosts and user credentials; for DATABASE it also registers one connection per schema
 * and checks the person's roles. The workspace holds every mission in STANDALONE, and in the other
 * sources only those whose keys are listed in missionsStr. loadConfig and saveConfig keep the
 * settings and the sub-level configuration as attributes of one XML element.
 */
package no.torteno.sea2data.system.nmdbio.systemarea;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.core.db.DBConnection;
import no.torteno.sea2data.core.util.IMRXML;
import no.torteno.sea2data.guibase.entryframework.EntryFrameworkException;
import no.torteno.sea2data.guibase.entryframework.EntryFrameworkHelper;
import no.torteno.sea2data.guibase.entryframework.IEntryFramework;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemSaveNotify;
import no.torteno.sea2data.guibase.entryframework.SystemArea;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.mission.vo.MissionLogVO;
import no.torteno.sea2data.mission.vo.MissionVO;
import no.torteno.sea2data.reference.db.DBConnectionManager;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.vo.PersonVO;
import no.torteno.sea2data.reference.vo.PersonroleVO;
import no.torteno.sea2data.system.api.APIBioticManager;
import no.torteno.sea2data.system.nmdbio.dlg.LogonDlg;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.levelitem.MissionLevelItem;
import no.torteno.sea2data.system.nmdbio.levelitem.StandAloneMissionLevelItem;
import no.torteno.sea2data.system.nmdbio.levelitem.api.APIMissionLevelItem;
import no.torteno.sea2data.system.nmdbio.mode.NMDBIODisplayMode;
import no.torteno.sea2data.system.nmdbio.mode.NMDBIODisplayModes;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;

import org.dom4j.Element;
import org.openide.util.Exceptions;

/**
 * The biotic system area: missions with fish stations, catch samples, individuals and prey.
 * Missions are read from and written to the data source chosen at logon: mission XML files in a
 * folder (STANDALONE), the biotic database (DATABASE), the biotic API (API) or memory only.
 */
public class NMDBIOSystemArea extends SystemArea {

    public static final String NMDBIO = "NMD-BIO";
    public static final String NMDBIO_VERSION = "1.4";
    /**
     * The sub-levels written to the mission file; the mission log goes to its own file.
     */
    private static final String MISSION_FILE_LEVELS = "fishstation,catchsample,individual,agedetermination,tag,prey,preylength,copepodedevstage";

    /**
     * Defaults to STANDALONE; a change made through setDataSourceType clears cached items.
     */
    private NBSADataSourceType dataSourceType = NBSADataSourceType.STANDALONE;
    private String missionFolder = null;
    private String posRefPath = null;
    /**
     * Connection settings; logon stores an empty string in place of any null it is given.
     */
    private String dbHost = "";
    private String dbName = "nmdbiotic";
    private String apiHost = "";
    private String user = "";
    private String password = "";
    /**
     * A DATABASE session opened as reader cannot edit; see canEdit.
     */
    private Boolean asReader = true;
    /**
     * Set by logon; while it is false, activate shows the logon dialog again.
     */
    private boolean loggedOn = false;
    /**
     * Built on first use by getApiMgr.
     */
    private APIBioticManager apiMgr = null;
    // Workspace filters, comma separated
    private String missionsStr = "";
    private String missiontypesStr = "";
    private String yearsStr = "";
    private String platformsStr = "";
    // Import settings
    private Integer currentImportType = 0;
    private Boolean specifySerialNo = false;
    private Integer startSerialNo = null;
    private Boolean sumUpLengtSampleWeightOnImport = false;

    public NMDBIOSystemArea(IEntryFramework ef) {
        super(ef, NMDBIO_VERSION);
    }

    /**
     * Sets up the framework with the given data source and returns the mission with the given
     * code, or null.
     */
    public static LevelItem getMission(IEntryFramework ef, String host, String user, String password, String missionCode, NBSADataSourceType dataSourceType) {
        // init(false) must run first, so that the system area exists in the framework before it is
        // looked up; the cast relies on NMDBIO naming an NMDBIOSystemArea.
        ef.init(false);
        NMDBIOSystemArea sa = (NMDBIOSystemArea) ef.getSystemAreaByName(NMDBIO);
        sa.setDataSourceType(dataSourceType);
        if (host != null) {
            // The one host is passed as both the database host and the API host, so it serves
            // whichever source type is set. With a null host logon is skipped, and the lookup uses
            // whatever connection state the area already has.
            sa.logon(host, host, user, password);
        }
        // Looks in the workspace first, then in the whole data source.
        IMissionBO m = sa.getMissionByCode(missionCode);
        return m != null ? ((MissionLBO) m).getItem() : null;
    }

    public NBSADataSourceType getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(NBSADataSourceType dataSourceType) {
        // dataSourceType must not be null, because equals is called on it. Only a real change
        // clears the cache, so setting the same type again keeps the loaded items.
        if (!dataSourceType.equals(this.dataSourceType)) {
            this.dataSourceType = dataSourceType;
            resetCache();
        }
    }

    public boolean isStandAlone() {
        return NBSADataSourceType.STANDALONE.equals(dataSourceType);
    }

    public boolean isDatabase() {
        return NBSADataSourceType.DATABASE.equals(dataSourceType);
    }

    public boolean isMemory() {
        return NBSADataSourceType.MEMORY.equals(dataSourceType);
    }

    public boolean isAPI() {
        return NBSADataSourceType.API.equals(dataSourceType);
    }

    /**
     * Folder of the standalone mission files, by default ~/workspace/missions.
     */
    public String getMissionFolder() {
        if (missionFolder == null || missionFolder.isEmpty()) {
            return EntryFrameworkHelper.getWorkspaceFolder("missions");
        }
        return missionFolder;
    }

    /**
     * Folder of the pos/ref log files, by default ~/workspace/posref.
     */
    public String getPosRefPath() {
        if (posRefPath == null || posRefPath.isEmpty()) {
            return EntryFrameworkHelper.getWorkspaceFolder("posref");
        }
        return posRefPath;
    }

    public APIBioticManager getApiMgr() {
        // The manager is built once and takes the apiHost known at that moment; a later logon in
        // API mode sets the host again.
        if (apiMgr == null) {
            apiMgr = new APIBioticManager(false);
            // An empty apiHost leaves the manager's host untouched.
            if (!apiHost.isEmpty()) {
                apiMgr.setHost(apiHost);
            }
        }
        return apiMgr;
    }

    /**
     * Connects to the data source: the biotic database schemas on dbHost, or the API on apiHost.
     * In the database the user logs on with all the roles of his person row; false when the user
     * name or password is wrong.
     */
    public boolean logon(String dbHost, String apiHost, String user, String password) {
        // The inputs are stored first, with null replaced by an empty string, so saveConfig and
        // the logon dialog see the last values even when the logon fails.
        this.dbHost = dbHost != null ? dbHost : "";
        this.apiHost = apiHost != null ? apiHost : "";
        this.user = user != null ? user : "";
        this.password = password != null ? password : "";
        if (isDatabase()) {
            DBConnectionManager dbm = (DBConnectionManager) DBConnectionManager.getWorkInstance();
            // Earlier connections are dropped before new ones are registered, so a second logon
            // does not add to the connections of the first.
            dbm.removeAllDBConnections();
            // The HashSet removes duplicate schema names, because several VO classes can map to
            // the same schema; each schema gets one connection.
            for (String schema : new HashSet<>(DBConnectionManager.getVOClasses(true).values())) {
                dbm.registerDBConnection(new DBConnection(this.dbHost, dbName, schema, this.user, this.password));
            }
            PersonVO p = new PersonVO();
            p.setUsername(this.user);
            // setPwd hashes the clear text with SHA-256, so the person probe carries the hash and
            // not the clear text.
            p.setPwd(this.password);
            List<PersonroleVO> roles = dbm.logon(p);
            // A null role list counts as a failed logon; loggedOn is cleared, and the connections
            // registered above stay in place.
            if (roles == null) {
                loggedOn = false;
                return false;
            }
            try {
                dbm.setLogonRoles(roles);
            } catch (IllegalAccessException ex) {
                // An IllegalAccessException from setting the roles is rethrown unchecked, so in
                // that case logon throws rather than returning false.
                throw new RuntimeException(ex.getMessage(), ex);
            }
        } else if (isAPI()) {
            // In API mode only the host is set and no credentials are checked, so logon returns
            // true.
            getApiMgr().setHost(this.apiHost);
        }
        // STANDALONE and MEMORY need no connection and reach this line directly, so logon succeeds
        // for them.
        loggedOn = true;
        // Clears cached items so missions are read again from the source just connected.
        resetCache();
        return true;
    }

    /**
     * Asks for the data source and logon (LogonDlg) the first time the area is activated.
     */
    @Override
    public void activate() {
        // The dialog is shown only when the area is not logged on, the source is not MEMORY and a
        // display is available; headless runs activate without a logon.
        if (!loggedOn && !isMemory() && !GraphicsEnvironment.isHeadless()) {
            LogonDlg dlg = new LogonDlg(dbHost, apiHost, user, password, asReader, dataSourceType);
            dlg.setVisible(true);
            if (dlg.okClicked) {
                asReader = dlg.getReader();
                // The source type is set before logon, because logon branches on isDatabase and
                // isAPI.
                setDataSourceType(dlg.getDataSourceType());
                if (!logon(dlg.getDBHost(), dlg.getAPIHost(), dlg.getUsername(), dlg.getPassword())) {
                    // A failed logon only shows a message: activation still goes ahead with
                    // loggedOn false, so the dialog is shown again next time.
                    JOptionPane.showMessageDialog(null, "Feil brukernavn eller passord.", "Koble til...", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        super.activate();
    }

    @Override
    public boolean canEdit() {
        // Only a DATABASE session opened as reader is read-only; every other source, API included,
        // can edit.
        return !(isDatabase() && asReader);
    }

    @Override
    protected List<LevelItem> getInternalLevelItemsAtSubLevel(String levelName) {
        // Levels other than mission are handled by the framework default.
        if (!levelName.equals("mission")) {
            return super.getInternalLevelItemsAtSubLevel(levelName);
        }
        List<LevelItem> res = new ArrayList<>();
        List<String> keys = getMissionKeys();
        for (LevelItem li : getMissions()) {
            // The database and API hold all missions; the workspace has the ones in missionsStr
            if (isStandAlone() || keys.contains(li.getKey())) {
                res.add(li);
            }
        }
        return res;
    }

    private List<String> getMissionKeys() {
        List<String> res = new ArrayList<>();
        // Entries are trimmed and blanks are dropped, so " A , ,B" gives [A, B]. An empty
        // missionsStr gives an empty list, which leaves the workspace empty in every source except
        // STANDALONE.
        for (String s : missionsStr.split(",")) {
            if (!s.trim().isEmpty()) {
                res.add(s.trim());
            }
        }
        return res;
    }

    /**
     * All missions of the data source, not only those of the workspace.
     */
    List<LevelItem> getMissions() {
        List<LevelItem> res = new ArrayList<>();
        // MEMORY reads nothing here: it falls to the default branch and returns an empty list.
        switch (dataSourceType) {
            case STANDALONE: {
                // save writes each mission log to its own -log.xml file next to the mission file,
                // so those files are excluded here: 4-2020-1-1.xml is listed, 4-2020-1-1-log.xml
                // is not.
                File[] files = new File(getMissionFolder()).listFiles((dir, name) -> name.endsWith(".xml") && !name.endsWith("-log.xml"));
                // listFiles returns null when the folder is missing or cannot be read; that case
                // gives an empty list.
                if (files != null) {
                    // Sorting by path keeps the order of missions the same from one call to the
                    // next.
                    Arrays.sort(files);
                    for (File f : files) {
                        StandAloneMissionLevelItem li = new StandAloneMissionLevelItem(this, getSubLevel("mission"), false);
                        // Only the mission element is read here; stations are read on first use
                        li.readXML(f.getPath(), true);
                        res.add(li);
                    }
                }
                break;
            }
            case DATABASE: {
                // Every mission row is read and wrapped as one level item per MissionVO; the
                // workspace filter is applied afterwards in getInternalLevelItemsAtSubLevel.
                List<MissionVO> vos = ISP.queryAll(MissionVO.class);
                for (MissionVO vo : vos) {
                    res.add(getMissionlevelItem(vo));
                }
                break;
            }
            case API:
                res.addAll(getApiMgr().getMissionsByAPI(this));
                break;
            default:
                break;
        }
        return res;
    }

    public List<LevelItem> getWorkspaceMissions() {
        return getLevelItemsAtSubLevel("mission");
    }

    /**
     * The mission with the given key ("missiontype-year-platform-missionnumber"), from the
     * workspace or else from the data source; null when there is none.
     */
    public IMissionBO getMissionByCode(String code) {
        // A mission already in the workspace is returned as its existing item; only on a miss is
        // the whole data source read.
        LevelItem li = lookupLevelItemByKey(getWorkspaceMissions(), code);
        if (li == null) {
            li = lookupLevelItemByKey(getMissions(), code);
        }
        // The item is wrapped in a MissionLBO and passed through LBOUtils.check before it is
        // returned.
        return li != null ? LBOUtils.check(new MissionLBO(li)) : null;
    }

    public LevelItem getMissionlevelItem(MissionVO mvo) {
        return new MissionLevelItem(this, getSubLevel("mission"), mvo, ISP.pojoClassExists(MissionLogVO.class));
    }

    @Override
    protected LevelItem internalCreateLevelItem(String levelName) {
        if (levelName.equals("mission")) {
            // The type of a new mission item follows the data source; MEMORY and every other level
            // use the framework default.
            switch (dataSourceType) {
                case STANDALONE:
                    return new StandAloneMissionLevelItem(this, getSubLevel(levelName), true);
                case API:
                    return new APIMissionLevelItem(this, getSubLevel(levelName));
                case DATABASE: {
                    MissionVO vo = new MissionVO();
                    vo.init();
                    return getMissionlevelItem(vo);
                }
                default:
                    break;
            }
        }
        return super.internalCreateLevelItem(levelName);
    }

    @Override
    public void insertLevelItemInWorkspace(String subLevel, LevelItem item, boolean checkDuplicate) {
        insertLevelItem(subLevel, item, checkDuplicate, true);
    }

    /**
     * STANDALONE writes each changed mission to <missionFolder>/<key>.xml and its log to
     * <key>-log.xml; DATABASE and API save through their level items; MEMORY keeps nothing.
     */
    @Override
    public void save(LevelItemSaveNotify notify) {
        // MEMORY saves nothing, not even through the framework.
        if (isMemory()) {
            return;
        }
        // The set of changed missions is taken before super.save runs, so it reflects the state
        // the save started from.
        List<LevelItem> changed = new ArrayList<>();
        for (LevelItem m : getWorkspaceMissions()) {
            if (m.getIsdirty() || m.isSubDirty()) {
                changed.add(m);
            }
        }
        super.save(notify);
        // For DATABASE and API, super.save is the whole save; only STANDALONE goes on to write
        // files.
        if (!isStandAlone()) {
            return;
        }
        // The framework stays silent while missions are re-read and written; the previous setting
        // is restored in finally even when a write fails.
        boolean oldSilent = getEf().isSilent();
        getEf().setSilent(true);
        try {
            for (LevelItem m : changed) {
                // Opening a file for writing empties it, so what the mission holds is read first
                ((StandAloneMissionLevelItem) m).readMission();
                ((StandAloneMissionLevelItem) m).readLog();
                // For example, a mission with key 4-2020-1172-3 in folder /data goes to
                // /data/4-2020-1172-3.xml, and its log to /data/4-2020-1172-3-log.xml, a name that
                // getMissions skips.
                String base = getMissionFolder() + "/" + m.getKey();
                // Only the levels in MISSION_FILE_LEVELS go into the mission file, which keeps the
                // log out of it.
                EntryFrameworkHelper.writeXml(m, new File(base + ".xml"), MISSION_FILE_LEVELS, false, null);
                if (m.getSubLevel("missionlog") != null) {
                    EntryFrameworkHelper.writeXml(m, new File(base + "-log.xml"), "missionlog", false, null);
                }
            }
        } catch (java.io.FileNotFoundException | EntryFrameworkException ex) {
            // A failed write ends the loop, so the missions after the failing one are not written.
            throw new RuntimeException(ex.getMessage(), ex);
        } finally {
            getEf().setSilent(oldSilent);
        }
    }

    @Override
    public void postLogistic(String address, String action, String code, String oldVal, String newVal, String note) {
        // Uses the current time and adds the entry without making the framework silent.
        postLogistic(address, action, code, oldVal, newVal, note, new Date(), false);
    }

    /**
     * Adds a missionlog entry to the mission the address belongs to. Silent entries are added
     * with the framework silent.
     */
    @Override
    public void postLogistic(String address, String action, String code, String oldVal, String newVal,
            String note, Date date, Boolean silent) {
        LevelItem mission = getEf().getLevelItemByAdress(address);
        // Climbs the parent providers from the addressed item up to its mission; a parent that is
        // not a LevelItem ends the walk with null.
        while (mission != null && !mission.getLevel().getLevelName().equals("mission")) {
            mission = mission.getParentProvider() instanceof LevelItem ? (LevelItem) mission.getParentProvider() : null;
        }
        // Addresses outside any mission, and missions without a missionlog sub-level, are not
        // logged.
        if (mission == null || mission.getSubLevel("missionlog") == null) {
            return;
        }
        boolean oldSilent = getEf().isSilent();
        // silent must not be null, because it is unboxed here.
        if (silent) {
            getEf().setSilent(true);
        }
        try {
            LevelItem log = mission.insertLevelItem("missionlog");
            log.setValue("timestamp", date);
            log.setValue("action", action);
            log.setValue("address", address);
            log.setValue("code", code);
            log.setValue("oldvalue", oldVal);
            log.setValue("newvalue", newVal);
            log.setValue("note", note);
            log.setValue("user", System.getProperty("user.name"));
            log.setValue("host", getHostName());
            log.setValue("application", "Sea2Data");
            log.setValue("version", getVersion());
        } finally {
            // The old silent setting is restored whether or not it was changed.
            getEf().setSilent(oldSilent);
        }
    }

    private static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
            // When the local host cannot be resolved the result is null, and that null is stored
            // as the log entry's host.
            return null;
        }
    }

    @Override
    public void exportToXML(String directory) {
        for (LevelItem m : getWorkspaceMissions()) {
            try {
                // Unlike save, no level list is passed here; a mission that fails is only
                // reported, so the remaining missions are still exported.
                EntryFrameworkHelper.writeXml(m, new File(directory + "/" + m.getKey() + ".xml"), null, false, null);
            } catch (java.io.FileNotFoundException | EntryFrameworkException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void loadConfig(Element elm) {
        // A missing attribute keeps the current type, while an unknown name makes valueOf throw.
        // The field is set directly, not through setDataSourceType, and the cache is cleared once
        // at the end.
        String ds = IMRXML.safeAttr(elm, "datasource", dataSourceType.name());
        dataSourceType = NBSADataSourceType.valueOf(ds);
        missionFolder = IMRXML.safeAttr(elm, "missionfolder", missionFolder);
        posRefPath = IMRXML.safeAttr(elm, "posrefpath", posRefPath);
        dbHost = IMRXML.safeAttr(elm, "dbhost", dbHost);
        dbName = IMRXML.safeAttr(elm, "dbname", dbName);
        apiHost = IMRXML.safeAttr(elm, "apihost", apiHost);
        // The password is not read from the configuration, and saveConfig does not write it, so it
        // must be entered again at logon.
        user = IMRXML.safeAttr(elm, "user", user);
        asReader = Boolean.valueOf(IMRXML.safeAttr(elm, "reader", asReader.toString()));
        missionsStr = IMRXML.safeAttr(elm, "missions", missionsStr);
        missiontypesStr = IMRXML.safeAttr(elm, "missiontypes", missiontypesStr);
        yearsStr = IMRXML.safeAttr(elm, "years", yearsStr);
        platformsStr = IMRXML.safeAttr(elm, "platforms", platformsStr);
        currentImportType = Conversion.safeStringtoIntegerNULL(IMRXML.safeAttr(elm, "importtype", String.valueOf(currentImportType)));
        specifySerialNo = Boolean.valueOf(IMRXML.safeAttr(elm, "specifyserialno", specifySerialNo.toString()));
        startSerialNo = Conversion.safeStringtoIntegerNULL(IMRXML.safeAttr(elm, "startserialno", startSerialNo != null ? startSerialNo.toString() : ""));
        sumUpLengtSampleWeightOnImport = Boolean.valueOf(IMRXML.safeAttr(elm, "sumuplengthsampleweight", sumUpLengtSampleWeightOnImport.toString()));
        // The display mode is looked up by name; a missing attribute looks up the empty name.
        NMDBIODisplayMode mode = NMDBIODisplayModes.getInstance().modeByName(IMRXML.safeAttr(elm, "displaymode", ""));
        setDisplayMode(mode);
        for (Object o : elm.elements("level")) {
            Element lElm = (Element) o;
            // Level elements whose name matches no sub-level are skipped.
            if (getSubLevel(lElm.attributeValue("name")) != null) {
                getSubLevel(lElm.attributeValue("name")).loadConfig(lElm);
            }
        }
        // Clears cached items so the loaded source and filters take effect.
        resetCache();
    }

    @Override
    public void saveConfig(Element elm) {
        IMRXML.safeAddAttribute(elm, "datasource", dataSourceType.name());
        IMRXML.safeAddAttribute(elm, "missionfolder", missionFolder);
        IMRXML.safeAddAttribute(elm, "posrefpath", posRefPath);
        IMRXML.safeAddAttribute(elm, "dbhost", dbHost);
        IMRXML.safeAddAttribute(elm, "dbname", dbName);
        IMRXML.safeAddAttribute(elm, "apihost", apiHost);
        // Only the user name is written; the password is left out.
        IMRXML.safeAddAttribute(elm, "user", user);
        IMRXML.safeAddAttribute(elm, "reader", asReader);
        IMRXML.safeAddAttribute(elm, "missions", missionsStr);
        IMRXML.safeAddAttribute(elm, "missiontypes", missiontypesStr);
        IMRXML.safeAddAttribute(elm, "years", yearsStr);
        IMRXML.safeAddAttribute(elm, "platforms", platformsStr);
        IMRXML.safeAddAttribute(elm, "importtype", currentImportType);
        IMRXML.safeAddAttribute(elm, "specifyserialno", specifySerialNo);
        IMRXML.safeAddAttribute(elm, "startserialno", startSerialNo);
        IMRXML.safeAddAttribute(elm, "sumuplengthsampleweight", sumUpLengtSampleWeightOnImport);
        // The displaymode attribute is left out when no mode is set.
        if (getDisplayMode() != null) {
            IMRXML.safeAddAttribute(elm, "displaymode", getDisplayMode().getModeKey());
        }
        // One level element per sub-level, named so that loadConfig can match it again.
        for (no.torteno.sea2data.guibase.entryframework.Level l : getSubLevels()) {
            Element lElm = elm.addElement("level");
            IMRXML.safeAddAttribute(lElm, "name", l.getLevelName());
            l.saveConfig(lElm);
        }
    }

    public String getMissionsStr() {
        return missionsStr;
    }

    public void setMissionsStr(String missionsStr) {
        // null is stored as an empty string, which getMissionKeys turns into an empty key list.
        this.missionsStr = missionsStr != null ? missionsStr : "";
    }

    public void setMissiontypesStr(String missiontypesStr) {
        this.missiontypesStr = missiontypesStr != null ? missiontypesStr : "";
    }

    public void setYearsStr(String yearsStr) {
        this.yearsStr = yearsStr != null ? yearsStr : "";
    }

    public void setPlatformsStr(String platformsStr) {
        this.platformsStr = platformsStr != null ? platformsStr : "";
    }

    /**
     * 1 = measurement board, 2 = shrimp (LevelItemStorageDatabaseImpl).
     */
    public Integer getCurrentImportType() {
        return currentImportType;
    }

    public Boolean getSpecifySerialNo() {
        return specifySerialNo;
    }

    public Integer getStartSerialNo() {
        return startSerialNo;
    }

    public Boolean isSumUpLengtSampleWeightOnImport() {
        return sumUpLengtSampleWeightOnImport;
    }
}
