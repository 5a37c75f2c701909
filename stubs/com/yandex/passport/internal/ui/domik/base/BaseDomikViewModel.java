// Stand-in for the sign-in SDK's base of its login screen models: an error mapper, progress and
// success flags, the flow's common model and router that the screen hands it, and the executor its
// interactions are given.
package com.yandex.passport.internal.ui.domik.base;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.core.analytics.TaskExecutor;
import com.yandex.passport.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.ui.base.BaseViewModel;

public class BaseDomikViewModel extends BaseViewModel {
    public final DomikErrors errors = new DomikErrors();
    public final MutableLiveData<Boolean> showProgressData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> successData = new MutableLiveData<>();
    public CommonViewModel commonViewModel;
    public DomikRouter domikRouter;
    public final TaskExecutor taskExecutor = new TaskExecutor();

    public MutableLiveData<Boolean> getProgressLiveData() {
        return showProgressData;
    }

    public MutableLiveData<Boolean> getSuccessData() {
        return successData;
    }
}
