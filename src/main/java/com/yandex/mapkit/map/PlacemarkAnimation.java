/*
 * Controls an animated placemark: its style, its animated source, its playback direction and play,
 * pause, resume and stop. Icons pair an AnimatedImageProvider with IconStyle, and models pair an
 * AnimatedModelProvider with ModelStyle. setIcon, setModel and play each have an overload that
 * adds a Callback, and isValid returns a boolean validity flag.
 */
package com.yandex.mapkit.map;

import com.yandex.runtime.image.AnimatedImageProvider;
import com.yandex.runtime.model.AnimatedModelProvider;

public interface PlacemarkAnimation {
    void setReversed(boolean reversed);
    boolean isReversed();
    void setIconStyle(IconStyle style);
    void setModelStyle(ModelStyle style);
    void setIcon(AnimatedImageProvider icon, IconStyle style);
    void setModel(AnimatedModelProvider model, ModelStyle style);
    void setIcon(AnimatedImageProvider icon, IconStyle style, Callback callback);
    void setModel(AnimatedModelProvider model, ModelStyle style, Callback callback);
    void play();
    void play(Callback callback);
    void pause();
    void resume();
    void stop();
    boolean isValid();
}
