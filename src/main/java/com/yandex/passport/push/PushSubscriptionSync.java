/*
 * Brings the stored push subscriptions in line with the current accounts. sync builds a map from
 * environment to a string fetched from the token provider, indexes the stored subscriptions by Uid
 * as hashes of that string, and then, account by account, skips those that match, unsubscribes
 * outdated ones and subscribes the rest through the environment's ApiClient. Stored rows whose Uid
 * no longer belongs to any account are deleted. Server calls that fail with NetworkException mark
 * the account as not authorized through the ErrorHandler.
 */
package com.yandex.passport.push;

import android.text.TextUtils;

import com.yandex.passport.api.PassportPushTokenProvider;
import com.yandex.passport.internal.Account2;
import com.yandex.passport.core.Environment;
import com.yandex.passport.internal.GcmSubscription;
import com.yandex.passport.internal.Logger2;
import com.yandex.passport.internal.PassportProperties;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.core.accounts.ErrorHandler;
import com.yandex.passport.database.SubscriptionDao;
import com.yandex.passport.network.client.ApiClient;
import com.yandex.passport.network.client.ApiClientProvider;
import com.yandex.passport.internal.network.exception.ApiException;
import com.yandex.passport.internal.network.exception.NetworkException;
import com.yandex.passport.core.util.Digests;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PushSubscriptionSync {
  public final ErrorHandler accountRevoker;
  public final PassportPushTokenProvider tokenProvider;
  public final PassportProperties properties;
  public final SubscriptionDao subscriptionDispatcher;
  public final AccountsRepository accountsRepository;
  public final ApiClientProvider gcmClient;

  public PushSubscriptionSync(
      PassportPushTokenProvider tokenProvider,
      PassportProperties properties,
      SubscriptionDao subscriptionDispatcher,
      AccountsRepository accountsRepository,
      ErrorHandler accountRevoker,
      ApiClientProvider gcmClient) {
    this.tokenProvider = tokenProvider;
    this.properties = properties;
    this.subscriptionDispatcher = subscriptionDispatcher;
    this.accountsRepository = accountsRepository;
    this.accountRevoker = accountRevoker;
    this.gcmClient = gcmClient;
  }

  /**
   * Two provider lookups feed every environment: TESTING, TEAM_TESTING and RC share the testing
   * value, and PRODUCTION and TEAM_PRODUCTION share the production one. If a lookup failed, its
   * entries hold null.
   */
  private Map<Environment, String> buildSenderIds() {
    final String productionId = fetchToken("PRODUCTION_SENDER_ID");
    final String testingId = fetchToken("TESTING_SENDER_ID");

    Map<Environment, String> ids = new ArrayMap<>();
    ids.put(Environment.TESTING, testingId);
    ids.put(Environment.PRODUCTION, productionId);
    ids.put(Environment.TEAM_TESTING, testingId);
    ids.put(Environment.RC, testingId);
    ids.put(Environment.TEAM_PRODUCTION, productionId);
    return ids;
  }

  public void sync() {
    // Without a token provider no sender values can be fetched, so nothing is synced and no stored
    // subscription is touched.
    if (!properties.isPushNotificationsEnabled() || tokenProvider == null) {
      return;
    }
    Map<Environment, String> senderIds = buildSenderIds();
    Map<Uid, String> registeredSubscriptions =
        indexByUid(subscriptionDispatcher.getSubscriptions());
    List<Account2> accountList = accountsRepository.getSnapshot().getAccounts();
    List<Uid> uids = new ArrayList<>();
    for (Account2 account : accountList) {
      // The uid is recorded before any skip, so an account with no sender value still keeps its
      // stored subscription in the cleanup loop below.
      uids.add(account.getUid());
      String registeredDigest = registeredSubscriptions.get(account.getUid());
      String senderId = senderIds.get(account.getUid().getEnvironment());
      // A null value comes from a failed token lookup or an environment missing from the map; that
      // account is skipped for this run.
      if (senderId == null) {
        continue;
      }
      String digest = Digests.hash(senderId);
      // an outdated subscription is dropped before subscribing again
      if (registeredDigest != null) {
        // Stored and fresh hashes are compared: equal hashes mean the subscription is current and
        // skipped, a differing hash leads to unsubscribe and then subscribe, and no stored hash
        // leads straight to subscribe.
        if (TextUtils.equals(registeredDigest, digest)) {
          continue;
        }
        unsubscribeAccount(account);
      }
      // Reached even if the unsubscribe above failed or returned false, so a new subscription is
      // still attempted.
      subscribeAccount(account, senderId);
    }
    // Removes local rows for uids that are no longer in the account snapshot; no server call is
    // made for them.
    for (Uid uid : registeredSubscriptions.keySet()) {
      if (!uids.contains(uid)) {
        subscriptionDispatcher.deleteSubscriptions(uid);
      }
    }
  }

  /**
   * A missing provider or an IOException gives null instead of an exception, and sync then skips
   * the accounts of that environment.
   */
  private String fetchToken(String senderId) {
    if (tokenProvider == null) {
      return null;
    }
    try {
      return tokenProvider.getToken(senderId);
    } catch (IOException e) {
      Logger2.warn("Error receive gcm token", e);
      return null;
    }
  }

  private void subscribeAccount(Account2 account, String senderId) {
    // Team-environment accounts are never subscribed, even though their environments have sender
    // values in the map.
    if (account.getUid().getEnvironment().isTeam()) {
      Logger2.info("Don't subscribe on team account " + account.getPrimaryDisplayName());
      return;
    }
    // account type 10 is a phonish account
    if (account.getAccountType() == 10) {
      Logger2.info("Don't subscribe on phonish account " + account.getPrimaryDisplayName());
      return;
    }
    ApiClient client = gcmClient.getApiClient(account.getUid().getEnvironment());
    boolean subscribed;
    try {
      // Only a true result from the server stores the subscription, saved with the hash of the
      // sender value so the next sync can compare it.
      subscribed = client.checkFlag(account.getMasterToken(), senderId);
    } catch (IOException | JSONException e) {
      Logger2.error(
          "Error gcm subscriptions for account " + account.getPrimaryDisplayName(), e);
      return;
    } catch (NetworkException e) {
      Logger2.error("Invalid master token in account " + account.getPrimaryDisplayName());
      accountRevoker.markNotAuthorized(account);
      return;
    } catch (ApiException e) {
      Logger2.warn("Error subscribe" + e);
      return;
    }
    if (subscribed) {
      subscriptionDispatcher.insertSubscription(
          new GcmSubscription(account.getUid(), Digests.hash(senderId)));
    }
  }

  /**
   * Asks the server to drop the account's subscription, sending the master token and the numeric
   * uid as a decimal string, and removes the local rows only when the server returns true.
   */
  private void unsubscribeAccount(Account2 account) {
    ApiClient client = gcmClient.getApiClient(account.getUid().getEnvironment());
    boolean unsubscribed;
    try {
      unsubscribed = client.checkStatus(
          account.getMasterToken(),
          Long.toString(account.getUid().getValue())
      );
    } catch (IOException | JSONException | ApiException e) {
      Logger2.error(
          "Error gcm subscriptions for account " + account.getPrimaryDisplayName(), e);
      return;
    } catch (NetworkException e) {
      Logger2.error("Invalid master token in account " + account.getPrimaryDisplayName());
      accountRevoker.markNotAuthorized(account);
      return;
    }
    if (unsubscribed) {
      subscriptionDispatcher.deleteSubscriptions(account.getUid());
    }
  }

  /**
   * Gives one hash per Uid; if a Uid occurs in several subscriptions, the last one in the list
   * wins.
   */
  private Map<Uid, String> indexByUid(List<GcmSubscription> subscriptions) {
    Map<Uid, String> uidSubscriptionDigests = new ArrayMap<>(subscriptions.size());
    for (GcmSubscription subscription : subscriptions) {
      uidSubscriptionDigests.put(subscription.getUid(), subscription.getGcmTokenHash());
    }
    return uidSubscriptionDigests;
  }
}
