/*
 * Bean for a named measurement type with a description; description() returns the name (empty when
 * null), not the description field.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Type of measurement used for section parameters.
 */
public class MeasuretypeVO extends BaseVO {

    /**
     * Fixed serial id keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String description;

    public MeasuretypeVO() {
        super("Measure type", null, "1.0.7");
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
