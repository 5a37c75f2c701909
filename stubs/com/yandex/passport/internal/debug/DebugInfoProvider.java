// Stand-in for the sign-in SDK's debug report: the stored accounts (uid and login) as JSON.
package com.yandex.passport.internal.debug;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.core.accounts.AccountsRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugInfoProvider {
    private final AccountsRepository accountsRepository;

    public DebugInfoProvider(AccountsRepository accountsRepository) {
        this.accountsRepository = accountsRepository;
    }

    public String getDebugJson() throws JSONException {
        JSONArray accounts = new JSONArray();
        for (Account2 account : accountsRepository.getSnapshot().getAccounts()) {
            accounts.put(new JSONObject().put("uid", account.getUid().serialize()).put("login", account.getAccountName()));
        }
        return new JSONObject().put("accounts", accounts).toString();
    }
}
