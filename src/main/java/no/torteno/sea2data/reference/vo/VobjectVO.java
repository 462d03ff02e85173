package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Object definition that maps to a database table. idParentObject links to another vobject.
 */
public class VobjectVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String name;
    private String tableName;
    private String description;
    /**
     * Integer order used for synchronisation; no range is enforced here.
     */
    private Integer seqInSync;
    private String idDatabase;
    private String idParentObject;

    /**
     * Runs the default constructor first so the base metadata exists before the name is set.
     */
    public VobjectVO(String name) {
        this();
        this.name = name;
    }

    public VobjectVO() {
        super("Object", null, "1.0.7");
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the seqInSync
     */
    public Integer getSeqInSync() {
        return seqInSync;
    }

    /**
     * @param seqInSync the seqInSync to set
     */
    public void setSeqInSync(Integer seqInSync) {
        this.seqInSync = seqInSync;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the tableName
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * @param tableName the tableName to set
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * @return the idDatabase
     */
    public String getIdDatabase() {
        return idDatabase;
    }

    /**
     * @param idDatabase the idDatabase to set
     */
    public void setIdDatabase(String idDatabase) {
        this.idDatabase = idDatabase;
    }

    /**
     * @return the idParentObject
     */
    public String getIdParentObject() {
        return idParentObject;
    }

    /**
     * @param idParentObject the idParentObject to set
     */
    public void setIdParentObject(String idParentObject) {
        this.idParentObject = idParentObject;
    }

    @Override
    public String description() {
        if (this.name == null) {
            return "";
        }
        return this.name;
    }
}
