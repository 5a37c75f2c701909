/*
 * Parcelable factory that rebuilds the confirmation code input's saved state from a Parcel, and
 * allocates arrays of that state for the framework.
 */
package com.yandex.passport.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator<com.yandex.passport.internal.widget.ConfirmationCodeInput.SavedState> {
    @Override
    public com.yandex.passport.internal.widget.ConfirmationCodeInput.SavedState createFromParcel(Parcel in) {
        return new com.yandex.passport.internal.widget.ConfirmationCodeInput.SavedState(in);
    }

    @Override
    public com.yandex.passport.internal.widget.ConfirmationCodeInput.SavedState[] newArray(int size) {
        return new com.yandex.passport.internal.widget.ConfirmationCodeInput.SavedState[size];
    }

}
