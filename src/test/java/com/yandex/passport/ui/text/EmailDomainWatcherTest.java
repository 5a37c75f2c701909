/*
 * Feeds SpannableStringBuilder text straight to EmailDomainWatcher.afterTextChanged. It checks the
 * domain hint that gets appended and where the hint's colour span starts.
 */
package com.yandex.passport.ui.text;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmailDomainWatcherTest {
    private final EmailDomainWatcher watcher = new EmailDomainWatcher(new String[]{"gmail.com", "yandex.ru"}, Color.GRAY);

    /**
     * Returns the start of the first ForegroundColorSpan, which marks where the appended hint
     * begins. Indexing [0] throws if no span was added.
     */
    private static int hintStart(SpannableStringBuilder text) {
        return text.getSpanStart(text.getSpans(0, text.length(), ForegroundColorSpan.class)[0]);
    }

    @Test
    public void suggestsTheFirstDomainThenTheOneTypedSoFar() {
        SpannableStringBuilder text = new SpannableStringBuilder("ivan");
        watcher.afterTextChanged(text);
        assertEquals("ivan@gmail.com", text.toString());
        // Without an @ the first domain is offered, and the hint begins at index 4, so all of
        // "@gmail.com" is hint.
        assertEquals(4, hintStart(text));

        text = new SpannableStringBuilder("ivan@ya");
        watcher.afterTextChanged(text);
        assertEquals("ivan@yandex.ru", text.toString());
        // The typed "ya" narrows the choice to yandex.ru, and the hint starts at 7, right after
        // the typed text.
        assertEquals(7, hintStart(text));
    }

    @Test
    public void deletingUpToTheHintClearsTheField() {
        SpannableStringBuilder text = new SpannableStringBuilder("ivan");
        watcher.afterTextChanged(text);
        // Deleting the four typed characters leaves only the hint, which the watcher must then
        // remove as well.
        text.delete(0, 4);
        watcher.afterTextChanged(text);
        assertEquals("", text.toString());
    }
}
