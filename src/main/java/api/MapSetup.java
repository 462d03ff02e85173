/*
 * Fills a map window with one contour layer per depth and with log track, trawl station, CTD and
 * plankton layers. Each layer is added by name before its properties are set through numeric
 * property indexes. Contour data come from Contours.getContours(), and each depth's line colour is
 * chosen by a switch on the depth.
 */
package api;

import com.vividsolutions.jts.geom.Coordinate;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.imrmap.api.IIMRMap;
import no.torteno.sea2data.imrmap.layer.Contours;

/**
 * Initialize a map window with data from a layer class
 */
public class MapSetup {
    /**
     * These names are the layer keys passed to the map, so later calls must use the same strings.
     */
    public static String LAYER_CONTOUR = "contour";
    public static String LAYER_LOGTRACK = "logtrack";
    public static String LAYER_TRAWLSTATION = "trawlstation";
    public static String LAYER_ACOUSTICTRACK = "acoustictrack";
    public static String LAYER_CTD = "ctd";
    public static String LAYER_PLANKTON = "plankton";

    /**
     * Initialize a map window with data from a layer class
     * @param map Window pointer
     */
    public static void setupMap(IIMRMap map) {
        // Load layer definitions
        String layerName;
        // One layer per depth entry, each holding a list of coordinate lines.
        for (Map.Entry<Integer, List<List<Coordinate>>> e : Contours.getContours().entrySet()) {
            Integer depth = e.getKey();
            // Depth 200 gives the layer name "contour-200", used as both id and display name.
            layerName = LAYER_CONTOUR + "-" + depth;
            List<List<Coordinate>> data  = e.getValue();
            map.addLayer(layerName, layerName);
            map.setLayerData(layerName, data);

            // Grey-blue line colour with no fill applies to any depth not listed in the switch.
            Color lineColor = new Color(176, 175, 199);
            Color fillColor = null;

            switch(depth) {
                // Only the zero-depth contour gets a fill colour.
                case 0:
                    lineColor = new Color(224, 227, 176);
                    fillColor = new Color(252, 255, 198);
                    break;
                case 20:
                    lineColor = new Color(181, 233, 179);
                    break;
                case 50:
                    lineColor = new Color(221, 189, 160);
                    break;
                case 100:
                    lineColor = new Color(200, 200, 0);
                    break;
                case 200:
                    lineColor = new Color(255, 200, 100);
                    break;
                case 500:
                    lineColor = new Color(255, 200, 200);
                    break;
                case 1000:
                    lineColor = new Color(200, 200, 255);
                    break;
            }

            // 0 droplevel
            map.setLayerProp(layerName, 0, depth == 0);
            //  4 linecolor
            map.setLayerProp(layerName, 4, lineColor);
            //  5 fillcolor
            map.setLayerProp(layerName, 5, fillColor);
        }

        // Log track is drawn as a half-transparent line, visible from the start and shown through
        // the temporal view.
        layerName = LAYER_LOGTRACK;
        map.addLayer(LAYER_LOGTRACK, "Log track");
        //  4 linecolor
        map.setLayerProp(layerName, 4, new Color(22, 87, 152, 128));
        // 12 temporalview
        map.setLayerProp(layerName, 12, true);
        // 12 temporalview
        map.setLayerProp(layerName, 12, true);
        //  1 visibility
        map.setLayerProp(layerName, 1, true);
        // 14 batch update
        map.setLayerProp(layerName, 14, false);

        // Trawl stations start hidden but with labels on once shown, and use their own text, font
        // and label colours.
        layerName = LAYER_TRAWLSTATION;
        map.addLayer(LAYER_TRAWLSTATION, "Trawl station");
        //  4 linecolor
        map.setLayerProp(layerName, 4, new Color(22, 87, 152, 128));
        //  7 textcolor
        map.setLayerProp(layerName, 7, new Color(56, 141, 226, 240));
        //  8 fontcolor
        map.setLayerProp(layerName, 8, new Color(238, 215, 123, 240));
        //  6 labelcolor
        map.setLayerProp(layerName, 6, new Color(0.0f, 0.0f, 0.0f, 0.3f));
        //  12 temporalview
        map.setLayerProp(layerName, 12, true);
        // 11 label format
        map.setLayerProp(layerName, 11, 0);
        // 10 temporalfilter
        map.setLayerProp(layerName, 10, 11);
        //  12 temporalview
        map.setLayerProp(layerName, 12, true);
        // 1 visibility
        map.setLayerProp(layerName, 1, false);
        // 2 label visibility
        map.setLayerProp(layerName, 2, true);
        // 13 field filter
        map.setLayerProp(layerName, 13, 2);
        // 14 batch update
        map.setLayerProp(layerName, 14, false);

        // CTD stations start hidden and use a darker label colour than trawl stations, with label
        // format 3 and temporal filter 5.
        layerName = LAYER_CTD;
        map.addLayer(LAYER_CTD, "CTD station");
        //  6 labelcolor
        map.setLayerProp(layerName, 6, new Color(0.0f, 0.0f, 0.0f, 0.5f));
        //  12 temporalview
        map.setLayerProp(layerName, 12, true);
        // 11 label format
        map.setLayerProp(layerName, 11, 3);
        // 10 temporalfilter
        map.setLayerProp(layerName, 10, 5);
        //  12 temporalview
        map.setLayerProp(layerName, 12, true);
        // 1 visibility
        map.setLayerProp(layerName, 1, false);
        // 2 label visibility
        map.setLayerProp(layerName, 2, true);
        // 14 batch update
        map.setLayerProp(layerName, 14, false);

        // Plankton stations start hidden with a half-transparent red label colour, label format 2
        // and temporal filter 8.
        layerName = LAYER_PLANKTON;
        map.addLayer(LAYER_PLANKTON, "Plankton station");
        //  6 labelcolor
        map.setLayerProp(layerName, 6, new Color(1.0f, 0.0f, 0.0f, 0.5f));
        //  12 temporalview
        map.setLayerProp(layerName, 12, true);
        // 11 label format
        map.setLayerProp(layerName, 11, 2);
        // 10 temporalfilter
        map.setLayerProp(layerName, 10, 8);
        //  12 temporalview
        map.setLayerProp(layerName, 12, true);
        // 1 visibility
        map.setLayerProp(layerName, 1, false);
        // 2 label visibility
        map.setLayerProp(layerName, 2, true);
        // 14 batch update
        map.setLayerProp(layerName, 14, false);
    }
}
