/*
 * Contract for a synchronizer that reports progress to registered SyncListener instances and is
 * given a file through setFile. It syncs either one object through a named query or every object
 * in every schema.
 */
package no.torteno.sea2data.reference.db;

import java.io.File;
import java.io.IOException;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.reference.exceptions.SyncException;

public interface ISyncData {

    public void addListener(SyncListener listener);

    public void removeListener(SyncListener listener);

    public void setFile(File file);

    /**
     *
     * @param mainBaseVO
     * @param spname
     * @throws SyncDataException
     */
    public void syncPojo(BaseVO mainBaseVO, String spname)
        throws SyncDataException, IllegalAccessException, IOException, SyncException;

    public void syncAllPojosInAllSchemas()
        throws SyncDataException, IllegalAccessException, IOException, SyncException;
}
