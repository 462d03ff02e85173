/*
 * Describes a platform entry. The constants name its level and properties, and the accessors read
 * and write them. The nation is set from a String but returned as an INationBO. A platform holds
 * IPlatformCodeBO entries, each of which is a code under a named system with validity dates.
 * insertPlatformCode adds one, and getPlatformCodes and getPlatformCode look them up, either
 * across all entries or by a system and a date.
 */
package no.torteno.sea2data.applayer.ref;

import java.util.Date;
import java.util.List;

public interface IPlatformBO extends IBO {

	public static final String PLATFORM = "platform";
	public static final String PLATFORM_PLATFORM = "platform";
	public static final String PLATFORM_NATION = "nation";
	public static final String PLATFORM_PLATFORMNAME = "platformname";
	public static final String PLATFORM_CALLSIGNAL = "callsignal";
	public static final String PLATFORM_IOCNODC = "iocnodc";
	public static final String PLATFORM_FISHREGISTER = "fishregister";
	public static final String PLATFORM_VALIDFROM = "validfrom";
	public static final String PLATFORM_VALIDTO = "validto";

	public Integer getPlatform();

	public void setPlatform(Integer Platform);

	public INationBO getNation();

	public void setNation(String Nation);

	public String getPlatformname();

	public void setPlatformname(String Platformname);

	public String getCallsignal();

	public void setCallsignal(String Callsignal);

	public String getFishRegister();

	public void setIocnodc(String Iocnodc);

	public String getIocnodc();

	public void setFishRegisger(String FishRegister);

	/**
	 * The validity dates have getters only; this interface declares no setters for them.
	 */
	public Date getValidFrom();

	public Date getValidTo();

	public IPlatformCodeBO insertPlatformCode();

	public String getNodc();

	/**
	 * Takes the same system and date arguments as getPlatformCodes but returns a single String
	 * rather than a list.
	 */
	public String getPlatformCode(String system, Date date);

	public List<IPlatformCodeBO> getPlatformCodes(String system, Date date);

	public List<IPlatformCodeBO> getPlatformCodes();

}
