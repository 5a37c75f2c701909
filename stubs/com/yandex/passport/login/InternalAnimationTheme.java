// Stand-in for the sign-in SDK's screen-transition theme: the stand-in login screen has no
// transitions to theme, so it holds nothing.
package com.yandex.passport.login;

import android.os.Parcelable;

import com.yandex.passport.api.PassportAnimationTheme;

public final class InternalAnimationTheme extends UnsetProperties implements PassportAnimationTheme {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<InternalAnimationTheme> CREATOR =
            creator(InternalAnimationTheme::new, InternalAnimationTheme[]::new);

    public static final class Companion {
        /** InternalAnimationTheme is the only PassportAnimationTheme there is, so this is a cast. */
        public InternalAnimationTheme from(PassportAnimationTheme theme) {
            return (InternalAnimationTheme) theme;
        }
    }
}
