/*
 * Builds a person's table text as first name, a space, then family name. Any field starting with
 * "description_table" gets this text, and all other fields go to the base implementation.
 */
package no.torteno.sea2data.system.nmdref.levelitem;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;

public class PersonLevelImpl extends LevelItemImpl {

    @Override
    public Object getValueInternal(LevelItem item, String f) {
        if (f.startsWith("description_table")) {
            return item.getValueAsString("firstname") + " " + item.getValueAsString("familyname");
        }
        return super.getValueInternal(item, f);
    }

    
}
