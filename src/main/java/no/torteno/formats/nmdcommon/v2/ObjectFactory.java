package no.torteno.formats.nmdcommon.v2;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory methods for the classes of the no.torteno.formats.nmdcommon.v2 package; lets a
 * JAXBContext be built from the package name.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB needs a public no-argument constructor.
     */
    public ObjectFactory() {
    }

    /**
     * One factory method per bound class.
     */
    public ListType createListType() {
        return new ListType();
    }

    public RowElementType createRowElementType() {
        return new RowElementType();
    }

    public ElementType createElementType() {
        return new ElementType();
    }

    public ResultElementType createResultElementType() {
        return new ResultElementType();
    }

}
