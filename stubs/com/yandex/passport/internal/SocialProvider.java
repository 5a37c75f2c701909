// Stand-in for the sign-in SDK's social network to sign in with: its code and whether it signs in
// through the web (SOCIAL) or the network's own app (NATIVE).
package com.yandex.passport.internal;

import lombok.Value;

@Value
public class SocialProvider {
    String code;
    ProviderType type;

    public enum ProviderType {
        SOCIAL,
        NATIVE
    }
}
