// Stand-in for MapKit's map layer: a tile source over the map, kept until removed (nothing is drawn).
package com.yandex.mapkit.map;

import java.util.Set;

public class Layer {
    private final String layerId;
    private final String urlTemplate;
    private final Set<Layer> mapLayers;

    Layer(String layerId, String urlTemplate, Set<Layer> mapLayers) {
        this.layerId = layerId;
        this.urlTemplate = urlTemplate;
        this.mapLayers = mapLayers;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public void remove() {
        mapLayers.remove(this);
    }
}
