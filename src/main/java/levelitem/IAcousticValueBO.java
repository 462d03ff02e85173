/*
 * Read-only view of one acoustic value, with a link back to its acoustic record.
 */
package levelitem;

public interface IAcousticValueBO {

    public IAcousticBO getAcoustic();

    public SpeciesLBO getSpecies();

    public Double getChUpperDepth();

    public Double getChLowerDepth();

    public Double getSA();
    
}
