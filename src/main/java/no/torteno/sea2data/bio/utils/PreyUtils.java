package no.torteno.sea2data.bio.utils;

/**
 * Maps stored resolution codes to the unit strings shown with prey measurements.
 */
public class PreyUtils {

    /**
     * Display unit for a prey weight resolution code
     *
     * @param wr Resolution of weight measure
     * @return String code representing weight unit
     */
    public static String getDisplayUnitByWeightResolution(Integer wr) {
        // A null or unknown resolution falls back to grams.
        if (wr == null) {
            return "g";
        }
        switch (wr) {
            case 1:
                return "kg";
            case 2:
                return "g";
            case 3:
                return "mg";
            case 4:
                return "ug";
            default:
                return "g";
        }
    }

    /**
     * Get display unit for LenInt
     *
     * @param lenint
     * @return
     */
    public static String getIntervalDisplayUnit(String lenint) {
        // A blank or null code gives cm; otherwise only the first character decides the unit.
        if (lenint == null || lenint.trim().isEmpty()) {
            return "cm";
        }
        switch (lenint.charAt(0)) {
            case '1': //mm
            case '2': //mm
            case '6': //mm
            case 'P': //mm
            case 'Q': //mm
            case 'R': //mm
                return "mm";
            default: // cm
                return "cm";
        }
    }
}
