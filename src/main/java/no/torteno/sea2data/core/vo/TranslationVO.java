/*
 * Value object for one translated text. stringvalue holds the text, and the three id strings point
 * at the object, the property and the language. Being a SharedBaseVO, it is read and written
 * through the connection of the class set by setParentClass.
 */
package no.torteno.sea2data.core.vo;

/**
 * The text of one property of one object (id_guid) in one language.
 */
public class TranslationVO extends SharedBaseVO {

    private static final long serialVersionUID = 1L;
    private String id_guid;
    private String id_r_u_vobject_property;
    private String id_r_u_language;
    private String stringvalue;

    public TranslationVO() {
        // A null parent VO class makes rootVOClass return TranslationVO itself; the schema comes
        // from parentClass instead.
        super("Translation", null, "1.0.7");
    }

    public String getId_guid() {
        return id_guid;
    }

    public void setId_guid(String id_guid) {
        this.id_guid = id_guid;
    }

    public String getId_r_u_vobject_property() {
        return id_r_u_vobject_property;
    }

    public void setId_r_u_vobject_property(String id_r_u_vobject_property) {
        this.id_r_u_vobject_property = id_r_u_vobject_property;
    }

    public String getId_r_u_language() {
        return id_r_u_language;
    }

    public void setId_r_u_language(String id_r_u_language) {
        this.id_r_u_language = id_r_u_language;
    }

    public String getStringvalue() {
        return stringvalue;
    }

    public void setStringvalue(String stringvalue) {
        this.stringvalue = stringvalue;
    }
}
