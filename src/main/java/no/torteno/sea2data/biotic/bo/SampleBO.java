/*
 * Serializable bean for one sample of the biotic export tree: its labels, total and sampled
 * amounts, raising factor, and a list of the individuals measured in it. Every accessor reads or
 * writes its own field with no checks or conversions, so values are stored exactly as given. The
 * individual list starts empty and is filled by callers through its getter, and description() is
 * the only way to read the description, with null mapped to an empty string.
 */
package no.torteno.sea2data.biotic.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Sample of the biotic export tree with its individuals.
 */
public class SampleBO implements Serializable {

    /**
     * Fixed so that serialized samples stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    protected String conservationtype;
    protected String frozenSample;
    protected String group;
    protected String lengthType;
    protected String measurementTypeSampled;
    protected String measurementTypeTotal;
    protected String nonBiological;
    protected String parasite;
    protected String person;
    /**
     * Boxed, so an unset sample type is null rather than 0.
     */
    protected Integer sampletype;
    protected String stock;
    protected String stomach;
    protected Integer original;
    protected Date last_edited;
    /**
     * Total and sampled weights, volumes and counts are independent boxed fields; they start as
     * null and no code here checks one against another.
     */
    protected Double totalWeight;
    protected Double totalVolume;
    protected Integer totalCount;
    protected Double sampledWeight;
    protected Double sampledVolume;
    protected Integer sampledCount;
    protected Integer sampleNo;
    /**
     * Stored as given; nothing in this class computes it from the total and sampled amounts.
     */
    protected Double raisingFactor;
    protected Integer inumber;
    /**
     * The comment and description are separate fields; description() reads only description, never
     * comment.
     */
    protected String comment;
    protected String genetics;
    protected String description;
    /**
     * Starts as an empty ArrayList and has no setter, so the getter never returns null on a new
     * sample.
     */
    protected Collection<IndividualBO> individualBOCollection = new ArrayList<>();

    public String getConservationtype() {
        return conservationtype;
    }

    public void setConservationtype(String conservationtype) {
        this.conservationtype = conservationtype;
    }

    public String getFrozenSample() {
        return frozenSample;
    }

    public void setFrozenSample(String frozenSample) {
        this.frozenSample = frozenSample;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getLengthType() {
        return lengthType;
    }

    public void setLengthType(String lengthType) {
        this.lengthType = lengthType;
    }

    public String getMeasurementTypeSampled() {
        return measurementTypeSampled;
    }

    public void setMeasurementTypeSampled(String measurementTypeSampled) {
        this.measurementTypeSampled = measurementTypeSampled;
    }

    public String getMeasurementTypeTotal() {
        return measurementTypeTotal;
    }

    public void setMeasurementTypeTotal(String measurementTypeTotal) {
        this.measurementTypeTotal = measurementTypeTotal;
    }

    public String getNonBiological() {
        return nonBiological;
    }

    public void setNonBiological(String nonBiological) {
        this.nonBiological = nonBiological;
    }

    public String getParasite() {
        return parasite;
    }

    public void setParasite(String parasite) {
        this.parasite = parasite;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public Integer getSampletype() {
        return sampletype;
    }

    public void setSampletype(Integer sampletype) {
        this.sampletype = sampletype;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStomach() {
        return stomach;
    }

    public void setStomach(String stomach) {
        this.stomach = stomach;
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

    /**
     * Keeps the caller's Date object itself, so a later change to that Date also changes this
     * sample's value.
     */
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

    public Double getSampledWeight() {
        return sampledWeight;
    }

    public void setSampledWeight(Double sampledWeight) {
        this.sampledWeight = sampledWeight;
    }

    public Double getSampledVolume() {
        return sampledVolume;
    }

    public void setSampledVolume(Double sampledVolume) {
        this.sampledVolume = sampledVolume;
    }

    public Integer getSampledCount() {
        return sampledCount;
    }

    public void setSampledCount(Integer sampledCount) {
        this.sampledCount = sampledCount;
    }

    public Integer getSampleNo() {
        return sampleNo;
    }

    public void setSampleNo(Integer sampleNo) {
        this.sampleNo = sampleNo;
    }

    public Double getRaisingFactor() {
        return raisingFactor;
    }

    /**
     * Accepts null, zero or negative values alike; there is no range check.
     */
    public void setRaisingFactor(Double raisingFactor) {
        this.raisingFactor = raisingFactor;
    }

    public Integer getInumber() {
        return inumber;
    }

    public void setInumber(Integer inumber) {
        this.inumber = inumber;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGenetics() {
        return genetics;
    }

    public void setGenetics(String genetics) {
        this.genetics = genetics;
    }

    /**
     * No getDescription exists; the text set here is read back only through description().
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the live list, not a copy: an IndividualBO added to the result belongs to this
     * sample from then on.
     */
    public Collection<IndividualBO> getIndividualBOCollection() {
        return individualBOCollection;
    }

    /**
     * The text set through setDescription, or an empty string.
     */
    public String description() {
        // Example: never set gives "", and after setDescription("Haul 3") it gives "Haul 3".
        return description == null ? "" : description;
    }
}
