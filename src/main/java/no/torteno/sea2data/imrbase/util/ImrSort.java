/*
 * Orders strings and objects for sorting. compareString gives plain order with null first, while
 * compareTranslative walks both strings in step, comparing digit runs as whole numbers and other
 * characters ignoring case. TranslativeComparator splits each object into tokens through numTokens
 * and getToken and compares them one by one. Subclasses override those two to split on a
 * separator, or override compareInternal for plain lexical order.
 */
package no.torteno.sea2data.imrbase.util;

import java.util.Comparator;

/**
 * Sorting helpers. Translative order is natural order: runs of digits compare as numbers, so
 * "2" comes before "10", and other text compares ignoring case. Null sorts first.
 */
public class ImrSort {

    public static int compareString(String s1, String s2) {
        if (s1 == null || s2 == null) {
            // Null comes before any string, and two nulls are equal.
            return s1 == null ? (s2 == null ? 0 : -1) : 1;
        }
        return s1.compareTo(s2);
    }

    public static int compareTranslative(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return compareString(s1, s2);
        }
        int i = 0, j = 0;
        while (i < s1.length() && j < s2.length()) {
            char c1 = s1.charAt(i), c2 = s2.charAt(j);
            if (Character.isDigit(c1) && Character.isDigit(c2)) {
                int e1 = i, e2 = j;
                while (e1 < s1.length() && Character.isDigit(s1.charAt(e1))) {
                    e1++;
                }
                while (e2 < s2.length() && Character.isDigit(s2.charAt(e2))) {
                    e2++;
                }
                // BigInteger lets digit runs longer than a long still compare, e.g. "a10" after
                // "a9". Leading zeros do not count, so "07" and "7" tie here.
                int res = new java.math.BigInteger(s1.substring(i, e1)).compareTo(new java.math.BigInteger(s2.substring(j, e2)));
                if (res != 0) {
                    return res;
                }
                // Jump past both runs, which may differ in length when they tie, as "07" and "7"
                // do.
                i = e1;
                j = e2;
            } else {
                int res = Character.compare(Character.toLowerCase(c1), Character.toLowerCase(c2));
                if (res != 0) {
                    return res;
                }
                i++;
                j++;
            }
        }
        // When one string runs out, the one with fewer characters left sorts first, e.g. "ab"
        // before "ab1". If both have equal leftovers, case-sensitive compareTo still fixes an
        // order, putting "A" before "a" and "07" before "7".
        int res = Integer.compare(s1.length() - i, s2.length() - j);
        return res != 0 ? res : s1.compareTo(s2);
    }

    /** Compares numTokens() tokens of each object in turn, ascending or descending. */
    public static class TranslativeComparator<T> implements Comparator<T> {

        protected Boolean asc;

        public TranslativeComparator(Boolean asc) {
            this.asc = asc;
        }

        protected int numTokens() {
            return 1;
        }

        protected Object getToken(T o, int token) {
            return o;
        }

        /** Numbers compare by value, anything else by its text in translative order. */
        protected int compareInternal(Object o1, Object o2) {
            if (o1 instanceof Number && o2 instanceof Number) {
                // Mixed Integer and Double values compare by value, so 2 and 2.0 tie.
                return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
            }
            return compareTranslative(o1 != null ? o1.toString() : null, o2 != null ? o2.toString() : null);
        }

        @Override
        public int compare(T o1, T o2) {
            for (int i = 0; i < numTokens(); i++) {
                int res = compareInternal(getToken(o1, i), getToken(o2, i));
                if (res != 0) {
                    // A null asc counts as ascending, and descending negates the first nonzero
                    // token result.
                    return asc == null || asc ? res : -res;
                }
            }
            return 0;
        }
    }

    /** Splits the text of each object on sep and compares the first n parts in turn. */
    public static class TranslativeComparatorWithToken<T> extends TranslativeComparator<T> {

        String sep;
        int n;

        public TranslativeComparatorWithToken(Boolean asc, String sep, int n) {
            super(asc);
            this.sep = sep;
            this.n = n;
        }

        @Override
        protected int numTokens() {
            return n;
        }

        @Override
        protected Object getToken(T o, int token) {
            if (o == null) {
                return null;
            }
            // Limit -1 keeps trailing empty parts, and Pattern.quote makes sep literal, so "." or
            // "|" split as written. A missing part gives null, which sorts first when ascending.
            String[] s = o.toString().split(java.util.regex.Pattern.quote(sep), -1);
            return token < s.length ? s[token] : null;
        }
    }

    /** Plain text order of toString, without the numeric handling. */
    public static class LexicalComparator<T> extends TranslativeComparator<T> {

        public LexicalComparator(Boolean asc) {
            super(asc);
        }

        @Override
        protected int compareInternal(Object o1, Object o2) {
            // There is no case folding and no numeric runs here, so "10" sorts before "2".
            return compareString(o1 != null ? o1.toString() : null, o2 != null ? o2.toString() : null);
        }
    }
}
