/*
 * Fills a mission level item and its children from XML files in the mission folder: one file for
 * the mission data and a separate "-log" file for the missionlog sublevel. The first request for a
 * sublevel starts the read. The hasRead and hasReadLog flags stop a file from being read twice.
 * isReading keeps the framework's own sublevel requests during readXml from starting another read.
 * Resetting the cache clears both flags, so the next access reads the files again.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.io.File;
import java.util.List;

import no.torteno.sea2data.guibase.entryframework.DefaultLevelItem;
import no.torteno.sea2data.guibase.entryframework.EntryFrameworkHelper;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

public class StandAloneMissionLevelItem extends DefaultLevelItem {

    /**
     * A new item starts with both flags set, so nothing is read for it until resetReading clears
     * them.
     */
    Boolean hasRead = false;
    Boolean hasReadLog = false;
    Boolean isReading = false;

    public StandAloneMissionLevelItem(ILevelItemProvider parentProvider, Level level, Boolean isNew) {
        super(parentProvider, level);
        hasRead = isNew;
        hasReadLog = isNew;
    }

    /**
     * A missing file is skipped without error. The framework's silent flag is saved, forced on for
     * the read, and restored in finally even when reading throws.
     */
    public void readXML(String path, Boolean quitAfterTopItem) {
        File f = new File(path);
        if (f.exists()) {
            boolean issilent = getSystemArea().getEf().isSilent();
            try {
                getSystemArea().getEf().setSilent(true);
                isReading = true;
                EntryFrameworkHelper.readXml(this, f, false, quitAfterTopItem, false, null);
            } finally {
                isReading = false;
                getSystemArea().getEf().setSilent(issilent);
            }
        }
    }

    public void readMissionFile(String path, Boolean quitAfterTopItem) {
        hasRead = true;
        readXML(path, quitAfterTopItem);
    }

    public void readLog(String path) {
        hasReadLog = true;
        readXML(path, false);
    }

    /**
     * For key 12 with log true this gives <missionFolder>/12-log.xml, and with log false
     * <missionFolder>/12.xml.
     */
    String getXMLFilename(Boolean log) {
        return ((NMDBIOSystemArea) getSystemArea()).getMissionFolder() + "/" + getKey() + (log ? "-log" : "") + ".xml";
    }

    public void readMission() {
        if (!hasRead) {
            readMissionFile(getXMLFilename(false), false);
        }
    }

    public void readLog() {
        if (!hasReadLog) {
            readLog(getXMLFilename(true));
        }
    }

    @Override
    public List<LevelItem> getLevelItemsAtSubLevel(String subLevel) {
        // Every sublevel other than missionlog triggers the mission file read.
        if (!isReading) {
            if (subLevel.equals("missionlog")) {
                readLog();
            } else {
                readMission();
            }
        }
        return super.getLevelItemsAtSubLevel(subLevel);
    }

    public void resetReading() {
        hasRead = false;
        hasReadLog = false;
        // the next read starts from the file alone
        super.resetCache();
    }

    /**
     * Routes the framework's cache reset through resetReading, so the read flags are cleared
     * together with the cache.
     */
    @Override
    public void resetCache() {
        resetReading();
    }

}
