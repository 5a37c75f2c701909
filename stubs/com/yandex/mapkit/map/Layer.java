// Stand-in for MapKit's map layer: a tile source over the map, kept until removed (nothing is drawn).
package com.yandex.mapkit.map;

import java.util.Set;

public class Layer {
    private final String urlTemplate;
    private final Set<Layer> mapLayers;

    Layer(String urlTemplate, Set<Layer> mapLayers) {
        this.urlTemplate = urlTemplate;
        this.mapLayers = mapLayers;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public void remove() {
        mapLayers.remove(this);
    }
}
