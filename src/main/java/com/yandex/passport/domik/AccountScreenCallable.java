/*
 * Defers creation of the account fragment: it keeps a registration track and an SMS send result,
 * and call() hands both to the fragment's companion factory method when a screen wants its
 * fragment.
 */
package com.yandex.passport.domik;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.ui.domik.account.AccountFragment;

import java.util.concurrent.Callable;

public final class AccountScreenCallable implements Callable<Fragment> {
    public final RegTrack track;
    public final SmsSendResult result;

    public AccountScreenCallable(RegTrack track, SmsSendResult result) {
        this.track = track;
        this.result = result;
    }

    @Override
    public final AccountFragment call() {
        return AccountFragment.Companion.newInstance(this.track, this.result);
    }
}
