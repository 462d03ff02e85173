/*
 * Wraps a copepod development-stage record for the entry framework, with no child levels and two
 * form fields mapped to the VO properties idDevStage and count.
 */
package no.torteno.sea2data.system.nmdbio.levelitem;

import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.imrbase.util.MapHelper;

/**
 * Custom levelitem for EF
 *
 */
public class CopepodeDevstageLevelItem extends BaseVOLevelItem {

  public CopepodeDevstageLevelItem(ILevelItemProvider provider, Level level, Object object) {
    super(provider, level, object,
            MapHelper.<String, Class[]>mapOf(),
            MapHelper.mapOf(
                    "copepodedevstage","idDevStage",
                    "count","count"
            ));
  }
}
