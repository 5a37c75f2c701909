// Stand-in for the sign-in SDK's base of its activities: an AppCompat activity with the SDK's
// event reporter. Ending the flow finishes it; starting a child screen needs nothing more.
package com.yandex.passport.core.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.core.di.PassportInjector;

public class BaseActivity extends AppCompatActivity {
    public EventReporter eventReporter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventReporter = PassportInjector.getComponent().getEventReporter();
    }

    public void finishFlow() {
        finish();
    }

    public void onChildActivityStarted() {
    }
}
