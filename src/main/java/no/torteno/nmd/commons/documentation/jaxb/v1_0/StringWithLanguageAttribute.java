package no.torteno.nmd.commons.documentation.jaxb.v1_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for StringWithLanguageAttribute complex type: a text in one language,
 * e.g. &lt;description lang="en"&gt;Station&lt;/description&gt;.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringWithLanguageAttribute", propOrder = {
    "value"
})
public class StringWithLanguageAttribute {

    // XmlValue maps this text to the element content. JAXB then allows only attribute properties
    // beside it, so adding an element field breaks the mapping.
    @XmlValue
    protected String value;
    // Unqualified attribute; schemadoc.xsl selects texts by @lang.
    @XmlAttribute(name = "lang")
    protected String lang;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

}
