package no.torteno.nmdapi.generic.response.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for elementWithParamsType complex type: an element of a listElement, a result
 * with its parameters as key/value options.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elementWithParamsType", propOrder = {"result", "param"})
public class ElementWithParamsType implements Serializable {

    private static final long serialVersionUID = 1L;
    // required only marks the element in the schema. setResult still takes null.
    @XmlElement(required = true)
    protected String result;
    protected List<OptionKeyValueType> param;

    public String getResult() {
        return result;
    }

    public void setResult(String value) {
        this.result = value;
    }

    // The list is created on first call and handed back live, so this never returns null. There is
    // no setter, so params are added to the returned list.
    public List<OptionKeyValueType> getParam() {
        if (param == null) {
            param = new ArrayList<>();
        }
        return this.param;
    }

}
