package no.torteno.nmdapi.generic.nmdbiotic.domain.v1.adapters;

import java.math.BigDecimal;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Maps decimal element/attribute text to BigDecimal for all nmdbiotic versions (see package-info).
 * Empty text reads as null; values are written without exponent.
 */
public class BigDecimalAdapter extends XmlAdapter<String, BigDecimal> {

    @Override
    public BigDecimal unmarshal(String v) {
        // Whitespace-only text reads as null. Any other trimmed text must be a decimal, or
        // NumberFormatException is thrown; " 12.50 " gives 12.50 with scale 2.
        return (v == null || v.trim().isEmpty()) ? null : new BigDecimal(v.trim());
    }

    @Override
    public String marshal(BigDecimal v) {
        // toPlainString avoids exponent form, so 1E+3 is written as "1000".
        return v == null ? null : v.toPlainString();
    }

}
