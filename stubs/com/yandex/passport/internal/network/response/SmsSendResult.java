// Stand-in for the sign-in SDK's results of asking for a confirmation code by SMS. A result travels
// as a parcel in a screen's arguments.
package com.yandex.passport.internal.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Value;

public abstract class SmsSendResult implements Parcelable {
    public static final Parcelable.Creator<SmsSendResult> CREATOR = new Parcelable.Creator<SmsSendResult>() {
        @Override
        public SmsSendResult createFromParcel(Parcel in) {
            switch (in.readInt()) {
                case 0:
                    return new Sent(in.readString(), in.readString(), in.readLong(), in.readInt());
                case 1:
                    return new Confirmed();
                default:
                    return new Required(in.readLong(), in.readString(), in.readInt());
            }
        }

        @Override
        public SmsSendResult[] newArray(int size) {
            return new SmsSendResult[size];
        }
    };

    public boolean isConfirmed() {
        return this instanceof Confirmed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A code was sent: the track, the number, when a new one may be asked for, its length. */
    @Value
    public static class Sent extends SmsSendResult {
        String trackId;
        String phoneNumber;
        long denyResendUntil;
        int codeLength;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(0);
            parcel.writeString(trackId);
            parcel.writeString(phoneNumber);
            parcel.writeLong(denyResendUntil);
            parcel.writeInt(codeLength);
        }
    }

    /** The number is already confirmed. */
    public static class Confirmed extends SmsSendResult {
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(1);
        }
    }

    /** A code is needed: when one may be asked for, the calling number's template, its length. */
    @Value
    public static class Required extends SmsSendResult {
        long denyResendUntil;
        String callingNumberTemplate;
        int codeLength;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(2);
            parcel.writeLong(denyResendUntil);
            parcel.writeString(callingNumberTemplate);
            parcel.writeInt(codeLength);
        }
    }
}
