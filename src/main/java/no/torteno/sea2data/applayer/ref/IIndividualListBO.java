/*
 * Describes an individual list entry whose constants name its level and properties. Unlike most BO
 * interfaces here, it does not extend IBO. IRefSys.getSpecialStageTables returns lists of these
 * entries.
 */
package no.torteno.sea2data.applayer.ref;

import java.util.Date;

public interface IIndividualListBO {

	public static final String INDIVIDUALLIST = "individuallist";
	public static final String INDIVIDUALLIST_PROPERTY = "property";
	public static final String INDIVIDUALLIST_SPECIES = "species";
	public static final String INDIVIDUALLIST_SEX = "sex";
	public static final String INDIVIDUALLIST_VALIDFROM = "validfrom";
	public static final String INDIVIDUALLIST_VALIDTO = "validto";
	public static final String INDIVIDUALLIST_TABLE = "table";

	public String getProperty();

	public void setProperty(String Property);

	/**
	 * Species is set from a String but read as an ISpeciesBO.
	 */
	public ISpeciesBO getSpecies();

	public void setSpecies(String Species);

	/**
	 * Read as an Integer but set from a String, so the setter and getter types differ.
	 */
	public Integer getSex();

	public void setSex(String Sex);

	public Date getValidFrom();

	public void setValidFrom(Date ValidFrom);

	public Date getValidTo();

	public void setValidTo(Date ValidTo);

	public String getTable();

	public void setTable(String Table);

}
