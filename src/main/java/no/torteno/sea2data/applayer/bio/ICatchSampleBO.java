/*
 * Defines the business-object contract for one catch sample: string keys naming its properties,
 * typed getters and setters, and access to child records. A sample is reached from an
 * IFishStationBO and points back to it through getFishStation, and it exposes lists of
 * IIndividualBO and IPreyBO plus insert methods returning one of each. Coded properties are
 * written as code strings and read back as reference objects, so no setter here takes an IRefBO.
 */
package no.torteno.sea2data.applayer.bio;

import java.util.List;

import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;

public interface ICatchSampleBO extends IBO {

    /**
     * CATCHSAMPLE_LEVEL names the sample level and has no matching getter; the other keys are the
     * lower-case names of the properties below.
     */
    public final static String CATCHSAMPLE_LEVEL = "catchsample";
    public final static String CATCHSAMPLE_SPECIES = "species";
    public final static String CATCHSAMPLE_SAMPLENUMBER = "samplenumber";
    public final static String CATCHSAMPLE_SAMPLETYPE = "sampletype";
    public final static String CATCHSAMPLE_GROUP = "group";
    public final static String CATCHSAMPLE_CONSERVATION = "conservation";
    public final static String CATCHSAMPLE_PRODUCTTYPE = "producttype";
    public final static String CATCHSAMPLE_WEIGHT = "weight";
    public final static String CATCHSAMPLE_VOLUME = "volume";
    public final static String CATCHSAMPLE_COUNT = "count";
    public final static String CATCHSAMPLE_SAMPLEPRODUCTTYPE = "sampleproducttype";
    public final static String CATCHSAMPLE_LENGTHMEASUREMENT = "lengthmeasurement";
    public final static String CATCHSAMPLE_LENGTHSAMPLEWEIGHT = "lengthsampleweight";
    public final static String CATCHSAMPLE_LENGTHSAMPLEVOLUME = "lengthsamplevolume";
    public final static String CATCHSAMPLE_LENGTHSAMPLECOUNT = "lengthsamplecount";
    public final static String CATCHSAMPLE_SPECIMENSAMPLECOUNT = "specimensamplecount";
    public final static String CATCHSAMPLE_RAISINGFACTOR = "raisingfactor";
    public final static String CATCHSAMPLE_AGINGSTRUCTURE = "agingstructure";
    public final static String CATCHSAMPLE_PARASITE = "parasite";
    public final static String CATCHSAMPLE_STOMACH = "stomach";
    public final static String CATCHSAMPLE_GENETICS = "genetics";
    public final static String CATCHSAMPLE_FOREIGNOBJECT = "foreignobject";
    /**
     * The key "comment" is also the value of FISHSTATION_COMMENT, so the key string alone does not
     * tell the two levels apart.
     */
    public final static String CATCHSAMPLE_COMMENT = "comment";
    public final static String CATCHSAMPLE_ABUNDANCECATEGORY = "abundancecategory";

    /**
     * Read-only here: there is no setter for the parent station, so the link to it cannot be
     * changed through this interface.
     */
    IFishStationBO getFishStation();

    ISpeciesBO getSpecies();

    /**
     * Takes a species code but is read back through getSpecies as an ISpeciesBO, not as the string
     * passed in; the coded setters below follow the same split with IRefBO.
     */
    void setSpecies(final String speciesCode);

    Integer getSampleNumber();

    void setSampleNumber(final Integer sampleNumber);

    IRefBO getSampleType();

    void setSampleType(final String sampleTypeCode);

    IRefBO getGroup();

    void setGroup(final String groupCode);

    IRefBO getConservation();

    void setConservation(final String conservationCode);

    IRefBO getProductType();

    void setProductType(final String productTypeCode);

    Double getWeight();

    void setWeight(final Double weight);

    /**
     * Only weight and length sample weight have these unit-taking forms beside the plain ones;
     * volume and count have none.
     */
    void setWeight(final Double weight, final String unit);

    Double getWeight(final String unit);

    Double getVolume();

    void setVolume(final Double volume);

    Integer getCount();

    void setCount(final Integer count);

    IRefBO getSampleProductType();

    void setSampleProductType(final String sampleProductTypeCode);

    IRefBO getLengthMeasurement();

    void setLengthMeasurement(final String lengthMeasurementCode);

    Double getLengthSampleWeight();

    Double getLengthSampleWeight(final String unit);

    void setLengthSampleWeight(final Double lengthSampleWeight);

    void setLengthSampleWeight(final Double lengthSampleWeight, final String unit);

    Double getLengthSampleVolume();

    void setLengthSampleVolume(final Double lengthSampleVolume);

    Integer getLengthSampleCount();

    void setLengthSampleCount(final Integer lengthSampleCount);

    Integer getSpecimenSampleCount();

    void setSpecimenSampleCount(final Integer specimenSampleCount);

    Double getRaisingFactor();

    void setRaisingFactor(final Double raisingFactor);

    IRefBO getAgingStructure();

    void setAgingStructure(final String agingStructureCode);

    IRefBO getParasite();

    void setParasite(final String parasiteCode);

    IRefBO getStomach();

    void setStomach(final String stomachCode);

    IRefBO getGenetics();

    void setGenetics(final String geneticsCode);

    IRefBO getForeignObject();

    void setForeignObject(final String foreignObjectCode);

    String getComment();

    void setComment(final String comment);

    /**
     * Plain and sorted lists of individuals are separate methods; this interface does not define
     * the sort order.
     */
    List<IIndividualBO> getIndividuals();

    List<IIndividualBO> getSortedIndividuals();

    List<IPreyBO> getPreys();

    List<IPreyBO> getSortedPreys();

    IIndividualBO insertIndividual();

    IPreyBO insertPrey();

    IRefBO getAbundanceCategory();

    void setAbundanceCategory(final String abundanceCategoryCode);
}
