package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;

/**
 * Levelitem for the prey length measurement
 */
public class PreyLengthImpl extends LevelItemImpl {

    /**
     * Lengths are truncated when read and when written, so both paths agree.
     */
    @Override
    public Object getValueInternal(LevelItem item, String f) {
        Object res = super.getValueInternal(item, f);
        if (f.equals("length") && res != null) {
            return snapToM((Double) res);
        } else {
            return res;
        }
    }

    @Override
    public void setValueInternal(LevelItem item, String f, Object value) {
        if (f.equals("length") && value != null) {
            value = snapToM((Double) value);
        }
        super.setValueInternal(item, f, value);
    }

    /**
     * Truncate a length to five decimals
     *
     * @param len In m
     * @return The m length with five decs
     */
    Double snapToM(Double len) {
        // The 1e-13 offset keeps values like 0.12345 from dropping to 0.12344 through float error,
        // e.g. 0.123459 gives 0.12345.
        return (int) ((len + 1e-13) / 1e-5) / 1e5;
    }
}
