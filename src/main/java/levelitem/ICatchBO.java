/*
 * Read-only view of one catch: species, amount and tow details, the logbook it belongs to and its
 * biology records.
 */
package levelitem;

import java.util.List;

public interface ICatchBO {

    public ILogBookBO getLogBook();

    public ISpeciesBO getSpecies();

    public Double getCtch();

    public Double getTowtime();

    public Double getWireLength();

    public Double getTowSpeed();

    public Double getTrawlDepth();



    public List<IBiologyBO> getBiologies();
}
