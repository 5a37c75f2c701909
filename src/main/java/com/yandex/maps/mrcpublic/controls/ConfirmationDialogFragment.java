/*
 * Shows an OK/Cancel dialog whose id, title, message and caller bundle are kept in the fragment
 * arguments, so they are still there when the fragment is recreated. The host activity must
 * implement DialogEventsListener, or creating or cancelling the dialog fails with a
 * ClassCastException. OK sends dialogOnOk; the Cancel button, back and a touch outside the dialog
 * send dialogOnCancel.
 */
package com.yandex.maps.mrcpublic.controls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.yandex.maps.mrcpublic.R;

/**
 * Asks to confirm an action. The answer goes to the host activity, which implements
 * DialogEventsListener, with the dialog id and the arguments given to newInstance.
 */
public class ConfirmationDialogFragment extends DialogFragment {
    public interface DialogEventsListener {
        void dialogOnOk(int id, Bundle args);

        void dialogOnCancel(int id, Bundle args);
    }

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_ARGS = "args";

    /**
     * args may be null; the listener then receives null as well.
     */
    public static ConfirmationDialogFragment newInstance(int id, String title, String message, Bundle args) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_ID, id);
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_MESSAGE, message);
        arguments.putBundle(KEY_ARGS, args);
        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = requireArguments();
        final int id = arguments.getInt(KEY_ID);
        final Bundle args = arguments.getBundle(KEY_ARGS);
        // Looked up when the dialog is created, so after a configuration change the callbacks go
        // to the new activity instance.
        final DialogEventsListener listener = (DialogEventsListener) requireActivity();
        return new AlertDialog.Builder(requireActivity(), R.style.AlertDialog)
            .setTitle(arguments.getString(KEY_TITLE))
            .setMessage(arguments.getString(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.dialogOnOk(id, args))
            .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.dialogOnCancel(id, args))
            .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Covers a cancel that does not come from a button, such as back or a touch outside the
        // dialog; the id and args are read again from the arguments.
        super.onCancel(dialog);
        final Bundle arguments = requireArguments();
        ((DialogEventsListener) requireActivity()).dialogOnCancel(arguments.getInt(KEY_ID), arguments.getBundle(KEY_ARGS));
    }
}
