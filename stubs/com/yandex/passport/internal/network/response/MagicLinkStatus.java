// Stand-in for the sign-in SDK's state of a sign-in link sent by mail.
package com.yandex.passport.internal.network.response;

import lombok.Value;

@Value
public class MagicLinkStatus {
    boolean confirmed;
    LiteDataNecessity liteDataNecessity;
}
