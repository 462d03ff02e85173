package no.torteno.formats.nmdcommon.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for rowElementType complex type: one row of a list, a sequence of named elements.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rowElementType", propOrder = {"element"})
public class RowElementType implements Serializable {

    private static final long serialVersionUID = 1L;
    protected List<ElementType> element;

    public List<ElementType> getElement() {
        // Created on first use. The live list is returned in document order.
        if (element == null) {
            element = new ArrayList<>();
        }
        return this.element;
    }

}
