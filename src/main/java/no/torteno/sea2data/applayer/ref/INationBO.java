/*
 * Describes a nation reference entry with an integer nation number, an IOC code, a PGNAPES code
 * and a name. NATION and NATION_NATION share the value "nation".
 */
package no.torteno.sea2data.applayer.ref;

public interface INationBO extends IBO {

	public static final String NATION = "nation";
	public static final String NATION_NATION = "nation";
	public static final String NATION_IOC = "ioc";
	public static final String NATION_PGNAPES = "pgnapes";
	public static final String NATION_NAME = "name";

	public Integer getNation();

	public void setNation(Integer Nation);

	public String getIoc();

	public void setIoc(String Ioc);

	public String getPgNapes();

	public void setPgNapes(String PgNapes);

	public String getName();

	public void setName(String Name);

}
