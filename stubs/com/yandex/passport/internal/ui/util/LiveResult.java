// Stand-in for the sign-in SDK's live data of a request's result.
package com.yandex.passport.internal.ui.util;

import androidx.lifecycle.MutableLiveData;

public class LiveResult<T> extends MutableLiveData<T> {
}
