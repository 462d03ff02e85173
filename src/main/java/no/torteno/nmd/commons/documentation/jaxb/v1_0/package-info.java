/**
 * Puts every element and type in this package in the documentation namespace, with elements
 * qualified and the default prefix.
 */
@XmlSchema(namespace = "http://www.torteno.no/formats/nmddocumentation/v1_0", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.torteno.no/formats/nmddocumentation/v1_0", prefix = ""))
package no.torteno.nmd.commons.documentation.jaxb.v1_0;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
