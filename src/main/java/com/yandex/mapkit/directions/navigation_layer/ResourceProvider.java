/*
 * Supplies the providers that style the layer: balloon images, road event and request point icons,
 * route styles, and icons for the user placemark and traffic lights.
 */
package com.yandex.mapkit.directions.navigation_layer;

public interface ResourceProvider {
    BalloonImageProvider balloonImageProvider();
    RoadEventIconProvider roadEventIconProvider();
    RequestPointIconProvider requestPointIconProvider();
    RouteStyleProvider routeStyleProvider();
    IconProvider userPlacemarkIconProvider();
    IconProvider trafficLightIconProvider();
}
