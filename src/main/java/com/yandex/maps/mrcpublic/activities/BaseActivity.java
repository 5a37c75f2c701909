/*
 * Base activity that keeps the application object cast to MainApplication and tells MrcAdapter
 * when the activity becomes visible and before it stops.
 */
package com.yandex.maps.mrcpublic.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.maps.mrcpublic.MainApplication;
import com.yandex.maps.mrcpublic.MrcAdapter;
import com.yandex.maps.mrcpublic.auth.AuthUtil;

public class BaseActivity extends AppCompatActivity {
    private MainApplication mainApplication = null;

    /**
     * Returns null until onCreate has run.
     */
    public MainApplication mainApplication() {
        return mainApplication;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the application context is not a MainApplication.
        this.mainApplication = (MainApplication)this.getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    protected void onStart() {
        super.onStart();
        MrcAdapter.onResume(this);
    }

    protected void onStop() {
        MrcAdapter.onPause(this);
        super.onStop();
    }

    public void startAuthActivity() {
        AuthUtil.restartWithAuthActivity(this);
    }
}
