/*
 * Describes a fixed coastal station as a business object. The string constants name its level and
 * each of its persistent properties, and the getters and setters read and write those properties.
 * Station, the years, the coordinates and the gein values keep one type for reading and writing.
 * Coastal area, substrate, topography and exposure are set from a String code but read back as
 * IRefBO reference items, so the value a caller passes in is not the object it gets back.
 */
package no.torteno.sea2data.applayer.ref;

public interface IFixedCoastalStationBO extends IBO {

	/**
	 * Level name. The FIXEDCOASTALSTATION_ constants below it are the property names of this
	 * level.
	 */
	public static final String FIXEDCOASTALSTATION = "fixedcoastalstation";
	public static final String FIXEDCOASTALSTATION_STATION = "station";
	public static final String FIXEDCOASTALSTATION_NAME = "name";
	public static final String FIXEDCOASTALSTATION_DESCRIPTION = "description";
	public static final String FIXEDCOASTALSTATION_LATITUDE = "latitude";
	public static final String FIXEDCOASTALSTATION_LONGITUDE = "longitude";
	public static final String FIXEDCOASTALSTATION_COASTALAREA = "coastalarea";
	public static final String FIXEDCOASTALSTATION_SUBSTRATE = "substrate";
	public static final String FIXEDCOASTALSTATION_TOPOGRAPHY = "topography";
	public static final String FIXEDCOASTALSTATION_EXPOSURE = "exposure";
	public static final String FIXEDCOASTALSTATION_GEIN1 = "gein1";
	public static final String FIXEDCOASTALSTATION_GEIN2 = "gein2";
	public static final String FIXEDCOASTALSTATION_STARTYEAR = "startyear";
	public static final String FIXEDCOASTALSTATION_ENDYEAR = "endyear";

	public Integer getStation();

	public void setStation(Integer Station);

	public String getName();

	public void setName(String Name);

	public String getDescription();

	public void setDescription(String Description);

	public Double getLatitude();

	public void setLatitude(Double Latitude);

	public Double getLongitude();

	public void setLongitude(Double Longitude);

	/**
	 * Reads back an IRefBO, so Ref.getCode or Ref.isNULL can turn the result into a trimmed code
	 * or an emptiness check.
	 */
	public IRefBO getCoastalArea();

	public void setCoastalArea(String CoastalArea);

	public IRefBO getSubstrate();

	public void setSubstrate(String Substrate);

	public IRefBO getTopography();

	public void setTopography(String Topography);

	public IRefBO getExposure();

	public void setExposure(String Exposure);

	public Double getGein1();

	public void setGein1(Double Gein1);

	public Double getGein2();

	public void setGein2(Double Gein2);

	public Integer getStartYear();

	public void setStartYear(Integer StartYear);

	public Integer getEndYear();

	public void setEndYear(Integer EndYear);

}
