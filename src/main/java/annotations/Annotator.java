/*
 * Drives the annotation of one schema: it asks its AnnotationParser for each annotatable node's
 * documentation and passes the result to the shared AnnotatedSchemaHandler, and it also forwards
 * cleaning and reporting to that handler. Three flags set at construction steer annotateAll:
 * accept_missing skips nodes the parser rejects, overwrite removes existing documentation first,
 * and comment adds a timestamp comment.
 */
package annotations;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Annotator {

    private AnnotationParser annotationparser;
    protected final AnnotatedSchemaHandler schemahandler;
    private final boolean accept_missing;
    private final boolean overwrite;
    private boolean comment;

    /**
     * Defaults: missing entries are errors, old documentation is replaced, and a timestamp comment
     * is added.
     */
    public Annotator(AnnotatedSchemaHandler schemahandler, AnnotationParser annotationparser) {
        this.schemahandler = schemahandler;
        this.annotationparser = annotationparser;
	accept_missing = false;
	overwrite = true;
	comment = true; 
    }

    public Annotator(AnnotatedSchemaHandler schemahandler,
            AnnotationParser annotationparser, boolean accept_missing, boolean overwrite, boolean comment) {
        this.schemahandler = schemahandler;
        this.annotationparser = annotationparser;
        this.accept_missing = accept_missing;
        this.overwrite = overwrite;
	this.comment = comment;
    }

    /**
     * Must supply a parser before annotate when the constructor got null, as Cli does.
     */
    public void setAnnotationparser(AnnotationParser annotationparser) {
        this.annotationparser = annotationparser;
    }

    private Set<Node> getAnnotableNodes(Node node) {
        return AnnotatedSchemaHandler.getAnnotatableNodes(node);
    }

    protected Set<Node> getAnnotatableNodes() {
        return getAnnotableNodes(schemahandler.getDom().getDocumentElement()); // getFirstChild() may be a comment before the root
    }

    /**
     * Handles every annotatable node, the schema root included, then calls
     * DOMHandler.cleanUpPrefixes once on the root. With overwrite false, a node already documented
     * makes annotate throw, which ends the loop with earlier nodes already changed.
     */
    protected void annotateAll() throws AnnotatedSchemaHandler.AnnotationException, ExcelParser.InvalidCellException {
        Set<Node> annotatable = getAnnotatableNodes();
        for (Node entry : annotatable) {
            try {
                // The documentation sits under the element's annotation child, not under the element.
                Node annotation = DOMHandler.directChild(entry, AnnotatedSchemaHandler.annotation_tag_name);
                if (overwrite && annotation != null && schemahandler.hasDocumentation(annotation)) {
                    schemahandler.removeDocumentation(annotation);
                }
                Node n = annotationparser.parseDocumentationDom(entry);
                if (comment)
                    n = add_comment(n);

                schemahandler.annotate(entry, n);
            } catch (ExcelParser.InvalidCellException ex) {
                // With accept_missing true the node is skipped, but documentation already removed
                // by overwrite stays removed.
                if (!accept_missing) {
                    throw ex;
                }
            }
        }
        DOMHandler.cleanUpPrefixes(schemahandler.getDom().getDocumentElement());
    }

    protected void annotate() throws ExcelParser.InvalidCellException, AnnotatedSchemaHandler.AnnotationException {
        annotateAll();
    }

    /**
     * Sorts the paths in natural order; a List keeps duplicate paths that come from different
     * nodes.
     */
    private List<String> orderpaths(Set<Node> nodeset) {
        List<String> paths = new ArrayList<>();
        for (Node n : nodeset) {
            paths.add(schemahandler.path(n));
        }
        paths.sort(null);
        return paths;
    }

    protected void report(PrintStream out) {
        out.println("Schema tags that have not been annotated with doucmentation:");
        for (String p : orderpaths(schemahandler.getUnDocumented())) {
            out.println(p);
        }
        out.println();
    }

    protected void cleanDocumentation() {
        schemahandler.removeAllDocumentation();
    }

    protected void cleanAnnotation() {
        schemahandler.removeAllAnnotation();
    }

    /**
     * The comment is created in n's own owner document so it moves with n when annotate adopts it;
     * n comes back with the comment as its first child.
     */
    private Node add_comment(Node n) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new java.util.Date();

        Document doc = n.getOwnerDocument();
        doc.getDocumentElement();

        Comment annotation_comment = doc.createComment("Annotation generated: " + dateFormat.format(date));

        n.insertBefore(annotation_comment,n.getFirstChild());

        return n;

    }
}
