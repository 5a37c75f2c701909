// Stand-in for the sign-in SDK's request of another app to sign in with this account: the app and the permissions it asks for.
package com.yandex.passport.internal.network.response;

import java.util.List;

import lombok.Value;

@Value
public class AuthRequestInfo {
    String requestId;
    String title;
    String iconUrl;
    List<Scope> scopes;
    boolean requireUserConfirm;

    /** One section of permissions with their titles. */
    @Value
    public static class Scope {
        String section;
        List<String> permissionTitles;
    }
}
