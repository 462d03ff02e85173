/*
 * Wraps one biology LevelItem as IBiologyBO, reading each measured value by field name as an
 * Integer or Double object; the owning catch is reached through the item's parent provider.
 */
package levelitem;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class BiologyLBO extends BaseLBO implements IBiologyBO {


    public BiologyLBO(LevelItem item) {
        super(item);
    }
    
    @Override
    public CatchLBO getCatch() {
        // Relies on PgCatchLevelItem building biology items with the catch item as parent; a
        // parent that is not a LevelItem would fail the cast.
        return CatchLBO.get((LevelItem)getItem().getParentProvider());
    }

    @Override
    public Integer getRecnr() {
        return getItem().getValueAsIntegerNULL("recnr");
    }

    @Override
    public Double getLength() {
        return getItem().getValueAsDoubleNULL("length");
    }

    @Override
    public Double getWeight() {
        return getItem().getValueAsDoubleNULL("weight");
    }

    @Override
    public Integer getAgescale() {
        return getItem().getValueAsIntegerNULL("agescale");
    }

    @Override
    public Integer getAgeotolith() {
        return getItem().getValueAsIntegerNULL("ageotolith");
    }

    @Override
    public Integer getSex() {
        return getItem().getValueAsIntegerNULL("sex");
    }

    @Override
    public Integer getMaturation() {
        return getItem().getValueAsIntegerNULL("maturation");
    }

    @Override
    public Integer getStomfullness() {
        return getItem().getValueAsIntegerNULL("stomfullness");
    }

    @Override
    public Double getStomachwt() {
        return getItem().getValueAsDoubleNULL("stomachwt");
    }

    /**
     * A null item yields null instead of a wrapper.
     */
    public static BiologyLBO get(LevelItem obj) {
        return obj!=null?new BiologyLBO(obj):null;
    }

    
}
