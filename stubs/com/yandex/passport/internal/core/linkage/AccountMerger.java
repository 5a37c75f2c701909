// Stand-in for the sign-in SDK's account merge: the backend merges, and it is not rebuilt, so
// merging fails with an I/O error.
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.internal.NoBackend;
import com.yandex.passport.internal.Uid;

public class AccountMerger {
    public void merge(Uid primary, Uid additional) throws PassportIOException {
        throw new PassportIOException(NoBackend.error());
    }
}
