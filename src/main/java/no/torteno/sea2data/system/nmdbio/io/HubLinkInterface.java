package no.torteno.sea2data.system.nmdbio.io;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

/**
 * Interface for processing data merged with external file types
 *
 */
public interface HubLinkInterface {

    /**
     * Fills the fish station in place from the files found under the system area's pos/ref path;
     * nothing is returned.
     */
    void populateFishstationWithPosInformation(IFishStationBO fishStation, NMDBIOSystemArea systemArea);

}
