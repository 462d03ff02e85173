/*
 * Carries the importer's settings (transfer type, sync direction, file name and two boolean flags)
 * from the code that sets them to the code that reads them. The class is final and only stores
 * values, so it does no validation, and each getter returns whatever was last set. Before any
 * setter runs, the object fields are null and both flags are false.
 */
package no.torteno.sea2data.reference.sync;

import no.torteno.sea2data.reference.db.SyncDirection;
import no.torteno.sea2data.reference.db.TransferType;

/**
 * Holds the actual configuration of importer
 */
public final class SyncConfig {

    private TransferType transferType;
    private SyncDirection syncDirection;
    private String filename;
    private boolean showDlg;
    private boolean autoclose;

    public TransferType getTransferType() {
        return transferType;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

    public SyncDirection getSyncDirection() {
        return syncDirection;
    }

    public void setSyncDirection(SyncDirection syncDirection) {
        this.syncDirection = syncDirection;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public boolean isShowDlg() {
        return showDlg;
    }

    public void setShowDlg(boolean showDlg) {
        this.showDlg = showDlg;
    }

    public boolean isAutoclose() {
        return autoclose;
    }

    public void setAutoclose(boolean autoclose) {
        this.autoclose = autoclose;
    }
}
