/*
 * Adds a protected name field with accessors to BaseVO, passing constructor arguments through
 * unchanged; DescriptiveVO builds on it.
 */
package no.torteno.sea2data.core.vo;

/**
 * A VO with a name.
 */
public abstract class NamedVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    protected String name;

    public NamedVO(String titlevo, Class parentVOClass, String versionNo) {
        super(titlevo, parentVOClass, versionNo);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
