package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Type of a track measurement (1-10 in the pos log), keyed by its code.
 */
public class TrackmeasurementtypeVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private Integer code;
    private String description;

    public TrackmeasurementtypeVO() {
        super("Track measurement type", null, "1.0.7");
    }

    /**
     * Key constructor that only sets the code.
     */
    public TrackmeasurementtypeVO(int code) {
        this();
        // The int is boxed into the Integer field. The description stays null, so description()
        // gives "".
        this.code = code;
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
        // An empty string when the description is null.
        return description == null ? "" : description;
    }
}
