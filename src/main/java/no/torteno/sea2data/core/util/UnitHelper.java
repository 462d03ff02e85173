package no.torteno.sea2data.core.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts values between units of length, weight, volume and time.
 */
public class UnitHelper {

    /**
     * Each unit as {dimension, factor to the base unit of that dimension}.
     */
    private static final Map<String, double[]> UNITS = new HashMap<>();

    static {
        // Dimensions: 0 is length with base m, 1 weight with base kg, 2 volume with base l, 3 time
        // with base s. Only units of the same dimension convert.
        unit(0, 1000, "km");
        unit(0, 1, "m");
        unit(0, 0.1, "dm");
        unit(0, 0.01, "cm");
        unit(0, 0.001, "mm");
        unit(1, 1000, "t");
        unit(1, 1, "kg");
        unit(1, 0.1, "hg");
        unit(1, 0.01, "dag");
        unit(1, 0.001, "g");
        unit(1, 0.0001, "dg");
        unit(1, 0.00001, "cg");
        unit(1, 0.000001, "mg");
        unit(1, 0.000000001, "ug");
        unit(2, 1, "l");
        unit(2, 0.1, "dl");
        unit(2, 0.01, "cl");
        unit(2, 0.001, "ml");
        unit(3, 3600, "h");
        unit(3, 60, "min");
        unit(3, 1, "s");
    }

    private static void unit(int dimension, double factor, String name) {
        UNITS.put(name, new double[]{dimension, factor});
    }

    /**
     * @return the value in unitTo, e.g. convertUnit(0.05, "m", "cm") = 5.0; null for null
     * @throws IllegalArgumentException when a unit is unknown or the two measure different things
     */
    public static Double convertUnit(Double value, String unitFrom, String unitTo) {
        // Equal names return the value without a lookup, so even an unknown unit converts to
        // itself.
        if (value == null || unitFrom.equals(unitTo)) {
            return value;
        }
        double[] from = UNITS.get(unitFrom);
        double[] to = UNITS.get(unitTo);
        // Names are case sensitive. For example, 2 h to min is 2 * 3600 / 60 = 120.
        if (from == null || to == null || from[0] != to[0]) {
            throw new IllegalArgumentException("Cannot convert from " + unitFrom + " to " + unitTo);
        }
        // Decimal arithmetic, so exact cases such as 0.05 m to 5 cm carry no binary noise.
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(from[1]))
                .divide(BigDecimal.valueOf(to[1]), MathContext.DECIMAL64).doubleValue();
    }
}
