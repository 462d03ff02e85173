/*
 * Holds the default hooks called during an import: a notice for each fish station read, start and
 * end hooks, and a flag refusing duplicate samples; each can be overridden.
 */
package no.torteno.sea2data.bio.io.spd;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

public class SPDImportHandler {
    
    public void onNewFishStationRead(IFishStationBO fs){}
    
    public boolean allowSampleDuplicate(){
        return false;
    }
    
    public void startImport(ITaskProgress task){}
    
    public void endImport(ITaskProgress task){}
}
