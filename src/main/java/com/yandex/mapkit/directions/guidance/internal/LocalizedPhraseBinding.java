/*
 * Wraps a native phrase: language and text describe the whole phrase, and the tokens are read one
 * at a time by index, with tokensCount telling how many there are.
 */
package com.yandex.mapkit.directions.guidance.internal;

import com.yandex.mapkit.directions.driving.AnnotationLanguage;
import com.yandex.mapkit.directions.guidance.LocalizedPhrase;
import com.yandex.mapkit.directions.guidance.PhraseToken;
import com.yandex.runtime.NativeObject;

public class LocalizedPhraseBinding implements LocalizedPhrase {
    public native AnnotationLanguage language();

    public native String text();

    public native int tokensCount();

    public native PhraseToken token(int i);

    protected LocalizedPhraseBinding(final NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }

    /**
     * Handle that every native method here acts on, fixed by the constructor.
     */
    private final NativeObject nativeObject;
}
