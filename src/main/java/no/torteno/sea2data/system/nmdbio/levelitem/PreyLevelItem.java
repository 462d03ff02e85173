/*
 * Wraps a prey value object as a level item. The first map names two sublevels, preylength and
 * copepodedevstage, and pairs each with the value-object class and the level item class used for
 * its rows. The second map pairs level field names with value-object property names. For example,
 * fishno maps to id_individual, species to idTaxa, and devstage to idDevStage, so field and
 * property names need not match.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.sea2data.biotic.vo.PreyDevStageVO;
import no.torteno.sea2data.biotic.vo.PreyLengthVO;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;

public class PreyLevelItem extends BaseVOLevelItem {
    public PreyLevelItem(ILevelItemProvider parentProvider, Level level, Object obj) {
        super(parentProvider, level, obj,
                MapHelper.mapOf(
                        "preylength", new Class[]{PreyLengthVO.class,PreyLengthLevelItem.class},
                        "copepodedevstage", new Class[]{PreyDevStageVO.class,CopepodeDevstageLevelItem.class}

                ),
                MapHelper.mapOf(
                        "fishno", "id_individual",
                        "species", "idTaxa",
                        "partno", "partNo",
                        "totalcount", "totalCount",
                        "totalweight", "totalWeight",
                        "weightresolution", "idWeightUnit",
                        "lengthmeasurement", "idLengthType",
                        "digestion", "idDigestDeg",
                        "interval","idInterval",
                        "devstage", "idDevStage"
                )
        );
    }
}
