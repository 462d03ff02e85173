/*
 * Callbacks through which a sync run reports progress and status text.
 */
package no.torteno.sea2data.reference.db;

public interface SyncListener {

    public void init(int minimumValue);

    public boolean doProgress();

    public void setLevelInfo(String text);
}
