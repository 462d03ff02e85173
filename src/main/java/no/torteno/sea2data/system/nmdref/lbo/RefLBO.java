/*
 * Wraps one entry of a generic reference list, which holds a code, a description and a validity
 * period, all read and written through named fields of the level item. The table the entry belongs
 * to is found through the item's parent provider.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import java.util.Date;

import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ITableBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

public class RefLBO extends BaseLBO implements IRefBO {

    public RefLBO(LevelItem item) {
        super(item);
    }

    @Override
    public String getCode() {
        // Reads the code as a string; setCode below writes it through the typed string setter.
        return getItem().getValueAsString("code");
    }

    @Override
    public void setCode(String code) {
        getItem().setValueAsString("code", code);
    }

    @Override
    public String getDescription() {
        return getItem().getValueAsString("description");
    }

    @Override
    public void setDescription(String description) {
        getItem().setValueAsString("description", description);
    }

    @Override
    public Date getValidFrom() {
        // Casts the stored value directly, so a value of any type other than Date raises
        // ClassCastException; getValidTo does the same.
        return (Date) getItem().getValue("validfrom");
    }

    @Override
    public void setValidFrom(Date validFrom) {
        getItem().setValue("validfrom", validFrom);
    }

    @Override
    public Date getValidTo() {
        return (Date) getItem().getValue("validto");
    }

    @Override
    public void setValidTo(Date validTo) {
        getItem().setValue("validto", validTo);
    }

    @Override
    public ITableBO getTable() {
        // Checks the parent first so that an item with no parent yields null instead of a wrapper
        // around null. LBOUtils.check then also returns null for a null item.
        if (getItem().getParentProvider() != null) {
            return LBOUtils.check(new TableLBO((LevelItem) getItem().getParentProvider()));
        }
        return null;
    }
}
