// Stand-in for the sign-in SDK's dialog that asks whether to send the account (by its display name)
// to a track; the answer goes to the screen's SendAuthToTrackViewModel.
package com.yandex.passport.core.ui.auth;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.yandex.passport.R;

public class AlertDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SendAuthToTrackViewModel model = ViewModelProviders.of(requireActivity()).get(SendAuthToTrackViewModel.class);
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("display_name"))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> model.getAcceptEvent().setValue(true))
                .setNegativeButton(R.string.passport_reg_cancel, (dialog, which) -> model.getCancelEvent().setValue(true))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ViewModelProviders.of(requireActivity()).get(SendAuthToTrackViewModel.class).getCancelEvent().setValue(true);
    }

    public static final class Companion {
        public AlertDialogFragment newInstance(String displayName) {
            AlertDialogFragment fragment = new AlertDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("display_name", displayName);
            fragment.setArguments(arguments);
            return fragment;
        }

        public String getFragmentTag() {
            return "com.yandex.passport.AlertDialogFragment";
        }
    }
}
