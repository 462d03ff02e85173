/*
 * Binds one named value for JAXB: the name is marshalled as the element's required name attribute
 * and the value as its text content.
 */
package no.torteno.formats.nmdcommon.v2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for elementType complex type: a named value of a row,
 * &lt;element name="year"&gt;2019&lt;/element&gt;.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elementType", propOrder = {"value"})
public class ElementType implements Serializable {

    // A fixed UID keeps the serialized form compatible when the class is recompiled.
    private static final long serialVersionUID = 1L;
    // @XmlValue makes this field the element's text content, so the class can bind no child
    // elements beside it.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
