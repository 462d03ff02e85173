package no.torteno.sea2data.core.vo;

/**
 * A VO kept in the schema of whichever class it belongs to; parentClass names that class and so
 * picks the connection it is read and written through.
 */
public abstract class SharedBaseVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /**
     * The constructor does not set this. It stays null until setParentClass is called, which picks
     * the connection.
     */
    private Class parentClass;

    public SharedBaseVO(String titlevo, Class parentVOClass, String versionNo) {
        super(titlevo, parentVOClass, versionNo);
    }

    public Class getParentClass() {
        return parentClass;
    }

    public void setParentClass(Class parentClass) {
        this.parentClass = parentClass;
    }
}
