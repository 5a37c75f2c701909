package com.yandex.passport.internal.ui.domik.relogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.analytics.DomikReporter.DomikScreen;
import com.yandex.passport.di.PassportComponent;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.core.util.Checks;
import com.yandex.passport.internal.util.ViewHelper;

/**
 * Фрагмент для перелогина.
 */
public class ReloginFragment extends BaseDomikFragment<DomikViewModel, DomikResult> {

    public static final String TAG = "com.yandex.passport.a.t.i.q.a";

    @Override
    public DomikScreen getScreen() {
        return DomikScreen.RELOGIN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_relogin, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        ViewHelper.tintProgressBar(requireContext(), progressBar, R.color.passport_progress_bar);

        // Reads the flag that newInstance stored. Checks.checkNotNull fails if the fragment has no
        // arguments, and a missing key falls back to false.
        Bundle arguments = getArguments();
        Checks.checkNotNull(arguments);
        viewModel.startAuthorization(track, arguments
                .getBoolean("is_account_changing_allowed", false));
    }

    public static ReloginFragment newInstance(@NonNull DomikResult track, boolean isAccountChangingAllowed) {
        ReloginFragment fragment = BaseDomikFragment.baseNewInstance(track, ReloginFragment::new);
        // The key must match the one read in onViewCreated. If only one side is renamed, account
        // changing is always treated as not allowed.
        fragment.getArguments().putBoolean("is_account_changing_allowed", isAccountChangingAllowed);
        return fragment;
    }

    @NonNull
    @Override
    public DomikViewModel createViewModel(@NonNull PassportComponent component) {
        return getDomikComponent().getReloginViewModel();
    }

    /**
     * Back navigation is allowed here for any login.
     */
    @Override
    public boolean isBackAllowed(@NonNull String login) {
        return true;
    }
}
