/*
 * Value object for a platform code system, holding a numeric code and a name. Its constructors set
 * either the base id or the numeric code after the base setup with the title "Platform code
 * system" and no parent class.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * PlatformcodesysVO: 
 * Platform code systems
 * used i.e. for adding new code systems in PlatformcodeVO
 */

public class PlatformcodesysVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	private Integer platformcodesys; // PlatformcodesysVO identity
	private String platformcodesysname; // Name of PlatformcodesysVO
    


    public PlatformcodesysVO (String id) {
        this();
        setId(id);
    }


   public PlatformcodesysVO (Integer platformcodesys) {
        this();
        this.platformcodesys = platformcodesys;
    }

    public PlatformcodesysVO () {
   		super("Platform code system", null,"1.0.7");
    }

	public Integer getPlatformcodesys () {
		return platformcodesys;
	}

	public void setPlatformcodesys (Integer platformcodesys) {
		this.platformcodesys = platformcodesys;
	}

	public String getPlatformcodesysname () {
		return platformcodesysname;
	}

	public void setPlatformcodesysname (String platformcodesysname) {
		this.platformcodesysname = platformcodesysname;
	}



    @Override
    public String description () {
        // A null name becomes an empty string, so callers building labels from description() do
        // not get null.
        if (platformcodesysname == null) {
            return "";
        } else {
            return platformcodesysname;
        }

    }

}
