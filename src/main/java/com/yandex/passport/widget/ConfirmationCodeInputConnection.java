/*
 * Input connection for the confirmation code view. It stores typed digits in the input's digit
 * slots at the cursor and passes deletions to the input, and then the base connection handles the
 * same events.
 */
package com.yandex.passport.widget;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import com.yandex.passport.internal.widget.ConfirmationCodeInput;

public class ConfirmationCodeInputConnection extends BaseInputConnection {

    public final ConfirmationCodeInput codeInput;

    public ConfirmationCodeInputConnection(ConfirmationCodeInput codeInput, View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
        this.codeInput = codeInput;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Loops until the text ends or the cursor is no longer below the code length. Characters
        // that are not digits are skipped, so committing "a1" stores only "1" at the current
        // cursor.
        for (int i = 0; i < text.length() && ConfirmationCodeInput.getCursorPosition(codeInput) < ConfirmationCodeInput.getCodeLength(codeInput); i++) {
            if (Character.isDigit(text.charAt(i))) {
                ConfirmationCodeInput.getDigits(codeInput)[ConfirmationCodeInput.getCursorPosition(codeInput)] = Character.toString(text.charAt(i));
                ConfirmationCodeInput.moveCursorForward(codeInput);
                ConfirmationCodeInput.notifyCodeChanged(codeInput);
            }
        }
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Deletes one digit per call whatever the two lengths are, so a request for three
        // characters still removes one.
        ConfirmationCodeInput.deleteDigit(codeInput);
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

}
