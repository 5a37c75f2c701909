// Stand-in for the sign-in SDK's dialog that starts signing in by a track: it shows the message (the
// account's display name); OK signs in, Cancel or back ends the screen.
package com.yandex.passport.core.ui.auth;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.yandex.passport.R;
import com.yandex.passport.core.ui.track.CancelListener;
import com.yandex.passport.core.ui.track.TryAgainListener;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class ErrorDialogFactory {
    public static final Companion companion = new Companion();

    public static class ErrorDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AuthByTrackActivity activity = (AuthByTrackActivity) requireActivity();
            return new AlertDialog.Builder(activity)
                    .setMessage(requireArguments().getString("message"))
                    .setPositiveButton(android.R.string.ok, new TryAgainListener(activity))
                    .setNegativeButton(R.string.passport_reg_cancel, new CancelListener(activity))
                    .create();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            new CancelListener((AuthByTrackActivity) requireActivity()).onCancel(dialog);
        }
    }

    public static final class Companion {
        public DialogFragment create(String message) {
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("message", message);
            fragment.setArguments(arguments);
            return fragment;
        }

        public String getTag() {
            return "com.yandex.passport.ErrorDialog";
        }
    }
}
