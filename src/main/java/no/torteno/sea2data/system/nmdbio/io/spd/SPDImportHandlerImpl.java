/*
 * Adapts SPD import to the NMDBIO system area behind the mission. When the mission is a BaseLBO,
 * the system area of its level item drives position lookup, saving and database transactions.
 * Otherwise every hook here does nothing beyond the base fish-station callback. startImport opens
 * a transaction on FishstationVO for database-backed areas, and endImport saves the area and then
 * stops that transaction, so the two bracket the import.
 */
package no.torteno.sea2data.system.nmdbio.io.spd;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.bio.io.spd.SPDImportHandler;
import no.torteno.sea2data.biotic.vo.FishstationVO;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.system.nmdbio.io.HubLinkFactory;
import no.torteno.sea2data.system.nmdbio.io.HubLinkInterface;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class SPDImportHandlerImpl extends SPDImportHandler {
    
    Boolean usingMeasurementBoard;
    IMissionBO mission;
    
    public SPDImportHandlerImpl(IMissionBO mission,Boolean usingMeasurementBoard) {
        this.usingMeasurementBoard=usingMeasurementBoard;
        this.mission=mission;
    }
    
    @Override
    public void onNewFishStationRead(IFishStationBO fs) {
        
        // With a measurement board, each fish station that is read is passed to the hub link's
        // populateFishstationWithPosInformation before the base handler sees it.
        if (usingMeasurementBoard && getSystemArea()!=null) {
            HubLinkInterface hubLink;
            // The factory receives true when the system area is not a database.
            hubLink = HubLinkFactory.getHubLinkImplementation(!getSystemArea().isDatabase());
            hubLink.populateFishstationWithPosInformation(fs, getSystemArea());
        }
        super.onNewFishStationRead(fs);
        
    }

    @Override
    public boolean allowSampleDuplicate() {
        // Duplicate samples are allowed exactly when a measurement board is in use.
        return usingMeasurementBoard;
    }

    /**
     * Returns null unless the mission is a BaseLBO, and the area is looked up again on every call.
     */
    NMDBIOSystemArea getSystemArea() {
        
        if (mission instanceof BaseLBO) {
            return (NMDBIOSystemArea) ((BaseLBO)mission).getItem().getSystemArea();
        }
        return null;
    }

    
    @Override
    public void endImport(ITaskProgress task) {
        if (getSystemArea()==null) return;
        
        // The status text names the target as "fil" when the area is stand-alone, otherwise
        // "database" or "api".
        task.setTaskState("Lagrer data til "+(getSystemArea().isStandAlone()?"fil":getSystemArea().isDatabase()?"database":"api")+"...\n",true);
        getSystemArea().save(null);

        // The area is saved first, and only then is the database transaction stopped.
        if (getSystemArea().isDatabase())
                    ISP.stopTransaction(FishstationVO.class, true);
        
    }

    @Override
    public void startImport(ITaskProgress task) {
        if (getSystemArea()==null) return;
         if (getSystemArea().isDatabase())
                    ISP.startTransaction(FishstationVO.class, false);
    }
    
    
    
    
}
