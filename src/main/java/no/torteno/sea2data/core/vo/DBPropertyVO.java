package no.torteno.sea2data.core.vo;

/**
 * A name/value row of the dbproperty table of a schema, e.g. name 'dbversion'.
 */
public class DBPropertyVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String name;
    private String value;

    public DBPropertyVO() {
        // No parent class: this VO is its own root, and getIdParentID looks for a mission id it
        // has no getter for, so it gives null.
        super("DB property", null, "1.0.7");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
