package no.torteno.formats.nmdcommon.v2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for resultElementType complex type: the body of a failed request, read for its
 * message.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultElementType", propOrder = {"message"})
@XmlRootElement(name = "result")
public class ResultElementType implements Serializable {

    private static final long serialVersionUID = 1L;
    // The text of the "message" child, or null when there is none.
    protected String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
