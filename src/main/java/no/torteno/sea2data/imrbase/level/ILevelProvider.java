/*
 * Depth-first search by name through the provided levels, each checking itself before its own
 * sub-levels.
 */
package no.torteno.sea2data.imrbase.level;

import java.util.List;

public interface ILevelProvider {

    public List<ILevel> getLevels();
    
    default ILevel findDescendentLevel(String level) {
        for (ILevel lv : getLevels()) {
            ILevel res = lv.findDescendentLevel(level);
            if (res != null) {
                return res;
            }

        }
        // Null when nothing matches, including when there are no levels.
        return null;
    }
}
