// Stand-in for the sign-in SDK's account: one Android AccountManager account of the stand-in client
// (core.client.PassportApiClient), read by AccountsRepository. Its login is its name and display
// name, its master token is the account's token (null value once logged out); all are plain login
// accounts (kind PORTAL) with no social provider. A list of accounts travels in a bundle
// (Factory.toBundle, fromBundle).
package com.yandex.passport.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.account.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.Value;

@Value
public class MasterAccount implements Account2, Parcelable {
    public static final int PORTAL = 1;
    public static final String KEY_ACCOUNTS = "master-accounts";
    public static final FactoryHolder Factory = new FactoryHolder();
    public static final FactoryHolder Companion = Factory;
    public static final Parcelable.Creator<MasterAccount> CREATOR = new Parcelable.Creator<MasterAccount>() {
        @Override
        public MasterAccount createFromParcel(Parcel in) {
            return new MasterAccount(Uid.Companion.from(in.readString()), in.readString(), XToken.Factory.create(in.readString()));
        }

        @Override
        public MasterAccount[] newArray(int size) {
            return new MasterAccount[size];
        }
    };

    Uid uid;
    String accountName;
    XToken masterToken;

    @Override
    public String getPrimaryDisplayName() {
        return accountName;
    }

    @Override
    public int getAccountType() {
        return PORTAL;
    }

    @Override
    public String getSocialProviderCode() {
        return null;
    }

    @Override
    public AccountInfo toAccountInfo() {
        return new AccountInfo(uid, accountName, accountName);
    }

    @Override
    public String getSystemAccount() {
        return accountName;
    }

    public TokenSource getTokenSource() {
        return new TokenSource(masterToken.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uid.serialize());
        parcel.writeString(accountName);
        parcel.writeString(masterToken.getValue());
    }

    public static final class FactoryHolder {
        public Bundle toBundle(List<? extends Account2> accounts) {
            ArrayList<MasterAccount> list = new ArrayList<>();
            for (Account2 account : accounts) {
                list.add((MasterAccount) account);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(KEY_ACCOUNTS, list);
            return bundle;
        }

        /** Empty when the bundle has no list. */
        public List<MasterAccount> fromBundle(Bundle bundle) {
            bundle.setClassLoader(MasterAccount.class.getClassLoader());
            List<MasterAccount> accounts = bundle.getParcelableArrayList(KEY_ACCOUNTS);
            return accounts == null ? new ArrayList<>() : accounts;
        }
    }
}
