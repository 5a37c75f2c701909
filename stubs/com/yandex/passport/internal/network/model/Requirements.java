// Stand-in for the sign-in SDK's registration field needs: name, email and phone.
package com.yandex.passport.internal.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Requirements implements Parcelable {
    public static final Parcelable.Creator<Requirements> CREATOR = new Parcelable.Creator<Requirements>() {
        @Override
        public Requirements createFromParcel(Parcel in) {
            return new Requirements(Requirement.valueOf(in.readString()), Requirement.valueOf(in.readString()),
                    Requirement.valueOf(in.readString()));
        }

        @Override
        public Requirements[] newArray(int size) {
            return new Requirements[size];
        }
    };

    private final Requirement name;
    private final Requirement email;
    private final Requirement phone;

    public Requirements(Requirement name, Requirement email, Requirement phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public Requirement getNameRequirement() {
        return name;
    }

    public Requirement getEmailRequirement() {
        return email;
    }

    public Requirement getPhoneRequirement() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name.name());
        parcel.writeString(email.name());
        parcel.writeString(phone.name());
    }
}
