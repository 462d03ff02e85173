/*
 * Value object for a role: a privilege level, a role type reference, a name and a free description
 * text. Its description() label looks up the role type's description through ISP and appends the
 * role name.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.reference.db.ISP;

/**
 *  RoleVO
 */
public class RoleVO extends BaseVO {

   private static final long serialVersionUID = 1L;
    private Integer privelige_level; // Privelige level
    private String id_roletype; // Role type, taken from roletype
    private String name; // Role name
    /**
     * Free text with its own getter; the description() method builds a separate label and does not
     * read this field.
     */
    private String description; // Role description

   
    public RoleVO (String id) {
        this();
        setId(id);
    }

   public RoleVO () {
   		super("Role", null,"1.0.7");
    }

    public String getName () {
        return name;
    }
 
    @Override
    public String description () {
        // Needs both the role type id and the name, otherwise the label is empty. The result is
        // the looked-up type description, a comma, two spaces and then the name, e.g. "Admin,
        // editor".
        if (id_roletype != null && name != null) {
            return ISP.lookupDescription(this.id_roletype, RoleTypeVO.class) + ", " + " " + name;
        } else {
            return "";
        }
    }



    public void setName (String name) {
        this.name = name;
    }

    public String getDescription () {
        return description;
    }

    public void setDescription (String description) {
        this.description = description;
    }

    public Integer getPrivelige_level () {
        return privelige_level;
    }

    public void setPrivelige_level (Integer privelige_level) {
        this.privelige_level = privelige_level;
    }

    public String getId_roletype () {
        return id_roletype;
    }

    public void setId_roletype (String id_roletype) {
        this.id_roletype = id_roletype;
    }

}
