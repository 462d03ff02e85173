/*
 * Holds, for each species-and-stock name, a lower and an upper length boundary as functions of
 * age. It flags an individual's length as an outlier when the length falls outside them. Each
 * boundary is a polyline through three (age, length) points. The first segment covers ages from
 * the first point up to the second. The second segment, extended past its end, covers all older
 * ages. The static table is filled once when the class loads, and lookups take either a raw name
 * or an IIndividualBO whose catch sample's species supplies the name.
 */
package no.torteno.sea2data.applayer.test.biotictest.tests;

import java.util.HashMap;
import java.util.Map;

import no.torteno.sea2data.applayer.bio.IIndividualBO;

/**
 * Tabell med nedre og øvre lengdegrenser for aldre.<br/>
 *
 */
public class AgeLengthInfo {
    /**
     * Lower boundary points as (age, length) pairs: (al0, bl0), (al1, bl1), (al2, bl2).
     */
    Double al0;
    Double bl0;
    Double al1;
    Double bl1;
    Double al2;
    Double bl2;

    /**
     * Upper boundary points, laid out the same way as the lower ones.
     */
    Double au0;
    Double bu0;
    Double au1;
    Double bu1;
    Double au2;
    Double bu2;

    /**
     * Key under which the instance is stored in mapInfo, such as "SILD'G03". The suffix after the
     * apostrophe is part of the key and must match exactly.
     */
    String speciesAndStock;

    public AgeLengthInfo(String speciesAndStock, Double al0, Double bl0, Double al1, Double bl1, Double al2, Double bl2, Double au0, Double bu0, Double au1, Double bu1, Double au2, Double bu2) {
        this.speciesAndStock=speciesAndStock;
        this.al0 = al0;
        this.bl0 = bl0;
        this.al1 = al1;
        this.bl1 = bl1;
        this.al2 = al2;
        this.bl2 = bl2;
        this.au0 = au0;
        this.bu0 = bu0;
        this.au1 = au1;
        this.bu1 = bu1;
        this.au2 = au2;
        this.bu2 = bu2;
    } 

    /**
     * Returns null when the individual, its catch sample or its species is missing, and also when
     * the species name with stock has no table entry.
     */
    public static AgeLengthInfo getAgeLengthInfo(IIndividualBO ii) {
        if (ii != null && ii.getCatchSample() != null && ii.getCatchSample().getSpecies() != null) {
            String speciesAndStock = ii.getCatchSample().getSpecies().getNorwegianNameWithStock();
            return getAgeLengthInfo(speciesAndStock);
        } else {
            return null;
        }
    }
    /**
     * Must stay above the static block. Static initialisers run in textual order, so
     * putAgeLengthInfo would find the map still null if it were declared below the block.
     */
    private static Map<String, AgeLengthInfo> mapInfo = new HashMap();

    static {
        // Arguments are the lower points (al0, bl0, al1, bl1, al2, bl2), then the upper points in
        // the same order. For TORSK the lower line runs from length 2 at age 0 to 77.5 at age 18.
        putAgeLengthInfo("TORSK", 0.0, 2.0, 18.0, 77.5, 19.0, 117.5, 0.0, 76.0, 7.0, 140.0, 20.0, 173.02);
        putAgeLengthInfo("LODDE",0., 1.75, 1., 1.75, 7.5, 15.29164, 0., 15., 2.5, 21.75, 7.8, 21.75);
        putAgeLengthInfo("HYSE" ,0., 4., 11., 40., 19., 40., 0., 31., 5., 95., 19., 95.);
        putAgeLengthInfo("SEI"  ,0., 10., 15., 60., 19., 65., 0., 57., 9., 125., 19., 125.);
        putAgeLengthInfo("HVITTING" ,0., 4.5, 8., 27., 12., 27., 0., 41., 8., 60., 12., 60.);
        putAgeLengthInfo("ØYEPÅL" ,0., 5.4, 3.5, 13.4, 8., 13.4, 0., 17.3, 3., 24.5, 8., 24.5);
        putAgeLengthInfo("HAVSIL",0., 4., 7., 19., 9., 19., 0., 22., 5., 28., 9., 28.);
        putAgeLengthInfo("RØDSPETTE",0., 10., 13., 30., 22., 30., 0., 38., 18., 71., 22., 71.);
        putAgeLengthInfo("SILD'G07",0., 4., 11., 25.75, 13., 25.75, 0., 20., 2.61, 39.25, 13., 39.25);
        putAgeLengthInfo("POLARTORSK",0., 2.14, 6.5, 16.13, 6.5, 16.13, 0., 15.25, 4., 31.25, 6.5, 31.25);
        putAgeLengthInfo("MAKRELL",0., 11., 19.26, 39.5, 22., 39.5, 0., 36.5, 6., 50.5, 22., 50.5);
        putAgeLengthInfo("KOLMULE",0., 1.75, 12.92, 26.75, 19., 26.75, 0., 33., 9.88, 50., 19., 50.);
        putAgeLengthInfo("BRISLING",0., 3.5, 5.87, 9.75, 6.5, 9.75, 0., 15., 3.63, 20., 6.5, 20.);
        putAgeLengthInfo("VASSILD",0., 13.4, 15., 29., 33., 29., 0., 25., 13., 52., 33., 52.);
        putAgeLengthInfo("SILD'G03",0., 4.75, 13.53, 30.75, 18., 30.75, 0., 23.8, 4.26, 40.75, 18., 40.75);
        putAgeLengthInfo("SILD'G05",0., 4.75, 12.19, 27.25, 14., 27.25, 0., 30.25, 8.83, 45., 14., 45.);

    }

    private static void putAgeLengthInfo(String speciesAndStock, Double al0, Double bl0, Double al1, Double bl1, Double al2, Double bl2, Double au0, Double bu0, Double au1, Double bu1, Double au2, Double bu2) {
        mapInfo.put(speciesAndStock, new AgeLengthInfo(speciesAndStock, al0, bl0, al1, bl1, al2, bl2, au0, bu0, au1, bu1, au2, bu2));
    }

    /**
     * Exact-match lookup. It returns null for names not in the table, including the same species
     * under another stock suffix.
     */
    public static AgeLengthInfo getAgeLengthInfo(String speciesAndStock) {
        return mapInfo.get(speciesAndStock);
    }

    // Linear interpolation of length at the given age between (a0, b0) and (a1, b1)
    private static Double getLengthByAge(Integer age, Double a0, Double b0, Double a1, Double b1) {
        // Returns null when any input is missing, when the two ages coincide (which would divide
        // by zero), or when a1 is zero.
        if (age == null || a0 == null || a1 == null || b0 == null || b1 == null || a1 - a0 == 0 || a1 == 0) {
            return null;
        } else {
            // Straight line through both points, evaluated at age. Ages beyond a1 extrapolate
            // along the same slope.
            Double x = (b1 - b0) / (a1 - a0) * (age - a0) + b0;
            return x;
        }
    }

    /**
     * Returns false, not an error, when age, length or the species entry is missing. Otherwise it
     * returns true at the first boundary crossed.
     */
    public static Boolean isLengthByAgeOutlier(Integer age, Double len, String speciesWithStock) {
        if (len == null || age == null) {
            return false;
        } else {
            AgeLengthInfo i = getAgeLengthInfo(speciesWithStock);
            if (i == null) {
                return false;
            } else {
                // Lower check: ages in [al0, al1) use the first segment. For TORSK at age 9 this
                // gives (77.5-2)/18*9+2 = 39.75, so a length under 39.75 is an outlier. Negative
                // ages match neither branch and skip the lower check.
                if (age >= i.al0 && age < i.al1) {
                    Double l = getLengthByAge(age, i.al0, i.bl0, i.al1, i.bl1);
                    if(len<l) return true;
                }else if (age >= i.al1) {
                    Double l = getLengthByAge(age, i.al1, i.bl1, i.al2, i.bl2);
                    // getLengthByAge returns null when al1 equals al2, as for POLARTORSK (both
                    // 6.5). Ages from al1 upward then get no lower bound.
                    if(l != null && len<l) return true;
                }
                
                // Upper check, reached only if the lower check did not already return true. For
                // TORSK at age 9 the age is past au1 = 7, so the second segment gives
                // (173.02-140)/(20-7)*(9-7)+140 ≈ 145.08, and longer fish are outliers.
                if (age >= i.au0 && age < i.au1) {
                    Double l = getLengthByAge(age, i.au0, i.bu0, i.au1, i.bu1);
                    if(len>l) return true;
                }else if (age >= i.au1) {
                    Double l = getLengthByAge(age, i.au1, i.bu1, i.au2, i.bu2);
                    if(len>l) return true;
                }               
                
                  
            }
        }
        return false;
    }

}
