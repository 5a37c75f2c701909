// Stand-in for the sign-in SDK's suggested existing account: its uid, login and avatar. A list of
// them travels as parcels in a screen's arguments.
package com.yandex.passport.internal.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Value;

@Value
public class AccountSuggestion implements Parcelable {
    public static final Parcelable.Creator<AccountSuggestion> CREATOR = new Parcelable.Creator<AccountSuggestion>() {
        @Override
        public AccountSuggestion createFromParcel(Parcel in) {
            return new AccountSuggestion(in.readString(), in.readString(), in.readString());
        }

        @Override
        public AccountSuggestion[] newArray(int size) {
            return new AccountSuggestion[size];
        }
    };

    String uid;
    String login;
    String avatarUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uid);
        parcel.writeString(login);
        parcel.writeString(avatarUrl);
    }
}
