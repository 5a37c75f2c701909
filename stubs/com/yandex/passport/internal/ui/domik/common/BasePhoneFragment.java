// Stand-in for the sign-in SDK's base of its phone number screens: the number field, the message
// above it, whether the number was filled in for the user, and the submit and check hooks.
package com.yandex.passport.internal.ui.domik.common;

import android.widget.EditText;
import android.widget.TextView;

import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public abstract class BasePhoneFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public EditText phoneInput;
    public TextView messageView;
    public boolean phonePrefilled;

    public abstract void submit();

    public boolean isInputValid(String digits) {
        return !digits.isEmpty();
    }

    public boolean isPhoneInputVisible() {
        return true;
    }
}
