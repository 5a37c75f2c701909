package com.yandex.passport.accountmanager;

public interface ProviderContract {

  /**
   * Operations the provider can be asked to perform. Caller and provider must agree on these
   * constants, so rename, remove or reorder one only if both sides change together.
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

}
