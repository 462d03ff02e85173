/*
 * Turns one schema node into a documentation record and then into a DOM element ready for
 * AnnotatedSchemaHandler.annotate. Subclasses supply parseDocumentation. parseDocumentationDom
 * wraps that result as an imrDoc element, marshals it with JAXB into a new Document and returns
 * that document's root, and makeDocumentation builds the common record shape.
 */
package annotations;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import no.torteno.nmd.commons.documentation.jaxb.v1_0.ImrDocType;
import no.torteno.nmd.commons.documentation.jaxb.v1_0.ObjectFactory;
import no.torteno.nmd.commons.documentation.jaxb.v1_0.ReferenceTableType;
import no.torteno.nmd.commons.documentation.jaxb.v1_0.StringWithLanguageAttribute;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class AnnotationParser {

    protected ExcelParser excelparser;

    /**
     * An InvalidCellException thrown here passes through parseDocumentationDom unchanged, and
     * Annotator may skip the node because of it.
     */
    public abstract ImrDocType parseDocumentation(Node reference) throws ExcelParser.InvalidCellException;

 

    public Node parseDocumentationDom(Node node) throws ExcelParser.InvalidCellException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);

        Document doc = null;
        try {
            // The context is built from the package name on every call, so each annotated node
            // pays this setup cost.
            JAXBContext jc = JAXBContext.newInstance("no.torteno.nmd.commons.documentation.jaxb.v1_0");

            ImrDocType result = parseDocumentation(node);
            //Wrap result in a JAXBElement
            ObjectFactory of = new ObjectFactory();
            JAXBElement<ImrDocType> jaxb = of.createImrDoc(result);
            doc = dbf.newDocumentBuilder().newDocument();
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // Marshalling into an empty Document makes the imrDoc element its first child; that
            // element still belongs to the new Document, which is why annotate adopts it.
            m.marshal(jaxb, doc);
        } catch (ParserConfigurationException ex) {
            // Configuration and JAXB failures become an unchecked IllegalStateException, so
            // callers declare only InvalidCellException.
            throw new IllegalStateException(ex);
        } catch (JAXBException ex) {
            throw new IllegalStateException(ex);
        }

        // If JAXB setup fails, the exception is rethrown above, so doc is always set here.
        return doc.getFirstChild();
    }

    /**
     * Helper method for constructing simple documentation elements.
     *
     * @param descr_no
     * @param descr_en
     * @param name_no
     * @param name_en
     * @param referencetable
     * @return ImrDocType containing the descriptions and the reference table
     */
    protected ImrDocType makeDocumentation(String descr_no, String descr_en, String name_no, String name_en, String referencetable) {
        // A null argument leaves its part out. Descriptions and names are added Norwegian first,
        // then English, tagged "no" and "en"; e.g. ("x", "y", null, null, null) gives two
        // descriptions and no name or reference table.
        ImrDocType doc = new ImrDocType();
	if (descr_no != null) {
            StringWithLanguageAttribute forklaring = new StringWithLanguageAttribute();
            forklaring.setLang("no");
            forklaring.setValue(descr_no);
            doc.getDescription().add(forklaring);
        }
	if (descr_en != null) {
            StringWithLanguageAttribute description = new StringWithLanguageAttribute();
            description.setLang("en");
            description.setValue(descr_en);
            doc.getDescription().add(description);
        }

        if (referencetable != null) {
            ReferenceTableType reference_table = new ReferenceTableType();
            reference_table.setHref(referencetable);
            doc.setReferenceTable(reference_table);

        }
	if (name_no != null) {
            StringWithLanguageAttribute description = new StringWithLanguageAttribute();
            description.setLang("no");
            description.setValue(name_no);
            doc.getName().add(description); // the names were built but never added
        }
        if (name_en != null) {
            StringWithLanguageAttribute description = new StringWithLanguageAttribute();
            description.setLang("en");
            description.setValue(name_en);
            doc.getName().add(description);
        }
        return doc;

    }
}
