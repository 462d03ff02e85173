/*
 * Stand-in for the map window (a renderer in another module) behind IIMRMap: it draws nothing,
 * it only keeps the layers in the order added, with their data and properties, so they can be
 * listed.
 */
package no.torteno.sea2data.imrmap.stub;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.torteno.sea2data.imrmap.api.IIMRMap;

public class LayerListMap implements IIMRMap {

    private final Set<String> layers = new LinkedHashSet<>();
    private final Map<String, List<List<Coordinate>>> data = new HashMap<>();
    private final Map<String, Map<Integer, Object>> props = new HashMap<>();

    @Override
    public void addLayer(String id, String title) {
        layers.add(id);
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
        return new ArrayList<>(layers);
    }

    public List<List<Coordinate>> getLayerData(String id) {
        return data.get(id);
    }

    public Object getLayerProp(String id, int prop) {
        return props.get(id).get(prop);
    }
}
