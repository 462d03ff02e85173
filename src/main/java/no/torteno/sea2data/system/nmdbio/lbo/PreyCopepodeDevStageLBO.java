/*
 * Wraps one copepod development-stage row under a prey item. It holds a stage reference, which is
 * set by key and read back wrapped in RefLBO, and a count. Rows are reached through PreyLBO's
 * copepodedevstage sub-level.
 */
package no.torteno.sea2data.system.nmdbio.lbo;

import no.torteno.sea2data.applayer.bio.IPreyBO;
import no.torteno.sea2data.applayer.bio.IPreyCopepodeDevStageBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;
import no.torteno.sea2data.system.nmdref.lbo.LBOUtils;
import no.torteno.sea2data.system.nmdref.lbo.RefLBO;

public class PreyCopepodeDevStageLBO extends BaseLBO implements IPreyCopepodeDevStageBO {

    public PreyCopepodeDevStageLBO(LevelItem item) {
        super(item);
    }

    @Override
    public IPreyBO getPrey() {
        // Each call returns a new PreyLBO around the parent provider. The parent must be a
        // LevelItem, or the cast throws ClassCastException.
        return new PreyLBO((LevelItem) getItem().getParentProvider());
    }

    @Override
    public IRefBO getCopepodeDevStage() {
        return LBOUtils.check(new RefLBO((LevelItem) getItem().getValue("copepodedevstage")));
    }

    @Override
    public void setCopepodeDevStage(String key) {
        getItem().setValueAsString("copepodedevstage", key);
    }

    @Override
    public Integer getCount() {
        return getItem().getValueAsIntegerNULL("count");
    }

    @Override
    public void setCount(Integer count) {
        getItem().setValue("count", count);
    }
}
