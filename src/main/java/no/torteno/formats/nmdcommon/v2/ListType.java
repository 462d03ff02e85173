package no.torteno.formats.nmdcommon.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for listType complex type: the rows of a list answer (e.g. ?type=ListAll).
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listType", propOrder = {"row"})
@XmlRootElement(name = "list")
public class ListType implements Serializable {

    private static final long serialVersionUID = 1L;
    // Unannotated, so it binds to repeated "row" children in the package namespace, because the
    // package is QUALIFIED.
    protected List<RowElementType> row;

    public List<RowElementType> getRow() {
        // Created on first use. The live list is returned; there is no setter.
        if (row == null) {
            row = new ArrayList<>();
        }
        return this.row;
    }

}
