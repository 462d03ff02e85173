/*
 * Declares the contract for a prey item found in a sampled individual. It has a species, digestion
 * and other coded properties, and a total count and weight. It owns a list of prey lengths and a
 * list of copepod development-stage counts, which it creates through its insert methods.
 */
package no.torteno.sea2data.applayer.bio;

import java.util.List;

import no.torteno.sea2data.applayer.ref.IBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.ISpeciesBO;

public interface IPreyBO extends IBO
{
    public static final String PREY_LEVEL = "prey";
    /**
     * The key for the owning individual is "fishno", not a name built from the constant.
     */
    public static final String PREY_INDIVIDUAL = "fishno";
    public static final String PREY_SPECIES = "species";
    public static final String PREY_PARTNO = "partno";
    public static final String PREY_DIGESTION = "digestion";
    public static final String PREY_TOTALCOUNT = "totalcount";
    public static final String PREY_TOTALWEIGHT = "totalweight";
    public static final String PREY_WEIGHTRESOLUTION = "weightresolution";
    public static final String PREY_INTERVAL = "interval";
    public static final String PREY_DEVSTAGE = "devstage";
    public static final String PREY_LENGTHMEASUREMENT = "lengthmeasurement";

    ICatchSampleBO getCatchSample();

    List<IPreyLengthBO> getPreyLengths();

    List<IPreyCopepodeDevStageBO> getPreyCopepodeDevStages();

    IPreyLengthBO insertPreyLength();

    IPreyCopepodeDevStageBO insertPreyCopepodeDevStage();

    IIndividualBO getIndividual();

    /**
     * Unlike the other setters here, which take a String, this one takes the individual object
     * itself.
     */
    void setIndividual(IIndividualBO fishno);

    /**
     * The species is set from a String but read back as an ISpeciesBO.
     */
    ISpeciesBO getSpecies();

    void setSpecies(String species);

    Integer getPartno();

    void setPartno(Integer partno);

    IRefBO getDigestion();

    void setDigestion(String digestion);

    Integer getTotalCount();

    void setTotalCount(Integer totalCount);

    Double getTotalWeight();

    void setTotalWeight(Double totalWeight);

    /**
     * Total weight has the same plain and unit-labelled overloads as an individual's weight.
     */
    Double getTotalWeight(String unitLbl);

    void setTotalWeight(Double totalWeight, String unitLbl);

    IRefBO getWeightResolution();

    void setWeightResolution(String weightResolution);

    IRefBO getInterval();

    void setInterval(String interval);

    IRefBO getDevstage();

    void setDevstage(String devstage);

    IRefBO getLengthmeasurement();

    void setLengthmeasurement(String lengthmeasurement);
}
