/*
 * Read-only view of one logbook station: cruise and station ids, station type, vessel and country,
 * date and time, position, bottom depth, wind and the catches taken there.
 */
package levelitem;

import java.util.List;

public interface ILogBookBO {

    public ICountryBO getCountry();

    public IVesselBO getVessel();

    public String getCruise();

    public String getStation();

    public IStationTypeBO getSttype();

    public Integer getYear();

    public String getLog();

    public Integer getMonth();

    public String getDay();

    public String getHour();

    public String getMin();

    public Double getLat();

    public Double getLon();

    public Double getBottdepth();

    public Double getWindir();

    public Double getWinspeed();

    public List<ICatchBO> getCatches();
    
}
