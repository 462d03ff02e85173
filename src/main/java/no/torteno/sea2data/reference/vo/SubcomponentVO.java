/*
 * Value object for a subcomponent with a name and a description and plain accessors.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Subcomponent.
 */
public class SubcomponentVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String name;
    private String description;

    public SubcomponentVO() {
        super("Subcomponent", null, "1.0.7");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String description() {
        // Shows the name, or an empty string when it is unset.
        return name == null ? "" : name;
    }
}
