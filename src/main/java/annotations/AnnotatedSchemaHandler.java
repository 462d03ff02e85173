/*
 * Loads an XSD into a DOM, then adds, removes and inspects the documentation notes on its
 * elements, attributes and schema root. The constructor parses once, and the edit and query
 * methods then work on that same document: annotate puts a given node under an
 * xs:annotation/xs:documentation pair, the remove methods strip these wrappers, and getDocumented,
 * getUnDocumented and path report coverage. Tags are matched by prefixed name through getNodeName,
 * so these methods find them only when the file uses the xs and imrd prefixes. save and saveHtml
 * write the result as indented XML or as HTML through a bundled stylesheet.
 */
package annotations;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Handles documentation annotations of an xsd schema.
 */
public class AnnotatedSchemaHandler {

    /**
     * The one parsed schema; edits build up in place here until save writes them out.
     */
    private final Document dom;

    public static String documentation_tag_name = "xs:documentation";
    protected static final String annotation_tag_name = "xs:annotation";
    protected final String definition_tag_name = "imrd:definition";

    /**
     * Qualified tag names that count as annotatable; getAnnotatableNodes, and through it
     * getUnDocumented, consider only nodes with these names.
     */
    public static Set<String> annotatable
            = new HashSet<>(Arrays.asList(new String[]{"xs:element", "xs:attribute", "xs:schema"}));

    /**
     * Parses at once, so parse and configuration errors reach the caller and no half-built handler
     * exists.
     */
    public AnnotatedSchemaHandler(InputStream instream)
            throws SAXException, IOException, ParserConfigurationException {
        dom = load(instream);
    }

    protected void validate_structure(Document doc) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Document getDom() {
        return dom;
    }

    protected boolean hasAnnotation(Node node) {
        return DOMHandler.directChild(node, annotation_tag_name) != null;
    }

    protected boolean hasDocumentation(Node annotation_node) {
        return DOMHandler.directChild(annotation_node, documentation_tag_name) != null;
    }

    /**
     * Looks up the first matching child again after each removal, because removing changes the
     * child list; the loop ends only when the lookup returns null.
     */
    void removeDocumentation(Node node) {
        for (Node doc_child = DOMHandler.directChild(node, documentation_tag_name); doc_child != null;
                doc_child = DOMHandler.directChild(node, documentation_tag_name)) {
            node.removeChild(doc_child);
        }
    }

    /**
     * Places annotation under node as node/xs:annotation/xs:documentation/annotation. An existing
     * xs:annotation is reused, but if it already holds documentation the call throws, so callers
     * must remove old documentation first. Example: an empty <xs:element name="a"/> ends as
     * <xs:element name="a"><xs:annotation><xs:documentation> followed by the annotation node.
     */
    void annotate(Node node, Node annotation) throws AnnotationException {
        Node annotationNode;
        if (hasAnnotation(node)) {
            annotationNode = DOMHandler.directChild(node, "xs:annotation");
        } else {
            Node ann = dom.createElement(annotation_tag_name);
            annotationNode = ann;
            // Inserting before the first child puts the annotation ahead of other content; on a
            // childless node the reference is null and insertBefore appends.
            node.insertBefore(annotationNode, node.getFirstChild());
        }
        if (hasDocumentation(annotationNode)) {
            throw new AnnotationException("Element already annotated with documentation");
        }
        Node docNode;
        if (hasDocumentation(annotationNode)) {
            docNode = DOMHandler.directChild(annotationNode, documentation_tag_name);
        } else {
            Node doc = dom.createElement(documentation_tag_name);
            docNode = doc;
            annotationNode.insertBefore(docNode, annotationNode.getFirstChild());
        }
        // adoptNode moves the node from its own Document into dom, which insertBefore requires; it
        // is not copied.
        Node imrDoc = dom.adoptNode(annotation);
        docNode.insertBefore(imrDoc, docNode.getFirstChild());
    }

    /**
     * Only the xs:documentation children go; the xs:annotation elements stay, possibly empty.
     */
    public void removeAllDocumentation() {
        Set<Node> annotated = DOMHandler.getTags(dom.getDocumentElement(), annotation_tag_name); // getFirstChild() may be a comment before the root
        for (Node n : annotated) {
            if (hasDocumentation(n)) {
                removeDocumentation(n);
            }
        }
    }

    /**
     * Climbs two levels from each xs:documentation tag, through its annotation to the annotated
     * element; the set keeps an element once even if it has several documentation tags.
     */
    public Set<Node> getDocumented() {
        Set<Node> doctags = DOMHandler.getTags(dom.getDocumentElement(), documentation_tag_name); // getFirstChild() may be a comment before the root
        Set<Node> documented = new HashSet<>();
        for (Node n : doctags) {
            Node annotation_tag = n.getParentNode();
            assert annotation_tag.getNodeName().equals(annotation_tag_name);
            Node annotated_tag = annotation_tag.getParentNode();
            documented.add(annotated_tag);
        }
        return documented;
    }

    public Set<Node> getUnDocumented() {
        Node root = dom.getDocumentElement(); // getFirstChild() may be a comment before the root
        Set<Node> all_tags = getAnnotatableNodes(root);
        Set<Node> undoc = new HashSet<>();
        for (Node n : all_tags) {
            // Documented means the element's xs:annotation child itself has an xs:documentation
            // child; the short-circuit keeps hasDocumentation from being called when there is no
            // annotation child.
            if (hasAnnotation(n) && hasDocumentation(DOMHandler.directChild(n, annotation_tag_name))) {
                //good
            } else {
                undoc.add(n);
            }
        }
        return undoc;
    }

    /**
     * Builds a slash path down from the schema root, skipping ancestors without a name attribute
     * and appending ":type" when a type attribute exists. Example: <xs:element name="b"
     * type="xs:int"> inside an unnamed xs:complexType inside <xs:element name="root"> under
     * xs:schema gives "/root/b:xs:int". The recursion ends at an xs:schema node, which adds the
     * empty string.
     */
    public String path(Node n) {
        if ("xs:schema".equals(n.getNodeName())) {
            return "";
        } else if (n.getAttributes().getNamedItem("name") == null) {
            return path(n.getParentNode());
        } else if (n.getAttributes().getNamedItem("type") != null) {
            return path(n.getParentNode())
                    + "/" + n.getAttributes().getNamedItem("name").getNodeValue() + ":" + n
                    .getAttributes().getNamedItem("type").getNodeValue();
        } else if (n.getAttributes().getNamedItem("type") == null) {
            return path(n.getParentNode())
                    + "/" + n.getAttributes().getNamedItem("name").getNodeValue();
        } else {
            assert false;
        }
        return null;
    }

    /**
     * Passes the root through DOMHandler.trimTextNodes, then writes indented XML with two-space
     * indentation in the given encoding. A TransformerException is logged, after the assert when
     * assertions are on, and is not thrown, so the caller gets no error.
     */
    protected static void save(OutputStream outstream, Document doc,
            String encoding) {
        DOMHandler.trimTextNodes(doc.getDocumentElement());
        try {
            Transformer transformer;
            transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.setOutputProperty("encoding", encoding);
            Result output = new StreamResult(outstream);
            // a clone has no input encoding of its own, which the transformer would write instead
            Source input = new DOMSource(doc.cloneNode(true));
            transformer.transform(input, output);
        } catch (TransformerException ex) {
            assert false;
            Logger.getLogger(AnnotatedSchemaHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    protected static void saveHtml(OutputStream outstream,
            Document doc, String encoding, String language) {
        // The stylesheet comes from the classpath root and is parsed namespace-aware so the
        // transformer can read it as XSLT.
        InputStream xsl = AnnotatedSchemaHandler.class.getResourceAsStream("/schemadoc.xsl");
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document xsltd = db.parse(xsl);
            Transformer transformer = TransformerFactory.newInstance().newTransformer(new DOMSource(xsltd));
            transformer.setOutputProperty("encoding", encoding);
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.METHOD, "html");
            transformer.setParameter("lang", language);

            Result output = new StreamResult(outstream);

            // Unlike save, the document is transformed as it is, with no trimming or cloning.
            Source input = new DOMSource(doc);
            transformer.transform(input, output);
        } catch (TransformerException ex) {
            assert false;
            Logger.getLogger(AnnotatedSchemaHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SAXException ex) {
            assert false;
            Logger.getLogger(AnnotatedSchemaHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            assert false;
            Logger.getLogger(AnnotatedSchemaHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            assert false;
            Logger.getLogger(AnnotatedSchemaHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void save(OutputStream outstream, String encoding) {
        save(outstream, dom, encoding);
    }

    /**
     * Save to stream using system default encoding (without checking
     * validity)
     *
     * @param outstream
     */
    public void save(OutputStream outstream) {
        save(outstream, dom, System.getProperty("file.encoding"));
    }

    public void saveHtml(OutputStream outstream, String encoding) {
        // Defaults the stylesheet's lang parameter to "no".
        saveHtml(outstream, dom, encoding, "no");
    }

    public void saveHtml(OutputStream outstream, String encoding, String language) {
        saveHtml(outstream, dom, encoding, language);
    }

    /**
     * Parse stream to a Document and declare the xs and imrd namespace
     * prefixes on its root element
     *
     * @param instream
     * @throws SAXException
     * @throws IOException
     * @throws ParserConfigurationException
     */
    protected static Document load(InputStream instream)
            throws SAXException, IOException, ParserConfigurationException {

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // do not resolve external entities of the parsed file
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbf.newDocumentBuilder();

        Document doc = db.parse(instream);

        // Declaring these prefixes on the root binds the xs: and imrd: tag names this class
        // creates in the saved file; an existing attribute of the same name is overwritten.
        doc.getDocumentElement().setAttribute("xmlns:xs", "http://www.w3.org/2001/XMLSchema");
        doc.getDocumentElement().setAttribute("xmlns:imrd",
                "http://www.torteno.no/formats/nmddocumentation/v1_0");
        return doc;

    }

    public static class AnnotationException extends Exception {

        public AnnotationException(String element_already_annotated) {
            super(element_already_annotated);
        }
    }

    /**
     * With assertions enabled, checks that node is an imrd:definition nested as
     * xs:annotation/xs:appinfo/imrd:imrAppLinks/imrd:definition; with assertions off it does
     * nothing.
     */
    protected static void validate_structure_imr_definitions(Node node) {
        assert (node.getNodeName().equals("imrd:definition")) : "Make proper error handling";

        assert node.getParentNode().getNodeName().equals("imrd:imrAppLinks") : "Make proper error handling";
        assert node.getParentNode().getParentNode().getNodeName().equals("xs:appinfo") : "Make proper error handling";
        assert node.getParentNode().getParentNode().getParentNode().getNodeName()
                .equals("xs:annotation") : "Make proper error handling";
    }

    /**
     * Collects the parents first so that each element is visited once, however many xs:annotation
     * children it has; removeAnnotation then removes all of them.
     */
    void removeAllAnnotation() {
        Set<Node> annotated = DOMHandler.getTags(dom.getDocumentElement(), annotation_tag_name); // getFirstChild() may be a comment before the root
        Set<Node> parents = new HashSet<>();
        for (Node n : annotated) {
            parents.add(n.getParentNode());
        }
        for (Node n : parents) {
            if (hasAnnotation(n)) {
                removeAnnotation(n);
            }
        }
    }

    private void removeAnnotation(Node node) {
        for (Node doc_child = DOMHandler.directChild(node, annotation_tag_name); doc_child != null;
                doc_child = DOMHandler.directChild(node, annotation_tag_name)) {
            node.removeChild(doc_child);
        }
    }

    private static class HashSetImpl extends HashSet<String> {

        public HashSetImpl(Collection<? extends String> c) {
            super(c);
        }
    }

    /**
     * Depth-first, collects node and its descendants whose names are in annotatable. Example:
     * <xs:schema><xs:element name="a"><xs:attribute name="b"/></xs:element></xs:schema> yields the
     * schema, element and attribute nodes, in HashSet order.
     */
    protected static Set<Node> getAnnotatableNodes(Node node) {
        Set<Node> nl = new HashSet<>();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            nl.addAll(getAnnotatableNodes(children.item(i)));
        }
        if (annotatable.contains(node.getNodeName())) {
            nl.add(node);
        }
        return nl;
    }
}
