/*
 * Declares the contract for one prey length entry: a length, with plain or unit-labelled forms,
 * and a count, owned by a prey record.
 */
package no.torteno.sea2data.applayer.bio;

import no.torteno.sea2data.applayer.ref.IBO;

public interface IPreyLengthBO extends IBO
{
    public static final String PREYLENGTH_LEVEL = "preylength";
    /**
     * "length" is also the individual's length key, so this key needs PREYLENGTH_LEVEL beside it
     * to be unambiguous.
     */
    public static final String PREYLENGTH_LENGTH = "length";
    public static final String PREYLENGTH_COUNT = "count";

    IPreyBO getPrey();

    Double getLength();

    void setLength(Double length);

    Double getLength(String unitLbl);

    void setLength(Double length, String unitLbl);

    Integer getCount();

    void setCount(Integer count);
}
