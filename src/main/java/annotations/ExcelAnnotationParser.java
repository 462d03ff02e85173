package annotations;

import no.torteno.nmd.commons.documentation.jaxb.v1_0.ImrDocType;

import org.w3c.dom.Node;

/**
 * Takes the documentation of a schema node from the first sheet of the spreadsheet: the row with
 * the node's name, the name of its enclosing complexType ("" outside one) and its node type
 * (element, attribute or schema), columns descr_no, descr_en, name_no, name_en and reftable.
 */
public class ExcelAnnotationParser extends AnnotationParser {

    private final String sheet;

    public ExcelAnnotationParser(String filename) throws Exception {
        excelparser = new ExcelParser(filename);
        // Only the first sheet, in workbook order, is ever looked up.
        sheet = excelparser.getSheetNames().get(0);
    }

    @Override
    public ImrDocType parseDocumentation(Node reference) throws ExcelParser.InvalidCellException {
        String name = attribute(reference, "name");
        String complexType = "";
        // Walks up to the nearest enclosing xs:complexType and stops at the document node. An
        // anonymous complexType gives "", the same as none.
        for (Node p = reference.getParentNode(); p != null && p.getNodeType() == Node.ELEMENT_NODE; p = p.getParentNode()) {
            if ("xs:complexType".equals(p.getNodeName())) {
                complexType = attribute(p, "name");
                break;
            }
        }
        // "xs:attribute" gives "attribute". A name without a colon is kept whole, because indexOf
        // gives -1 and -1 + 1 = 0.
        String nodeType = reference.getNodeName().substring(reference.getNodeName().indexOf(':') + 1);
        // Any of the five lookups throws if the sheet has no row for this name, complexType and
        // node type.
        return makeDocumentation(cell("descr_no", name, complexType, nodeType), cell("descr_en", name, complexType, nodeType),
                cell("name_no", name, complexType, nodeType), cell("name_en", name, complexType, nodeType),
                cell("reftable", name, complexType, nodeType));
    }

    private String cell(String column, String name, String complexType, String nodeType) throws ExcelParser.InvalidCellException {
        return excelparser.getCell(new CellIdentifierXSD(sheet, column, name, complexType, nodeType));
    }

    private static String attribute(Node node, String attr) {
        Node a = node.getAttributes().getNamedItem(attr);
        // A missing attribute gives "", which matches rows whose cell is blank.
        return a == null ? "" : a.getNodeValue();
    }
}
