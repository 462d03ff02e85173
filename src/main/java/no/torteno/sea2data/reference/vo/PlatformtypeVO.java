/*
 * Value object for a platform type and its subtype, each with a numeric code and a name;
 * description() joins the two names into one label.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * PlatformtypeVO:
 * Platform type, for vessels
 */
public class PlatformtypeVO extends BaseVO {

	private static final long serialVersionUID = 1L;
    
	private Integer platformtype; // smallint ;Type of means of transportation
	private Integer platformsubtype; // smallint ;Platform subtype
	private String platformtypename; // Name of platform
	private String platformsubtypename; // Name of subplatform

    
    /**
     * Passes the title "Platform type" and no parent class; unlike some VOs here, it has no
     * constructor taking an id or a code.
     */
    public PlatformtypeVO () {
   		super("Platform type", null,"1.0.7");
    }

	public Integer getPlatformsubtype () {
		return platformsubtype;
	}

	public void setPlatformsubtype (Integer platformsubtype) {
		this.platformsubtype = platformsubtype;
	}

	public String getPlatformsubtypename () {
		return platformsubtypename;
	}

	public void setPlatformsubtypename (String platformsubtypename) {
		this.platformsubtypename = platformsubtypename;
	}

	public Integer getPlatformtype () {
		return platformtype;
	}

	public void setPlatformtype (Integer platformtype) {
		this.platformtype = platformtype;
	}

	public String getPlatformtypename () {
		return platformtypename;
	}

	public void setPlatformtypename (String platformtypename) {
		this.platformtypename = platformtypename;
	}

    /*
     * Example:
     * Fly: Spyplanfly
     */
    @Override
    public String description () {
        String comp = "";
        // Both names are needed, and if either is null the label stays empty rather than showing
        // one half. The numeric type and subtype codes play no part in the label.
        if (this.platformtypename != null && this.platformsubtypename != null) {
            comp = this.platformtypename + ": " + this.platformsubtypename;
        }
        return comp;

    }


}
