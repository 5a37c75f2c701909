package com.yandex.maps.mrcpublic.walks;

import com.yandex.mapkit.map.Layer;
import com.yandex.mapkit.map.Map;

/**
 * The layer of the service's own tiles over the satellite map. It shows while enabled and once
 * the service URL is known, whichever comes first.
 */
public class NmapsLayer {
    private static final String LAYER_ID = "mrc_nmaps";

    private String serviceUrl;
    private Map map;
    private Layer layer;

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
        if (layer != null) {
            layer.remove();
            layer = null;
        }
        show();
    }

    public void enable(Map map) {
        this.map = map;
        show();
    }

    public void disable() {
        map = null;
        if (layer != null) {
            layer.remove();
            layer = null;
        }
    }

    private void show() {
        if (map != null && serviceUrl != null && layer == null) {
            layer = map.addTileLayer(LAYER_ID, serviceUrl);
        }
    }
}
