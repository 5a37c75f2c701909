// Stand-in for the sign-in SDK's phone-binding settings: the stand-in binds no phones, so only the
// account to bind one to can be set (Builder.setUid); the number and theme answer null, and the number
// is not editable.
package com.yandex.passport.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportBindPhoneProperties;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.Uid;

public final class InternalBindPhoneProperties implements PassportBindPhoneProperties, Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<InternalBindPhoneProperties> CREATOR =
            new Parcelable.Creator<InternalBindPhoneProperties>() {
                @Override
                public InternalBindPhoneProperties createFromParcel(Parcel in) {
                    String uid = in.readString();
                    return new InternalBindPhoneProperties(uid == null ? null : Uid.Companion.from(uid));
                }

                @Override
                public InternalBindPhoneProperties[] newArray(int size) {
                    return new InternalBindPhoneProperties[size];
                }
            };

    private final Uid uid;

    private InternalBindPhoneProperties(Uid uid) {
        this.uid = uid;
    }

    @Override
    public Uid getUid() {
        return uid;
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

    @Override
    public boolean equals(Object o) {
        return o instanceof InternalBindPhoneProperties
                && (uid == null ? ((InternalBindPhoneProperties) o).uid == null : uid.equals(((InternalBindPhoneProperties) o).uid));
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uid == null ? null : uid.serialize());
    }

    public static final class Builder {
        private Uid uid;

        public Builder(InternalBindPhoneProperties properties) {
            uid = properties.uid;
        }

        public Builder setUid(Uid uid) {
            this.uid = uid;
            return this;
        }

        public InternalBindPhoneProperties build() {
            return new InternalBindPhoneProperties(uid);
        }
    }

    public static final class Companion {
        /** InternalBindPhoneProperties is the only implementation there is, so this is a cast. */
        public InternalBindPhoneProperties from(PassportBindPhoneProperties properties) {
            return (InternalBindPhoneProperties) properties;
        }
    }
}
