package com.yandex.passport.network.client;

import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.a.network.ApiResponseParser;
import com.yandex.passport.core.Environment;
import com.yandex.passport.core.RequestParams;
import com.yandex.passport.core.TokenProvider;
import com.yandex.passport.core.TokenRequest;
import com.yandex.passport.core.analytics.CodeRequest;
import com.yandex.passport.core.analytics.TaskExecutor;
import com.yandex.passport.core.entities.SmsSendOptions;
import com.yandex.passport.core.network.request.RequestFactory;
import com.yandex.passport.core.util.Checks;
import com.yandex.passport.core.util.StringUtils;
import com.yandex.passport.internal.AccountBinding;
import com.yandex.passport.internal.ApiResult;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Track;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.XToken;
import com.yandex.passport.internal.analytics.AnalyticsParams;
import com.yandex.passport.internal.entities.AccountInfo;
import com.yandex.passport.internal.entities.DeviceCode;
import com.yandex.passport.internal.entities.PhoneNumberInfo;
import com.yandex.passport.internal.network.exception.ApiException;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.network.exception.NetworkException;
import com.yandex.passport.internal.network.exception.TotpException;
import com.yandex.passport.internal.network.response.AccountStatus;
import com.yandex.passport.internal.network.response.AccountSuggestion;
import com.yandex.passport.internal.network.response.AuthRequestInfo;
import com.yandex.passport.internal.network.response.AuthResult;
import com.yandex.passport.internal.network.response.MagicLinkStatus;
import com.yandex.passport.internal.network.response.PollStatus;
import com.yandex.passport.internal.network.response.SmsSendResult;
import com.yandex.passport.internal.network.response.TimestampedResponse;
import com.yandex.passport.internal.network.response.TokenResult;
import com.yandex.passport.internal.network.response.TrackInfo;
import com.yandex.passport.internal.network.response.TrackWithHost;

import java.io.IOException;
import java.util.List;

import lombok.SneakyThrows;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Each method builds one request with requestFactory, runs it through execute and hands the
 * response to ApiResponseParser, either statically or through parser. The app's own client id and
 * secret always come from config. The clientId and clientSecret parameters some methods take are a
 * separate pair.
 */
public class ApiClient {
    public final OkHttpClient client;
    public final RequestFactory requestFactory;
    public final TokenRequest config;
    public final ApiResponseParser parser;
    public final TaskExecutor executor;
    public final TokenCallback paramsProvider;
    public final TokenProvider tokenProvider;

    public ApiClient(OkHttpClient client, RequestFactory requestFactory, TokenRequest config, ApiResponseParser parser, TaskExecutor executor, TokenCallback paramsProvider, TokenProvider tokenProvider) {
        this.client = client;
        this.requestFactory = requestFactory;
        this.config = config;
        this.parser = parser;
        this.executor = executor;
        this.paramsProvider = paramsProvider;
        this.tokenProvider = tokenProvider;
    }

    public XToken callWithRequest(RequestParams params) {
        Response response = execute(requestFactory.createCallWithRequest(
                this.config.getClientId(),
                this.config.getClientSecret(),
                this.paramsProvider.getDefaultParams(),
                params.login,
                params.password,
                params.firstName,
                params.lastName,
                params.phone,
                params.code,
                params.captcha,
                params.trackId,
                params.language,
                params.country,
                params.flags
        ));
        return ApiResponseParser.parseTokenFromResponse(response);
    }

    public XToken callWithSession(Cookie session) {
        String sessionId = session.getSessionId();
        // The session id must be present and is checked before any request is built.
        Checks.checkNotNull(sessionId);
        Response response = execute(requestFactory.createCallWithSession(
                this.config.getClientId(),
                this.config.getClientSecret(),
                sessionId,
                session.getTrackId(),
                this.paramsProvider.getDefaultParams()));
        return this.parser.parseAccessTokenResponse(response);
    }

    public XToken callWithCredentials(String appId, String yandexToken) {
        Response response = execute(requestFactory.createCallWithCredentials(
                this.config.getClientId(),
                this.config.getClientSecret(),
                appId,
                yandexToken,
                this.paramsProvider.getDefaultParams()));
        return this.parser.parseAccessTokenResponse(response);
    }

    public XToken callWithToken(String token) throws ApiException, JSONException {
        Response response = execute(requestFactory.createCallWithToken(
                this.config.getClientId(),
                this.config.getClientSecret(),
                token,
                this.paramsProvider.getDefaultParams()));
        return ApiResponseParser.parseXToken(response);
    }

    public XToken callWithLogin(String login, String password) {
        return ApiResponseParser.parseTokenFromResponse(execute(requestFactory.createCallWithLogin(
                this.config.getClientId(),
                this.config.getClientSecret(),
                login,
                password,
                this.paramsProvider.getDefaultParams()
        )));
    }

    public String fetchValue(String token) throws ApiException, JSONException {
        // The device id from tokenProvider is added to the request next to the caller's token.
        return this.parser.getLanguage(execute(requestFactory.createFetchValue(token, this.tokenProvider.getDeviceId())));
    }

    public PollStatus fetchQuery(String trackId, String authSuggestVersion) {
        return this.parser.parsePollStatus(execute(requestFactory.createFetchQuery(trackId, authSuggestVersion)));
    }

    public String fetchText(String trackId, String token) {
        Response response = execute(requestFactory.createFetchText(trackId, token));
        return ApiResponseParser.parseValidationErrors(response);
    }

    public PhoneNumberInfo fetchAccount(String token, String passport) throws ApiException, JSONException {
        return this.parser.parsePhoneNumberInfo(execute(requestFactory.createFetchAccount(token, passport)));
    }

    public void sendVoid(String token, String passport) {
        ApiResponseParser.checkForErrors(execute(requestFactory.createSendVoid(token, passport)));
    }

    /**
     * Only reached through sendAsync, which passes its deviceId argument through as actionName.
     */
    private void sendWithHeader(XToken account, String phoneNumber, String actionName) {
        ApiResponseParser.checkAllErrors(
                execute(
                        requestFactory.createSendWithHeader(
                                account.getValue(),
                                phoneNumber,
                                this.config.getClientId(),
                                actionName
                        )
                )
        );
    }

    public AuthResult fetchDetails(String token, String phoneNumber) throws ApiException, JSONException {
        // phoneNumber is not sent; it only goes to the parser together with the response.
        return this.parser.parseXTokenResult(execute(requestFactory.createFetchDetails(token)), phoneNumber);
    }

    /**
     * Only reached through sendAsyncWithHeader, which passes its requestToken as domenicaToken.
     */
    private void sendWithUrl(XToken account, String phoneNumber, String domenicaToken) {
        ApiResponseParser.checkAllErrors(execute(requestFactory.createSendWithUrl(account.getValue(), phoneNumber, this.config.getClientId(), domenicaToken)));
    }

    /**
     * accountParams supplies the client pair that is sent and the client id the returned token is
     * bound to. clientId and clientSecret only feed paramsProvider.getParams.
     */
    public ClientToken requestClientToken(XToken account, TokenRequest accountParams, String clientId, String clientSecret) throws NetworkException {
        Response response = execute(requestFactory.createGetSignedAccount(
                account.getValue(),
                accountParams.getClientId(),
                accountParams.getClientSecret(),
                paramsProvider.getParams(clientId, clientSecret)
        ));
        // The token is tied to accountParams' client id, not to config's.
        return ClientToken.Companion.create(parser.parseAccessToken(response), accountParams.getClientId());
    }

    public void sendSimple(XToken account, String phoneNumber, String clientId) {
        Response response = execute(requestFactory.createSendSimple(account.getValue(), phoneNumber, clientId));

        ApiResponseParser.checkBlockedErrors(response);
    }

    public boolean checkFlag(XToken account, String flagName) throws IOException, ApiException, NetworkException, JSONException {
        return parser.isStatusOk(execute(requestFactory.createCheckFlag(
                account.getValue(),
                flagName,
                paramsProvider.getDefaultParams()
        )));
    }

    public boolean checkStatus(XToken account, String flagName) throws IOException, ApiException, NetworkException, JSONException {
        return parser.isStatusOkStrict(execute(requestFactory.createCheckStatus(
                account.getValue(),
                flagName,
                paramsProvider.getDefaultParams()
        )));
    }

    public XToken callWithTokens(String oauthToken, String returnSocialToken, String yasoaToken, String prevToken) throws ApiException, JSONException {
        Response response = execute(requestFactory.createCallWithTokens(
                config.getClientId(),
                config.getClientSecret(),
                oauthToken,
                returnSocialToken,
                yasoaToken,
                prevToken,
                paramsProvider.getDefaultParams()));
        return ApiResponseParser.parseXToken(response);
    }

    public TrackInfo fetchEntity(XToken account, String trackId) {
        Response response = execute(requestFactory.createFetchEntity(account.getValue(), trackId));

        return ApiResponseParser.parseTrackInfo(response);
    }

    /**
     * Only reached through sendAndCache, where flags is that method's xTokenResult.
     */
    private Void fetchVoid(XToken account, String flags) {
        Response response = execute(requestFactory.createFetchVoid(account.getValue(), flags));

        return parser.checkStatusOkOrBlocked(response);
    }

    public AuthResult fetchDetailsByToken(String phoneNumber, String xTokenResult) throws CaptchaException, ApiException, TotpException, JSONException {
        // The request carries only phoneNumber. xTokenResult is used by the parser alone.
        return this.parser.parseCaptchaOrOtpResult(execute(requestFactory.createFetchDetailsByToken(phoneNumber)), phoneNumber, xTokenResult);
    }

    public void sendAsync(final XToken account, final String phoneNumber, final String deviceId) {
        // The caller gets no result back. Whatever sendWithHeader returns or raises stays inside
        // the executor.
        this.executor.post(() -> sendWithHeader(account, phoneNumber, deviceId));
    }

    public XToken callWithCode(String trackId) {
        Response response = execute(requestFactory.createCallWithCode(
                config.getClientId(),
                config.getClientSecret(),
                trackId,
                paramsProvider.getDefaultParams()
        ));
        return parser.parseToken(response);
    }

    public ApiResult fetchTokenInfo(XToken account, String xTokenReturnValue) {
        Response response = execute(requestFactory.createFetchTokenInfo(account.getValue(), xTokenReturnValue));

        return parser.parseApiResult(response);
    }

    public XToken callWithUid(String uid) {
        Response response = execute(requestFactory.createCallWithUid(config.getClientId(), config.getClientSecret(), uid, paramsProvider.getDefaultParams()));
        return parser.parseAccessTokenResponse(response);
    }

    public void sendAsyncWithHeader(XToken account, String phoneNumber, String requestToken) {
        // Goes through executor.execute, where sendAsync uses post. Either way no result reaches
        // the caller.
        this.executor.execute(() -> {
            sendWithUrl(account, phoneNumber, requestToken);
        });
    }

    public String fetchKey(String token, String phoneNumber) throws JSONException {
        return ApiResponseParser.parseUserId(execute(requestFactory.createFetchKey(token, phoneNumber, paramsProvider.getDefaultParams())));
    }

    /**
     * Calls fetchTokenInfo with a null second argument. A null ApiResult becomes a RuntimeException
     * with no message, so callers never receive null.
     */
    public ApiResult fetchTokenInfoOrThrow(XToken account) {
        ApiResult userInfo = fetchTokenInfo(account, null);
        if (userInfo == null) throw new RuntimeException();
        return userInfo;
    }

    public String fetchSimple(String token) throws JSONException {
        return ApiResponseParser.parseCountry(execute(requestFactory.createFetchSimple(token)));
    }

    public TokenResult fetchRecord(XToken xTokenResult, String recordId, String deviceId) {
        return this.parser.parseTokenResult(execute(requestFactory.createFetchRecord(xTokenResult.getValue(), recordId, deviceId)));
    }

    public List<String> fetchList(String token, String phoneNumber, String version, String legacyToken, String userId) throws JSONException {
        // Only legacyToken and userId go through StringUtils.encode; token, phoneNumber and
        // version are passed as given.
        Response response = execute(requestFactory.createFetchList(
                token,
                phoneNumber,
                version,
                StringUtils.encode(legacyToken),
                StringUtils.encode(userId)
        ));
        return ApiResponseParser.parseLogins(response);
    }

    public AccountBinding fetchRelation(XToken account, XToken targetAccount) {
        return parser.parseAccountBinding(execute(requestFactory.createFetchRelation(
                account.getValue(),
                targetAccount.getValue(),
                config.getClientId(),
                paramsProvider.getDefaultParams()
        )));
    }

    public SmsSendResult fetchResult(String trackId, String clientId, String clientSecret, String keyHash, SmsSendOptions options) {
        // The caller's client pair goes into the request directly, not through paramsProvider. The
        // primary token from tokenProvider is added as well.
        Response response = execute(requestFactory.createFetchResult(
                trackId,
                clientId,
                clientSecret,
                keyHash,
                tokenProvider.getPrimaryToken(),
                options
        ));
        return ApiResponseParser.parseSmsSendResult(response);
    }

    public AccountStatus fetchCapabilities(String version, boolean forcePublicKey, boolean htmlResult, TokenRequest accountParams, String clientId, String clientSecret, String expectedPath) throws JSONException {
        // Two client pairs are sent: config's always, and accountParams' when it is non-null,
        // otherwise two nulls. clientId and clientSecret only reach paramsProvider.getParams.
        Response response = execute(requestFactory.createFetchCapabilities(
                config.getClientId(),
                config.getClientSecret(),
                accountParams == null ? null : accountParams.getClientId(),
                accountParams != null ? accountParams.getClientSecret() : null,
                version,
                forcePublicKey,
                htmlResult,
                paramsProvider.getParams(clientId, clientSecret),
                expectedPath
        ));
        return parser.parseAccountStatus(response);
    }

    public AuthResult fetchDetailsWithCode(String token, String keyHash, String trackId, String passport, CodeRequest codeRequest) throws CaptchaException, ApiException, TotpException, JSONException {
        // Only the code from codeRequest is sent. passport never reaches the request and is used
        // by the parser alone.
        Response response = execute(requestFactory.createFetchDetailsWithCode(
                token,
                keyHash,
                trackId,
                codeRequest.getCode()
        ));
        return parser.parseCaptchaOrOtpResult(response, token, passport);
    }

    public AuthResult fetchDetailsBasic(String token, String version, String trackId, String passport) throws CaptchaException, ApiException, TotpException, JSONException {
        // passport is not part of the request; only the parser sees it.
        Response response = execute(requestFactory.createFetchDetailsBasic(token, version, trackId));
        return parser.parseCaptchaOrOtpResult(response, token, passport);
    }

    public List<AccountSuggestion> fetchAccounts(String authSuggestVersion, String trackId, String token) throws ApiException, JSONException {
        // The factory takes token before trackId, the reverse of this method's parameter order.
        Response response = execute(requestFactory.createFetchAccounts(authSuggestVersion, token, trackId));

        return parser.parseAccountSuggestions(response);
    }

    public SmsSendResult.Sent fetchPassportInfo(XToken account, String passport, String clientId, String clientSecret, String socialToken) {
        Response response = execute(requestFactory.createFetchPassportInfo(account.getValue(), passport, clientId, clientSecret, socialToken));
        return ApiResponseParser.parseSendCodeResult(response);
    }

    public void sendWithExtras(XToken account, String userId, String accountKey, String requestToken, String clientId, String clientSecret, String socialToken) {
        Response response = execute(requestFactory.createSendWithExtras(account.getValue(), userId, accountKey, requestToken, clientId, clientSecret, socialToken));
        ApiResponseParser.checkStatusOk(response);
    }

    public void sendWithOptions(XToken account, String accountKey, String requestToken, String clientId, String clientSecret, String socialToken) {
        Response response = execute(requestFactory.createSendWithOptions(account.getValue(), accountKey, requestToken, clientId, clientSecret, socialToken));
        ApiResponseParser.checkStatusOk(response);
    }

    public String fetchLogin(XToken account) throws JSONException {
        return ApiResponseParser.parseTrackId(execute(requestFactory.createFetchLogin(account.getValue(), paramsProvider.getDefaultParams())));
    }

    public void sendWithConfig(String password, XToken account, AccountInfo accountProfile) {
        Response response = execute(requestFactory.createSendWithConfig(password, account.getValue(), accountProfile));
        ApiResponseParser.verifyStatusOk(response);
    }

    public AccountInfo fetchConfig(XToken account, boolean bypassCache, boolean trusted) {
        return ApiResponseParser.parseAccountProfile(execute(requestFactory.createFetchConfig(account.getValue(), bypassCache, trusted)));
    }

    public void sendBytes(XToken account, byte[] data) {
        Response response = execute(requestFactory.createSendBytes(account.getValue(), data));
        ApiResponseParser.verifyStatusOk(response);
    }

    public DeviceCode fetchCachedState(String clientId, boolean isDebug) throws Exception {
        // Returns whatever executor.submit yields, so when loadConfig runs and how its failures
        // surface depends on the executor.
        return this.executor.submit(() -> loadConfig(clientId, isDebug));
    }

    public void sendAndCache(Uid uid, XToken account, String xTokenResult) throws Exception {
        // xTokenResult is used twice: as the flags for fetchVoid and as an argument to
        // submitWithUid, next to uid.
        this.executor.submitWithUid(() -> fetchVoid(account, xTokenResult), uid, xTokenResult);
    }

    public String fetchDigest(String trackId, String mainPassport, String token, String authUrl, String key, String legacyToken) {
        return parser.parseTaskId(execute(requestFactory.createFetchDigest(trackId, mainPassport, token, authUrl, key, legacyToken)));
    }

    public void sendWithToken(XToken account, String socialAuthStatusVersion, String passport) throws ApiException, JSONException {
        parser.checkAuthPassed(execute(requestFactory.createSendWithToken(
                account.getValue(),
                socialAuthStatusVersion,
                tokenProvider.getDeviceId(),
                passport,
                paramsProvider.getDefaultParams()
        )));
    }

    public void sendWithLogin(XToken account, String socialAuthStatusVersion) throws ApiException, JSONException {
        parser.checkStatusWithErrors(execute(requestFactory.createSendWithLogin(account.getValue(), socialAuthStatusVersion, paramsProvider.getDefaultParams())));
    }

    /**
     * Every request in this class goes through here. Nothing at this level retries the call or
     * maps errors.
     */
    @SneakyThrows
    private Response execute(Request request) {
        return client.newCall(request).execute();
    }

    public Track requestTrackByCookie(Cookie session) throws IOException, JSONException, ApiException, NetworkException {
        String sessionId = session.getSessionId();
        Checks.checkNotNull(sessionId);
        // The SSL session id may be null and is passed on unchecked. The track id, like the
        // session id, must be present.
        String sslSessionId = session.getSslSessionId();
        String trackId = session.getTrackId();
        Checks.checkNotNull(trackId);
        Response response = execute(requestFactory.createFetchSessionInfo(
                config.getClientId(),
                config.getClientSecret(),
                sessionId,
                sslSessionId,
                trackId
        ));
        // No analytics event is passed here. fetchSession passes TOKEN to the same parser method.
        return parser.parseCodeResult(response, session.getEnvironment(), null);
    }

    public MagicLinkStatus fetchProfile(String phoneNumber) {
        Response response = execute(requestFactory.createFetchProfile(phoneNumber));
        return parser.parseMagicLinkStatus(response);
    }

    public AuthResult fetchDetailsShort(String token, String attempt, String trackId, String passport, String parameter) throws ApiException, JSONException {
        // The factory takes parameter second and passport last. attempt is not sent and only goes
        // to the parser.
        Response response = execute(requestFactory.createFetchDetailsShort(token, parameter, trackId, passport));
        return parser.parseTokenResponseAlt(response, attempt);
    }

    private DeviceCode loadConfig(String clientId, boolean isDebug) {
        // The caller's clientId is sent next to config's own client id, and isDebug is forwarded
        // unchanged.
        Response response = execute(requestFactory.createLoadConfig(
                this.config.getClientId(),
                clientId,
                isDebug
        ));
        return ApiResponseParser.parseDeviceCode(response);
    }

    public AuthRequestInfo fetchUserInfo(XToken account, String defaultAccountOptional, List<String> uiFlagsOptional, String loginHintOptional, String xTokenResult) throws JSONException {
        return parser.parseAuthRequestInfo(execute(requestFactory.createFetchUserInfo(
                account.getValue(),
                defaultAccountOptional,
                uiFlagsOptional,
                loginHintOptional,
                xTokenResult,
                paramsProvider.getDefaultParams()
        )));
    }

    public Boolean checkAccount(String token, String phoneNumber, XToken account) throws ApiException, NetworkException, JSONException {
        return parser.isAuthorizationOk(execute(requestFactory.createCheckAccount(token, phoneNumber, account.getValue())));
    }

    public boolean isSameAccount(XToken xToken, XToken oauthToken) {
        return parser.checkSuccess(execute(requestFactory.createIsSameAccount(
                xToken.getValue(),
                oauthToken.getValue(),
                config.getClientId(),
                paramsProvider.getDefaultParams()

        )));
    }

    public AuthResult fetchDetailsWithScope(String authSuggestVersion, String token, String fields, String trackId, String scope, String passport) throws CaptchaException, ApiException, TotpException, JSONException {
        // authSuggestVersion is sent in the request and also handed to the parser. passport is
        // used by the parser alone.
        Request request = requestFactory.createFetchDetailsWithScope(authSuggestVersion, token, fields, trackId, scope);
        Response response = execute(request);
        return parser.parseCaptchaOrOtpResult(response, authSuggestVersion, passport);
    }

    public Track requestTrack(Environment environment, XToken account, TokenRequest clientPair) throws IOException, JSONException, ApiException, NetworkException {
        // environment plays no part in the request; it is only given to the parser along with the
        // TOKEN event.
        Request request = requestFactory.createFetchSession(account.getValue(), clientPair.getClientId(), clientPair.getClientSecret());
        Response response = execute(request);
        return parser.parseCodeResult(response, environment, AnalyticsParams.EventType.TOKEN);
    }

    public TrackWithHost fetchInfo(String password, XToken account, String trackId) throws JSONException {
        Request request = requestFactory.createFetchInfo(account.getValue(), password, trackId);
        Response response = execute(request);
        return parser.parseTrackWithHost(response, AnalyticsParams.EventType.CODE);
    }

    public TimestampedResponse fetchTimestampedResponse(String trackId, String token) {
        Request request = requestFactory.createFetchTimestampedResponse(trackId, token, paramsProvider.getDefaultParams());
        Response response = execute(request);
        return parser.parseTimestampedResponse(response);
    }

    public void sendWithPath(XToken account, String passport, String xTokenResult, String batchId, String atx, String trackId, String requestToken) {
        Request request = requestFactory.createSendWithPath(account.getValue(), passport, xTokenResult, batchId, atx, trackId, requestToken);
        Response response = execute(request);
        ApiResponseParser.checkStatusOk(response);
    }
}
