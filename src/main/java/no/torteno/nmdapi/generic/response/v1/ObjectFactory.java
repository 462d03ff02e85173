package no.torteno.nmdapi.generic.response.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the no.torteno.nmdapi.generic.response.v1 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Must match the namespace in package-info. Otherwise the element made by createError differs
     * from the "error" root element on ErrorElementType.
     */
    private final static QName _Error_QNAME = new QName("http://www.torteno.no/formats/nmdcommon/v1", "error");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: no.torteno.nmdapi.generic.response.v1
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ErrorElementType }
     *
     */
    public ErrorElementType createErrorElementType() {
        // Each create method registers its type with a context built from this package. A new
        // schema type needs a matching method here.
        return new ErrorElementType();
    }

    /**
     * Create an instance of {@link ListElementType }
     *
     */
    public ListElementType createListElementType() {
        return new ListElementType();
    }

    /**
     * Create an instance of {@link ResultElementType }
     *
     */
    public ResultElementType createResultElementType() {
        return new ResultElementType();
    }

    /**
     * Create an instance of {@link BooleanElementType }
     *
     */
    public BooleanElementType createBooleanElementType() {
        return new BooleanElementType();
    }

    /**
     * Create an instance of {@link OptionKeyValueListType }
     *
     */
    public OptionKeyValueListType createOptionKeyValueListType() {
        return new OptionKeyValueListType();
    }

    /**
     * Create an instance of {@link OptionKeyValueType }
     *
     */
    public OptionKeyValueType createOptionKeyValueType() {
        return new OptionKeyValueType();
    }

    /**
     * Create an instance of {@link ListElementWithParamsType }
     *
     */
    public ListElementWithParamsType createListElementWithParamsType() {
        return new ListElementWithParamsType();
    }

    /**
     * Create an instance of {@link ElementWithParamsType }
     *
     */
    public ElementWithParamsType createElementWithParamsType() {
        return new ElementWithParamsType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ErrorElementType }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/nmdcommon/v1", name = "error")
    public JAXBElement<ErrorElementType> createError(ErrorElementType value) {
        // A null scope makes this a global element declaration, not one local to a type. The name
        // and namespace are the same as ErrorElementType's own root element.
        return new JAXBElement<>(_Error_QNAME, ErrorElementType.class, null, value);
    }

}
