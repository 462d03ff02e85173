/*
 * Bean for an event type with a numeric code, a name and a description. description() returns the
 * name, or an empty string when it is null, and not the description field.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Type of a hub event (station start, stop and so on), keyed by its code.
 */
public class EventtypeVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private Integer code;
    private String name;
    private String description;

    public EventtypeVO() {
        super("Event type", null, "1.0.7");
    }

    /**
     * Chains to the no-argument constructor so the title and version reach BaseVO before the
     * inherited setId assigns the id.
     */
    public EventtypeVO(String id) {
        this();
        setId(id);
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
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
