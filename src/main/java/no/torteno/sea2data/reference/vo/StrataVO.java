package no.torteno.sea2data.reference.vo;

import com.vividsolutions.jts.geom.MultiPolygon;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.jts.FeaturePojo;

/**
 * Exposes this object as a geographic feature. The id field is the feature id and geoshape is its
 * geometry; no methods are excluded.
 */
@FeaturePojo(idField = "id", geometryField = "geoshape", ignoreMethods = "")
public class StrataVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String name;
    private String id_stratasystem;
	private String stratasystemname;
    /**
     * Polygon geometry; this is the field named as geometryField in the annotation above.
     */
    private MultiPolygon geoshape;
    private Date valid_from;
    private Date valid_to;

    /**
     * Top level, with no parent VO class.
     */
    public StrataVO() {
        super("Strata", null, "1.0.7");
    }

    /**
     * @return the geoshape
     */
    public MultiPolygon getGeoshape() {
        return geoshape;
    }

    /**
     * @param geoshape the geoshape to set
     */
    public void setGeoshape(MultiPolygon geoshape) {
        // Stores the given geometry reference as it is.
        this.geoshape = geoshape;
    }

    /**
     * @return the id_stratasystem
     */
    public String getId_stratasystem() {
        return id_stratasystem;
    }

    /**
     * @param id_stratasystem the id_stratasystem to set
     */
    public void setId_stratasystem(String id_stratasystem) {
        this.id_stratasystem = id_stratasystem;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the valid_from
     */
    public Date getValid_from() {
        return valid_from;
    }

    /**
     * @param valid_from the valid_from to set
     */
    public void setValid_from(Date valid_from) {
        // The Date is stored by reference, so changing the passed object later also changes this
        // stratum.
        this.valid_from = valid_from;
    }

    /**
     * @return the valid_to
     */
    public Date getValid_to() {
        return valid_to;
    }

    /**
     * @param valid_to the valid_to to set
     */
    public void setValid_to(Date valid_to) {
        this.valid_to = valid_to;
    }

	public String getStratasystemname() {
		return stratasystemname;
	}

	public void setStratasystemname(String stratasystemname) {
		this.stratasystemname = stratasystemname;
	}

    @Override
    public String description() {
        if (name == null) return "";
        return this.name;
    }
}
