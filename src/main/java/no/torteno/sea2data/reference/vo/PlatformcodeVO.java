package no.torteno.sea2data.reference.vo;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.reference.db.ISP;

    /*
    This VO handles mapping between internal platform IDs and different code systems.
    An internal platform ID can be mapped to codes in several code systems,
    for example ICES, NFISH and IMR.
    */

public class PlatformcodeVO extends BaseVO {

	private static final long serialVersionUID = 1L;
	private String id_platform; // Platform internal id'ing
    private String id_platformcodesys; // Platform code system
	private Integer platform; // int ;Platform ID, taken from platform
	private Integer platformcodesys; // smallint ;Type of code
	private Date firstvaliddate; // date ;First date for which record is valid
	private Date lastvaliddate; // date ;Last date for which record is valid
	private String platformcode; // Platform code



    /**
     * Parent class is PlatformVO, so each code row belongs to one platform.
     */
    public PlatformcodeVO () {
   		super("Platform code", PlatformVO.class,"1.0.7");
    }

    /**
     * Empty strings replace nulls for the ids and the code; both valid dates start as the time of
     * creation, so a new record covers no span until they are set.
     */
    @Override
    public void init() {
        super.init();
        this.id_platform="";
        this.id_platformcodesys="";
        this.firstvaliddate= new Date();
        this.lastvaliddate= new Date();
        this.platformcode="";
    }

	public Date getFirstvaliddate () {
		return firstvaliddate;
	}

	public void setFirstvaliddate (Date firstvaliddate) {
		this.firstvaliddate = firstvaliddate;
	}

	public String getId_platform () {
		return id_platform;
	}

	public void setId_platform (String id_platform) {
		this.id_platform = id_platform;
	}

	public String getId_platformcodesys () {
		return id_platformcodesys;
	}

	public void setId_platformcodesys (String id_platformcodesys) {
		this.id_platformcodesys = id_platformcodesys;
	}

	public Date getLastvaliddate () {
		return lastvaliddate;
	}

	public void setLastvaliddate (Date lastvaliddate) {
		this.lastvaliddate = lastvaliddate;
	}

	public Integer getPlatform () {
		return platform;
	}

	public void setPlatform (Integer platform) {
		this.platform = platform;
	}

	public String getPlatformcode () {
		return platformcode;
	}

	public void setPlatformcode (String platformcode) {
		this.platformcode = platformcode;
	}

	public Integer getPlatformcodesys () {
		return platformcodesys;
	}

	public void setPlatformcodesys (Integer platformcodesys) {
		this.platformcodesys = platformcodesys;
	}


    /**
     * The code system is looked up by its string id, so id_platformcodesys must be set; after init
     * it is an empty string.
     */
    @Override
    public String description () {
        // Code system description followed by the first valid date
        String comp;
        comp = ISP.lookupDescription(this.id_platformcodesys, PlatformcodesysVO.class);
        // A null first valid date is passed straight to IMRdate.formatDate.
        comp = comp + " "+IMRdate.formatDate(this.firstvaliddate);
        return comp;
    }

}
