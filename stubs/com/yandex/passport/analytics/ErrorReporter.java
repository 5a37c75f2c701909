// Stand-in for the sign-in SDK's account-event reporter: each event goes to the EventReporter it is
// given, under the name "account.<event>", with its values as parameters.
package com.yandex.passport.analytics;

import com.yandex.passport.internal.Account2;
import com.yandex.passport.internal.Uid;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ErrorReporter {
    public enum Status {
        EMPTY,
        FAIL,
        SUCCESS
    }

    private final EventReporter reporter;

    public ErrorReporter(EventReporter reporter) {
        this.reporter = reporter;
    }

    /** The provider's code, marked when it signs in through its own app. */
    public static String getProviderName(String code, boolean isNative) {
        return isNative ? code + ".native" : code;
    }

    private void report(String event, String key, Object value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, String.valueOf(value));
        reporter.report("account." + event, params);
    }

    public void reportCurrentAccount(Account2 account) {
        report("current", "uid", account == null ? null : account.getUid());
    }

    public void reportTokensRemoved(Uid uid) {
        report("tokens_removed", "uid", uid);
    }

    public void reportMasterAccountFound(boolean found) {
        report("master_account_found", "found", found);
    }

    public void reportAccountsMerged(boolean merged) {
        report("merged", "success", merged);
    }

    public void reportAutoLoginStarted(String mode) {
        report("auto_login.start", "mode", mode);
    }

    public void reportAutoLoginResult(String mode, Status status) {
        Map<String, String> params = new HashMap<>(Collections.singletonMap("mode", mode));
        params.put("status", status.name());
        reporter.report("account.auto_login.result", params);
    }
}
