/*
 * Supplies display text for nation level items by reading them through a NationLBO wrapper.
 * "description_table" returns the first non-empty value among IOC code, PGNAPES code and name, and
 * finally the nation value. "description" and "description_header" return the name followed by the
 * IOC code. Every other field goes to the base implementation.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import no.torteno.sea2data.applayer.ref.INationBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;
import no.torteno.sea2data.system.nmdref.lbo.NationLBO;

public class NationLevelImpl extends LevelItemImpl {

    @Override
    public Object getValueInternal(LevelItem item, String f) {
        if (f.equals("description_table")) {
            INationBO nation = new NationLBO(item);
            if (nation.getIoc() != null && !nation.getIoc().isEmpty()) {
                return nation.getIoc();
            }
            if (nation.getPgNapes() != null && !nation.getPgNapes().isEmpty()) {
                return nation.getPgNapes();
            }
            if (nation.getName() != null && !nation.getName().isEmpty()) {
                return nation.getName();
            }

            return nation.getNation();

        } else if (f.equals("description") || f.equals("description_header")) {
            String s = getDescription(item);
            if (s != null) {
                return s;
            }
        }
        return super.getValueInternal(item, f);
    }

    private String getDescription(LevelItem item) {
        INationBO nation = new NationLBO(item);
        // Example: name "Norway " with IOC "NOR" gives "Norway (NOR)"; only the name is trimmed.
        return nation.getName().trim() + " (" + nation.getIoc() + ")";
    }

}
