/*
 * Keeps an email field in the form login@domain, completing the domain from a list of candidates
 * and colouring the completed tail with a foreground span. afterTextChanged trims the text back to
 * where that span began and makes sure an @ is present. It then appends the first candidate, or
 * the first one starting with what was typed after the @, and recolours from the end of the typed
 * text onward. onSpanChanged stops the cursor from moving into the coloured suggestion, and each
 * flag keeps its handler from re-entering on its own edits.
 */
package com.yandex.passport.ui.text;

import android.text.Editable;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

public class EmailDomainWatcher implements TextWatcher, SpanWatcher {

    /**
     * Candidate domains; the first one is appended when nothing has been typed after @, so the
     * array must not be empty.
     */
    public final String[] prefixes;
    public final int color;

    public boolean isUpdating = false;
    public boolean isSelectionUpdating = false;

    public EmailDomainWatcher(String[] prefixes, int color) {
        this.prefixes = prefixes;
        this.color = color;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isUpdating) return;
        isUpdating = true;

        // Everything from the span start on is suggestion text; with no span the whole text counts
        // as typed.
        int colorStart = getColoredSpanStart(s);
        if (colorStart == 0) {
            // нельзя удалить все символы до @ так, чтобы осталась только подсказка
            if (s.length() > 0) {
                s.clear();
            }
            isUpdating = false;
            return;
        }
        // Drops the old suggestion so only typed text remains; for example, "ann@gm" with a
        // coloured tail starting at 6 becomes "ann@gm".
        s.delete(colorStart, s.length());

        int domainStart = TextUtils.indexOf(s, "@");
        if (domainStart < 0) {
            // если удалили   @, запрещаем удалить логин
            s.append("@");
            domainStart = s.length() - 1;
        }
        // domainStart now points just past the @: for "ann@gm" it is 4, and colorStart 6 > 4 means
        // "gm" was typed.
        domainStart++;

        if (domainStart > 0 && colorStart > domainStart) {
            // набрали часть домена
            String user = TextUtils.substring(s, domainStart, colorStart);
            String completion = findCompletion(user);
            if (completion != null) {
                // Replaces the typed part with the whole candidate, so only the text beyond
                // colorStart is new; with no match the typed text stays and the span covers
                // nothing.
                s.replace(domainStart, s.length(), completion);
            }
        } else {
            // еще не набрали домен, выдаем первый вариант
            s.append(prefixes[0]);
        }
        ForegroundColorSpan[] colorSpans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        final ForegroundColorSpan colorSpan = (colorSpans != null && colorSpans.length > 0) ? colorSpans[0] : new ForegroundColorSpan(color);
        // An existing span is reused, re-anchored to start where the typed text ends.
        s.setSpan(colorSpan, colorStart, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        isUpdating = false;
    }

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        if (isSelectionUpdating) {
            return;
        }
        isSelectionUpdating = what == Selection.SELECTION_START || what == Selection.SELECTION_END;
        if (isSelectionUpdating) {
            int colorStart = getColoredSpanStart(text);
            // A cursor placed past the typed text is pulled back to its end, for example to 6 for
            // "ann@gm"; with no span colorStart is the length, so nothing moves.
            if (colorStart < nstart) {
                text.setSpan(what, colorStart, colorStart, Spanned.SPAN_POINT_POINT);
            }
            isSelectionUpdating = false;
        }
    }

    private String findCompletion(String domain) {
        for (String prefix : prefixes) {
            // TODO exact match
            if (prefix.startsWith(domain)) {
                return prefix;
            }
        }
        return null;
    }

    private int getColoredSpanStart(Spannable text) {
        ForegroundColorSpan[] colorSpans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        return (colorSpans != null && colorSpans.length > 0)
                ? text.getSpanStart(colorSpans[0])
                : text.length();
    }

    public void removeColorSpan(Spannable text) {
        ForegroundColorSpan[] colorSpans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        if (colorSpans.length > 0) {
            text.removeSpan(colorSpans[0]);
        }
    }
}
