/*
 * Parcelable creator for PushParcel: createFromParcel hands reading to PushParcel's Parcel
 * constructor, and newArray allocates an empty typed array of the requested size.
 */
package com.yandex.passport.push;

import android.os.Parcel;
import android.os.Parcelable;

public final class PushParcelCreator implements Parcelable.Creator<PushParcel> {
    @Override
    public PushParcel createFromParcel(Parcel in) {
        return new PushParcel(in);
    }

    @Override
    public PushParcel[] newArray(int size) {
        return new PushParcel[size];
    }

}
