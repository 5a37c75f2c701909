// Stand-in for the sign-in SDK's live data of screen results.
package com.yandex.passport.internal.ui.util;

import androidx.lifecycle.MutableLiveData;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
}
