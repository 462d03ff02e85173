/*
 * Holds one database record (short name, name, description text and repository server) as a
 * BaseVO, and description() yields the name for display.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 *
 * Describe a database
 */
public class DatabaseVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String shortname;
    private String name;
    private String description;
    private String repositoryserver;

    /**
     * Constructor
     */
    public DatabaseVO() {
        super("Database", null, "1.0.7");
    }

    /**
     * Runs the default constructor before setting the id, so BaseVO is initialised the same way by
     * either constructor.
     */
    public DatabaseVO(String id) {
        this();
        this.setId(id);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name field, not the description field, so the two can differ; a null name gives
     * "" rather than null.
     */
    @Override
    public String description() {
        if (name == null) {
            return "";
        }
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRepositoryserver() {
        return repositoryserver;
    }

    public void setRepositoryserver(String repositoryserver) {
        this.repositoryserver = repositoryserver;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }
}
