/*
 * Adds MapkitAdapter calls to the base activity: initialization before the base onCreate, then
 * start and stop calls nested inside the base class's MrcAdapter start and stop calls.
 */
package com.yandex.maps.mrcpublic.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yandex.maps.mrcpublic.MapkitAdapter;

public class BaseMapkitActivity extends BaseActivity {

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Uses the application context so initialization is not tied to this activity instance.
        MapkitAdapter.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    protected void onStart() {
        super.onStart();
        MapkitAdapter.onStart(this);
    }

    protected void onStop() {
        MapkitAdapter.onStop(this);
        super.onStop();
    }
}
