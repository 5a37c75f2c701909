/*
 * Wraps another auth result together with a phone number: the login action, account and error are
 * all read from the wrapped result, and only the phone number belongs to the wrapper. As a
 * Parcelable it writes the wrapped result first and the number second, the same order the CREATOR
 * reads them back.
 */
package com.yandex.passport.domik;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.Account;
import com.yandex.passport.internal.ClientToken;

public final class PhoneDomikResult implements AuthResult {
    public static final Creator<PhoneDomikResult> CREATOR = new Creator<PhoneDomikResult>() {
        @Override
        public PhoneDomikResult createFromParcel(Parcel in) {
            // Reads in the same order writeToParcel wrote: the wrapped result is rebuilt with this
            // class's loader and cast to AuthResult, then the phone number string follows.
            return new PhoneDomikResult(
                    (AuthResult) in.readParcelable(PhoneDomikResult.class.getClassLoader()),
                    in.readString()
            );
        }

        @Override
        public PhoneDomikResult[] newArray(int size) {
            return new PhoneDomikResult[size];
        }
    };

    public final AuthResult domikResult;
    public final String phoneNumber;

    public PhoneDomikResult(AuthResult domikResult,
                             String phoneNumber) {
        this.domikResult = domikResult;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public PassportLoginAction getLoginAction() {
        return domikResult.getLoginAction();
    }

    @Override
    public Bundle toBundle() {
        // Bundle conversion is left to the interface's default implementation, applied to this
        // wrapper so the phone number travels with it.
        return AuthResult.DefaultImpls.toBundle(this);
    }

    @Override
    public Account getResult() {
        return domikResult.getResult();
    }

    @Override
    public ClientToken getError() {
        return domikResult.getError();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(domikResult, flags);
        dest.writeString(phoneNumber);
    }
}
