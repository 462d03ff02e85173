/*
 * Holds one record of an int tsn, a language string and a synonyms string through plain accessors;
 * tsn reads 0 and the strings null until set.
 */
package no.torteno.sea2data.reference.resultobject;

public class OldSynonyms {

    int tsn;
    String language;
    String synonyms;
    
    public int getTsn() {
        return tsn;
    }

    public void setTsn(int tsn) {
        this.tsn = tsn;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }
    
}
