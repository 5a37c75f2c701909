// Stand-in for the sign-in SDK's push message: the data bundle it arrived with.
package com.yandex.passport.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PushParcel implements Parcelable {
    public static final Parcelable.Creator<PushParcel> CREATOR = new PushParcelCreator();

    public final Bundle data;

    PushParcel(Parcel in) {
        data = in.readBundle(PushParcel.class.getClassLoader());
    }

    private PushParcel(Bundle data) {
        this.data = data;
    }

    public static PushParcel fromBundle(Bundle bundle) {
        return new PushParcel(new Bundle(bundle));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(data);
    }
}
