// Stand-in for the sign-in SDK's master token: the long-lived token of an account, from which client tokens are made.
package com.yandex.passport.internal;

import lombok.Value;

@Value
public class XToken {
    public static final FactoryHolder Factory = new FactoryHolder();

    String value;

    public static final class FactoryHolder {
        public XToken create(String value) {
            return new XToken(value);
        }
    }
}
