package com.yandex.mapkit.directions.guidance;

// LocalizedSpeaker is voice cues synthesizer.
public interface LocalizedSpeaker {
    // Enqueue phrase to voice-cue.
    public void say(LocalizedPhrase phrase);

    // Reset voice-cue.
    public void reset();

    // Returns duration of the phrase.
    public double duration(LocalizedPhrase phrase);
}
