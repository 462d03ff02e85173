/*
 * Reads and writes SPD files through a freshly initialised IMR-SPD entry framework on each call.
 * Reading loads a file into the first station-series dataset item. importSPD hands that item to
 * SPDImportMission together with an SPDImportHandlerImpl bound to the mission. Exporting points
 * the IMR-SPD system area at the output file, lets SPDExportMission fill the area's dataset from
 * the mission, and then saves the area.
 */
package no.torteno.sea2data.system.nmdbio.io.spd;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.SPDLineParent;
import no.torteno.sea2data.bio.io.spd.SPDExportMission;
import no.torteno.sea2data.bio.io.spd.SPDImportMission;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;
import no.torteno.sea2data.system.imrspd.framework.IMRSPDEntryFramework;
import no.torteno.sea2data.system.imrspd.systemarea.IMRSPDSystemArea;

public class SPDIO {
    
    public static SPDLineParent readSPDFishStationsFromFile(String fileName,ITaskProgress task) {
        IMRSPDEntryFramework spdEf=new IMRSPDEntryFramework();
        spdEf.init(false);
        
        IMRSPDSystemArea spdSysArea=(IMRSPDSystemArea)spdEf.getSystemAreaByName("IMR-SPD");
        // Takes the first item under the "stasjonsserie" sub-level, so List.get(0) throws if that
        // sub-level has no items.
        IMRSPDSystemArea.DatasetLevelItem dataset=(IMRSPDSystemArea.DatasetLevelItem)spdSysArea.getLevelItemsAtSubLevel("stasjonsserie").get(0);
        
        // The dataset item itself is filled from the file and returned as the SPDLineParent.
        dataset.readSPD(fileName, task);
        
        return dataset;
    }
    
    public static void importSPD(IMissionBO mission,String fileName,ITaskProgress task,Boolean usingMeasurementBoard,Integer startSerialNr) {
        // The whole file is read into the dataset before SPDImportMission starts working on the
        // mission.
        SPDImportMission.importSPD(mission, readSPDFishStationsFromFile(fileName, task),task,new SPDImportHandlerImpl(mission,usingMeasurementBoard),startSerialNr);
    }
    
    public static void exportSPD(IMissionBO mission,String fileName,ITaskProgress task) {
        // Passes null for the from and to serial numbers and for the taxa language.
        exportSPD(mission, fileName, task, null, null,null);
    }
    
    public static void exportSPD(IMissionBO mission,String fileName
            ,ITaskProgress task,Integer fromSerialNo,Integer toSerialNo,String taxaLanguage) {
        IMRSPDEntryFramework spdEf=new IMRSPDEntryFramework();
        spdEf.init(false);
        IMRSPDSystemArea sa=(IMRSPDSystemArea)spdEf.getSystemAreaByName("IMR-SPD");
        // Set before the export and the save below, so the serialized dataset is written under
        // this name.
        sa.setOutfileName(fileName);
        
        SPDExportMission.exportSPD(mission, sa.getDataset(),task,fromSerialNo,toSerialNo,taxaLanguage);
              
        // Trigger serialization
        sa.save(null);
    }
    
}
