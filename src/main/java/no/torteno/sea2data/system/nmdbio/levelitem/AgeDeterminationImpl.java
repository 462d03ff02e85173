/*
 * Supplies lookup lists for the "otolithtype" field. The species' Norwegian name is read from the
 * sample item two providers above the age-determination item, and the names "TORSK" and "SILD"
 * each select one list name.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import java.util.Arrays;
import java.util.List;

import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.LevelItemImpl;

public class AgeDeterminationImpl extends LevelItemImpl {

    public static List<String> resolveOtolithType(LevelItem sampleItem, String fieldName) {
        LevelItem spec = (LevelItem) sampleItem.getValue("species");
        String specno = spec != null ? spec.getValueAsString("norwegianname") : "" ;
        return resolveOtolithType(specno);
    }

    /**
     * Matching ignores case. Any other name, including the "" used when the sample has no species,
     * gives null.
     */
    public static List<String> resolveOtolithType(String specno) {
        if (specno.equalsIgnoreCase("TORSK")) {
            return Arrays.asList("otolithtype-cod");
        } else if (specno.equalsIgnoreCase("SILD")) {
            return Arrays.asList("otolithtype-herring");
        }
        return null;
    }

    @Override
    public List<String> resolveLookupList(LevelItem item, String fieldName) {
        if (fieldName.equals("otolithtype")) {
            return resolveOtolithType((LevelItem) item.getParentProvider().getParentProvider(), fieldName);
        }
        return null;
    }
    
}
