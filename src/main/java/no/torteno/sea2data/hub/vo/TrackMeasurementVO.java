/*
 * Holds one measured value for a track point, linked by the point's id and by the id of a
 * measurement type. The three-argument constructor turns a numeric type code into that id through
 * the IDataQueryProvider found via Lookup. description() turns the id back into the type's
 * description with a second query.
 */
package no.torteno.sea2data.hub.vo;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.reference.db.IDataQueryProvider;
import no.torteno.sea2data.reference.vo.TrackmeasurementtypeVO;

import org.openide.util.Lookup;

public class TrackMeasurementVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String idTrackmeasurementtype;
    private String idTrack;
    private Double value;

    public TrackMeasurementVO() {
        super("Track measurement", TrackVO.class, "1.0.7");
    }

    public TrackMeasurementVO(TrackVO vo) {
        this();
        idTrack = vo.getId();
    }

    /**
     * If no type matches the code, idTrackmeasurementtype stays null and description() gives "".
     * The value is stored either way.
     */
    public TrackMeasurementVO(TrackVO vo, int trackmeasurementcode, Double value) {
        this(vo);
        IDataQueryProvider queryProvider = Lookup.getDefault().lookup(IDataQueryProvider.class);
        TrackmeasurementtypeVO tmvo = queryProvider.queryByKey(new TrackmeasurementtypeVO(trackmeasurementcode));
        if (tmvo != null) {
            this.idTrackmeasurementtype = tmvo.getId();
        }
        this.value = value;
    }

    public String getIdTrack() {
        return idTrack;
    }

    public void setIdTrack(String idTrack) {
        this.idTrack = idTrack;
    }

    public String getIdTrackmeasurementtype() {
        return idTrackmeasurementtype;
    }

    public void setIdTrackmeasurementtype(String idTrackmeasurementtype) {
        this.idTrackmeasurementtype = idTrackmeasurementtype;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * Queries the provider on every call. Returns "" both when no type id is set and when the id
     * matches no stored type.
     */
    @Override
    public String description() {
        if (idTrackmeasurementtype == null) {
            return "";
        }

        TrackmeasurementtypeVO tracktype = new TrackmeasurementtypeVO();
        tracktype.setId(idTrackmeasurementtype);
        IDataQueryProvider queryProvider = Lookup.getDefault().lookup(IDataQueryProvider.class);
        tracktype = queryProvider.queryById(tracktype);
        if (tracktype != null) {
            return tracktype.getDescription();
        }
        return "";
    }
}
