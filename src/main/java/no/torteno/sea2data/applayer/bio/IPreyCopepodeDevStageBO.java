/*
 * Declares the contract for one count of copepod prey at a given development stage. It belongs to
 * a prey record, and the stage is set as a String and read back as an IRefBO.
 */
package no.torteno.sea2data.applayer.bio;

import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IRefBO;

public interface IPreyCopepodeDevStageBO extends IBO
{
    /**
     * The level key and the stage field key are the same string, so the key alone cannot tell the
     * level from the field.
     */
    public static final String PREYCOPEPODEDEVSTAGE_LEVEL = "copepodedevstage";
    public static final String PREYCOPEPODEDEVSTAGE_COPEPODEDEVSTAGE = "copepodedevstage";
    public static final String PREYCOPEPODEDEVSTAGE_COUNT = "count";

    IPreyBO getPrey();

    IRefBO getCopepodeDevStage();

    void setCopepodeDevStage(String copepodeDevStage);

    Integer getCount();

    void setCount(Integer count);
}
