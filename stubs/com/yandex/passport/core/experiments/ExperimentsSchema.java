// Stand-in for the sign-in SDK's experiments: the stand-in runs none, so each feature they would
// switch on is off.
package com.yandex.passport.core.experiments;

public class ExperimentsSchema {
    public boolean isLoginScreenEnabled() {
        return false;
    }

    public boolean isNewRegistration() {
        return false;
    }

    public boolean isSocialRegistrationEnabled() {
        return false;
    }

    public boolean isSocialAuthAllowed() {
        return false;
    }
}
