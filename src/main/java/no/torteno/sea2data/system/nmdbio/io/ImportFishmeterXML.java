/*
 * Imports catch samples from an XML file into a mission. The file is first read into a separate
 * in-memory mission. Each of its fish stations is then matched to a station of the target mission
 * by serial number, or created with that number, and its catch samples are copied across as new
 * samples. The mission's system area is saved afterwards, and the first station touched becomes
 * the active level item. readFmdFile runs the same import inside a task dialog, while the
 * three-argument overload runs it with a null task and so reports no progress.
 */
package no.torteno.sea2data.system.nmdbio.io;

import java.io.File;

import no.torteno.guibase.dialogs.TaskDlg;
import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.guibase.entryframework.EntryFrameworkHelper;
import no.torteno.sea2data.system.nmdbio.framework.NMDBIOEntryFramework;
import no.torteno.sea2data.system.nmdbio.lbo.BioLBOUtils;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class ImportFishmeterXML {

    public static void readFmdFile(final File file, final IMissionBO mission) {

        // Local job that lets the dialog's worker run the import with the captured file and
        // mission, passing silentMode as false.
        class ImportJob implements TaskJob {

            @Override
            public void work(TaskBase task) throws TaskException {
                readFishmeterFile(task, file, mission, false);
            }
        }
        TaskDlg dlg = new TaskDlg(null, "Importerer...", new ImportJob(),
                Boolean.valueOf(true), Boolean.valueOf(true), Boolean.valueOf(false));
        dlg.startTask();

    }

    public static void readFishmeterFile(File file, IMissionBO mission, boolean silentMode)
            throws TaskException {
        readFishmeterFile(null, file, mission, silentMode);
    }

    public static void readFishmeterFile(TaskBase task, File file, IMissionBO mission, boolean silentMode)
            throws TaskException {
        NMDBIOEntryFramework ef = new NMDBIOEntryFramework();
        // Loading into a throwaway mission of a fresh entry framework keeps the parsed data apart
        // from the target until it is copied sample by sample.
        IMissionBO importMission = BioLBOUtils.createMissionInMemory(ef);
        EntryFrameworkHelper.readXml(((BaseLBO) importMission).getItem(), file, false, false, false, null);

        IFishStationBO first = null;
        for (IFishStationBO importStation : importMission.getFishStations()) {

            IFishStationBO station = mission.getFishStationBySerialNo(importStation.getSerialNo());
            if (station == null) {
                station = mission.insertFishStation();
                station.setSerialNo(importStation.getSerialNo());
            }

            // Records the first station in the file's order, whether it already existed in the
            // mission or was just inserted.
            if (first == null) {
                first = station;
            }
            
            for (ICatchSampleBO importSample : importStation.getCatchSamples()) {
                // Samples are always inserted as new ones, never merged with samples the station
                // already has, and each copy is handed to ImportFMD together with the task, which
                // may be null.
                ICatchSampleBO sample = station.insertCatchSample();
                sample.copyFrom(importSample);
                ImportFMD.onCatchsampleImportedByFMD(task, sample);
            }
        }
        ((BaseLBO) mission).getItem().getSystemArea().save(null);
        if (first != null) {
            ((BaseLBO) mission).getItem().getEf().setActiveLevelItem(((BaseLBO) first).getItem());
        }
    }
}
