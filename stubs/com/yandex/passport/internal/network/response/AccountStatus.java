// Stand-in for the sign-in SDK's answer to "can this login sign in or register": what the server found for it.
package com.yandex.passport.internal.network.response;

import java.util.List;

import lombok.Value;

@Value
public class AccountStatus {
    boolean canAuthorize;
    boolean canRegister;
    String trackId;
    int primaryAliasType;
    List<AuthMethod> authMethods;
    List<String> errors;
    String phoneNumber;
    String maskedLogin;
    AccountType accountType;
    LiteDataNecessity liteDataNecessity;
    String magicLinkEmail;
}
