/*
 * Read-only view of one acoustic record: when and where it was logged, its vessel and country, and
 * the list of values measured for it.
 */
package levelitem;

import java.util.List;

public interface IAcousticBO {

    public ICountryBO getCountry();

    public IVesselBO getVessel();

    public String getCruise();

    public String getLog();

    public Integer getYear();

    public Integer getMonth();

    public String getDay();

    public String getHour();

    public String getMin();

    public Double getAcLat();

    public Double getAcLon();

    public Double getLogInt();

    public Integer getFrequency();

    public Double getThreshold();

    public List<IAcousticValueBO> getAcousticValues();
}
