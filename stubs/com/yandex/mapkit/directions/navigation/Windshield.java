// Stand-in for MapKit's windshield: the interface that WindshieldBinding implements (no caller here).
package com.yandex.mapkit.directions.navigation;

import java.util.List;

public interface Windshield {
    boolean isValid();

    UpcomingDirectionSign getDirectionSign();

    List<UpcomingLaneSign> getLaneSigns();

    List<UpcomingManoeuvre> getManoeuvres();

    List<UpcomingRoadEvent> getRoadEvents();

    UpcomingAlternative getFastestAlternative();

    List<UpcomingAlternative> getAlternatives();

    void addListener(WindshieldListener listener);

    void removeListener(WindshieldListener listener);
}
