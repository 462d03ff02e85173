package no.torteno.nmd.commons.documentation.jaxb.v1_0;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * no.torteno.nmd.commons.documentation.jaxb.v1_0 package.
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

    private final static QName _ImrApp_QNAME = new QName("http://www.torteno.no/formats/nmddocumentation/v1_0", "imrApp");
    private final static QName _ImrDoc_QNAME = new QName("http://www.torteno.no/formats/nmddocumentation/v1_0", "imrDoc");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: no.torteno.nmd.commons.documentation.jaxb.v1_0
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ImrAppType }
     *
     */
    public ImrAppType createImrAppType() {
        return new ImrAppType();
    }

    /**
     * Create an instance of {@link ImrDocType }
     *
     */
    public ImrDocType createImrDocType() {
        return new ImrDocType();
    }

    /**
     * Create an instance of {@link ReferenceTableType }
     *
     */
    public ReferenceTableType createReferenceTableType() {
        return new ReferenceTableType();
    }

    /**
     * Create an instance of {@link StringWithLanguageAttribute }
     *
     */
    public StringWithLanguageAttribute createStringWithLanguageAttribute() {
        return new StringWithLanguageAttribute();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImrAppType }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/nmddocumentation/v1_0", name = "imrApp")
    public JAXBElement<ImrAppType> createImrApp(ImrAppType value) {
        // A null scope declares imrApp as a global element. The wrapper supplies the element name,
        // which ImrAppType alone does not carry.
        return new JAXBElement<ImrAppType>(_ImrApp_QNAME, ImrAppType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImrDocType }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.torteno.no/formats/nmddocumentation/v1_0", name = "imrDoc")
    public JAXBElement<ImrDocType> createImrDoc(ImrDocType value) {
        // The same as createImrApp, for the global imrDoc element.
        return new JAXBElement<ImrDocType>(_ImrDoc_QNAME, ImrDocType.class, null, value);
    }
}
