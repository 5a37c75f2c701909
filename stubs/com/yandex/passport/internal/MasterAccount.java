// Stand-in for the sign-in SDK's account: one Android AccountManager account of the stand-in client
// (core.client.PassportApiClient), read by AccountsRepository. Its login is its name and display
// name, its master token is the account's token (null value once logged out); all are plain login
// accounts (kind PORTAL) with no social provider.
package com.yandex.passport.internal;

import com.yandex.passport.internal.account.AccountInfo;

import lombok.Value;

@Value
public class MasterAccount implements Account2 {
    public static final int PORTAL = 1;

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
}
