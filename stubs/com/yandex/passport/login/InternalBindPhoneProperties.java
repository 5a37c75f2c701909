// Stand-in for the sign-in SDK's phone-binding settings: the stand-in binds no phones, so nothing is
// set (getters answer null or false).
package com.yandex.passport.login;

import android.os.Parcelable;

import com.yandex.passport.api.PassportBindPhoneProperties;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportUid;

public final class InternalBindPhoneProperties extends UnsetProperties implements PassportBindPhoneProperties {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<InternalBindPhoneProperties> CREATOR =
            creator(InternalBindPhoneProperties::new, InternalBindPhoneProperties[]::new);

    @Override
    public PassportUid getUid() {
        return null;
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public boolean isPhoneEditable() {
        return false;
    }

    @Override
    public PassportTheme getTheme() {
        return null;
    }

    public static final class Companion {
        /** InternalBindPhoneProperties is the only implementation there is, so this is a cast. */
        public InternalBindPhoneProperties from(PassportBindPhoneProperties properties) {
            return (InternalBindPhoneProperties) properties;
        }
    }
}
