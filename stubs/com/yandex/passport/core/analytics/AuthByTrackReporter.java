// Stand-in for the sign-in SDK's reporter of signing in by a track: each step goes to the event
// reporter with the track id.
package com.yandex.passport.core.analytics;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.core.track.TrackId;

import java.util.Collections;

public class AuthByTrackReporter {
    private final EventReporter eventReporter;

    public AuthByTrackReporter(EventReporter eventReporter) {
        this.eventReporter = eventReporter;
    }

    private void report(String step, TrackId trackId) {
        eventReporter.report("auth_by_track." + step, Collections.singletonMap("track_id", trackId.getValue()));
    }

    public void reportStart(TrackId trackId) {
        report("start", trackId);
    }

    public void reportSuccess(TrackId trackId) {
        report("success", trackId);
    }

    public void reportCancel(TrackId trackId) {
        report("cancel", trackId);
    }

    public void reportShowDialog(TrackId trackId) {
        report("show_dialog", trackId);
    }

    public void reportError(TrackId trackId) {
        report("error", trackId);
    }

    public void reportSocialRegistration(TrackId trackId) {
        report("social_registration", trackId);
    }
}
