/**
 * Binds every class in this package to one XML namespace, the same URI the ObjectFactory QNames
 * use, so the two must change together; elements are namespace-qualified and written without a
 * prefix, and every BigDecimal and BigInteger field, such as weight or specimenno, passes through
 * the imported adapters.
 */
@XmlSchema(namespace = "http://www.torteno.no/formats/nmdbiotic/v1.2", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.torteno.no/formats/nmdbiotic/v1.2", prefix = ""))
@XmlJavaTypeAdapters({@XmlJavaTypeAdapter(value = BigDecimalAdapter.class, type = BigDecimal.class),
        @XmlJavaTypeAdapter(value = BigIntegerAdapter.class, type = BigInteger.class)})
package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapters;

import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.adapters.BigDecimalAdapter;
import no.torteno.nmdapi.generic.nmdbiotic.domain.v1.adapters.BigIntegerAdapter;
