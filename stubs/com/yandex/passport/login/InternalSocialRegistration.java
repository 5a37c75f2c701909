// Stand-in for the sign-in SDK's social registration settings: the stand-in has no social
// registration, so nothing is set and both getters answer null.
package com.yandex.passport.login;

import android.os.Parcelable;

import com.yandex.passport.api.PassportSocialRegistrationProperties;
import com.yandex.passport.internal.Uid;

public final class InternalSocialRegistration extends UnsetProperties implements PassportSocialRegistrationProperties {
    public static final InternalSocialRegistrationFactory Companion =
            new InternalSocialRegistrationFactory();
    public static final Parcelable.Creator<InternalSocialRegistration> CREATOR =
            creator(InternalSocialRegistration::new, InternalSocialRegistration[]::new);

    @Override
    public Uid getUid() {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }

    public static final class InternalSocialRegistrationBuilder {
        public InternalSocialRegistration build() {
            return new InternalSocialRegistration();
        }
    }

    public static final class InternalSocialRegistrationFactory {
        /** InternalSocialRegistration is the only implementation there is, so this is a cast. */
        public InternalSocialRegistration from(PassportSocialRegistrationProperties properties) {
            return (InternalSocialRegistration) properties;
        }
    }
}
