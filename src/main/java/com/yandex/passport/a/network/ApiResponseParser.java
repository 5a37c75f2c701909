/*
 * Turns OkHttp responses from the account server into model objects, or into exceptions when the
 * server reports an error. Most methods read the body once through readBody, which closes the
 * response, and parse it as a JSON object. They then take the first entry of an error array
 * through getFirstError and getErrorText and map it to an exception: NetworkException for a few
 * token codes, BlockedException for codes ErrorCodes marks as blocked, and ApiException through
 * throwError for anything else. Only after that do they compare a status field to "ok" and read
 * the fields they need. Checked exceptions such as JSONException and IOException escape undeclared
 * through Lombok's SneakyThrows. Instance methods also use the shared reporter for analytics and
 * clientInfo for the request time.
 */
package com.yandex.passport.a.network;

import android.text.TextUtils;

import com.yandex.passport.api.PassportPersonProfile;
import com.yandex.passport.internal.AccountBinding;
import com.yandex.passport.internal.ApiResult;
import com.yandex.passport.internal.ClientInfo;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Track;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.XToken;
import com.yandex.passport.internal.analytics.AnalyticsParams;
import com.yandex.passport.internal.analytics.PassportAnalytics;
import com.yandex.passport.internal.entities.AccountInfo;
import com.yandex.passport.internal.entities.DeviceCode;
import com.yandex.passport.internal.entities.PhoneNumberInfo;
import com.yandex.passport.internal.network.exception.ApiException;
import com.yandex.passport.internal.network.exception.BlockedException;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.network.exception.NetworkException;
import com.yandex.passport.internal.network.exception.OAuthException;
import com.yandex.passport.internal.network.exception.OtpException;
import com.yandex.passport.internal.network.exception.PaymentAuthRequiredException;
import com.yandex.passport.internal.network.exception.TotpException;
import com.yandex.passport.internal.network.response.AccountStatus;
import com.yandex.passport.internal.network.response.AccountSuggestion;
import com.yandex.passport.internal.network.response.AccountType;
import com.yandex.passport.internal.network.response.AuthMethod;
import com.yandex.passport.internal.network.response.AuthRequestInfo;
import com.yandex.passport.internal.network.response.AuthResult;
import com.yandex.passport.internal.network.response.BindingState;
import com.yandex.passport.internal.network.response.LiteDataNecessity;
import com.yandex.passport.internal.network.response.MagicLinkStatus;
import com.yandex.passport.internal.network.response.Necessity;
import com.yandex.passport.internal.network.response.PaymentAuth;
import com.yandex.passport.internal.network.response.PollStatus;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.network.response.TimestampedResponse;
import com.yandex.passport.internal.network.response.TokenResult;
import com.yandex.passport.internal.network.response.TrackInfo;
import com.yandex.passport.internal.network.response.TrackWithHost;
import com.yandex.passport.internal.ui.ErrorCodes;
import com.yandex.passport.internal.ui.social.mail.MailLoginException;
import com.yandex.passport.internal.ui.social.mail.MailProvider;

import androidx.collection.ArrayMap;
import okhttp3.Response;
import okhttp3.ResponseBody;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts server responses into java structures.
 */
public class ApiResponseParser {
    /**
     * Receives analytics events from parseAccessToken, parseTokenResult and
     * checkErrorsWithListener; the static methods cannot reach it.
     */
    public final PassportAnalytics reporter;
    /**
     * Used only for its request time, which parseCaptchaOrOtpResult and parseApiResult pass on to
     * ApiResult.Factory.create.
     */
    public final ClientInfo clientInfo;

    public ApiResponseParser(PassportAnalytics reporter, ClientInfo clientInfo) {
        this.reporter = reporter;
        this.clientInfo = clientInfo;
    }

    /**
     * The errors array is checked before status, so a response with both an error and status "ok"
     * still throws. org.json's optString renders a JSON boolean true as "true", so both true and
     * "true" count as confirmed, and a missing or other value counts as not confirmed.
     */
    @SneakyThrows
    public MagicLinkStatus parseMagicLinkStatus(Response response) {
        JSONObject json = parseJsonBody(response);

        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            throwError(firstError);
        }

        String status = json.getString("status");
        if (status.equals("ok")) {
            return new MagicLinkStatus(
                    "true".equals(json.optString("magic_link_confirmed")),
                    parseLiteDataNecessity(json)
            );
        } else {
            // A non-ok status with no errors array becomes the exception message itself.
            throw new ApiException(status);
        }
    }

    /**
     * checkErrorsWithListener reports success or failure under eventType before any field is read.
     * A later missing code or expires_in therefore throws JSONException after a success event has
     * already been sent.
     */
    public Track parseCodeResult(Response response, Environment environment, AnalyticsParams.EventType eventType) throws JSONException {
        JSONObject json = parseJsonBody(response);
        checkErrorsWithListener(json, eventType);
        String code = json.getString("code");
        int expiresIn = json.getInt("expires_in");
        return new Track(environment, code, expiresIn);
    }

    /**
     * OAuth-style responses carry a single "error" string, not an errors array. The finally block
     * sends one TOKEN_REQUEST event whether the method returns or throws, with success "0" plus
     * the error code, or success "1" plus the uid.
     */
    @SneakyThrows
    public String parseAccessToken(Response response) {
        JSONObject json = parseJsonBody(response);
        Map<String, String> params = new ArrayMap<>();
        try {
            // With a null fallback, optString returns null only when the key is absent, so absence
            // alone means success.
            String error = json.optString("error", null);
            if (error != null) {
                params.put("success", "0");
                params.put("error", error);

                // invalid_grant becomes NetworkException rather than ApiException, which lets
                // callers tell a rejected grant apart from other server errors.
                if (error.equals("invalid_grant")) {
                    throw new NetworkException();
                }

                throwError(error);
            } else {
                params.put("success", "1");
                params.put("uid", json.optString("uid"));
            }
        } finally {
            reporter.reportEvent(AnalyticsParams.NetworkEvent.TOKEN_REQUEST, params);
        }
        // Reached only when there is no error. A missing access_token throws JSONException after
        // the event already recorded success.
        return json.getString("access_token");
    }

    /**
     * Handles the errors-array form of a token response. On success it returns either a token
     * result or, failing that, an authorization code. On failure the first error picks the
     * exception. The finally block reports TOKEN_REQUEST in every outcome, including the
     * JSONException thrown when neither token nor code is present.
     */
    @SneakyThrows
    public TokenResult parseTokenResult(Response response) {
        JSONObject json = parseJsonBody(response);
        Map<String, String> params = new ArrayMap<>();
        try {
            List<String> errors = getStringList(json, "errors");
            // getStringList returns null both for a missing array and for an empty one, so both
            // take the success branch.
            if (errors == null || errors.size() <= 0) {
                params.put("success", "1");
                params.put("uid", json.optString("uid"));
                String accessToken = json.optString("access_token");
                String tokenType = json.optString("token_type");
                long expiresIn = json.optLong("expires_in");
                // access_token and token_type must both be non-empty. For example,
                // {"access_token":"a","token_type":""} falls through to the code lookup, and if
                // code is empty too, JSONException is thrown.
                if (!(TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(tokenType))) {
                    return new TokenResult(accessToken, tokenType, expiresIn);
                }
                String code = json.optString("code");
                if (TextUtils.isEmpty(code)) {
                    throw new JSONException("access_token or code should be in response");
                }
                return new TokenResult(code);
            }
            params.put("success", "0");
            params.put("error", errors.get(0));
            // Only the first error decides the outcome; later entries are reported nowhere.
            if (errors.get(0).equals("invalid_grant")) {
                throw new NetworkException();
            } else if (errors.get(0).equals("payment_auth.required")) {
                // All three payment fields are required. If any is missing, JSONException
                // propagates instead of PaymentAuthRequiredException. The app id array is copied
                // string by string into a list.
                String paymentAuthUrl = json.getString("payment_auth_url");
                String paymentAuthContextId = json.getString("payment_auth_context_id");
                JSONArray appIdsArray = json.getJSONArray("payment_auth_app_ids");
                List<String> appIds = new ArrayList<>();
                int i = 0;
                while (i < appIdsArray.length()) {
                    appIds.add(appIdsArray.getString(i));
                    i++;
                }
                throw new PaymentAuthRequiredException(new PaymentAuth(paymentAuthUrl, paymentAuthContextId, appIds));
            } else {
                throwError(errors.get(0));
                // This return is never reached, because throwError always throws; the compiler
                // cannot see that and demands a value.
                return null;
            }
        } finally {
            reporter.reportEvent(AnalyticsParams.NetworkEvent.TOKEN_REQUEST, params);
        }
    }

    /**
     * Same flow as isStatusOk, except that oauth_token.invalid is not turned into NetworkException
     * here, so every first error becomes ApiException.
     */
    @SneakyThrows
    public boolean checkSuccess(Response response) {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            throwError(firstError);
        }
        String status = json.getString("status");
        if (TextUtils.equals(status, "ok")) {
            return true;
        }
        throw new ApiException(status);
    }

    /**
     * Static, so no analytics are sent. Errors go through checkErrorsInJson, so
     * oauth_token.invalid becomes NetworkException.
     */
    public static String parseTrackId(Response response) throws JSONException {
        JSONObject json = parseJsonBody(response);
        checkErrorsInJson(json);
        return json.getString("track_id");
    }

    /**
     * The token sits under "token". Error codes are not specially mapped: each becomes
     * ApiException.
     */
    @SneakyThrows
    public XToken parseToken(Response response) {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            throwError(firstError);
        }
        return XToken.Factory.create(json.getString("token"));
    }

    /**
     * Expects the mail-login shape handled by parseTokenResponse, which has a nested status object
     * instead of an errors array.
     */
    public static XToken parseTokenFromResponse(Response response) {
        return parseTokenResponse(parseJsonBody(response));
    }

    /**
     * Never returns false: it either returns true or throws. oauth_token.invalid yields
     * NetworkException, any other first error ApiException, and a non-ok status ApiException
     * carrying the status text.
     */
    public boolean isStatusOk(Response response) throws ApiException, JSONException {
        JSONObject json = parseJsonBody(response);
        checkErrorsInJson(json);
        String status = json.getString("status");
        if (TextUtils.equals(status, "ok")) {
            return true;
        }
        throw new ApiException(status);
    }

    /**
     * Performs the same checks in the same order as isStatusOk and gives the same results.
     */
    public boolean isStatusOkStrict(Response response) throws ApiException, JSONException {
        JSONObject json = parseJsonBody(response);
        checkErrorsInJson(json);
        String status = json.getString("status");
        if (TextUtils.equals(status, "ok")) {
            return true;
        }
        throw new ApiException(status);
    }

    /**
     * A non-empty "code" field is checked after the errors array and before status.
     * "AuthorizationRequiredError" becomes NetworkException, and any other code becomes
     * ApiException with the code as its message.
     */
    public boolean isAuthorizationOk(Response response) throws ApiException, NetworkException, JSONException {
        JSONObject json = parseJsonBody(response);
        checkErrorsInJson(json);
        String code = json.optString("code");
        if (!TextUtils.isEmpty(code)) {
            if (TextUtils.equals(code, "AuthorizationRequiredError")) {
                throw new NetworkException();
            } else {
                throw new ApiException(code);
            }
        }
        String status = json.getString("status");
        if (TextUtils.equals(status, "ok")) {
            return true;
        }
        throw new ApiException(status);
    }

    /**
     * Status is read first, and errors matter only when status is not "ok". "account.auth_passed"
     * is not treated as a failure. For example, errors ["account.auth_passed"] returns normally,
     * while ["account.auth_passed","captcha.required"] throws ApiException("captcha.required"). A
     * non-ok status with no errors array also returns normally.
     */
    public void checkAuthPassed(Response response) throws ApiException, JSONException {
        JSONObject json = parseJson(readBody(response));
        if (!"ok".equals(json.getString("status"))) {
            List<String> errors = getStringList(json, "errors");
            if (errors != null) {
                // getStringList builds a fresh ArrayList, so removing from it is allowed. remove
                // drops only the first matching entry.
                errors.remove("account.auth_passed");
                if (errors.size() > 0) {
                    throw new ApiException(errors.get(0));
                }
            }
        }
    }

    /**
     * The errors array is ignored while status is "ok". Otherwise the first error is preferred as
     * the message, and the status text is used only when no errors are listed.
     */
    public void checkStatusWithErrors(Response response) throws ApiException, JSONException {
        JSONObject json = parseJson(readBody(response));
        String status = json.getString("status");
        if (!"ok".equals(status)) {
            List<String> errors = getStringList(json, "errors");
            if (errors != null && errors.size() > 0) {
                throw new ApiException(errors.get(0));
            }
            throw new ApiException(status);
        }
    }

    /**
     * On "ok", x_token is required. access_token is optional and, when present, is wrapped into a
     * ClientToken bound to clientId. The ApiResult is built from the raw body string read before
     * parsing.
     */
    public AuthResult parseXTokenResult(Response response, String clientId) throws ApiException, JSONException {
        String body = readBody(response);
        JSONObject json = parseJson(body);
        String status = json.getString("status");
        if ("ok".equals(status)) {
            XToken xToken = XToken.Factory.create(json.getString("x_token"));
            json.remove("x_token");
            String accessToken = JsonUtils.optNonEmptyString(json, "access_token");
            ClientToken clientToken = accessToken == null ? null : ClientToken.Factory.create(accessToken, clientId);
            json.remove("access_token");
            // The second argument is null here, whereas parseCaptchaOrOtpResult passes
            // clientInfo.getRequestTime().
            return new AuthResult(xToken, ApiResult.Factory.create(body, null), clientToken);
        }
        List<String> errors = getStringList(json, "errors");
        if (errors == null || errors.size() <= 0) {
            throw new ApiException(status);
        }
        throw new ApiException(errors.get(0));
    }

    /**
     * The success path matches parseXTokenResult but records the request time. On failure, the
     * errors, state and captcha_image_url fields pick one of several exceptions. trackId is
     * attached to the exception so the caller can continue the same track.
     */
    public AuthResult parseCaptchaOrOtpResult(Response response, String trackId, String clientId)
            throws CaptchaException, ApiException, TotpException, JSONException {
        String body = readBody(response);
        JSONObject json = parseJson(body);
        String status = json.getString("status");
        if ("ok".equals(status)) {
            XToken xToken = XToken.Factory.create(json.getString("x_token"));
            json.remove("x_token");
            String accessToken = JsonUtils.optNonEmptyString(json, "access_token");
            ClientToken clientToken = accessToken != null ? ClientToken.Factory.create(accessToken, clientId) : null;
            json.remove("access_token");
            return new AuthResult(xToken, ApiResult.Factory.create(body, clientInfo.getRequestTime()), clientToken);
        }
        List<String> errors = getStringList(json, "errors");
        String state = json.optString("state", null);
        // optString without a fallback yields "" when no captcha URL is sent.
        String captchaUrl = json.optString("captcha_image_url");
        if (errors == null || errors.size() <= 0) {
            throw new ApiException(status);
        }
        // The order of these checks decides which exception wins. For example, errors
        // ["captcha.required","rfc_otp.invalid"] give CaptchaException. With state "rfc_totp" and
        // errors ["password.not_matched"], the result is TotpException carrying
        // "password.not_matched".
        if (errors.contains("captcha.required")) {
            throw new CaptchaException("captcha.required", null, captchaUrl, trackId);
        } else if ("rfc_totp".equals(state)) {
            throw new TotpException(errors.get(0), null, trackId);
        } else if (errors.contains("rfc_otp.invalid") || errors.contains("otp.empty")) {
            throw new OtpException(errors.get(0), null, trackId);
        } else {
            throw new ApiException(errors.get(0));
        }
    }

    /**
     * Parses the same way and gives the same results as parseXTokenResult, including a null second
     * argument to ApiResult.Factory.create.
     */
    public AuthResult parseTokenResponseAlt(Response response, String clientId) throws ApiException, JSONException {
        String body = readBody(response);
        JSONObject json = parseJson(body);
        String status = json.getString("status");
        if ("ok".equals(status)) {
            XToken xToken = XToken.Factory.create(json.getString("x_token"));
            json.remove("x_token");
            String accessToken = JsonUtils.optNonEmptyString(json, "access_token");
            ClientToken clientToken = accessToken == null ? null : ClientToken.Factory.create(accessToken, clientId);
            json.remove("access_token");
            return new AuthResult(xToken, ApiResult.Factory.create(body, null), clientToken);
        }
        List<String> errors = getStringList(json, "errors");
        if (errors == null || errors.size() <= 0) {
            throw new ApiException(status);
        }
        throw new ApiException(errors.get(0));
    }

    /**
     * Looks under "error", not "errors". getFirstError reads only an array, so an error sent there
     * as a plain string is not detected and the method goes on to read "language".
     */
    public String getLanguage(Response response) throws ApiException, JSONException {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "error");
        if (firstError == null) {
            return json.getString("language");
        }
        throw new ApiException(firstError);
    }

    /**
     * Same "error"-array check as getLanguage. phone_number.international is required, and both
     * call-validity flags default to false when absent.
     */
    public PhoneNumberInfo parsePhoneNumberInfo(Response response) throws ApiException, JSONException {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "error");
        if (firstError == null) {
            String phoneNumber = json.getJSONObject("phone_number").getString("international");
            boolean validForCall = json.optBoolean("valid_for_call", false);
            return new PhoneNumberInfo(phoneNumber, validForCall, json.optBoolean("valid_for_flash_call", false));
        }
        throw new ApiException(firstError);
    }

    /**
     * Performs no error check. The errors list is handed to AccountStatus as is, possibly null,
     * for the caller to inspect, and most fields fall back to defaults instead of failing.
     */
    public AccountStatus parseAccountStatus(Response response) throws JSONException {
        JSONObject json = parseJsonBody(response);
        String trackId = json.optString("track_id");
        boolean canAuthorize = json.optBoolean("can_authorize");
        boolean canRegister = json.optBoolean("can_register");
        // -1 stands for an absent alias type.
        int primaryAliasType = json.optInt("primary_alias_type", -1);
        String maskedLogin = json.optString("masked_login", null);
        JSONArray authMethodsArray = json.optJSONArray("auth_methods");
        List<AuthMethod> authMethods = new ArrayList<>();
        if (authMethodsArray != null) {
            for (int i = 0; i < authMethodsArray.length(); i++) {
                // Entries for which the factory yields null are dropped instead of failing the
                // whole parse.
                AuthMethod authMethod = AuthMethod.Factory.create(authMethodsArray.getString(i));
                if (authMethod != null) {
                    authMethods.add(authMethod);
                }
            }
        }
        List<String> errors = getStringList(json, "errors");
        JSONObject phoneNumberJson = json.optJSONObject("phone_number");
        // phone_number is optional, but when the object is present its international field is
        // required. The lite data necessity is parsed only when registration is allowed and is
        // null otherwise.
        return new AccountStatus(
                canAuthorize,
                canRegister,
                trackId,
                primaryAliasType,
                authMethods,
                errors,
                phoneNumberJson != null ? phoneNumberJson.getString("international") : null,
                maskedLogin,
                AccountType.Factory.create(json.optString("account_type", null)),
                canRegister ? parseLiteDataNecessity(json) : null,
                json.optString("magic_link_email", null)
        );
    }

    /**
     * Static, so no analytics are sent. oauth_token.invalid becomes NetworkException, and "id" is
     * required.
     */
    public static String parseUserId(Response response) throws JSONException {
        JSONObject json = parseJsonBody(response);
        checkErrorsInJson(json);
        return json.getString("id");
    }

    /**
     * Real errors are thrown first, blocked codes as BlockedException. Validation errors are
     * returned rather than thrown: the first one's text, or null when there are none.
     */
    public static String parseValidationErrors(Response response) {
        JSONObject json = parseJsonBody(response);
        checkErrorsAndThrow(json);
        return getFirstError(json, "validation_errors");
    }

    /**
     * Parse response of sending the confirmation code
     *
     * @param response response to parse from
     * @return sms sending result
     */
    @SneakyThrows
    public static SmsSendResult.Sent parseSendCodeResult(Response response) {
        // deny_resend_until arrives in seconds of server time. It is converted to milliseconds,
        // then shifted onto the local clock by computeServerTimeDelta. code_length defaults to 6.
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError == null) {
            String trackId = json.getString("track_id");
            // For example, deny_resend_until 1200 becomes 1,200,000 ms; getInt throws if the field
            // is missing.
            long currentTime = TimeUnit.SECONDS.toMillis(json.getInt("deny_resend_until"));
            String phoneNumber = json.getJSONObject("number").getString("international");
            int codeLength = json.optInt("code_length", 6);
            long resendTime = computeServerTimeDelta(response, currentTime);
            return new SmsSendResult.Sent(trackId, phoneNumber, resendTime, codeLength);
        } else {
            // oauth_token.invalid is mapped to NetworkException before the generic ApiException
            // path.
            checkOauthTokenInvalid(firstError);
            throwError(firstError);
            return null;
        }
    }

    /**
     * Returns Confirmed or Required and never a failure value: every other error is thrown.
     * Blocked codes are checked first and become BlockedException.
     */
    public static SmsSendResult parseSmsSendResult(Response response) {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            checkBlockedError(firstError);
            // "phone.confirmed" is the only error treated as a result: it yields Confirmed instead
            // of an exception.
            if (!"phone.confirmed".equals(firstError)) {
                throwError(firstError);
            }
            return new SmsSendResult.Confirmed();
        }
        // Unlike parseSendCodeResult, the resend time is not adjusted by the Date header. A
        // missing deny_resend_until gives 0 and a missing code_length gives -1.
        long denyResendUntil = TimeUnit.SECONDS.toMillis(json.optInt("deny_resend_until", 0));
        int codeLength = json.optInt("code_length", -1);
        String callingNumberTemplate =
                json.optString("calling_number_template", null);
        return new SmsSendResult.Required(denyResendUntil, callingNumberTemplate, codeLength);
    }

    /**
     * oauth_token.invalid gives NetworkException, and any other first error gives ApiException.
     * track_id and account.person are required. The names fall back to null and state to an empty
     * string.
     */
    @SneakyThrows
    public static TrackInfo parseTrackInfo(Response response) {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwError(firstError);
        }
        String trackId = json.getString("track_id");
        JSONObject person = json.getJSONObject("account").getJSONObject("person");
        String firstName = person.optString("firstname", null);
        String lastName = person.optString("lastname", null);
        String state = json.optString("state", "");
        return new TrackInfo(trackId, firstName, lastName, state);
    }

    /**
     * Reads the whole body as a string, then closes the response in every non-throwing path. A
     * missing body raises IOException, passed through by SneakyThrows.
     */
    @SneakyThrows
    public static String readBody(Response response) {
        String body = null;
        ResponseBody convertedBody = response.body();
        if (convertedBody != null) {
            body = convertedBody.string();
        }
        // The body is consumed and the response closed here, so each Response can go through only
        // one parse method.
        response.close();
        if (body != null) {
            return body;
        }
        throw new IOException("empty response body");
    }

    /**
     * A numeric status of 1 means success. Any other value throws ApiException whose message is
     * the phrase and trace joined by a space. Unlike parseTokenResponse, no mail hint or provider
     * is extracted.
     */
    public static XToken parseXToken(Response response) throws ApiException, JSONException {
        // Get response body as json object
        JSONObject json = parseJsonBody(response);
        // Get status object from response body
        JSONObject statusJson = json.getJSONObject("status");
        // If status is not 'ok'
        if (statusJson.getInt("status") != 1) {
            // Throw exception with phrase and trace
            String trace = statusJson.getString("phrase") + " " + statusJson.getString("trace");
            throw new ApiException(trace);
        } else {
            // Else parse x-token from json and return it
            String value = json.getString("xtoken");
            return XToken.Factory.create(value);
        }
    }

    /**
     * The error check comes before status. "action.not_required" is the only error that is not
     * thrown; it yields an empty PollStatus.
     */
    @SneakyThrows
    public PollStatus parsePollStatus(Response response) {
        // Get response body as json object
        JSONObject json = parseJsonBody(response);
        // Get first error from json
        String firstError = getFirstError(json, "errors");
        // If we got errors
        if (firstError != null) {
            // Any error except "action.not_required" is thrown
            if (!"action.not_required".equals(firstError)) {
                // The return after throwError is never reached; it satisfies the compiler.
                throwError(firstError);
                return null;
            }
            return PollStatus.Factory.create();
        }
        // Get status field from response body
        String value = json.getString("status");
        // If status is not 'ok'
        if (!value.equals("ok")) {
            // Throw exception with status phrase
            throw new ApiException(value);
        }
        // Parse and return polling status
        return PollStatus.Factory.create(
                json.optString("poll_interval", null),
                json.optString("expires_in", null)
        );
    }

    // Adjusts the given time by the offset between the response "Date" header and the local clock
    public static long computeServerTimeDelta(Response response, long currentServerTime) {
        Date date = response.headers().getDate("Date");
        // Subtracts the server-minus-local clock offset. With server Date 100,000 ms, local clock
        // 105,000 ms and a given time of 160,000 ms, the offset is -5,000 and the result is
        // 165,000. Without a Date header the offset is about zero. The Date header only has second
        // precision.
        return currentServerTime - ((date != null ? date.getTime() : System.currentTimeMillis()) - System.currentTimeMillis());
    }

    /**
     * Check 'errors' json field
     *
     * @param json response json
     * @throws ApiException if any error presents
     */
    public static void checkErrorsAndThrow(JSONObject json) {
        // Throw if there is any exception in json
        String firstError = getFirstError(json, "errors");
        // Blocked codes are checked first and become BlockedException; any other first error
        // becomes ApiException.
        if (firstError != null) {
            checkBlockedError(firstError);
            throwError(firstError);
        }
    }

    /**
     * Check 'errors' json field
     *
     * @param response response json
     * @throws ApiException if any error presents
     */
    public static void checkForErrors(Response response) {
        // oauth_token.invalid becomes NetworkException, any other first error ApiException. A
        // response without errors passes silently.
        String firstError = getFirstError(parseJsonBody(response), "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwError(firstError);
        }
    }

    /**
     * A first error with a blocked code becomes BlockedException and any other becomes
     * ApiException; a response without errors passes.
     */
    public static void checkBlockedErrors(Response response) {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            checkBlockedError(firstError);
            throwError(firstError);
        }
        checkErrorsAndThrow(json);
    }

    /**
     * oauth_token.invalid becomes NetworkException and other first errors become ApiException;
     * blocked codes are not mapped here.
     */
    public static void checkAllErrors(Response response) {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwError(firstError);
        }
        checkErrorsAndThrow(json);
    }

    /**
     * Check 'errors' json field
     *
     * @param json response json
     * @throws ApiException if any error presents
     */
    public static void checkErrorsInJson(JSONObject json) {
        // Throw if there is any exception in json
        String firstError = getFirstError(json, "errors");
        // This shared check is used by parseTrackId, parseUserId, isStatusOk and
        // checkErrorsWithListener, among others. oauth_token.invalid is tested before the generic
        // path.
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwError(firstError);
        }
    }

    /**
     * Check status from json
     *
     * @param response response json
     * @throws ApiException if status is not 'ok'
     */
    @SneakyThrows
    public static void checkStatusOk(Response response) {
        // Get response body as json object
        JSONObject json = parseJsonBody(response);
        // Get first error
        String firstError = getFirstError(json, "errors");
        // Status is read only when no error is listed. It must be exactly "ok", and a missing
        // status field throws JSONException.
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwError(firstError);
        } else {
            // Get status field from response body
            String value = json.getString("status");
            // If status is not 'ok'
            if (!value.equals("ok")) {
                // Throw exception with status phrase
                throw new ApiException(value);
            }
        }
    }

    /**
     * Performs the same checks in the same order as checkStatusOk and gives the same results.
     */
    @SneakyThrows
    public static void verifyStatusOk(Response response) {
        // Get response body as json object
        JSONObject json = parseJsonBody(response);
        // Get first error
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwError(firstError);
        } else {
            // Get status field from response body
            String value = json.getString("status");
            // If status is not 'ok'
            if (!value.equals("ok")) {
                // Throw exception with status phrase
                throw new ApiException(value);
            }
        }
    }

    /**
     * Returning Void makes it usable where a value-returning function is expected; on success it
     * always returns null. oauth_token.invalid is tested before blocked codes.
     */
    @SneakyThrows
    public Void checkStatusOkOrBlocked(Response response) {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            checkBlockedError(firstError);
            throwError(firstError);
        }
        String value = json.getString("status");
        if (!value.equals("ok")) {
            throw new ApiException(value);
        }
        return null;
    }

    /**
     * Check status from json and parse it
     *
     * @param response response
     * @throws ApiException if status is not 'ok'
     */
    @SneakyThrows
    public String parseTaskId(Response response) {
        // Get response body as json object
        JSONObject json = parseJsonBody(response);
        // Get first error
        String firstError = getFirstError(json, "errors");
        // No oauth or blocked mapping: every first error becomes ApiException. After an "ok"
        // status, task_id is required.
        if (firstError != null) {
            throwError(firstError);
        }
        // Get status field from response body
        String value = json.getString("status");
        // If status is not 'ok'
        if (!value.equals("ok")) {
            // Throw exception with status phrase
            throw new ApiException(value);
        }
        // Parse and return task id field from the json
        return json.getString("task_id");
    }

    /**
     * Check for errors in json with analytics sending
     *
     * @param response       response json to verify
     * @param connectionType event type
     * @throws ApiException if any errors presents
     */
    public TrackWithHost parseTrackWithHost(Response response, AnalyticsParams.EventType connectionType)
            throws JSONException {
        // Analytics for the error check are sent under connectionType before track_id is read, so
        // a missing track_id throws after success was reported.
        JSONObject jsonObject = parseJsonBody(response);
        checkErrorsWithListener(jsonObject, connectionType);

        String trackId = jsonObject.getString("track_id");
        String passportHost = JsonUtils.optNonEmptyString(jsonObject, "passport_host");

        return new TrackWithHost(trackId, passportHost);
    }

    /**
     * Besides parsing the body into an ApiResult, it keeps the raw body, the current request time
     * and the ETag header for later conditional requests.
     */
    public ApiResult parseApiResult(Response response) {
        // Not modified
        if (response.code() == 304) {
            // A 304 returns null before the body is read, so null means the cached result is still
            // current.
            return null;
        }
        String body = readBody(response);
        JSONObject json = parseJson(body);
        // A null event type skips analytics; error mapping is the same as checkErrorsInJson.
        checkErrorsWithListener(json, null);
        int requestTime = clientInfo.getRequestTime();
        // OkHttp returns null when the response has no ETag header.
        String eTag = response.header("ETag");
        return ApiResult.Factory.create(json, body, requestTime, eTag);
    }

    /**
     * Performs no error check. The Date header is turned into whole seconds, for example
     * 12,345,678 ms becomes "12345". The timestamp is null when the header is missing.
     */
    public TimestampedResponse parseTimestampedResponse(Response response) {
        Date date = response.headers().getDate("Date");
        String timestamp = date != null ? String.valueOf(date.getTime() / 1000L) : null;
        JSONObject json = parseJsonBody(response);
        return TimestampedResponse.Factory.create(json, timestamp);
    }

    /**
     * oauth_token.invalid gives NetworkException and other first errors give ApiException.
     * request_id, client and client.scopes are required, while title and icon_url may be null.
     */
    public AuthRequestInfo parseAuthRequestInfo(Response response) throws JSONException {
        JSONObject json = parseJsonBody(response);
        checkErrorsInJson(json);
        String requestId = json.getString("request_id");
        boolean requireUserConfirm = json.optBoolean("require_user_confirm", false);
        JSONObject client = json.getJSONObject("client");
        String title = client.optString("title", null);
        String iconUrl = client.optString("icon_url", null);
        JSONObject scopesJson = client.getJSONObject("scopes");
        // Each key of scopes is a section, and each section maps permission keys to objects whose
        // title is kept. For example, {"Profile":{"login:info":{"title":"Name"}}} becomes
        // Scope("Profile", ["Name"]). A permission without a title throws JSONException.
        List<AuthRequestInfo.Scope> scopes = new ArrayList<>(scopesJson.length());
        Iterator<String> sections = scopesJson.keys();
        while (sections.hasNext()) {
            String section = sections.next();
            JSONObject sectionJson = scopesJson.getJSONObject(section);
            Iterator<String> permissionKeys = sectionJson.keys();
            List<String> permissionTitles = new ArrayList<>(sectionJson.length());
            while (permissionKeys.hasNext()) {
                permissionTitles.add(sectionJson.getJSONObject(permissionKeys.next()).getString("title"));
            }
            scopes.add(new AuthRequestInfo.Scope(section, permissionTitles));
        }
        return new AuthRequestInfo(requestId, title, iconUrl, scopes, requireUserConfirm);
    }

    /**
     * Any first error becomes ApiException directly, with no oauth or blocked mapping. The
     * accounts array is required and each entry needs uid, login and avatar_url.
     */
    public List<AccountSuggestion> parseAccountSuggestions(Response response) throws ApiException, JSONException {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            throw new ApiException(firstError);
        }
        JSONArray accounts = json.getJSONArray("accounts");
        List<AccountSuggestion> suggestions = new ArrayList<>();
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            suggestions.add(new AccountSuggestion(account.getString("uid"), account.getString("login"),
                    account.getString("avatar_url")));
        }
        return suggestions;
    }

    /**
     * yandex_token.invalid is mapped to NetworkException; other first errors become ApiException.
     */
    @SneakyThrows
    public AccountBinding parseAccountBinding(Response response) {
        JSONObject json = parseJsonBody(response);
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            if (firstError.equals("yandex_token.invalid")) {
                throw new NetworkException();
            }
            throwError(firstError);
        }
        // is_account_bound takes precedence: true gives LINKED even when is_possible is false.
        // Otherwise is_possible decides between ALLOWED and DENIED, and missing flags count as
        // false.
        BindingState state = json.optBoolean("is_account_bound") ? BindingState.LINKED
                : json.optBoolean("is_possible") ? BindingState.ALLOWED : BindingState.DENIED;
        List<Integer> offerDelays = new ArrayList<>();
        JSONArray delaysArray = json.optJSONArray("offer_delays");
        // A missing offer_delays array gives an empty list, and each entry must be an integer.
        if (delaysArray != null) {
            for (int i = 0; i < delaysArray.length(); i++) {
                offerDelays.add(delaysArray.getInt(i));
            }
        }
        return AccountBinding.create(state, offerDelays);
    }

    /**
     * Uses the single "error" string form. invalid_grant becomes OAuthException with
     * error_description, which is "" when absent, and other errors become ApiException. The
     * returned access_token is wrapped as an XToken.
     */
    @SneakyThrows
    public XToken parseAccessTokenResponse(Response response) {
        JSONObject json = parseJsonBody(response);
        String error = json.optString("error", null);
        if (error != null) {
            if (error.equals("invalid_grant")) {
                throw new OAuthException(error, json.optString("error_description"));
            }
            throwError(error);
        }
        String accessToken = json.getString("access_token");
        return XToken.Factory.create(accessToken);
    }

    /**
     * Blocked codes become BlockedException. Only the first country entry is returned, and an
     * empty array throws JSONException.
     */
    public static String parseCountry(Response response) throws JSONException {
        JSONObject json = parseJsonBody(response);
        checkErrorsAndThrow(json);
        JSONArray array = json.getJSONArray("country");
        return array.getString(0);
    }

    /**
     * Errors arrive as a single "error" string and all become ApiException. device_code,
     * user_code, interval and expires_in are required, and verification_url may be null.
     */
    @SneakyThrows
    public static DeviceCode parseDeviceCode(Response response) {
        // Get json object from response
        JSONObject json = parseJsonBody(response);

        // Check for error and throw if needed
        String error = json.optString("error", null);
        if (error != null) {
            throwError(error);
        }

        return new DeviceCode(
                json.getString("device_code"),
                json.getString("user_code"),
                json.optString("verification_url", null),
                json.getInt("interval"),
                json.getInt("expires_in")
        );
    }

    /**
     * host, port and ssl are all required; a missing one throws JSONException.
     */
    public static MailLoginException.ServerSettings parseSocketConfig(JSONObject json) throws JSONException {
        return new MailLoginException.ServerSettings(json.getString("host"), json.getInt("port"),
                json.getBoolean("ssl"));
    }

    /**
     * A numeric status of 1 returns the xtoken. Any other status throws MailLoginException with
     * phrase and trace joined by a space, plus optional server hints and a provider.
     */
    @SneakyThrows
    public static XToken parseTokenResponse(JSONObject json) {
        JSONObject status = json.getJSONObject("status");
        if (status.getInt("status") != 1) {
            String phrase = status.getString("phrase");
            String trace = status.getString("trace");

            MailLoginException.HintSettings hint = null;

            JSONObject hintJSON = json.optJSONObject("hint");
            if (hintJSON != null) {
                JSONObject imap = hintJSON.optJSONObject("imap_server");
                JSONObject smtp = hintJSON.optJSONObject("smtp_server");

                // A hint is built only when both imap_server and smtp_server are present; either
                // one alone is ignored.
                if (imap != null && smtp != null) {
                    hint = new MailLoginException.HintSettings(parseSocketConfig(imap), parseSocketConfig(smtp));
                }
            }

            String providerString = json.optString("provider");
            // optString yields "" for a missing provider, which is turned into null instead of
            // being passed to the factory.
            MailProvider provider = providerString.equals("") ? null : MailProvider.Factory.create(providerString);

            throw new MailLoginException(phrase + " " + trace, hint, provider);
        } else {
            String value = json.getString("xtoken");
            return XToken.Factory.create(value);
        }
    }

    /**
     * oauth_token.invalid gives NetworkException, other first errors give ApiException, and a
     * non-ok status gives ApiException. account, display_name and person are required, while the
     * name, birthday and gender fields may be null.
     */
    @SneakyThrows
    public static AccountInfo parseAccountProfile(Response response) {
        // Get response body as json object
        JSONObject json = parseJsonBody(response);
        // Get first error
        String firstError = getFirstError(json, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwError(firstError);
        } else {
            // Get status field from response body
            String value = json.getString("status");
            // If status is not 'ok'
            if (!value.equals("ok")) {
                // Throw exception with status phrase
                throw new ApiException(value);
            }
        }

        JSONObject account = json.getJSONObject("account");
        JSONObject displayName = account.getJSONObject("display_name");
        JSONObject person = account.getJSONObject("person");

        String gender = person.optString("gender", null);
        JSONObject displayNames = account.optJSONObject("display_names");
        List<String> displayNamesList = null;

        // Only the keys of display_names are kept and their values are ignored. The list is null
        // when the object is missing but empty when the object is present with no keys.
        if (displayNames != null) {
            displayNamesList = new ArrayList<>();

            for (Iterator<?> iterator = displayNames.keys(); iterator.hasNext(); ) {
                String namespace = (String) iterator.next();
                displayNamesList.add(namespace);
            }
        }

        return new AccountInfo(
                displayName.optString("name", null),
                person.optString("firstname", null),
                person.optString("lastname", null),
                person.optString("birthday", null),
                gender != null ? PassportPersonProfile.PassportGender.Companion.from(gender) : null,
                displayNamesList
        );
    }

    /**
     * Blocked codes become BlockedException. The logins array is required, and the list returned
     * cannot be modified.
     */
    public static List<String> parseLogins(Response response) throws JSONException {
        JSONObject json = parseJsonBody(response);
        checkErrorsAndThrow(json);
        JSONArray jsonArray = json.getJSONArray("logins");
        int size = jsonArray.length();
        List<String> logins = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            logins.add(jsonArray.getString(i));
        }
        return Collections.unmodifiableList(logins);
    }

    /**
     * Parse json from response body
     *
     * @param response response
     * @return parsed json
     * @throws JSONException if cannot return json
     */
    @SneakyThrows
    public static JSONObject parseJsonBody(Response response) {
        // The body must be a JSON object: a top-level array or plain text raises JSONException,
        // passed through by SneakyThrows.
        return new JSONObject(readBody(response));
    }

    /**
     * Parse json from string
     *
     * @param responseBody response body string
     * @return parsed json
     * @throws JSONException if can't parse json
     */
    @SneakyThrows
    public static JSONObject parseJson(String responseBody) {
        // Used where the raw body string is needed as well, for example to build an ApiResult.
        return new JSONObject(responseBody);
    }

    /**
     * Parse errors from json
     *
     * @param json json
     * @param type type of event reported with the check result, may be null
     * @throws ApiException if any error presents in json
     */
    private void checkErrorsWithListener(JSONObject json, AnalyticsParams.EventType type) {
        // Failure is reported before the same throwable is rethrown unchanged, so callers still
        // see NetworkException or ApiException. Success is reported only after all checks pass,
        // and a null type skips reporting in both cases.
        try {
            checkErrorsInJson(json);
        } catch (Throwable e) {
            if (type != null) {
                Map<String, String> params = AnalyticsParams.buildParams(false, null);
                reporter.reportEvent(type, params);
            }
            throw e;
        }
        if (type != null) {
            Map<String, String> params = AnalyticsParams.buildParams(true, null);
            reporter.reportEvent(type, params);
        }
    }

    /**
     * Returns normally for every other code, so callers can fall through to the next check or to
     * throwError.
     */
    @SneakyThrows
    public static void checkOauthTokenInvalid(String error) {
        if (error.equals("oauth_token.invalid")) {
            throw new NetworkException();
        }
    }

    /**
     * ErrorCodes.isBlocked decides which codes count as blocked; other codes return normally.
     */
    @SneakyThrows
    public static void checkBlockedError(String error) {
        if (ErrorCodes.isBlocked(error)) {
            throw new BlockedException(error);
        }
    }

    /**
     * A missing lite_data_necessity object means NOT_NEEDED. Otherwise each of phone_number, name
     * and password is passed to Necessity.Factory.create, as null when absent.
     */
    private LiteDataNecessity parseLiteDataNecessity(JSONObject json) {
        JSONObject necessityJson = json.optJSONObject("lite_data_necessity");
        if (necessityJson == null) {
            return LiteDataNecessity.NOT_NEEDED;
        }
        String optString = necessityJson.optString("phone_number", null);
        Necessity phoneNumberNecessity = Necessity.Factory.create(optString);
        optString = necessityJson.optString("name", null);
        Necessity nameNecessity = Necessity.Factory.create(optString);
        optString = necessityJson.optString("password", null);
        return new LiteDataNecessity(phoneNumberNecessity, nameNecessity, Necessity.Factory.create(optString));
    }

    /**
     * Returns null rather than an empty list when the key is missing, when the array is empty, or
     * when any element yields null text.
     */
    public static List<String> getStringList(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> values = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // Each entry is either a plain string or an object with code and field, flattened by
            // getErrorText.
            String errorText = getErrorText(array, i);
            if (errorText != null) {
                values.add(errorText);
            } else {
                return null;
            }
        }
        return values.size() > 0 ? values : null;
    }

    /**
     * A plain string entry is returned as is, and a missing index gives "". An object needs both
     * code and field. For example, {"code":"invalid","field":"password"} gives "password.invalid",
     * and an empty field gives just "invalid".
     */
    @SneakyThrows
    public static String getErrorText(JSONArray array, int i) {
        JSONObject errorJson = array.optJSONObject(i);
        if (errorJson == null) {
            return array.optString(i);
        }
        String code = errorJson.getString("code");
        String field = errorJson.getString("field");
        if (TextUtils.isEmpty(field)) {
            return code;
        }
        return field + "." + code;
    }

    /**
     * Only the first element is examined. A missing or empty array means no error, and a value
     * under the key that is not an array is ignored.
     */
    public static String getFirstError(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null || array.length() == 0) {
            return null;
        }
        return getErrorText(array, 0);
    }

    /**
     * Always throws ApiException with the given code; SneakyThrows lets the checked exception
     * escape without a throws clause.
     */
    @SneakyThrows
    public static void throwError(String error) {
        throw new ApiException(error);
    }
}
