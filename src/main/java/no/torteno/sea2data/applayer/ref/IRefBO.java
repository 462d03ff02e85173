/*
 * Describes a generic reference-table item: a code with a description, a validity date range, and
 * the ITableBO it belongs to. Ref builds null-tolerant, trimmed helpers on top of getCode.
 */
package no.torteno.sea2data.applayer.ref;

import java.util.Date;

public interface IRefBO extends IBO {

	public static final String REF_CODE = "code";
	public static final String REF_DESCRIPTION = "description";
	public static final String REF_VALIDFROM = "validfrom";
	public static final String REF_VALIDTO = "validto";

	public String getCode();

	public void setCode(String Code);

	public String getDescription();

	public void setDescription(String Description);

	public Date getValidFrom();

	public void setValidFrom(Date ValidFrom);

	public Date getValidTo();

	public void setValidTo(Date ValidTo);

	public ITableBO getTable();
}
