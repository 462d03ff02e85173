/**
 * Places the package's JAXB classes in the nmdbiotic v1.1 namespace as the default (unprefixed)
 * namespace, with qualified child elements as well as roots. It also routes BigDecimal and
 * BigInteger fields, such as counts, weights and lengths, through BigDecimalAdapter and
 * BigIntegerAdapter when reading and writing XML.
 */
@XmlSchema(namespace = "http://www.torteno.no/formats/nmdbiotic/v1.1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.torteno.no/formats/nmdbiotic/v1.1", prefix = ""))
@XmlJavaTypeAdapters({@XmlJavaTypeAdapter(value = BigDecimalAdapter.class, type = BigDecimal.class),
        @XmlJavaTypeAdapter(value = BigIntegerAdapter.class, type = BigInteger.class)})
package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_1;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapters;

import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.adapters.BigDecimalAdapter;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.adapters.BigIntegerAdapter;
