/*
 * Reads and writes filter definitions as XML. The file has a FilterSelection root holding VOFilter
 * elements, each with a classname, a globalwhereclause flag and attributefilter entries of six
 * text fields. getFilterlist parses a file with dom4j into FilterBO objects and uses getElement to
 * find each named child. createDocument writes the same structure back as text, escaping values so
 * that getFilterlist can parse it again. createNewDocument writes a file with an empty root. No
 * state is kept between calls, and each method opens and closes its own stream.
 */
package no.torteno.sea2data.core.filter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import no.torteno.sea2data.core.bo.FilterBO;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Holds no fields, so one instance can serve any number of reads and writes.
 */
public class FilterHandler {

    public FilterHandler() {

    }

    /**
     * Returns null when the file cannot be opened or is not well-formed XML. Returns an empty list
     * when the root element has another name, so callers can tell the two cases apart. Filters are
     * added in document order.
     */
    public List<FilterBO> getFilterlist(String filename) {
        List<FilterBO> vofilters = new ArrayList<>();
        Document doc;
        InputStream istream = null;
        try {
            SAXReader reader = new SAXReader();
            // keep external entities and DTDs out of the parsing
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (SAXException ex) {
                // the parser does not support the feature, go on with its defaults
            }

            istream = new FileInputStream(filename);
            doc = reader.read(istream);
            Element root = doc.getRootElement();
            Element elmVofilter;
            // Only the local name of the root is compared, so a namespace prefix does not affect
            // the match.
            if (root.getQName().getName().toString().equals("FilterSelection")) {
                Iterator i = root.elementIterator();
                while (i.hasNext()) {
                    elmVofilter = (Element) i.next();
                    if (elmVofilter != null) {
                        // Each direct child of the root is treated as a VOFilter, and getElement
                        // takes its first child with the wanted name.
                        Element elmClassname = this.getElement(elmVofilter, "VOFilter", "classname");
                        Element elmGlobalwhere = this.getElement(elmVofilter, "VOFilter", "globalwhereclause");
                        FilterBO filterBO = new FilterBO();
                        filterBO.setClazzname(elmClassname.getText());
                        // Only the exact text "true" sets the flag; "TRUE", " true" or an empty
                        // element all give FALSE.
                        if (elmGlobalwhere.getText().equals("true")) {
                            filterBO.setGlobalwhereclause(Boolean.TRUE);
                        } else {
                            filterBO.setGlobalwhereclause(Boolean.FALSE);
                        }

                        Element elmAttributefilters = this.getElement(elmVofilter, "VOFilter", "attributefilters");
                        if (elmAttributefilters != null) {
                            Iterator j = elmAttributefilters.elementIterator();
                            while (j.hasNext()) {
                                Element elmAttributefilter = (Element) j.next();
                                if (elmAttributefilter != null) {
                                    Element elmAttributename = this.getElement(elmAttributefilter, "attributefilter", "attributename");
                                    Element elmVariabletype = this.getElement(elmAttributefilter, "attributefilter", "variabletype");
                                    Element elmAttributetype = this.getElement(elmAttributefilter, "attributefilter", "attributetype");
                                    Element elmAttributesqlalias = this.getElement(elmAttributefilter, "attributefilter", "attributesqlalias");
                                    Element elmAttributeCQL = this.getElement(elmAttributefilter, "attributefilter", "attributeCQL");
                                    Element elmAttributeCQLType = this.getElement(elmAttributefilter, "attributefilter", "attributeComment");
                                    // The arguments follow the order of indices 0 to 5 that
                                    // createDocument writes back, so the two methods must be
                                    // changed together.
                                    filterBO.setCqlfiltertext(elmAttributename.getText(), elmVariabletype.getText(), elmAttributetype.getText(), elmAttributesqlalias.getText(), elmAttributeCQL.getText(), elmAttributeCQLType.getText());
                                }
                            }
                        }
                        vofilters.add(filterBO);

                    }
                }

            }
        } catch (DocumentException ex) {
            return null;
        } catch (FileNotFoundException ex) {
            return null;
        } finally {
            //Close the InputStream
            if (istream != null) {
                try {
                    // Runs on the success path and on both null-returning paths, so the file
                    // handle is released either way.
                    istream.close();
                } catch (IOException ex) {
                    //Close failed
                }
            }
        }
        // Reached when the filter file was read; a failure to close the stream does not discard
        // the filters read.
        return vofilters;
    }

    /**
     * The function getElement read an elment within a given qqname of an
     * element and returns the element corresponding to the QQName Child
     *
     * @param elm_father the father element
     * @param qnamefather the QName of the father.
     * @param qnamechild the QName of the child
     * @return the matching child element, otherwise the last child examined
     * or null
     */
    public Element getElement(Element elm_father, String qnamefather, String qnamechild) {
        Element retelm = null;

        /**
         * First the function control if the given QName of the paramter elemen
         * is correct
         */
        if (elm_father.getQName().getName().toString().equals(qnamefather)) {
            /**
             * loop over the children an ckeck if the children qname equals
             * qnamechild if so, return the child and forget the rest
             */
            Iterator i = elm_father.elementIterator();
            while (i.hasNext()) {
                retelm = (Element) i.next();
                if (retelm.getQName().getName().toString().equals(qnamechild)) {
                    return retelm;
                }
            }
        }
        // Example: asked for attributefilters under a VOFilter whose only children are classname
        // and globalwhereclause, this returns the globalwhereclause element. A father with another
        // name, or one with no children, yields null.
        return retelm;
    }

    public Boolean createNewDocument(String filename) {
        OutputStreamWriter out = null;
        try {
            // The "UTF8" charset name agrees with the UTF-8 encoding declared in the header, so
            // non-ASCII values read back unchanged.
            out = new OutputStreamWriter(new FileOutputStream(filename), "UTF8");
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"  standalone=\"yes\" ?>\n");
            out.write("<FilterSelection>\n");
            // An empty root is all getFilterlist needs, and it then returns an empty list.
            out.write("</FilterSelection>\n");
            out.flush();
        } catch (IOException ex) {
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                // A return in finally replaces the pending result, so a failed close reports false
                // even after every write succeeded.
                return false;
            }
        }
        return true;
    }

    public Boolean createDocument(List<FilterBO> vofilters, String filename) {
        OutputStreamWriter out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(filename), "UTF8");
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"  standalone=\"yes\" ?>\n");
            out.write("<FilterSelection>\n");
            String line;
            // Each FilterBO becomes one VOFilter element, and each inner list from
            // getCqlfiltertexts becomes one attributefilter. Each inner list is read by index 0 to
            // 5, so it needs at least six items.
            for (FilterBO ff : vofilters) {
                out.write("<VOFilter>\n");
                line = "<classname>" + escapeXml(ff.getClazzname()) + "</classname>\n";
                out.write(line);
                // Boolean.toString gives "true" or "false", which matches the exact test
                // getFilterlist applies when reading.
                line = "<globalwhereclause>" + ff.getGlobalwhereclause().toString() + "</globalwhereclause>\n";
                out.write(line);
                out.write("<attributefilters>\n");
                List<List<String>> cqlfilters = ff.getCqlfiltertexts();
                for (List<String> list : cqlfilters) {
                    out.write("<attributefilter>\n");
                    line = "<attributename>" + escapeXml(list.get(0)) + "</attributename>\n";
                    out.write(line);
                    line = "<variabletype>" + escapeXml(list.get(1)) + "</variabletype>\n";
                    out.write(line);
                    line = "<attributetype>" + escapeXml(list.get(2)) + "</attributetype>\n";
                    out.write(line);
                    line = "<attributesqlalias>" + escapeXml(list.get(3)) + "</attributesqlalias>\n";
                    out.write(line);
                    String cqlattribute = list.get(4);
                    // Ampersands and angle brackets are escaped in every value so that
                    // getFilterlist can read the file back.
                    cqlattribute = cqlattribute.replaceAll("&", "&amp;");
                    // Example: "a<b & c>d" becomes "a&lt;b &amp; c&gt;d". The & replacement runs
                    // first, so the entities made by the later replacements are not escaped again.
                    cqlattribute = cqlattribute.replaceAll(">", "&gt;");
                    cqlattribute = cqlattribute.replaceAll("<", "&lt;");                    
                    line = "<attributeCQL>" + cqlattribute + "</attributeCQL>\n";
                    out.write(line);
                    line = "<attributeComment>" + escapeXml(list.get(5)) + "</attributeComment>\n";
                    out.write(line);

                    out.write("</attributefilter>\n");
                }
                out.write("</attributefilters>\n");
                out.write("</VOFilter>\n");
            }
            out.write("</FilterSelection>\n");
            out.flush();
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    private static String escapeXml(String value) {
        // A null value stays null, and string concatenation in createDocument then writes the text
        // "null" into the element.
        if (value == null) {
            return null;
        }
        // The & replacement runs first; running it later would turn an "&lt;" just produced into
        // "&amp;lt;". Example: "x<y&z" gives "x&lt;y&amp;z".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
