/*
 * Checks how BackgroundsChooser picks a background for each theme when the visual properties are
 * all defaults. It also checks that loadBitmap gives null for the dark result, which has no asset
 * path.
 */
package com.yandex.passport.ui.domik.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.login.InternalVisualProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundsChooserTest {
    @Test
    public void onlyTheDarkThemeGetsTheDarkColourWithoutAnImage() {
        Context context = RuntimeEnvironment.getApplication();
        BackgroundsChooser chooser = new BackgroundsChooser(context);
        // Default visual properties, so only the theme differs between the two chooseBackground
        // calls.
        InternalVisualProperties visual = new InternalVisualProperties.InternalVisualPropertiesBuilder().build();

        BackgroundsChooser.BackgroundInfo dark = chooser.chooseBackground(PassportTheme.DARK, visual);
        // The dark theme's solid colour comes from the passport_default_dark_theme_bg colour
        // resource.
        assertEquals(context.getColor(R.color.passport_default_dark_theme_bg), dark.getSolidColor());
        // The light theme gets -1 as its solid colour instead of a resource colour.
        assertEquals(-1, chooser.chooseBackground(PassportTheme.LIGHT, visual).getSolidColor());
        assertNull("no asset path, no bitmap", chooser.loadBitmap(dark));
    }
}
