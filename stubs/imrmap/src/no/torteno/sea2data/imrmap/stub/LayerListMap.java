/*
 * Stand-in for the map window (a renderer in another module) behind IIMRMap: it draws nothing,
 * it only keeps the layers in the order added, with their titles, data and properties, so they
 * can be listed.
 */
package no.torteno.sea2data.imrmap.stub;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.imrmap.api.IIMRMap;

public class LayerListMap implements IIMRMap {

    private final Map<String, String> titles = new LinkedHashMap<>();
    private final Map<String, List<List<Coordinate>>> data = new HashMap<>();
    private final Map<String, Map<Integer, Object>> props = new HashMap<>();

    @Override
    public void addLayer(String id, String title) {
        titles.put(id, title);
        props.put(id, new HashMap<>());
    }

    @Override
    public void setLayerData(String id, List<List<Coordinate>> d) {
        data.put(id, d);
    }

    @Override
    public void setLayerProp(String id, int prop, Object value) {
        props.get(id).put(prop, value);
    }

    public List<String> getLayers() {
        return new ArrayList<>(titles.keySet());
    }

    public String getLayerTitle(String id) {
        return titles.get(id);
    }

    public List<List<Coordinate>> getLayerData(String id) {
        return data.get(id);
    }

    public Object getLayerProp(String id, int prop) {
        return props.get(id).get(prop);
    }
}
