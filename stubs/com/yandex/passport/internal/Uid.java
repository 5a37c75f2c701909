// Stand-in for the sign-in SDK's account id: an environment and a number. serialize() and
// Companion.from(String) turn it into text ("PRODUCTION:42") and back; a bundle keeps that text.
package com.yandex.passport.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportUid;
import com.yandex.passport.core.Environment;

public final class Uid implements PassportUid, Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<Uid> CREATOR = new Parcelable.Creator<Uid>() {
        @Override
        public Uid createFromParcel(Parcel in) {
            return new Uid(Environment.valueOf(in.readString()), in.readLong());
        }

        @Override
        public Uid[] newArray(int size) {
            return new Uid[size];
        }
    };

    public final Environment environment;
    public final long value;

    public Uid(Environment environment, long value) {
        this.environment = environment;
        this.value = value;
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public long getValue() {
        return value;
    }

    public String serialize() {
        return environment.name() + ":" + value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uid && ((Uid) o).environment == environment && ((Uid) o).value == value;
    }

    @Override
    public int hashCode() {
        return environment.hashCode() * 31 + Long.hashCode(value);
    }

    @Override
    public String toString() {
        return serialize();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(environment.name());
        parcel.writeLong(value);
    }

    public static final class Companion {
        /** Uid is the only PassportUid there is, so this is a cast. */
        public Uid from(PassportUid uid) {
            return (Uid) uid;
        }

        public static final String KEY_UID = "passport-uid";

        public Uid from(Environment environment, long value) {
            return new Uid(environment, value);
        }

        /** Null when the bundle has no uid. */
        public Uid from(Bundle bundle) {
            return bundle == null ? null : from(bundle.getString(KEY_UID));
        }

        /** Null for text that serialize() did not write. */
        public Uid from(String serialized) {
            try {
                int colon = serialized.indexOf(':');
                return new Uid(Environment.valueOf(serialized.substring(0, colon)),
                        Long.parseLong(serialized.substring(colon + 1)));
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
