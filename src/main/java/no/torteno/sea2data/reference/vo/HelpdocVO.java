/*
 * Holds one help document tied to a vobject, optionally to one of its properties, and to a
 * language, together with title, path, document type and the document bytes. Bytes come in either
 * from a caller's array via setDocument or from a file via putDocument. They go out either as the
 * raw array or as a stream from retrieveDocument.
 */
package no.torteno.sea2data.reference.vo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import no.torteno.sea2data.core.util.FileUtils;
import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Another special case .. we would like to have a attached designated piece of
 * help and/or document attached to an object and it's properties.
 *
 *
 */
public class HelpdocVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String id_u_vobject;
    private String id_language;
    private String id_u_vobject_property;
    private String title;
    private String path;
    private String description;
    private String doctype;
    /**
     * Raw document content, null until one of the two loaders fills it.
     */
    private byte[] document;

    /**
     * Constructor
     */
    public HelpdocVO() {
        super("Helpdoc", null, "1.0.7");
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDoctype() {
        return doctype;
    }

    public void setDoctype(String doctype) {
        this.doctype = doctype;
    }

    /**
     * Hands back the stored array itself, so writes through the returned array change this VO.
     */
    public byte[] getDocument() {
        return document;
    }

    public void setDocument(byte[] document) {
        // Stores a clone, so later changes to the caller's array do not reach this object.
        this.document = document.clone();
    }

    //used to write document from file to obj
    public void putDocument(File pdfhelp) throws IOException {
        // Replaces the stored bytes with the file's content. If reading throws, the IOException
        // propagates before the assignment and the previous bytes stay in place.
        document = FileUtils.getBytesFromFile(pdfhelp);
    }

    //used for read document from obj to VO
    public InputStream retrieveDocument() {
        // Each call wraps the current bytes in a new stream starting at position 0. With no
        // document it returns null rather than an empty stream.
        if (document == null) {
            return null;
        } else {
            InputStream is = new ByteArrayInputStream(document);
            return is;
        }
    }

    public String getId_language() {
        return id_language;
    }

    public void setId_language(String id_language) {
        this.id_language = id_language;
    }

    public String getId_u_vobject() {
        return id_u_vobject;
    }

    public void setId_u_vobject(String id_u_vobject) {
        this.id_u_vobject = id_u_vobject;
    }

    public String getId_u_vobject_property() {
        return id_u_vobject_property;
    }

    public void setId_u_vobject_property(String id_u_vobject_property) {
        this.id_u_vobject_property = id_u_vobject_property;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String description() {
        if (description == null) {
            return "";
        }
        return getDescription();
    }
}
