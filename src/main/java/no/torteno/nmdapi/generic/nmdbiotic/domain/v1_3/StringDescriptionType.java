package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A coded value written as the text of its element, e.g. &lt;sex&gt;1&lt;/sex&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringDescriptionType", propOrder = {"value"})
public class StringDescriptionType {

    // Bound as the element's own text content. With field access, JAXB reads and writes this field
    // directly rather than through the accessors.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
