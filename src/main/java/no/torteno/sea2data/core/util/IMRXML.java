package no.torteno.sea2data.core.util;

import org.dom4j.Element;

/**
 * Null-safe attribute access on dom4j elements, used for config files.
 */
public class IMRXML {

    /**
     * The attribute value, or the default when the attribute is missing.
     */
    public static String safeAttr(Element elm, String name, String def) {
        // Only a missing attribute gives the default. A present attribute is returned as it is.
        String value = elm.attributeValue(name);
        return value != null ? value : def;
    }

    public static String safeAttr(Element elm, String name, Integer def) {
        // The Integer default is passed on as text. A null default gives null.
        return safeAttr(elm, name, def != null ? def.toString() : null);
    }

    /**
     * Adds the attribute as text; a null value adds nothing.
     */
    public static void safeAddAttribute(Element elm, String name, Object value) {
        if (value != null) {
            elm.addAttribute(name, value.toString());
        }
    }
}
