// Stand-in for the sign-in SDK's sign-in track with the host that serves it (null for the usual one).
package com.yandex.passport.internal.network.response;

import lombok.Value;

@Value
public class TrackWithHost {
    String trackId;
    String passportHost;
}
