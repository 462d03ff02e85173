/*
 * Wraps one prey-length row under a prey item: a length read and written with a unit, plus a
 * count, with the parent prey reached through the item's parent provider.
 */
package no.torteno.sea2data.system.nmdbio.lbo;

import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.bio.IPreyLengthBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class PreyLengthLBO extends BaseLBO implements IPreyLengthBO {

    public PreyLengthLBO(LevelItem item) {
        super(item);
    }

    @Override
    public IPreyBO getPrey() {
        // Each call returns a new PreyLBO. The parent must be a LevelItem, or the cast throws
        // ClassCastException.
        return new PreyLBO((LevelItem) getItem().getParentProvider());
    }

    @Override
    public Double getLength() {
        // The no-unit accessors fix centimetres, so getLength() equals getLength("cm") and
        // setLength(5.0) stores 5.0 with unit cm.
        return getLength("cm");
    }

    @Override
    public void setLength(Double length) {
        setLength(length, "cm");
    }

    @Override
    public Double getLength(String unit) {
        return getItem().getValueAsDoubleNULL("length", unit);
    }

    @Override
    public void setLength(Double length, String unit) {
        getItem().setValue("length", length, unit);
    }

    @Override
    public Integer getCount() {
        return getItem().getValueAsIntegerNULL("count");
    }

    @Override
    public void setCount(Integer count) {
        getItem().setValue("count", count);
    }
}
