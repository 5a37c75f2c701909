package com.yandex.passport.webcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.network.client.FrontendClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Locale;

/** The web cases' start URLs and what a page they reach does to the web page screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebCaseTest {
    /**
     * The first map is empty. Only the production frontend client is given, and its base URL is
     * the one the finish and retpath checks below rely on.
     */
    private final ApiClientProvider clients = new ApiClientProvider(Collections.emptyMap(),
            Collections.singletonMap(Environment.PRODUCTION, new FrontendClient("https://pages.test")));

    private static WebViewActivity navigate(WebCase webCase, String url) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        webCase.handleNavigation(activity, Uri.parse(url));
        return activity;
    }

    private static int result(WebCase webCase, String url) {
        WebViewActivity activity = navigate(webCase, url);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void theCancelPageEndsCancelledAndTheReturnPageEndsWithThePage() {
        CancelableWebCase webCase = new CancelableWebCase(Environment.PRODUCTION, clients, Locale.ENGLISH);
        Uri start = Uri.parse(webCase.getUrl());
        assertEquals("0", start.getQueryParameter("mda"));
        assertEquals(webCase.cancelUrl.toString(), start.getQueryParameter("cancel"));

        assertEquals(Activity.RESULT_CANCELED, result(webCase, webCase.cancelUrl.toString()));

        String returned = "https://pages.test/finish/done?status=ok";
        ShadowActivity done = shadowOf(navigate(webCase, returned));
        assertEquals(Activity.RESULT_OK, done.getResultCode());
        // A finish page ends the screen with RESULT_OK and hands back the exact URL as data, plus
        // the environment extra.
        assertEquals(Uri.parse(returned), done.getResultIntent().getData());
        assertEquals(Environment.PRODUCTION, done.getResultIntent().getParcelableExtra(WebCase.KEY_ENVIRONMENT));

        // Neither the start URL nor a page on a different host ends the screen.
        assertFalse("the start page stays", navigate(webCase, start.toString()).isFinishing());
        assertFalse("another host", navigate(webCase, "https://other.test/finish").isFinishing());
    }

    @Test
    public void theReturnUrlMatchesByWholePathSegments() {
        ReturnUrlWebCase webCase = new ReturnUrlWebCase(Environment.PRODUCTION,
                ReturnUrlWebCase.companion.createArgs("https://start.test/a", "https://back.test/done"));
        assertEquals("https://start.test/a", webCase.getUrl());

        // /donehere doesn't match /done, because matching is by whole path segments, and http
        // doesn't match https. /done/1 with a query does match.
        assertFalse(navigate(webCase, "https://back.test/donehere").isFinishing());
        assertFalse(navigate(webCase, "http://back.test/done").isFinishing());
        assertEquals(Activity.RESULT_OK, result(webCase, "https://back.test/done/1?x=y"));

        ResultWebCase result = new ResultWebCase(Environment.PRODUCTION, clients,
                ResultWebCase.companion.createArgs("https://start.test/b"));
        // ResultWebCase also finishes on the frontend finish page, but with no result intent, so
        // the reached URL isn't passed back.
        ShadowActivity ok = shadowOf(navigate(result, "https://pages.test/finish"));
        assertEquals(Activity.RESULT_OK, ok.getResultCode());
        assertNull("this case returns no page", ok.getResultIntent());
        // PlainWebCase stays open on its own start URL.
        assertFalse(navigate(new PlainWebCase(PlainWebCase.companion.createArgs("https://start.test/c")),
                "https://start.test/c").isFinishing());
    }

    @Test
    public void theFrontendCaseReturnsToTheClientsPagesAndNeedsAStartUrl() {
        FrontendWebCase frontend = new FrontendWebCase(Environment.PRODUCTION, clients);
        Uri auth = Uri.parse(frontend.getUrl());
        assertEquals("0", auth.getQueryParameter("mda"));
        // The frontend case sends the client's finish page as retpath, and the finish/cancel page
        // under it ends with RESULT_CANCELED.
        assertEquals("https://pages.test/finish", auth.getQueryParameter("retpath"));
        assertEquals(Activity.RESULT_CANCELED, result(frontend, "https://pages.test/finish/cancel"));

        // Two bad inputs, a bundle with no args and one with an empty start URL, must each make
        // the constructor throw IllegalStateException.
        for (Bundle empty : new Bundle[]{new Bundle(), ReturnUrlWebCase.companion.createArgs("", "https://back.test")}) {
            try {
                new ReturnUrlWebCase(Environment.PRODUCTION, empty);
                // Thrown inside the try, but the catch only takes IllegalStateException, so this
                // AssertionError still fails the test.
                throw new AssertionError("a case without a start URL");
            } catch (IllegalStateException expected) {
            }
        }
    }
}
