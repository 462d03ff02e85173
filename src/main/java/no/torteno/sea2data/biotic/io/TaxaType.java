/*
 * Holds an integer taxa code together with a name, and is the value type of the taxa map that
 * addUdpValues accepts.
 */
package no.torteno.sea2data.biotic.io;

public class TaxaType {

    public TaxaType(int taxaCode, String name) {
        this.taxaCode = taxaCode;
        this.name = name;
    }

    private int taxaCode;
    private String name;

    public String getName() {
        return name;
    }

    public int getTaxaCode() {
        return taxaCode;
    }
}
