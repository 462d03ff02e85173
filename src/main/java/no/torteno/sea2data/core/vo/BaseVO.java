package no.torteno.sea2data.core.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import no.torteno.sea2data.core.db.Linguistic;

/**
 * Base of all value objects stored through the MyBatis mappers. The mapper namespace and the
 * statement names rest on getPojoName, the simple class name less "VO".
 */
public abstract class BaseVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private final String titlevo;
    private final Class parentVOClass;
    private final String versionNo;
    private String id;
    /**
     * 1 = the original, 0 = a copy.
     */
    private Integer original;
    private Date last_edited;
    private String ukey;
    private String whereclause;
    private Boolean triggeredRestriction;
    private String restrictionDescription;

    /**
     * @param titlevo display label, e.g. "Prey Individual"
     * @param parentVOClass the VO class this one lives under, null for a root
     * @param versionNo
     */
    public BaseVO(String titlevo, Class parentVOClass, String versionNo) {
        this.titlevo = titlevo;
        this.parentVOClass = parentVOClass;
        this.versionNo = versionNo;
    }

    /**
     * Makes a new original: a new GUID, original = 1 and last edited now.
     */
    public void init() {
        // Each call gives a fresh random UUID, so calling init again gives the VO a new identity.
        id = UUID.randomUUID().toString();
        original = 1;
        last_edited = new Date();
    }

    public void makeOriginal() {
        // Only the flag changes. The id and last_edited stay as they were.
        original = 1;
    }

    public String getPojoName() {
        return Linguistic.pojoNameFromVOClass(getClass());
    }

    public String description() {
        return "";
    }

    public String key() {
        // The key is the id unless a subclass overrides it.
        return getId();
    }

    public Class parentVOClass() {
        return parentVOClass;
    }

    /**
     * Follows parentVOClass upwards; a VO without a parent is its own root.
     */
    public Class rootVOClass() {
        // The parent chain must end in a class whose parentVOClass is null. Each step builds a VO
        // of the parent class to read its parent.
        Class root = getClass();
        Class parent = parentVOClass();
        while (parent != null) {
            root = parent;
            parent = Linguistic.voFromVOClass(parent).parentVOClass();
        }
        return root;
    }

    /**
     * The id of the parent, read through getId_<parent> or getId<Parent>. A VO without a parent
     * class is read under its mission (getIdMission), the root of every dataset; null when the
     * VO has no such getter.
     */
    public String getIdParentID() {
        String ctx = parentVOClass() != null ? Linguistic.pojoNameFromVOClass(parentVOClass()) : "Mission";
        // The underscore spelling is tried first. The first getter found wins, even when it
        // returns null.
        for (String name : new String[]{Linguistic.cmdIdContext(ctx), Linguistic.cmdIdNoUnderscoreContext(ctx)}) {
            try {
                // getMethod finds public methods only, inherited ones included.
                return (String) getClass().getMethod("get" + name).invoke(this);
            } catch (ReflectiveOperationException ex) {
                // try the next spelling
            }
        }
        return null;
    }

    /**
     * Sets the id of the context VO through setId_<context> or setId<Context>, e.g.
     * setId_catch or setIdMission.
     */
    public void putContextID(BaseVO context) {
        String ctx = context.getPojoName();
        for (String name : new String[]{Linguistic.cmdIdContext(ctx), Linguistic.cmdIdNoUnderscoreContext(ctx)}) {
            try {
                // Only a public setter taking exactly a String is found.
                getClass().getMethod("set" + name, String.class).invoke(this, context.getId());
                return;
            } catch (ReflectiveOperationException ex) {
                // try the next spelling
            }
        }
        // Thrown only when neither setter spelling exists.
        throw new IllegalArgumentException(getClass().getSimpleName() + " has no id field for " + ctx);
    }

    /**
     * Filter text used by the mappers as ${whereclause}.
     */
    public void putWhereclause(String whereclause) {
        // MyBatis pastes ${} text into the SQL as written, without binding, so it must be valid
        // SQL for the mapped table.
        this.whereclause = whereclause;
    }

    public String getWhereclause() {
        return whereclause;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getOriginal() {
        return original;
    }

    public void setOriginal(Integer original) {
        this.original = original;
    }

    public Date getLast_edited() {
        return last_edited;
    }

    public void setLast_edited(Date last_edited) {
        this.last_edited = last_edited;
    }

    public String getUkey() {
        return ukey;
    }

    public Boolean getTriggeredRestriction() {
        return triggeredRestriction;
    }

    public void setTriggeredRestriction(Boolean triggeredRestriction) {
        this.triggeredRestriction = triggeredRestriction;
    }

    public void setRestrictionDescription(String restrictionDescription) {
        this.restrictionDescription = restrictionDescription;
    }
}
