// Stand-in for the sign-in SDK's which data a light account still needs: phone number, name and password.
package com.yandex.passport.internal.network.response;

import lombok.Value;

@Value
public class LiteDataNecessity {
    public static final LiteDataNecessity NOT_NEEDED =
            new LiteDataNecessity(Necessity.NOT_NEEDED, Necessity.NOT_NEEDED, Necessity.NOT_NEEDED);

    Necessity phoneNumber;
    Necessity name;
    Necessity password;
}
