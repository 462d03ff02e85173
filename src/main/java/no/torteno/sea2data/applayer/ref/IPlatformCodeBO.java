/*
 * Describes one code attached to a platform under a named system, valid between two dates. The
 * constants fall into three groups: the level name, the metadata property names, and the core-data
 * values naming kinds of code such as callsignal, icescode or argo. Four of those values,
 * callsignal, iocnodc, fishregister and platformname, repeat IPlatformBO property names.
 */
package no.torteno.sea2data.applayer.ref;

import java.util.Date;

public interface IPlatformCodeBO {

	/**
	 * Level
	 */
	public static final String PLATFORMCODE_LEVEL = "platformcode";

	/**
	 * Metadata
	 */
	public static final String PLATFORMCODE_SYSTEM = "system";
	public static final String PLATFORMCODE_VALIDFROM = "validfrom";
	public static final String PLATFORMCODE_VALIDTO = "validto";
	public static final String PLATFORMCODE_CODE = "code";

	/**
	 * Core data
	 */
	public static final String PLATFORMCODE_CODE_CALLSIGNAL = "callsignal";
	public static final String PLATFORMCODE_CODE_ICESCODE = "icescode";
	public static final String PLATFORMCODE_CODE_IOCNODC = "iocnodc";
	public static final String PLATFORMCODE_CODE_WMOBOY = "wmoboy";
	public static final String PLATFORMCODE_CODE_NATIONALID = "nationalid";
	public static final String PLATFORMCODE_CODE_FISHREGISTER = "fishregister";
	public static final String PLATFORMCODE_CODE_PLATFORMNAME = "platformname";
	public static final String PLATFORMCODE_CODE_ARGO = "argo";

	/**
	 * Back reference to the owning platform. There is no setter for it, unlike system, dates and
	 * code.
	 */
	public IPlatformBO getPlatform();

	public String getSystem();

	public void setSystem(String System);

	public Date getValidFrom();

	public void setValidFrom(Date ValidFrom);

	public Date getValidTo();

	public void setValidTo(Date ValidTo);

	public String getCode();

	public void setCode(String Code);

}
