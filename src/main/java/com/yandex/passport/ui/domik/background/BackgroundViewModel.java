/*
 * Holds the background state for the auth screens as live data: the decoded bitmap, a fallback
 * solid color, the asset path and the current position index. loadBackground runs the choosing and
 * decoding as an async task, keeps its canceller through addCanceller, and the task posts its
 * results back into the live data. The remaining methods turn the bitmap and display sizes into a
 * scale matrix plus the X and Y offsets that the fragment animates with.
 */
package com.yandex.passport.ui.domik.background;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.login.InternalVisualProperties;
import com.yandex.passport.core.async.Canceller;
import com.yandex.passport.core.async.Task;
import com.yandex.passport.ui.base.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BackgroundViewModel extends BaseViewModel {
    public final BackgroundsChooser backgroundsChooser;
    public final InternalVisualProperties visualProperties;
    public final MutableLiveData<Bitmap> backgroundData = new MutableLiveData<>();
    public final MutableLiveData<Integer> backgroundColorData = new MutableLiveData<>();
    public final MutableLiveData<String> assetPathData = new MutableLiveData<>();
    public final MutableLiveData<Integer> positionData = new MutableLiveData<>();

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public BackgroundViewModel(BackgroundsChooser backgroundsChooser, InternalVisualProperties visualProperties) {
        this.backgroundsChooser = backgroundsChooser;
        this.visualProperties = visualProperties;
        // These starting values let the fragment unbox the color and position before loading has
        // finished.
        this.backgroundColorData.setValue(-1);
        this.positionData.setValue(0);
    }

    public final MutableLiveData<Integer> getBackgroundColorData() {
        return this.backgroundColorData;
    }

    public final MutableLiveData<Bitmap> getBackgroundData() {
        return this.backgroundData;
    }

    public final MutableLiveData<String> getAssetPathData() {
        return this.assetPathData;
    }

    public final MutableLiveData<Integer> getPositionData() {
        return this.positionData;
    }

    public final void loadBackground(PassportTheme passportTheme) {
        Canceller task = Task.executeAsync(new LoadBackgroundRunnable(this, passportTheme));
        addCanceller(task);
    }

    public final Matrix getMatrix(Point point) {
        Bitmap value = this.backgroundData.getValue();
        if (value == null) {
            return null;
        }
        int width = value.getWidth();
        int height = value.getHeight();
        int displayWidth = point.x;
        // The scale is the larger of two ratios: the image covers 1.4 display widths, leaving room
        // to slide, and the full display height. For example, a 1000×1000 bitmap on a 1080×1920
        // display gets max(1512/1000, 1920/1000) = 1.92.
        float max = Math.max(((float) displayWidth) * 1.4f / ((float) width), ((float) point.y) / ((float) height));
        float translationX = getTranslationX(point, 0);
        Matrix matrix = new Matrix();
        matrix.postScale(max, max);
        // getTranslationY is left to the caller, which adds it with each frame's X offset.
        matrix.postTranslate(translationX, 0);
        return matrix;
    }

    public final void setPosition(int position) {
        // postValue allows calls from any thread; observers see the new position later on the main
        // thread.
        this.positionData.postValue(Integer.valueOf(position));
    }

    public final float getTranslationY(Point point) {
        float displayHeight = point.y;
        Bitmap value = this.backgroundData.getValue();
        if (value == null) {
            return 0;
        }
        float scale = Math.max(((float) point.x) * 1.4f / ((float) value.getWidth()), displayHeight / ((float) value.getHeight()));
        // Centers the scaled image vertically by shifting it up by half of its overflow. A
        // 1000×2000 bitmap on 1080×1920 gets scale 1.512 and height 3024, so the offset is -(3024
        // - 1920) / 2 = -552; when the height ratio wins, the overflow is 0.
        return -(((float) value.getHeight()) * scale - displayHeight) / 2;
    }

    public final float getTranslationX(Point point, int position) {
        // Each position step moves the image left by 5% of the 1.4-width span, 75.6 pixels on a
        // 1080-pixel display; position 0 always gives 0.
        return ((float) (-position)) * 0.05f * (((float) point.x) * 1.4f);
    }

    /**
     * LoadBackgroundRunnable reaches the chooser and visual properties through these two static
     * accessors.
     */
    public static final BackgroundsChooser getBackgroundsChooser(BackgroundViewModel backgroundViewModel) {
        return backgroundViewModel.backgroundsChooser;
    }

    public static final InternalVisualProperties getVisualProperties(BackgroundViewModel backgroundViewModel) {
        return backgroundViewModel.visualProperties;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
