/*
 * Wraps one code entry of a platform, stored as a child item beneath the platform's item. System,
 * validity dates and code are plain fields. PlatformLBO.getPlatformCodes filters these entries by
 * system and date.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import java.util.Date;

import no.torteno.sea2data.applayer.ref.IPlatformBO;
import no.torteno.sea2data.applayer.ref.IPlatformCodeBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class PlatformCodeLBO extends BaseLBO implements IPlatformCodeBO {

    public PlatformCodeLBO(LevelItem item) {
        super(item);
    }

    @Override
    public IPlatformBO getPlatform() {
        // Wraps the parent provider without LBOUtils.check, so this returns a wrapper even when
        // there is no parent. The cast fails if the parent is not a LevelItem.
        return new PlatformLBO((LevelItem) getItem().getParentProvider());
    }

    @Override
    public String getSystem() {
        return getItem().getValueAsString("system");
    }

    @Override
    public Date getValidFrom() {
        return (Date) getItem().getValue("validfrom");
    }

    @Override
    public Date getValidTo() {
        return (Date) getItem().getValue("validto");
    }

    @Override
    public String getCode() {
        return getItem().getValueAsString("code");
    }

    @Override
    public void setSystem(String system) {
        this.getItem().setValueAsString("system", system, null);
    }

    @Override
    public void setValidFrom(Date validFrom) {
        this.getItem().setValue("validfrom", validFrom);
    }

    @Override
    public void setValidTo(Date validTo) {
        this.getItem().setValue("validto", validTo);
    }

    @Override
    public void setCode(String code) {
        this.getItem().setValue("code", code);
    }
}
