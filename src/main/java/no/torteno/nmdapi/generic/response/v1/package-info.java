/**
 * Gives the package's JAXB types and elements one namespace, qualified elements, and that
 * namespace as the default, unprefixed xmlns.
 */
@XmlSchema(namespace = "http://www.torteno.no/formats/nmdcommon/v1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.torteno.no/formats/nmdcommon/v1", prefix = ""))
package no.torteno.nmdapi.generic.response.v1;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
