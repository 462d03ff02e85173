/*
 * Wraps a biotic API mission object as an entry-framework level item whose fishstation and
 * missionlog sublevels map to their own item classes. It builds a slash-separated id resource from
 * mission type, year, platform and cruise or mission number, and adds the "model/mission" protocol
 * to post paths and to biotic resource paths. Setting platform or missiontype also writes the
 * derived display names onto the MissionType. While the static usingDataset flag is set, each
 * sublevel request runs a load task that fetches the whole dataset and rebuilds the child tree by
 * reflection before the items are read from levelItemsMap.
 */
package no.torteno.sea2data.system.nmdbio.levelitem.api;

import java.util.ArrayList;
import java.util.List;

import no.torteno.guibase.dialogs.TaskDlg;
import no.torteno.nmd.commons.missionlog.jaxb.LogType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.FishstationType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.MissionType;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.imrbase.util.Refl;
import no.torteno.sea2data.imrbase.util.StrUtils;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.levelitem.MappedLevelItem;

public class APIMissionLevelItem extends APILevelItem {

    /**
     * Set only through the four-argument constructor and cleared by the first insert that has
     * markAsNew, so setNue(true) runs at most once per item.
     */
    boolean createdCruiseAPI = false;

    public APIMissionLevelItem(ILevelItemProvider parentProvider, Level level, Object object) {
        // Passing false means an item wrapping an existing object is not marked new on its first
        // new insert.
        this(parentProvider, level, object, false);
    }

    public APIMissionLevelItem(ILevelItemProvider parentProvider, Level level) {
        this(parentProvider, level, new MissionType(), false);
    }

    public APIMissionLevelItem(ILevelItemProvider parentProvider, Level level, Object object, boolean createdCruiseAPI) {
        // Each sublevel name maps to a pair of its domain type and the level item class that wraps
        // it.
        super(parentProvider, level, object, MapHelper.mapOf(
                "fishstation", new Class[]{FishstationType.class, APIFishstationLevelItem.class},
                "missionlog", new Class[]{LogType.class, APIMissionLogLevelItem.class}), null);     
        this.createdCruiseAPI = createdCruiseAPI;        
    }

    /**
     * Dots become spaces, e.g. "X.Y" gives "X Y"; the id resource and the stored platformname both
     * use this form.
     */
    private String getPlatformName(IPlatformBO pl) {
        String s = pl.getPlatformname();
        return s.replace(".", " ");
    }

    @Override
    protected String getObjectIdResource() {
        // Each of the four segments is left empty when its value is missing, but all three
        // separators are always written; e.g. type "T", year 2020, platform "X.Y" with callsignal
        // "ABC", no cruise and mission number 3 gives "T/2020/X Y_ABC/3".
        IMissionBO m = new MissionLBO(this);
        String res = "";
        if (m.getMissionType() != null) {
            res = m.getMissionType().getDescription();
        }
        res += "/";
        if (m.getYear() != null) {
            res += m.getYear();
        }
        res += "/";
        if (m.getPlatform() != null) {
            if (m.getPlatform().getPlatformname() != null) {
                res += getPlatformName(m.getPlatform());
            }
            // The callsignal is added after an underscore even when the platform name is null,
            // which gives a segment such as "_ABC".
            if (m.getPlatform().getCallsignal() != null && !m.getPlatform().getCallsignal().isEmpty()) {
                res += "_" + m.getPlatform().getCallsignal();
            }
        }
        res += "/";
        // A non-empty cruise takes the place of the mission number.
        if (m.getCruise() != null && !m.getCruise().isEmpty()) {
            res += m.getCruise();
        } else {
            res += m.getMissionNumber();
        }
        return res;
    }

    @Override
    public void setValueInternal(String f, Object value) {
        // The base class stores the value first; the derived names are then read back through a
        // MissionLBO view of this item.
        super.setValueInternal(f, value);
        IMissionBO m = new MissionLBO(this);
        MissionType mt = (MissionType) obj;

        switch (f) {
            case "platform": {
                IPlatformBO pl = m.getPlatform();
                // When the platform is cleared, both the callsignal and the platform name are
                // cleared with it.
                mt.setCallsignal(pl != null ? pl.getCallsignal() : null);
                mt.setPlatformname(pl != null ? getPlatformName(pl) : null);
                break;
            }
            case "missiontype": {
                IRefBO mst = m.getMissionType();
                mt.setMissiontypename(mst != null ? mst.getDescription() : null);
                break;
            }
        }
    }

    @Override
    public LevelItem insertLevelItem(String subLevel, LevelItem item, boolean checkDuplicate, boolean markAsNew) {
        // Both conditions must hold, so inserts made without markAsNew leave the flag for a later
        // insert.
        if (markAsNew && createdCruiseAPI) {
            createdCruiseAPI = false;
            setNue(true);
        }
        return super.insertLevelItem(subLevel, item, checkDuplicate, markAsNew);
    }

    private static String getModelMissionProtocol() {
        return "model/mission";
    }

    @Override
    protected String getPostPath(String api) {
        // Post paths always carry the protocol, whatever the api name.
        return getLevelPath(api) + "/" + getModelMissionProtocol();
    }

    @Override
    public String getResourcePath(String api) {
        String res = super.getResourcePath(api);
        // Only the "biotic" api gets the protocol suffix; api must be non-null here.
        if (api.equals("biotic")) {
            res += "/" + getModelMissionProtocol();
        }
        return res;
    }

    public String getDatasetPath(String api) {
        String protocol = "dataset";
        // The path is level path, then id resource, then "dataset", e.g. ".../T/2020/X
        // Y_ABC/3/dataset".
        return getLevelPath(api) + "/" + getIdResource() + "/" + protocol;
    }

    /**
     * Static, so one setting is shared by every mission item; at false, sublevel lookups go to the
     * base class.
     */
    static boolean usingDataset = false;

    private void createHierarchy(MappedLevelItem parent, Object parentObj) {
        // Works depth first: for each sublevel except missionlog, the getter named from the
        // sublevel (e.g. "fishstation" gives getFishstation) is called on the domain object, and
        // each element is wrapped, recursed into and then inserted as a list.
        parent.getSubLevels()
                .stream()
                .filter(subLevel -> !subLevel.getName().equals("missionlog"))
                .forEach(subLevel -> {
                    String getter = "get" + StrUtils.capitalizeFirstLetter(subLevel.getName());
                    List objects = null;
                    try {
                        objects = (List) Refl.invoke(parentObj, getter);
                    } catch (Throwable e) {
                        // A reflection failure is printed and treated as having no children.
                        e.printStackTrace();
                    }
                    List<LevelItem> levelItems = new ArrayList<>();
                    if (objects != null && objects.size() > 0) {
                        objects.stream().forEach(o -> {
                            // The cast is needed because the recursion reads getSubLevels from the
                            // child.
                            MappedLevelItem li = (MappedLevelItem) createLevelItemByObject(parent, subLevel.getName(), o);
                            createHierarchy(li, o);
                            levelItems.add(li);
                        });
                    }
                    // The list is inserted even when empty, i.e. when the getter returned null, an
                    // empty list or failed.
                    parent.insertLevelItems(subLevel.getName(), levelItems);
                });
    }

    public void loadDataset() {
        class LoadJob implements TaskJob {
            @Override
            public void work(TaskBase task) throws TaskException {
                // The four steps match the four doProgress calls below.
                task.initializeTask(4);
                task.doProgress();
                task.setTaskState("Laster oppdrag fra API server...\n", true);
                task.doProgress();
                // Fetches the full mission with all nested data in one request to the biotic
                // dataset URL.
                MissionType m = (MissionType) apiMgr().getObjectByURL(apiMgr().bioticURL(getDatasetPath("biotic")));
                task.setTaskState("Behandler data...\n", true);
                task.doProgress();

                // Builds the fetched children into this item and not into a new one.
                createHierarchy(APIMissionLevelItem.this, m);
                task.doProgress();
            }
        }
        TaskDlg dlg = new TaskDlg(null, "Last oppdrag...", new LoadJob(), true, true, false);
        dlg.startTask();
    }

    @Override
    protected List<LevelItem> getInternalLevelItemsAtSubLevel(String subLevel) {
        // The dataset is fetched again on every call while the flag is set, and the result is read
        // straight from levelItemsMap.
        if (usingDataset) {
            loadDataset();
            return levelItemsMap.get(subLevel);
        } else {
            return super.getInternalLevelItemsAtSubLevel(subLevel);
        }
    }

    @Override
    protected boolean avoidIndexError() {
        return false;
    }
}
