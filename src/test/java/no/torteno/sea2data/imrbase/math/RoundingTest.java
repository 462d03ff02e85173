/*
 * Checks ImrMath and Calc helpers: truncating to a length-group step, rounding half up to a given
 * number of decimals, testing for decimals that count, and mod, min, divide, multiply and round
 * that pass null through.
 */
package no.torteno.sea2data.imrbase.math;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RoundingTest {

    @Test
    void truncToLengthGroup() {
        // 23.7 holds 47 whole steps of 0.5, which gives 23.5; with step 1.0 it gives 23.0.
        assertEquals(23.5, Calc.roundTo(ImrMath.trunc(23.7, 0.5), 2));
        assertEquals(23.0, Calc.roundTo(ImrMath.trunc(23.7, 1.0), 2));
        // 0.3 / 0.01 is 29.999... in doubles and must not drop a step
        assertEquals(0.3, ImrMath.trunc(0.3, 0.01), 1e-12);
        assertNull(Calc.roundTo(ImrMath.trunc(null, 0.5), 2));
    }

    @Test
    void roundingAndDecimals() {
        // 2.675 has no exact double and is stored just below it, yet it still rounds up to 2.68.
        assertEquals(2.68, Calc.roundTo(2.675, 2));
        assertEquals(60.123, Calc.roundTo(60.12345, 3));
        assertTrue(Calc.hasDecimals(2.5, 1));
        assertFalse(Calc.hasDecimals(2.0004, 3));
        assertFalse(Calc.hasDecimals(null, 3));
    }

    @Test
    void nullSafeArithmetic() {
        assertEquals(234, ImrMath.safeMod(1234, 1000));
        assertEquals(99, ImrMath.safeMin(99, 123));
        assertNull(ImrMath.safeMin(99, null));
        assertEquals(0.5, ImrMath.safeDivide(5, 10));
        assertEquals(123, ImrMath.safeRound(ImrMath.safeMult(10d, 12.3)));
        assertEquals(7000, ImrMath.safeMult(7, 1000));
    }
}
