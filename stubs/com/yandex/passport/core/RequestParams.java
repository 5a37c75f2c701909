// Stand-in for the sign-in SDK's registration form: what the user entered, kept as given.
package com.yandex.passport.core;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class RequestParams {
    public final String login;
    public final String password;
    public final String firstName;
    public final String lastName;
    public final String phone;
    public final String code;
    public final String captcha;
    public final String trackId;
    public final String language;
    public final String country;
    public final String flags;
}
