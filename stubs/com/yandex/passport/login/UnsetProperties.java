// Base of the sign-in stand-in's settings that it never sets (animation theme, login-screen look):
// they hold nothing, so all of one class are equal and a parcel carries nothing for them.
package com.yandex.passport.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;
import java.util.function.Supplier;

abstract class UnsetProperties implements Parcelable {
    static <T> Parcelable.Creator<T> creator(final Supplier<T> create, final IntFunction<T[]> newArray) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return create.get();
            }

            @Override
            public T[] newArray(int size) {
                return newArray.apply(size);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
