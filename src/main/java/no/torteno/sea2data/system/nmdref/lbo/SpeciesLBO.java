/*
 * Presents one species record as ISpeciesBO, where each getter or setter reads or writes one named
 * field of the LevelItem returned by getItem(). Setters for numbers use setValue with the object
 * as given, and setters for text use setValueAsString. Integer and decimal getters use the
 * NULL-suffixed readers, except getRussianCode, which uses getValueAsInteger. The two size getters
 * pass a unit argument to the reader, but their setters do not. The one derived value,
 * getNorwegianNameWithStock, picks a base name from the record's fields and hands it, together
 * with this object, to Bio.
 */
package no.torteno.sea2data.system.nmdref.lbo;

import no.torteno.sea2data.applayer.ref.ISpeciesBO;
import no.torteno.sea2data.bio.Bio;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.Conversion;

/**
 * Species BO
 */
public class SpeciesLBO extends BaseLBO implements ISpeciesBO {

    /**
     * The field whose description getHeaderDescr returns.
     */
    public static final String SPECIES_HEADER = "header";

    /**
     * Wraps item; every accessor below reads or writes it through getItem().
     */
    public SpeciesLBO(LevelItem item) {
        super(item);
    }

    /**
     * The number that RefSys compares when it matches individual lists to a species and when it
     * finds the "ukjent" species.
     */
    @Override
    public Integer getTsn() {
        return getItem().getValueAsIntegerNULL("tsn");
    }

    @Override
    public void setTsn(Integer tsn) {
        getItem().setValue("tsn", tsn);
    }

    @Override
    public String getStock() {
        return getItem().getValueAsString("stock");
    }

    @Override
    public void setStock(String stock) {
        getItem().setValueAsString("stock", stock);
    }

    @Override
    public String getNodc() {
        return getItem().getValueAsString("nodc");
    }

    @Override
    public void setNodc(String nodc) {
        getItem().setValueAsString("nodc", nodc);
    }

    @Override
    public String getLatinName() {
        return getItem().getValueAsString("latinname");
    }

    @Override
    public void setLatinName(String latinName) {
        getItem().setValueAsString("latinname", latinName);
    }

    @Override
    public String getEnglishName() {
        return getItem().getValueAsString("englishname");
    }

    @Override
    public void setEnglishName(String englishName) {
        getItem().setValueAsString("englishname", englishName);
    }

    @Override
    public String getNorwegianName() {
        return getItem().getValueAsString("norwegianname");
    }

    @Override
    public void setNorwegianName(String norwegianName) {
        getItem().setValueAsString("norwegianname", norwegianName);
    }

    @Override
    public String getPgNapes() {
        return getItem().getValueAsString("pgnapes");
    }

    @Override
    public void setPgNapes(String pgNapes) {
        getItem().setValueAsString("pgnapes", pgNapes);
    }

    @Override
    public String getAphia() {
        return getItem().getValueAsString("aphia");
    }

    @Override
    public void setAphia(String aphia) {
        getItem().setValueAsString("aphia", aphia);
    }

    /**
     * Reads with getValueAsInteger rather than a NULL-suffixed reader, although setRussianCode
     * stores the field as text.
     */
    @Override
    public Integer getRussianCode() {
        return getItem().getValueAsInteger("russiancode");
    }

    @Override
    public void setRussianCode(String russianCode) {
        getItem().setValueAsString("russiancode", russianCode);
    }

    @Override
    public Integer getValidStatus() {
        return getItem().getValueAsIntegerNULL("validstatus");
    }

    @Override
    public void setValidStatus(Integer validStatus) {
        getItem().setValue("validstatus", validStatus);
    }

    @Override
    public Double getMinCond() {
        return getItem().getValueAsDoubleNULL("mincond");
    }

    @Override
    public void setMinCond(Double minCond) {
        getItem().setValue("mincond", minCond);
    }

    @Override
    public Double getMaxCond() {
        return getItem().getValueAsDoubleNULL("maxcond");
    }

    @Override
    public void setMaxCond(Double maxCond) {
        getItem().setValue("maxcond", maxCond);
    }

    /**
     * Reads maxlen with the unit argument "cm"; setMaxLen stores the bare number with no unit.
     */
    @Override
    public Double getMaxLen() {
        return getItem().getValueAsDoubleNULL("maxlen", "cm");
    }

    @Override
    public void setMaxLen(Double maxLen) {
        getItem().setValue("maxlen", maxLen);
    }

    /**
     * Returns the description that the record gives for the "header" field, not a stored value.
     */
    @Override
    public String getHeaderDescr() {
        return getItem().getDescription(SPECIES_HEADER);
    }

    @Override
    public Double getMaxAge() {
        return getItem().getValueAsDoubleNULL("maxage");
    }

    @Override
    public void setMaxAge(Double maxAge) {
        getItem().setValue("maxage", maxAge);
    }

    /**
     * Reads maxweight with the unit argument "kg"; setMaxWeight stores the bare number with no
     * unit.
     */
    @Override
    public Double getMaxWeight() {
        return getItem().getValueAsDoubleNULL("maxweight", "kg");
    }

    @Override
    public void setMaxWeight(Double maxWeight) {
        getItem().setValue("maxweight", maxWeight);
    }

    @Override
    public Double getLHeadOffA() {
        return getItem().getValueAsDoubleNULL("lheadoffa");
    }

    @Override
    public void setLHeadOffA(Double lHeadOffA) {
        getItem().setValue("lheadoffa", lHeadOffA);
    }

    @Override
    public Double getLHeadOffB() {
        return getItem().getValueAsDoubleNULL("lheadoffb");
    }

    @Override
    public void setLHeadOffB(Double lHeadOffB) {
        getItem().setValue("lheadoffb", lHeadOffB);
    }

    @Override
    public Double getWGutHeadOn() {
        return getItem().getValueAsDoubleNULL("wgutheadon");
    }

    @Override
    public void setWGutHeadOn(Double wGutHeadOn) {
        getItem().setValue("wgutheadon", wGutHeadOn);
    }

    @Override
    public Double getWGutHeadOff() {
        return getItem().getValueAsDoubleNULL("wgutheadoff");
    }

    @Override
    public void setWGutHeadOff(Double wGutHeadOff) {
        getItem().setValue("wgutheadoff", wGutHeadOff);
    }

    @Override
    public Double getWJCut() {
        return getItem().getValueAsDoubleNULL("wjcut");
    }

    @Override
    public void setWJCut(Double wJCut) {
        getItem().setValue("wjcut", wJCut);
    }

    @Override
    public Double getLWAMin() {
        return getItem().getValueAsDoubleNULL("lwamin");
    }

    @Override
    public void setLWAMin(Double lWAMin) {
        getItem().setValue("lwamin", lWAMin);
    }

    @Override
    public Double getLWA() {
        return getItem().getValueAsDoubleNULL("lwa");
    }

    @Override
    public void setLWA(Double lWA) {
        getItem().setValue("lwa", lWA);
    }

    @Override
    public Double getLWAMax() {
        return getItem().getValueAsDoubleNULL("lwamax");
    }

    @Override
    public void setLWAMax(Double lWAMax) {
        getItem().setValue("lwamax", lWAMax);
    }

    @Override
    public Double getLWB() {
        return getItem().getValueAsDoubleNULL("lwb");
    }

    @Override
    public void setLWB(Double lWB) {
        getItem().setValue("lwb", lWB);
    }

    /**
     * Picks the first non-empty of the Norwegian name and the Latin name, otherwise the tsn
     * converted by Conversion.safeIntegertoString. It then passes that name with this object to
     * Bio.getSpeciesNameWithStock. For example, a record with an empty Norwegian name and the
     * Latin name "Gadus morhua" uses "Gadus morhua" as the base name.
     */
    @Override
    public String getNorwegianNameWithStock() {
        String s = getNorwegianName();
        if (s == null || s.isEmpty()) {
            s = getLatinName();
            if (s == null || s.isEmpty()) {
                s = Conversion.safeIntegertoString(getTsn());
            }
        }
        return Bio.getSpeciesNameWithStock(this, s);
    }

}
