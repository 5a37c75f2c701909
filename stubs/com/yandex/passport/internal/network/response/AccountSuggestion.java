// Stand-in for the sign-in SDK's suggested existing account: its uid, login and avatar.
package com.yandex.passport.internal.network.response;

import lombok.Value;

@Value
public class AccountSuggestion {
    String uid;
    String login;
    String avatarUrl;
}
