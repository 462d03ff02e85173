/*
 * Value object for one species atlas entry. It records which taxa, stock, life stage, behaviour,
 * abundance and precision the entry concerns, where it applies as a multipolygon geometry, and
 * when through a date range and a day-of-year range. The FeaturePojo annotation names id as the
 * identifier field and polygon as the geometry field. init() fills in a placeholder square
 * geometry and wide default ranges. createNewGeometry() replaces the geometry from WKT text and
 * clears it when the text does not parse or the geometry is not valid.
 */
package no.torteno.sea2data.reference.vo;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.util.Date;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.jts.FeaturePojo;

/**
 * SpeciesAtlasVO ;Presence of species
 */

@FeaturePojo(idField="id", 
            geometryField="polygon", 
            ignoreMethods={""})

public class SpeciesAtlasVO extends BaseVO {

	private static final long serialVersionUID = 1L;

    private String id_taxa; // Taxa code registered in table
    private String id_stock; // Stock
    private String id_udplist_lifestage; // Lifestage
    private String id_udplist_behaviour;// Behaviour
    private String id_udplist_abundance; // Abundance
    private String id_udplist_precision; // Precision
    private String idSeaArea; // Sea area
    // These are absolute validity dates, kept apart from the day-of-year pair below; init() gives
    // both pairs default values.
    private Date startdatevalid; // date ;Start date valid
    private Date enddatevalid; // date ;End date valid
    // Day numbers within a year; init() sets them to 1 through 365.
    private Integer startdayinyear; // smallint ;Start day in year
    private Integer enddayinyear; // smallint ;End day in year
	private String description; // Description text
    private String comment; // Comment may be empty
    private String weblink; // Web link
	private String scientificreference; // Scientific reference
    // JTS multipolygon used as the feature geometry; it is null after a createNewGeometry() call
    // that fails.
    private MultiPolygon polygon; // Coordinates for survey
    private Date daterevised; // date ;Date revise the database
    private String norwegianname; // Norwegian taxa-name, mainly for presentation reasons
    private String scientificname; // (binomial name)
    private String englishname; // English taxa name, mainly for presentation reasons
    private String contactperson; // Contact person for the species atlas-data
    private String displayrule; // Display rule

    // Passes the title "Species atlas" and no parent class; the geometry and range defaults come
    // from init(), not from this constructor.
    public SpeciesAtlasVO() {
        super("Species atlas", null,"1.0.7");
    }

   @Override
    public void init () {
        // super.init() runs first, so the defaults below are set after the base class has done its
        // own setup and are not overwritten by it.
        super.init();

        GeometryFactory gf = new GeometryFactory();
        // Placeholder geometry: five corners of the square spanning x 2 to 3 and y 60 to 61, with
        // the last point repeating the first because a JTS LinearRing must be closed. The ring
        // becomes a polygon with no holes, wrapped in a one-member multipolygon.
        LinearRing linearRing = gf.createLinearRing(new Coordinate[]{new Coordinate(2,60),new Coordinate(2,61),new Coordinate(3,61),new Coordinate(3,60),new Coordinate(2,60)});
		Polygon dummypolygon = gf.createPolygon(linearRing, new LinearRing[]{});
        setPolygon(gf.createMultiPolygon(new Polygon[]{dummypolygon}));

        // encodeDate takes year, month and day; the validity dates span a wide fixed window, and
        // the revision date is set to a fixed value.
        startdatevalid= IMRdate.encodeDate(1900, 1, 1);
        enddatevalid= IMRdate.encodeDate(2100, 12, 31);
        daterevised= IMRdate.encodeDate(2012, 11, 11);
        startdayinyear = 1;
        enddayinyear=365;


	}

    public SpeciesAtlasVO(TaxaVO taxa) {
        this();
        // Copies the taxa's base id into id_taxa; a null argument throws a NullPointerException at
        // getId().
        this.id_taxa = taxa.getId();
    }

    public Date getDaterevised () {
        return daterevised;
    }

   
    public String getComment () {
        return comment;
    }

    public void setComment (String comment) {
        this.comment = comment;
    }
    
    public String getIdSeaArea () {
        return idSeaArea;
    }

    public void setIdSeaArea (String idSeaArea) {
        this.idSeaArea = idSeaArea;
    }


    public String getScientificreference () {
        return scientificreference;
    }

    public void setScientificreference (String scientificreference) {
        this.scientificreference= scientificreference;
    }


    public String getWeblink () {
        return weblink;
    }

    public void setWeblink (String weblink) {
        this.weblink= weblink;
    }


    public void setDaterevised (Date daterevised) {
        this.daterevised = daterevised;
    }

    public String getContactperson () {
        return contactperson;
    }

    public void setContactperson (String contactperson) {
        this.contactperson = contactperson;
    }

    public String getDisplayrule () {
        return displayrule;
    }

    public void setDisplayrule (String displayrule) {
        this.displayrule = displayrule;
    }

    public String getDescription () {
        return description;
    }

    public void setDescription (String description) {
        this.description = description;
    }

    public Date getEnddatevalid () {
        return enddatevalid;
    }

    public void setEnddatevalid (Date enddatevalid) {
        this.enddatevalid = enddatevalid;
    }

    public Integer getEnddayinyear () {
        return enddayinyear;
    }

    public void setEnddayinyear (Integer enddayinyear) {
        this.enddayinyear = enddayinyear;
    }

    public String getId_stock () {
        return id_stock;
    }

    public void setId_stock (String id_stock) {
        this.id_stock = id_stock;
    }

    public String getId_taxa () {
        return id_taxa;
    }

    public void setId_taxa (String id_taxa) {
        this.id_taxa = id_taxa;
    }

    public String getId_udplist_abundance () {
        return id_udplist_abundance;
    }

    public void setId_udplist_abundance (String id_udplist_abundance) {
        this.id_udplist_abundance = id_udplist_abundance;
    }

    public String getId_udplist_behaviour () {
        return id_udplist_behaviour;
    }

    public void setId_udplist_behaviour (String id_udplist_behaviour) {
        this.id_udplist_behaviour = id_udplist_behaviour;
    }

    public String getId_udplist_lifestage () {
        return id_udplist_lifestage;
    }

    public void setId_udplist_lifestage (String id_udplist_lifestage) {
        this.id_udplist_lifestage = id_udplist_lifestage;
    }

    public String getId_udplist_precision () {
        return id_udplist_precision;
    }

    public void setId_udplist_precision (String id_udplist_precision) {
        this.id_udplist_precision = id_udplist_precision;
    }

    public MultiPolygon getPolygon() {
        return polygon;
    }

    public void setPolygon(MultiPolygon poly) {
        this.polygon = poly;
    }


    public Date getStartdatevalid () {
        return startdatevalid;
    }

    public void setStartdatevalid (Date startdatevalid) {
        this.startdatevalid = startdatevalid;
    }

    public Integer getStartdayinyear () {
        return startdayinyear;
    }

    public void setStartdayinyear (Integer startdayinyear) {
        this.startdayinyear = startdayinyear;
    }

    /**
     * Parses a WKT multipolygon; the polygon becomes null when the text
     * cannot be parsed or the geometry is not valid.
     *
     * @param sWKT the geometry as well-known text
     */
    public void createNewGeometry(String sWKT) {
        WKTReader mywktr = new WKTReader();
        MultiPolygon pol;
        try {
            // The text must describe a MULTIPOLYGON: any other geometry type parses but fails this
            // cast, and only ParseException is caught below.
            pol = (MultiPolygon) mywktr.read(sWKT);
            // The SRID 4326 is set before the validity check, so any polygon that is kept carries
            // it.
            pol.setSRID(4326);
            // An invalid result, such as a self-intersecting ring, replaces any earlier geometry
            // with null instead of keeping the old one.
            if (pol.isValid()){
                 this.polygon = pol ;
            } else {
                this.polygon = null;
            }
        } catch (ParseException ex) {
            // Parse failures also clear the geometry; callers can only tell by checking
            // getPolygon() for null.
            this.polygon = null;
        }
    }

    public String getEnglishname () {
        return englishname;
    }


    public void setEnglishname (String englishname) {
        this.englishname = englishname;
    }


   public String getNorwegianname () {
        return norwegianname;
    }

    public void setNorwegianname (String norwegianname) {
        this.norwegianname = norwegianname;
    }

    public String getScientificname () {
        return scientificname;
    }

    public void setScientificname (String scientificname) {
        this.scientificname = scientificname;
    }

}
