/*
 * Value object for a named restriction: a formula with !variable! placeholders compared by rtype,
 * plus a free-text description. It adds only plain getters and setters to BaseVO, and a
 * description() that shows the name.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Restriction on taxa values. formula holds !variable! placeholders; rtype is the comparison ("<", "<=", ">", ">=", "=").
 */
public class RestrictionVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String name;
    private String formula;
    private String rtype;
    private String description;

    public RestrictionVO() {
        super("Restriction", null, "1.0.7");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String description() {
        // An unset name gives an empty string, never null, so the result can be shown as it is.
        return name == null ? "" : name;
    }
}
