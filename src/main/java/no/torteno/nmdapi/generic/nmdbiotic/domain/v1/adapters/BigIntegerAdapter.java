package no.torteno.nmdapi.generic.nmdbiotic.domain.v1.adapters;

import java.math.BigInteger;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Maps integer element/attribute text to BigInteger for all nmdbiotic versions (see package-info).
 * Empty text reads as null.
 */
public class BigIntegerAdapter extends XmlAdapter<String, BigInteger> {

    @Override
    public BigInteger unmarshal(String v) {
        // Whitespace-only text reads as null. Trimmed text must be a whole number with an optional
        // sign: " 42 " gives 42, and "4.0" throws NumberFormatException.
        return (v == null || v.trim().isEmpty()) ? null : new BigInteger(v.trim());
    }

    @Override
    public String marshal(BigInteger v) {
        return v == null ? null : v.toString();
    }

}
