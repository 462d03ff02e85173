package no.torteno.sea2data.imrbase.xml;

import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Marshaller;

/**
 * XML text to and from objects of the JAXB classes given to the constructor. A root element
 * that unmarshals as a JAXBElement is unwrapped to its value.
 */
public class ImrJAXB {

    /**
     * The context is built once; a new marshaller or unmarshaller is made per call because, unlike
     * the context, those are not thread safe.
     */
    private final JAXBContext context;

    public ImrJAXB(Class... classes) {
        try {
            context = JAXBContext.newInstance(classes);
        } catch (JAXBException ex) {
            // The checked JAXBException is wrapped so callers need no throws clause.
            throw new IllegalStateException(ex);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T unmarshal(String xml) {
        try {
            // The cast is unchecked: a wrong T fails only where the caller assigns the result.
            return (T) JAXBIntrospector.getValue(context.createUnmarshaller().unmarshal(new StringReader(xml)));
        } catch (JAXBException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public String marshal(Object o) {
        try {
            Marshaller m = context.createMarshaller();
            // Output is a String, so this only sets the encoding named in the XML declaration.
            m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            StringWriter sw = new StringWriter();
            m.marshal(o, sw);
            return sw.toString();
        } catch (JAXBException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
