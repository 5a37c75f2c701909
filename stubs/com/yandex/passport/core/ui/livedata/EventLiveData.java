// Stand-in for the sign-in SDK's live data of one-off events: each value reaches an observer once.
package com.yandex.passport.core.ui.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class EventLiveData<T> extends MutableLiveData<T> {
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    public void observeEvent(LifecycleOwner owner, Observer<T> observer) {
        final int[] seen = {version};
        observe(owner, value -> {
            if (seen[0] != version) {
                seen[0] = version;
                observer.onChanged(value);
            }
        });
    }
}
