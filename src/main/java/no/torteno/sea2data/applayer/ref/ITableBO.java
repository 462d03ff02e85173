/*
 * Describes a reference table by name and description, with getters only; IRefBO.getTable returns
 * one.
 */
package no.torteno.sea2data.applayer.ref;

public interface ITableBO {

	public static final String TABLE = "table";
	public static final String TABLE_NAME = "name";
	public static final String TABLE_DESCRIPTION = "description";

	public String getName();

	public String getDescription();

}
