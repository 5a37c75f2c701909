// Stand-in for the sign-in SDK's sign-in track with the name of its account and its state.
package com.yandex.passport.internal.network.response;

import lombok.Value;

@Value
public class TrackInfo {
    String trackId;
    String firstName;
    String lastName;
    String state;
}
