// Stand-in for the sign-in SDK's account kind as the server names it.
package com.yandex.passport.internal.network.response;

import lombok.Value;

@Value
public class AccountType {
    public static final FactoryHolder Factory = new FactoryHolder();

    String name;

    public static final class FactoryHolder {
        /** Null for no name. */
        public AccountType create(String name) {
            return name == null ? null : new AccountType(name);
        }
    }
}
