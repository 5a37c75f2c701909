package com.yandex.passport.network.client;

import com.yandex.passport.core.Account;
import com.yandex.passport.core.AccountParams;
import com.yandex.passport.core.ClientConfig;
import com.yandex.passport.core.ClientToken;
import com.yandex.passport.core.Environment2;
import com.yandex.passport.core.Relation;
import com.yandex.passport.core.RequestParams;
import com.yandex.passport.core.SessionInfo;
import com.yandex.passport.core.SessionResult;
import com.yandex.passport.core.TokenProvider;
import com.yandex.passport.core.Uid;
import com.yandex.passport.core.UserInfo;
import com.yandex.passport.core.analytics.AnalyticsTracker;
import com.yandex.passport.core.analytics.CodeRequest;
import com.yandex.passport.core.analytics.TaskExecutor;
import com.yandex.passport.analytics.TokenCallback;
import com.yandex.passport.core.entities.AccountProfile;
import com.yandex.passport.core.entities.DeviceCode;
import com.yandex.passport.core.entities.PhoneNumberInfo;
import com.yandex.passport.core.entities.SmsSendOptions;
import com.yandex.passport.a.network.ApiResponseParser;
import com.yandex.passport.core.network.exception.ApiException;
import com.yandex.passport.core.network.exception.NetworkException;
import com.yandex.passport.core.network.exception.ResponseException;
import com.yandex.passport.core.network.exception.ServerException;
import com.yandex.passport.core.network.request.RequestFactory;
import com.yandex.passport.core.network.response.AccountSuggestion;
import com.yandex.passport.core.network.response.AuthRequestInfo;
import com.yandex.passport.core.network.response.Capabilities;
import com.yandex.passport.core.network.response.ChallengeResult;
import com.yandex.passport.core.network.response.CodeResult;
import com.yandex.passport.core.network.response.MagicLinkStatus;
import com.yandex.passport.core.network.response.PollStatus;
import com.yandex.passport.core.network.response.Profile;
import com.yandex.passport.core.network.response.SendCodeResult;
import com.yandex.passport.core.network.response.TimestampedResponse;
import com.yandex.passport.core.network.response.TokenResponse;
import com.yandex.passport.core.util.Checks;
import com.yandex.passport.core.util.StringUtils;

import g.a0;
import g.c0;
import g.x;

import java.util.List;

import org.json.JSONException;

/**
 * Each method builds one request with requestFactory, runs it through execute and hands the
 * response to ApiResponseParser, either statically or through parser. The app's own client id and
 * secret always come from config. The clientId and clientSecret parameters some methods take are a
 * separate pair.
 */
public class ApiClient {
    public final x client;
    public final RequestFactory requestFactory;
    public final ClientConfig config;
    public final ApiResponseParser parser;
    public final TaskExecutor executor;
    public final TokenCallback paramsProvider;
    public final TokenProvider tokenProvider;

    public ApiClient(x client, RequestFactory requestFactory, ClientConfig config, ApiResponseParser parser, TaskExecutor executor, TokenCallback paramsProvider, TokenProvider tokenProvider) {
        this.client = client;
        this.requestFactory = requestFactory;
        this.config = config;
        this.parser = parser;
        this.executor = executor;
        this.paramsProvider = paramsProvider;
        this.tokenProvider = tokenProvider;
    }

    public Account callWithRequest(RequestParams params) {
        c0 response = execute(requestFactory.createCallWithRequest(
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

    public Account callWithSession(SessionInfo session) {
        String sessionId = session.getSessionId();
        // The session id must be present and is checked before any request is built.
        Checks.checkNotNull(sessionId);
        c0 response = execute(requestFactory.createCallWithSession(
                this.config.getClientId(),
                this.config.getClientSecret(),
                sessionId,
                session.getTrackId(),
                this.paramsProvider.getDefaultParams()));
        return this.parser.parseGrantToken(response);
    }

    public Account callWithCredentials(String appId, String yandexToken) {
        c0 response = execute(requestFactory.createCallWithCredentials(
                this.config.getClientId(),
                this.config.getClientSecret(),
                appId,
                yandexToken,
                this.paramsProvider.getDefaultParams()));
        return this.parser.parseGrantToken(response);
    }

    public Account callWithToken(String token) throws ApiException, JSONException {
        c0 response = execute(requestFactory.createCallWithToken(
                this.config.getClientId(),
                this.config.getClientSecret(),
                token,
                this.paramsProvider.getDefaultParams()));
        return ApiResponseParser.parseXToken(response);
    }

    public Account callWithLogin(String login, String password) {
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
        c0 response = execute(requestFactory.createFetchText(trackId, token));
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
    private void sendWithHeader(Account account, String phoneNumber, String actionName) {
        ApiResponseParser.checkNoErrors(
                execute(
                        requestFactory.createSendWithHeader(
                                account.getUid(),
                                phoneNumber,
                                this.config.getClientId(),
                                actionName
                        )
                )
        );
    }

    public TokenResponse fetchDetails(String token, String phoneNumber) throws ApiException, JSONException {
        // phoneNumber is not sent; it only goes to the parser together with the response.
        return this.parser.parseXTokenResult(execute(requestFactory.createFetchDetails(token)), phoneNumber);
    }

    /**
     * Only reached through sendAsyncWithHeader, which passes its requestToken as domenicaToken.
     */
    private void sendWithUrl(Account account, String phoneNumber, String domenicaToken) {
        ApiResponseParser.checkNoErrors(execute(requestFactory.createSendWithUrl(account.getUid(), phoneNumber, this.config.getClientId(), domenicaToken)));
    }

    /**
     * accountParams supplies the client pair that is sent and the client id the returned token is
     * bound to. clientId and clientSecret only feed paramsProvider.getParams.
     */
    public ClientToken getSignedAccount(Account account, AccountParams accountParams, String clientId, String clientSecret) {
        c0 response = execute(requestFactory.createGetSignedAccount(
                account.getUid(),
                accountParams.getClientId(),
                accountParams.getClientSecret(),
                paramsProvider.getParams(clientId, clientSecret)
        ));
        // The token is tied to accountParams' client id, not to config's.
        return ClientToken.Companion.create(parser.parseAccessToken(response), accountParams.getClientId());
    }

    public void sendSimple(Account account, String phoneNumber, String clientId) {
        c0 response = execute(requestFactory.createSendSimple(account.getUid(), phoneNumber, clientId));

        ApiResponseParser.validateResponse(response);
    }

    public boolean checkFlag(Account account, String flagName) throws ApiException, JSONException {
        return parser.isStatusOk(execute(requestFactory.createCheckFlag(
                account.getUid(),
                flagName,
                paramsProvider.getDefaultParams()
        )));
    }

    public boolean checkStatus(Account account, String flagName) throws ApiException, JSONException {
        return parser.isStatusOkStrict(execute(requestFactory.createCheckStatus(
                account.getUid(),
                flagName,
                paramsProvider.getDefaultParams()
        )));
    }

    public Account callWithTokens(String oauthToken, String returnSocialToken, String yasoaToken, String prevToken) throws ApiException, JSONException {
        c0 response = execute(requestFactory.createCallWithTokens(
                config.getClientId(),
                config.getClientSecret(),
                oauthToken,
                returnSocialToken,
                yasoaToken,
                prevToken,
                paramsProvider.getDefaultParams()));
        return ApiResponseParser.parseXToken(response);
    }

    public ChallengeResult fetchEntity(Account account, String trackId) {
        c0 response = execute(requestFactory.createFetchEntity(account.getUid(), trackId));

        return ApiResponseParser.parseTrackInfo(response);
    }

    /**
     * Only reached through sendAndCache, where flags is that method's xTokenResult.
     */
    private Void fetchVoid(Account account, String flags) {
        c0 response = execute(requestFactory.createFetchVoid(account.getUid(), flags));

        return parser.checkStatusVoid(response);
    }

    public TokenResponse fetchDetailsByToken(String phoneNumber, String xTokenResult) throws ServerException, ApiException, ResponseException, JSONException {
        // The request carries only phoneNumber. xTokenResult is used by the parser alone.
        return this.parser.parseCaptchaOrOtpResult(execute(requestFactory.createFetchDetailsByToken(phoneNumber)), phoneNumber, xTokenResult);
    }

    public void sendAsync(final Account account, final String phoneNumber, final String deviceId) {
        // The caller gets no result back. Whatever sendWithHeader returns or raises stays inside
        // the executor.
        this.executor.post(() -> sendWithHeader(account, phoneNumber, deviceId));
    }

    public Account callWithCode(String trackId) {
        c0 response = execute(requestFactory.createCallWithCode(
                config.getClientId(),
                config.getClientSecret(),
                trackId,
                paramsProvider.getDefaultParams()
        ));
        return parser.parseToken(response);
    }

    public UserInfo fetchTokenInfo(Account account, String xTokenReturnValue) {
        c0 response = execute(requestFactory.createFetchTokenInfo(account.getUid(), xTokenReturnValue));

        return parser.parseUserInfoResponse(response);
    }

    public Account callWithUid(String uid) {
        c0 response = execute(requestFactory.createCallWithUid(config.getClientId(), config.getClientSecret(), uid, paramsProvider.getDefaultParams()));
        return parser.parseGrantToken(response);
    }

    public void sendAsyncWithHeader(Account account, String phoneNumber, String requestToken) {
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
     * Calls fetchTokenInfo with a null second argument. A null UserInfo becomes a RuntimeException
     * with no message, so callers never receive null.
     */
    public UserInfo fetchTokenInfoOrThrow(Account account) {
        UserInfo userInfo = fetchTokenInfo(account, null);
        if (userInfo == null) throw new RuntimeException();
        return userInfo;
    }

    public String fetchSimple(String token) throws JSONException {
        return ApiResponseParser.parseCountry(execute(requestFactory.createFetchSimple(token)));
    }

    public MagicLinkStatus fetchRecord(Account xTokenResult, String recordId, String deviceId) {
        return this.parser.parseTokenResult(execute(requestFactory.createFetchRecord(xTokenResult.getUid(), recordId, deviceId)));
    }

    public List<String> fetchList(String token, String phoneNumber, String version, String legacyToken, String userId) throws JSONException {
        // Only legacyToken and userId go through StringUtils.encode; token, phoneNumber and
        // version are passed as given.
        c0 response = execute(requestFactory.createFetchList(
                token,
                phoneNumber,
                version,
                StringUtils.encode(legacyToken),
                StringUtils.encode(userId)
        ));
        return ApiResponseParser.parseLogins(response);
    }

    public Relation fetchRelation(Account account, Account targetAccount) {
        return parser.parseOfferDelays(execute(requestFactory.createFetchRelation(
                account.getUid(),
                targetAccount.getUid(),
                config.getClientId(),
                paramsProvider.getDefaultParams()
        )));
    }

    public SendCodeResult fetchResult(String trackId, String clientId, String clientSecret, String keyHash, SmsSendOptions options) {
        // The caller's client pair goes into the request directly, not through paramsProvider. The
        // primary token from tokenProvider is added as well.
        c0 response = execute(requestFactory.createFetchResult(
                trackId,
                clientId,
                clientSecret,
                keyHash,
                tokenProvider.getPrimaryToken(),
                options
        ));
        return ApiResponseParser.parseSmsSendResult(response);
    }

    public Capabilities fetchCapabilities(String version, boolean forcePublicKey, boolean htmlResult, AccountParams accountParams, String clientId, String clientSecret, String expectedPath) throws JSONException {
        // Two client pairs are sent: config's always, and accountParams' when it is non-null,
        // otherwise two nulls. clientId and clientSecret only reach paramsProvider.getParams.
        c0 response = execute(requestFactory.createFetchCapabilities(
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

    public TokenResponse fetchDetailsWithCode(String token, String keyHash, String trackId, String passport, CodeRequest codeRequest) throws ServerException, ApiException, ResponseException, JSONException {
        // Only the code from codeRequest is sent. passport never reaches the request and is used
        // by the parser alone.
        c0 response = execute(requestFactory.createFetchDetailsWithCode(
                token,
                keyHash,
                trackId,
                codeRequest.getCode()
        ));
        return parser.parseCaptchaOrOtpResult(response, token, passport);
    }

    public TokenResponse fetchDetailsBasic(String token, String version, String trackId, String passport) throws ServerException, ApiException, ResponseException, JSONException {
        // passport is not part of the request; only the parser sees it.
        c0 response = execute(requestFactory.createFetchDetailsBasic(token, version, trackId));
        return parser.parseCaptchaOrOtpResult(response, token, passport);
    }

    public List<AccountSuggestion> fetchAccounts(String authSuggestVersion, String trackId, String token) throws ApiException, JSONException {
        // The factory takes token before trackId, the reverse of this method's parameter order.
        c0 response = execute(requestFactory.createFetchAccounts(authSuggestVersion, token, trackId));

        return parser.parseAccounts(response);
    }

    public SendCodeResult.Info fetchPassportInfo(Account account, String passport, String clientId, String clientSecret, String socialToken) {
        c0 response = execute(requestFactory.createFetchPassportInfo(account.getUid(), passport, clientId, clientSecret, socialToken));
        return ApiResponseParser.parseSendCodeResult(response);
    }

    public void sendWithExtras(Account account, String userId, String accountKey, String requestToken, String clientId, String clientSecret, String socialToken) {
        c0 response = execute(requestFactory.createSendWithExtras(account.getUid(), userId, accountKey, requestToken, clientId, clientSecret, socialToken));
        ApiResponseParser.checkStatusOk(response);
    }

    public void sendWithOptions(Account account, String accountKey, String requestToken, String clientId, String clientSecret, String socialToken) {
        c0 response = execute(requestFactory.createSendWithOptions(account.getUid(), accountKey, requestToken, clientId, clientSecret, socialToken));
        ApiResponseParser.checkStatusOk(response);
    }

    public String fetchLogin(Account account) throws JSONException {
        return ApiResponseParser.parseTrackId(execute(requestFactory.createFetchLogin(account.getUid(), paramsProvider.getDefaultParams())));
    }

    public void sendWithConfig(String password, Account account, AccountProfile accountProfile) {
        c0 response = execute(requestFactory.createSendWithConfig(password, account.getUid(), accountProfile));
        ApiResponseParser.verifyStatusOk(response);
    }

    public AccountProfile fetchConfig(Account account, boolean bypassCache, boolean trusted) {
        return ApiResponseParser.parseAccountProfile(execute(requestFactory.createFetchConfig(account.getUid(), bypassCache, trusted)));
    }

    public void sendBytes(Account account, byte[] data) {
        c0 response = execute(requestFactory.createSendBytes(account.getUid(), data));
        ApiResponseParser.verifyStatusOk(response);
    }

    public DeviceCode fetchCachedState(String clientId, boolean isDebug) throws Exception {
        // Returns whatever executor.submit yields, so when loadConfig runs and how its failures
        // surface depends on the executor.
        return this.executor.submit(() -> loadConfig(clientId, isDebug));
    }

    public void sendAndCache(Uid uid, Account account, String xTokenResult) throws Exception {
        // xTokenResult is used twice: as the flags for fetchVoid and as an argument to
        // submitWithUid, next to uid.
        this.executor.submitWithUid(() -> fetchVoid(account, xTokenResult), uid, xTokenResult);
    }

    public String fetchDigest(String trackId, String mainPassport, String token, String authUrl, String key, String legacyToken) {
        return parser.parseTaskId(execute(requestFactory.createFetchDigest(trackId, mainPassport, token, authUrl, key, legacyToken)));
    }

    public void sendWithToken(Account account, String socialAuthStatusVersion, String passport) throws ApiException, JSONException {
        parser.checkAuthPassed(execute(requestFactory.createSendWithToken(
                account.getUid(),
                socialAuthStatusVersion,
                tokenProvider.getDeviceId(),
                passport,
                paramsProvider.getDefaultParams()
        )));
    }

    public void sendWithLogin(Account account, String socialAuthStatusVersion) throws ApiException, JSONException {
        parser.checkStatusWithErrors(execute(requestFactory.createSendWithLogin(account.getUid(), socialAuthStatusVersion, paramsProvider.getDefaultParams())));
    }

    /**
     * Every request in this class goes through here. Nothing at this level retries the call or
     * maps errors.
     */
    private c0 execute(a0 request) {
        return client.a(request).a();
    }

    public SessionResult fetchSessionInfo(SessionInfo session) throws JSONException {
        String sessionId = session.getSessionId();
        Checks.checkNotNull(sessionId);
        // The SSL session id may be null and is passed on unchecked. The track id, like the
        // session id, must be present.
        String sslSessionId = session.getSslSessionId();
        String trackId = session.getTrackId();
        Checks.checkNotNull(trackId);
        c0 response = execute(requestFactory.createFetchSessionInfo(
                config.getClientId(),
                config.getClientSecret(),
                sessionId,
                sslSessionId,
                trackId
        ));
        // No analytics event is passed here. fetchSession passes TOKEN to the same parser method.
        return parser.parseSessionResult(response, session.getEnvironment(), null);
    }

    public Profile fetchProfile(String phoneNumber) {
        c0 response = execute(requestFactory.createFetchProfile(phoneNumber));
        return parser.parseMagicLinkStatus(response);
    }

    public TokenResponse fetchDetailsShort(String token, String attempt, String trackId, String passport, String parameter) throws ApiException, JSONException {
        // The factory takes parameter second and passport last. attempt is not sent and only goes
        // to the parser.
        c0 response = execute(requestFactory.createFetchDetailsShort(token, parameter, trackId, passport));
        return parser.parseTokenResponseAlt(response, attempt);
    }

    private DeviceCode loadConfig(String clientId, boolean isDebug) {
        // The caller's clientId is sent next to config's own client id, and isDebug is forwarded
        // unchanged.
        c0 response = execute(requestFactory.createLoadConfig(
                this.config.getClientId(),
                clientId,
                isDebug
        ));
        return ApiResponseParser.parseDeviceCode(response);
    }

    public AuthRequestInfo fetchUserInfo(Account account, String defaultAccountOptional, List<String> uiFlagsOptional, String loginHintOptional, String xTokenResult) throws JSONException {
        return parser.parseAuthRequestInfo(execute(requestFactory.createFetchUserInfo(
                account.getUid(),
                defaultAccountOptional,
                uiFlagsOptional,
                loginHintOptional,
                xTokenResult,
                paramsProvider.getDefaultParams()
        )));
    }

    public Boolean checkAccount(String token, String phoneNumber, Account account) throws ApiException, NetworkException, JSONException {
        return parser.isAuthorizationOk(execute(requestFactory.createCheckAccount(token, phoneNumber, account.getUid())));
    }

    public boolean isSameAccount(Account xToken, Account oauthToken) {
        return parser.checkSuccess(execute(requestFactory.createIsSameAccount(
                xToken.getUid(),
                oauthToken.getUid(),
                config.getClientId(),
                paramsProvider.getDefaultParams()

        )));
    }

    public TokenResponse fetchDetailsWithScope(String authSuggestVersion, String token, String fields, String trackId, String scope, String passport) throws ServerException, ApiException, ResponseException, JSONException {
        // authSuggestVersion is sent in the request and also handed to the parser. passport is
        // used by the parser alone.
        a0 request = requestFactory.createFetchDetailsWithScope(authSuggestVersion, token, fields, trackId, scope);
        c0 response = execute(request);
        return parser.parseCaptchaOrOtpResult(response, authSuggestVersion, passport);
    }

    public SessionResult fetchSession(Environment2 environment, Account account, AccountParams clientPair) throws JSONException {
        // environment plays no part in the request; it is only given to the parser along with the
        // TOKEN event.
        a0 request = requestFactory.createFetchSession(account.getUid(), clientPair.getClientId(), clientPair.getClientSecret());
        c0 response = execute(request);
        return parser.parseSessionResult(response, environment, AnalyticsTracker.Event.TOKEN);
    }

    public CodeResult fetchInfo(String password, Account account, String trackId) throws JSONException {
        a0 request = requestFactory.createFetchInfo(account.getUid(), password, trackId);
        c0 response = execute(request);
        return parser.parseCodeResult(response, AnalyticsTracker.Event.CODE);
    }

    public TimestampedResponse fetchTimestampedResponse(String trackId, String token) {
        a0 request = requestFactory.createFetchTimestampedResponse(trackId, token, paramsProvider.getDefaultParams());
        c0 response = execute(request);
        return parser.parseTimestampedResponse(response);
    }

    public void sendWithPath(Account account, String passport, String xTokenResult, String batchId, String atx, String trackId, String requestToken) {
        a0 request = requestFactory.createSendWithPath(account.getUid(), passport, xTokenResult, batchId, atx, trackId, requestToken);
        c0 response = execute(request);
        ApiResponseParser.checkStatusOk(response);
    }
}
