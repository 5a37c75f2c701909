/*
 * Tests ApiResponseParser on okhttp Responses built in memory from a status code, a JSON body and
 * optional header pairs. The success cases cover phone info, SMS send results, a 304 and an ETag.
 * The error cases check that a status other than ok throws, that the first listed error sets the
 * message, and that known error codes become their own exception types. failure() runs a parse and
 * returns what it threw, or fails the test if nothing was thrown.
 */
package com.yandex.passport.a.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.yandex.passport.internal.ClientInfo;
import com.yandex.passport.internal.analytics.PassportAnalytics;
import com.yandex.passport.internal.entities.PhoneNumberInfo;
import com.yandex.passport.internal.network.exception.ApiException;
import com.yandex.passport.internal.network.exception.BlockedException;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.network.exception.NetworkException;
import com.yandex.passport.internal.network.exception.TotpException;
import com.yandex.passport.internal.network.response.SmsSendResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseParserTest {
    /**
     * Built with new analytics and client info; several tests call the static parse methods
     * instead.
     */
    private final ApiResponseParser parser = new ApiResponseParser(new PassportAnalytics(), new ClientInfo());

    /**
     * Headers are given as name and value pairs, so ("ETag", "v1") sets ETag to v1, and the count
     * must be even or the loop reads past the end.
     */
    static Response response(int code, String json, String... headers) {
        // okhttp's builder needs a request, a protocol, a code and a non-null message, so a fixed
        // URL and an empty message are supplied.
        Response.Builder builder = new Response.Builder().request(new Request.Builder().url("https://passport.test/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(ResponseBody.create(MediaType.get("application/json"), json));
        for (int i = 0; i < headers.length; i += 2) {
            builder.header(headers[i], headers[i + 1]);
        }
        return builder.build();
    }

    /**
     * Catches any Exception; an AssertionError thrown inside the parse is an Error and passes
     * straight through.
     */
    private static Exception failure(ThrowingRunnable parse) {
        try {
            parse.run();
        } catch (Exception e) {
            return e;
        }
        // fail throws, so the null return below is never reached.
        fail("no exception");
        return null;
    }

    /**
     * Lets lambdas throw checked exceptions, which Runnable does not allow.
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void parsesSuccessBodies() throws Exception {
        PhoneNumberInfo info = parser.parsePhoneNumberInfo(response(200,
                "{\"phone_number\":{\"international\":\"+7 900 000-00-00\"},\"valid_for_call\":true}"));
        assertEquals("+7 900 000-00-00", info.getPhoneNumber());
        assertTrue(info.isValidForCall());
        // valid_for_flash_call is absent from the body, so it reads as false.
        assertFalse(info.isValidForFlashCall());

        SmsSendResult.Required required = (SmsSendResult.Required) ApiResponseParser.parseSmsSendResult(
                response(200, "{\"deny_resend_until\":30}"));
        // deny_resend_until comes in seconds and is kept in milliseconds: 30 becomes 30000; a
        // missing code length reads as -1.
        assertEquals(30000, required.getDenyResendUntil());
        assertEquals(-1, required.getCodeLength());
        // "phone.confirmed" is a success result, not an error
        assertTrue(ApiResponseParser.parseSmsSendResult(response(200, "{\"errors\":[\"phone.confirmed\"]}"))
                instanceof SmsSendResult.Confirmed);

        // A 304 with an empty body gives null instead of a parse error.
        assertNull("304 means not modified", parser.parseApiResult(response(304, "")));
        assertEquals("v1", parser.parseApiResult(response(200, "{}", "ETag", "v1")).getETag());
    }

    @Test
    public void statusOtherThanOkIsAnApiError() throws Exception {
        // The exception message is the status value itself.
        assertEquals("failed", failure(() -> parser.isStatusOk(response(200, "{\"status\":\"failed\"}"))).getMessage());
        // the first error wins over the status; field errors read "field.code"
        Exception e = failure(() -> parser.checkStatusWithErrors(response(200,
                "{\"status\":\"error\",\"errors\":[{\"field\":\"password\",\"code\":\"not_matched\"},\"other\"]}")));
        // Here the status is "error", but the message comes from the first entry, a field error,
        // and not from the later "other".
        assertEquals("password.not_matched", e.getMessage());
        // account.auth_passed alone is not a failure
        parser.checkAuthPassed(response(200, "{\"status\":\"error\",\"errors\":[\"account.auth_passed\"]}"));
    }

    @Test
    public void errorCodesMapToTheirExceptions() {
        // oauth_token.invalid becomes a NetworkException.
        assertTrue(failure(() -> ApiResponseParser.checkStatusOk(response(200, "{\"errors\":[\"oauth_token.invalid\"]}")))
                instanceof NetworkException);
        Exception blocked = failure(() -> ApiResponseParser.parseSmsSendResult(response(200, "{\"errors\":[\"account.disabled\"]}")));
        assertTrue(blocked instanceof BlockedException);
        // phone.invalid gives exactly ApiException; comparing classes rules out any subclass.
        assertEquals(ApiException.class,
                failure(() -> ApiResponseParser.parseSmsSendResult(response(200, "{\"errors\":[\"phone.invalid\"]}"))).getClass());

        String captcha = "{\"status\":\"error\",\"state\":\"rfc_totp\",\"errors\":[\"password.not_matched\",\"captcha.required\"],"
                + "\"captcha_image_url\":\"https://captcha.test/1\"}";
        // captcha.required wins over the TOTP state, and the exception carries the captcha URL and
        // the track id that was passed in.
        CaptchaException captchaException = (CaptchaException) failure(() -> parser.parseCaptchaOrOtpResult(response(200, captcha), "track", "client"));
        assertEquals("https://captcha.test/1", captchaException.captchaUrl);
        assertEquals("track", captchaException.trackId);
        // Without captcha.required, the rfc_totp state with password.not_matched gives a
        // TotpException.
        assertTrue(failure(() -> parser.parseCaptchaOrOtpResult(
                response(200, "{\"status\":\"error\",\"state\":\"rfc_totp\",\"errors\":[\"password.not_matched\"]}"), "t", "c"))
                instanceof TotpException);
        // invalid_grant in a token response also becomes a NetworkException.
        assertTrue(failure(() -> parser.parseTokenResult(response(200, "{\"errors\":[\"invalid_grant\"]}")))
                instanceof NetworkException);
    }
}
