package no.torteno.sea2data.imrmap.utils;

/**
 * Distances on a locally flat earth.
 */
public class FlatEarthDistance {

    /**
     * Equirectangular approximation in nautical miles (one minute of latitude) between two
     * positions in decimal degrees; longitude is shortened by the cosine of the mean latitude.
     */
    public static Double equiRecApprox(Double lat1, Double lon1, Double lat2, Double lon2) {
        // From 60N 5E to 61N 5E, x is 0 and y is 1, giving 60 nm. A null argument throws on
        // unboxing.
        double x = (lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = lat2 - lat1;
        return Math.sqrt(x * x + y * y) * 60;
    }
}
