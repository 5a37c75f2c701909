// Stand-in for the sign-in SDK's result of a login screen: the account signed in, the client token
// when one was issued (named getError in the first commit's PhoneDomikResult) and how the user
// signed in. It travels as a parcel in a bundle.
package com.yandex.passport.domik;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.Account;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.MasterAccount;

public interface AuthResult extends Parcelable {
    String KEY = "domik-result";
    Companion Companion = new Companion();

    Account getResult();

    ClientToken getError();

    PassportLoginAction getLoginAction();

    Bundle toBundle();

    default MasterAccount getAccount() {
        return (MasterAccount) getResult();
    }

    final class DefaultImpls {
        public static Bundle toBundle(AuthResult result) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY, result);
            return bundle;
        }
    }

    final class Companion {
        public AuthResult create(Account account, ClientToken clientToken, PassportLoginAction loginAction) {
            return new Plain((MasterAccount) account, clientToken, loginAction);
        }

        public AuthResult fromBundle(Bundle bundle) {
            bundle.setClassLoader(AuthResult.class.getClassLoader());
            return bundle.getParcelable(KEY);
        }
    }

    final class Plain implements AuthResult {
        public static final Parcelable.Creator<Plain> CREATOR = new Parcelable.Creator<Plain>() {
            @Override
            public Plain createFromParcel(Parcel in) {
                MasterAccount account = in.readParcelable(MasterAccount.class.getClassLoader());
                String token = in.readString();
                return new Plain(account, token == null ? null : new ClientToken(token),
                        PassportLoginAction.valueOf(in.readString()));
            }

            @Override
            public Plain[] newArray(int size) {
                return new Plain[size];
            }
        };

        private final MasterAccount account;
        private final ClientToken clientToken;
        private final PassportLoginAction loginAction;

        Plain(MasterAccount account, ClientToken clientToken, PassportLoginAction loginAction) {
            this.account = account;
            this.clientToken = clientToken;
            this.loginAction = loginAction;
        }

        @Override
        public Account getResult() {
            return account;
        }

        @Override
        public ClientToken getError() {
            return clientToken;
        }

        @Override
        public PassportLoginAction getLoginAction() {
            return loginAction;
        }

        @Override
        public Bundle toBundle() {
            return DefaultImpls.toBundle(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(account, flags);
            parcel.writeString(clientToken == null ? null : clientToken.getValue());
            parcel.writeString(loginAction.name());
        }
    }
}
