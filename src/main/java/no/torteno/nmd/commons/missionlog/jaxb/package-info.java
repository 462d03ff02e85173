/**
 * Places the elements of this package's classes, local ones included, in the missionlog namespace
 * and gives it the empty prefix, so marshalled XML declares it as the default namespace.
 */
@XmlSchema(namespace = "http://www.torteno.no/formats/missionlog/v1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.torteno.no/formats/missionlog/v1", prefix = ""))
package no.torteno.nmd.commons.missionlog.jaxb;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
