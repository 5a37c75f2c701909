/*
 * Callback set that says which balloons it handles, gives each balloon's possible geometries, and
 * renders its image for an anchor and selection state.
 */
package com.yandex.mapkit.directions.navigation_layer;

import com.yandex.runtime.image.ImageProvider;

import java.util.List;

public interface BalloonImageProvider {
    boolean supportsBalloon(Balloon balloon);
    List<BalloonGeometry> geometriesForBalloon(Balloon balloon, boolean selected);
    ImageProvider createImage(Balloon balloon, BalloonAnchor anchor, boolean selected);
}
