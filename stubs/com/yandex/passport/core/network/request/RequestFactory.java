// Stand-in for the sign-in SDK's backend request factory. The sign-in backend is not rebuilt, so
// its paths are not known: each create* method builds a GET request to <base URL>/<its name in
// snake case>, with its values as query parameters under their names (the ApiClient's default or
// app parameters added as they are), through RequestBuilder; byte arrays go as a multipart body.
package com.yandex.passport.core.network.request;

import com.yandex.passport.a.network.RequestBuilder;
import com.yandex.passport.core.entities.SmsSendOptions;
import com.yandex.passport.internal.entities.AccountInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Each create method only builds a Request and sends nothing; all of them go through request,
 * which reads its varargs left to right, so every value is handled in the order its method lists
 * it.
 */
public class RequestFactory {
    private final String baseUrl;

    public RequestFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** values: maps of parameters, or a name followed by its value (null values are left out). */
    private Request request(String path, Object... values) {
        RequestBuilder builder = new RequestBuilder().setUrl(baseUrl).addPath(path);
        for (int i = 0; i < values.length; i++) {
            // A Map stands alone in the varargs, with no name before it, so all its entries are
            // added at once and the index moves on by one only.
            if (values[i] instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, String> params = (Map<String, String>) values[i];
                builder.addQueryParameters(params);
            } else if (values[i + 1] instanceof byte[]) {
                return builder.buildBody((String) values[i], "data", MediaType.parse("application/octet-stream"),
                        (byte[]) values[i + 1]);
            } else {
                // Other values become text through String.valueOf, so booleans become true or
                // false and non-string objects go by their toString; for example,
                // createFetchConfig("m", true, false) adds master_token=m, bypass_cache=true and
                // trusted=false.
                builder.addQueryParameter((String) values[i], values[i + 1] == null ? null : String.valueOf(values[i + 1]));
                // Skips the value just used, so the next pass starts at the following name.
                i++;
            }
        }
        // Reached only when no byte array was met, which holds for every create method except
        // createSendBytes.
        return builder.buildGet();
    }

    public Request createCallWithRequest(String clientId, String clientSecret, Map<String, String> params, String login, String password, String firstName, String lastName, String phone, String code, String captcha, String trackId, String language, String country, String flags) {
        return request("call_with_request", "client_id", clientId, "client_secret", clientSecret, params, "login", login, "password", password, "first_name", firstName, "last_name", lastName, "phone", phone, "code", code, "captcha", captcha, "track_id", trackId, "language", language, "country", country, "flags", flags);
    }

    public Request createCallWithSession(String clientId, String clientSecret, String sessionId, String trackId, Map<String, String> params) {
        return request("call_with_session", "client_id", clientId, "client_secret", clientSecret, "session_id", sessionId, "track_id", trackId, params);
    }

    public Request createCallWithCredentials(String clientId, String clientSecret, String appId, String yandexToken, Map<String, String> params) {
        return request("call_with_credentials", "client_id", clientId, "client_secret", clientSecret, "app_id", appId, "yandex_token", yandexToken, params);
    }

    public Request createCallWithToken(String clientId, String clientSecret, String token, Map<String, String> params) {
        return request("call_with_token", "client_id", clientId, "client_secret", clientSecret, "token", token, params);
    }

    public Request createCallWithLogin(String clientId, String clientSecret, String login, String password, Map<String, String> params) {
        return request("call_with_login", "client_id", clientId, "client_secret", clientSecret, "login", login, "password", password, params);
    }

    public Request createFetchValue(String token, String deviceId) {
        return request("fetch_value", "token", token, "device_id", deviceId);
    }

    public Request createFetchQuery(String trackId, String authSuggestVersion) {
        return request("fetch_query", "track_id", trackId, "auth_suggest_version", authSuggestVersion);
    }

    public Request createFetchText(String trackId, String token) {
        return request("fetch_text", "track_id", trackId, "token", token);
    }

    public Request createFetchAccount(String token, String passport) {
        return request("fetch_account", "token", token, "passport", passport);
    }

    public Request createSendVoid(String token, String passport) {
        return request("send_void", "token", token, "passport", passport);
    }

    public Request createSendWithHeader(String masterToken, String phoneNumber, String clientId, String actionName) {
        return request("send_with_header", "master_token", masterToken, "phone_number", phoneNumber, "client_id", clientId, "action_name", actionName);
    }

    public Request createFetchDetails(String token) {
        return request("fetch_details", "token", token);
    }

    public Request createSendWithUrl(String masterToken, String phoneNumber, String clientId, String domenicaToken) {
        return request("send_with_url", "master_token", masterToken, "phone_number", phoneNumber, "client_id", clientId, "domenica_token", domenicaToken);
    }

    public Request createGetSignedAccount(String masterToken, String accountClientId, String accountClientSecret, Map<String, String> params) {
        return request("get_signed_account", "master_token", masterToken, "account_client_id", accountClientId, "account_client_secret", accountClientSecret, params);
    }

    public Request createSendSimple(String masterToken, String phoneNumber, String clientId) {
        return request("send_simple", "master_token", masterToken, "phone_number", phoneNumber, "client_id", clientId);
    }

    public Request createCheckFlag(String masterToken, String flagName, Map<String, String> params) {
        return request("check_flag", "master_token", masterToken, "flag_name", flagName, params);
    }

    public Request createCheckStatus(String masterToken, String flagName, Map<String, String> params) {
        return request("check_status", "master_token", masterToken, "flag_name", flagName, params);
    }

    public Request createCallWithTokens(String clientId, String clientSecret, String oauthToken, String returnSocialToken, String yasoaToken, String prevToken, Map<String, String> params) {
        return request("call_with_tokens", "client_id", clientId, "client_secret", clientSecret, "oauth_token", oauthToken, "return_social_token", returnSocialToken, "yasoa_token", yasoaToken, "prev_token", prevToken, params);
    }

    public Request createFetchEntity(String masterToken, String trackId) {
        return request("fetch_entity", "master_token", masterToken, "track_id", trackId);
    }

    public Request createFetchVoid(String masterToken, String flags) {
        return request("fetch_void", "master_token", masterToken, "flags", flags);
    }

    public Request createFetchDetailsByToken(String phoneNumber) {
        return request("fetch_details_by_token", "phone_number", phoneNumber);
    }

    public Request createCallWithCode(String clientId, String clientSecret, String trackId, Map<String, String> params) {
        return request("call_with_code", "client_id", clientId, "client_secret", clientSecret, "track_id", trackId, params);
    }

    public Request createFetchTokenInfo(String masterToken, String xTokenReturnValue) {
        return request("fetch_token_info", "master_token", masterToken, "x_token_return_value", xTokenReturnValue);
    }

    public Request createCallWithUid(String clientId, String clientSecret, String uid, Map<String, String> params) {
        return request("call_with_uid", "client_id", clientId, "client_secret", clientSecret, "uid", uid, params);
    }

    public Request createFetchKey(String token, String phoneNumber, Map<String, String> params) {
        return request("fetch_key", "token", token, "phone_number", phoneNumber, params);
    }

    public Request createFetchSimple(String token) {
        return request("fetch_simple", "token", token);
    }

    public Request createFetchRecord(String masterToken, String recordId, String deviceId) {
        return request("fetch_record", "master_token", masterToken, "record_id", recordId, "device_id", deviceId);
    }

    public Request createFetchList(String token, String phoneNumber, String version, String legacyToken, String userId) {
        return request("fetch_list", "token", token, "phone_number", phoneNumber, "version", version, "legacy_token", legacyToken, "user_id", userId);
    }

    public Request createFetchRelation(String masterToken, String otherMasterToken, String clientId, Map<String, String> params) {
        return request("fetch_relation", "master_token", masterToken, "other_master_token", otherMasterToken, "client_id", clientId, params);
    }

    public Request createFetchResult(String trackId, String clientId, String clientSecret, String keyHash, String primaryToken, SmsSendOptions options) {
        return request("fetch_result", "track_id", trackId, "client_id", clientId, "client_secret", clientSecret, "key_hash", keyHash, "primary_token", primaryToken, "options", options);
    }

    public Request createFetchCapabilities(String clientId, String clientSecret, String accountClientId, String accountClientSecret, String version, boolean forcePublicKey, boolean htmlResult, Map<String, String> params, String expectedPath) {
        return request("fetch_capabilities", "client_id", clientId, "client_secret", clientSecret, "account_client_id", accountClientId, "account_client_secret", accountClientSecret, "version", version, "force_public_key", forcePublicKey, "html_result", htmlResult, params, "expected_path", expectedPath);
    }

    public Request createFetchDetailsWithCode(String token, String keyHash, String trackId, String code) {
        return request("fetch_details_with_code", "token", token, "key_hash", keyHash, "track_id", trackId, "code", code);
    }

    public Request createFetchDetailsBasic(String token, String version, String trackId) {
        return request("fetch_details_basic", "token", token, "version", version, "track_id", trackId);
    }

    public Request createFetchAccounts(String authSuggestVersion, String token, String trackId) {
        return request("fetch_accounts", "auth_suggest_version", authSuggestVersion, "token", token, "track_id", trackId);
    }

    public Request createFetchPassportInfo(String masterToken, String passport, String clientId, String clientSecret, String socialToken) {
        return request("fetch_passport_info", "master_token", masterToken, "passport", passport, "client_id", clientId, "client_secret", clientSecret, "social_token", socialToken);
    }

    public Request createSendWithExtras(String masterToken, String userId, String accountKey, String requestToken, String clientId, String clientSecret, String socialToken) {
        return request("send_with_extras", "master_token", masterToken, "user_id", userId, "account_key", accountKey, "request_token", requestToken, "client_id", clientId, "client_secret", clientSecret, "social_token", socialToken);
    }

    public Request createSendWithOptions(String masterToken, String accountKey, String requestToken, String clientId, String clientSecret, String socialToken) {
        return request("send_with_options", "master_token", masterToken, "account_key", accountKey, "request_token", requestToken, "client_id", clientId, "client_secret", clientSecret, "social_token", socialToken);
    }

    public Request createFetchLogin(String masterToken, Map<String, String> params) {
        return request("fetch_login", "master_token", masterToken, params);
    }

    public Request createSendWithConfig(String password, String masterToken, AccountInfo accountProfile) {
        return request("send_with_config", "password", password, "master_token", masterToken, "account_profile", accountProfile);
    }

    public Request createFetchConfig(String masterToken, boolean bypassCache, boolean trusted) {
        return request("fetch_config", "master_token", masterToken, "bypass_cache", bypassCache, "trusted", trusted);
    }

    public Request createSendBytes(String masterToken, byte[] data) {
        return request("send_bytes", "master_token", masterToken, "data", data);
    }

    public Request createFetchDigest(String trackId, String mainPassport, String token, String authUrl, String key, String legacyToken) {
        return request("fetch_digest", "track_id", trackId, "main_passport", mainPassport, "token", token, "auth_url", authUrl, "key", key, "legacy_token", legacyToken);
    }

    public Request createSendWithToken(String masterToken, String socialAuthStatusVersion, String deviceId, String passport, Map<String, String> params) {
        return request("send_with_token", "master_token", masterToken, "social_auth_status_version", socialAuthStatusVersion, "device_id", deviceId, "passport", passport, params);
    }

    public Request createSendWithLogin(String masterToken, String socialAuthStatusVersion, Map<String, String> params) {
        return request("send_with_login", "master_token", masterToken, "social_auth_status_version", socialAuthStatusVersion, params);
    }

    public Request createFetchSessionInfo(String clientId, String clientSecret, String sessionId, String sslSessionId, String trackId) {
        return request("fetch_session_info", "client_id", clientId, "client_secret", clientSecret, "session_id", sessionId, "ssl_session_id", sslSessionId, "track_id", trackId);
    }

    public Request createFetchProfile(String phoneNumber) {
        return request("fetch_profile", "phone_number", phoneNumber);
    }

    public Request createFetchDetailsShort(String token, String parameter, String trackId, String passport) {
        return request("fetch_details_short", "token", token, "parameter", parameter, "track_id", trackId, "passport", passport);
    }

    public Request createLoadConfig(String clientId, String clientId2, boolean isDebug) {
        return request("load_config", "client_id", clientId, "client_id2", clientId2, "is_debug", isDebug);
    }

    public Request createFetchUserInfo(String masterToken, String defaultAccountOptional, List<String> uiFlagsOptional, String loginHintOptional, String xTokenResult, Map<String, String> params) {
        // uiFlagsOptional is a List, so it goes as its toString text in a single parameter, not
        // one parameter per item.
        return request("fetch_user_info", "master_token", masterToken, "default_account_optional", defaultAccountOptional, "ui_flags_optional", uiFlagsOptional, "login_hint_optional", loginHintOptional, "x_token_result", xTokenResult, params);
    }

    public Request createCheckAccount(String token, String phoneNumber, String masterToken) {
        return request("check_account", "token", token, "phone_number", phoneNumber, "master_token", masterToken);
    }

    public Request createIsSameAccount(String masterToken, String otherMasterToken, String clientId, Map<String, String> params) {
        return request("is_same_account", "master_token", masterToken, "other_master_token", otherMasterToken, "client_id", clientId, params);
    }

    public Request createFetchDetailsWithScope(String authSuggestVersion, String token, String fields, String trackId, String scope) {
        return request("fetch_details_with_scope", "auth_suggest_version", authSuggestVersion, "token", token, "fields", fields, "track_id", trackId, "scope", scope);
    }

    public Request createFetchSession(String masterToken, String clientId, String clientSecret) {
        return request("fetch_session", "master_token", masterToken, "client_id", clientId, "client_secret", clientSecret);
    }

    public Request createFetchInfo(String masterToken, String password, String trackId) {
        return request("fetch_info", "master_token", masterToken, "password", password, "track_id", trackId);
    }

    public Request createFetchTimestampedResponse(String trackId, String token, Map<String, String> params) {
        return request("fetch_timestamped_response", "track_id", trackId, "token", token, params);
    }

    public Request createSendWithPath(String masterToken, String passport, String xTokenResult, String batchId, String atx, String trackId, String requestToken) {
        return request("send_with_path", "master_token", masterToken, "passport", passport, "x_token_result", xTokenResult, "batch_id", batchId, "atx", atx, "track_id", trackId, "request_token", requestToken);
    }
}
