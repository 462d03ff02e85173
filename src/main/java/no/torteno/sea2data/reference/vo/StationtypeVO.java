/*
 * Value object for a fish station type, identified by an integer code and carrying a description.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Type of a fishstation, keyed by its code.
 */
public class StationtypeVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /**
     * The code is a boxed Integer, so a new object has no code until setCode is called.
     */
    private Integer code;
    private String description;

    public StationtypeVO() {
        super("Station type", null, "1.0.7");
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String description() {
        // Shows the description, because the code holds no text; null gives an empty string.
        return description == null ? "" : description;
    }
}
