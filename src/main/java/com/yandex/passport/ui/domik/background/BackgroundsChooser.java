/*
 * Decides what the auth background should be and loads it from the app's assets. chooseBackground
 * keeps the asset path from the visual properties unchanged and picks a color: an explicit color
 * wins, the dark theme falls back to a color resource, and otherwise no color is set. loadBitmap
 * decodes the asset into a bitmap and returns null when there is no path or opening it fails.
 */
package com.yandex.passport.ui.domik.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.Logger2;
import com.yandex.passport.login.InternalVisualProperties;

import java.io.IOException;
import java.io.InputStream;

import kotlin.io.CloseableKt;

public final class BackgroundsChooser {
    public final Context context;

    public BackgroundsChooser(Context context) {
        this.context = context;
    }

    public final BackgroundInfo chooseBackground(PassportTheme passportTheme, InternalVisualProperties visualProperties) {
        Integer solidColor;
        String assetPath = visualProperties.getBackgroundAssetPath();
        Integer backgroundSolidColor = visualProperties.getBackgroundSolidColor();
        // Precedence example: a dark theme with an explicit color uses the explicit one, and a
        // light theme without one leaves the color null, which getSolidColor reports as -1.
        if (backgroundSolidColor == null) {
            if (passportTheme == PassportTheme.DARK) {
                solidColor = Integer.valueOf(this.context.getResources().getColor(R.color.passport_default_dark_theme_bg));
            } else {
                solidColor = null;
            }
        } else {
            solidColor = backgroundSolidColor;
        }
        return new BackgroundInfo(assetPath, solidColor);
    }

    public final Bitmap loadBitmap(BackgroundInfo backgroundInfo) {
        if (backgroundInfo.getAssetPath() == null) {
            return null;
        }
        try {
            // Only IOException is caught and logged here; BitmapFactory signals undecodable data
            // by returning null, which is passed on unchanged.
            InputStream open = this.context.getAssets().open(backgroundInfo.getAssetPath());
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(open);
            } catch (Throwable e) {
                // closeFinally closes the stream, attaching any error from closing to the original
                // one, which is then rethrown; on success it closes with no cause.
                CloseableKt.closeFinally(open, e);
                throw e;
            }
            CloseableKt.closeFinally(open, (Throwable) null);
            return bitmap;
        } catch (IOException e) {
            Logger2.logError("Error loading background " + backgroundInfo.getAssetPath(), e);
            return null;
        }
    }

    public static final class BackgroundInfo {
        public final String assetPath;
        public final Integer solidColor;

        public BackgroundInfo(String assetPath, Integer solidColor) {
            this.assetPath = assetPath;
            this.solidColor = solidColor;
        }

        public final String getAssetPath() {
            return this.assetPath;
        }

        public final int getSolidColor() {
            Integer num = this.solidColor;
            // A missing color is reported as -1, the same value the view model starts with.
            return num != null ? num.intValue() : -1;
        }
    }
}
