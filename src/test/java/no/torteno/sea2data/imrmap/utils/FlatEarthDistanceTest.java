/*
 * One degree of latitude is 60 nautical miles; one degree of longitude at 60° is scaled by cos 60°
 * = 0.5, which gives 30.
 */
package no.torteno.sea2data.imrmap.utils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class FlatEarthDistanceTest {

    @Test
    void distanceIsInNauticalMilesWithLongitudeShortenedByLatitude() {
        assertEquals(60.0, FlatEarthDistance.equiRecApprox(60.0, 5.0, 61.0, 5.0), 1e-9);
        assertEquals(30.0, FlatEarthDistance.equiRecApprox(60.0, 5.0, 60.0, 6.0), 1e-9);
    }
}
