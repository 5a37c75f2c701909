// Stand-in for MapKit's location view source; a type only: the app draws its own user pin.
package com.yandex.mapkit.location;

public interface LocationViewSource {
}
