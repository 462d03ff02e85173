package no.torteno.sea2data.imrbase.util;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Data class util.
 *
 */
public class ArrayUtil {
    /**
     * Array factory for mixed type. Used when providing e.g. List values.
     * @param <T>   The type
     * @param c     The data
     * @return      The array
     */
    public static <T> T[] c(T... c){
        return c;
    }

    /**
     * Create a set of T values.
     * @param <T>   The type
     * @param c     The data
     * @return      The set
     */
    public static <T> Set<T> cSet(T... c){
        // Duplicate values collapse into one element and the order is not kept; a null array
        // throws.
        return Arrays.stream(c).collect(Collectors.toSet());
    }
}
