/*
 * Declares the operations a provider side performs on accounts, tokens, logins, stash values and
 * push events, each with the checked Passport exceptions it may raise. Method names those
 * operations as plain constants.
 */
package com.yandex.passport.accountmanager;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportAuthorizationPendingException;
import com.yandex.passport.api.exception.PassportAutoLoginImpossibleException;
import com.yandex.passport.api.exception.PassportCodeInvalidException;
import com.yandex.passport.api.exception.PassportCookieInvalidException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportFailedResponseException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportInvalidUrlException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.api.exception.PassportSyncLimitExceededException;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.AutoLoginRequest;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Track;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.account.AccountInfo;
import com.yandex.passport.internal.entities.AccountProperties;
import com.yandex.passport.internal.entities.DeviceCode;
import com.yandex.passport.internal.entities.LoginMethod;
import com.yandex.passport.login.InternalFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ProviderContract {

  /**
   * The 46 constants carry no fields, so only their names and ordinals can identify them, and
   * reordering them changes the ordinals.
   */
  enum Method {
    Echo,
    GetAccountsList,
    GetAccountByUid,
    GetAccountByName,
    GetCurrentAccount,
    SetCurrentAccount,
    GetToken,
    DropAllTokensByUid,
    DropToken,
    StashValue,
    StashValueBatch,
    GetAuthorizationUrl,
    GetCodeByCookie,
    AuthorizeByCode,
    AuthorizeByCookie,
    GetCodeByUid,
    TryAutoLogin,
    Logout,
    IsAutoLoginDisabled,
    SetAutoLoginDisabled,
    GetLinkageCandidate,
    PerformLinkageForce,
    CorruptMasterToken,
    DowngradeAccount,
    RemoveLegacyExtraDataUid,
    RemoveAccount,
    OnPushMessageReceived,
    OnInstanceIdTokenRefresh,
    GetDebugJSon,
    AuthorizeByUserCredentials,
    IsAutoLoginFromSmartlockDisabled,
    SetAutoLoginFromSmartlockDisabled,
    UpdatePersonProfile,
    GetPersonProfile,
    UpdateAvatar,
    GetLinkageState,
    AddAccount,
    GetDeviceCode,
    AcceptDeviceAuthorization,
    AuthorizeByDeviceCode,
    PerformSync,
    SendAuthToTrack,
    AuthorizeByTrackId,
    GetAccountManagementUrl,
    AcceptAuthInTrack,
    OverrideExperiments
  }


  // The operations of Method, as the provider side (PassportAccountManagerImpl) performs them.
  ArrayList<AccountInfo> getAccounts(InternalFilter filter);

  /**
   * Declares only account-not-found, so an unknown uid is the one checked failure a caller must
   * handle here.
   */
  void setCurrentAccount(Uid uid) throws PassportAccountNotFoundException;

  /**
   * Four checked failures: account not authorized, account not found, credentials not found, or an
   * I/O failure while getting the token.
   */
  ClientToken getToken(Uid uid)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportCredentialsNotFoundException, PassportIOException;

  /**
   * removeAccount, logout, updateAccountInfo and unlinkAccount declare no checked exceptions, so
   * callers get no typed failure from them.
   */
  void removeAccount(Uid uid);

  void logout(Uid uid);

  void updateAccountInfo(Uid uid);

  void unlinkAccount(Uid uid);

  /**
   * Looks the account up by name rather than by Uid and signals a missing one with
   * PassportAccountNotFoundException.
   */
  AccountInfo getAccount(String accountName) throws PassportAccountNotFoundException;

  AccountInfo getCurrentAccount();

  String getDebugJSon() throws PassportRuntimeUnknownException;

  AccountInfo findMasterAccount(Uid uid) throws PassportAccountNotFoundException;

  void removeAccountData(Uid uid);

  boolean isAutoLoginFromSmartlockDisabled();

  /**
   * Declares the same four exceptions as getToken but returns a Track instead of a ClientToken.
   */
  Track getCredentials(Uid uid)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportCredentialsNotFoundException, PassportIOException;

  /**
   * Unlike the other uid operations, this one may also throw PassportSyncLimitExceededException.
   */
  void syncAccount(Uid uid)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportFailedResponseException, PassportIOException, PassportSyncLimitExceededException;

  Uri getAccountUri(Uid uid)
      throws PassportAccountNotFoundException, PassportFailedResponseException, PassportIOException;

  boolean isAccountAvailable(Uid uid);

  AccountInfo getAccountInfo(Uid uid) throws PassportAccountNotFoundException;

  void onInstanceIdTokenRefresh();

  void onPushMessageReceived(String senderId, Bundle bundle);

  void overrideExperiments(Map<String, String> overrides);

  void setAutoLoginFromSmartlockDisabled(boolean disabled);

  /**
   * Writes one value under a namespace for a whole list of accounts and declares no exceptions,
   * while putStashValue below handles a single Uid and can report that account as missing.
   */
  void stashValue(List<Uid> accountIds, String namespace, String newValue);

  void putStashValue(Uid uid, String namespace, String newValue)
      throws PassportAccountNotFoundException;

  Track getCookieTrack(Cookie cookie)
      throws PassportAccountNotAuthorizedException, PassportIOException;

  /**
   * Takes an expected value next to the key, and besides a missing account it can report a
   * not-authorized account or an I/O failure.
   */
  String getStashValue(Uid uid, String namespace, String key, String expectedValue)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportIOException;

  void setAccountFlag(Uid uid, boolean flag);

  void mergeAccounts(Uid uidPrimary, Uid uidAdditional)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportFailedResponseException, PassportIOException;

  /**
   * The session is given as an Environment plus a string; failures can be not-authorized, a failed
   * server response, I/O, or an unknown runtime error.
   */
  AccountInfo loginWithSessionString(Environment environment, String xml)
      throws PassportAccountNotAuthorizedException, PassportFailedResponseException, PassportIOException, PassportRuntimeUnknownException;

  AccountInfo loginWithTrack(Track track)
      throws PassportCodeInvalidException, PassportIOException, PassportRuntimeUnknownException;

  /**
   * Declares plain Exception, so callers have to catch broadly instead of by Passport type;
   * fetchAuthData below does the same.
   */
  void bindTrackId(Uid uid, String xml) throws Exception;

  /**
   * Returns a boolean from handling the Uri and adds PassportInvalidUrlException to the usual
   * account, response and I/O failures.
   */
  boolean handleLoginUri(Uid uid, Uri uri)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportFailedResponseException, PassportIOException, PassportInvalidUrlException;

  AccountInfo loginWithCookie(Cookie cookie)
      throws PassportCookieInvalidException, PassportIOException, PassportRuntimeUnknownException;

  /**
   * Its only declared failure is PassportAutoLoginImpossibleException.
   */
  AccountInfo loginAutomatically(AutoLoginRequest request)
      throws PassportAutoLoginImpossibleException;

  /**
   * This overload takes just a Uid and declares only an unknown runtime error, while the overload
   * with a Uri declares the account, response and I/O failures.
   */
  void applyUri(Uid uid) throws PassportRuntimeUnknownException;

  AccountInfo loginWithCredentials(UserCredentials credentials)
      throws PassportCredentialsNotFoundException, PassportIOException, PassportRuntimeUnknownException;

  void updateAccountProperties(Uid uid, AccountProperties accountProperties)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportFailedResponseException, PassportIOException;

  /**
   * The boolean picks whether extended properties are requested; the same flag also appears on
   * fetchAuthData.
   */
  AccountProperties getAccountProperties(Uid uid, boolean extendProperties)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportFailedResponseException, PassportIOException;

  void applyUri(Uid uid, Uri operation)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportFailedResponseException, PassportIOException;

  /**
   * Compares a primary and an additional account and returns the result as a String; mergeAccounts
   * takes the uids in the same order.
   */
  String compareAccounts(Uid primaryUid, Uid additionalUid)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportFailedResponseException, PassportIOException;

  DeviceCode fetchAuthData(Environment environment, String token, boolean extendProperties)
      throws Exception;

  void setAccountValue(Uid uid, String userCode)
      throws PassportAccountNotAuthorizedException, PassportAccountNotFoundException, PassportFailedResponseException, PassportIOException;

  /**
   * Can throw PassportAuthorizationPendingException, a distinct case the caller has to handle
   * apart from response and I/O failures.
   */
  AccountInfo loginWithDeviceCode(Environment environment, String xml)
      throws PassportAuthorizationPendingException, PassportFailedResponseException, PassportIOException, PassportRuntimeUnknownException;

  AccountInfo loginWithLoginMethod(LoginMethod loginMethod)
      throws PassportFailedResponseException, PassportIOException, PassportRuntimeUnknownException;
}
