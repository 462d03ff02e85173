/*
 * Value object for a stratification system with a name and a description and plain accessors.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Stratification system; its namespace also holds getstrata_name and getstrata_area.
 */
public class StrataSystemVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String name;
    private String description;

    public StrataSystemVO() {
        super("Strata system", null, "1.0.7");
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
        // Shows the name rather than the description; an unset name gives an empty string, so this
        // method never returns null.
        return name == null ? "" : name;
    }
}
