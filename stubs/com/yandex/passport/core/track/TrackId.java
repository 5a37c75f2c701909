// Stand-in for the sign-in SDK's track to sign in by: its id, its environment (by number) and the
// display name of its account, as a screen's extras hold them.
package com.yandex.passport.core.track;

import android.os.Bundle;

import com.yandex.passport.api.PassportTrackId;
import com.yandex.passport.core.Environment;

public final class TrackId implements PassportTrackId {
    public static final Companion companion = new Companion();
    public static final String KEY_TRACK_ID = "track_id";
    public static final String KEY_ENVIRONMENT = "environment";
    public static final String KEY_DISPLAY_NAME = "display_name";

    private final String value;
    private final Environment environment;
    private final String displayName;

    public TrackId(String value, Environment environment, String displayName) {
        this.value = value;
        this.environment = environment;
        this.displayName = displayName;
    }

    public String getValue() {
        return value;
    }

    public Environment getEnvironment() {
        return environment;
    }

    /** Null when the extras have none. */
    public String getDisplayName() {
        return displayName;
    }

    public static final class Companion {
        public TrackId fromBundle(Bundle bundle) {
            return new TrackId(bundle.getString(KEY_TRACK_ID), Environment.from(bundle.getInt(KEY_ENVIRONMENT)),
                    bundle.getString(KEY_DISPLAY_NAME));
        }
    }
}
