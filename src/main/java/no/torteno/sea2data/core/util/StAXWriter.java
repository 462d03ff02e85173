/*
 * Writes pretty-printed XML through a StAX XMLStreamWriter. Each call indents with two spaces per
 * level, writes a start tag, an end tag or a text-only element, then ends the line.
 * writeXMLElementEnd closes whatever element the writer has open, so callers pair it with
 * writeXMLElementStart at the same level. XMLStreamException is wrapped in StAXWriterException.
 */
package no.torteno.sea2data.core.util;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes indented XML, one element per line, through a StAX writer.
 */
public class StAXWriter {

    private static final String INDENT = "  ";

    public static class StAXWriterException extends Exception {

        public StAXWriterException(Throwable cause) {
            super(cause);
        }
    }

    private static void indent(int level, XMLStreamWriter xmlw) throws XMLStreamException {
        for (int i = 0; i < level; i++) {
            xmlw.writeCharacters(INDENT);
        }
    }

    /**
     * Writes the start tag with its attributes, indented by level, and ends the line.
     */
    public static void writeXMLElementStart(int level, XMLStreamWriter xmlw, String tag, Map<String, String> attributes) throws StAXWriterException {
        try {
            indent(level, xmlw);
            // Attributes must follow here, before any character content.
            xmlw.writeStartElement(tag);
            if (attributes != null) {
                for (Map.Entry<String, String> attr : attributes.entrySet()) {
                    // The map's iteration order decides the attribute order.
                    xmlw.writeAttribute(attr.getKey(), attr.getValue());
                }
            }
            // This newline is content of the element, so the start tag is closed and no attribute
            // can follow it.
            xmlw.writeCharacters("\n");
        } catch (XMLStreamException ex) {
            throw new StAXWriterException(ex);
        }
    }

    public static void writeXMLElementEnd(int level, XMLStreamWriter xmlw) throws StAXWriterException {
        try {
            indent(level, xmlw);
            xmlw.writeEndElement();
            xmlw.writeCharacters("\n");
        } catch (XMLStreamException ex) {
            throw new StAXWriterException(ex);
        }
    }

    /**
     * Writes &lt;tag&gt;value&lt;/tag&gt; on one line.
     */
    public static void writeXMLElement(int level, XMLStreamWriter xmlw, String tag, String value) throws StAXWriterException {
        try {
            indent(level, xmlw);
            xmlw.writeStartElement(tag);
            // The writer escapes markup characters in value.
            xmlw.writeCharacters(value);
            xmlw.writeEndElement();
            xmlw.writeCharacters("\n");
        } catch (XMLStreamException ex) {
            throw new StAXWriterException(ex);
        }
    }
}
