package no.torteno.sea2data.imrmap.api;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.List;

/**
 * A map window holding named layers. Layer properties by index: 0 droplevel, 1 visible,
 * 2 label visible, 4 line colour, 5 fill colour, 6 label colour, 7 text colour, 8 font colour,
 * 10 temporal filter, 11 label format, 12 temporal view, 13 field filter, 14 batch update.
 */
public interface IIMRMap {

    void addLayer(String id, String title);

    /**
     * Each inner list is one line of coordinates.
     */
    void setLayerData(String id, List<List<Coordinate>> data);

    /**
     * prop is one of the indices listed on the interface.
     */
    void setLayerProp(String id, int prop, Object value);
}
