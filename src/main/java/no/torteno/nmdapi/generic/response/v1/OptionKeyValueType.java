/*
 * Holds one key/value pair that JAXB binds by field access to an optionKeyValueType element,
 * writing key before value as propOrder fixes. Plain setters fill it and nothing here checks the
 * required key, so a null key reaches the marshaller as it was set.
 */
package no.torteno.nmdapi.generic.response.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for optionKeyValueType complex type: one option of an optionList, a key and its
 * value.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "optionKeyValueType", propOrder = {"key", "value"})
public class OptionKeyValueType implements Serializable {

    private static final long serialVersionUID = 1L;
    // required = true marks only the key as mandatory for JAXB; value carries no such mark and may
    // stay null.
    @XmlElement(required = true)
    protected String key;
    protected String value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
