/*
 * Kotlin one-argument function that builds a new DomikFragment for each call and attaches the
 * given Bundle as its arguments. The shared INSTANCE fits wherever a Function1 from Bundle to
 * fragment is expected.
 */
package com.yandex.passport.ui.base;

import android.os.Bundle;

import com.yandex.passport.core.ui.domik.start.DomikFragment;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsFragmentFactory extends Lambda<DomikFragment> implements Function1<Bundle, DomikFragment> {
    public static final ArgumentsFragmentFactory INSTANCE = new ArgumentsFragmentFactory();

    @NotNull
    @Override
    public final DomikFragment invoke(@NotNull Bundle arguments) {
        DomikFragment fragment = new DomikFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public ArgumentsFragmentFactory() {
        // The arity of 1 matches the single Bundle parameter of invoke.
        super(1);
    }
}
