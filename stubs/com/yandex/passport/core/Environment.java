// Stand-in for the sign-in SDK's environments: production and the test ones, told apart by name.
package com.yandex.passport.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportEnvironment;

public enum Environment implements PassportEnvironment, Parcelable {
    PRODUCTION,
    SECONDARY,
    TESTING,
    TERTIARY,
    QUATERNARY;

    public static final Parcelable.Creator<Environment> CREATOR = new Parcelable.Creator<Environment>() {
        @Override
        public Environment createFromParcel(Parcel in) {
            return valueOf(in.readString());
        }

        @Override
        public Environment[] newArray(int size) {
            return new Environment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }
}
