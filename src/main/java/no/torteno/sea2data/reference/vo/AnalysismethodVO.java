/*
 * Plain bean for a named analysis method with a free-text description; description() shows the
 * name, or an empty string when no name is set.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Method of analysis used for standard section data.
 */
public class AnalysismethodVO extends BaseVO {

    /**
     * Fixed serial id keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String description;

    public AnalysismethodVO() {
        super("Analysis method", null, "1.0.7");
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
        return name == null ? "" : name;
    }
}
