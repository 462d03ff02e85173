/*
 * Wraps one acoustic-value LevelItem, exposing species, channel depths and sa by field name, and
 * reaches back to its acoustic record through the item's parent provider.
 */
package levelitem;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class AcousticValueLBO extends BaseLBO implements IAcousticValueBO {


    public AcousticValueLBO(LevelItem item) {
        super(item);
    }

    
    @Override
    public IAcousticBO getAcoustic() {
        // The parent provider is cast to LevelItem, so this works only when the value item was
        // created with its acoustic item as parent, as PgAcousticLevelItem does.
        return AcousticLBO.get((LevelItem)getItem().getParentProvider());
    }

    @Override
    public SpeciesLBO getSpecies() {
       return SpeciesLBO.get((LevelItem)getItem().getValue("species"));
    }

    @Override
    public Double getChUpperDepth() {
        return getItem().getValueAsDoubleNULL("chuppdepth");
    }

    @Override
    public Double getChLowerDepth() {
        return getItem().getValueAsDoubleNULL("chlowdepth");
    }

    @Override
    public Double getSA() {
        return getItem().getValueAsDoubleNULL("sa");
    }

    public static AcousticValueLBO get(LevelItem obj) {
        return obj!=null?new AcousticValueLBO(obj):null;
    }



}
