/*
 * Adds a protected description field to the name from NamedVO, passing title, parent class and
 * version through to BaseVO unchanged.
 */
package no.torteno.sea2data.core.vo;

/**
 * A VO with a name and a description.
 */
public abstract class DescriptiveVO extends NamedVO {

    private static final long serialVersionUID = 1L;
    protected String description;

    public DescriptiveVO(String titlevo, Class parentVOClass, String versionNo) {
        super(titlevo, parentVOClass, versionNo);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
