// Stand-in for the sign-in SDK's entry of a screen stack: the screen's class, its arguments and its
// tag; it travels in saved state.
package com.yandex.passport.ui.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class Route implements Parcelable {
    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in.readString(), in.readBundle(Route.class.getClassLoader()), in.readString());
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    public final String fragmentClass;
    public final Bundle arguments;
    public final String tag;

    public Route(String fragmentClass, Bundle arguments, String tag) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(fragmentClass);
        parcel.writeBundle(arguments);
        parcel.writeString(tag);
    }
}
