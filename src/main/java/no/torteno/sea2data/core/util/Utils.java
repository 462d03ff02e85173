package no.torteno.sea2data.core.util;

import no.torteno.sea2data.imrbase.math.Calc;
import no.torteno.sea2data.imrbase.math.ImrMath;

/**
 * Rounding helpers; null gives null.
 */
public class Utils {

    /**
     * Rounds half up to the given number of decimals, e.g. round(2.345, 2) = 2.35.
     */
    public static Double round(Double value, int decimals) {
        return Calc.roundTo(value, decimals);
    }

    /**
     * Rounds to a whole number.
     */
    public static Integer roundToInt(Double value) {
        return ImrMath.safeRound(value);
    }
}
