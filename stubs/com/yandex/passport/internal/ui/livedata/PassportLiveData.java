// Stand-in for the sign-in SDK's live data of loaded values.
package com.yandex.passport.internal.ui.livedata;

import androidx.lifecycle.MutableLiveData;

public class PassportLiveData<T> extends MutableLiveData<T> {
}
