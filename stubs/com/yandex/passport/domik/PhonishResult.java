// Stand-in for the sign-in SDK's result of a sign-in by phone: the login result and the login the
// track had, when it is kept.
package com.yandex.passport.domik;

public final class PhonishResult {
    public final AuthResult result;
    public final String login;

    public PhonishResult(AuthResult result, String login) {
        this.result = result;
        this.login = login;
    }
}
