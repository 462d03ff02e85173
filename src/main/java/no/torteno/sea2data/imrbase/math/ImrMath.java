package no.torteno.sea2data.imrbase.math;

/**
 * Arithmetic that passes null through: any null operand gives null.
 */
public class ImrMath {

    public static Integer safeMin(int max, Integer i) {
        return i == null ? null : Math.min(max, i);
    }

    public static Integer safeMod(Integer i, int m) {
        // Java's % keeps the sign of i: -7 mod 3 gives -1.
        return i == null ? null : i % m;
    }

    public static Double safeDivide(Integer a, Integer b) {
        // A zero divisor gives null instead of infinity.
        return a == null || b == null || b == 0 ? null : (double) a / b;
    }

    public static Integer safeRound(Double d) {
        // Math.round rounds halves up, so -2.5 gives -2.
        return d == null ? null : (int) Math.round(d);
    }

    public static Double safeMult(Double a, Double b) {
        return a == null || b == null ? null : a * b;
    }

    public static Integer safeMult(Integer a, Integer b) {
        return a == null || b == null ? null : a * b;
    }

    /**
     * Truncates d down to a multiple of step, e.g. 23.7 with step 0.5 gives 23.5. A tiny addend
     * keeps quotients like 0.3 / 0.1 = 2.9999... from dropping a whole step.
     */
    public static Double trunc(Double d, Double step) {
        if (d == null || step == null || step == 0) {
            return null;
        }
        // Negative values go towards minus infinity: -0.2 with step 0.5 gives -0.5.
        return Math.floor(d / step + 1e-9) * step;
    }
}
