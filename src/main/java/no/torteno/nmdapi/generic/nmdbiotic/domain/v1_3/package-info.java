/**
 * Puts every class in this package in one XML namespace, written as the unprefixed default, and
 * QUALIFIED makes nested elements such as fishstation carry it too, not just roots. Every
 * BigDecimal and BigInteger field, like year or totalweight, passes through the two imported
 * adapters when marshalled or unmarshalled.
 */
@XmlSchema(namespace = "http://www.torteno.no/formats/nmdbiotic/v1.3", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.torteno.no/formats/nmdbiotic/v1.3", prefix = ""))
@XmlJavaTypeAdapters({@XmlJavaTypeAdapter(value = BigDecimalAdapter.class, type = BigDecimal.class),
        @XmlJavaTypeAdapter(value = BigIntegerAdapter.class, type = BigInteger.class)})
package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_3;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapters;

import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.adapters.BigDecimalAdapter;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.adapters.BigIntegerAdapter;
