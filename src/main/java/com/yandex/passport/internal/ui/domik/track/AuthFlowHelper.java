/*
 * Static checks used when choosing accounts and flows: whether an account must be left out under
 * the login filter and experiments, whether phonish sign-in is preferred, and how many back-stack
 * entries of a host activity count as visible. shouldExcludeAccount combines the two per-type
 * checks. Each method first rejects null arguments through the Kotlin Intrinsics checks.
 */
package com.yandex.passport.internal.ui.domik.track;

import android.app.Activity;

import com.yandex.passport.login.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.core.experiments.ExperimentsSchema;
import com.yandex.passport.internal.ui.base.FragmentBackStack;
import com.yandex.passport.internal.ui.domik.selector2.AccountSelectorFragment;
import com.yandex.passport.ui.base.FragmentHostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AuthFlowHelper {

    static {
        new AuthFlowHelper();
    }

    public static final boolean shouldExcludeAccount(LoginProperties loginProperties, ExperimentsSchema experimentsSchema, MasterAccount masterAccount) {
        Intrinsics.checkParameterIsNotNull(loginProperties, "loginProperties");
        Intrinsics.checkParameterIsNotNull(experimentsSchema, "experimentsSchema");
        Intrinsics.checkParameterIsNotNull(masterAccount, "masterAccount");
        // Either check is enough; the social check runs first and short-circuits the lite check.
        return isSocialExcluded(loginProperties, experimentsSchema, masterAccount) || isLiteExcluded(loginProperties, masterAccount);
    }

    public static final boolean isSocialExcluded(LoginProperties loginProperties, ExperimentsSchema experimentsSchema, MasterAccount masterAccount) {
        Intrinsics.checkParameterIsNotNull(loginProperties, "loginProperties");
        Intrinsics.checkParameterIsNotNull(experimentsSchema, "experimentsSchema");
        Intrinsics.checkParameterIsNotNull(masterAccount, "masterAccount");
        // This check only matches account type 6, and isLiteExcluded only matches type 5, so any
        // other type is never excluded by either.
        boolean isSocial = masterAccount.getAccountType() == 6;
        boolean excludeSocial = loginProperties.getFilter().getExcludeSocial();
        boolean socialAuthAllowed = experimentsSchema.isSocialAuthAllowed();
        if (!isSocial) {
            return false;
        }
        // Example: a type 6 account with excludeSocial false and social auth allowed is kept;
        // setting excludeSocial true or disallowing social auth excludes it.
        if (!excludeSocial && socialAuthAllowed) {
            return false;
        }
        return true;
    }

    public static final boolean isLiteExcluded(LoginProperties loginProperties, MasterAccount masterAccount) {
        Intrinsics.checkParameterIsNotNull(loginProperties, "loginProperties");
        Intrinsics.checkParameterIsNotNull(masterAccount, "masterAccount");
        boolean isLite = masterAccount.getAccountType() == 5;
        boolean excludeLite = loginProperties.getFilter().getExcludeLite();
        // The account is excluded only when it is type 5 and the filter's excludeLite is set.
        if (!isLite || !excludeLite) {
            return false;
        }
        return true;
    }

    public static final boolean isPreferPhonish(LoginProperties loginProperties) {
        Intrinsics.checkParameterIsNotNull(loginProperties, "loginProperties");
        // Both the visual preference and the filter's includePhonish must hold; if either is
        // false, the result is false.
        return loginProperties.getVisualProperties().isPreferPhonishAuth() && loginProperties.getFilter().getIncludePhonish();
    }

    public static final int getVisibleStackSize(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The activity must be a FragmentHostActivity; any other activity fails this cast with a
        // ClassCastException.
        FragmentBackStack backStack = ((FragmentHostActivity) activity).getBackStack();
        Intrinsics.checkExpressionValueIsNotNull(backStack, "(activity as BaseBackSta…tivity).fragmentBackStack");
        // The account selector is not counted
        int selectorOnStack = backStack.contains(AccountSelectorFragment.TAG) ? 1 : 0;
        // Example: a stack of 3 that holds the account selector gives 2, and one without it gives
        // 3.
        return backStack.size() - selectorOnStack;
    }
}
