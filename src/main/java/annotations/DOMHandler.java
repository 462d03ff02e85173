package annotations;

import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static node helpers; all matching is by qualified node name.
 */
public class DOMHandler {

    /**
     * The prefix declared on the schema root; elements in imrd_namespace are given it.
     */
    private static final String imrd_prefix = "imrd";
    private static final String imrd_namespace = "http://www.torteno.no/formats/nmddocumentation/v1_0";
    private static final String xmlns_namespace = "http://www.w3.org/2000/xmlns/";

    /**
     * First direct child of node with the given name, or null.
     */
    public static Node directChild(Node node, String name) {
        // Only direct children are searched, in document order, and the match is on the qualified
        // name, so a different prefix does not match.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (name.equals(child.getNodeName())) {
                return child;
            }
        }
        return null;
    }

    /**
     * All nodes with the given name below root, root included.
     */
    public static Set<Node> getTags(Node root, String name) {
        // A HashSet, so the result has no document order.
        Set<Node> tags = new HashSet<>();
        if (name.equals(root.getNodeName())) {
            tags.add(root);
        }
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            tags.addAll(getTags(children.item(i), name));
        }
        return tags;
    }

    /**
     * Drops whitespace-only text nodes and trims the others.
     */
    public static void trimTextNodes(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            // Taken before a possible removeChild, which leaves the removed node with no next
            // sibling.
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE) {
                String text = child.getNodeValue().trim();
                if (text.isEmpty()) {
                    node.removeChild(child);
                } else {
                    child.setNodeValue(text);
                }
            } else {
                // Elements and other non-text nodes are trimmed recursively. Attributes are not
                // children, so their values are kept as they are.
                trimTextNodes(child);
            }
            child = next;
        }
    }

    /**
     * Gives the documentation elements the imrd prefix declared on the schema root and drops their
     * own (default namespace) declarations.
     */
    public static void cleanUpPrefixes(Element root) {
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            // Only element children are recursed into, so the cast holds; text and comments are
            // skipped.
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                cleanUpPrefixes((Element) children.item(i));
            }
        }
        // setPrefix keeps the namespace URI. Only the name written out changes.
        if (imrd_namespace.equals(root.getNamespaceURI())) {
            root.setPrefix(imrd_prefix);
            // Both the default declaration and a local imrd one are dropped, so at output the
            // element relies on the imrd declaration of the schema root.
            root.removeAttributeNS(xmlns_namespace, "xmlns");
            root.removeAttributeNS(xmlns_namespace, imrd_prefix);
        }
    }
}
