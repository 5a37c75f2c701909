/*
 * Screen where the user types a one-time code and submits it for authorization. The tapped button
 * and the keyboard's Done action both call submit, which passes the field's text with the current
 * track to the view model's AuthController; the outcome comes back through the listener the view
 * model built. Typing clears any shown error, and each resume focuses the field and asks for the
 * keyboard.
 */
package com.yandex.passport.domik.totp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.analytics.DomikReporter;
import com.yandex.passport.internal.auth.AuthController;
import com.yandex.passport.domik.DomikResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.util.TextWatcherAdapter;

/**
 * Screen to enter a one-time password (TOTP)
 */

public class TotpFragment extends BaseDomikFragment<TotpViewModel, DomikResult> {

    public static final String TAG = "com.yandex.passport.a.t.i.w.a";

    public EditText editTotp;

    public TotpFragment() {
    }

    /**
     * @param domikResult state of authorization process
     */
    public static TotpFragment newInstance(@NonNull DomikResult domikResult) {
        return BaseDomikFragment.baseNewInstance(domikResult, TotpFragment::new);
    }

    @Override
    public TotpViewModel createViewModel(com.yandex.passport.di.PassportComponent component) {
        return getDomikComponent().getTotpViewModel();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Only these three codes are claimed by this screen; every other code returns false.
        return "rfc_otp.invalid".equals(errorCode) || "fake.rfc_otp.captcha.required".equals(errorCode) || "rfc_otp.empty".equals(errorCode);
    }

    @Override
    public DomikReporter.DomikScreen getScreen() {
        return DomikReporter.DomikScreen.TOTP;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_authentication_totp, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus comes first because the input method shows its keyboard for the view that has
        // focus.
        editTotp.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(editTotp, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editTotp = view.findViewById(R.id.edit_totp);
        button.setOnClickListener(this::onNextClick);
        // Any edit, even a single character, hides the error, so a stale message never sits over
        // new input.
        editTotp.addTextChangedListener(new TextWatcherAdapter(this::onTextChanged));
        editTotp.setOnEditorActionListener(this::onEditorAction);
    }

    private void onTextChanged(Editable editable) {
        hideError();
    }

    private boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Only the Done action is consumed and submits; every other action returns false and keeps
        // its default handling.
        if (id == EditorInfo.IME_ACTION_DONE) {
            submit();
            return true;
        } else {
            return false;
        }
    }

    private void onNextClick(View v) {
        submit();
    }

    private void submit() {
        // The text is passed as typed with no local check, so an empty or partial code is still
        // sent to authorize.
        String totp = editTotp.getText().toString();
        AuthController authController = viewModel.authController;
        authController.authorize(track, totp);
    }
}
