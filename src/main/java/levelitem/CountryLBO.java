/*
 * Wraps a country lookup item, returning its id and name as strings; get returns null for a null
 * item, so a missing country reference stays null.
 */
package levelitem;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class CountryLBO extends BaseLBO implements ICountryBO {


    public CountryLBO(LevelItem item) {
        super(item);
    }

    public static ICountryBO get(LevelItem obj) {
        return obj!=null?new CountryLBO(obj):null;
    }

    @Override
    public String getCountryid() {
        return getItem().getValueAsString("countryid");
    }

    @Override
    public String getCountryname() {
        return getItem().getValueAsString("countryname");
    }


}
