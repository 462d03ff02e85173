package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.reference.db.ReferenceBaseBO;

/**
 * Fishing gear / equipment, keyed by its code.
 */
public class EquipmentVO extends ReferenceBaseBO {

    private static final long serialVersionUID = 1L;
    /**
     * Integer, while LanguageVO keeps its code as a String.
     */
    private Integer code; // Gear code, the natural key
    private String name;
    private String description;

    public EquipmentVO() {
        super("Equipment", null, "1.0.7");
    }

    /**
     * Reference constructor that only sets the id.
     */
    public EquipmentVO(String id) {
        this();
        // Only the id is set, so description() and codeValue() both give an empty string.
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
        // Uses the description field, not name, unlike most reference VOs here.
        return description == null ? "" : description;
    }

    /**
     * The gear code as text, or an empty string when no code is set.
     */
    @Override
    public String codeValue() {
        // Never null, so it can be concatenated or compared without a check.
        return code == null ? "" : code.toString();
    }
}
