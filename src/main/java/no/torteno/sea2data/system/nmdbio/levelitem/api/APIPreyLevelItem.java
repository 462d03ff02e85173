/*
 * Wraps a prey object as a level item with preylength and copepodedevstage sublevels. It turns
 * fishno key text into a BigInteger, builds its id from specimen number, part number and species
 * key, and shows its sublevels only once a species is set.
 */
package no.torteno.sea2data.system.nmdbio.levelitem.api;

import java.math.BigInteger;

import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.CopepodedevstageType;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1_4.PreylengthType;
import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.MapHelper;
import no.torteno.sea2data.system.nmdbio.lbo.PreyLBO;

public class APIPreyLevelItem extends APILevelItem {

    public APIPreyLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj, MapHelper.mapOf(
                "preylength", new Class[]{PreylengthType.class, APIPreyLengthLevelItem.class},
                "copepodedevstage", new Class[]{CopepodedevstageType.class, APICopepodeDevstageLevelItem.class}), null);
    }

    @Override
    protected Object resolveKeyValue(Field f, String k) {
        // E.g. "12" becomes BigInteger 12, and a null conversion result gives null; keys of other
        // fields stay plain strings.
        if (f.getName().equals("fishno")) {
            Integer fishNo = Conversion.safeStringtoIntegerNULL(k);
            return fishNo != null ? BigInteger.valueOf(fishNo) : null;
        }
        return k;
    }

    @Override
    protected String getObjectIdResource() {
        IPreyBO m = new PreyLBO(this);
        // E.g. specimen 5, part 2 and species key "x" give "5/2/x"; each missing part is written
        // as "blank".
        String res = "" + (m.getIndividual() != null
                && m.getIndividual().getSpecimenNo() != null ? m.getIndividual().getSpecimenNo() : "blank");

        res += "/" + (m.getPartno() != null ? m.getPartno() : "blank");
        res += "/" + (m.getSpecies() != null ? m.getSpecies().getKey() : "blank");

        return res;
    }

    @Override
    protected boolean isSubLevelRelevant(String sublevel) {
        // Gives the same answer for every sublevel, so both sublevels are hidden until a species
        // is chosen.
        IPreyBO m = new PreyLBO(this);
        return m.getSpecies() != null;
    }
}
