// Stand-in for the sign-in SDK's live data of navigation events.
package com.yandex.passport.core.ui.util;

import androidx.lifecycle.MutableLiveData;

public class MutableLiveEvent<T> extends MutableLiveData<T> {
}
