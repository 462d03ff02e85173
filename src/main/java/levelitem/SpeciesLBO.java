/*
 * Wraps a species lookup item as ISpeciesBO, reading each value by field name. get gives null for
 * a null item, so a catch or acoustic value without a species yields null.
 */
package levelitem;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class SpeciesLBO extends BaseLBO implements ISpeciesBO {


    public SpeciesLBO(LevelItem item) {
        super(item);
    }

    public static SpeciesLBO get(LevelItem obj) {
        return obj!=null?new SpeciesLBO(obj):null;
    }

    @Override
    public String getSpeciesid() {
        return getItem().getValueAsString("speciesid");
    }

    @Override
    public String getSpeciesname() {
        return getItem().getValueAsString("speciesname");
    }

    @Override
    public Integer getNodc() {
        // nodc and tsn use getValueAsInteger, not the NULL variant that the other wrappers use for
        // numbers.
        return getItem().getValueAsInteger("nodc");
    }

    @Override
    public String getScientific_name() {
        return getItem().getValueAsString("scientific_name");
    }

    @Override
    public String getName_no() {
        return getItem().getValueAsString("name_no");
    }

    @Override
     public String getName_fo() {
        return getItem().getValueAsString("name_fo");
    }

    @Override
     public Integer getTsn() {
        return getItem().getValueAsInteger("tsn");
    }

}
