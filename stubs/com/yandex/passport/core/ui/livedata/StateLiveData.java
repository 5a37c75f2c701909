// Stand-in for the sign-in SDK's live data of a state: it starts with a value and observers get the
// current one.
package com.yandex.passport.core.ui.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class StateLiveData<T> extends MutableLiveData<T> {
    public static final Factory Factory = new Factory();

    public void observeState(LifecycleOwner owner, Observer<T> observer) {
        observe(owner, observer);
    }

    public static final class Factory {
        public <T> StateLiveData<T> create(T initial) {
            StateLiveData<T> data = new StateLiveData<>();
            data.setValue(initial);
            return data;
        }
    }
}
