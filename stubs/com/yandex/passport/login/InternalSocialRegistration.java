// Stand-in for the sign-in SDK's social registration settings: the uid of the social account whose
// registration the login flow completes, or none.
package com.yandex.passport.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportSocialRegistrationProperties;
import com.yandex.passport.internal.Uid;

import java.util.Objects;

public final class InternalSocialRegistration implements PassportSocialRegistrationProperties, Parcelable {
    public static final InternalSocialRegistrationFactory Companion =
            new InternalSocialRegistrationFactory();
    public static final Parcelable.Creator<InternalSocialRegistration> CREATOR =
            new Parcelable.Creator<InternalSocialRegistration>() {
                @Override
                public InternalSocialRegistration createFromParcel(Parcel in) {
                    return new InternalSocialRegistration(in.readParcelable(Uid.class.getClassLoader()));
                }

                @Override
                public InternalSocialRegistration[] newArray(int size) {
                    return new InternalSocialRegistration[size];
                }
            };

    private final Uid uid;

    private InternalSocialRegistration(Uid uid) {
        this.uid = uid;
    }

    @Override
    public Uid getUid() {
        return uid;
    }

    /** The stand-in has no message of its own for the registration screen. */
    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InternalSocialRegistration && Objects.equals(uid, ((InternalSocialRegistration) o).uid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(uid, flags);
    }

    public static final class InternalSocialRegistrationBuilder {
        private Uid uid;

        public InternalSocialRegistrationBuilder setUid(Uid uid) {
            this.uid = uid;
            return this;
        }

        public InternalSocialRegistration build() {
            return new InternalSocialRegistration(uid);
        }
    }

    public static final class InternalSocialRegistrationFactory {
        /** InternalSocialRegistration is the only implementation there is, so this is a cast. */
        public InternalSocialRegistration from(PassportSocialRegistrationProperties properties) {
            return (InternalSocialRegistration) properties;
        }
    }
}
