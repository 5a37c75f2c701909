// Stand-in for the sign-in SDK's push subscription of an account: its uid and the digest of the
// sender id it was subscribed for.
package com.yandex.passport.internal;

import lombok.Value;

@Value
public class GcmSubscription {
    Uid uid;
    String gcmTokenHash;
}
