/*
 * Holds one platform record, such as a vessel, as a value object: numeric codes, string references
 * to the nation and platform type records, external registry codes and a validity period. Every
 * constructor runs the no-argument one first, so the base class gets the title "Platform", no
 * parent class and the version string before any field is set. key() is built from the numeric
 * platform field. description() and getPlatformname_with_date() build display labels from the
 * name, the number and the first valid date.
 */
package no.torteno.sea2data.reference.vo;

import java.text.DateFormat;
import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.imrbase.util.IMRdate;

/**
 * Vessel or other means of transportation
 */
public class PlatformVO extends BaseVO {

	private static final long serialVersionUID = 1L;
    /**
     * String reference to the nation record, kept next to the numeric nation code below; each has
     * its own setter, and neither is filled from the other.
     */
    private String id_nation; // Nation, taken from nation
    private String id_platformtype; // Platform type, taken from platformtype
	private Integer platform; // int ;Platform identifier
	private Integer nation; // smallint ;Nation producing data
	private String nationioc; // Nation producing data IOC code
    private Integer platformtype; // smallint ;Type of instrument
	private Integer platformsubtype; // smallint ;Subtype of instrument
	private String platformname; // Full name of platform
	private String platformcallsignal; // Call sign of platform
	private String platformiocnodc; // International code allocated by IOC/NODC
	private String platformices; // Code allocated by ICES
	private String platformnfishregister; // The code in the national register of fishing boats
	/**
	 * Only firstvaliddate feeds a label, the date part of getPlatformname_with_date();
	 * lastvaliddate is only stored and returned.
	 */
	private Date firstvaliddate; // date ;First date for which record is valid
	private Date lastvaliddate; // date ;Last date for which record is valid


    public PlatformVO () {
   		super("Platform", null,"1.0.7");
    }

   /**
    * Sets only the numeric platform number, which is what key() converts, and leaves the base id
    * unset.
    */
   public PlatformVO (Integer platform) {
        this();
        this.platform = platform;
    }

   /**
    * Sets only the base id through setId; the numeric platform number stays null, so key() has no
    * number to convert.
    */
   public PlatformVO (String id) {
        this();
        setId(id);
    }

   public String getPlatformices () {
        return platformices;
    }

   public void setPlatformices (String platformices) {
        this.platformices = platformices;
    }

    public String getPlatformiocnodc () {
        return platformiocnodc;
    }

   public void setPlatformiocnodc (String platformiocnodc) {
        this.platformiocnodc = platformiocnodc;
    }

   public String getPlatformcallsignal () {
        return platformcallsignal;
    }

   public void setPlatformcallsignal (String platformcallsignal) {
        this.platformcallsignal = platformcallsignal;
    }

    public String getId_nation () {
        return id_nation;
    }

    public void setId_nation (String id_nation) {
        this.id_nation = id_nation;
    }

    public String getId_platformtype () {
        return id_platformtype;
    }

    public void setId_platformtype (String id_platformtype) {
        this.id_platformtype = id_platformtype;
    }


    public Integer getNation () {
        return nation;
    }

    public void setNation (Integer nation) {
        this.nation = nation;
    }


	public Integer getPlatform () {
		return platform;
	}

	public void setPlatform (Integer platform) {
		this.platform = platform;
	}

	public Integer getPlatformsubtype () {
		return platformsubtype;
	}

	public void setPlatformsubtype (Integer platformsubtype) {
		this.platformsubtype = platformsubtype;
	}

	public Integer getPlatformtype () {
		return platformtype;
	}

	public void setPlatformtype (Integer platformtype) {
		this.platformtype = platformtype;
	}

	public Date getFirstvaliddate () {
		return firstvaliddate;
	}

	public void setFirstvaliddate (Date firstvaliddate) {
		this.firstvaliddate = firstvaliddate;
	}

	public String getPlatformname () {
		return platformname;
	}

	public void setPlatformname (String platformname) {
		this.platformname = platformname;
	}

    /**
     * Builds "name_date" with the first valid date in yyyy-MM-dd form. For example, a platform
     * named Alpha with no first valid date gives "Alpha_????-??-??". A null name is joined as the
     * text "null".
     */
    public String getPlatformname_with_date () {
        DateFormat df = IMRdate.getDateFormat("yyyy-MM-dd");
        String myenddate;
        String datetemp;
        if (firstvaliddate!=null) {
            datetemp=df.format(firstvaliddate);
        } else {
            // The placeholder has the same ten-character width as a formatted yyyy-MM-dd date.
            datetemp ="????-??-??";    
        }
        myenddate = platformname + "_" + datetemp;
        return myenddate;
    }



	public Date getLastvaliddate () {
		return lastvaliddate;
	}

	public void setLastvaliddate (Date lastvaliddate) {
		this.lastvaliddate = lastvaliddate;
	}

    @Override
    public String description () {
        String comp = "";
        // Both name and number are needed, so a label is never partial; for example, name Alpha
        // and platform 42 give "Alpha (42)", while either one being null gives an empty string.
        if (platformname != null && platform != null) {
            comp = this.getPlatformname() + " (" + this.getPlatform() + ")";
        }

        return comp;
    }

	@Override
	public String key () {
		// The key is the numeric platform number as text, made by the Conversion helper, not the
		// base id set by the String constructor.
		return Conversion.safeIntegertoString(platform);
	}

    public String getPlatformnfishregister() {
        return platformnfishregister;
    }

    public void setPlatformnfishregister(String platformnfishregister) {
        this.platformnfishregister = platformnfishregister;
    }

    /**
     * @return the nationioc
     */
    public String getNationioc() {
        return nationioc;
    }

    /**
     * @param nationioc the nationioc to set
     */
    public void setNationioc(String nationioc) {
        this.nationioc = nationioc;
    }
}
