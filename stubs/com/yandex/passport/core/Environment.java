// Stand-in for the sign-in SDK's environments: production and the test ones, told apart by name, or
// by number in intent extras (their order, production first).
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

    /** The environment the login screens start in when none is given. */
    public static final Environment DEFAULT = PRODUCTION;
    // PushSubscriptionSync names the team and release-candidate environments; they are taken to be
    // the three that Passport reads beside production and testing, in its order.
    public static final Environment TEAM_PRODUCTION = SECONDARY;
    public static final Environment TEAM_TESTING = TERTIARY;
    public static final Environment RC = QUATERNARY;

    public boolean isTeam() {
        return this == TEAM_PRODUCTION || this == TEAM_TESTING;
    }

    public boolean isTest() {
        return this == TESTING || this == TEAM_TESTING;
    }

    public int getInteger() {
        return ordinal();
    }

    public static Environment from(int integer) {
        return values()[integer];
    }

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
