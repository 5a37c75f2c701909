/*
 * Runs the loading work off the main thread: it asks the chooser for a background from the theme
 * and visual properties, then posts the color, asset path and decoded bitmap into the view model's
 * live data, in that order.
 */
package com.yandex.passport.ui.domik.background;

import com.yandex.passport.api.PassportTheme;

public final class LoadBackgroundRunnable implements Runnable {
    public final BackgroundViewModel viewModel;
    public final PassportTheme theme;

    public LoadBackgroundRunnable(BackgroundViewModel backgroundViewModel, PassportTheme theme) {
        this.viewModel = backgroundViewModel;
        this.theme = theme;
    }

    @Override
    public final void run() {
        BackgroundsChooser.BackgroundInfo backgroundInfo = BackgroundViewModel.getBackgroundsChooser(this.viewModel)
                .chooseBackground(this.theme, BackgroundViewModel.getVisualProperties(this.viewModel));
        this.viewModel.getBackgroundColorData().postValue(Integer.valueOf(backgroundInfo.getSolidColor()));
        this.viewModel.getAssetPathData().postValue(backgroundInfo.getAssetPath());
        // The bitmap is posted last, so its observer on the main thread finds the color posted
        // before it already set when it falls back to the solid color.
        this.viewModel.getBackgroundData().postValue(BackgroundViewModel.getBackgroundsChooser(this.viewModel).loadBitmap(backgroundInfo));
    }
}
