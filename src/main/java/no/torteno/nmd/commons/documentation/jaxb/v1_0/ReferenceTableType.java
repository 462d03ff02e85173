package no.torteno.nmd.commons.documentation.jaxb.v1_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReferenceTableType complex type: a link to the reference table that holds
 * the codes of an element, &lt;referenceTable href="..."/&gt;.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceTableType")
public class ReferenceTableType {

    /**
     * With FIELD access JAXB binds this field directly, not the getter. A null href leaves the
     * attribute out when marshalling.
     */
    @XmlAttribute(name = "href")
    @XmlSchemaType(name = "anyURI")
    protected String href;

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }

}
