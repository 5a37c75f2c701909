package com.yandex.mapkit.directions.guidance;

import com.yandex.mapkit.directions.driving.AnnotationLanguage;

/**
 * tokensCount() bounds which indexes token(index) can take, and text() renders the phrase from
 * those tokens.
 */
public interface LocalizedPhrase {
    // Specifies name of language.
    public AnnotationLanguage language();

    // Converts language dependent phrase to text using specified tokens.
    public String text();

    // Tokens which are used by 'text'.
    public int tokensCount();

    // Get token by index.
    public PhraseToken token(int index);
}
