/*
 * Hash and equality key that combines an interval, a sex and a length.
 */
package no.torteno.sea2data.biotic.fileloader;

import no.torteno.sea2data.core.util.Utils;

public class LengthFreqKey {

    private Integer interval;
    private String sex;
    private String length;

    /**
     * The length goes through Utils.round with 6 places and is kept as text, so equals and
     * hashCode compare that string and never the raw double.
     */
    public LengthFreqKey(Integer interval, String sex, Double length) {
        this.interval = interval;
        this.sex = sex;
        this.length = Utils.round(length, 6).toString();
    }

    /**
     * The interval is left out, so two keys that are not equal can print the same.
     */
    @Override

    public String toString() {
        return "LengthFreqKey{" + "sex=" + sex + ", length=" + length + '}';
    }

    /**
     * @return the length
     */
    public String getLength() {
        return length;
    }

    /**
     * All three fields must match and any of them may be null; the same fields feed hashCode, so
     * equal keys always hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final LengthFreqKey other = (LengthFreqKey) obj;
        if (this.interval == null ? other.interval != null : !this.interval.equals(other.interval)) {
            return false;
        }
        if (this.sex == null ? other.sex != null : !this.sex.equals(other.sex)) {
            return false;
        }
        if (this.length == null ? other.length != null : !this.length.equals(other.length)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 37 * hash + (this.interval != null ? this.interval.hashCode() : 0);
        hash = 37 * hash + (this.sex != null ? this.sex.hashCode() : 0);
        hash = 37 * hash + (this.length != null ? this.length.hashCode() : 0);
        return hash;
    }

}
