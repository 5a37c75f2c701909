// Stand-in for MapKit's geodesy helpers: distances on a spherical Earth.
package com.yandex.mapkit.geometry;

public class Geo {
    private static final double EARTH_RADIUS_METERS = 6371008.8;

    /** The great-circle distance between two points, in metres (haversine). */
    public static double distance(Point first, Point second) {
        double lat1 = Math.toRadians(first.getLatitude());
        double lat2 = Math.toRadians(second.getLatitude());
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLon = Math.sin(Math.toRadians(second.getLongitude() - first.getLongitude()) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
