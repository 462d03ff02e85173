/*
 * Holds one catch as a mutable bean and owns the collection of its samples, so a catch and its
 * SampleBO objects form one branch of a tree built by adding samples to the collection that
 * getSampleBOCollection returns. Scalar values go in and out through setters and getters with no
 * checks or derivation; description() alone substitutes an empty string for an unset description.
 * Serializing a catch writes its samples along with it.
 */
package no.torteno.sea2data.biotic.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Catch of the biotic export tree with its samples.
 */
public class CatchBO implements Serializable {

    private static final long serialVersionUID = 1L;
    protected String taxa;
    /**
     * Primitive int, unlike the boxed fields around it, so it can never be null and reads 0 until
     * set.
     */
    protected int taxaTypeCode;
    protected Integer measurementType;
    protected Integer original;
    protected Date last_edited;
    protected Double totalWeight;
    protected Double totalVolume;
    protected Integer totalCount;
    /**
     * Boolean rather than boolean, giving three states: true, false, and null for not set.
     */
    protected Boolean targetSpecies;
    protected String fishingArea;
    protected String englishname;
    protected String norwegianname;
    protected String scientificname;
    protected String description;
    /**
     * Created empty with the object and never replaced, since there is no setter, so it is never
     * null. Java serialization writes its elements too, so every SampleBO placed in it must itself
     * be serializable or writing fails with NotSerializableException.
     */
    protected Collection<SampleBO> sampleBOCollection = new ArrayList<>();

    public String getTaxa() {
        return taxa;
    }

    public void setTaxa(String taxa) {
        this.taxa = taxa;
    }

    public int getTaxaTypeCode() {
        return taxaTypeCode;
    }

    public void setTaxaTypeCode(int taxaTypeCode) {
        this.taxaTypeCode = taxaTypeCode;
    }

    public Integer getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(Integer measurementType) {
        this.measurementType = measurementType;
    }

    public Integer getOriginal() {
        return original;
    }

    public void setOriginal(Integer original) {
        this.original = original;
    }

    public Date getLast_edited() {
        return last_edited;
    }

    public void setLast_edited(Date last_edited) {
        this.last_edited = last_edited;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Boolean getTargetSpecies() {
        return targetSpecies;
    }

    public void setTargetSpecies(Boolean targetSpecies) {
        this.targetSpecies = targetSpecies;
    }

    public String getFishingArea() {
        return fishingArea;
    }

    public void setFishingArea(String fishingArea) {
        this.fishingArea = fishingArea;
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    public String getNorwegianname() {
        return norwegianname;
    }

    public void setNorwegianname(String norwegianname) {
        this.norwegianname = norwegianname;
    }

    public String getScientificname() {
        return scientificname;
    }

    public void setScientificname(String scientificname) {
        this.scientificname = scientificname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the live collection, not a copy: callers add samples through it, and any change is
     * seen by everyone holding this CatchBO.
     */
    public Collection<SampleBO> getSampleBOCollection() {
        return sampleBOCollection;
    }

    /**
     * The text set through setDescription, or an empty string.
     */
    public String description() {
        // Example: unset or set to null gives "", set to "x" gives "x".
        return description == null ? "" : description;
    }
}
