/**
 * Version 2 of the common NMD API response format (version 1 is in
 * no.torteno.nmdapi.generic.response.v1). QUALIFIED puts child elements in this namespace too.
 */
@XmlSchema(namespace = "http://www.torteno.no/formats/nmdcommon/v2", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.torteno.no/formats/nmdcommon/v2", prefix = ""))
package no.torteno.formats.nmdcommon.v2;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
