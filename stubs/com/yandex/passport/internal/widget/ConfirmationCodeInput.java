// Stand-in for the sign-in SDK's confirmation-code field: a view holding one digit per cell (six
// cells) and a cursor. Typing goes through ConfirmationCodeInputConnection, paste through
// ConfirmationActionModeCallback; the digits are drawn in a row. State is kept across recreation
// (SavedState).
package com.yandex.passport.internal.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.yandex.passport.widget.ConfirmationCodeInputConnection;
import com.yandex.passport.widget.SavedStateCreator;

public class ConfirmationCodeInput extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] digits = new String[6];
    private int cursorPosition;

    public ConfirmationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
        paint.setTextSize(48);
    }

    /** The digits typed so far. */
    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < cursorPosition; i++) {
            code.append(digits[i]);
        }
        return code.toString();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return new ConfirmationCodeInputConnection(this, this, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) digits.length;
        for (int i = 0; i < cursorPosition; i++) {
            canvas.drawText(digits[i], cell * i + cell / 3, getHeight() * 2 / 3f, paint);
        }
    }

    public static int getCursorPosition(ConfirmationCodeInput input) {
        return input.cursorPosition;
    }

    public static int getCodeLength(ConfirmationCodeInput input) {
        return input.digits.length;
    }

    public static String[] getDigits(ConfirmationCodeInput input) {
        return input.digits;
    }

    public static void moveCursorForward(ConfirmationCodeInput input) {
        input.cursorPosition++;
    }

    public static void notifyCodeChanged(ConfirmationCodeInput input) {
        input.invalidate();
    }

    /** Clears the digit before the cursor. */
    public static void deleteDigit(ConfirmationCodeInput input) {
        if (input.cursorPosition > 0) {
            input.digits[--input.cursorPosition] = null;
            notifyCodeChanged(input);
        }
    }

    public static void fillActionMenu(ConfirmationCodeInput input, Menu menu) {
        menu.add(Menu.NONE, android.R.id.paste, Menu.NONE, android.R.string.paste);
    }

    /** Types the clipboard's text, as the keyboard would. */
    public static void paste(ConfirmationCodeInput input) {
        ClipboardManager clipboard = (ClipboardManager) input.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            CharSequence text = clipboard.getPrimaryClip().getItemAt(0).coerceToText(input.getContext());
            input.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.digits = digits;
        state.cursorPosition = cursorPosition;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        digits = saved.digits;
        cursorPosition = saved.cursorPosition;
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        String[] digits;
        int cursorPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            digits = in.createStringArray();
            cursorPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeStringArray(digits);
            out.writeInt(cursorPosition);
        }
    }
}
