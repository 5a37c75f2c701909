/*
 * Checks the analytics events DomikReporter builds, using a fake EventReporter that records each
 * event name and its parameter map in two parallel lists. Screen events are named from the screen
 * opened last and carry common parameters set on the reporter. Error events carry only error
 * details. The reporter's session and screen state can be saved to a Bundle, wiped by reset and
 * restored.
 */
package com.yandex.passport.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.yandex.passport.internal.ui.AuthException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DomikReporterTest {
    /**
     * Index i of names and of params always describe the same reported event, in call order.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Map<String, String>> params = new ArrayList<>();
    /**
     * Captures events instead of sending them, so the assertions can read exactly what the
     * reporter produced.
     */
    private final DomikReporter reporter = new DomikReporter(new EventReporter() {
        @Override
        public void report(String event, Map<String, String> values) {
            names.add(event);
            params.add(values);
        }
    });

    @Test
    public void namesEventsByScreenAndAddsTheCommonParameters() {
        reporter.setSource("settings");
        // The caller passes its own "source", but the later assertion shows the value from
        // setSource ("settings") overrides it.
        reporter.openScreenWithParams(DomikReporter.DomikScreen.PHONE_ENTRY, Collections.singletonMap("source", "caller"));
        reporter.reportNextPressed();
        reporter.reportEulaClicked();
        reporter.openScreen(DomikReporter.DomikScreen.PASSWORD_ENTRY);

        // Names follow "domik.<screen>.<action>": PHONE_ENTRY maps to "phone", and next, EULA and
        // open map to "next", "legal" and "open".
        assertEquals(List.of("domik.phone.open", "domik.phone.next", "domik.phone.legal", "domik.password.open"), names);
        Map<String, String> open = params.get(0);
        assertEquals(reporter.getSessionHash(), open.get("session_hash"));
        assertEquals("app", open.get("from"));
        assertEquals("the common keys win", "settings", open.get("source"));
        assertEquals("false", open.get("from_login_repair"));
        // Index 3 is the password screen's open event, which lacks the from_login_repair key that
        // the phone screen had.
        assertFalse("only some screens carry it", params.get(3).containsKey("from_login_repair"));
    }

    @Test
    public void errorEventsSkipTheCommonParametersAndIoStackTraces() {
        reporter.reportErrorEvent(new AuthException("network", new IOException("offline")));
        reporter.reportErrorEvent(new AuthException("unknown", new IllegalStateException("broken")));

        assertEquals(List.of("domik.error", "domik.error"), names);
        // An IOException cause gives exactly error_code plus its message; no session_hash or other
        // common keys are added.
        assertEquals(Map.of("error_code", "network", "message", "offline"), params.get(0));
        // A non-IO cause is reported under "error" as text that includes the exception's class
        // name.
        assertTrue(params.get(1).get("error").contains("IllegalStateException"));
    }

    @Test
    public void stateSurvivesABundleAndResetStartsANewSession() {
        reporter.setFromAuthSdk(true);
        reporter.openScreen(DomikReporter.DomikScreen.TOTP);
        // The snapshot is taken before reset, so it holds the TOTP screen, the original session
        // hash and the SDK origin.
        Bundle saved = reporter.toBundle();
        String session = reporter.getSessionHash();

        reporter.reset();
        assertNotEquals(session, reporter.getSessionHash());
        reporter.restoreState(saved);
        reporter.reportNextPressed();

        // Index 1 because index 0 is the TOTP open event. The restored screen, session and "sdk"
        // origin all reappear.
        assertEquals("domik.totp.next", names.get(1));
        assertEquals(session, params.get(1).get("session_hash"));
        assertEquals("sdk", params.get(1).get("from"));
    }
}
