// Stand-in for the sign-in SDK's base of its login screens: the screen's track (from its arguments),
// the login reporter, the flow's Domik component and the hooks the screens override. An error that
// a screen does not handle itself is reported.
package com.yandex.passport.internal.ui.domik.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.yandex.passport.R;
import com.yandex.passport.a.t.i.domik.di.DomikComponent;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.core.ViewModels;
import com.yandex.passport.core.di.PassportInjector;
import com.yandex.passport.domik.BaseTrack;
import com.yandex.passport.internal.ui.AuthException;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.ui.base.BaseAuthFragment;

import java.util.concurrent.Callable;

public abstract class BaseDomikFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseAuthFragment<V> {
    public T track;
    /** The same track; some screens name it so. */
    public T currentTrack;
    public DomikReporter reporter;
    /** The same reporter; some screens name it so. */
    public DomikReporter statefulReporter;
    /** The screen's main button, when its layout has one (R.id.button_next). */
    public Button button;

    /** A screen of the kind create makes, with the track as its argument. */
    public static <F extends BaseDomikFragment<?, ?>> F baseNewInstance(BaseTrack track, Callable<F> create) {
        try {
            F fragment = create.call();
            fragment.setArguments(track.toBundle());
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArgsBundle();
        arguments.setClassLoader(BaseTrack.class.getClassLoader());
        track = currentTrack = arguments.getParcelable(BaseTrack.KEY_TRACK);
        reporter = statefulReporter = PassportInjector.getComponent().getStatefulReporter();
        super.onCreate(savedInstanceState);
        viewModel.commonViewModel = getCommonViewModel();
        viewModel.domikRouter = getDomikComponent().getDomikRouter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        button = view.findViewById(R.id.button_next);
    }

    @Override
    public void onStart() {
        super.onStart();
        onScreenShown();
    }

    public CommonViewModel getCommonViewModel() {
        return ViewModels.obtain(requireActivity(), CommonViewModel.class, CommonViewModel::new);
    }

    public DomikComponent getDomikComponent() {
        return getCommonViewModel().getDomikComponent(track.getProperties());
    }

    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.NONE;
    }

    public void onScreenShown() {
        reporter.openScreen(getScreen());
    }

    public boolean isSkipAllowed() {
        return false;
    }

    public boolean isBackAllowed(String login) {
        return true;
    }

    public boolean shouldHandleError(String errorCode) {
        return false;
    }

    public void onError(AuthException error) {
        reporter.reportErrorEvent(error);
    }

    public void onProgressChanged(boolean inProgress) {
    }

    /** The stand-in's screens show no error text, so there is none to hide. */
    public void hideError() {
    }

    @Override
    public void onResult(AuthException result) {
        if (result != null) {
            onError(result);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        onProgressChanged(isLoading);
    }
}
