package com.yandex.passport.analytics;

import android.os.Bundle;
import android.util.Log;

import com.yandex.passport.internal.Account;
import com.yandex.passport.internal.SocialProvider;
import com.yandex.passport.internal.ui.AuthException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class DomikReporter {

    public EventReporter reporter;
    public String sessionHash;
    public boolean fromAuthSdk;
    public boolean fromLoginRepair;
    public String background;

    public DomikScreen screen = DomikScreen.NONE;

    public DomikReporter(EventReporter reporter) {
        this.reporter = reporter;
        // Called here so every instance starts with its own session hash and screen NONE.
        reset();
    }

    public String source;
    public boolean preferPhonishAuth;

    public void setSource(String source) {
        this.source = source;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setFromAuthSdk(boolean fromAuthSdk) {
        this.fromAuthSdk = fromAuthSdk;
    }

    public void setFromLoginRepair(boolean fromLoginRepair) {
        this.fromLoginRepair = fromLoginRepair;
    }

    public void setPreferPhonishAuth(boolean preferPhonishAuth) {
        this.preferPhonishAuth = preferPhonishAuth;
    }

    public void openScreen(DomikScreen domikScreen) {
        openScreenWithParams(domikScreen, Collections.emptyMap());
    }

    public void openScreenWithParams(DomikScreen domikScreen, Map<String, String> params) {
        // Updated before reporting, so later events that use the current screen are attributed to
        // this screen.
        screen = domikScreen;
        reportEvent(domikScreen, DomikEvent.OPEN_SCREEN, buildParams(domikScreen, params));
    }

    public void reportBackPressed(DomikScreen domikScreen) {
        reportEvent(domikScreen, DomikEvent.BACK_PRESSED);
    }

    /**
     * Each value becomes the last segment of reported event names, so changing one renames those
     * events.
     */
    public enum DomikEvent {
        OPEN_SCREEN("open"),
        CLOSE_SCREEN("close"),
        BACK_PRESSED("back"),
        NEXT_PRESSED("next"),
        SCREEN_SUCCESS("screen_success"),
        REGISTRATION("create_account"),
        FORGOT_LOGIN("forgot_login"),
        CHANGE_LOGIN("change_login"),
        SOCIAL_AUTH_START("social"),
        SOCIAL_AUTH_SUCCESS("social.success"),
        ACCOUNT_SELECTED("choose_account"),
        ADD_ACCOUNT("add_account"),
        REMOVE_ACCOUNT("remove_account"),
        FORGOT_PASSWORD("forgot_password"),
        RESEND_SMS("send_again"),
        EULA_CLICKED("legal"),
        EXISTING_SUGGESTION_SELECTED("select_account"),
        CONFIDENTIAL_CLICKED("confidential"),
        MONEY_EULA_CLICKED("money_legal"),
        TAXI_EULA_CLICKED("taxi_legal"),
        SMS_RETRIEVER_TRIGGERED("get_sms_from_retriever"),
        AUTH_SUCCESS("auth_success"),
        SOCIAL_REGISTRATION_SKIP("social_registration_skip"),
        EXTERNAL_ACTION_AUTH("external_action_auth"),
        EXTERNAL_ACTION_AUTH_SUCCESS("external_action_auth_success"),
        EXTERNAL_ACTION_AUTH_CANCEL("external_action_auth_cancel"),
        SUCCESS_CHANGE_PASSWORD("success_change_password"),
        CANCEL_CHANGE_PASSWORD("cancel_change_password"),
        SMARTLOCK_IMPORT_SUCCESS("smartlock_import_success"),
        AUTH_MAGIC_LINK_PRESSED("auth_magic_link_pressed"),
        REGISTRATION_MAGIC_LINK_PRESSED("registration_magic_link_pressed"),
        SKIP("skip"),
        PORTAL_AUTH_CLICK("portal_auth_click"),
        USE_SMS_CLICK("use_sms_click");

        public final String value;

        DomikEvent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each value becomes the middle segment of reported event names, so changing one renames those
     * events. The declaration order is persisted through toBundle.
     */
    public enum DomikScreen {
        NONE("none"),
        IDENTIFIER("identifier"),
        CAROUSEL("carousel"),
        PASSWORD_ENTRY("password"),
        PASSWORD_CREATION("credentials"),
        PHONE_ENTRY("phone"),
        SMS_CODE_ENTRY("smscode"),
        CALL_CONFIRM_ENTRY("call_confirm"),
        PERSONAL_INFO_ENTRY("name"),
        CAPTCHA_ENTRY("captcha"),
        SUGGEST_ACCOUNT("accountsuggest"),
        TOTP("totp"),
        RELOGIN("relogin"),
        SOCIAL_REG_USERNAME("social.reg.username"),
        SOCIAL_REG_PHONE("social.reg.phone"),
        SOCIAL_REG_SMSCODE("social.reg.smscode"),
        SOCIAL_REG_CREDENTIALS("social.reg.credentials"),
        SOCIAL_REG_CHOOSE_LOGIN("social.reg.choose_login"),
        SOCIAL_REG_CHOOSE_PASSWORD("social.reg.choose_password"),
        BIND_PHONE_NUMBER("bind_phone.number"),
        BIND_PHONE_SMS("bind_phone.sms"),
        EXTERNAL_ACTION("external_action"),
        CHOOSE_LOGIN("choose_login"),
        CHOOSE_PASSWORD("choose_password"),
        SBERBANK("sberbank"),
        LITE_ACCOUNT_INTRO("lite_account_intro"),
        LITE_ACCOUNT_REGISTRATION("lite_account_registration"),
        LITE_ACCOUNT_MESSAGE_SENT("lite_account_message_sent"),
        LITE_ACCOUNT_APPLINK_LANDING("lite_account_applink_landing"),
        LITE_REG_PHONE("lite_reg.phone"),
        LITE_REG_SMSCODE("lite_reg.smscode"),
        LITE_REG_USERNAME("lite_reg.username"),
        LITE_REG_PASSWORD("lite_reg.password");

        public final String value;

        DomikScreen(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public String getSessionHash() {
        return sessionHash;
    }

    /**
     * Reported against the screen most recently opened, or NONE after reset.
     */
    public void reportPortalAuthClick() {
        reportEvent(screen, DomikEvent.PORTAL_AUTH_CLICK);
    }

    public void reportUseSmsClick() {
        reportEvent(screen, DomikEvent.USE_SMS_CLICK);
    }

    private void reportEvent(DomikScreen screen, DomikEvent event) {
        reportEvent(screen, event, Collections.emptyMap());
    }

    private void reportEvent(DomikScreen screen, DomikEvent event, Map<String, String> map) {
        // The name is "domik.<screen>.<event>", so PHONE_ENTRY with OPEN_SCREEN gives
        // "domik.phone.open". Locale.US keeps the formatting the same whatever the device locale
        // is.
        String eventString = String.format(Locale.US, "domik.%s.%s", screen.getValue(), event.getValue());
        reporter.report(eventString, buildParams(screen, map));
    }

    /**
     * Works on a copy, so the caller's map is never changed. This matters because callers pass
     * immutable maps from Collections.emptyMap and singletonMap. The common keys are written after
     * the caller's entries and overwrite any of the same name.
     */
    private Map<String, String> buildParams(DomikScreen screen, Map<String, String> map) {
        Map<String, String> copy = new HashMap<>(map);
        // session_hash, background and source can be null here: background is null after reset,
        // and source stays null until setSource or restoreState sets it.
        copy.put("session_hash", sessionHash);
        copy.put("from", fromAuthSdk ? "sdk" : "app");
        copy.put("background", background);
        if (preferPhonishAuth) {
            copy.put("prefer_phonish_auth", "true");
        }
        // from_login_repair is sent only for these four screens. Events on any other screen carry
        // no such key.
        if (screen == DomikScreen.PHONE_ENTRY ||
                screen == DomikScreen.SMS_CODE_ENTRY ||
                screen == DomikScreen.SUGGEST_ACCOUNT ||
                screen == DomikScreen.PERSONAL_INFO_ENTRY) {
            copy.put("from_login_repair", String.valueOf(fromLoginRepair));
        }
        copy.put("source", source);

        return copy;
    }

    public void reportNextPressed() {
        reportEvent(screen, DomikEvent.NEXT_PRESSED, Collections.emptyMap());
    }

    public void reportScreenSuccess(ScreenResults.ScreenResult screenResult) {
        Map<String, String> map = new HashMap<>();
        // A null result still reports the event, just without a message.
        if (screenResult != null) {
            map.put("message", screenResult.toString());
        }
        reportEvent(screen, DomikEvent.SCREEN_SUCCESS, map);
    }

    public void reportRegistrationAuthSuccess(boolean authSuccess) {
        Map<String, String> map = new HashMap<>();
        // The passed flag is sent as "registration" alongside AUTH_SUCCESS. reportAuthSuccess
        // sends the same event without this key.
        map.put("registration", String.valueOf(authSuccess));
        reportEvent(screen, DomikEvent.AUTH_SUCCESS, map);
    }

    public void reportAuthSuccess() {
        reportEvent(screen, DomikEvent.AUTH_SUCCESS, Collections.emptyMap());
    }

    public void reportSocialAuthStart(SocialProvider provider) {
        // Every provider type other than SOCIAL counts as native when the provider name is
        // resolved.
        boolean isNative = provider.getType() != SocialProvider.ProviderType.SOCIAL;
        String providerString = ErrorReporter.getProviderName(provider.getCode(), isNative);
        // Always reported under IDENTIFIER, whatever screen is current.
        reportEvent(DomikScreen.IDENTIFIER, DomikEvent.SOCIAL_AUTH_START, Collections.singletonMap("provider", providerString));
    }

    public void reportSocialAuthSuccess(Account account) {
        Map<String, String> map = new HashMap<>();
        // Accounts without a social provider code report the event with no provider key.
        if (account.getSocialProviderCode() != null) {
            map.put("provider", ErrorReporter.getProviderName(account.getSocialProviderCode(), false));
        }
        reportEvent(DomikScreen.IDENTIFIER, DomikEvent.SOCIAL_AUTH_SUCCESS, map);
    }

    public void reportEulaClicked() {
        reportEvent(DomikScreen.PHONE_ENTRY, DomikEvent.EULA_CLICKED);
    }

    public void reportConfidentialClicked() {
        reportEvent(DomikScreen.PHONE_ENTRY, DomikEvent.CONFIDENTIAL_CLICKED);
    }

    public void reportMoneyEulaClicked() {
        reportEvent(DomikScreen.PHONE_ENTRY, DomikEvent.MONEY_EULA_CLICKED);
    }

    public void reportTaxiEulaClicked() {
        reportEvent(DomikScreen.PHONE_ENTRY, DomikEvent.TAXI_EULA_CLICKED);
    }

    public void reportCloseScreen(DomikScreen domikScreen) {
        reportEvent(domikScreen, DomikEvent.CLOSE_SCREEN);
    }

    public void reportResendSms() {
        reportEvent(DomikScreen.SMS_CODE_ENTRY, DomikEvent.RESEND_SMS);
    }

    public void reportForgotPasswordPressed() {
        reportEvent(DomikScreen.PASSWORD_ENTRY, DomikEvent.FORGOT_PASSWORD);
    }

    public void reportSmsRetrieverTriggered() {
        reportEvent(DomikScreen.SMS_CODE_ENTRY, DomikEvent.SMS_RETRIEVER_TRIGGERED);
    }

    public void reportExistingSuggestionSelected() {
        reportEvent(DomikScreen.SUGGEST_ACCOUNT, DomikEvent.EXISTING_SUGGESTION_SELECTED);
    }

    public void reportAccountSelected(Account account) {
        Map<String, String> map = new HashMap<>();
        // true only when the account data holds a non-null token.
        map.put("hasValidToken", String.valueOf(account.getMasterToken().getValue() != null));
        reportEvent(DomikScreen.CAROUSEL, DomikEvent.ACCOUNT_SELECTED, map);
    }

    public void reportForgotLogin() {
        reportEvent(DomikScreen.IDENTIFIER, DomikEvent.FORGOT_LOGIN);
    }

    public void reportChangeLogin() {
        reportEvent(DomikScreen.PASSWORD_CREATION, DomikEvent.CHANGE_LOGIN);
    }

    public void reportAddAccount() {
        reportEvent(DomikScreen.CAROUSEL, DomikEvent.ADD_ACCOUNT);
    }

    public void reportRemoveAccount() {
        reportEvent(DomikScreen.CAROUSEL, DomikEvent.REMOVE_ACCOUNT);
    }

    /**
     * Starts a new session with a fresh random hash. source and preferPhonishAuth are left as they
     * are.
     */
    public void reset() {
        screen = DomikScreen.NONE;
        fromAuthSdk = false;
        fromLoginRepair = false;
        sessionHash = UUID.randomUUID().toString();
        background = null;
    }

    public Bundle toBundle() {
        Bundle result = new Bundle();
        // The screen is stored by ordinal, and restoreState looks it up by index in
        // DomikScreen.values(). Reordering or inserting DomikScreen constants therefore changes
        // which screen a saved bundle restores to.
        result.putInt("current_screen", screen.ordinal());
        result.putString("session_hash", sessionHash);
        result.putBoolean("from_auth_sdk", fromAuthSdk);
        result.putBoolean("from_login_repair", fromLoginRepair);
        result.putString("background", background);
        result.putString("source", source);
        return result;
    }

    /**
     * Keys missing from the bundle give null strings and false flags. preferPhonishAuth is not in
     * the bundle, so it keeps its current value.
     */
    public void restoreState(Bundle state) {
        sessionHash = state.getString("session_hash");
        fromAuthSdk = state.getBoolean("from_auth_sdk");
        fromLoginRepair = state.getBoolean("from_login_repair");
        // Without current_screen the screen keeps its current value rather than falling back to
        // NONE.
        if (state.containsKey("current_screen")) {
            screen = DomikScreen.values()[state.getInt("current_screen")];
        }
        background = state.getString("background");
        source = state.getString("source");
    }

    public void reportSkip(DomikScreen domikScreen) {
        reportEvent(domikScreen, DomikEvent.SKIP);
    }

    public void reportSmartlockImportSuccess(DomikScreen domikScreen) {
        reportEvent(domikScreen, DomikEvent.SMARTLOCK_IMPORT_SUCCESS);
    }

    public void reportExternalActionAuthSuccess(DomikScreen domikScreen) {
        // Success and failure share the EXTERNAL_ACTION_AUTH event and are told apart by "success"
        // being "1" or "0". The separate EXTERNAL_ACTION_AUTH_SUCCESS constant is not used here.
        final Map<String, String> map = Collections.singletonMap("success", "1");
        reportEvent(domikScreen, DomikEvent.EXTERNAL_ACTION_AUTH, map);
    }

    public void reportExternalActionAuthError(DomikScreen domikScreen, Throwable th) {
        final Map<String, String> map = new HashMap<>();
        map.put("error", Log.getStackTraceString(th));
        map.put("success", "0");

        reportEvent(domikScreen, DomikEvent.EXTERNAL_ACTION_AUTH, map);
    }

    public void reportExternalActionAuthCancel(DomikScreen domikScreen) {
        reportEvent(domikScreen, DomikEvent.EXTERNAL_ACTION_AUTH_CANCEL);
    }

    public void reportSuggestAccountRegistration() {
        reportEvent(DomikScreen.SUGGEST_ACCOUNT, DomikEvent.REGISTRATION);
    }

    public void reportIdentifierRegistration() {
        reportEvent(DomikScreen.IDENTIFIER, DomikEvent.REGISTRATION);
    }

    public void reportSocialRegistrationSkip() {
        reportEvent(screen, DomikEvent.SOCIAL_REGISTRATION_SKIP);
    }

    public void reportSuccessChangePassword(DomikScreen domikScreen) {
        reportEvent(domikScreen, DomikEvent.SUCCESS_CHANGE_PASSWORD);
    }

    public void reportCancelChangePassword(DomikScreen domikScreen) {
        reportEvent(domikScreen, DomikEvent.CANCEL_CHANGE_PASSWORD);
    }

    public void reportAuthMagicLinkPressed() {
        reportEvent(screen, DomikEvent.AUTH_MAGIC_LINK_PRESSED);
    }

    public void reportRegistrationMagicLinkPressed() {
        reportEvent(screen, DomikEvent.REGISTRATION_MAGIC_LINK_PRESSED);
    }

    public void reportErrorEvent(AuthException exception) {
        // Goes straight to the reporter under a fixed event name, bypassing buildParams, so no
        // session hash, source or other common keys are attached.
        Map<String, String> params = new HashMap<>();
        params.put("error_code", exception.getErrorCode());
        params.put("message", exception.getThrowable().getMessage());
        // I/O failures are expected, so their stack traces are not reported
        if (!(exception.getThrowable() instanceof IOException)) {
            params.put("error", Log.getStackTraceString(exception.getThrowable()));
        }
        reporter.report(AnalyticsEvents.Errors.DOMIK_ERROR, params);
    }

}
