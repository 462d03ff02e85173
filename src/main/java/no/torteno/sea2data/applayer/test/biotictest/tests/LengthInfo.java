/*
 * Keeps a table of length-weight parameters per species-and-stock name for the relation W = aL^b,
 * with a lower and an upper limit on the coefficient a. The table is built once in a static block
 * and read through getLengthInfo, either by name or from an IIndividualBO through its catch
 * sample's species name with stock. As a worked case, SILD'G03 with L = 30 gives W ≈
 * 0.0012*30^3.5417 ≈ 204, while aMin and aMax give about 75 and 511.
 */
package no.torteno.sea2data.applayer.test.biotictest.tests;

import java.util.HashMap;
import java.util.Map;

import no.torteno.sea2data.applayer.bio.IIndividualBO;

/**
 * Tabell med lengde-vekt relasjoner. W = aL^b.<br/>
 *
 */
public class LengthInfo {

    /**
     * aMin and aMax bracket the coefficient a, while b is shared by all three.
     */
    Double aMin;
    Double a;
    Double aMax;
    Double b;

    String speciesAndStock;

    /**
     *
     * @param aMin nedre grense for koeffisienten
     * @param a koeffisienten
     * @param aMax øvre grense for koeffisienten
     * @param b eksponenten
     * @param speciesAndStock art med bestand
     */
    public LengthInfo(Double aMin, Double a, Double aMax, Double b, String speciesAndStock) {
        this.aMin = aMin;
        this.a = a;
        this.aMax = aMax;
        this.b = b;
        this.speciesAndStock = speciesAndStock;
    }

    public Double getaMin() {
        return aMin;
    }

    public Double getaMax() {
        return aMax;
    }

    public Double getB() {
        return b;
    }

    /**
     * Returns null if the individual, its catch sample or its species is missing, or if the name
     * is not in the table.
     */
    public static LengthInfo getLengthInfo(IIndividualBO ii) {
        if (ii != null && ii.getCatchSample() != null && ii.getCatchSample().getSpecies() != null) {
            String speciesAndStock = ii.getCatchSample().getSpecies().getNorwegianNameWithStock();
            return getLengthInfo(speciesAndStock);
        } else {
            return null;
        }
    }
    /**
     * Declared before the static block so it is already a HashMap when putLengthInfo runs, because
     * static initialisers run in textual order.
     */
    private static Map<String, LengthInfo> mapInfo = new HashMap();

    static {
        // Length-weight relationship (W = a * L^b): aMin, a, aMax, b, species
        putLengthInfo(0.00044, 0.0012, 0.003, 3.5417, "SILD'G03");
        putLengthInfo(0.0013, 0.0026, 0.0045, 3.3538, "SILD'G05");
        putLengthInfo(0.0004, 0.001, 0.00257, 3.6485, "SILD'G07");
        putLengthInfo(0.00018, 0.0006, 0.00186, 3.7575, "LODDE");
        putLengthInfo(0.0027, 0.0062, 0.01309, 2.9603, "KOLMULE");
        putLengthInfo(0.00221, 0.0059, 0.0157, 3.0174, "POLARTORSK");
        putLengthInfo(0.0009, 0.0033, 0.0061, 3.2641, "BRISLING");
        putLengthInfo(0.0005, 0.0011, 0.00223, 3.5783, "MAKRELL");
        putLengthInfo(0.0053, 0.0106, 0.0176, 2.9111, "HESTMAKRELL");
        putLengthInfo(0.00063, 0.002, 0.0033, 3.378, "VASSILD");
        putLengthInfo(0.00255, 0.0063, 0.0113, 3.1175, "LAKS");
        putLengthInfo(0.00878, 0.0313, 0.0717, 3.1383, "ROGNKJEKS");
        putLengthInfo(0.0012, 0.0034, 0.0067, 3.2475, "BLÅKVEITE");
    }

    private static void putLengthInfo(Double aMin, Double a, Double aMax, Double b, String speciesAndStock) {
        // A second call with the same name would replace the earlier entry, since HashMap.put
        // keeps one value per key.
        mapInfo.put(speciesAndStock, new LengthInfo(aMin, a, aMax, b, speciesAndStock));
    }

    /**
     * Keys include any stock suffix, so "SILD'G03", "SILD'G05" and "SILD'G07" are separate entries
     * and a bare "SILD" finds nothing.
     */
    public static LengthInfo getLengthInfo(String speciesAndStock) {
        return mapInfo.get(speciesAndStock);
    }

}
